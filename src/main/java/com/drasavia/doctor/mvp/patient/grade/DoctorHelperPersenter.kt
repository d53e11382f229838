/*
 * Fetches a DocSassistantBean for a patient and disease type and hands it to the View. The form is
 * not passed to the API call directly. Instead, mergeGetUrl combines it with the path
 * "riskFactor/doctorHelper", and its result is what the RetorfitTools call receives after going
 * through the RxHelper transformer. The observer callbacks then route success, business failure,
 * other failure and loading state to the View under that same path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class DoctorHelperPersenter(private val context: Context, private val view: DoctorHelperContract.View) :
    DoctorHelperContract.Data {
    override fun APIdoctorHelper(diseaseType: Int, patientPid: Long) {
        val form: MutableMap<String, Any> =
            mutableMapOf(
                "deviceFlag" to "e",
                "diseaseType" to diseaseType,
                "patientPid" to patientPid
            )

        RetorfitTools.getInstance(context)
            .APIdoctorHelper(mergeGetUrl("riskFactor/doctorHelper", form))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<DocSassistantBean>(context) {
                override fun onSuccess(data: BaseData<DocSassistantBean>) {
                    // The !! throws when the response has no data, so the View is only ever called
                    // with a real bean.
                    val dataList: DocSassistantBean = data.data!!;
                    view.psAPIdoctorHelper(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("riskFactor/doctorHelper", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("riskFactor/doctorHelper", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("riskFactor/doctorHelper", isLoading)
                }
            })
    }
}
