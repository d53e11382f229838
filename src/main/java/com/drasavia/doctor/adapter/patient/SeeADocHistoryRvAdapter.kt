/*
 * Shows a patient's visit history, one card per Record with its time, drug names as tag views,
 * advice text and a picture grid. Records are appended through addData, which announces only the
 * inserted range. Each bind clears and rebuilds the drug tags, creates a fresh nested picture
 * adapter, and hides any section whose data is null or empty. Tapping a picture opens
 * ShowImgActivity with that record's pictures. Tapping the edit icon hands the Record to the
 * OnitemClickListener.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.utils.ShowImgActivity
import com.drasavia.doctor.bean.Record
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.view.StreamingViewGroup

class SeeADocHistoryRvAdapter(
    private val context: Context,
    private val listener: OnitemClickListener
) : RecyclerView.Adapter<SeeADocHistoryRvAdapter.VH>() {

    /**
     * Starts empty and only grows through addData; nothing here removes or replaces records.
     */
    private val dataList = mutableListOf<Record>()
    private val mXFormatTimeUtil = XFormatTimeUtil()
    /**
     * One layout params object is shared by every drug tag; setMargins takes pixels, so 15 and 5
     * are pixel values.
     */
    private val mLayoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(15, 5, 15, 5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_rv_see_a_doc_history, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = dataList[position]

        // A recycled holder still holds the previous record's tags; clearing first keeps tags from
        // piling up across binds.
        holder.stream_drug.removeAllViews()

        holder.tv_time.text = mXFormatTimeUtil.getMMdd6(bean.createTime)
        // This local shadows the adapter's dataList field for the rest of the method.
        val dataList = bean.drugsNameList
        if (null == dataList || dataList.isEmpty()) {
            holder.tv_drug.visibility = View.GONE
            holder.stream_drug.visibility = View.GONE
        } else {
            holder.tv_drug.visibility = View.VISIBLE
            holder.stream_drug.visibility = View.VISIBLE
            // Blank names are skipped, so a list of only empty strings shows the drug label with
            // no tags under it.
            for (data in dataList) {
                if (!TextUtils.isEmpty(data)) {
                    holder.stream_drug.addView(getChildTv(data))
                }
            }
        }

        // Null or empty advice hides both the label and the content view.
        if (TextUtils.isEmpty(bean.advice)) {
            holder.tv_advice.visibility = View.GONE
            holder.tv_advice_content.visibility = View.GONE
        } else {
            holder.tv_advice.visibility = View.VISIBLE
            holder.tv_advice_content.visibility = View.VISIBLE
            holder.tv_advice_content.text = bean.advice
        }

        val pictureList = bean.pictureList
        if (null == pictureList || pictureList.isEmpty()) {
            holder.tv_pic.visibility = View.GONE
            holder.rv_pic.visibility = View.GONE
        } else {
            holder.tv_pic.visibility = View.VISIBLE
            holder.rv_pic.visibility = View.VISIBLE
            // A new layout manager and nested adapter are set on every bind of a record that has
            // pictures.
            holder.rv_pic.layoutManager =
                GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            holder.rv_pic.adapter = ItemSeeADocHistoryRvAdapter(context, bean.pictureList as MutableList<String>,
                object : ItemSeeADocHistoryRvAdapter.OnItemClick {
                    override fun OnImgClick(position: Int, img: String) {
                        // Passes the tapped index plus one together with this record's full
                        // picture list; the remaining arguments are fixed.
                        ShowImgActivity.goIntent(
                            context,
                            position + 1,
                            bean.pictureList,
                            0,
                            null,
                            null
                        )

                    }

                })
        }

        // Set on every bind so the listener receives the record this holder currently shows.
        holder.iv_edit.setOnClickListener { listener.onRvItemClick(bean) }
    }


    /**
     * Builds one drug tag with 14sp text, pixel padding and a rounded background. Every tag uses
     * the shared mLayoutParams.
     */
    private fun getChildTv(name: String): TextView {
        return TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.c7))
            textSize = 14f
            setPadding(15, 2, 15, 2)
            setBackgroundResource(R.drawable.et_bg_r5_w1)
            layoutParams = mLayoutParams
            text = name
        }
    }

    fun addData(addDataList: MutableList<Record>) {
        // With 10 records held and 5 added, rows 10 to 14 are announced as inserted, and earlier
        // rows are not rebound.
        val noticeIndex = dataList.size
        dataList.addAll(addDataList)
        notifyItemRangeInserted(noticeIndex, addDataList.size)
    }

    class VH(itemV: View) : RecyclerView.ViewHolder(itemV) {
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val iv_edit: ImageView = itemView.findViewById(R.id.iv_edit)
        val tv_drug: TextView = itemView.findViewById(R.id.tv_drug)
        val stream_drug: StreamingViewGroup = itemView.findViewById(R.id.stream_drug)
        val tv_advice: TextView = itemView.findViewById(R.id.tv_advice)
        val tv_advice_content: TextView = itemView.findViewById(R.id.tv_advice_content)
        val tv_pic: TextView = itemView.findViewById(R.id.tv_pic)
        val rv_pic: androidx.recyclerview.widget.RecyclerView = itemView.findViewById(R.id.rv_pic)
    }

    /**
     * Receives the Record whose edit icon was tapped.
     */
    interface OnitemClickListener {
        fun onRvItemClick(data: Record)
    }
}
