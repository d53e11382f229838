/*
 * Fetches a user's target by type and delivers it to a GetUserTargetByTypeContact.View. A map of
 * type, userPid and deviceFlag becomes a URL through mergeGetUrl and is sent with RetorfitTools
 * and RxHelper's transformer. The subscribed BaseObserver forwards success, business failure,
 * failure and progress to the view.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.GradeThreeMonthTarget
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetUserTargetByTypePersenter  (
    private val context: Context,
    private val view: GetUserTargetByTypeContact.View
) : GetUserTargetByTypeContact.Data {
    /**
     * The arguments come in the order type then userPid, whereas the layout request puts its id
     * first, so positional calls must follow this signature.
     */
    override fun APIgetUserTargetByType(type: Int, userPid: Long) {
        val map = mutableMapOf(
            "type" to type,
            "userPid" to userPid,
            "deviceFlag" to "e",


            )
        RetorfitTools.getInstance(context)
            .APIgetUserTargetByType(
                mergeGetUrl(
                    "targetInfo/getUserTargetByType",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<GradeThreeMonthTarget>(context) {
                override fun onSuccess(data: BaseData<GradeThreeMonthTarget>) {
                    // data.data goes to the view unchanged, so the view must handle a null target,
                    // and the error callbacks below carry the endpoint path as their tag.
                    view.psAPIgetUserTargetByType(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("targetInfo/getUserTargetByType", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("targetInfo/getUserTargetByType", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("targetInfo/getUserTargetByType", isLoading)
                }


            })
    }
}
