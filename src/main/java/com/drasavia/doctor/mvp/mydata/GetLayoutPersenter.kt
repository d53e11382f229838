/*
 * Fetches a single layout for a user and hands it to a GetLayoutContract.View as a map.
 * mergeGetUrl combines the parameters with the mafa/getLayout path for the Retrofit call, which
 * runs through RxHelper's IO-to-main transformer. Each observer callback forwards to the view,
 * tagged with that path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetLayoutPersenter : GetLayoutContract.Data {
    private var context: Context
    private var view: GetLayoutContract.View

    constructor(context: Context,view: GetLayoutContract.View) {
        this@GetLayoutPersenter.context = context
        this@GetLayoutPersenter.view = view
    }

    override fun APIgetLayout(userPid: Long, type: Int, subType: Int) {
        // No paging values are sent, unlike the history request, and deviceFlag is always "e".
        val map = mutableMapOf<String, Any>( "userPid" to  userPid, "type" to  type, "subType" to  subType, "deviceFlag" to "e")
        RetorfitTools.getInstance(context).APIgetLayout(mergeGetUrl("mafa/getLayout", map))
            .compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<Any>(context){
                override fun onSuccess(data: BaseData<Any>) {
                    // The cast checks only that the payload is a Map, because its type arguments
                    // are erased, and a null payload throws here.
                    view.psAPIgetLayout(data.data as Map<String, Any?>)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/getLayout",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/getLayout",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/getLayout",isLoading)
                }
            })
    }
}
