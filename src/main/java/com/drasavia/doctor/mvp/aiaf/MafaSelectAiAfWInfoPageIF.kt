/*
 * Declares a paged request filtered by user pid and by start and end time strings, with a view
 * taking a nullable PageAIAFLastedInfoBean.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.PageAIAFLastedInfoBean

interface MafaSelectAiAfWInfoPageIF {
    interface View : BaseView2 {
        fun psAPImafaSelectAiAfWInfoPage(data: PageAIAFLastedInfoBean?)
    }

    interface Data {
        fun APImafaSelectAiAfWInfoPage(pageNum: Int, pageSize: Int, userPid: Long, startTime: String, endTime: String)
    }
}
