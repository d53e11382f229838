/*
 * Declares a view that receives a result string and a request keyed only by user pid.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2

interface GetResultByQuestionnaire26IF {
    interface View : BaseView2 {
        fun psAPIgetResultByQuestionnaire26(msg: String)
    }

    interface Data {
        fun APIgetResultByQuestionnaire26(userPid: Long)
    }
}
