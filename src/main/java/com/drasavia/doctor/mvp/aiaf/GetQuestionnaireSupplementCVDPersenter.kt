/*
 * Fetches a questionnaire's supplement questions for one user and hands the QuestionVo list to a
 * GetQuestionnaireSupplementCVDIF.View. Both pids go into a map, which is passed to mergeGetUrl
 * along with the endpoint path. The request goes through RetorfitTools and
 * RxHelper.observableIO2Main, and each BaseObserver callback calls the matching view method.
 */
package com.drasavia.doctor.mvp.aiaf

import android.content.Context

import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RxHelper
import com.drasavia.doctor.utils.net.mergeGetUrl

class GetQuestionnaireSupplementCVDPersenter(
    private val context: Context,
    private val view: GetQuestionnaireSupplementCVDIF.View
) : GetQuestionnaireSupplementCVDIF.Data {

    override fun APIgetQuestionnaireSupplementQuestions(userPid: Long, questionnairePid: Long) {
        // mutableMapOf keeps insertion order, so userPid comes before questionnairePid in the map
        // that mergeGetUrl receives.
        val gparams: MutableMap<String, Any> = mutableMapOf()
        gparams["userPid"] = userPid
        gparams["questionnairePid"] = questionnairePid
        RetorfitTools.getInstance(context)
            .APIgetQuestionnaireSupplementQuestions(mergeGetUrl("question/getQuestionnaireSupplementQuestions", gparams))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<QuestionVo>>(context) {
                override fun onSuccess(data: BaseData<List<QuestionVo>>) {
                    // data.data goes to the view without a non-null assertion, unlike presenters
                    // here that apply !!.
                    view.psAPIgetQuestionnaireSupplementQuestions(data.data)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    // Every view call carries the endpoint path as a tag, so a view that serves
                    // several requests can tell which one failed or is loading.
                    view.psShowErrorMsg("question/getQuestionnaireSupplementQuestions", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("question/getQuestionnaireSupplementQuestions", isLoading)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("question/getQuestionnaireSupplementQuestions", code, msg)
                }
            })
    }
}
