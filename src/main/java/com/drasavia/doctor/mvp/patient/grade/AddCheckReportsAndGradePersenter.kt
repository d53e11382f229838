/*
 * Submits a patient's check-report pictures and grade, then reports the outcome to a View. The
 * single method packs its arguments into a map and passes it to the shared RetorfitTools instance.
 * It then applies the RxHelper transformer and subscribes a BaseObserver whose callbacks each
 * forward to one View method, tagged with "testReport/addCheckReportsAndGrade".
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context

import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class AddCheckReportsAndGradePersenter (private val context : Context,
                          private val view : AddCheckReportsAndGradeContract.View): AddCheckReportsAndGradeContract.Data {
    override fun APIaddCheckReportsAndGrade(
        diseaseGradePid: Long,
        patientPid: Long,
        picturePaths: List<String>,
        prematureBeatType: Int,
        reportType: Int,
        userPid: Long) {

        // The map keys must match the field names the request expects. picturePaths is stored as
        // the List itself, and deviceFlag carries the same fixed value as in every other presenter
        // in this package.
        var form : MutableMap<String, Any> = mutableMapOf(
            "deviceFlag" to "e",
            "diseaseGradePid" to diseaseGradePid,
            "patientPid" to patientPid,
            "picturePaths" to picturePaths,
            "reportType" to reportType,
            "prematureBeatType" to prematureBeatType,
            "userPid" to userPid  )

        RetorfitTools.getInstance(context)
            .APIaddCheckReportsAndGrade(form)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                public override fun onSuccess(data : BaseData<String>) {
                    // The !! throws if the response carries no data, so
                    // psAPIaddCheckReportsAndGrade is only called with a non-null string.
                    val dataList: String = data.data!!;
                    view.psAPIaddCheckReportsAndGrade(dataList)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("testReport/addCheckReportsAndGrade",code,msg)
                }

                override fun onFailure(e: Throwable,errorMsg: String) {
                    view.psShowErrorMsg("testReport/addCheckReportsAndGrade",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("testReport/addCheckReportsAndGrade",isLoading)
                }
            })
    }
}
