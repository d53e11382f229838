/*
 * Loads blood pressure records for a patient from event/bloodPressureList and passes them to the
 * view. patientPid and size go into a HashMap handed to RequestTool.get, and a CommonCallback2
 * typed through a TypeToken parses the reply as Result2<List<BloodPressureBean>>. Loading is
 * switched on in onBefore and off in onAfter, and every view call carries tag 0.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.BloodPressureBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class BloodPressurePersenter(
    private val context: Context,
    private val view: BloodPressureContract.View
) : BloodPressureContract.Data {
    override fun bloodPressure(patientPid: Long, size: Int) {
        val map = HashMap<String, Any>()
        map["patientPid"] = patientPid
        map["size"] = size
        RequestTool.get(
            false,
            "event/bloodPressureList",
            map,
            context,
            object : CommonCallback2<List<BloodPressureBean>>(object :
                TypeToken<Result2<List<BloodPressureBean>>>() {}.type) {
                override fun onBefore(request: BaseRequest<*>) {
                    view.psShowLoading(0, true)
                }

                override fun onResult(
                    result: Result2<List<BloodPressureBean>>,
                    call: Call,
                    response: Response
                ) {
                    // Code 1 hands result.data to psBloodPressure; every other code routes
                    // result.msg to psShowErrorMsg.
                    if (result.code == 1) {
                        view.psBloodPressure(result.data)
                    } else {
                        view.psShowErrorMsg(0, result.msg)
                    }
                }

                // Network errors use the net_error string; response and e are not read.
                override fun onError(call: Call, response: Response?, e: Exception?) {
                    view.psShowErrorMsg(0, context.getString(R.string.net_error))
                }

                override fun onDataError(
                    call: Call,
                    response: Response?,
                    e: Exception?,
                    msg: String
                ) {
                    // Data errors forward the callback's msg unchanged.
                    view.psShowErrorMsg(0, msg)
                }

                override fun onAfter(s: String?, e: Exception?) {
                    // Clears the loading state set in onBefore.
                    view.psShowLoading(0, false)
                }
            })
    }

}
