/*
 * Submits a questionnaire's answer list with its ids and reports the outcome to a
 * SaveOtherAnswersContract view. savaAnswersOthers fills a body map and calls APIsaveOtherAnswers
 * through RxHelper's IO-to-main transformer. It forwards each BaseObserver callback to a view
 * method, and on success it hands back the same answerList the caller passed in.
 */
package com.drasavia.doctor.mvp.patient.grade

import android.content.Context
import com.drasavia.doctor.bean.AnswerBean2
import com.drasavia.doctor.bean.SaveAnswersResultBean
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper

class SaveOtherAnswersPersenter(
    private val context: Context,
    val view: SaveOtherAnswersContract.View
): SaveOtherAnswersContract.Data {

    override fun savaAnswersOthers(
        answerList: MutableList<AnswerBean2>,
        questionnairePid: Long,
        userPid: Long,
        aiAfWarnPid: Long,
        type: Int
    ) {
        val params = mutableMapOf<String, Any>()
        params["deviceFlag"] = "e"
        params["answerList"] = answerList
        params["questionnairePid"] = questionnairePid
        params["userPid"] = userPid
        params["type"] = type
        // Only positive ids are sent: the -1 default, zero or any negative value leaves the
        // aiAfWarnPid key out of the body.
        if(aiAfWarnPid>0){
            params["aiAfWarnPid"] = aiAfWarnPid
        }
        RetorfitTools.getInstance(context)
            .APIsaveOtherAnswers(params)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<SaveAnswersResultBean>(context) {
                override fun onSuccess(data: BaseData<SaveAnswersResultBean>) {
                    view.psSavaAnswersOthers(data.data, answerList)
                }
                override fun onBusinessFailure(code: String, msg: String) {
                    // Error and loading callbacks are tagged "answer/saveAnswers", so a view
                    // matching on the tag must check for that string.
                    view.psBusinessError("answer/saveAnswers", code, msg)
                }
                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("answer/saveAnswers", errorMsg)
                }
                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("answer/saveAnswers", isLoading)
                }
            })
    }
}
