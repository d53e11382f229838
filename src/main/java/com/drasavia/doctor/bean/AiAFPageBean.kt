/*
 * Pages AIAF entries with the same counters; records may be null.
 */
package com.drasavia.doctor.bean

data class AiAFPageBean(
    val current: Int,
    val pages: Int,
    val records: List<AIAF>?,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
