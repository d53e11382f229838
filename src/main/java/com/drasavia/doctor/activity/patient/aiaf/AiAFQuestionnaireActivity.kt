/*
 * Runs a fixed sequence of atrial-fibrillation questionnaire questions for one patient, one
 * question per screen, and saves each answer under questionnaire 26. On start it saves the
 * anticoagulant-medication answer as question 142, and each save callback chooses and fetches the
 * next question pid from mQuestions. Each fetched question is shown in one of four reusable views,
 * or skipped based on its earlier answers. The shared state mCurrentQPid, mDrugContent and
 * mNeedJudgment138 carries decisions between the fetch and save callbacks. When the list runs out,
 * the result screen opens and this screen closes.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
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

class AiAFQuestionnaireActivity : BaseActivity(), OnSingleClickListener, GetQuestionVoByUserPidIF.View, SaveOtherAnswersContract.View {
    private val mGetQuestionVoByUserPidPersenter: GetQuestionVoByUserPidPersenter = GetQuestionVoByUserPidPersenter(this, this)
    private val mSaveOtherAnswersPersenter: SaveOtherAnswersPersenter = SaveOtherAnswersPersenter(this, this)
    private val mXFormatTimeUtil = XFormatTimeUtil()

    /**
     * Holds whichever question view is currently shown, so the OK button can read its answer. It
     * is null until the first question is displayed, and a tap before then does nothing.
     */
    private var mAiQuestionFather: AiQuestionFather? = null
    private lateinit var mTimeView: TimeView
    private lateinit var mFillView: FillView
    private lateinit var mMultiChooseView: MultiChooseView
    private lateinit var mSingleChooseView: SingleChooseView
    /**
     * Holds the pid of the last shown or skipped-to question, and goNestQuestion continues from
     * it. A value of 0 means nothing has been asked yet, so the first entry of mQuestions comes
     * next.
     */
    private var mCurrentQPid = 0L
    /**
     * This initial order is replaced in initialization before any question is fetched.
     */
    private var mQuestions = arrayListOf<Long>(138,140,139,135,136,141)
    private var mTakeMedicine = false
    private var mPatientId = 0L
    private var mAiAfWarnPid = 0L//风险系数表主键
    private var mDrugContent = ""//药物名称后面指定加的东西
    /**
     * Once the drug-change action clears this flag, question 138 is shown even if it already has
     * answers.
     */
    private var mNeedJudgment138 = true//房颤抗凝药是否判断



    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_questionnaire)
    }

    override fun initialization() {
        mSingleChooseView = SingleChooseView(this)
        mMultiChooseView = MultiChooseView(this)
        mFillView = FillView(this)
        mTimeView = TimeView(this)

        mPatientId = intent.getLongExtra("patientId", 0L)
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid", 0L)
        mTakeMedicine = intent.getBooleanExtra("takeMedicine", false)

        // Without medication, questions 138, 140 and 139 are left out of the sequence.
        if(mTakeMedicine) {
            mQuestions = arrayListOf(138,140,139,135,136,141)
        }else{
            mQuestions = arrayListOf(135,136,141)
        }
        // This save starts the chain: its callback runs while mCurrentQPid is still 0, so the
        // first question in mQuestions is fetched next.
        upLoadTakeMedicineAnswer()
    }

    override fun bindEvent() {
        val backImg: ImageView = findViewById(R.id.iv_back)
        backImg.setOnClickListener(this)

        val okTv: TextView = findViewById(R.id.tv_ok)
        okTv.setOnClickListener(this)

        mSingleChooseView.setListener(object : SingleChooseView.OnSingleChooseListener{
            override fun singleClick() {
                // Single-choice questions upload as soon as an option is picked, which is why
                // switchQuestion hides the OK button for 136.
                uoLoadAnswer(mSingleChooseView.getAnswerData())
            }
        })


        mTimeView.setListener(object : TimeView.OnTimeChooseListener{
            override fun timeData(data: AnswerBean) {
                uoLoadAnswer(data)
            }

            override fun changeDrug() {
                // The drug-change action restores the full sequence and refetches 138 directly.
                // With the flag cleared, showThisQuestion lets 138 through even when drugs are
                // already recorded.
                mNeedJudgment138 = false
                mQuestions = arrayListOf(138,140,139,135,136,141)
                getQuestion(138)
            }
        })
    }



    override fun onSingleClick(v: View) {
        // Views are matched by looking them up again rather than by id comparison.
        if(v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }else if(v == findViewById<TextView>(R.id.tv_ok)) {
            mAiQuestionFather?.getAnswerData()?.let {
                uoLoadAnswer(it)
            }
        }
    }

    private fun getQuestion(pid:Long) {
        // A pid of -1 from goNestQuestion means the questionnaire has finished and nothing more is
        // fetched.
        if(pid != -1L) {
            mGetQuestionVoByUserPidPersenter.APIgetQuestionVoByUserPid(pid, mPatientId)
        }
    }
    private fun switchQuestion(data: QuestionVo) {
        // Clearing the container keeps only one question view attached. The same MultiChooseView
        // instance is reused for 138, 135 and 141, with mode 1 only for 138.
        findViewById<FrameLayout>(R.id.fl).removeAllViews()
        mCurrentQPid = data.pid
        // For a pid not listed here, the container stays empty and mAiQuestionFather keeps its
        // previous view.
        when(data.pid) {
            138L->{//多选
                mAiQuestionFather = mMultiChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView)
                mMultiChooseView.setData(1, data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            140L->{//填空
                mAiQuestionFather = mFillView
                findViewById<FrameLayout>(R.id.fl).addView(mFillView)
                mFillView.setData(data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            139L->{//时间 + 药物
                mAiQuestionFather = mTimeView
                findViewById<FrameLayout>(R.id.fl).addView(mTimeView)
                // mDrugContent carries the bracketed drug names taken from question 138 into this
                // time view.
                mTimeView.setData(data, mDrugContent)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            135L->{//多选
                mAiQuestionFather = mMultiChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView)
                mMultiChooseView.setData(0, data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            136L->{//单选
                mAiQuestionFather = mSingleChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mSingleChooseView)
                mSingleChooseView.setData(data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.GONE
            }
            141L->{//多选
                mAiQuestionFather = mMultiChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView)
                mMultiChooseView.setData(0, data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
        }
    }

    private fun uoLoadAnswer(answerBean: AnswerBean){
        // One timestamp is shared by every option of this answer.
        val time = mXFormatTimeUtil.getNowTime6(0, 0 , 0,0,0)
        val   answer = GsonUtils.INSTANCE.toJson(java.util.ArrayList<QuestionAnswerBean>().also {
            // Each answerContent entry is paired with the answerValue at the same index, so
            // answerValue must be at least as long. An empty answer still saves an empty array.
            for (i in answerBean.answerContent.indices) {
                it.add(QuestionAnswerBean(answerBean.answerContent.get(i), answerBean.questionPid,
                    answerBean.answerValue.get(i), time))
            }
        })//问答参数的json

        val submitAnwsers = java.util.ArrayList<AnswerBean2>()
        // The Gson output is reparsed with fastjson so that answerContentJson holds a JSONArray,
        // which isShow141Q and get138Answer later cast back.
        submitAnwsers.add(AnswerBean2(questionPid = answerBean.questionPid,  answerContentJson = JSONArray.parseArray(answer),
            questionnairePid = 26L, aiAfWarnPid = mAiAfWarnPid))
        mSaveOtherAnswersPersenter.savaAnswersOthers(submitAnwsers, 26L, mPatientId,mAiAfWarnPid)
    }
    //答案上传 0-没有 1-有
    private fun upLoadTakeMedicineAnswer(){

        // The answer is the fixed text with value 1 when medication was taken and value 0 when it
        // was not, always under question 142.
        val answer = GsonUtils.INSTANCE.toJson(if(mTakeMedicine) {
            mutableListOf(QuestionAnswerBean("有", 142, 1, mXFormatTimeUtil.getNowTime6(0,0,0,0,0)))
        } else {
            mutableListOf(QuestionAnswerBean("没有", 142, 0, mXFormatTimeUtil.getNowTime6(0,0,0,0,0)))
        }

        )//问答参数的json

        val submitAnwsers = mutableListOf(AnswerBean2(questionPid = 142, answerContentJson = JSONArray.parseArray(
            answer
        ),
            questionnairePid = 26L, aiAfWarnPid = mAiAfWarnPid))
        mSaveOtherAnswersPersenter.savaAnswersOthers(submitAnwsers, 26L, mPatientId,mAiAfWarnPid)
    }


    /**
     * 是否显示该问题 true-显示  否-不显示
     */
    private fun showThisQuestion(data: QuestionVo): Boolean {
       // When 138 already has answers, their contents are collected in brackets, e.g. 【A】 【B】, for
       // question 139. While the flag is set, mCurrentQPid is moved to 140, so the next index
       // lands on 139 in the order 138,140,139. Both 138 and 140 are skipped.
       if(data.pid == 138L) {
           mDrugContent = ""
           data.answer?.answerContentJson?.forEach {
               mDrugContent += """【${it.answerContent}】 """
           }
           if(!TextUtils.isEmpty(mDrugContent)) {
               if(mNeedJudgment138) {
                   mCurrentQPid = 140//跳过问题 140，进入其后的问题
                   return false
               }else{
                   return true
               }
           }
       }
        // If any earlier answer to 136 was created in the current month, the question is treated
        // as answered. Setting mCurrentQPid to 136 makes 141 the next fetched question.
        if(data.pid == 136L) {
            data.answer?.answerContentJson?.forEach {
                val isSameMonth = mXFormatTimeUtil.isSameMonthNow(it.createTime);
                if(isSameMonth) {
                    mCurrentQPid = 136L
                    return false
                }
            }
        }
        return true
    }

    private fun goNestQuestion(): Long {
        var pid: Long
        if(mCurrentQPid == 0L) {
            pid = mQuestions[0]
        }else{
            // A pid missing from the list gives index -1, so the sequence restarts at index 0.
            val currentIndex = mQuestions.indexOf(mCurrentQPid)
            var nestIndex = 0
            if(currentIndex+1 <= mQuestions.size-1) {
                nestIndex = currentIndex+1
                pid = mQuestions[nestIndex]
            }else{
                // Past the last entry, the result screen opens and -1 is returned so no further
                // fetch is made.
                questionFinish()
                pid = -1L
            }
        }
        return pid
    }

    private fun questionFinish() {
        AiAFResultActivity.goIntent( this, mPatientId )
        finish()
    }



    //问题.接口返回
    override fun psAPIgetQuestionVoByUserPid(data: QuestionVo?) {
        // A null payload stops the flow: no view changes and no further fetch happens.
        data?.let {
            if(showThisQuestion(it)) {
                switchQuestion(it)
            }else{
                // A skipped question immediately fetches the next one, so several questions can be
                // skipped in a row.
                getQuestion(goNestQuestion())
            }
        }
    }

    /**
     * 问题 136 选了"没有任何症状"时跳过问题 141
     */
    private fun isShow141Q(answerList: List<AnswerBean2>?) {
        // This only acts right after question 136 has been saved, and only the first saved answer
        // entry is inspected.
        if(mCurrentQPid != 136L) {
            return
        }
        //last 问答的问题 是 136
        if(answerList?.isNotEmpty()==true) {
            val answerContentJson = answerList!![0].answerContentJson as JSONArray
            answerContentJson.forEach {
                it as JSONObject
                // Setting mCurrentQPid to 141, the last pid, makes goNestQuestion finish instead
                // of asking 141.
                if(it.getString("answerContent") == "没有任何症状") {
                    mCurrentQPid = 141
                }
            }
        }
    }
    private fun get138Answer(answerList: List<AnswerBean2>?) {
        if(mCurrentQPid != 138L) {
            return
        }
        // Rebuilds the drug text from the freshly saved 138 answer, replacing any text collected
        // earlier in showThisQuestion.
        mDrugContent = ""
        if(answerList?.isNotEmpty()==true) {
            val answerContentJson = answerList!![0].answerContentJson as JSONArray
            answerContentJson.forEach {
                it as JSONObject
                mDrugContent += """【${it.getString("answerContent")}】 """
            }
        }
    }

    //问题.接口返回
    override fun psSavaAnswersOthers(
        data: SaveAnswersResultBean?,
        answerList: List<AnswerBean2>?
    ) {
        // Order matters: both adjustments read mCurrentQPid before goNestQuestion uses it to pick
        // the next pid.
        isShow141Q(answerList)
        get138Answer(answerList)
        getQuestion(goNestQuestion())
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // apiType is ignored, so one dialog covers both the fetch and the save calls.
        showLoadingDialog(visiable)
    }

    // 通用接口错误
    override fun psShowErrorMsg(apiType: String, msg: String) {
        // On any error the flow does not advance, and the current question stays on screen.
        Jlog.e(TAG, "apiType:$apiType   msg:$msg")
        showToast(msg)
    }

    // 业务错误
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        Jlog.e(TAG, "apiType:$apiType   msg:$msg")
        showToast(msg)
    }

    override fun doMoreInOnCreate() {
    }

    companion object {
        fun goIntent(context: Context, patientId: Long, aiAfWarnPid:Long, takeMedicine: Boolean) {
            context.startActivity(
                Intent(context, AiAFQuestionnaireActivity::class.java).also {
                // These extra keys must match the ones read in initialization, or the defaults 0
                // and false are used there.
                it.putExtra("takeMedicine", takeMedicine)//是否吃过抗凝药
                it.putExtra("aiAfWarnPid", aiAfWarnPid)
                it.putExtra("patientId", patientId)})
        }
    }
}
