/*
 * Declares the contract for a supplement-questions request: Data takes userPid and
 * questionnairePid, and View receives a nullable list of QuestionVo.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.QuestionVo

interface GetQuestionnaireSupplementCVDIF {

    interface Data {
        fun APIgetQuestionnaireSupplementQuestions(userPid: Long, questionnairePid: Long)
    }

    interface View : BaseView2 {
        fun psAPIgetQuestionnaireSupplementQuestions(dataList: List<QuestionVo>?)
    }

}
