/*
 * Loads a patient's mafa/sleepSnoringList records and delivers them to a SleepSnoringContract
 * view. APIsleepSnoringList puts patientPid, size and a fixed deviceFlag into a map and merges it
 * into a GET path with mergeGetUrl. It runs the request through RxHelper's IO-to-main transformer
 * and forwards each BaseObserver callback to a view method tagged with the endpoint path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.SleepSnoringBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class SleepSnoringPersenter(private val context: Context,private val view:SleepSnoringContract.View):SleepSnoringContract.Data {

    override fun APIsleepSnoringList(patientPid: Long,size:Int) {
        val params = mutableMapOf<String, Any>()
        params["patientPid"] = patientPid
        // size is passed on unchecked, so zero or negative values reach the request as given.
        params["size"] = size
        params["deviceFlag"] = "e"

        RetorfitTools.getInstance(context)
            .APIsleepSnoringList(mergeGetUrl("mafa/sleepSnoringList",params))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object: BaseObserver<Any>(context){
                override fun onSuccess(data: BaseData<Any>) {
                    // This is an unchecked cast from Any: only the list type is verified, not that
                    // its elements are SleepSnoringBean.
                    view.psAPIsleepSnoringList(data.data as MutableList<SleepSnoringBean>)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/sleepSnoringList",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/sleepSnoringList",errorMsg)
                }
                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/sleepSnoringList",isLoading)

                }
            })
    }
}
