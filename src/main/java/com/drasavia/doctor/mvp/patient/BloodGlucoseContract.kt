/*
 * Pairs a view receiving BloodGlucoseBean lists with a data side that requests them by patientPid
 * and size.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.BloodGlucoseBean

interface BloodGlucoseContract {
    interface View : BaseView {
        fun psBloodGlucose(bloodGlucoseList: List<BloodGlucoseBean>)
    }

    interface Data {
        fun bloodGlucose(patientPid: Long, size: Int)
    }
}
