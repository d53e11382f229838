/*
 * Keeps the names of chosen medicines in an editable list where each row has a remove icon. Single
 * additions go to the top and removals shift later rows. Both also rebind the rows whose positions
 * changed, so each row's remove listener points at its current index. getData returns the live
 * backing list.
 */
package com.drasavia.doctor.adapter.patient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R

class MedicineChoosedRvAdapter(private val dataList: MutableList<String>) : RecyclerView.Adapter<MedicineChoosedRvAdapter.VH>() {
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_remove: ImageView = itemView.findViewById(R.id.iv_remove)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rv_medicine_choosed
                , parent, false
            )
        )

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.tv_name.text = dataList[position]
        // position is captured at bind time; the range notices in addData and removeData rebind
        // rows so it stays in step with the list.
        holder.iv_remove.setOnClickListener { removeData(position) }
    }

    fun getData(): List<String> {
        // Returns the adapter's own list, so changes made through it send no notifications.
        return dataList
    }

    fun addDataAll(data: List<String>) {
        dataList.addAll(data)
        notifyItemRangeChanged(0, dataList.size)
    }

    fun addData(data: String) {
        // Inserting at 0 moves every existing name down one, so all rows are rebound: with 3
        // names, the new one is at 0 and the old ones move to 1 to 3.
        dataList.add(0, data)
        notifyItemInserted(0)
        notifyItemRangeChanged(0, dataList.size)
    }

    fun removeData(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // Removing index 1 of 4 moves the names from 2 and 3 to 1 and 2, and rows are rebound from
        // position 1 on.
        notifyItemRangeChanged(position, dataList.size)
    }

    fun clearAll() {
        dataList.clear()
        notifyDataSetChanged()
    }
}
