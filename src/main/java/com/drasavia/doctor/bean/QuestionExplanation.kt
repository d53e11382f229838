/*
 * Immutable record describing a question explanation, with its link and version.
 */
package com.drasavia.doctor.bean

data class QuestionExplanation(
    val createTime: String,
    val createUserPid: Long,
    val link: String,
    val pid: Long,
    val questionTitle: String,
    val version: Int
)
