/*
 * Sends userPid and a date to aiAtrialFibrillationWarning/getLastedInfoByDate through
 * RetorfitToolsMAFA and passes the resulting AIAFLastedInfoBean to the View, or else its failure
 * signals. The chain is composed with RxHelper.observableIO2Main before subscribing. Each
 * BaseObserver callback forwards to a BaseView2 method, with the endpoint path as a tag.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.AIAFLastedInfoBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

// 获取随访者在某天的血压脉率的最后一条信息
class GetLastedInfoByDateMAFAPersenter(private val context: Context, private val view: GetLastedInfoByDateMAFAIF.View) : GetLastedInfoByDateMAFAIF.Data {
    /**
     * The argument order is date then userPid, the reverse of the userPid-first calls elsewhere in
     * this package, so positional callers must follow this signature.
     */
    override fun APmafaGetLastedInfoByDate(date: String, userPid: Long) {
        val map = mutableMapOf("userPid" to userPid, "date" to date)

        RetorfitToolsMAFA.getInstance(context).APmafaGetLastedInfoByDate(mergeGetUrl("aiAtrialFibrillationWarning/getLastedInfoByDate", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<AIAFLastedInfoBean?>(context) {

                override fun onSuccess(data: BaseData<AIAFLastedInfoBean?>) {
                    view.psAPmafaGetLastedInfoByDate(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/getLastedInfoByDate", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/getLastedInfoByDate", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/getLastedInfoByDate", code, msg)
                }
            })
    }

}
