/*
 * Shows a centered popup that describes one grade influence factor, either as a text tip or as two
 * flow rows of disease tags, with an action button chosen by jumpType. The constructor builds the
 * popup once through init(), and showPop() refills it for each factor. For jumpType 1 the button
 * asks GetQuestionByPidPersenter for a question. The presenter's callbacks swap the progress bar
 * with the button and, on success, close this popup and pass the result to QuestionOnePop. For
 * jumpType 2 the button opens one of seven grade activities keyed by addedValue, and presenter
 * errors appear as toasts through the host BaseActivity.
 */
package com.drasavia.doctor.utils.view.popwindow.grade

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.grade.GradeBMIActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodLipidActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodPressureActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodSugarActivity
import com.drasavia.doctor.activity.patient.grade.GradeHeartRateActivity
import com.drasavia.doctor.activity.patient.grade.GradePsychologicalActivity
import com.drasavia.doctor.activity.patient.grade.GradeSleepActivity
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.mvp.patient.grade.GetQuestionByPidContract
import com.drasavia.doctor.mvp.patient.grade.GetQuestionByPidPersenter
import com.drasavia.doctor.utils.view.StreamingViewGroup
import com.drasavia.doctor.utils.view.popwindow.PopWindowAlphaChnage

/**
 * 影响因素详情弹窗
 */
class InfluenceFactorPop(activity: Activity, context: Context,view: View,patientPid: Long) : GetQuestionByPidContract.View , QuestionOnePop.QuestionPopListener {
    private var window: Window
    private val context: Context
    private val activity: Activity
    private val patientPid: Long
    private val view: View
    private val baseActivity: BaseActivity
    private lateinit var popupWindow: PopupWindow
    private lateinit var tv_title: TextView
    private lateinit var tv_change: TextView
    private lateinit var tv_content: TextView
    private lateinit var ll_stream: LinearLayout
    private lateinit var streamV1: StreamingViewGroup
    private lateinit var streamV2: StreamingViewGroup
    private val mQonePop: QuestionOnePop
    private lateinit var pb: ProgressBar
    private val mGetQuestionByPidPersenter: GetQuestionByPidPersenter
    init {
        this.activity=activity
        this.context=context
        this.view=view
        this.window=activity.window
        this.patientPid=patientPid
        // The cast throws ClassCastException unless the activity is a BaseActivity, which the
        // error callbacks need for showToast2.
        this.baseActivity= activity as BaseActivity
        // QuestionOnePop is created up front with this object as its listener, so
        // psAPIgetQuestionByPid only has to show it.
        this.mQonePop= QuestionOnePop(activity, context, view,this,patientPid)
        this.mGetQuestionByPidPersenter= GetQuestionByPidPersenter(context, this)
        // init() reads context, so it runs after the fields are assigned.
        init()
    }

