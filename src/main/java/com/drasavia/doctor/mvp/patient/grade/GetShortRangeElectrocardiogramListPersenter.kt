/*
 * Requests a patient's short-range ECG list and passes it to a
 * GetShortRangeElectrocardiogramListContract.View. Unlike the other requests here, some of its
 * parameters are optional: size, startTime and endTime are added only when set. The finished map
 * then goes through mergeGetUrl, RetorfitTools and RxHelper's transformer, and the BaseObserver
 * callbacks forward the results to the view.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import android.text.TextUtils
import com.drasavia.doctor.bean.TwentyFourECGBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetShortRangeElectrocardiogramListPersenter(
    private val context: Context,
    private val view: GetShortRangeElectrocardiogramListContract.View
) : GetShortRangeElectrocardiogramListContract.Data {
    /**
     * The defaults declared in the contract apply here as well, so callers may leave out the last
     * three arguments.
     */
    override fun APIshortRangeElectrocardiogramList(patientPid: Long, startTime: String, endTime: String,size: Int) {
        val map =   mutableMapOf(
            "deviceFlag" to "e",
            "patientPid" to patientPid,
        )
        // -1 is the contract's default and means no size is sent. For example, a patientPid with
        // size 10 and empty times produces a map of deviceFlag, patientPid and size only.
        if (size!=-1)
         map["size"]= size
        // An empty time bound is left out of the map rather than sent as a blank value, and each
        // bound is checked on its own.
        if (!TextUtils.isEmpty(startTime))
            map["startTime"]= startTime
        if (!TextUtils.isEmpty(endTime))
            map["endTime"]= endTime

        RetorfitTools.getInstance(context)
            .APIshortRangeElectrocardiogramList(
                mergeGetUrl(
                    "mafa/shortRangeElectrocardiogramList",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<TwentyFourECGBean>>(context) {
                override fun onSuccess(data: BaseData<List<TwentyFourECGBean>>) {
                    view.psAPIshortRangeElectrocardiogramList(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("mafa/shortRangeElectrocardiogramList", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("mafa/shortRangeElectrocardiogramList", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("mafa/shortRangeElectrocardiogramList", isLoading)
                }


            })
    }
}
