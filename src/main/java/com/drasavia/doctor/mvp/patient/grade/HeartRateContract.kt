/*
 * Declares a heart-rate request that takes a user id and optional start and end times, both
 * defaulting to empty strings, and a View callback that receives a nullable list of
 * HeartRateBean2.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.HeartRateBean2

/**
 * 心率详情图表接口
 */
class HeartRateContract {

    interface Data {
        fun APIselectHiresearch(userPid: Long, startTime: String = "", endTime: String = ""): Unit
    }

    interface View : BaseView2 {

        fun psAPIselectHiresearch(heartRateList: List<HeartRateBean2>?): Unit

    }

}
