/*
 * Requests the most recent risk-factor record for a user and disease type and passes the outcome
 * to a GetRiskFactorLatestByFlagContract.View. The method builds a parameter map and turns it into
 * a URL with mergeGetUrl. It sends that URL through RetorfitTools with RxHelper's transformer
 * applied, and each BaseObserver callback calls one view method.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.LatestRiskFactorBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

/**
 * *最新风险因素*
 */
class GetRiskFactorLatestByFlagPersenter(
    private val context: Context,
    private val view: GetRiskFactorLatestByFlagContract.View
) : GetRiskFactorLatestByFlagContract.Data {
    override fun APIgetRiskFactorLatestByFlag(diseaseType: Int, userPid: Long) {
        // All three parameters are always sent together, and neither id is checked before the
        // call, so zero or negative values go out as given.
        val map = mutableMapOf(
            "diseaseType" to diseaseType,
            "userPid" to userPid,
            "deviceFlag" to "e",


            )
        RetorfitTools.getInstance(context)
            .APIgetRiskFactorLatestByFlag(
                mergeGetUrl(
                    "riskFactor/getRiskFactorLatestByFlag",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<LatestRiskFactorBean>(context) {
                override fun onSuccess(data: BaseData<LatestRiskFactorBean>) {
                    // The nullable body is forwarded without a default, unlike the layout request,
                    // which substitutes an empty map.
                    view.psAPIgetRiskFactorLatestByFlag(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("riskFactor/getRiskFactorLatestByFlag", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("riskFactor/getRiskFactorLatestByFlag", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("riskFactor/getRiskFactorLatestByFlag", isLoading)
                }


            })
    }
}
