/*
 * Declares a question list view and a request whose pid list defaults to null, so callers may omit
 * it.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.QuestionVo

interface ListByQuestionPidListIF {
    interface View : BaseView2 {
        fun psAPIlistByQuestionPidList(dataList: List<QuestionVo>)
    }

    interface Data {
        fun APIlistByQuestionPidList(userPid: Long, questionPidList: LongArray? = null)
    }
}
