/*
 * Plain data holder for one option of a question: title, integer value, picture path and owning
 * questionPid, extending SelectBean.
 */
package com.drasavia.doctor.bean

data class QuestionOption(
    val createTime: String,
    val createUserPid: Long,
    val optionTitle: String,
    val optionValue: Int,
    val picturePath: String,
    val pid: Long,
    val questionPid: Long,
    val relationType: String,
    val relationsQuestionPid: String,
    val version: Int
):SelectBean()
