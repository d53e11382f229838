package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.ThreeReportHistory

interface GetMeddleSummaryHistoryContract {
    interface View : BaseView2 {
        /**
         * The list is nullable, so the view must handle a null list.
         */
        fun psAPIgetMeddleSummaryHistory(dataList: List<ThreeReportHistory>?)
    }

    interface Data {
        fun APIgetMeddleSummaryHistory( diseaseType: Int,userPid: Long)
    }

}
