/*
 * Holds integer min, med and max values paired with a unit string.
 */
package com.drasavia.doctor.bean

data class RangeUnit(
    val createTime: String,
    val createUserPid: Long,
    val max: Int,
    val med: Int,
    val min: Int,
    val pid: Long,
    val unit: String,
    val version: Int
)
