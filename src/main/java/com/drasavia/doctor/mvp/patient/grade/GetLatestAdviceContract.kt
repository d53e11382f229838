/*
 * Pairs a Data request taking a disease type and patient id with a View callback that receives a
 * LatestAdviceBean, which may be null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.LatestAdviceBean

/**
 * 最新建议
 */
interface GetLatestAdviceContract {



    interface Data {
        fun APIgetLatestAdvice( diseaseType: Int , patientPid: Long)
    }

    interface View : BaseView2 {

        fun psAPIgetLatestAdvice(data: LatestAdviceBean?)

    }

}
