package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2

/**
 * Declares reporting one user by another with a remark and a type, and the view callback for the
 * reply.
 */
interface ReportUserIF {
    interface View : BaseView2 {
        fun psAPIreportUser(data: String?)
    }
    interface Data {
        fun APIreportUser(informantPid: Long, remark: String, reportedPid:Long,type:Int)
    }
}
