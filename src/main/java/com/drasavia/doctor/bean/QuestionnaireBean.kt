/*
 * Holds one questionnaire's metadata and questions; only questionVos may be null.
 */
package com.drasavia.doctor.bean

data class QuestionnaireBean(
    val createTime: String,
    val createUserPid: Long,
    val pid: Long,
    val questionVos: List<QuestionVo>?,
    val title: String,
    val type: Int,
    val version: Int
)
