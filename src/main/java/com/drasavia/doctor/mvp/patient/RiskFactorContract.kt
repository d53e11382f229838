/*
 * Declares fetching a user's latest risk factors, delivered to the view as a non-null list of
 * RiskFactorBean2.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.RiskFactorBean2

interface RiskFactorContract {
    interface View : BaseView2 {
        fun psGetRiskFactor(riskFactorBeans: List<RiskFactorBean2>)
    }

    interface Data {
        fun getRiskFactorLatest(userPid: Long)
    }

}
