/*
 * Fetches a patient's BMI history through RequestTool.get and reports to the view via
 * CommonCallback2 hooks: onBefore shows loading, onAfter hides it, and the result or error hooks
 * deliver either the list or a message, each view call tagged with 0.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.BMIBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class BMIPersenter(private val context: Context, private val view: BMIContract.View) :BMIContract.Data {
    override fun bmiList(patientPid: Long, size: Int) {
        val map = HashMap<String,Any>()
        map["patientPid"] = patientPid
        map["size"] = size

        // The anonymous TypeToken subclass keeps the full generic type Result2<List<BMIBean>> past
        // erasure so the callback can parse the reply into it.
        RequestTool.get(false,"event/getBmiList",map,context,object :CommonCallback2<List<BMIBean>>(object :
            TypeToken<Result2<List<BMIBean>>>(){}.type){
            override fun onBefore(request: BaseRequest<*>) {
                view.psShowLoading(0, true)
            }

            override fun onResult(
                result: Result2<List<BMIBean>>,
                call: Call,
                response: Response
            ) {
                // Only code 1 counts as success; any other code shows the server's msg instead of
                // the list.
                if (result.code == 1){
                    view.psBMIList(result.data)
                }else{
                    view.psShowErrorMsg(0, result.msg)
                }
            }

            // Network failures show the fixed net_error string, not the exception text.
            override fun onError(call: Call, response: Response?, e: Exception?) {
                view.psShowErrorMsg(0, context.getString(R.string.net_error))
            }

            override fun onDataError(call: Call, response: Response?, e: Exception?, msg: String) {
                view.psShowErrorMsg(0, msg)
            }

            override fun onAfter(s: String?, e: Exception?) {
                view.psShowLoading(0, false)
            }
        } )
    }

}
