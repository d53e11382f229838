/*
 * Shows a list of month strings as report rows for one patient, and tapping a row opens an in-app
 * web page for that month. The base page address is picked once at construction from the
 * application's debug flag. Each click appends the patient id and the row's string as query
 * parameters, then hands the address to ShowH5Activity.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.base.BaseApplication

class MonthReportRvAdapter(
    private val context: Context,
    private val patientPid: Long,
    private val dataList: List<String>
) :
    RecyclerView.Adapter<MonthReportRvAdapter.vh>() {

    /**
     * Fixed for the adapter's lifetime, so a change of debug mode after construction is not picked
     * up.
     */
    private val linkBase: String

    init {
        val baseApplication = BaseApplication.getInstance()
        linkBase =
            if (baseApplication.isInDebugMode())
                "https://beta.health-app.example/h5/reports/index.html"
            else
                "https://www.health-app.example/h5/reports/index.html"
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): vh {
        return vh(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rv_month_report, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: vh, position: Int) {
        val data = dataList[position]
        // An empty string gets a placeholder title instead of a blank row; any other value gets
        // the report suffix.
        holder.tv_title.text =
            if (TextUtils.isEmpty(data))
                " ？ "
            else
                "$data  健康报告"

        holder.itemView.setOnClickListener {
            // With patientPid 12 the query reads "?type=0&userPid=12&date=" followed by the row
            // string as is, with no URL encoding; the same string is also passed as the page
            // title.
            val url = linkBase + "?type=0&userPid=${patientPid}&date=${data}"
            ShowH5Activity.goIntent(context, data, url, url, "", true)
        }
    }

    class vh(itemV: View) : RecyclerView.ViewHolder(itemV) {
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
    }
}
