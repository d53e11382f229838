/*
 * Loads a user's blood fat data and passes it to a GetMyBloodFatContract.View. mergeGetUrl
 * combines the parameters with the baseInfo/getMyBloodFat path for the Retrofit call, which runs
 * through RxHelper's IO-to-main transformer. The observer is typed to MyDataBloodFatBea, so the
 * payload arrives already typed. Each callback forwards to the view, tagged with the path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.bean.MyDataBloodFatBea
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetMyBloodFatPersenter : GetMyBloodFatContract.Data {
    private var context: Context
    private var view: GetMyBloodFatContract.View

    constructor(context: Context,view: GetMyBloodFatContract.View) {
        this@GetMyBloodFatPersenter.context = context
        this@GetMyBloodFatPersenter.view = view
    }

    override fun APIgetMyBloodFat(subType: Int, userPid: Long) {
        // subType comes before userPid in the signature, the reverse of the layout calls, and each
        // value goes under its own key.
        val map = mutableMapOf<String, Any>("deviceFlag" to "e", "userPid" to  userPid, "subType" to  subType)
        RetorfitTools.getInstance(context).APIgetMyBloodFat(mergeGetUrl("baseInfo/getMyBloodFat", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<MyDataBloodFatBea>(context){
                override fun onSuccess(data: BaseData<MyDataBloodFatBea>) {
                    // The payload is passed on as is, so a null data field reaches the view as
                    // null instead of throwing.
                    view.psAPIgetMyBloodFat(data.data)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/getMyBloodFat",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/getMyBloodFat",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/getMyBloodFat",isLoading)
                }
            })
    }
}
