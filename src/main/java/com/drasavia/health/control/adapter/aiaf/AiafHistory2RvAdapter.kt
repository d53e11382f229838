/*
 * Binds AfAiList records from BaseRvAdapter's mDataList to rows of layout_rv_history2, with one
 * MyVh per row. onCreateViewHolder inflates each row without attaching it to the parent.
 * onBindViewHolder then fills the row's icon, risk text and start time from the record at that
 * position. The cast to MyVh holds because this adapter creates only MyVh holders.
 */
package com.drasavia.health.control.adapter.aiaf

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AfAiList
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.help.MathHelp

class AiafHistory2RvAdapter(private val context: Context):
    BaseRvAdapter<AfAiList>() {

    /**
     * A single formatter instance is shared by every bound row.
     */
    private val mXFormatTimeUtil: XFormatTimeUtil = XFormatTimeUtil()

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList[position]
        (holder as MyVh).run {
            // Levels 0 and 1 share the first icon. Any other level sets no image, so a recycled
            // row keeps the icon of its previous item.
            when(bean.level) {
                0 -> iv_img.setImageResource(R.mipmap.ic_aiaf_1)
                1 -> iv_img.setImageResource(R.mipmap.ic_aiaf_1)
                2 -> iv_img.setImageResource(R.mipmap.ic_aiaf_2)
                3 -> iv_img.setImageResource(R.mipmap.ic_aiaf_3)
            }
            // afRisk is read as a fraction, so 0.35 becomes 35 before MathHelp.retainDecimals
            // formats it.
            tv_info.text = "房颤发作概率" + MathHelp.retainDecimals(bean.afRisk * 100)+ "%"
            tv_time.text = mXFormatTimeUtil.getMMdd5(bean.warningStartTime)
            itemView.setSingleClickListener {
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_history2, parent, false)
        return MyVh(view)
    }
}
