/*
 * Immutable record pairing two integer question answers with a remark, audit user ids, timestamps
 * and a version.
 */
package com.drasavia.doctor.bean

/**
 * As a data class, equality, hashCode and copy cover all eleven constructor properties.
 */
data class SleepSnoringBean(
    val createTime: String,
    val createUserPid: Long,
    val entryTime: String,
    val lang: Int,
    val pid: Long,
    val question1: Int,
    val question2: Int,
    val remark: String,
    val updateTime: String,
    val updateUserPid: Long,
    val version: Int
)
