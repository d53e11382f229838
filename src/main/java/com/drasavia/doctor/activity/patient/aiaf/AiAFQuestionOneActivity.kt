/*
 * Shows one questionnaire question for a patient and submits the chosen answer. goIntent passes
 * three ids as extras. initialization builds the four question views, reads the ids and asks the
 * question presenter for the question. psAPIgetQuestionVoByUserPid then hands the question to
 * switchQuestion, which mounts one view and records it in mAiQuestionFather. An answer comes from
 * the single-choice listener, the time listener, or the OK button reading mAiQuestionFather.
 * uoLoadAnswer sends it through the save presenter, and psSavaAnswersOthers closes the screen.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.aiaf.question.AiQuestionFather
import com.drasavia.doctor.activity.patient.aiaf.question.FillView
import com.drasavia.doctor.activity.patient.aiaf.question.MultiChooseView
import com.drasavia.doctor.activity.patient.aiaf.question.SingleChooseView
import com.drasavia.doctor.activity.patient.aiaf.question.TimeView
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.AnswerBean2
import com.drasavia.doctor.bean.QuestionAnswerBean
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.bean.SaveAnswersResultBean
import com.drasavia.doctor.mvp.aiaf.GetQuestionVoByUserPidIF
import com.drasavia.doctor.mvp.aiaf.GetQuestionVoByUserPidPersenter
import com.drasavia.doctor.mvp.patient.grade.SaveOtherAnswersContract
import com.drasavia.doctor.mvp.patient.grade.SaveOtherAnswersPersenter
import com.drasavia.doctor.utils.OnSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.help.GsonUtils
import com.drasavia.doctor.utils.net.Jlog
import kotlinx.android.synthetic.main.activity_aiaf_questionnaire.*

/**
 * AI房颤问卷
 */
class AiAFQuestionOneActivity : BaseActivity() ,OnSingleClickListener, GetQuestionVoByUserPidIF.View,SaveOtherAnswersContract.View{
    private var mPatientId = 0L//患者ID
    private var mAiAfWarnPid = 0L// 上一个页面的aiAfWarnPid
    private var mQuestionPid = 0L//题目PID
    // Set only by switchQuestion. While it is null, tapping tv_ok submits nothing.
    private var mAiQuestionFather: AiQuestionFather? = null

    // Both presenters report back through this Activity's ps* overrides below.
    private val mGetQuestionVoByUserPidPersenter = GetQuestionVoByUserPidPersenter(this, this)
    private val mSaveOtherAnswersPersenter = SaveOtherAnswersPersenter(this, this)

    // Created in initialization. bindEvent dereferences these views, so initialization must run
    // before it.
    private lateinit var mSingleChooseView: SingleChooseView
    private lateinit var mMultiChooseView: MultiChooseView
    private lateinit var mFillView: FillView
    private lateinit var mTimeView: TimeView
    private val mXFormatTimeUtil = XFormatTimeUtil()

    companion object{
        // These extra keys must match the ones read in initialization, or the values arrive as 0.
        fun goIntent(context: Context, patientId: Long,aiAfWarnPid:Long,questionPid:Long){
            val intent = Intent(context, AiAFQuestionOneActivity::class.java)
            intent.putExtra("aiAfWarnPid", aiAfWarnPid)
            intent.putExtra("questionPid", questionPid)
            intent.putExtra("patientId",patientId)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_questionnaire)
    }

    override fun initialization() {
        mSingleChooseView = SingleChooseView(this@AiAFQuestionOneActivity)
        mMultiChooseView = MultiChooseView(this@AiAFQuestionOneActivity)
        mFillView = FillView(this@AiAFQuestionOneActivity)
        mTimeView = TimeView(this@AiAFQuestionOneActivity)
        // A missing extra reads as 0L. With a question id of 0, getQuestion still sends a request.
        mPatientId = intent.getLongExtra("patientId", 0L)
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid", 0L)//房颤
        mQuestionPid = intent.getLongExtra("questionPid", 0L)
        getQuestion(mQuestionPid)
    }

    override fun bindEvent() {
        iv_back.setOnClickListener(this)
        tv_ok.setOnClickListener(this)

        // A single-choice question submits as soon as an option is clicked. This is why
        // switchQuestion hides tv_ok for that case.
        mSingleChooseView.setListener(object :SingleChooseView.OnSingleChooseListener{
            override fun singleClick() {
                uoLoadAnswer(mSingleChooseView.getAnswerData())
            }
        })
        // The time view pushes its own answer to be submitted. changeDrug is ignored here.
        mTimeView.setListener(object :TimeView.OnTimeChooseListener{
            override fun timeData(data: AnswerBean) {
                uoLoadAnswer(data)
            }
            override fun changeDrug() {
            }
        })
    }

