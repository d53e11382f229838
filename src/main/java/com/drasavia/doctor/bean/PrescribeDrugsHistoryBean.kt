/*
 * Pairs a list of Record values with four read-only Int counters.
 */
package com.drasavia.doctor.bean

data class PrescribeDrugsHistoryBean(
        val current: Int,
        val pages: Int,
        val records: List<Record>,
        val size: Int,
        val total: Int
)
