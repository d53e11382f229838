/*
 * Declares a paged request for a patient's prescription history and the view callback that
 * receives the page, which may be null.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.PrescribeDrugsHistoryBean

interface GetPrescribeDrugsHistoryContract {
    interface View : BaseView {
        fun psGetPrescribeDrugsHistory(data: PrescribeDrugsHistoryBean?)
    }

    interface Data {
        fun getPrescribeDrugsHistory(pageNum: Int, pageSize: Int, patientPid: Long)
    }

}
