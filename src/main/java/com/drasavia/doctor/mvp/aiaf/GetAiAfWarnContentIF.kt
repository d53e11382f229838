/*
 * Pairs a userPid-only Data call with a BaseView2 View that receives the warning content as a
 * nullable String.
 */
package com.drasavia.doctor.mvp.aiaf

import com.drasavia.doctor.base.BaseView2

interface GetAiAfWarnContentIF {

    interface Data {
        fun APIgetAiAfWarnContent(userPid: Long)
    }

    interface View : BaseView2 {
        fun psAPIgetAiAfWarnContent(data: String?)
    }
}