    override fun doMoreInOnCreate() {
    }

    override fun onSingleClick(v: View) {
        when(v){
            iv_back ->{
                finish()
            }
            tv_ok ->{
                // Nothing is submitted if no view is mounted or the view returns no answer.
                mAiQuestionFather?.getAnswerData()?.let {
                    uoLoadAnswer(it)
                }
            }
        }
    }

    private fun getQuestion(questionPid: Long){
        // With -1 no request is made, so the container stays empty.
        if(questionPid != -1L){
            mGetQuestionVoByUserPidPersenter.APIgetQuestionVoByUserPid(questionPid,mPatientId)
        }
    }

    private fun switchQuestion(data : QuestionVo){
        // The four views are reused. Each must be detached before it is added again, because
        // Android throws IllegalStateException for a child that already has a parent.
        fl.removeAllViews()
        // The view type is chosen by the question's pid. Any pid not listed leaves the container
        // empty and mAiQuestionFather unchanged.
        when(data.pid){
            136L ->{
                mAiQuestionFather = mSingleChooseView
                fl.addView(mSingleChooseView)
                mSingleChooseView.setData(data)
                tv_ok.visibility = View.GONE
            }
            141L ->{
                mAiQuestionFather = mMultiChooseView
                fl.addView(mMultiChooseView)
                mMultiChooseView.setData(0,data)
                tv_ok.visibility = View.VISIBLE
            }
            135L ->{
                mAiQuestionFather = mMultiChooseView
                fl.addView(mMultiChooseView)
                mMultiChooseView.setData(0,data)
                tv_ok.visibility = View.VISIBLE
            }
            138L ->{
                mAiQuestionFather = mMultiChooseView
                fl.addView(mMultiChooseView)
                mMultiChooseView.setData(1,data)
                tv_ok.visibility = View.VISIBLE
            }
            140L ->{
                mAiQuestionFather = mFillView
                fl.addView(mFillView)
                mFillView.setData(data)
                tv_ok.visibility = View.VISIBLE
            }
            139L ->{
                mAiQuestionFather = mTimeView
                fl.addView(mTimeView)
                mTimeView.setData(data,"")
                tv_ok.visibility = View.VISIBLE
            }
        }
    }

    // Each answerContent entry is paired with the answerValue entry at the same index, so
    // answerValue must be at least as long as answerContent. For example, contents ["a","b"] with
    // values ["1","2"] give two QuestionAnswerBean entries that share questionPid and saveTime.
    private fun uoLoadAnswer(data: AnswerBean){
        // One timestamp is taken for every entry in this submission.
        val saveTime = mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0)
        // Gson turns the entries into JSON text. The text is then parsed back into a fastjson
        // JSONArray so AnswerBean2 can take it.
        val answers = GsonUtils.INSTANCE
            .toJson(data.answerContent.mapIndexed { index, s ->
                QuestionAnswerBean(
                    s, data.questionPid, data.answerValue[index],saveTime
                )
            })
        // Each call sends exactly one AnswerBean2. Its 26L matches the 26 passed to
        // savaAnswersOthers.
        val list = ArrayList<AnswerBean2>()
        list.add(
            AnswerBean2(
                data.questionPid,
                JSONArray.parseArray(answers),
                26L,
                mAiAfWarnPid
            )
        )
        mSaveOtherAnswersPersenter.savaAnswersOthers(list,26, mPatientId,mAiAfWarnPid)
    }

    override fun psAPIgetQuestionVoByUserPid(data: QuestionVo?) {
        // A null question closes the screen, because nothing could be shown.
        if(data == null){
            finish()
            return
        }
        switchQuestion(data)
    }

    // The result bean is not read. Any callback here counts as success and closes the screen.
    override fun psSavaAnswersOthers(data: SaveAnswersResultBean?,answerList:List<AnswerBean2>?) {
        showToast("提交成功")
        finish()
    }

    // apiType is ignored, so both requests share one loading dialog.
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    // The message is logged with its request type and also shown to the user.
    override fun psShowErrorMsg(apiType: String, msg: String) {
        Jlog.e(TAG, "apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    // Business errors are handled the same way as transport errors. The code is not used.
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        Jlog.e(TAG, "apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }
}
