/*
 * Immutable history entry that keeps its times and percentage as plain strings.
 */
package com.drasavia.doctor.bean

data class ThreeReportHistory(
    val diseaseGrade: Int,
    val endTime: String,
    val id: String,
    val riskType: Int,
    val startTime: String,
    val targetPercentage: String,
    val userPid: Long
)
