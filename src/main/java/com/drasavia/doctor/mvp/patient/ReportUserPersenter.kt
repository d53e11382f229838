/*
 * Submits a user report through RetorfitToolsMAFA and forwards the outcome to ReportUserIF.View.
 * The four arguments go as one map straight to APIreportUser. The observable is composed with
 * RxHelper.observableIO2Main, and the BaseObserver callbacks map onto view methods.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

class ReportUserPersenter(private val context: Context,private val view: ReportUserIF.View):ReportUserIF.Data{

    override fun APIreportUser(informantPid: Long, remark: String, reportedPid: Long, type: Int) {
        val map = mutableMapOf<String,Any>("informantPid" to informantPid,"remark" to remark,"reportedPid" to reportedPid,"type" to type)
        // methodName is not part of the request here; it only tags the view callbacks so the view
        // can tell this request's loading state and errors apart from others.
        val methodName = "/mafa/user/reportUser"
        RetorfitToolsMAFA.getInstance(context)
            .APIreportUser(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(object : BaseObserver<String?>(context){
                    override fun onSuccess(data: BaseData<String?>){
                        view.psAPIreportUser(data.data)

                    }

                    override fun onBusinessFailure(code: String, msg: String){
                        view.psBusinessError(methodName,code,msg)
                    }

                    override fun onFailure(e: Throwable, errorMsg: String){
                        view.psShowErrorMsg(methodName,errorMsg)
                    }

                    override fun onProgress(isLoading: Boolean) {
                        view.psShowLoading(methodName,isLoading)
                    }

                })
    }


}
