/*
 * Holds a risk factor record with a control target: start time, end time and percentage, all kept
 * as strings, plus a remark and an Int color.
 */
package com.drasavia.doctor.bean

/**
 * Unlike RiskFactorBean, it is not Serializable and has no updateTime or updateUserPid.
 */
data class RiskFactorBean2(val controlObjective: String,
                           val createTime: String,
                           val createUserPid: Long,
                           val diseaseGrade: String,
                           val diseaseGradePid: Long,
                           val diseaseType: Int,
                           val picture: String,
                           val pid: Long,
                           val remark: String,
                           val status: Int,
                           val targetEndTime: String,
                           val targetPercentage: String,
                           val targetStartTime: String,
                           val userPid: Long,
                           val color: Int,
                           val version: Int)
