/*
 * Immutable advice record where every field must be passed, since none has a default.
 */
package com.drasavia.doctor.bean

data class LatestAdviceBean(
    val advice: String,
    val createTime: String,
    val createUserPid: Int,
    val diseaseType: Int,
    val patientPid: Int,
    val pid: Int,
    val version: Int,
)
