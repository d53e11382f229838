/*
 * Holds one risk factor record as immutable values. Times stay as unparsed strings, and linked
 * users and grades are referenced by Long ids.
 */
package com.drasavia.doctor.bean

import java.io.Serializable

/**
 * Serializable works here because every property is a String, Long or Int, and all of these are
 * serializable.
 */
data class RiskFactorBean(val controlObjective: String,
                          val createTime: String,
                          val createUserPid: Long,
                          val diseaseGrade: String,
                          val diseaseGradePid: Long,
                          val diseaseType: Int,
                          val status: Int,
                          val pid: Long,
                          val updateTime: String,
                          val picture: String,
                          val updateUserPid: Long,
                          val userPid: Long,
                          val version: Int):Serializable
