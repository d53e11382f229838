/*
 * Turns atrial-fibrillation risk records from the adapter's inherited data list into rows, each
 * showing a risk title, a coloured percentage ring, a time-window sentence, an optional attack
 * label and a questionnaire prompt. Each record's writeFlag controls the prompt: both prompt
 * buttons open the questionnaire, then set the flag to 1 and hide the prompt. A row tap opens the
 * details screen with the record's current values.
 */
package com.drasavia.doctor.adapter.aiaf

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.aiaf.AiAFDetails3Activity
import com.drasavia.doctor.activity.patient.aiaf.AiAFQuestionnaireActivity
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AIAFLastedInfoBean
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.view.CirProgressSolidColorView

/**
 * mPaintId is passed unchanged to both activities, along with each record's own pid.
 */
class AiafHistory3RvAdapter(
    private val context: Context,
    private val mPaintId: Long
) : BaseRvAdapter<AIAFLastedInfoBean>() {

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyVh(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rv_history3, parent, false)
        )
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val t = mDataList[position]
        val vh = holder as MyVh
        // Rows are recycled, so both branches are needed to reset the prompt group; it shows only
        // while writeFlag is 0.
        if (t.writeFlag == 0) {
            vh.group.visibility = View.VISIBLE
        } else {
            vh.group.visibility = View.GONE
        }
        // Title and progress colour by risk level; unknown levels get no colour
        var color = ""
        // Levels 0 and 1 share one colour; for any other level the title is left as it was.
        when (t.level) {
            0 -> {
                vh.tv_title.text = "无预警"
                color = "#F7B500"
            }
            1 -> {
                vh.tv_title.text = "房颤发作低风险"
                color = "#F7B500"
            }
            2 -> {
                vh.tv_title.text = "房颤发作中风险"
                color = "#FA6400"
            }
            3 -> {
                vh.tv_title.text = "房颤发作高风险"
                color = "#E02020"
            }
        }
        // Scales the fraction to a truncated percent, e.g. afRisk 0.456 gives 45.6, then 45, shown
        // as "45%".
        val risk = (t.afRisk * 100).toInt()
        vh.cprov.setData(risk, "$risk%", color)
        vh.tv_info.text = "${t.warningStartTime}~${t.warningEndTime}有$risk%房颤发生概率"
        // The attack label is hidden only when afFlag is exactly 0.
        if (t.afFlag == 0) {
            vh.tv_attack.visibility = View.GONE
        } else {
            vh.tv_attack.visibility = View.VISIBLE
        }
        // The two buttons differ only in the boolean sent to the questionnaire. Setting writeFlag
        // on the bean keeps the prompt hidden on later binds.
        vh.tv_eat.setSingleClickListener {
            AiAFQuestionnaireActivity.goIntent(context, mPaintId, t.pid, true)
            vh.group.visibility = View.GONE
            t.writeFlag = 1
        }
        vh.tv_not_eat.setSingleClickListener {
            AiAFQuestionnaireActivity.goIntent(context, mPaintId, t.pid, false)
            vh.group.visibility = View.GONE
            t.writeFlag = 1
        }
        // Hides the prompt without changing writeFlag, so a rebind shows it again while the flag
        // is still 0.
        vh.itemView.setSingleClickListener {
            vh.group.visibility = View.GONE
            AiAFDetails3Activity.goIntent(
                context,
                mPaintId,
                t.measureTime,
                vh.tv_info.text.toString(),
                t.pid,
                t.warningStartTime,
                t.warningEndTime,
                t.writeFlag
            )
        }
    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cprov: CirProgressSolidColorView = itemView.findViewById(R.id.cprov)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_info: TextView = itemView.findViewById(R.id.tv_info)
        val tv_attack: TextView = itemView.findViewById(R.id.tv_attack)
        val tv_not_eat: TextView = itemView.findViewById(R.id.tv_not_eat)
        val tv_eat: TextView = itemView.findViewById(R.id.tv_eat)
        val group: Group = itemView.findViewById(R.id.group)
    }
}
