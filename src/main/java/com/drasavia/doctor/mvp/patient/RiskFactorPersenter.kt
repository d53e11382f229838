/*
 * Fetches a patient's latest risk factors through RetorfitTools and an Rx chain, labelling every
 * view callback with the endpoint path instead of a numeric id. The GET URL is built by
 * mergeGetUrl from the path and a map holding userPid and deviceFlag "e". The observable is
 * composed with RxHelper.observableIO2Main before subscribing. BaseObserver then routes the
 * outcome to onSuccess, onBusinessFailure, onFailure or onProgress.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.drasavia.doctor.bean.RiskFactorBean2
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

/**
 * 单项健康指标风险因素
 */
class RiskFactorPersenter(private val context: Context, private val view: RiskFactorContract.View) : RiskFactorContract.Data {

    override fun getRiskFactorLatest(userPid: Long) {
        val map = mutableMapOf<String, Any>(
                "userPid" to userPid, "deviceFlag" to "e")
        RetorfitTools.getInstance(context)
                .APIgetRiskFactorLatest(mergeGetUrl("riskFactor/getRiskFactorLatest", map))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(object : BaseObserver<List<RiskFactorBean2>>(context) {
                    override fun onSuccess(data: BaseData<List<RiskFactorBean2>>) {
                        // The success path needs data.data to be non-null; the !! turns a missing
                        // list into a NullPointerException instead of a view call.
                        view.psGetRiskFactor(data.data!!)
                    }

                    override fun onBusinessFailure(code: String, msg: String) {
                        // Business failures carry the server's code as a string and go to
                        // psBusinessError, separate from the transport failures handled in
                        // onFailure.
                        view.psBusinessError("riskFactor/getRiskFactorLatest", code, msg)
                    }

                    override fun onFailure(e: Throwable, errorMsg: String) {
                        view.psShowErrorMsg("riskFactor/getRiskFactorLatest", errorMsg)
                    }

                    // The isLoading flag from BaseObserver is forwarded as is, so showing and
                    // hiding the indicator depends on when BaseObserver calls this.
                    override fun onProgress(isLoading: Boolean) {
                        view.psShowLoading("riskFactor/getRiskFactorLatest", isLoading)
                    }
                })
    }

}
