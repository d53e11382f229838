/*
 * Answer record with untyped content and a questionnaire id; three of its fields accept null.
 */
package com.drasavia.doctor.bean

data class AnswerBean2(
    var questionPid: Long,
    var answerContentJson: Any,
    var questionnairePid: Long,
    var aiAfWarnPid: Long?,
    var optionPid: String? = "",
    var needSupplement: Int? = 0
)
