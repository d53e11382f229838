/*
 * Requests the warning trend for one user from aiAtrialFibrillationWarning/getAiAfWarnTrend
 * through RetorfitToolsMAFA and reports back to the injected View. Only userPid is sent: the path
 * and a one-entry map are passed to mergeGetUrl. After RxHelper.observableIO2Main is applied, a
 * BaseObserver typed AiAfWarnBean? forwards the body on success. It sends errors, loading state
 * and business failures to the matching BaseView2 methods, with the endpoint path as a tag.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.AiAfWarnBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

// 获取Ai房颤预警随访者的预警趋势、获取预警趋势、血压脉率信息
class GetAiAfWarnTrendPersenter (private val context: Context, private val view: GetAiAfWarnTrendIF.View) : GetAiAfWarnTrendIF.Data{
    override fun APIgetAiAfWarnTrend(userPid: Long) {
        val map = mutableMapOf("userPid" to userPid)

        RetorfitToolsMAFA.getInstance(context).APIgetAiAfWarnTrend(mergeGetUrl("aiAtrialFibrillationWarning/getAiAfWarnTrend", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<AiAfWarnBean?>(context) {
                override fun onSuccess(data: BaseData<AiAfWarnBean?>) {
                    view.psAPIgetAiAfWarnTrend(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/getAiAfWarnTrend", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/getAiAfWarnTrend", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/getAiAfWarnTrend", code, msg)
                }
            })
    }

}
