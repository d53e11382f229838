/*
 * Loads one page from aiAtrialFibrillationWarning/selectAiAfWInfoPage for a user within a time
 * span and passes the PageAIAFLastedInfoBean to MafaSelectAiAfWInfoPageIF.View. All five arguments
 * go into the map given to mergeGetUrl. The request uses the RetorfitToolsMAFA client and
 * RxHelper.observableIO2Main, and every callback reports to the view tagged with the endpoint
 * path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.PageAIAFLastedInfoBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class MafaSelectAiAfWInfoPagePersenter(
    private val context: Context,
    private val view: MafaSelectAiAfWInfoPageIF.View
) : MafaSelectAiAfWInfoPageIF.Data {
    override fun APImafaSelectAiAfWInfoPage(pageNum: Int, pageSize: Int, userPid: Long, startTime: String, endTime: String) {
        val gparams: MutableMap<String, Any> = mutableMapOf()
        gparams["pageNum"] = pageNum
        gparams["pageSize"] = pageSize
        gparams["userPid"] = userPid
        // startTime and endTime are sent exactly as given; nothing here checks their format or
        // that the start comes before the end.
        gparams["startTime"] = startTime
        gparams["endTime"] = endTime
        RetorfitToolsMAFA.getInstance(context)
            .APImafaSelectAiAfWInfoPage(mergeGetUrl("aiAtrialFibrillationWarning/selectAiAfWInfoPage", gparams))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<PageAIAFLastedInfoBean>(context) {
                override fun onSuccess(data: BaseData<PageAIAFLastedInfoBean>) {
                    // The page bean can be null and reaches the view without assertion, so the
                    // view has to handle null.
                    view.psAPImafaSelectAiAfWInfoPage(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/selectAiAfWInfoPage", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/selectAiAfWInfoPage", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/selectAiAfWInfoPage", code, msg)
                }
            })
    }
}
