/*
 * Requests the questionnaire 26 result for one user and passes the returned string to
 * GetResultByQuestionnaire26IF.View. The user pid is the only entry in the map that goes to
 * mergeGetUrl. The request goes through RetorfitTools and RxHelper.observableIO2Main, and each
 * callback reports to the view tagged with the endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetResultByQuestionnaire26Persenter(
    private val context: Context,
    private val view: GetResultByQuestionnaire26IF.View
) : GetResultByQuestionnaire26IF.Data {

    override fun APIgetResultByQuestionnaire26(userPid: Long) {
        val gparams: MutableMap<String, Any> = mutableMapOf()
        gparams["userPid"] = userPid
        RetorfitTools.getInstance(context)
            .APIgetResultByQuestionnaire26(mergeGetUrl("questionnaire/getResultByQuestionnaire26", gparams))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    // The !! assertion means a null data field throws a NullPointerException here
                    // instead of reaching the view.
                    view.psAPIgetResultByQuestionnaire26(data.data!!)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    // Failures and business errors use the same path tag, so the view sees both
                    // kinds under one request name.
                    view.psShowErrorMsg("questionnaire/getResultByQuestionnaire26", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("questionnaire/getResultByQuestionnaire26", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("questionnaire/getResultByQuestionnaire26", code, msg)
                }
            })
    }
}
