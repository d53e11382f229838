/*
 * Fetches a map-shaped result for a user, type and subtype and forwards it to a
 * GetLayout2Contract.View. The parameters go into a map, mergeGetUrl turns that map into a URL,
 * and RetorfitTools sends the request. The BaseObserver's success, business-failure, failure and
 * progress callbacks each call the matching view method.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

/**
 * 图表的查询 *
 */
class GetLayout2Persenter(
    private val context: Context,
    private val view: GetLayout2Contract.View
) : GetLayout2Contract.Data {
    override fun APIgetLayout2(userPid: Long, type: Int, subType: Int){
        // All three arguments are always sent, unlike the optional parameters of the ECG list
        // request, and deviceFlag carries the constant shared across this package.
        val map = mutableMapOf(
            "userPid" to userPid,
            "type" to type,
            "subType" to subType,
            "deviceFlag" to "e",
        )
        RetorfitTools.getInstance(context)
            .APIgetLayout2(
                mergeGetUrl(
                    "mafa/getLayout2",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<Map<String,Any>>(context) {
                override fun onSuccess(data: BaseData<Map<String,Any>>) {
                    // The map is passed straight through (a missing body as an empty map); any
                    // reading of its keys is left to the view.
                    view.psAPIgetLayout2(data!!.data ?: emptyMap())
                }

                // Error and loading callbacks are tagged with the endpoint path, so a view can
                // match them to this request.
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/getLayout2", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/getLayout2", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/getLayout2", isLoading)
                }


            })
    }
}
