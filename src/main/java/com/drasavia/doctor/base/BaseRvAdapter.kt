/*
 * Generic RecyclerView adapter that keeps its items in the mutable mDataList. Each helper that
 * prepends, appends, replaces, removes or clears items pairs the list change with a matching
 * notify call, so the view stays in step with the data. onBindViewHolder only attaches a click
 * through setSingleClickListener, so a subclass that overrides it must call super to keep that
 * click. Clicks go to the last OnItemClickListener that was set.
 */
package com.drasavia.doctor.base

import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.utils.setSingleClickListener

abstract class BaseRvAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mDataList: MutableList<T> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setSingleClickListener {
            if (null != mOnItemClickListener) {
                // Nothing happens if no listener is set. The position reported is the one captured
                // when the row was bound.
                mOnItemClickListener!!.baseRvItemClick(position, mDataList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * 添加头部数据
     * @param newList
     */
    fun addHeadData(newList: List<T>) {
        mDataList.addAll(0, newList)
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     * @param newList
     */
    open fun addData(newList: List<T>?) {
        if (newList.isNullOrEmpty()) {
            return
        }
        val size = mDataList.size
        mDataList.addAll(newList)
        // The inserted range starts at the old size. For example, appending 3 items to 5 notifies
        // positions 5 to 7.
        notifyItemRangeInserted(size, newList.size)
    }

    /**
     * 清空所有数据
     */
    fun clearAll() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * 修改一条数据
     * @param position
     * @param bean
     */
    open fun changeOneData(position: Int, bean: T) {
        mDataList[position] = bean
        notifyItemChanged(position)
    }

    /**
     * 清除一条数据
     * @param position
     */
    fun clearOneData(position: Int = mDataList.size - 1) {
        // The position defaults to the last item. On an empty list that default is -1, and
        // removeAt throws.
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // The items after the removed one are rebound, so their click listeners capture the
        // shifted positions.
        notifyItemRangeChanged(position, mDataList.size - position)
    }

    /**
     * RecyclerView点击回调的接口
     */
    interface OnItemClickListener<T> {
        fun baseRvItemClick(position: Int, data: T)
    }

    interface OnItemLongClickListener<T> {
        fun baseRvItemLongClick(position: Int, data: T)
    }


    var mOnItemClickListener: OnItemClickListener<T>? = null
    var mOnItemLongClickListener: OnItemLongClickListener<T>? = null
    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>) {
        mOnItemLongClickListener = listener
    }
}
