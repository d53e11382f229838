/*
 * Lists question and answer items with a like button, and a user can like each item once. Binding
 * sets the like icon and the shown count from the item's isSelected flag. A click sets that flag
 * on the item itself, so later rebinds keep the liked look.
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
import com.drasavia.doctor.bean.AiAfQA
import com.drasavia.doctor.utils.setSingleClickListener

class AFhtdRvAdapter : BaseRvAdapter<AiAfQA>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_af_htd, parent, false)
        return MyVh(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mDataList[position]
        holder as MyVh
        // Both branches set the icon because a recycled holder may still show the previous item's
        // state.
        if (data.isSelected) {
            holder.iv_like.setImageResource(R.mipmap.ic_like)
        } else {
            holder.iv_like.setImageResource(R.mipmap.ic_unlike)
        }
        holder.tv_title.text = data.question
        holder.tv_info.text = data.answer
        // A liked row shows the count plus the user's own like, matching what the click displays.
        holder.tv_like_number.text = (if (data.isSelected) data.thumbsUpNum + 1 else data.thumbsUpNum).toString()
        // A like is only applied once; the listener is told about it
        holder.iv_like.setSingleClickListener {
            if (!data.isSelected) {
                holder.iv_like.setImageResource(R.mipmap.ic_like)
                holder.tv_like_number.text = (data.thumbsUpNum + 1).toString()
                // Marking the item itself keeps the like across rebinds: with thumbsUpNum 4, the
                // row shows 5 after the click and still shows 5 after scrolling back.
                data.isSelected = true
                // position is the value captured when this row was bound.
                mOnItemClickListener?.baseRvItemClick(position, data)
            }
        }
    }

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
        val iv_like = itemView.findViewById<ImageView>(R.id.iv_like)
        val tv_like_number = itemView.findViewById<TextView>(R.id.tv_like_number)
    }

}
