/*
 * Pairs a view receiving BMIBean lists with a data side requesting them by patientPid and size.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.BMIBean

interface BMIContract {
    interface View: BaseView{
        fun psBMIList(bmiList: List<BMIBean>)
    }
    interface Data{
        fun bmiList(patientPid: Long, size: Int)
    }
}
