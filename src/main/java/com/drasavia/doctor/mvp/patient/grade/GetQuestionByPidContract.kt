/*
 * Pairs a Data request for one questionnaire, looked up by its Int id, with a View callback that
 * receives a QuestionVo, which may be null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.QuestionVo

/**
 * 问卷的详情
 */
interface GetQuestionByPidContract {

    interface Data {
        fun APIgetQuestionByPid(questionPid: Int) : Unit
    }

    interface View : BaseView2 {

        fun psAPIgetQuestionByPid(data: QuestionVo?) :Unit

    }

}
