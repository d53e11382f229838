/*
 * Has the same fields as TargetInfoKidney, but as a separate data class its instances never equal
 * those.
 */
package com.drasavia.doctor.bean

data class TargetInfoWeight(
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
