/*
 * Immutable tally of heart-rate result counts per category for one dateTime string.
 */
package com.drasavia.doctor.bean

data class HeartRateBean(
    val dateTime: String,
    val highRiskSuspectedPrematureBeatNumber: Int,
    val irregularHeartRateNumber: Int,
    val mediumRiskSuspectedPrematureBeatNumber: Int,
    val noAbnormalitiesNumber: Int,
    val suspectedAtrialFibrillationNumber: Int
)
