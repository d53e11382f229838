/*
 * Wraps one page of AfAiList records together with its paging counters.
 */
package com.drasavia.doctor.bean

data class AfAiListBean(
    val current: Int,
    val pages: Int,
    val records: List<AfAiList>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
