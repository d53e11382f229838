/*
 * Pairs a Data request taking a disease type and user id with a View callback that receives a
 * LatestRiskFactorBean, which may be null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.LatestRiskFactorBean

/**
 * 最新风险因素
 */
interface GetRiskFactorLatestByFlagContract {

    interface Data {
        fun APIgetRiskFactorLatestByFlag(diseaseType: Int, userPid: Long) : Unit
    }

    interface View : BaseView2 {

        fun psAPIgetRiskFactorLatestByFlag(data: LatestRiskFactorBean?) :Unit

    }

}
