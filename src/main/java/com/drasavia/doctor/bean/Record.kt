/*
 * Holds a patient record's advice, drug names and pictures, with creation and update metadata.
 */
package com.drasavia.doctor.bean

import java.io.Serializable

/**
 * Java serialization works only if both list objects are themselves serializable at runtime.
 */
data class Record(
    val advice: String,
    val createTime: String,
    val createUserPid: Long,
    val drugsNameList: List<String>,
    val patientPid: Long,
    val pictureList: List<String>,
    val pid: Long,
    val updateTime: String,
    val updateUserPid: Long,
    val version: Int
): Serializable
