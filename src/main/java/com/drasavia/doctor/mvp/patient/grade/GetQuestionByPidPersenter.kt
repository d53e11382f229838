/*
 * Loads one questionnaire by id and delivers it to a GetQuestionByPidContract.View. A two-entry
 * map of deviceFlag and questionPid is turned into a URL by mergeGetUrl and sent with
 * RetorfitTools through RxHelper's transformer. The BaseObserver callbacks forward success,
 * business errors, failures and progress to the view.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

/**
 * 问卷的详情
 */
class GetQuestionByPidPersenter(
    private val context: Context,
    private val view: GetQuestionByPidContract.View
) : GetQuestionByPidContract.Data {
    override fun APIgetQuestionByPid(questionPid: Int) {
        // The id is an Int here, while every other request in this package takes a Long id, so
        // widening it means changing the contract as well.
        val map = mutableMapOf(
            "deviceFlag" to "e",
            "questionPid" to questionPid,
        )
        RetorfitTools.getInstance(context)
            .APIgetQuestionByPid(
                mergeGetUrl(
                    "questionnaire/getQuestionByPid",
                    map
                )
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<QuestionVo>(context) {
                override fun onSuccess(data: BaseData<QuestionVo>) {
                    // A null body reaches the view unchanged; no default is substituted.
                    view.psAPIgetQuestionByPid(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("questionnaire/getQuestionByPid", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("questionnaire/getQuestionByPid", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("questionnaire/getQuestionByPid", isLoading)
                }


            })
    }
}
