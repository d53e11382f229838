/*
 * Pairs a Data call taking userPid and startTime with a BaseView2 View that receives the nullable
 * AIAFTrendBean.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.AIAFTrendBean

interface GetAiAfTrendIF {
    interface Data {
        fun APgetAiAfTrend(userPid: Long, startTime: String)
    }

    interface View : BaseView2 {
        fun psAPgetAiAfTrend(data: AIAFTrendBean?)
    }
}
