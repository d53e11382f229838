/*
 * Fetches the warning content for one user with a GET to
 * aiAtrialFibrillationWarning/getAiAfWarnContent on RetorfitToolsMAFA and hands the result to the
 * View. The stream is composed with RxHelper.observableIO2Main and then subscribed with a
 * BaseObserver typed String?. Its success, failure, progress and business-failure callbacks each
 * map to one View method, tagged with the endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

// 查看Ai房颤预警内容
class GetAiAfWarnContentPersenter (private val context: Context, private val view: GetAiAfWarnContentIF.View) : GetAiAfWarnContentIF.Data{
    override fun APIgetAiAfWarnContent(userPid: Long) {
        val map = mutableMapOf("userPid" to userPid)

        RetorfitToolsMAFA.getInstance(context).APIgetAiAfWarnContent(mergeGetUrl("aiAtrialFibrillationWarning/getAiAfWarnContent", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String?>(context) {
                // data.data is forwarded without a null check, so the view must handle a missing
                // content string.
                override fun onSuccess(data: BaseData<String?>) {
                    view.psAPIgetAiAfWarnContent(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/getAiAfWarnContent", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/getAiAfWarnContent", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/getAiAfWarnContent", code, msg)
                }
            })
    }

}
