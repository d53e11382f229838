/*
 * Immutable page of AIAFLastedInfoBean records, carrying the paging counters current, pages, size
 * and total alongside the list.
 */
package com.drasavia.doctor.bean

data class PageAIAFLastedInfoBean(
    val current: Int,
    val pages: Int,
    val records: List<AIAFLastedInfoBean>,
    val size: Int,
    val total: Int
)
