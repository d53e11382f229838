/*
 * Shows one question from a QuestionVo in a bottom popup, collects the answer and saves it.
 * showPop validates the question, dims the host window, clears the content frame and adds one
 * input view chosen by questionType: option chips, a date picker or a number ruler. Each input
 * ends in getAnswers, which reports the answer to the QuestionPopListener and hands it to
 * SaveOtherAnswersPersenter. The presenter calls back through the ps* methods; on success the
 * popup posts a refresh event and dismisses itself, and the dismiss listener restores the window
 * alpha.
 */
package com.drasavia.doctor.utils.view.popwindow.grade

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.AnswerBean2
import com.drasavia.doctor.bean.QuestionAnswerBean
import com.drasavia.doctor.bean.QuestionOption
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.bean.SaveAnswersResultBean
import com.drasavia.doctor.mvp.patient.grade.SaveOtherAnswersContract
import com.drasavia.doctor.mvp.patient.grade.SaveOtherAnswersPersenter
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.XTimeUtil
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.help.GsonUtils
import com.drasavia.doctor.utils.view.StreamingViewGroup
import com.drasavia.doctor.utils.view.popwindow.PopWindowAlphaChnage
import com.drasavia.doctor.utils.view.ruler.RuleView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * Question popup that is also the view for the save-answers presenter; activity must be a
 * BaseActivity, because the cast in the baseActivity initializer fails otherwise and construction
 * throws.
 */
class QuestionOnePop(
    private val activity: Activity,
    private val context: Context,
    private val view: View,
    private val questionPopListener: QuestionPopListener,
    private val patientPid:Long
) : SaveOtherAnswersContract.View, ValueAnimator.AnimatorUpdateListener {
    private val TAG="QuestionOnePop"
    /**
     * Host window whose attributes are dimmed while the popup shows and restored on dismiss.
     */
    private var window: Window = activity.window
    private lateinit var inflate: View
    private lateinit var popupWindow: PopupWindow
    private lateinit var ll: LinearLayout
    private lateinit var iv_doctor: ImageView
    private lateinit var tv_question: TextView
    private lateinit var tv_question_explanation: TextView
    private lateinit var framelayout: FrameLayout
    private lateinit var tpv: TimePickerView
    private var mQuestionVo:QuestionVo?=null

    /**
     * Initializers and init blocks run in source order, so init() runs before mXTimeUtil, the
     * presenter and baseActivity exist and must not use them.
     */
    init {
        init()
    }


    private val mXTimeUtil=XTimeUtil()
    private val mXFormatTimeUtil=XFormatTimeUtil()


    /**
     * Builds the popup once per instance; later showPop calls reuse these views and only swap the
     * content of framelayout.
     */
    private fun init() {
        inflate = LayoutInflater.from(context).inflate(R.layout.view_pop_question_main,null)
        popupWindow= PopupWindow(
            inflate,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Focusable so the popup takes key events, while outside touches do not dismiss it.
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(false)
        popupWindow.setAnimationStyle(R.style.style_popwindow)
        popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources))
        // Undoes the 1 to 0.6 dimming done in showPop, whatever the cause of the dismiss.
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(0.6f, 1f), window)
            }
        })
        ll = inflate.findViewById<LinearLayout>(R.id.ll)
        iv_doctor = inflate.findViewById<ImageView>(R.id.iv_doctor)
        tv_question = inflate.findViewById<TextView>(R.id.tv_question)
        tv_question_explanation = inflate.findViewById<TextView>(R.id.tv_question_explanation)
        framelayout = inflate.findViewById<FrameLayout>(R.id.framelayout)
    }
    /**
     * Entry point; canClickDimiss lets a tap on the popup root close it, and a null question or
     * blank title is reported through onError without showing anything.
     */
    fun showPop(canClickDimiss: Boolean, questionVo: QuestionVo?) {
        if(questionVo==null||TextUtils.isEmpty(questionVo.questionTitle)){
            questionPopListener.onError(context.getString(R.string.abnormal_parameter))
            return
        }
        mQuestionVo=questionVo
        if(canClickDimiss){
            inflate.setOnClickListener { dimmiss() }
        }
        tv_question.text=questionVo.questionTitle
        // The explanation row shows only when questionExplanation is present; tapping it opens
        // ShowH5Activity with its title and link.
        if(questionVo.questionExplanation==null){
            tv_question_explanation.setVisibility(View.GONE)
            tv_question_explanation.setOnClickListener(null)
        }else{
            tv_question_explanation.setVisibility(View.VISIBLE)
            tv_question_explanation.text=questionVo.questionExplanation.questionTitle
            tv_question_explanation.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    ShowH5Activity.goIntent(context,questionVo.questionExplanation.questionTitle,
                        questionVo.questionExplanation.link,
                        questionVo.questionExplanation.link,"",true)
                }

            })
        }
        PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(1f, 0.6f), window)
        // Clears the input view of any earlier question so only the current type's view is in the
        // frame.
        framelayout.removeAllViews()
