/*
 * Pairs a Data call taking a date string and userPid with a BaseView2 View that receives a
 * nullable AIAFLastedInfoBean.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.AIAFLastedInfoBean

interface GetLastedInfoByDateMAFAIF {

    interface Data {
        fun APmafaGetLastedInfoByDate(date: String, userPid: Long);
    }

    interface View : BaseView2 {

        fun psAPmafaGetLastedInfoByDate(data: AIAFLastedInfoBean?)

    }

}
