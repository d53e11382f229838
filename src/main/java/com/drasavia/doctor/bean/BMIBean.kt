/*
 * Read-only record of one BMI entry: the bmi text, two numeric question values, and audit ids and
 * timestamps.
 */
package com.drasavia.doctor.bean

data class BMIBean(
    val bmi: String,
    val createTime: String,
    val createUserPid: Long,
    val entryTime: String,
    val lang: Int,
    val pid: Long,
    val question1: Double,
    val question2: Double,
    val remark: String,
    val updateTime: String,
    val updateUserPid: Long,
    val version: Int
)
