/*
 * Immutable warning record holding atrial fibrillation classification, risk, flags, level and
 * measurement and warning times.
 */
package com.drasavia.doctor.bean

data class WarnVo(
    val afClassification: Int,
    val afFlag: Int,
    val afRisk: Double,
    val createUserPid: Int,
    val flag: Int,
    val level: Int,
    val measureTime: String,
    val pid: Int,
    val warningEndTime: String,
    val warningStartTime: String,
    val writeFlag: Int
)
