/*
 * Free-text question view: setData shows the title and any saved answer time, and getAnswerData
 * wraps whatever was typed as a one-item answer.
 */
package com.drasavia.doctor.activity.patient.aiaf.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.QuestionVo

/**填空*/
class FillView : AiQuestionFather {

    private val tv_title: TextView
    private val tv_time: TextView
    private val et: EditText

    constructor(context: Context) : super(context) {
        // Inflated with this view as parent only for layout params, then attached by addView
        // below.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_aiaf_question_fill, this, false)
        tv_title = rootView.findViewById(R.id.tv_title)
        tv_time = rootView.findViewById(R.id.tv_time)
        et = rootView.findViewById(R.id.et)

        this.addView(rootView)
    }

    fun setData(data: QuestionVo) {
        mQuestionVo = data

        // Clears earlier input on every call; the saved answer's text is not filled back in.
        et.setText("")

        tv_title.text = data.questionTitle

        // Hidden first so a previous question's time does not linger when the new answer has no
        // createTime.
        tv_time.visibility = View.GONE
        val answer = data.answer
        if (answer != null && !TextUtils.isEmpty(answer.createTime)) {
            tv_time.visibility = View.VISIBLE
            tv_time.text = answer.createTime
        }

    }


    /**
     * Needs setData to have run first, because mQuestionVo is lateinit. Empty text is still sent,
     * paired with a single -1 in the value list.
     */
    override fun getAnswerData(): AnswerBean {
        return AnswerBean(
            mQuestionVo.pid,
            listOf(et.text.toString()),
            listOf(-1)
        )
    }
}
