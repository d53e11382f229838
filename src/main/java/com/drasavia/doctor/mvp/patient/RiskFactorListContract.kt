/*
 * Declares the view and data sides for loading one patient's risk factor list, keyed by the user's
 * pid.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.RiskFactorBean

interface RiskFactorListContract {
    interface View : BaseView {
        /** 获取风险因素列表*/
        fun psGetRiskFactorList(riskFactorList: List<RiskFactorBean>)
    }

    interface Data {
        /** 获取风险因素列表*/
        fun getRiskFactorList(userPid: Long)
    }
}
