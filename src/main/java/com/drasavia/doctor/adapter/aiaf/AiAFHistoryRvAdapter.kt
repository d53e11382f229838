/*
 * Shows a history of warnings, one row per AIAF item. Each row has an icon and a label picked by
 * the item's level, plus a line giving the warning's start and end times and its risk value.
 * XFormatTimeUtil formats the times, and one instance is shared by all rows.
 */
package com.drasavia.doctor.adapter.aiaf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AIAF
import com.drasavia.doctor.utils.XFormatTimeUtil

class AiAFHistoryRvAdapter : BaseRvAdapter<AIAF>() {

    private val mXFormatTimeUtil = XFormatTimeUtil()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_aiaf_history, parent, false)
        return MyVh(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mDataList[position]
        holder as MyVh
        // Levels other than 1, 2 or 3 leave this empty and set no icon here.
        var strLevel = ""
        when (data.level) {
            1 -> {
                holder.iv_level.setImageResource(R.mipmap.ic_aiaf_1)
                strLevel = "房颤低风险预警"
            }
            2 -> {
                holder.iv_level.setImageResource(R.mipmap.ic_aiaf_2)
                strLevel = "房颤中风险预警"
            }
            3 -> {
                holder.iv_level.setImageResource(R.mipmap.ic_aiaf_3)
                strLevel = "房颤高风险预警"
            }
        }
        // The title is the formatted start date followed directly by the level label.
        holder.tv_title.text = mXFormatTimeUtil.getMMdd6(data.warningStarttime) + strLevel
        // afRisk is scaled by 100 before the percent sign is added, so it is treated as a
        // fraction.
        holder.tv_info.text = "${mXFormatTimeUtil.getHHmm(data.warningStarttime)}~${mXFormatTimeUtil.getHHmm(data.warningEndtime)}房颤发作概率${data.afRisk * 100}%"
    }


    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_level = itemView.findViewById<ImageView>(R.id.iv_level)
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
    }


}
