/*
 * Lists a patient's three-month treatment reports. Each row shows a title picked from the record's
 * riskType and a start-to-end date range, and tapping the row opens an H5 page built from the
 * patient pid and that record. onCreateViewHolder inflates the row, and the vh holder looks up its
 * two text views once. onBindViewHolder then fills those views and sets the click handler. The
 * adapter reads the given list as it is and never changes it.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.bean.ThreeReportHistory
import com.drasavia.doctor.utils.XFormatTimeUtil

/**
 * 3个月报告
 */
class ThreeMonthReportRvAdapter(private val context: Context, private val patientPid: Long, private val dataList: List<ThreeReportHistory>) :
    RecyclerView.Adapter<ThreeMonthReportRvAdapter.vh>() {
    /**
     * The base address is chosen once per adapter from the application's debug flag, so a change
     * of mode only takes effect in a new adapter.
     */
    private val linkBase: String = if (BaseApplication.getInstance().isInDebugMode) "https://beta.doctorapp.example/h5/reports/index.html" else "https://www.doctorapp.example/h5/reports/index.html"
    private val mXFormatTimeUtil = XFormatTimeUtil()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): vh {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_three_month_report, parent, false)
        return vh(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: vh, position: Int) {
        val history: ThreeReportHistory = dataList[position]
        // Any riskType without its own case, such as 4, gets the " ? " title.
        when (history.riskType) {
            1 -> {
                holder.tv_title.text = "血脂 3个月治疗报告"
            }
            2 -> {
                holder.tv_title.text = "血糖 3个月治疗报告"
            }
            3 -> {
                holder.tv_title.text = "血压 3个月治疗报告"
            }
            5 -> {
                holder.tv_title.text = "心率 3个月治疗报告"
            }
            6 -> {
                holder.tv_title.text = "睡眠 3个月治疗报告"
            }
            else -> {
                holder.tv_title.text = " ? "
            }
        }

        // Both ends go through the same getMMdd3 call with the flag set to true and are joined by
        // " ~ ".
        holder.tv_time.text =
            mXFormatTimeUtil.getMMdd3(history.startTime, true) + " ~ " + mXFormatTimeUtil.getMMdd3(history.endTime, true)
        holder.itemView.setOnClickListener {
            // The URL is built when the row is clicked, from the record bound to it. For example,
            // riskType 2 and id 7 give ?type=1&userPid=<pid>&diseaseType=2&id=7 after the base
            // address.
            val httpUrl = linkBase + "?type=1&userPid=" + patientPid + "&diseaseType=" + history.riskType + "&id=" + history.id
            ShowH5Activity.goIntent(context, "", httpUrl, httpUrl, "", true)
        }
    }

    class vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
    }

}
