/*
 * Shows a patient's latest low-density lipoprotein reading with its entry date. When targetInfo
 * has an entry, it also shows the first target and the gap to it. Unlike the other grade screens
 * here, psAPIgetLayout2 fills the views itself and does not call the base version. initialization
 * sets mType and the patient id before the base setup runs, and the entry icon opens
 * DataLDLcActivity for the same patient.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.symptom.DataLDLcActivity
import com.drasavia.doctor.utils.DataHelp

class GradeBloodLipidActivity : BasePatientGradeActivity() {
    override fun include1Layout(): View {
        return LayoutInflater.from(this).inflate(R.layout.include_grade_blood_lipid, null)
    }

    override fun initialization() {
        mType = 0
        mPatientId = intent.getLongExtra("patientPid", -1)
        super.initialization()

    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener {
            DataLDLcActivity.goIntent(this, mPatientId)
        }
    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
        var list = mutableListOf<Map<String, Any>>()
        if (map["targetInfo"] != null) {
            list = map["targetInfo"] as MutableList<Map<String, Any>>
        }
        findViewById<TextView>(R.id.tv_tips).text = "低密度脂蛋白  " + mXFormatTimeUtil.getMMdd5(map["entryTime"].toString())
        // Without question4, the current-value view keeps whatever text it already shows.
        if (map["question4"] != null && DataHelp.isNotNullOrNull(map["question4"])) {
            findViewById<TextView>(R.id.tv_now_value).text = map["question4"].toString()
        }
        if (list.isNotEmpty()) {
            findViewById<Group>(R.id.group1).visibility = View.VISIBLE
            val item = list[0]
            if (item != null) {
                // targetType is cast to Double, so a value of any other type throws
                // ClassCastException. Only type 1 fills the target and the gap; for other types,
                // group1 stays visible with its earlier contents.
                if ((item["targetType"] as Double).toInt() == 1) {
                    findViewById<TextView>(R.id.tv_target).text = item["target"]?.toString() ?: ""
                    if (item["targetDeviation"] != null) {
                        val deviation = item["targetDeviation"].toString().toDouble()
                        // A zero or negative deviation shows as "0"; for example, -0.3 shows "0"
                        // while 0.5 shows "0.5".
                        if (deviation <= 0) {
                            findViewById<TextView>(R.id.tv_target_gap).text = "0"
                        } else {
                            findViewById<TextView>(R.id.tv_target_gap).text = deviation.toString()
                        }
                    }
                }
            }
        } else {
            findViewById<Group>(R.id.group1).visibility = View.GONE
        }
    }

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, GradeBloodLipidActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }
}
