/*
 * Lists ECG records as rows with a rhythm label and a record time, and tapping a row opens the
 * diagram screen for that record's pid. The list is held by reference and may be null, which
 * counts as zero rows. setData replaces the list, addData appends to it and creates it if needed,
 * and clearAll empties it, each followed by the matching RecyclerView notification.
 */
package com.drasavia.doctor.adapter.ecg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.horizontalScreen.EcgDiagramActivity
import com.drasavia.doctor.bean.EcgDiagram

class RvAdapterEcgHistory(
    private val context: Context,
    private var records: MutableList<EcgDiagram>? = null
) : RecyclerView.Adapter<RvAdapterEcgHistory.ViewHolder>() {

    companion object {
        /** 根据预测枚举获取预测结果 */
        fun getPrediction(value: Int) =
            when (value) {
                // Codes: 0 sinus rhythm, 1 atrial premature beat, 2 ventricular premature beat, 3
                // atrial fibrillation; any other code gives the uncertain label.
                0 -> "窦性心律"
                1 -> "房性早搏"
                2 -> "室性早搏"
                3 -> "房颤"
                else -> "不确定"
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_ecg_history, null, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        records?.getOrNull(position)?.let { bean ->
            holder.tvTitle.text = getPrediction(bean.predictResult)
            holder.tvTime.text = bean.recordTime
            holder.itemView.setOnClickListener { EcgDiagramActivity.goIntent(context, bean.pid) }
            // Leaves onBindViewHolder, so the placeholder text below is set only when no record
            // exists at this position.
            return
        }
        holder.tvTitle.text = "未知"
        holder.tvTime.text = "N/A"
    }

    override fun getItemCount(): Int = records?.size ?: 0


    fun setData(list: MutableList<EcgDiagram>?) {
        records = list
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<EcgDiagram>) {
        // The size before appending is the insert start: 5 rows plus 3 new notify positions 5 to
        // 7.
        val len = records?.size ?: 0
        if (records == null)
            records = mutableListOf()
        records?.addAll(list)
        notifyItemRangeInserted(len, list.size)
    }

    /**
     * 清理全部数据
     */
    fun clearAll() {
        records?.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)

    }
}
