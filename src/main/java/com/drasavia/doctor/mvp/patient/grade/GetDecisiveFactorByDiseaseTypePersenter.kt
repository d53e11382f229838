/*
 * Requests the GradeInfluencFactorBean2 list for a disease type and patient and passes it to the
 * View. It follows the same flow as the other presenters here that use mergeGetUrl. The form is
 * combined with the path "riskFactor/getDecisiveFactorByDiseaseType", the call runs through
 * RetorfitTools and the RxHelper transformer, and each observer callback reports to the View under
 * that path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetDecisiveFactorByDiseaseTypePersenter (private val context : Context,
                          private val view : GetDecisiveFactorByDiseaseTypeContract.View): GetDecisiveFactorByDiseaseTypeContract.Data {
    override fun APIgetDecisiveFactorByDiseaseType(diseaseType: Int, patientPid: Long) {
        // The id key here is patientPid, whereas GetFactorByDiseaseType2Persenter asks for the
        // same bean type by userPid. Callers must pass the id that matches this endpoint.
        var form : MutableMap<String, Any> = mutableMapOf(
            "deviceFlag" to "e",
            "diseaseType" to diseaseType ,
            "patientPid" to patientPid  )

        RetorfitTools.getInstance(context)
            .APIgetDecisiveFactorByDiseaseType(mergeGetUrl("riskFactor/getDecisiveFactorByDiseaseType", form))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<GradeInfluencFactorBean2>>(context) {
                public override fun onSuccess(data : BaseData<List<GradeInfluencFactorBean2>>) {
                    // A null list stays null. Otherwise it is copied into a mutable list, matching
                    // the View's MutableList parameter.
                    val dataList: MutableList<GradeInfluencFactorBean2>? = data.data?.toMutableList();
                    view.psAPIgetDecisiveFactorByDiseaseType(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("riskFactor/getDecisiveFactorByDiseaseType",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("riskFactor/getDecisiveFactorByDiseaseType",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("riskFactor/getDecisiveFactorByDiseaseType",isLoading)
                }
            })
    }
}
