/*
 * Immutable calculation result with heart age, noDiseaseYears and tenYearNoDeath figures, plus
 * creation and ownership details.
 */
package com.drasavia.doctor.bean

data class GetLatestCvdCalDataBean(
    val createTime: String,
    val createUserPid: Long,
    val heartAge: Double,
    val noDiseaseYears: Double,
    val pid: Long,
    val tenYearNoDeath: Double,
    val userPid: Long,
    val version: Int
)
