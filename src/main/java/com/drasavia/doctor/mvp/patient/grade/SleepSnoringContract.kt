/*
 * Links a data side that asks for a patient's list, capped by size, with a view that receives it,
 * possibly null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.SleepSnoringBean

interface SleepSnoringContract {

    interface View: BaseView2 {
        fun psAPIsleepSnoringList(sleepSnoringList: MutableList<SleepSnoringBean>?)
    }

    interface Data {
        fun APIsleepSnoringList(patientPid: Long,size:Int)
    }
}
