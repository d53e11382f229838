/*
 * Fills exactly three fixed cards of a cardiovascular result: heart age, ten-year cardiovascular
 * risk, and years expected to pass without cardiovascular disease. Each position picks its own
 * icon, unit and caption. The number shown comes from the same index of dataList.
 */
package com.drasavia.doctor.adapter.patient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R

/**
 * Must hold at least three entries: indexes 0 to 2 are read, and a shorter list throws
 * IndexOutOfBoundsException on bind.
 */
class PatientCvdResultRvAdapter(
    private val dataList: List<String>
) : RecyclerView.Adapter<PatientCvdResultRvAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_patient_cvd_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // There is no else branch, but getItemCount keeps positions within 0 to 2, so every bound
        // holder gets all four views overwritten.
        when (position) {
            0 -> {
                holder.iv_img.setImageResource(R.mipmap.ic_patient_cvd_1)
                holder.tv_title.text = dataList[position]
                holder.tv_unit.text = "岁"
                holder.tv_tips.text = "心脏年龄"
            }
            1 -> {
                holder.iv_img.setImageResource(R.mipmap.ic_patient_cvd_2)
                holder.tv_title.text = dataList[position]
                holder.tv_unit.text = "%"
                holder.tv_tips.text = "未来10年心血管病风险"
            }
            2 -> {
                holder.iv_img.setImageResource(R.mipmap.ic_patient_cvd_3)
                holder.tv_title.text = dataList[position]
                holder.tv_unit.text = "年"
                holder.tv_tips.text = "预计年龄范围内无心血管疾病发生"

            }
        }
        
    }

    /**
     * Fixed at 3 regardless of dataList.size, so any extra entries are never shown.
     */
    override fun getItemCount(): Int {
        return 3
    }

    class VH(itemV: View) : RecyclerView.ViewHolder(itemV) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_unit: TextView = itemView.findViewById(R.id.tv_unit)
        val tv_tips: TextView = itemView.findViewById(R.id.tv_tips)
    }
}
