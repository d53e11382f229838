/*
 * Lists history records, each shown as its title and unit followed by its time, and grows by
 * appended batches. addData appends and announces only the inserted range, while clearAll empties
 * the list and redraws it, so a refresh is clearAll followed by addData.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.HistoryRecordBean

class HistoryRecordRvAdapter(private val context: Context) : RecyclerView.Adapter<HistoryRecordRvAdapter.ViewHodler>() {

    /**
     * Starts empty and is owned by the adapter; changes go through addData and clearAll so the
     * notifications match the list.
     */
    private var datas: MutableList<HistoryRecordBean> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_history_record, null)
        return ViewHodler(view)
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        val bean = datas[position]
        holder.tv_title.text = "${bean.title} ${bean.unit}"
        holder.tv_time.text = bean.time
    }

    fun addData(listBeans: List<HistoryRecordBean>) {
        // The size before adding is the first inserted position: with 10 rows and 5 new records,
        // positions 10 to 14 are announced.
        val size = datas.size
        datas.addAll(listBeans)
        notifyItemRangeInserted(size, listBeans.size)
    }

    fun clearAll() {
        datas.clear()
        notifyDataSetChanged()
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
    }
}
