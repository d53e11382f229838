/*
 * Pairs a view receiving BloodPressureBean lists with a data side that requests them by patientPid
 * and size.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.BloodPressureBean

interface BloodPressureContract {
    interface View: BaseView{
        fun psBloodPressure(bloodPressureList: List<BloodPressureBean>)
    }
    interface Data{
        fun bloodPressure(patientPid: Long,size:Int)
    }
}
