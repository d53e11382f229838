package com.drasavia.doctor.bean

/**
 * One "what to do about atrial fibrillation" question and answer. isSelected (from SelectBean) is
 * the local "liked" state of the row; the server only sends the like count.
 */
data class AiAfQA(
    val pid: Long,
    val question: String?,
    val answer: String?,
    val thumbsUpNum: Int
) : SelectBean()
