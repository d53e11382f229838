/*
 * Shows a question asking for a date and time, an optional row naming the drug currently in use
 * with a button to change it, and a date-time picker embedded in this view. The picker is built
 * and shown once in init. When it reports a time, onTimeSelect wraps the epoch milliseconds in an
 * AnswerBean and passes it to the listener from setListener, which also receives taps on
 * tv_change.
 */
package com.drasavia.doctor.activity.patient.aiaf.question

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.XTimeUtil
import java.util.Calendar
import java.util.Date

/**
 * 用药时间
 */
class TimeView(context:Context) :AiQuestionFather(context){
    // 控件
    private val tv_title:TextView

    private val framelayout:FrameLayout

    private val ll_drug:LinearLayout
    private val tv_drug_name:TextView
    private val tv_change:TextView

    private var tpv : TimePickerView
    private var mOnTimeChooseListener: OnTimeChooseListener? = null

    init {
        // 初始化 操作布局
        val view = LayoutInflater.from(context).inflate(R.layout.view_aiaf_question_time,this,false)
        // 初始化 控件
        tv_title = view.findViewById(R.id.tv_title)
        framelayout = view.findViewById(R.id.framelayout)
        ll_drug = view.findViewById(R.id.ll_drug)
        tv_drug_name = view.findViewById(R.id.tv_drug_name)
        tv_change = view.findViewById(R.id.tv_change)

        // add to this
        this.addView(view,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))

        // selectedDate is both the initial selection and the upper bound of the range set below,
        // so no later time can be picked.
        val nowTime = XTimeUtil().getNowTime(hour = 0, minute = 0, second = 0, millisecond = 0)
        val selectedDate: Calendar = XTimeUtil.String2Calendar(nowTime)

        //开始时间2010.01.01 00:00
        val defaultStartTime = "2010-01-01 00:00"
        val startDate: Calendar = XTimeUtil.String2Calendar(defaultStartTime)
        tpv = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if(date == null){
                    return
                }
                // The answer text is the chosen time as epoch milliseconds in string form, and the
                // option value is -1 because no listed option applies; pid comes from the question
                // stored by setData.
                mOnTimeChooseListener?.timeData(AnswerBean(mQuestionVo.pid, listOf(date.time.toString()), listOf(-1)))
            }
        })
            // 自定义布局无需额外设置
            .setLayoutRes(R.layout.view_customize_pickerview2, object : CustomListener {
                override fun customLayout(v: View) {
                }
            })
            //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("", "", "日", ":", "", "")
            .setContentTextSize(18)
            .setTitleColor(R.color.c7)
            .setTitleSize(15)
            .setSubCalSize(15)
            .setSubmitColor(R.color.c1)
            .setCancelColor(R.color.c1)
            .setOutSideColor(ContextCompat.getColor(context, R.color.cn))
            .setBgColor(ContextCompat.getColor(context, R.color.cn))
            .isCenterLabel(true)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setDecorView(framelayout)
            .setOutSideCancelable(false)
            .build()
        // 返回键不可取消
        tpv.setKeyBackCancelable(false);

        // Shown at once without animation, so the picker is visible before setData is called.
        tpv.show(false)

        tv_change.setSingleClickListener {
            mOnTimeChooseListener?.changeDrug()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: QuestionVo,lastDrug:String){
        mQuestionVo = data
        tv_title.text = data.questionTitle

        // An empty drug name hides the whole drug row.
        if(TextUtils.isEmpty(lastDrug)) {
            ll_drug.visibility = View.GONE
        }
        else {
            tv_drug_name.text = "当前正在使用 $lastDrug"
            ll_drug.visibility = View.VISIBLE
        }

    }

    fun setListener(l:OnTimeChooseListener){
        this.mOnTimeChooseListener = l
    }


    interface OnTimeChooseListener{
        fun timeData(data:AnswerBean)
        fun changeDrug()
    }

    override fun getAnswerData(): AnswerBean? {

        // returnData makes the picker deliver its current selection through onTimeSelect, so the
        // answer reaches the listener's timeData rather than this return value.
        tpv.returnData()

        return null
    }

}
