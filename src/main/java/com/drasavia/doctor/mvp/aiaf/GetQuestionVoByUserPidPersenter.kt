/*
 * Fetches a questionnaire for a user with a GET to questionnaire/getQuestionVoByUserPid through
 * RetorfitTools and returns the QuestionVo to the View. The stream passes through
 * RxHelper.observableIO2Main. The BaseObserver forwards the body, possibly null, on success, and
 * it tags error, loading and business-failure reports with the endpoint path.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

// 根据userPid获取问卷，注意，用的是e接口
class GetQuestionVoByUserPidPersenter (private val context: Context, private val view: GetQuestionVoByUserPidIF.View) : GetQuestionVoByUserPidIF.Data{
    /**
     * questionPid comes first in the parameters and is sent under the key questionPid, not
     * questionnairePid as in answer/getAnswersByQuestionnaire.
     */
    override fun APIgetQuestionVoByUserPid(questionPid: Long, userPid: Long) {
        // deviceFlag is always sent as "e" alongside the two ids, so callers cannot choose another
        // flag through this method.
        val map = mutableMapOf("deviceFlag" to "e", "userPid" to userPid, "questionPid" to questionPid)

        RetorfitTools.getInstance(context).APIgetQuestionVoByUserPid(mergeGetUrl("questionnaire/getQuestionVoByUserPid", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<QuestionVo?>(context) {
                override fun onSuccess(data: BaseData<QuestionVo?>) {
                    view.psAPIgetQuestionVoByUserPid(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("questionnaire/getQuestionVoByUserPid", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("questionnaire/getQuestionVoByUserPid", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("questionnaire/getQuestionVoByUserPid", code, msg)
                }
            })
    }

}
