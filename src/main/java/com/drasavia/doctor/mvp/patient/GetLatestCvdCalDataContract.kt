/*
 * Declares the view callback and the request method for fetching a patient's latest CVD
 * calculation data; the view must accept null.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.GetLatestCvdCalDataBean

interface GetLatestCvdCalDataContract {
    interface View : BaseView2 {
        fun psAPIgetLatestCvdCalData(data: GetLatestCvdCalDataBean?)
    }
    interface Data {
        fun APIgetLatestCvdCalData(patientPid: Long)
    }
}
