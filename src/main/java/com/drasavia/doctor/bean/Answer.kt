package com.drasavia.doctor.bean

/**
 * The patient's saved answer to one questionnaire question (answer/getAnswersByQuestionnaire, and
 * QuestionVo.answer/answers). answerContentJson holds the chosen or typed contents.
 */
data class Answer(
    val questionPid: Long,
    val answerContentJson: List<QuestionAnswerBean>?,
    val createTime: String?
)
