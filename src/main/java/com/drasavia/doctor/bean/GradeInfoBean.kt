/*
 * Immutable grade record; every property is non-null and read-only, so changed values need copy().
 */
package com.drasavia.doctor.bean

data class GradeInfoBean(
    val color: Int,
    val controlObjective: String,
    val createTime: String,
    val createUserPid: Long,
    val diseaseGrade: String,
    val diseaseType: Int,
    val picture: String,
    val pid: Long,
    val updateTime: String,
    val updateUserPid: Long
)
