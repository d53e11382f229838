/*
 * Pairs a Data call keyed by userPid and aiAfWarnPid with a BaseView2 View that receives a
 * nullable mutable list of Answer.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.Answer

interface GetAnswersByQuestionnaireIF {

    interface Data {
        fun APIgetAnswersByQuestionnaire(userPid: Long, aiAfWarnPid: Long)
    }

    interface View : BaseView2 {
        fun psAPIgetAnswersByQuestionnaire(dataList: MutableList<Answer>?)
    }
}
