/*
 * Requests kidney data for one user and relays the outcome to the view. A parameter map is turned
 * into a GET URL by mergeGetUrl, the RetorfitTools call is composed with
 * RxHelper.observableIO2Main, and a BaseObserver routes success, business failure, transport
 * failure and loading changes to the matching view method.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.bean.MyDataKidney
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetMyKidneyPersenter(private val context: Context, private val view: GetMyKidneyContract.View) :
    GetMyKidneyContract.Data {
    override fun APIgetMyKidney(subType: Int, userPid: Long) {
        val map = mutableMapOf<String, Any>()
        map["deviceFlag"] = "e"
        map["userPid"] = userPid
        map["subType"] = subType
        // The endpoint path is reused as the first argument of every view callback below, so the
        // view can tell which request reported.
        RetorfitTools.getInstance(context).APIgetMyKidney(
            mergeGetUrl("baseInfo/getMyKidney", map)
        ).compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<MyDataKidney>(context) {
                override fun onSuccess(data: BaseData<MyDataKidney>) {
                    view.psAPIgetMyKidney(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/getMyKidney", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/getMyKidney", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/getMyKidney", isLoading)
                }
            })
    }
}
