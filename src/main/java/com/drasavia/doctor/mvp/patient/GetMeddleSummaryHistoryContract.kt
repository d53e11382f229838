package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.ThreeReportHistory

interface GetMeddleSummaryHistoryContract {
    interface View : BaseView2 {
        /**
         * Both the list and its items are nullable, so the view must handle a null list and null
         * entries.
         */
        fun psAPIgetMeddleSummaryHistory(dataList: List<ThreeReportHistory?>?)
    }

    interface Data {
        fun APIgetMeddleSummaryHistory( diseaseType: Int,userPid: Long)
    }

}
