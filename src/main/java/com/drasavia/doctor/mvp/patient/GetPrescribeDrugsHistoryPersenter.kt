/*
 * Loads one page of a patient's prescription history with RequestTool.get and reports it to
 * GetPrescribeDrugsHistoryContract.View. The three arguments become query parameters. The callback
 * shows loading in onBefore, passes the parsed page or an error message, and hides loading in
 * onAfter. Network errors show the net_error string, while data errors and result codes other than
 * 1 show the message that came with them.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.PrescribeDrugsHistoryBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class GetPrescribeDrugsHistoryPersenter(private val context: Context, private val view: GetPrescribeDrugsHistoryContract.View) : GetPrescribeDrugsHistoryContract.Data {

    /**
     * pageNum and pageSize are sent unchanged with no range check here, so callers must pass
     * values the endpoint accepts.
     */
    override fun getPrescribeDrugsHistory(pageNum: Int, pageSize: Int, patientPid: Long) {
        val map = HashMap<String, Any>()//创建一个Map对象
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["patientPid"] = patientPid
        RequestTool.get(false, "prescribeDrugs/getPrescribeDrugsHistory", map, context, object : CommonCallback2<PrescribeDrugsHistoryBean?>(object : TypeToken<Result2<PrescribeDrugsHistoryBean?>?>() {}.type) {
            //object监听使用冒号，不是等号
            override fun onBefore(request: BaseRequest<*>) {
                view.psShowLoading(0, true)
            }

            // Example: a result with code 1 and null data still reaches
            // psGetPrescribeDrugsHistory, as null, since the view takes a nullable page.
            override fun onResult(result: Result2<PrescribeDrugsHistoryBean?>, call: Call, response: Response) {
                if (result.code == 1) {
                    view.psGetPrescribeDrugsHistory(result.data)
                } else {
                    view.psShowErrorMsg(0,result.msg)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                view.psShowErrorMsg(0,context.getString(R.string.net_error))
            }

            override fun onDataError(call: Call?, response: Response?, e: Exception?, msg: String) {
                view.psShowErrorMsg(0,msg)
            }

            override fun onAfter(s: String?, e: Exception?) {
                view.psShowLoading(0, false)
            }
        })
    }
}
