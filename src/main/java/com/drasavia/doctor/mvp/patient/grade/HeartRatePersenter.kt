/*
 * Requests a user's mafa/selectHiresearch records, optionally bounded by start and end times, and
 * reports the outcome to a HeartRateContract view. APIselectHiresearch builds a query map and
 * merges it into a GET path with mergeGetUrl. It switches threads through RxHelper's IO-to-main
 * transformer and maps each BaseObserver callback onto a view method tagged with the endpoint
 * path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.HeartRateBean2
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class HeartRatePersenter(private val context: Context,private val view:HeartRateContract.View):
    HeartRateContract.Data {
    override fun APIselectHiresearch(userPid: Long, startTime: String, endTime: String) {
        val params = mutableMapOf<String, Any>()
        params["userPid"] = userPid
        params["deviceFlag"] = "e"
        // An empty startTime or endTime leaves that key out of the query rather than sending a
        // blank value.
        if (startTime.isNotEmpty()) params["startTime"] = startTime
        if (endTime.isNotEmpty()) params["endTime"] = endTime

        RetorfitTools.getInstance(context)
            .APIselectHiresearch(mergeGetUrl("mafa/selectHiresearch",params))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object: BaseObserver<Any>(context){
                override fun onSuccess(data: BaseData<Any>) {
                    // The payload is typed Any, so this cast checks only that it is a List;
                    // element types are not verified here.
                    view.psAPIselectHiresearch(data.data as List<HeartRateBean2>)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/selectHiresearch",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/selectHiresearch",errorMsg)
                }
                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/selectHiresearch",isLoading)

                }

            })
    }


}
