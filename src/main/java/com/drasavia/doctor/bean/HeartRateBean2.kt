/*
 * Immutable heart-rate category counts for one dateTime string, extended with a product type and
 * product name.
 */
package com.drasavia.doctor.bean

data class HeartRateBean2(
    val dateTime: String,
    val highRiskSuspectedPrematureBeatNumber: Int,
    val irregularHeartRateNumber: Int,
    val mediumRiskSuspectedPrematureBeatNumber: Int,
    val noAbnormalitiesNumber: Int,
    val suspectedAtrialFibrillationNumber: Int,
    val productType: Int,
    val productName: String
)
