/*
 * Loads the GradeInfoBean entries for a disease type and passes them to the View as a mutable
 * list. mergeGetUrl combines the disease type and device flag with
 * "diseaseGrade/getGradeTypeByType". The call runs through RetorfitTools and the RxHelper
 * transformer, and each BaseObserver callback reports to one View method tagged with that path.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.bean.GradeInfoBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetGradeTypeByTypePersenter (private val context : Context,
                          private val view : GetGradeTypeByTypeContract.View): GetGradeTypeByTypeContract.Data {
    override fun APIgetGradeTypeByType(diseaseType: Int) {
        var form : MutableMap<String, Any> = mutableMapOf(
            "diseaseType" to diseaseType,
            "deviceFlag" to "e"  )

        RetorfitTools.getInstance(context)
            .APIgetGradeTypeByType(mergeGetUrl("diseaseGrade/getGradeTypeByType", form))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<GradeInfoBean>>(context) {
                public override fun onSuccess(data : BaseData<List<GradeInfoBean>>) {
                    // The !! throws if the response has no data, which the non-null View parameter
                    // requires. A present list, even an empty one, is copied into a new mutable
                    // list before delivery.
                    val dataList: MutableList<GradeInfoBean> = data.data!!.toMutableList();
                    view.psAPIgetGradeTypeByType(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("diseaseGrade/getGradeTypeByType",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("diseaseGrade/getGradeTypeByType",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("diseaseGrade/getGradeTypeByType",isLoading)
                }
            })
    }
}
