/*
 * Loads a user's height and weight data and passes it to a GetMyHeightWeightContract.View.
 * mergeGetUrl combines the parameters with the baseInfo/getMyHeightWeight path for the Retrofit
 * call, which runs through RxHelper's IO-to-main transformer. The observer is typed to
 * MyDataWeightBean, so no cast is needed. Each callback forwards to the view, tagged with the same
 * path.
 */
package com.drasavia.doctor.mvp.mydata

import android.content.Context

import com.drasavia.doctor.bean.MyDataWeightBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class GetMyHeightWeightPersenter : GetMyHeightWeightContract.Data {
    private var context: Context
    private var view: GetMyHeightWeightContract.View

    constructor(context: Context,view: GetMyHeightWeightContract.View) {
        this@GetMyHeightWeightPersenter.context = context
        this@GetMyHeightWeightPersenter.view = view
    }

    override fun APIgetMyHeightWeight(subType: Int, userPid: Long) {
        // deviceFlag is always "e", and userPid and subType come straight from the caller.
        val map = mutableMapOf<String, Any>("deviceFlag" to "e", "userPid" to  userPid, "subType" to  subType)
        RetorfitTools.getInstance(context).APIgetMyHeightWeight(mergeGetUrl("baseInfo/getMyHeightWeight", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<MyDataWeightBean>(context){
                override fun onSuccess(data: BaseData<MyDataWeightBean>) {
                    // A null data field is forwarded as null, so the view has to handle a missing
                    // result.
                    view.psAPIgetMyHeightWeight(data.data)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("baseInfo/getMyHeightWeight",code,msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("baseInfo/getMyHeightWeight",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("baseInfo/getMyHeightWeight",isLoading)
                }
            })
    }
}
