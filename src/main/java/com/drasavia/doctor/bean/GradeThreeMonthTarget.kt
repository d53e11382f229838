/*
 * Immutable target record; times and percentage are kept as strings, not parsed.
 */
package com.drasavia.doctor.bean

data class GradeThreeMonthTarget(
    val diseaseGrade: Int,
    val endTime: String,
    val id: String,
    val riskType: Int,
    val leftDays: Int,
    val startTime: String,
    val targetPercentage: String,
    val userPid: Long
)
