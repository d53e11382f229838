/*
 * Shows one question as a title over a list of option rows and turns the user's tap into an
 * answer. setData stores the question and fills the adapter. Tapping a row clears every option's
 * isSelected flag, sets it on the tapped one and notifies the listener. getAnswerData later reads
 * those flags back, using the text typed in et in place of the option titled "其他".
 */
package com.drasavia.doctor.activity.patient.aiaf.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.QuestionOption
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.setSingleClickListener

/**
 * 单选
 */
class SingleChooseView(context: Context) : AiQuestionFather(context) {

    private val mMyRvAdapter = MyRvAdapter()

    // 控件
    private val tv_title: TextView
    private val rv: RecyclerView

    /**
     * Free-text field for the "其他" option; internal so the inner adapter can show or hide it on
     * each tap.
     */
    internal val et: EditText

    init {
        // 初始化 根布局
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_aiaf_question_single, this, false)
        // 初始化 控件
        tv_title = view.findViewById(R.id.tv_title)
        rv = view.findViewById(R.id.rv)
        et = view.findViewById(R.id.et)
        // 补充 recycleView
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mMyRvAdapter
        // 显示 view
        addView(view)
    }


    fun setData(data: QuestionVo) {

        mQuestionVo = data

        // Hidden and emptied for every new question, so text typed for an earlier question does
        // not carry into this answer.
        et.visibility = View.GONE
        et.setText("")

        tv_title.text = data.questionTitle
        // Cleared before adding, so repeated setData calls replace the options instead of
        // appending to them.
        mMyRvAdapter.clearAll()
        mMyRvAdapter.addData(data.questionOptions)
    }

    fun setListener(listener: OnSingleChooseListener) {
        this.mMyRvAdapter.setListener(listener)
    }


    /**
     * 内部类 : 适配器
     */
    inner class MyRvAdapter : BaseRvAdapter<QuestionOption>() {

        var mOnSingleChooseListener: OnSingleChooseListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rv_aiaf_question_slingle, parent, false)
            return MyVh(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = mDataList[position]

            val vh = holder as MyVh
            vh.tv_choose.text = item.optionTitle
            vh.tv_choose.setSingleClickListener {
                // Only an option titled exactly "其他" reveals the text field; any other choice
                // hides it, though the typed text stays in et.
                if (item.optionTitle == "其他") {
                    et.visibility = View.VISIBLE
                } else {
                    et.visibility = View.GONE
                }
                // Resetting every flag before setting the tapped one keeps a single choice when
                // the user changes their mind: tapping A then B leaves only B selected.
                mDataList.forEach { it.isSelected = false }
                item.isSelected = true
                mOnSingleChooseListener?.singleClick()
            }
        }

        fun setListener(l: OnSingleChooseListener) {
            this.mOnSingleChooseListener = l
        }
    }

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_choose = itemView.findViewById<TextView>(R.id.tv_choose)
    }


    /**
     * 点击事件接口
     */
    interface OnSingleChooseListener {
        fun singleClick()
    }


    override fun getAnswerData(): AnswerBean {

        val answerList = ArrayList<String>()
        val optionValueList = ArrayList<Int>()

        // Collects every option whose flag is set; with nothing tapped both lists are empty.
        // Example: options A (value 1) and 其他 (value 3), the user taps 其他 and types "x", giving
        // AnswerBean(pid, ["x"], [3]).
        mMyRvAdapter.mDataList.forEach {
            if (it.isSelected) {
                if (it.optionTitle == "其他") {
                    answerList.add(et.text.toString())
                } else {
                    answerList.add(it.optionTitle)
                }
                optionValueList.add(it.optionValue)
            }
        }

        return AnswerBean(
            mQuestionVo.pid,
            answerList,
            optionValueList
        )
    }

}
