/*
 * Sends the latest-advice query and hands its outcome to a GetLatestAdviceContract.View. The
 * request method fills a parameter map and turns it into a URL with mergeGetUrl. It then calls
 * RetorfitTools, applies RxHelper's transformer and subscribes a BaseObserver, and each of that
 * observer's four callbacks forwards to the view.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.LatestAdviceBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

/**
 * *最新建议*
 */
class GetLatestAdvicePersenter(
    private val context: Context,
    private val view: GetLatestAdviceContract.View
) : GetLatestAdviceContract.Data {
    override fun APIgetLatestAdvice( diseaseType: Int, patientPid: Long) {
        // deviceFlag carries the same constant as every other request in this package, and both
        // ids are sent exactly as given, with no check.
        val map = mutableMapOf(
            "deviceFlag" to "e",
            "diseaseType" to diseaseType,
            "patientPid" to patientPid,

            )
        RetorfitTools.getInstance(context)
            .APIgetLatestAdvice(
                mergeGetUrl(
                    "meddleAdvice/getLatestAdvice",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<LatestAdviceBean>(context) {
                override fun onSuccess(data: BaseData<LatestAdviceBean>) {
                    // data.data is passed on unchanged, so the view must cope with a null advice.
                    view.psAPIgetLatestAdvice(data.data)
                }

                // Each failure and progress callback passes the endpoint path first, so a view
                // serving several requests can tell which one an event belongs to.
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("meddleAdvice/getLatestAdvice", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("meddleAdvice/getLatestAdvice", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("meddleAdvice/getLatestAdvice", isLoading)
                }


            })
    }
}
