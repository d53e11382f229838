/*
 * Fetches a patient's comorbidities from baseInfo/coMorbidity and relays them to the view. The GET
 * URL is built by mergeGetUrl from deviceFlag and patientPid, the call goes through RetorfitTools
 * and RxHelper.observableIO2Main, and the BaseObserver callbacks report to the view tagged with
 * the endpoint path.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.drasavia.doctor.bean.CoMorbidityBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class CoMorbidityPersenter(private val context: Context, private val view: CoMorbidityContract.View) :
    CoMorbidityContract.Data {
    override fun APIcoMorbidity(patientPid: Long) {
        val map = mutableMapOf<String, Any>()
        map["deviceFlag"] = "e"
        map["patientPid"] = patientPid
        RetorfitTools.getInstance(context).APIcoMorbidity(
            mergeGetUrl("baseInfo/coMorbidity", map)
        ).compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<Any>(context) {
                override fun onSuccess(data: BaseData<Any>) {
                    // Because of generic erasure this cast checks only that data.data is a List,
                    // not the type of its elements.
                    view.psAPIcoMorbidity(data.data as List<CoMorbidityBean>)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/coMorbidity", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/coMorbidity", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/coMorbidity", isLoading)
                }
            })
    }

}
