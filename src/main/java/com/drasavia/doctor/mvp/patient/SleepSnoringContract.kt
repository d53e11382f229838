/*
 * Declares the view and data sides for listing a patient's sleep snoring records, limited by a
 * size argument.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.SleepSnoringBean

interface SleepSnoringContract {
    interface View : BaseView {
        /** 查询睡眠打鼾数据列表*/
        fun psSleepSnoringList(sleepSnoringList: List<SleepSnoringBean>)
    }

    interface Data {
        /** 查询睡眠打鼾数据列表*/
        fun sleepSnoringList(patientPid: Long, size: Int)
    }
}
