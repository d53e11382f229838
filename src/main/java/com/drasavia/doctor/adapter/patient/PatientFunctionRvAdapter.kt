/*
 * Renders patient function entries with an icon and title, and reports taps by position to an
 * OnFunRvListener. A red dot per position is kept in redDots. setBadgeNum updates it, and each
 * bind reads it back.
 */
package com.drasavia.doctor.adapter.patient

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.bean.PatientFunBean

class PatientFunctionRvAdapter(
    private val dataList: MutableList<PatientFunBean>,
    private val listener: OnFunRvListener
) : RecyclerView.Adapter<PatientFunctionRvAdapter.VH>() {

    /**
     * The size is only an initial capacity; positions never set read as false, so no dot shows.
     */
    private val redDots = SparseBooleanArray(dataList.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_patient_fun, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = dataList[position]
        holder.iv_img.setImageResource(data.imgLocal)
        holder.tv_title.text = data.title
        holder.itemView.setOnClickListener {
            // Reports the position captured at bind time, which is the index into dataList.
            listener.onClick(position)
        }

        // Both VISIBLE and GONE are set because holders are recycled and may carry another row's
        // dot.
        holder.view_badge.visibility = if (redDots.get(position, false)) View.VISIBLE else View.GONE
    }

    /**
     * Returns early when the stored flag already matches. Otherwise it stores the flag and rebinds
     * every row, so two calls of setBadgeNum(2, true) refresh only once.
     */
    fun setBadgeNum(position: Int, badgeNum: Boolean) {
        if (redDots.get(position, false) == badgeNum) {
            return
        } else {
            redDots.put(position, badgeNum)
            notifyDataSetChanged()
        }
    }

    interface OnFunRvListener {
        fun onClick(position: Int)
    }

    class VH(itemV: View) : RecyclerView.ViewHolder(itemV) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val view_badge: View = itemView.findViewById(R.id.view_badge)
    }
}
