/*
 * Loads the PsychologyInfoBean list for one user and passes it to the View. mergeGetUrl merges the
 * user id and device flag with the path "psychologyInfo/getByUserPid". The request then goes
 * through RetorfitTools and the RxHelper transformer, and each BaseObserver callback forwards to
 * one View method tagged with that path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.bean.PsychologyInfoBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetByUserPidPsychologyInfoPersenter (private val context : Context,
                          private val view : GetByUserPidPsychologyInfoContract.View): GetByUserPidPsychologyInfoContract.Data {
    override fun APIgetByUserPidPsychologyInfo(userPid : Long) {
        var form : MutableMap<String, Any> = mutableMapOf(
            "userPid" to userPid,
            "deviceFlag" to "e"  )

        RetorfitTools.getInstance(context)
            .APIgetByUserPidPsychologyInfo(mergeGetUrl("psychologyInfo/getByUserPid", form))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<PsychologyInfoBean>>(context) {
                public override fun onSuccess(data : BaseData<List<PsychologyInfoBean>>) {
                    // The safe call keeps a missing list as null instead of throwing. A present
                    // list is copied into a new mutable list, so the View can change it without
                    // altering the response object, and an empty response yields an empty list.
                    val dataList: MutableList<PsychologyInfoBean>? = data.data?.toMutableList();
                    view.psAPIgetByUserPidPsychologyInfo(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("psychologyInfo/getByUserPid",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("psychologyInfo/getByUserPid",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("psychologyInfo/getByUserPid",isLoading)
                }
            })
    }
}
