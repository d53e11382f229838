/*
 * Pairs a BaseView2-based view that receives CoMorbidityBean lists with a data side requesting
 * them by patientPid.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.CoMorbidityBean

interface CoMorbidityContract {
    interface View : BaseView2 {
        fun psAPIcoMorbidity(dataList: List<CoMorbidityBean>)
    }

    interface Data {
        fun APIcoMorbidity(patientPid: Long)
    }
}
