/*
 * Builds rows for a list of strings held by BaseRvAdapter by inflating the record row layout; MyVh
 * looks up its title and info text views, and this class does not override binding.
 */
package com.drasavia.doctor.adapter.aiaf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseRvAdapter

class AFRecordRvAdapter : BaseRvAdapter<String>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_af_record, parent, false)
        return MyVh(view)
    }

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
    }

}
