/*
 * Declares a save request taking afQaPid, type and userPid, and a view receiving a string reply.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2

interface SaveAfInterventionsRecordIF {
    interface View : BaseView2 {
        fun psAPIsaveAfInterventionsRecord(msg: String)
    }

    interface Data {
        fun APIsaveAfInterventionsRecord(afQaPid: Long, type: Int, userPid: Long)
    }
}
