/*
 * Base FrameLayout for questionnaire question views: each subclass keeps its question in
 * mQuestionVo and builds the user's answer in getAnswerData, which is allowed to return null.
 */
package com.drasavia.doctor.activity.patient.aiaf.question

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.QuestionVo

abstract class AiQuestionFather @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var mQuestionVo:QuestionVo  //问题数据实体类

    abstract fun getAnswerData(): AnswerBean?

}
