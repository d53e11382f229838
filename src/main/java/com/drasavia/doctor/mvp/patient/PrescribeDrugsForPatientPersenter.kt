/*
 * Sends a prescription for a patient with RequestTool.post2 and reports the reply to
 * PrescribeDrugsForPatientContract.View. All five arguments go into one map, with the two lists
 * stored as list values. The callback shows loading in onBefore, passes the reply string or an
 * error message to the view, and hides loading in onAfter.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class PrescribeDrugsForPatientPersenter(private val context: Context, private val view: PrescribeDrugsForPatientContract.View) : PrescribeDrugsForPatientContract.Data {


    override fun prescribeDrugsForPatient(advice: String, drugsNameList: List<String>, patientPid: Long, pictureList: List<String>, userPid: Long) {
        val map = HashMap<String, Any>()//创建一个Map对象
        map["advice"] = advice
        map["drugsNameList"] = drugsNameList
        map["patientPid"] = patientPid
        map["pictureList"] = pictureList
        map["userPid"] = userPid
        // Unlike the GET-based presenters this uses post2, and the TypeToken keeps
        // Result2<String?> so the reply parses as a nullable string.
        RequestTool.post2(false, "prescribeDrugs/prescribeDrugsForPatient", map, null, context, object : CommonCallback2<String?>(object : TypeToken<Result2<String?>?>() {}.type) {
            override fun onBefore(request: BaseRequest<out BaseRequest<*>>?) {
                view.psShowLoading(0, true)
            }
            override fun onResult(result: Result2<String?>, call: Call, response: Response) {
                // Only code 1 counts as success; for example code 0 sends result.msg to
                // psShowErrorMsg and psPrescribeDrugsForPatient is not called.
                if (result.code == 1) {
                    view.psPrescribeDrugsForPatient(result.data)
                } else {
                    view.psShowErrorMsg(0, result.msg)
                }
            }

            override fun onDataError(call: Call, response: Response?, e: Exception?, msg: String) {
                view.psShowErrorMsg(0, msg)
            }

            override fun onError(call: Call, response: Response?, e: Exception?) {
                // Network failures show the app's net_error string rather than anything from the
                // response.
                view.psShowErrorMsg(0, context.getString(R.string.net_error))
            }

            override fun onAfter(s: String?, e: Exception?) {
                view.psShowLoading(0, false)
            }
        })
    }
}
