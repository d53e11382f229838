/*
 * Holds one immutable entry with user ids, string timestamps and four Double answers.
 */
package com.drasavia.doctor.bean

/**
 * Generated equals and hashCode compare all sixteen properties.
 */
data class BloodFatBean(
	val createTime: String,
	val createUserPid: Long,
	val entryTime: String,
	val lang: Int,
	val ocr: String,
	val pictures: String,
	val pid: Long,
	val question1: Double,
	val question2: Double,
	val question3: Double,
	val question4: Double,
	val quickEvent: Int,
	val remark: String,
	val updateTime: String,
	val updateUserPid: Long,
	val version: Int
)
