/*
 * Immutable record of an afClassification, afRisk, level and text, with warning start and end
 * times kept as strings.
 */
package com.drasavia.doctor.bean

data class AIAF(
    val afClassification: Int,
    val afRisk: Double,
    val createUserPid: Long,
    val level: Int,
    val levelZeroContent: String,
    val warningEndtime: String,
    val warningStarttime: String
)