    /**
     * Inflates the layout once, wraps it in a full-width, content-height PopupWindow and binds the
     * views; focusable plus outside-touchable with a background drawable lets outside taps close
     * it.
     */
    fun init() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_influence_factor, null)
        val mPopupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow = mPopupWindow
        mPopupWindow.isFocusable = true
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.animationStyle = android.R.style.Animation_Dialog
        mPopupWindow.setBackgroundDrawable(BitmapDrawable(context.resources))
        mPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // Every dismissal, whether through dimmiss(), an outside tap or back, passes the
                // pair 0.6 to 1 for the activity window, reversing the pair passed in showPop.
                PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(0.6f, 1f),window)
            }

        })
        tv_title = contentView.findViewById(R.id.tv_title)
        tv_change = contentView.findViewById(R.id.tv_change)
        tv_content = contentView.findViewById(R.id.tv_content)
        ll_stream = contentView.findViewById(R.id.ll_stream)
        streamV1 = contentView.findViewById(R.id.streamV1)
        streamV2 = contentView.findViewById(R.id.streamV2)
        pb =  contentView.findViewById(R.id.pb)
        // Starts idle, with the action button visible and the progress bar hidden.
        shwLoding(false)
    }

    /**
     * 详情
     */
    fun showPop(data: GradeInfluencFactorBean2) {
        // Resets the loading state so a progress bar left from an earlier request is not shown on
        // reopening.
        shwLoding(false)
        PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(1f, 0.6f),window)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        tv_title.text = data.factorTitle
        // A non-empty tipsDetail wins and hides the tag rows; a null or empty one shows the two
        // tag rows instead.
        if(TextUtils.isEmpty(data.tipsDetail)){
            tv_content.visibility = GONE
            ll_stream.visibility = VISIBLE
            //流式布局控件参数
            val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            lp.setMargins(15, 15, 15, 15)
            // Both rows are cleared first so reopening does not append tags to the previous
            // factor's.
            streamV1.removeAllViews()
            streamV2.removeAllViews()
            addSon(streamV1, data.diseases, lp)//已病
            addSon(streamV2, data.otherDiseases, lp)//其他病
        }else{
            tv_content.visibility = VISIBLE
            ll_stream.visibility = GONE
            tv_content.text = data.tipsDetail
        }

        // Visibility is reset on every call because jumpType 0 hides the button and the popup
        // instance is reused.
        tv_change.visibility = VISIBLE
        when(data.jumpType){
            0->{
                tv_change.visibility = GONE
            }
            1->{
                tv_change.text =context.getString(R.string.incorrect_records_click_edit)
                //修改
                tv_change.setOnClickListener { mGetQuestionByPidPersenter.APIgetQuestionByPid(data.addedValue) }
            }
            2->{
                tv_change.text =context.getString(R.string.incorrect_records_click_edit)

                // 1-血脂，2-血糖，3-血压，4-BMI体重，5-心率，6-睡眠，7-心理
                when(data.addedValue){
                1->{tv_change.text ="去"+context.getString(R.string.blood_lipid)+"管理"}
                2->{tv_change.text ="去"+context.getString(R.string.blood_sugar)+"管理"}
                3->{tv_change.text ="去"+context.getString(R.string.blood_pressure)+"管理"}
                4->{tv_change.text ="去"+context.getString(R.string.bmi_weight)+"管理"}
                5->{tv_change.text ="去"+context.getString(R.string.heart_rate)+"管理"}
                6->{tv_change.text ="去"+context.getString(R.string.sleep)+"管理"}
                7->{tv_change.text ="去"+context.getString(R.string.psychological)+"管理"}
                }

                // The same addedValue picks the target activity, opened with this patient's pid;
                // an unmatched value opens nothing, but the popup is still dismissed.
                tv_change.setOnClickListener {
                    //1-血脂，2-血糖，3-血压，4-BMI体重，5-心率，6-睡眠，7-心理
                    when (data.addedValue) {
                        1 -> {GradeBloodLipidActivity.goIntent(context, patientPid)}
                        2 -> {GradeBloodSugarActivity.goIntent(context, patientPid)}
                        3 -> {GradeBloodPressureActivity.goIntent(context, patientPid)}
                        4 -> {GradeBMIActivity.goIntent(context, patientPid)}
                        5 -> {GradeHeartRateActivity.goIntent(context, patientPid)}
                        6 -> {GradeSleepActivity.goIntent(context, patientPid)}
                        7 -> {GradePsychologicalActivity.goIntent(context, patientPid)}
                    }
                    dimmiss()
                }
            }
        }

    }
    /**
     * Dismisses only while showing, so repeat calls do nothing and the dismiss listener fires once
     * per opening.
     */
    fun  dimmiss(){
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
    /**
     * Shows exactly one of the action button and the progress bar.
     */
    private fun shwLoding(isLoading:Boolean){
        tv_change.visibility =if(isLoading) GONE else VISIBLE
        pb.visibility =if(isLoading) VISIBLE else GONE

    }

    /**
     * Adds one tag per string; a null or empty list gives a single placeholder tag, so a row is
     * never left blank.
     */
    private fun addSon(streamVG: StreamingViewGroup, dataList: List<String>?, marginParams: ViewGroup.MarginLayoutParams) {
        if (dataList!=null &&dataList.size > 0) {
            for (pich in dataList) {
                addTv(streamVG, pich, marginParams)
            }
        } else {
            addTv(streamVG, "[未患有相关疾病]", marginParams)
        }
    }


    /**
     * Builds a single-line tag that is cut with an ellipsis at the end when its text is too long.
     */
    private fun addTv(streamVG: StreamingViewGroup, title: String, marginParams: ViewGroup.MarginLayoutParams) {
        val tvView = TextView(context)
        tvView.layoutParams = marginParams
        tvView.setPadding(15, 7, 15, 7)
        tvView.text = title
        tvView.textSize = 15f
        tvView.setTextColor(ContextCompat.getColor(tvView.context, R.color.c6))
        tvView.setBackgroundResource(R.drawable.c3_r8)
        tvView.maxLines = 1
        tvView.ellipsize = TextUtils.TruncateAt.END

        streamVG.addView(tvView)
    }

    /**
     * 调用显示弹窗
     */
    override fun psAPIgetQuestionByPid(data: QuestionVo?) {
        // This popup closes before the question popup opens, so the two never show at once.
        dimmiss()
        mQonePop.showPop(true, data)
    }


    /**
     * Called by the presenter around the request; true hides the button and shows the progress
     * bar.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        shwLoding(visiable)
    }

    /**
     * Each error path only shows the message as a toast; the loading state is left to
     * psShowLoading.
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        baseActivity.showToast2(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        baseActivity.showToast2(msg)
    }

    override fun onError(msg: String) {
        baseActivity.showToast2(msg)
    }

    /**
     * Choosing an answer in QuestionOnePop triggers no action here.
     */
    override fun OnOkChoosed(answerBean: AnswerBean) {
    }


}
