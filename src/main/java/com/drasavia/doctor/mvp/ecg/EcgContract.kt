/*
 * Pairs the three ECG requests (a history page, a detail by pid and the latest detail for a user)
 * with their view callbacks, each of which may receive null.
 */
package com.drasavia.doctor.mvp.ecg

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.EcgDiagram
import com.drasavia.doctor.bean.EcgObject

interface EcgContract {
    interface Data {
        fun getEcgHistoryList(pageNum: Int, pageSize: Int, userPid: Long)
        fun getEdgDetail(pid: Long)
        fun getLatestEcgDetail(userPid: Long)
    }

    interface View : BaseView2 {
        fun psEcgHistoryList(ecgObject: EcgObject?)
        fun psEcgDetail(ecgDiagram: EcgDiagram?)
        fun psLatestEcgDetail(ecgDiagram: EcgDiagram?)
    }
}
