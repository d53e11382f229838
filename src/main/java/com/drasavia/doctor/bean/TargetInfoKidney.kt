/*
 * Holds one target record as a read-only value, because every property is a val set at
 * construction.
 */
package com.drasavia.doctor.bean

data class TargetInfoKidney(
    val createTime: String,
    val createUserPid: Int,
    val diseaseGradePid: Int,
    val pid: Int,
    val sysTips: String,
    val target: String,
    val targetType: Int,
    val type: Int,
    val version: Int
)
