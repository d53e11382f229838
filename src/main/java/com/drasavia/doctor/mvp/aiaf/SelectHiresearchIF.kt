/*
 * Declares a request by user pid and a time span, with a view taking a nullable HiresearchBean
 * list.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.HiresearchBean

interface SelectHiresearchIF {
    interface View : BaseView2 {
        fun psAPImafaSelectHiresearch(dataList: List<HiresearchBean>?)
    }

    interface Data {
        fun APImafaSelectHiresearch(userPid: Long, startTime: String, endTime: String)
    }
}
