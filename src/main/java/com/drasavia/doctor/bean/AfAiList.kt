/*
 * Holds one entry of a paged list, carried as the element type of AfAiListBean.records.
 */
package com.drasavia.doctor.bean

data class AfAiList(
    val afClassification: Int,
    val afRisk: Double,
    val createUserPid: Long,
    val level: Int,
    val pid: Long,
    val levelZeroContent: String,
    val warnTitle: String,
    val warningEndTime: String,
    val warningStartTime: String
)
