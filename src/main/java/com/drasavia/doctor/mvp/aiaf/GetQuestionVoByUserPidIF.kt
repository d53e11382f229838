/*
 * Pairs a Data call taking questionPid and userPid with a BaseView2 View that receives a nullable
 * QuestionVo.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.QuestionVo

interface GetQuestionVoByUserPidIF {

    interface Data {
        fun APIgetQuestionVoByUserPid(questionPid: Long, userPid: Long)
    }

    interface View : BaseView2 {
        fun psAPIgetQuestionVoByUserPid(data: QuestionVo?)
    }
}
