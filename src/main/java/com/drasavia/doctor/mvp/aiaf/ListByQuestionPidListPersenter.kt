/*
 * Fetches questions for a user and gives the QuestionVo list to ListByQuestionPidListIF.View.
 * Whether a pid list was supplied decides two things: which parameters are sent, and which
 * endpoint path selectAPI hands to mergeGetUrl. The request then goes through RetorfitTools and
 * RxHelper.observableIO2Main.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class ListByQuestionPidListPersenter(
    private val context: Context,
    private val view: ListByQuestionPidListIF.View
) : ListByQuestionPidListIF.Data {

    override fun APIlistByQuestionPidList(userPid: Long, questionPidList: LongArray?) {
        val gparams: MutableMap<String, Any> = mutableMapOf()
        gparams["userPid"] = userPid

        // A null or empty array is left out of the map. For example, null or an empty array sends
        // only userPid, while [5, 7] sends userPid and questionPidList.
        if (questionPidList != null && questionPidList.isNotEmpty()) {
            gparams["questionPidList"] = questionPidList
        }

        // flag repeats the test above, so the endpoint chosen by selectAPI always matches whether
        // questionPidList was put into the map.
        val flag = (questionPidList != null && questionPidList.isNotEmpty())

        RetorfitTools.getInstance(context)
            .APIlistByQuestionPidList(mergeGetUrl(selectAPI(flag), gparams))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<QuestionVo>>(context) {
                override fun onSuccess(data: BaseData<List<QuestionVo>>) {
                    // The !! assertion throws if the reply carries no data, so the view only ever
                    // receives a non-null list.
                    view.psAPIlistByQuestionPidList(data.data!!)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    // The tag stays question/listByQuestionPidList even when selectAPI picked
                    // question/getSupplementQuestions.
                    view.psShowErrorMsg("question/listByQuestionPidList", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("question/listByQuestionPidList", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("question/listByQuestionPidList", code, msg)
                }
            })
    }

    // Without question pids the supplement questions endpoint is used instead
    private fun selectAPI(flag: Boolean): String {
        if(flag){
            return "question/listByQuestionPidList"
        }else{
            return "question/getSupplementQuestions"
        }
    }
}
