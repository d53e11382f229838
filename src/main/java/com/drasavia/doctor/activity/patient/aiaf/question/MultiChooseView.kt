/*
 * Multiple-choice question view: setData loads a question's options into one reused RecyclerView
 * adapter, each row toggles its option's isSelected flag when tapped, and getAnswerData reads
 * those flags back. The option titled "无" is exclusive: choosing it clears every other choice, and
 * choosing any other option clears "无". While "其他" is selected, the shared EditText is shown, and
 * its typed text replaces that option's title in the answer.
 */
package com.drasavia.doctor.activity.patient.aiaf.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AnswerBean
import com.drasavia.doctor.bean.QuestionOption
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.utils.setSingleClickListener

/**多选*/
class MultiChooseView : AiQuestionFather {


    private val tv_title: TextView
    private val tv_time: TextView
    private val rv: RecyclerView
    private val et: EditText

    private val mMyRvAdapter = MyRvAdapter()

    constructor(context: Context) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_aiaf_question_multi, this, false)
        tv_title = rootView.findViewById(R.id.tv_title)
        tv_time = rootView.findViewById(R.id.tv_time)
        rv = rootView.findViewById(R.id.rv)
        et = rootView.findViewById(R.id.et)

        addView(rootView)
    }

    /**
     * rvType 0 gives a two-column grid; any other value gives a single vertical list.
     */
    fun setData(rvType: Int, data: QuestionVo) {
        mQuestionVo = data

        //初始化
        et.visibility = View.GONE
        // The text box starts hidden and empty; binding an already selected "其他" option shows it
        // again.
        et.setText("")

        tv_title.text = data.questionTitle

        tv_time.visibility = View.GONE
        val answer = data.answer
        if (answer != null && !TextUtils.isEmpty(answer.createTime)) {
            tv_time.visibility = View.VISIBLE
            tv_time.text = answer.createTime

        }

        if (rvType==0){
            rv.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        }else{
            rv.layoutManager = LinearLayoutManager(context)
        }

        rv.adapter = mMyRvAdapter

        //把选项列表的数据塞到子view中
        mMyRvAdapter.clearAll()
        // Options that already have isSelected set in the incoming data appear checked when bound.
        mMyRvAdapter.addData(data.questionOptions)
    }


    /**
     * Walks the options in list order and builds two parallel lists from the selected ones: the
     * text, using the typed text for "其他", and the optionValue. Example: A(1) and 其他(5) selected
     * with "cough" typed gives [A, cough] and [1, 5]. No selection gives two empty lists.
     */
    override fun getAnswerData(): AnswerBean {
        val answer = mutableListOf<String>()
        val optionContents = mutableListOf<Int>()
        val dataList = mMyRvAdapter.mDataList
        for (optionItem in dataList) {
            if (optionItem.isSelected) {
                if (optionItem.optionTitle=="其他"){
                    answer.add(et.text.toString())
                }else{
                    answer.add(optionItem.optionTitle)
                }

                optionContents.add(optionItem.optionValue)
            }
        }

        return AnswerBean(
            mQuestionVo.pid,
            answer,
            optionContents
        )

    }


    /**
     * Declared inner so its rows can reach the outer view's et.
     */
    inner class MyRvAdapter : BaseRvAdapter<QuestionOption>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_aiaf_question_multi, parent, false)
            return MyVh(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val optionItem = mDataList.get(position)
            (holder as MyVh).apply {
                //数据填充
                tv_choose.text = optionItem.optionTitle
                // Rebinding reapplies the icon and, for "其他", the text box visibility, so the
                // refresh from removeOthersSelect hides the box once "其他" is cleared.
                if (optionItem.isSelected) {
                    iv_img.setImageResource(R.mipmap.ic_button_checked)
                    //是否允许其他
                    if (optionItem.optionTitle=="其他"){
                        et.visibility = View.VISIBLE
                    }

                } else {
                    iv_img.setImageResource(R.mipmap.ic_button_normal)

                    //是否允许其他
                    if (optionItem.optionTitle=="其他"){
                        et.visibility = View.GONE
                    }
                }

                //点击回调
                itemView.setSingleClickListener {
                    // The icon is switched by hand, because this row gets no notify when its flag
                    // flips at the end of the block.
                    if (optionItem.isSelected) {
                        //变没选之后，值该如何变化
                        iv_img.setImageResource(R.mipmap.ic_button_normal)

                        //是否允许其他
                        if (optionItem.optionTitle=="其他"){
                            et.visibility = View.GONE
                        }
                    } else {
                        //变有选之后，值该如何变化
                        iv_img.setImageResource(R.mipmap.ic_button_checked)

                        //是否允许其他
                        if (optionItem.optionTitle=="其他"){
                            et.visibility = View.VISIBLE
                        }

                        //其他选项的重置
                        if (optionItem.optionTitle=="无"){
                            // Clears every option, this one included. The flip below runs
                            // afterwards, so "无" ends up as the only selection. Example: with A
                            // and 其他 selected, tapping "无" leaves only "无", and the rebind hides
                            // the text box.
                            removeOthersSelect(false)
                        }else{
                            // Only "无" is cleared; other selections stay.
                            removeOthersSelect(true)
                        }

                    }

                    // Must stay after removeOthersSelect: it reads a flag that call may have
                    // reset, and flipping false to true leaves the tapped option selected.
                    optionItem.isSelected = !optionItem.isSelected
                }

            }
        }


        /**
         * 移除其他的选中状态
         * isClearNo 为true时只清除"无"的选中，否则清除全部选项的选中
         */
        fun removeOthersSelect(isClearNo:Boolean){
            for (optionItem in mDataList){
                if (isClearNo){
                    if (optionItem.optionTitle=="无"){
                        optionItem.isSelected = false
                    }
                }else{
                    optionItem.isSelected = false
                }

            }
            // Rebinds every row so that the icons and the text box follow the cleared flags.
            notifyDataSetChanged()
        }

    }


    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_choose: TextView = itemView.findViewById(R.id.tv_choose)
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)

    }


}
