/*
 * Declares the view callback and the request method for sending a feed record of a given type for
 * a patient.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2

/**
 * MVP之sendAiAfFeedRecord的接口
 */
interface SendAiAfFeedRecordIF {
    interface View : BaseView2 {
        fun psAPIsendAiAfFeedRecord(msg: String?)
    }

    interface Data {
        fun APIsendAiAfFeedRecord(type: Int, patientPid: Long)
    }
}
