/*
 * Declares fetching a user's report times, delivered to the view as a nullable string list.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2

interface GetReportListTimeContract {
    interface View : BaseView2 {
        fun psAPIgetReportListTime(dataList: List<String>?)
    }

    interface Data {
        fun APIgetReportListTime(userPid: Long)
    }

}
