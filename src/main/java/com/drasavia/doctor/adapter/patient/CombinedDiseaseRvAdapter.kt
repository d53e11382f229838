/*
 * Lists a patient's comorbidities, and each row shows a picture loaded with Glide, the disease
 * name and a status badge. The list only grows: addDataAll appends to the internal list and
 * notifies an insert range, and no method removes or replaces entries.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.CoMorbidityBean

class CombinedDiseaseRvAdapter(private val context: Context) :
    RecyclerView.Adapter<CombinedDiseaseRvAdapter.VH>() {

    /**
     * Owned by the adapter; callers add rows only through addDataAll.
     */
    private val dataList: ArrayList<CoMorbidityBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rvcombined_disease,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = dataList[position]
        GlideApp.with(this.context).load(bean.picture).into(holder.iv_img)
        holder.tv_title.text = bean.diseaseName
        // Status 1 shows the "none" label and 2 the "has" label, while 0 and every other value
        // show the "unknown" label. Each branch sets both text and background, because a recycled
        // holder would otherwise keep the previous row's badge.
        when (bean.diseaseStatus) {
            0 -> {
                holder.tv_status.text = "未知"
                holder.tv_status.setBackgroundResource(R.drawable.c6_r200)
            }
            1 -> {
                holder.tv_status.text = "没有"
                holder.tv_status.setBackgroundResource(R.drawable.c1_r200)
            }
            2 -> {
                holder.tv_status.text = "患有"
                holder.tv_status.setBackgroundResource(R.drawable.c_red_r200)
            }
            else -> {
                holder.tv_status.text = "未知"
                holder.tv_status.setBackgroundResource(R.drawable.c6_r200)
            }
        }
    }

    /**
     * Appends without clearing; the new rows are inserted after the old ones.
     */
    fun addDataAll(data: List<CoMorbidityBean>) {
        dataList.addAll(data)
        // Computed after addAll: 4 old rows plus 3 new give a size of 7, so the insert starts at 4
        // and covers 3 rows.
        notifyItemRangeInserted(dataList.size - data.size, data.size)
    }


    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
        val tv_status = itemView.findViewById<TextView>(R.id.tv_status)
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
    }
}
