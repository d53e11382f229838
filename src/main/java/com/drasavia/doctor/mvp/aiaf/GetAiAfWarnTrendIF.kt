/*
 * Pairs a userPid-only Data call with a BaseView2 View that receives the warning trend as a
 * nullable AiAfWarnBean.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.AiAfWarnBean

interface GetAiAfWarnTrendIF {

    interface Data {
        fun APIgetAiAfWarnTrend(userPid: Long)
    }

    interface View : BaseView2 {
        fun psAPIgetAiAfWarnTrend(data: AiAfWarnBean?)
    }
}
