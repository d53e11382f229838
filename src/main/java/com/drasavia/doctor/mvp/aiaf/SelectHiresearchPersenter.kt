/*
 * Fetches a user's records between a start and end time from the user/selectHiresearch endpoint
 * and hands them to the view. Each BaseObserver callback is forwarded to the view, tagged with
 * that endpoint path so the view can tell which request reported.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.HiresearchBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

/**
 * MVP之selectHiresearch的Persenter
 */
class SelectHiresearchPersenter(private val context: Context, private val view: SelectHiresearchIF.View) :
    SelectHiresearchIF.Data {

    override fun APImafaSelectHiresearch(userPid: Long, startTime: String, endTime: String) {
        // userPid, startTime and endTime become the query parameters; the time strings are passed
        // as given, with no format check here.
        val map = mutableMapOf<String, Any>("userPid" to userPid, "endTime" to endTime, "startTime" to startTime)
        RetorfitToolsMAFA.getInstance(context).APImafaSelectHiresearch(mergeGetUrl("user/selectHiresearch", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<Any>(context) {
                override fun onSuccess(data: BaseData<Any>) {
                    // The observer is typed Any, so the payload is cast to a list of
                    // HiresearchBean before it reaches the view.
                    view.psAPImafaSelectHiresearch(data.data as List<HiresearchBean>)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("user/selectHiresearch", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("user/selectHiresearch", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("user/selectHiresearch", isLoading)
                }
            })
    }

}
