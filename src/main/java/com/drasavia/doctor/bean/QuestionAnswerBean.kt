/*
 * Holds one answer item; answerContent is fixed after construction while the other fields stay
 * mutable.
 */
package com.drasavia.doctor.bean

/**
 * 答案item数据对象
 */
 data class QuestionAnswerBean(val answerContent: String, var questionPid: Long, var answerValue: Int,
                                     var createTime: String = "") {
    /**
     * Replaces the generated data-class toString, printing each field on its own labelled line.
     */
    override fun toString(): String {
        return "answerContent:" + answerContent + " \n" +
                "questionPid:" + questionPid + "  \n" +
                "answerValue:" + answerValue + "  \n" +
                "createTime:" + createTime + "  "
    }
}
