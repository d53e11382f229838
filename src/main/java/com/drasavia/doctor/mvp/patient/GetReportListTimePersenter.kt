/*
 * Fetches a user's report times via RetorfitTools and hands them to
 * GetReportListTimeContract.View. The path and parameters go through mergeGetUrl, and the
 * observable is composed with RxHelper.observableIO2Main. A BaseObserver routes success, business
 * failure, failure and progress to the matching view methods, each tagged with methodName.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetReportListTimePersenter(private val context: Context,private val view: GetReportListTimeContract.View) : GetReportListTimeContract.Data{

    override fun APIgetReportListTime(userPid: Long) {
        val mapNetChe = mutableMapOf<String,Any>("userPid" to userPid,"deviceFlag" to "e")
        val methodName = "healthReport/getReportListTime"
        RetorfitTools.getInstance(context).APIgetReportListTime(mergeGetUrl(methodName,mapNetChe))
                .compose(RxHelper.observableIO2Main(context)).subscribe(object: BaseObserver<Any>(context){
                    override fun onSuccess(data: BaseData<Any>) {
                        view.psAPIgetReportListTime(data.data as List<String>?)

                    }

                    override fun onBusinessFailure(code: String, msg: String){
                        view.psBusinessError(methodName, code, msg)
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
