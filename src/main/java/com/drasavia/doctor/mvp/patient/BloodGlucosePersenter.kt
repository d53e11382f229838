/*
 * Retrieves a patient's blood glucose readings from event/bloodGlucoseList, sending patientPid and
 * size in the request map. CommonCallback2 is given a TypeToken so replies parse as
 * Result2<List<BloodGlucoseBean>>; onBefore and onAfter toggle the loading state, and the
 * remaining hooks send either the list or an error text to the view, always with tag 0.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.BloodGlucoseBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class BloodGlucosePersenter(
    private val context: Context,
    private val view: BloodGlucoseContract.View
) : BloodGlucoseContract.Data {
    override fun bloodGlucose(patientPid: Long, size: Int) {
        val map = HashMap<String, Any>()
        map["patientPid"] = patientPid
        map["size"] = size
        RequestTool.get(
            false,
            "event/bloodGlucoseList",
            map,
            context,
            object : CommonCallback2<List<BloodGlucoseBean>>(object :
                TypeToken<Result2<List<BloodGlucoseBean>>>() {}.type) {
                // Tag 0 is the only request id this presenter passes, so its loading and error
                // calls cannot be told apart by tag.
                override fun onBefore(request: BaseRequest<*>) {
                    view.psShowLoading(0, true)
                }

                override fun onResult(
                    result: Result2<List<BloodGlucoseBean>>,
                    call: Call,
                    response: Response
                ) {

                    // Success requires code exactly 1; otherwise result.msg is shown.
                    if (result.code == 1) {
                        view.psBloodGlucose(result.data)
                    } else {
                        view.psShowErrorMsg(0, result.msg)
                    }
                }

                // A failed call shows net_error regardless of the exception or response.
                override fun onError(call: Call, response: Response?, e: Exception?) {
                    view.psShowErrorMsg(0, context.getString(R.string.net_error))
                }

                override fun onDataError(
                    call: Call,
                    response: Response?,
                    e: Exception?,
                    msg: String
                ) {
                    view.psShowErrorMsg(0, msg)
                }

                override fun onAfter(s: String?, e: Exception?) {
                    view.psShowLoading(0, false)
                }
            })
    }
}
