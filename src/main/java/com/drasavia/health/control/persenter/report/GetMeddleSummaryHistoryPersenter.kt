/*
 * Requests a patient's intervention summary history for one disease type and passes each outcome
 * to the contract view. APIgetMeddleSummaryHistory builds the query parameters and merges them
 * into the endpoint path. It then subscribes through RxHelper.observableIO2Main with a
 * BaseObserver whose callbacks forward success, failure and loading changes. Each callback tags
 * its report with the endpoint path, so the view can tell which request it belongs to.
 */
package com.drasavia.health.control.persenter.report

import android.content.Context

import com.drasavia.doctor.bean.ThreeReportHistory
import com.drasavia.doctor.mvp.patient.GetMeddleSummaryHistoryContract
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetMeddleSummaryHistoryPersenter(
    private val context: Context,
    private val view: GetMeddleSummaryHistoryContract.View
) : GetMeddleSummaryHistoryContract.Data {
    override fun APIgetMeddleSummaryHistory(diseaseType: Int, userPid: Long) {
        // deviceFlag is fixed at "e", while userPid and diseaseType come from each call.
        val params = mutableMapOf<String, Any>(
            "deviceFlag" to "e",
            "userPid" to userPid,
            "diseaseType" to diseaseType
        )
        val url = mergeGetUrl("healthReport/getMeddleSummaryHistory", params)
        RetorfitTools.getInstance(context)
            .APIgetMeddleSummaryHistory(url)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<Any>(context) {
                override fun onSuccess(data: BaseData<Any>) {
                    // Generic types are erased, so this cast does not check the list elements. A
                    // wrong payload fails only when an element is read as ThreeReportHistory.
                    view.psAPIgetMeddleSummaryHistory(data.data as List<ThreeReportHistory>)
                }

                // Business failures pass on the server's code and message. onFailure, by contrast,
                // forwards only the error message and drops the throwable.
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("healthReport/getMeddleSummaryHistory", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("healthReport/getMeddleSummaryHistory", errorMsg)
                }

                // Loading changes carry the endpoint path, so the view can match them to this
                // request.
                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("healthReport/getMeddleSummaryHistory", isLoading)
                }
            })
    }

}
