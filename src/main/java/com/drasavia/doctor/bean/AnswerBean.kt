/*
 * Data holder pairing a question id with answer texts and integer values.
 */
package com.drasavia.doctor.bean

data class AnswerBean(
    var questionPid: Long,
    var answerContent: List<String>,
    var answerValue: List<Int>,
    var needSupplement: Int =0
)
