package com.drasavia.doctor.bean

//血压达标率
data class TargetInfoBloodPressure(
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
