/*
 * Loads one page from aiAtrialFibrillationWarning/selectAfQaPage and passes the AiAfQABean to
 * MafaSelectAfQaPageIF.View. pageNum and pageSize go into a map that mergeGetUrl receives with the
 * path. The request uses the RetorfitToolsMAFA client rather than RetorfitTools, and each callback
 * reports to the view tagged with the endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.AiAfQABean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class MafaSelectAfQaPagePersenter(
    private val context: Context,
    private val view: MafaSelectAfQaPageIF.View
) : MafaSelectAfQaPageIF.Data {

    override fun APImafaSelectAfQaPage(pageNum: Int, pageSize: Int) {
        val gparams: MutableMap<String, Any> = mutableMapOf()
        // Both values are stored as given; no range check happens here, so a zero or negative page
        // number is sent unchanged.
        gparams["pageNum"] = pageNum
        gparams["pageSize"] = pageSize
        RetorfitToolsMAFA.getInstance(context)
            .APImafaSelectAfQaPage(mergeGetUrl("aiAtrialFibrillationWarning/selectAfQaPage", gparams))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<AiAfQABean>(context) {
                override fun onSuccess(data: BaseData<AiAfQABean>) {
                    // data.data may be null and is passed on without assertion, matching the
                    // view's nullable parameter.
                    view.psAPImafaSelectAfQaPage(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/selectAfQaPage", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/selectAfQaPage", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/selectAfQaPage", code, msg)
                }
            })
    }
}
