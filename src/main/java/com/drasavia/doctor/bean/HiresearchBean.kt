/*
 * Holds one titled, timestamped record of per-category counts; being a data class, it compares by
 * value and supports copy.
 */
package com.drasavia.doctor.bean

data class HiresearchBean(
    val dateTime: String,
    val highRiskSuspectedPrematureBeatNumber: Int,
    val irregularHeartRateNumber: Int,
    val measureType: Int,
    val mediumRiskSuspectedPrematureBeatNumber: Int,
    val noAbnormalitiesNumber: Int,
    val pid: Long,
    val productType: Int,
    val suspectedAtrialFibrillationNumber: Int,
    val title: String
)
