/*
 * Shows a patient's latest blood pressure as systolic/diastolic with its entry date, plus the
 * target and tips from the first targetInfo item. psAPIgetLayout2 runs the base handler first. It
 * then fills these views only when question1 holds a non-empty value, and otherwise hides the
 * target group and the tips. initialization sets mType and the patient id before the base setup
 * runs, and the entry icon opens DataBloodPressureActivity.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.symptom.DataBloodPressureActivity
import com.drasavia.doctor.utils.DataHelp

/**
 * 血压数据
 */
class GradeBloodPressureActivity : BasePatientGradeActivity() {
    override fun include1Layout(): View {
        return LayoutInflater.from(this).inflate(R.layout.include_grade_bp, null)
    }

    override fun initialization() {
        mType = 1
        mPatientId = intent.getLongExtra("patientPid", -1)
        super.initialization()

    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener {
            DataBloodPressureActivity.goIntent(this, mPatientId)
        }
    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
        super.psAPIgetLayout2(map)
        if (map["question1"] != null && !TextUtils.isEmpty(map["question1"].toString())) {
            val mm5 = mXFormatTimeUtil.getMMdd5(map["entryTime"].toString())
            findViewById<TextView>(R.id.tv_tips).text = "收缩压/舒张压  $mm5"
            // Each value is cast to Double and truncated, so 120.0 shows as "120"; a non-Double
            // value throws ClassCastException. A missing diastolic value gives "120/?".
            val sbp = if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                (map["question1"] as Double).toInt().toString()
            } else {
                "?"
            }
            val dbp = if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                (map["question2"] as Double).toInt().toString()
            } else {
                "?"
            }
            findViewById<TextView>(R.id.tv_now_value).text = "$sbp/$dbp"
            // A missing targetInfo casts to null, and a null list, an empty list or a first item
            // without a target hides the target group.
            val infoList = map["targetInfo"] as List<Map<String, Any>>?
            if (infoList.isNullOrEmpty() || TextUtils.isEmpty(infoList[0]["target"]?.toString())) {
                findViewById<Group>(R.id.group).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_target).text = infoList[0]["target"].toString()
            }

            // Tips are shown only when the first item has a non-empty sysTips.
            if (infoList != null && infoList.isNotEmpty() && infoList[0].containsKey("sysTips") && !TextUtils.isEmpty(infoList[0]["sysTips"].toString())) {
                findViewById<TextView>(R.id.tv_target_tips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_target_tips).text = infoList[0]["sysTips"].toString()
            } else {
                findViewById<TextView>(R.id.tv_target_tips).visibility = View.GONE
            }
            return
        }
        // Reached when question1 is absent or empty; tv_now_value and tv_tips keep their earlier
        // text.
        findViewById<Group>(R.id.group).visibility = View.GONE
        findViewById<TextView>(R.id.tv_target_tips).visibility = View.GONE
    }

    companion object {
        /**
         * Opens this screen for one patient, passing the id as the patientPid extra.
         */
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, GradeBloodPressureActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }
}
