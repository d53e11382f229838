/*
 * Fetches one page of a user's layout history and hands the entries to a
 * GetLayoutHistoryContract.View. mergeGetUrl combines the query parameters with the
 * mafa/getLayoutHistory path, and the result goes to the Retrofit call. That call runs through
 * RxHelper's IO-to-main transformer, and each observer callback forwards to the view, tagged with
 * the same path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetLayoutHistoryPersenter : GetLayoutHistoryContract.Data {
    private var context: Context
    private var view: GetLayoutHistoryContract.View

    constructor(context: Context,view: GetLayoutHistoryContract.View) {
        this@GetLayoutHistoryPersenter.context = context
        this@GetLayoutHistoryPersenter.view = view
    }

    override fun APIgetLayoutHistory( userPid: Long, type: Int, subType: Int, pageNum: Int, pageSize: Int) {
        // pageNum and pageSize are passed as given, with no range check here, and deviceFlag is
        // always "e".
        val map = mutableMapOf<String, Any>( "userPid" to  userPid, "type" to  type, "subType" to  subType, "pageNum" to  pageNum, "pageSize" to  pageSize, "deviceFlag" to "e")
        RetorfitTools.getInstance(context).APIgetLayoutHistory(mergeGetUrl("mafa/getLayoutHistory", map))
            .compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<Any>(context){
                override fun onSuccess(data: BaseData<Any>) {
                    // This cast checks only that the payload is a List, because element types are
                    // erased, so a non-map entry fails later where it is read. A null payload
                    // throws here.
                    view.psAPIgetLayoutHistory(data.data as List<Map<String, Any?>>)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/getLayoutHistory",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/getLayoutHistory",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/getLayoutHistory",isLoading)
                }
            })
    }
}
