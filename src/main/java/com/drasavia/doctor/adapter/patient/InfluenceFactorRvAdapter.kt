/*
 * Shows the factors behind a grade, each with a picture, a title, optional tips text and a
 * coloured status label, and reports row taps to the caller. The list and the OnItemClickListener
 * are fixed at construction. onBindViewHolder loads the picture through GlideApp, shows or hides
 * the tips and picks the label text and background from factorStatus. The adapter itself never
 * changes the list or sends change notifications.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.GradeInfluencFactorBean2

class InfluenceFactorRvAdapter(
    private val context: Context,
    private val dataList: List<GradeInfluencFactorBean2>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<InfluenceFactorRvAdapter.VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rv_change_grade_factor
                , parent, false
            )
        )

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val tv_status: TextView = itemView.findViewById(R.id.tv_status)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_info: TextView = itemView.findViewById(R.id.tv_info)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = dataList[position]
        GlideApp.with(context)
            .load(bean.factorPicture)
            .into(holder.iv_img)
        holder.tv_title.text = bean.factorTitle
        // Both branches set visibility and text because rows are recycled; an empty or null tip
        // hides the line so no blank gap is left.
        if (TextUtils.isEmpty(bean.factorTips)) {
            holder.tv_info.visibility = View.GONE
            holder.tv_info.text = ""
        } else {
            holder.tv_info.visibility = View.VISIBLE
            holder.tv_info.text = bean.factorTips
        }

        // The bound bean is captured, so the listener receives the factor itself rather than a
        // position.
        holder.itemView.setOnClickListener {
            listener.gradeItemClick(bean)
        }

        // factorStatus values 0 to 3 each get their own label; 0 and 3 use the same background as
        // any other value, which shows "?".
        when (bean.factorStatus) {
            0 -> {
                holder.tv_status.text = "录入"
                holder.tv_status.setBackgroundResource(R.drawable.c6_r200)
            }
            1 -> {
                holder.tv_status.text = "正常"
                holder.tv_status.setBackgroundResource(R.drawable.c1_r200)
            }
            2 -> {
                holder.tv_status.text = "异常"
                holder.tv_status.setBackgroundResource(R.drawable.c_red_r200)
            }
            3 -> {
                holder.tv_status.text = "百科"
                holder.tv_status.setBackgroundResource(R.drawable.c6_r200)
            }
            else -> {
                holder.tv_status.text = "?"
                holder.tv_status.setBackgroundResource(R.drawable.c6_r200)
            }
        }
    }

    /**
     * Implemented by the hosting screen and called once per tap with the tapped factor.
     */
    interface OnItemClickListener {
        fun gradeItemClick(data: GradeInfluencFactorBean2)
    }
}
