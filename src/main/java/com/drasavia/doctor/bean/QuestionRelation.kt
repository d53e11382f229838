/*
 * Links questionPid to relatedQuestionPid and carries integer min and max bounds, all as read-only
 * properties.
 */
package com.drasavia.doctor.bean

data class QuestionRelation(
    val createTime: String,
    val createUserPid: Long,
    val max: Int,
    val min: Int,
    val pid: Long,
    val questionPid: Long,
    val relatedQuestionPid: Long,
    val version: Int
)
