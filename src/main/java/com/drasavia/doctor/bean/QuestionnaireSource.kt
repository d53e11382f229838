/*
 * Immutable value holding a questionnaire source's content, picture and remark with creator data.
 */
package com.drasavia.doctor.bean

data class QuestionnaireSource(
    val content: String,
    val createTime: String,
    val createUserPid: Long,
    val picture: String,
    val pid: Long,
    val remark: String
)
