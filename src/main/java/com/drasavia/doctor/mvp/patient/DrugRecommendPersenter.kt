/*
 * Requests drug recommendations for one patient and reports the outcome to a
 * DrugRecommendContract.View. The single method puts the patient id into a query map and passes it
 * to RequestTool.get with a callback. That callback drives the view: it turns loading on in
 * onBefore, then passes either the parsed data or an error message, and turns loading off in
 * onAfter.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.DrugCommendBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class DrugRecommendPersenter(private val context: Context, private val view: DrugRecommendContract.View) : DrugRecommendContract.Data {

    override fun drugRecommendByPatientPid(userPid: Long) {
        val map = HashMap<String, Any>()//创建一个Map对象
        map["userPid"] = userPid
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the reply can
        // be parsed as Result2<DrugCommendBean> instead of losing DrugCommendBean to erasure.
        RequestTool.get(false, "event/drugRecommendByPatientPid", map, context, object : CommonCallback2<DrugCommendBean>(object : TypeToken<Result2<DrugCommendBean>>() {}.type) {
            override fun onBefore(request: BaseRequest<*>) {
                view.psShowLoading(0, true)
            }

            override fun onResult(result: Result2<DrugCommendBean>, call: Call, response: Response) {
                // Only code 1 passes the data on; any other code shows the server's msg instead.
                if (result.code == 1) {
                    view.psDrugRecommendByPatientPid(result.data)
                } else {
                    view.psShowErrorMsg(0, result.msg)
                }
            }

            override fun onError(call: Call, response: Response?, e: Exception?) {
                view.psShowErrorMsg(0, context.getString(R.string.net_error))
            }

            override fun onDataError(call: Call, response: Response?, e: Exception?, msg: String) {
                view.psShowErrorMsg(0, msg)
            }

            override fun onAfter(s: String?, e: Exception?) {
                view.psShowLoading(0, false)
            }
        })
    }
}
