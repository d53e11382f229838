/*
 * Sends a type and a patient pid to the aiAtrialFibrillationWarning/sendAiAfFeedRecord endpoint
 * and reports the outcome to the view, forwarding every observer callback tagged with that
 * endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

/**
 * MVP之sendAiAfFeedRecord的Persenter
 */
class SendAiAfFeedRecordPersenter(private val context: Context, private val view: SendAiAfFeedRecordIF.View) :
    SendAiAfFeedRecordIF.Data {

    override fun APIsendAiAfFeedRecord(type: Int, patientPid: Long) {
        // Unlike the query-string requests in the other presenters, the parameter map is handed
        // straight to the API method rather than merged into a URL with mergeGetUrl.
        val map = mutableMapOf<String, Any>("type" to type, "patientPid" to patientPid)
        RetorfitToolsMAFA.getInstance(context).APIsendAiAfFeedRecord(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    // The returned string is nullable and is passed on unchanged, so the view must
                    // accept null.
                    view.psAPIsendAiAfFeedRecord(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/sendAiAfFeedRecord", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/sendAiAfFeedRecord", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/sendAiAfFeedRecord", isLoading)
                }
            })
    }
}
