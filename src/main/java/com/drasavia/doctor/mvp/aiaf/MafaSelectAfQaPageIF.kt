/*
 * Declares a paged request by page number and size, and a view that may receive a null AiAfQABean.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.AiAfQABean

interface MafaSelectAfQaPageIF {
    interface View : BaseView2 {
        fun psAPImafaSelectAfQaPage(data: AiAfQABean?)
    }

    interface Data {
        fun APImafaSelectAfQaPage(pageNum: Int, pageSize: Int)
    }
}
