/*
 * Loads a user's answers to the warning questionnaire with a GET to
 * answer/getAnswersByQuestionnaire. Unlike the aiAtrialFibrillationWarning requests, it goes
 * through RetorfitTools rather than RetorfitToolsMAFA. The response is observed after
 * RxHelper.observableIO2Main is applied, and each BaseObserver callback reports to the View tagged
 * with the endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.Answer
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

// 获取用户在预警问卷中的答案
class GetAnswersByQuestionnairePersenter (private val context: Context, private val view: GetAnswersByQuestionnaireIF.View) : GetAnswersByQuestionnaireIF.Data{
    override fun APIgetAnswersByQuestionnaire(userPid: Long, aiAfWarnPid: Long) {
        // questionnairePid is fixed at 26 for every call, so only userPid and aiAfWarnPid vary
        // between requests.
        val map = mutableMapOf("userPid" to userPid, "questionnairePid" to 26, "aiAfWarnPid" to aiAfWarnPid)

        RetorfitTools.getInstance(context).APIgetAnswersByQuestionnaire(mergeGetUrl("answer/getAnswersByQuestionnaire", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<Any?>(context) {
                override fun onSuccess(data: BaseData<Any?>) {
                    // The body is read as Any? and cast to MutableList<Answer>?. A null body
                    // reaches the view as null.
                    view.psAPIgetAnswersByQuestionnaire(data.data as MutableList<Answer>?)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("answer/getAnswersByQuestionnaire", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("answer/getAnswersByQuestionnaire", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("answer/getAnswersByQuestionnaire", code, msg)
                }
            })
    }

}
