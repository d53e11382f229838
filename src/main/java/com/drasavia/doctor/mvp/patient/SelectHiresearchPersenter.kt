/*
 * Queries a user's Hiresearch heart rate list with a GET to user/selectHiresearch, sending
 * userPid, and reports the outcome to a SelectHiresearchContract.View. The loading indicator is
 * raised in onBefore and cleared in onAfter. A code of 1 delivers the HeartRateBean list. Any
 * other code, a network error or a data error becomes a psShowErrorMsg call with 0 as its first
 * argument.
 */
package com.drasavia.doctor.mvp.patient

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.HeartRateBean
import com.drasavia.doctor.utils.network.CommonCallback2
import com.drasavia.doctor.utils.network.RequestTool
import com.drasavia.doctor.utils.network.Result2

import okhttp3.Call

class SelectHiresearchPersenter(private val context: Context, private val view: SelectHiresearchContract.View) : SelectHiresearchContract.Data {

    override fun selectHiresearch(userPid: Long) {
        val map = HashMap<String, Any>()
        map["userPid"] = userPid
        // The TypeToken fixes the parse target to Result2<List<HeartRateBean>>, which must match
        // the generic argument of CommonCallback2.
        RequestTool.get(false, "user/selectHiresearch", map, context, object : CommonCallback2<List<HeartRateBean>>(object : TypeToken<Result2<List<HeartRateBean>>>() {}.type) {

            override fun onAfter(s: String?, e: Exception?) {
                view.psShowLoading(0, false)
            }

            override fun onBefore(request: BaseRequest<*>) {
                view.psShowLoading(0, true)
            }

            override fun onResult(result: Result2<List<HeartRateBean>>, call: Call, response: okhttp3.Response) {
                // Only code 1 counts as success; the list is passed to the view unchanged, with no
                // filtering or null check here.
                if (result.code == 1) {
                    view.psSelectHiresearch(result.data)
                } else {
                    view.psShowErrorMsg(0, result.msg)
                }
            }

            override fun onError(call: Call, response: okhttp3.Response?, e: Exception?) {
                view.psShowErrorMsg(0, context.getString(R.string.net_error))
            }

            override fun onDataError(call: Call, response: okhttp3.Response?, e: Exception?, msg: String) {
                view.psShowErrorMsg(0, msg)
            }
        })
    }
}
