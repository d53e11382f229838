/*
 * Pairs a view receiving BloodFatBean lists with a data side requesting them by patientPid and
 * size.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.BloodFatBean

interface BloodFatContract {
    interface View: BaseView{
        fun psBloodFatList(bloodFatList: List<BloodFatBean>)
    }
    interface Data{
        fun bloodFatList(patientPid: Long, size: Int)
    }
}
