/*
 * Gathers one question with its options, answers, explanation, range unit and relations. The
 * nullable properties may be null, while questionOptions must be a non-null list.
 */
package com.drasavia.doctor.bean

    data class QuestionVo(
    val answer: Answer?,
    val answers: List<Answer>?,
    val createTime: String,
    val createUserPid: Long,
    val defaultValue: String,
    val picturePath: String,
    val pid: Long,
    val questionExplanation: QuestionExplanation?,
    val questionExplanationPid: Long,
    val questionOptions: List<QuestionOption>,
    val questionRelationList: List<QuestionRelation>?,
    val questionTitle: String,
    val questionType: Int,
    val questionnairePid: Long,
    val rangeUnit: RangeUnit?,
    val rangeUnitPid: Long,
    val textQuestionType: String,
    val version: Int,
    var visibility: Int,

)
