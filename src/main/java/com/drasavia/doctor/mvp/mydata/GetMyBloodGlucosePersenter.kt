/*
 * Loads a user's blood glucose data and passes it to a GetMyBloodGlucoseContract.View. mergeGetUrl
 * combines the parameters with the baseInfo/getMyBloodGlucose path for the Retrofit call, which
 * runs through RxHelper's IO-to-main transformer. Because the observer is typed to
 * MyDataBloodGlucoseBean, no cast is needed. Each callback forwards to the view, tagged with that
 * path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.bean.MyDataBloodGlucoseBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetMyBloodGlucosePersenter : GetMyBloodGlucoseContract.Data {
    private var context: Context
    private var view: GetMyBloodGlucoseContract.View

    constructor(context: Context,view: GetMyBloodGlucoseContract.View) {
        this@GetMyBloodGlucosePersenter.context = context
        this@GetMyBloodGlucosePersenter.view = view
    }

    override fun APIgetMyBloodGlucose(subType: Int, userPid: Long) {
        // deviceFlag is always "e", and the caller supplies only userPid and subType.
        val map = mutableMapOf<String, Any>("deviceFlag" to "e", "userPid" to  userPid, "subType" to  subType)
        RetorfitTools.getInstance(context).APIgetMyBloodGlucose(mergeGetUrl("baseInfo/getMyBloodGlucose", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<MyDataBloodGlucoseBean>(context){
                override fun onSuccess(data: BaseData<MyDataBloodGlucoseBean>) {
                    // A null data field is forwarded as null, so the view has to handle a missing
                    // result.
                    view.psAPIgetMyBloodGlucose(data.data)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/getMyBloodGlucose",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/getMyBloodGlucose",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/getMyBloodGlucose",isLoading)
                }
            })
    }
}
