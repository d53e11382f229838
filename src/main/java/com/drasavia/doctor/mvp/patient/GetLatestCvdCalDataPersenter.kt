/*
 * Fetches the latest CVD calculation data for a patient through the RetorfitTools instance and
 * forwards each outcome to the view. The path and query map go through mergeGetUrl. The resulting
 * observable is composed with RxHelper.observableIO2Main and subscribed with a BaseObserver, whose
 * four callbacks map one-to-one onto view methods.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.drasavia.doctor.bean.GetLatestCvdCalDataBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetLatestCvdCalDataPersenter(private val context: Context, private val view: GetLatestCvdCalDataContract.View):GetLatestCvdCalDataContract.Data{

    override fun APIgetLatestCvdCalData(patientPid: Long) {
        val mapNetChe = mutableMapOf<String,Any>("patientPid" to patientPid,"deviceFlag" to "e")
        // methodName is both the request path and the tag given to every view callback, so the
        // view can tell which request a loading state or error belongs to.
        val methodName ="baseInfo/getLatestCvdCalData"
        RetorfitTools.getInstance(context).APIgetLatestCvdCalData(mergeGetUrl(methodName,mapNetChe))
                .compose(RxHelper.observableIO2Main(context)).subscribe(object: BaseObserver<GetLatestCvdCalDataBean?>(context){
                    override fun onSuccess(data: BaseData<GetLatestCvdCalDataBean?>) {
                        view.psAPIgetLatestCvdCalData(data.data)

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
