/*
 * Shows up to 20 image thumbnails followed by an add slot. Taps on an image or on the add slot go
 * to the listener, and tapping an image's close icon deletes that image. getItemCount and
 * getItemViewType together place the add slot last while there are fewer than 20 images, and drop
 * it at 20. Both holder types inflate the same layout; the add holder sets a camera icon once at
 * creation and hides the close icon when bound. The list is held and returned by reference, so
 * getData reflects every addition and removal.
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

class EntryMedicineRvAdapter(private val context: Context, private var dataList: MutableList<String>, private val listener: OnItemClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        internal val TYPE_IMG = 0
        internal val TYPE_ADD_IMG = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_IMG) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_event_hostipal_pic, parent, false)
            holder = PicVH(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_event_hostipal_pic, parent, false)
            holder = AddPicVH(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        if (type == TYPE_IMG) {
            holder as PicVH
            val data = dataList[position]
            GlideApp.with(context)
                    .load(data)
                    .placeholder(R.mipmap.ic_grade_default)
                    .error(R.mipmap.ic_grade_default)
                    .into(holder.iv_img)

            holder.itemView.setOnClickListener { listener.OnImgClick(position, data) }
            holder.iv_close.setOnClickListener{
                removeImg(position)
            }
            holder.iv_close.visibility = View.VISIBLE
        } else {
            holder as AddPicVH
            holder.iv_close.visibility = View.GONE

            holder.itemView.setOnClickListener { listener.AddImg() }
        }

    }

    override fun getItemCount(): Int {
        // Examples: an empty list gives 1 (the add slot only), 5 images give 6, and 20 or more
        // images give 20 with no add slot.
        return if (dataList.isNotEmpty()) {
            if (dataList.size < 20) {
                dataList.size + 1
            } else {
                20
            }
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position is an image unless the list is empty or, with fewer than 20 images, the
        // position equals the list size. With 5 images, positions 0 to 4 are images and 5 is the
        // add slot.
        return if (dataList.isNotEmpty() && (dataList.size >= 20 || dataList.size != position)) {
            TYPE_IMG
        } else {
            TYPE_ADD_IMG
        }
    }

    class PicVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
        val iv_close = itemView.findViewById<ImageView>(R.id.iv_close)
    }

    class AddPicVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
        val iv_close = itemView.findViewById<ImageView>(R.id.iv_close)

        init {
            iv_img.setBackgroundResource(R.drawable.c1_r200)
            iv_img.setImageResource(R.mipmap.ic_camera_default)
        }
    }

    private fun removeImg(position: Int) {
        dataList.removeAt(position)
        // A full refresh rebinds every row, so the positions captured by the click lambdas and the
        // place of the add slot are recomputed after items shift.
        notifyDataSetChanged()
    }

    fun getData(): MutableList<String> {
        return dataList
    }

    fun addData(listBeans: MutableList<String>?) {
        // Null or empty input returns without any notification.
        if (listBeans == null || listBeans.isEmpty())
            return
        val len = dataList.size
        dataList.addAll(listBeans)
        // Once the new total reaches 20, the add slot is gone, so a range insert would miscount;
        // e.g. 19 plus 1 keeps the count at 20 while slot 19 turns from add into an image.
        if (dataList.size >= 20) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(len, listBeans.size)
        }
    }

    fun clearAll() {
        dataList.clear()
        notifyDataSetChanged()

    }

    interface OnItemClick {
        fun AddImg()
        fun OnImgClick(position: Int, img: String)
    }
}
