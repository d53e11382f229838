/*
 * Sends an advice text for a patient and passes the result to the View. The method builds a form
 * map, hands it to RetorfitTools, applies the RxHelper transformer and subscribes. Success,
 * business failure, other failure and loading changes each go to their own View method, tagged
 * "meddleAdvice/addMeddleAdvice".
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class AddMeddleAdvicePersenter (private val context : Context,
                          private val view : AddMeddleAdviceContract.View): AddMeddleAdviceContract.Data {
    override fun APIaddMeddleAdvice(advice: String, diseaseType: Int, patientPid: Long, userPid: Long) {
        var form : MutableMap<String, Any> = mutableMapOf(
            "deviceFlag" to "e",
            "advice" to advice,
            "diseaseType" to diseaseType,
            "patientPid" to patientPid,
            "userPid" to userPid  )

        RetorfitTools.getInstance(context)
            .APIaddMeddleAdvice(form)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                public override fun onSuccess(data : BaseData<String>) {
                    // Unlike the grade-report presenter, this one does not force the data to be
                    // non-null. A response with no data therefore reaches the View as null, which
                    // its String? parameter allows.
                    val dataList: String? = data.data;
                    view.psAPIaddMeddleAdvice(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("meddleAdvice/addMeddleAdvice",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("meddleAdvice/addMeddleAdvice",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("meddleAdvice/addMeddleAdvice",isLoading)
                }
            })
    }
}
