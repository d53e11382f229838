/*
 * Loads a user's blood pressure data and passes it to a GetMyBloodPressureDataContract.View.
 * mergeGetUrl combines the parameters with the baseInfo/getMyBloodPressureData path for the
 * Retrofit call, which runs through RxHelper's IO-to-main transformer. The observer is typed to
 * MyDataBloodPressureBean, so the payload needs no cast. Each callback forwards to the view,
 * tagged with that path for loading, error and result events.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.bean.MyDataBloodPressureBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetMyBloodPressureDataPersenter : GetMyBloodPressureDataContract.Data {
    private var context: Context
    private var view: GetMyBloodPressureDataContract.View

    constructor(context: Context,view: GetMyBloodPressureDataContract.View) {
        this@GetMyBloodPressureDataPersenter.context = context
        this@GetMyBloodPressureDataPersenter.view = view
    }

    override fun APIgetMyBloodPressureData(subType: Int, userPid: Long) {
        // This builds the same three parameters as the other baseInfo requests: deviceFlag "e",
        // userPid and subType.
        val map = mutableMapOf<String, Any>("deviceFlag" to "e", "userPid" to  userPid, "subType" to  subType)
        RetorfitTools.getInstance(context).APIgetMyBloodPressureData(mergeGetUrl("baseInfo/getMyBloodPressureData", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<MyDataBloodPressureBean>(context){
                override fun onSuccess(data: BaseData<MyDataBloodPressureBean>) {
                    // A null data field reaches the view as null instead of throwing.
                    view.psAPIgetMyBloodPressureData(data.data)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/getMyBloodPressureData",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/getMyBloodPressureData",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/getMyBloodPressureData",isLoading)
                }
            })
    }
}
