/*
 * Shows a fixed five-row summary of rhythm check counts, one row per category, all taken from a
 * single HiresearchRishBean.ListBean. onBindViewHolder picks each row's indicator tint, label and
 * count from its position alone, so the row order comes from the when branches rather than from
 * any list. The bean may be null from the constructor onward; every count then shows as 0 until
 * setData supplies a bean and redraws all rows.
 */
package com.drasavia.doctor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.HiresearchRishBean

/**
 * context is used only to resolve the tint colours, and the bean may start out null.
 */
class RvAdapterAFTBStatistic(private val context: Context, private var bean: HiresearchRishBean.ListBean?) : RecyclerView.Adapter<RvAdapterAFTBStatistic.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicator : ShapeableImageView = itemView.findViewById(R.id.indicator)
        val status : TextView = itemView.findViewById(R.id.tvStatus)
        val score : TextView = itemView.findViewById(R.id.tvScore)

    }

    /**
     * Replaces the whole bean and refreshes all five rows, since any of the counts may have
     * changed.
     */
    fun setData(bean: HiresearchRishBean.ListBean) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvAdapterAFTBStatistic.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_af_statistic,parent,false))
    }


    override fun onBindViewHolder(holder: RvAdapterAFTBStatistic.ViewHolder, position: Int) {
        // Positions 0 to 4 map in order to the normal, irregular, suspected atrial fibrillation,
        // medium-risk and high-risk premature beat rows, and getItemCount keeps positions within
        // that range.
        when (position) {
            0 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.c1))
                holder.status.setText(R.string.normal_rhythm)
                // A null bean and a null count both fall back to the text 0.
                holder.score.text = bean?.noAbnormalitiesNumber?.toString() ?: "0"
            }
            1 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cFBE237))
                holder.status.setText(R.string.irregular_rhythm_text)
                holder.score.text = bean?.irregularHeartRateNumber?.toString() ?: "0"
            }
            2 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cE02020))
                holder.status.setText(R.string.suspected_atrial_fibrillation)
                holder.score.text = bean?.suspectedAtrialFibrillationNumber?.toString() ?: "0"
            }
            3 -> {

                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cCC9F23))
                holder.status.setText(R.string.extrasystole_secondary)
                holder.score.text = bean?.mediumRiskSuspectedPrematureBeatNumber?.toString() ?: "0"

            }
            4 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cE36200))
                holder.status.setText(R.string.extrasystole_higher)
                holder.score.text = bean?.highRiskSuspectedPrematureBeatNumber?.toString() ?: "0"
            }
        }
    }

    /**
     * Fixed at five to match the when branches, so adding a category means changing both.
     */
    override fun getItemCount(): Int = 5
}
