/*
 * Declares a RecyclerView adapter for rows of the change-grade factor layout, a holder for those
 * rows, and a click callback interface. Each row is inflated against the parent without attaching
 * it, so the row's layout parameters come from the parent.
 */
package com.drasavia.doctor.adapter.patient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R

class ChangeGradeByFactorRvAdapter : RecyclerView.Adapter<ChangeGradeByFactorRvAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rv_change_grade_factor,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once when the holder is created, so binding can set it without
         * calling findViewById again.
         */
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
        val tv_status = itemView.findViewById<TextView>(R.id.tv_status)
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
    }

    /**
     * A no-argument callback for a tapped grade item.
     */
    interface OnItemClickListener {
        fun gradeItemClick()
    }
}
