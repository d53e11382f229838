/*
 * Same shape as BloodFatBean, minus pictures, ocr and quickEvent, and with three Double answers.
 */
package com.drasavia.doctor.bean

data class BloodGlucoseBean(
	val createTime: String,
	val createUserPid: Long,
	val entryTime: String,
	val lang: Int,
	val pid: Long,
	val question1: Double,
	val question2: Double,
	val question3: Double,
	val remark: String,
	val updateTime: String,
	val updateUserPid: Long,
	val version: Int
)
