/*
 * Pairs a view that receives a save result, optionally with the submitted answers, with a data
 * side that submits them.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.AnswerBean2
import com.drasavia.doctor.bean.SaveAnswersResultBean

interface SaveOtherAnswersContract {

    interface View: BaseView2 {
        fun psSavaAnswersOthers(data: SaveAnswersResultBean?, answerList: List<AnswerBean2>? = null)
    }

    interface Data {
        /**
         * The presenter sends aiAfWarnPid only when it is above zero, so the -1 default means
         * none.
         */
        fun savaAnswersOthers(
            answerList: MutableList<AnswerBean2>,
            questionnairePid: Long,
            userPid: Long,
            aiAfWarnPid: Long = -1,// aiAfWarnPid可为空
            type: Int = 0
        )
    }
}
