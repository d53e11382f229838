/*
 * Holds one read-only record with three Long ids, four Int values and two Strings, compared field
 * by field by data class equality.
 */
package com.drasavia.doctor.bean

data class PsychologyInfoBean(
        val createTime: String,
        val remark: String,
        val createUserPid: Long,
        val magnitude: Int,
        val pid: Long,
        val score: Int,
        val type: Int,
        val userPid: Long,
        val version: Int,
)
