/*
 * Same record shape as BloodGlucoseBean, but with only two answers, stored as Int rather than
 * Double.
 */
package com.drasavia.doctor.bean

data class BloodPressureBean(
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
