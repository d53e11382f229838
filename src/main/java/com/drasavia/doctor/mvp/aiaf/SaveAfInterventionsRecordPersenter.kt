/*
 * Saves a record built from afQaPid, type and userPid and passes the returned string to
 * SaveAfInterventionsRecordIF.View. Unlike the other presenters here, it hands the map straight to
 * RetorfitToolsMAFA without mergeGetUrl, so how the map is sent depends on that client's method.
 * The result goes through RxHelper.observableIO2Main, and each callback reports to the view with a
 * path tag.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

class SaveAfInterventionsRecordPersenter(
    private val context: Context,
    private val view: SaveAfInterventionsRecordIF.View
) : SaveAfInterventionsRecordIF.Data {

    override fun APIsaveAfInterventionsRecord(afQaPid: Long, type: Int, userPid: Long) {
        val gparams: MutableMap<String, Any> = mutableMapOf()
        gparams["afQaPid"] = afQaPid
        gparams["type"] = type
        gparams["userPid"] = userPid
        RetorfitToolsMAFA.getInstance(context)
            .APIsaveAfInterventionsRecord(gparams)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    // The !! assertion throws a NullPointerException if the reply has no data, so
                    // a null never reaches the view.
                    view.psAPIsaveAfInterventionsRecord(data.data!!)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/saveAfInterventionsRecord", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/saveAfInterventionsRecord", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/saveAfInterventionsRecord", code, msg)
                }
            })
    }
}
