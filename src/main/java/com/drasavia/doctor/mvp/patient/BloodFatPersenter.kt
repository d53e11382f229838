/*
 * Loads a patient's blood fat records from event/bloodFatList and feeds them to the view. The
 * request map holds patientPid and size, the callback is built with a TypeToken for
 * Result2<List<BloodFatBean>>, and its hooks switch loading on and off while reporting either the
 * list or an error message, all under tag 0.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.BloodFatBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class BloodFatPersenter(private val context: Context, private val view: BloodFatContract.View) :
    BloodFatContract.Data {
    override fun bloodFatList(patientPid: Long, size: Int) {
        val map = HashMap<String, Any>()
        map["patientPid"] = patientPid
        map["size"] = size
        RequestTool.get(
            false,
            "event/bloodFatList",
            map,
            context,
            object : CommonCallback2<List<BloodFatBean>>(object :
                TypeToken<Result2<List<BloodFatBean>>>() {}.type) {
                override fun onBefore(request: BaseRequest<*>) {
                    view.psShowLoading(0, true)
                }

                override fun onResult(
                    result: Result2<List<BloodFatBean>>,
                    call: Call,
                    response: Response
                ) {
                    // A result code of 1 delivers result.data; any other value, such as 0, shows
                    // result.msg and psBloodFatList is not called.
                    if (result.code == 1) {
                        view.psBloodFatList(result.data)
                    } else {
                        view.psShowErrorMsg(0, result.msg)
                    }
                }

                // Transport errors ignore e and show the localized net_error resource.
                override fun onError(call: Call, response: Response?, e: Exception?) {
                    view.psShowErrorMsg(0, context.getString(R.string.net_error))
                }

                override fun onDataError(
                    call: Call,
                    response: Response?,
                    e: Exception?,
                    msg: String
                ) {
                    // Parsing or data problems show the msg the callback passes in.
                    view.psShowErrorMsg(0, msg)
                }

                override fun onAfter(s: String?, e: Exception?) {
                    view.psShowLoading(0, false)
                }
            })
    }

}
