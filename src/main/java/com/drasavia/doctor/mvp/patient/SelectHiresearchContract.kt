/*
 * Declares the view and data sides for querying one user's Hiresearch heart rate records by
 * userPid.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.HeartRateBean

interface SelectHiresearchContract {
    interface View : BaseView {
        /** 根据用户ID查询Hiresearch心率数据*/
        fun psSelectHiresearch(heartRateList: List<HeartRateBean>)
    }

    interface Data {
        /** 根据用户ID查询Hiresearch心率数据*/
        fun selectHiresearch(userPid: Long)
    }
}
