/*
 * Pairs a view that receives one DrugCommendBean with a data side that requests it by userPid.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView
import com.drasavia.doctor.bean.DrugCommendBean

interface DrugRecommendContract {
    interface View: BaseView{
        fun psDrugRecommendByPatientPid(drugCommendBean: DrugCommendBean)
    }
    interface Data{
        fun drugRecommendByPatientPid(userPid: Long)
    }
}
