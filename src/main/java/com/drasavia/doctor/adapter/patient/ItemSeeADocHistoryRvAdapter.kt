/*
 * Shows history pictures loaded from string sources through GlideApp, with a default image while
 * loading and on failure. The close icon in the item layout is hidden on every row, and taps are
 * reported with the row position and picture source. addData appends to the list passed in at
 * construction, ignores null or empty input, and redraws all rows.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R

class ItemSeeADocHistoryRvAdapter(private val context: Context, private val dataList: MutableList<String>, private val listener: OnItemClick) : RecyclerView.Adapter<ItemSeeADocHistoryRvAdapter.PicVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicVH =
        PicVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rv_event_hostipal_pic
                , null
            )
        )

    class PicVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val iv_close: ImageView = itemView.findViewById(R.id.iv_close)
    }

    override fun onBindViewHolder(holder: PicVH, position: Int) {
        val data = dataList[position]
        // Hidden on each bind, because this list only displays pictures and offers no removal.
        holder.iv_close.visibility = View.GONE
        GlideApp.with(context).load(data).placeholder(R.mipmap.ic_grade_default).error(R.mipmap.ic_grade_default).into(holder.iv_img)
        holder.itemView.setOnClickListener {
            // The position is the one current at bind time.
            listener.OnImgClick(position, data)
        }
    }

    override fun getItemCount(): Int = dataList.size

    fun addData(listBeans: List<String>?) {
        // Null or empty input returns before the list or the views are touched, so no redraw
        // happens.
        if (null == listBeans || listBeans.isEmpty()) return
        dataList.addAll(listBeans)
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun OnImgClick(position: Int, img: String)
    }
}
