/*
 * Implements the Data side by sending one GET to aiAtrialFibrillationWarning/getAiAfTrend through
 * RetorfitToolsMAFA and sending each outcome back to the injected View. The response stream is
 * composed with RxHelper.observableIO2Main before a BaseObserver subscribes. Each of its four
 * callbacks passes the same endpoint path to the view as a tag, so one view can serve several
 * requests.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.AIAFTrendBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

// 获取AI房颤预警随访者的预警趋势
class GetAiAfTrendPersenter (private val context: Context, private val view: GetAiAfTrendIF.View) : GetAiAfTrendIF.Data{
    override fun APgetAiAfTrend(userPid: Long, startTime: String) {
        // Both values go into the query map unchanged, and startTime gets no format check here
        // before it is handed to mergeGetUrl.
        val map = mutableMapOf("userPid" to userPid, "startTime" to startTime)

        RetorfitToolsMAFA.getInstance(context).APgetAiAfTrend(mergeGetUrl("aiAtrialFibrillationWarning/getAiAfTrend", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<AIAFTrendBean?>(context) {
                override fun onSuccess(data: BaseData<AIAFTrendBean?>) {
                    view.psAPgetAiAfTrend(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/getAiAfTrend", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/getAiAfTrend", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/getAiAfTrend", code, msg)
                }
            })
    }

}
