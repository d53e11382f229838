/*
 * Loads the GradeInfluencFactorBean2 list for a disease type and user and hands it to the View.
 * mergeGetUrl combines the form with "riskFactor/getFactorByDiseaseType2", and the request is sent
 * through RetorfitTools with the RxHelper transformer. The BaseObserver callbacks then forward
 * success, business failure, other failure and loading state to the View under that path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetFactorByDiseaseType2Persenter (private val context : Context,
        private val view : GetFactorByDiseaseType2Contract.View): GetFactorByDiseaseType2Contract.Data {
    override fun APIgetFactorByDiseaseType2(diseaseType: Int, userPid: Long) {
        // Only diseaseType, userPid and deviceFlag go into the request. Unlike the decisive-factor
        // query, no patient id is sent.
        var form : MutableMap<String, Any> = mutableMapOf(
            "diseaseType" to diseaseType,
            "userPid" to userPid,
            "deviceFlag" to "e"  )

        RetorfitTools.getInstance(context)
            .APIgetFactorByDiseaseType2(mergeGetUrl("riskFactor/getFactorByDiseaseType2", form))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<GradeInfluencFactorBean2>>(context) {
                public override fun onSuccess(data : BaseData<List<GradeInfluencFactorBean2>>) {
                    // The response list is passed on as received, with no copy and no null check.
                    // The View may therefore get null or the response's own list object.
                    val dataList: List<GradeInfluencFactorBean2>? = data.data;
                    view.psAPIgetFactorByDiseaseType2(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("riskFactor/getFactorByDiseaseType2",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("riskFactor/getFactorByDiseaseType2",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("riskFactor/getFactorByDiseaseType2",isLoading)
                }
            })
    }
}