//        questionType	Int	问题类型，1 = 单选，2 = 多选，3 = 是否，4 = 日期，5 = 实数，6 = 整数
        when(questionVo.questionType){
            1->{
                addChooseView(questionVo,true)
            }
            2->{
                addChooseView(questionVo,false)
            }
            3->{}
            4->{
                dateSelect(questionVo)
            }
            5->{
                numberSelect(questionVo,true)
            }
            6->{
                numberSelect(questionVo,false)
            }
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Only dismisses when showing, so repeated calls and the success callback are harmless.
     */
    fun dimmiss(){
        if(popupWindow.isShowing){
            popupWindow.dismiss()
        }
    }

    /**
     * Converts an AnswerBean into the request list: one QuestionAnswerBean per answerContent
     * entry, paired by index with answerValue and stamped with the same time. Two checked options
     * give content ["A","B"] and values [-1,-1], which become a JSON array of two entries inside
     * one AnswerBean2.
     */
    private fun getAnswers(answerBean: AnswerBean){
        val nowTime = mXFormatTimeUtil.getNowTime(0,0,0,0)
        val instance: Gson = GsonUtils.INSTANCE
        val list = mutableListOf<QuestionAnswerBean>()
        val list2=mutableListOf<AnswerBean2>()
        // answerValue must have at least as many items as answerContent; every caller here builds
        // both lists with equal size.
        for (index in 0..answerBean.answerContent.size-1) {
            list.add(QuestionAnswerBean(answerBean.answerContent.get(index),answerBean.questionPid,answerBean.answerValue.get(index),nowTime))
        }
        list2.add(AnswerBean2(answerBean.questionPid,
            JSONArray.parseArray(instance.toJson(list)),
            -1L,-1L))
        // The listener hears the answer before the save request, so it runs even if saving then
        // fails.
        questionPopListener.OnOkChoosed(answerBean)
        mSaveOtherAnswersPersenter.savaAnswersOthers(list2,-1,patientPid, -1)
    }

    private val mSaveOtherAnswersPersenter:SaveOtherAnswersPersenter
    init {
        mSaveOtherAnswersPersenter=SaveOtherAnswersPersenter(context,this@QuestionOnePop)
    }
    /**
     * Save succeeded: confirm to the user, tell EventBus subscribers to refresh the measure data,
     * then close.
     */
    override fun psSavaAnswersOthers(data: SaveAnswersResultBean?, answerList: List<AnswerBean2>?) {
        baseActivity.showToast2(context.getString(R.string.submitted_data))
        EventBus.getDefault().post(ETagMeasure(ETagMeasure.REFRE_COMMON_MEASUREONE_INFLUENCEFACTOR))
        dimmiss()
    }

    private val baseActivity: BaseActivity =activity as BaseActivity
    /**
     * Presenter loading and error callbacks are routed to the host BaseActivity's dialog and
     * toast.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        baseActivity.showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        baseActivity.showToast2(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        baseActivity.showToast2(msg)
    }

    /**
     * 包含radio和checkbox的view
     */
    private fun addChooseView(questionVo: QuestionVo,isSingle:Boolean) {
        // Options are rendered as TextViews in list order; the selection state lives in each
        // QuestionOption's isSelected flag, not in the views.
        val mQuestionOptionList = questionVo.questionOptions
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_pop_list_select,null)
        val fl_select = inflate.findViewById<FrameLayout>(R.id.fl_select)
        val tv_ok = inflate.findViewById<TextView>(R.id.tv_ok)
        // Single choice submits on tap, so the OK button is hidden and only multiple choice needs
        // it.
        if(isSingle){
            tv_ok.visibility=View.GONE
        }else{
            tv_ok.visibility=View.VISIBLE
        }
        lateinit var groupViewGroup: ViewGroup

        var params:ViewGroup.MarginLayoutParams
        // More than five options, for example six, go into a StreamingViewGroup; five or fewer
        // stack in a right-aligned vertical LinearLayout.
        if(mQuestionOptionList.size>5){
            groupViewGroup=StreamingViewGroup(context)
            params=ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(15,15,15, 15)

        }else{
            groupViewGroup=LinearLayout(context)
            (groupViewGroup as LinearLayout).orientation = LinearLayout.VERTICAL
            (groupViewGroup as LinearLayout).gravity=Gravity.RIGHT
            val layoutParams =LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            groupViewGroup.setLayoutParams(layoutParams)
            params=ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(15,15,15, 15)
        }

        mQuestionOptionList.forEach{
            var view= TextView(context)
            // One params object is shared by every option view, so its 15 px margins are the same
            // for all of them.
            view.layoutParams=params
            view.setPadding(35,10,35,10)
            view.text=it.optionTitle
            view.textSize=16f
            if(isSingle){
                view.setBackgroundResource(R.drawable.water_c3_r8)
            }else{
                view.setBackgroundResource(R.drawable.c3_r8)
            }
            view.setTextColor(context.resources.getColor(R.color.c7))
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Single choice resets every option, marks the tapped one and submits it with
                    // its optionValue at once.
                    if(isSingle){
                        clearSingleChoose(groupViewGroup,mQuestionOptionList)
                        it.isSelected=true
                        getAnswers(AnswerBean(questionVo.pid,
                            listOf(it.optionTitle),
                            listOf(it.optionValue)))
                    }else{
                        // Multiple choice only toggles the flag and swaps the chip between the
                        // c3_r8/c7 and c1_r8/c2 styles; nothing is sent until OK.
                        var txv :TextView=v as TextView
                        if(it.isSelected){
                            txv.setBackgroundResource(R.drawable.c3_r8)
                            txv.setTextColor(context.resources.getColor(R.color.c7))
                        }else{
                            txv.setBackgroundResource(R.drawable.c1_r8)
                            txv.setTextColor(context.resources.getColor(R.color.c2))
                        }
                        it.isSelected=!it.isSelected
                    }
                }
            })
            groupViewGroup.addView(view)
        }
        if(isSingle){
            tv_ok.setOnClickListener(null)
        }else{
            // Gathers checked options in list order; each gets the value -1, so only titles
            // identify the choices.
            tv_ok.setSingleClickListener{
                val mutableListContent= mutableListOf<String>()
                val mutableListValue= mutableListOf<Int>()
                for (it in mQuestionOptionList) {
                    if(it.isSelected){
                        mutableListContent.add(it.optionTitle)
                        mutableListValue.add(-1)
                    }
                }
                // Submitting with nothing checked reports ple_select_option through onError and
                // keeps the popup open.
                if(mutableListContent.isEmpty()){
                    questionPopListener.onError(context.getResources().getString(R.string.ple_select_option))
                }else{
                    getAnswers(AnswerBean(questionVo.pid,mutableListContent,mutableListValue))
                }
            }
        }
        fl_select.addView(groupViewGroup)
        framelayout.addView(inflate)
    }

    /**
     * Clears all option flags and restyles every child; each child of group is cast to TextView,
     * which holds because addChooseView adds only option TextViews to it.
     */
    private fun clearSingleChoose(group: ViewGroup, mQuestionOptionList:List<QuestionOption>) {
        for(item in mQuestionOptionList){
            item.isSelected=false
        }
        for(index in 0..group.childCount-1){
            var textView:TextView=group.getChildAt(index) as TextView
            textView.setBackgroundResource(R.drawable.c3_r8)
            textView.setTextColor(context.resources.getColor(R.color.c7))
        }
    }

    /**
     * Callback for the popup's owner: OnOkChoosed gets each submitted answer and onError gets
     * user-facing messages.
     */
    interface QuestionPopListener{
        fun OnOkChoosed(answerBean: AnswerBean)

        fun onError(msg: String)
    }

    /**
     * Embeds a year-month-day picker inside framelayout; the chosen date is submitted as a
     * yyyy-MM-dd string with value -1.
     */
    private fun dateSelect(questionVo: QuestionVo) {
        var df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        var nowDate = XTimeUtil.String2Calendar(mXTimeUtil.nowTime2)
        // Selectable range runs from 1900-01-01 to today, and the wheel opens at 1970-01-01.
        var startDate = XTimeUtil.String2Calendar("1900-01-01")
        var selectedDate = XTimeUtil.String2Calendar("1970-01-01")
        tpv= TimePickerBuilder(context,object : OnTimeSelectListener{
                    override fun onTimeSelect(date: Date?, v: View?) {
                        var time=df.format(date)

                        getAnswers(AnswerBean(questionVo.pid,
                            listOf(time),
                            listOf(-1)))
                    }})
            .setLayoutRes(R.layout.view_customize_pickerview,object : CustomListener {
                override fun customLayout(v: View) {
                    // The custom layout's OK button asks the picker to return its date, which
                    // fires onTimeSelect above; tpv is assigned by the time this click can happen.
                    v.findViewById<View>(R.id.tv_ok).setOnClickListener { tpv.returnData() }
                }
            })
            .setType(booleanArrayOf(true, true,true, false, false, false))
            .setLabel("","","","","","")
            .setContentTextSize(20)
            .setTitleColor(R.color.c7)
            .setTitleSize(15)
            .setSubCalSize(15)
            .setSubmitColor(R.color.c1)
            .setCancelColor(R.color.c1)
            .setOutSideColor(context.resources.getColor(R.color.cn))
            .setBgColor(context.resources.getColor(R.color.cn))
            .isCenterLabel(false)
            .setDate(selectedDate)
            .setRangDate(startDate, nowDate)
            .setDecorView(framelayout)
            .setOutSideCancelable(false)
            .build()
        tpv.setKeyBackCancelable(false)
        // Back key and outside taps are set not to cancel, so the picker stays until OK is pressed
        // or the popup is dismissed.
        tpv.show(false)
    }

    /**
     * Shows a ruler whose current value is submitted as text with value -1 when OK is tapped; the
     * label above it follows every change.
     */
    private fun numberSelect(questionVo: QuestionVo,isDecmal:Boolean) {
        val numberChooseView: View = LayoutInflater.from(context).inflate(R.layout.fragment_main_number_choose,null)
        val tv_number: TextView = numberChooseView.findViewById<View>(R.id.tv_number) as TextView
        val tv_unit: TextView = numberChooseView.findViewById<View>(R.id.tv_unit) as TextView
        val rule_view: RuleView = numberChooseView.findViewById<View>(R.id.rule_view) as RuleView
        numberChooseView.findViewById<View>(R.id.tv_ok).setOnClickListener {
                getAnswers(AnswerBean(questionVo.pid, listOf(rule_view.currentValue.toString()),
                    listOf(-1)))
        }
        //        十分之一位就是一位小数；
//        百分之一位是两位小数；
//        千分之一位是三位小数；
        rule_view.setOnValueChangedListener(object : RuleView.OnValueChangedListener {
            override fun onValueChanged(f: Float) {
                tv_number.text = "" + f
            }
        })
        // Without rangeUnit the unit reads "?" and the ruler falls back to 0 to 555 starting at
        // 120.
        if(questionVo.rangeUnit==null){
            tv_unit.setText("?")
            rule_view.setValue(0f, 555f, 120f, 1f, 10)
        }else{
            tv_unit.setText(questionVo.rangeUnit.unit)
            var min=questionVo.rangeUnit.min
            var max=questionVo.rangeUnit.max
            var med=questionVo.rangeUnit.med
            // A med outside [min, max] is replaced by the midpoint; min 30, max 200, med 0 gives
            // 115.
            if(med<min||med>max){
                med=(min+max)/2
            }
            // Type 5 passes 0.01 as the fourth argument and type 6 passes 1, with the same range
            // and start value.
            if(isDecmal){
                rule_view.setValue(min.toFloat(), max.toFloat(), med.toFloat(), 0.01f, 10)
            }else{
                rule_view.setValue(min.toFloat(), max.toFloat(), med.toFloat(), 1f, 10)
            }
        }
        framelayout.addView(numberChooseView)
    }

    /**
     * Animator callback that applies each animated value as the window alpha.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        //更新view的属性值
        var alpha = animation.animatedValue as Float
        changeBgAlpha(alpha)
    }

    private fun changeBgAlpha(alpha: Float) {  //系数为1前台活动
        // Window attributes must be written back to the window for the new alpha to take effect.
        val attributes = window.attributes
        attributes.alpha = alpha
        window.attributes = attributes
    }
}
