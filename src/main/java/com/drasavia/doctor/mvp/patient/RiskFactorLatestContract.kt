/*
 * Declares the same latest-risk-factor request on a BaseView, delivering a non-null list of
 * RiskFactorBean instead.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.RiskFactorBean

interface RiskFactorLatestContract {
    interface View : BaseView {
        fun psRiskFactorLatest(riskFactorList: List<RiskFactorBean>)
    }

    interface Data {
        fun getRiskFactorLatest(userPid: Long)
    }

}
