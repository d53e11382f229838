/*
 * Pairs a Data request for a patient's short ECG list, with optional time bounds and size, with a
 * View callback that receives a list that may be null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.TwentyFourECGBean

/**
 * 短时长心电
 */
interface GetShortRangeElectrocardiogramListContract {

    interface Data {
        fun APIshortRangeElectrocardiogramList( patientPid: Long, startTime: String = "", endTime: String = "",size: Int = -1) : Unit
    }

    interface View : BaseView2 {

        fun psAPIshortRangeElectrocardiogramList(dataList: List<TwentyFourECGBean>?) :Unit

    }

}
