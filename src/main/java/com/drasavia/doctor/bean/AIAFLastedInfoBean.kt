package com.drasavia.doctor.bean

/**
 * AI房颤最新概览
 */
data class AIAFLastedInfoBean(
    val afClassification: Int,
    val afFlag: Int,
    val afRisk: Double,
    val flag: Int,
    val createUserPid: Long,
    val level: Int,
    val measureTime: String,
    val pid: Long,
    val questionVo: QuestionVo,
    val warningCopyWritingVo: WarningCopyWritingVo,
    val warningEndTime: String,
    val warningStartTime: String,
    var writeFlag: Int
)
