/*
 * Sends a filled layout form to the server and reports the result to a FillLayoutContract.View.
 * Each call builds a parameter map and passes it to the Retrofit client's APIfillLayoutForm. The
 * request runs through RxHelper's IO-to-main transformer, and each observer callback forwards to
 * the view, tagged with the mafa/fillLayoutForm path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class FillLayoutPersenter : FillLayoutContract.Data {
    private var context: Context
    private var view: FillLayoutContract.View

    constructor(context: Context,view: FillLayoutContract.View) {
        this@FillLayoutPersenter.context = context
        this@FillLayoutPersenter.view = view
    }

    override fun APIfillLayoutForm(json: String, patientPid: String, type: Int, subType: Int) {
        // The map always carries deviceFlag "e" next to the caller's values, and type and subType
        // stay Int values.
        val map = mutableMapOf<String, Any>("deviceFlag" to "e", "json" to  json, "patientPid" to  patientPid, "type" to  type, "subType" to  subType)
        RetorfitTools.getInstance(context).APIfillLayoutForm(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context){
                override fun onSuccess(data: BaseData<String>) {
                    // The !! requires a non-null payload, so a null data field throws here instead
                    // of reaching the view.
                    view.psAPIfillLayoutForm(data.data!!)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/fillLayoutForm",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/fillLayoutForm",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/fillLayoutForm",isLoading)
                }
            })
    }
}
