/*
 * Shows a patient's latest weight entry. The base grade screen hands a data map to
 * psAPIgetLayout2, which fills in the entry date, the weight, a BMI worked out from weight and
 * height, and the tips and weight target from the first targetInfo item. initialization sets mType
 * and the patient id from the launch intent before the base setup runs. The entry icon opens
 * DataBMIActivity for the same patient.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.symptom.DataBMIActivity
import com.drasavia.doctor.utils.DataHelp
import com.drasavia.doctor.utils.MathUtil

/**
 * 体重数据
 * 体重图
 */
class GradeBMIActivity : BasePatientGradeActivity() {
    override fun include1Layout(): View {
        return LayoutInflater.from(this).inflate(R.layout.include_grade_bmi, null)
    }

    override fun initialization() {
        mType = 3
        // Falls back to -1 when the patientPid extra that goIntent sets is absent.
        mPatientId = intent.getLongExtra("patientPid", -1)
        super.initialization()

    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.iv_entry).setOnClickListener {
            DataBMIActivity.goIntent(this, mPatientId)
        }
    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
        super.psAPIgetLayout2(map)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        tvTime.text = mXFormatTimeUtil.getMMdd5(map["entryTime"].toString())
        // Weight and height must both be present and pass DataHelp.isNotNullOrNull; otherwise row
        // rl1 is hidden and no BMI is shown.
        if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])
            && map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])
        ) {
            val weight = map["question2"].toString().toDouble()
            val height = map["question1"].toString().toDouble()
            findViewById<RelativeLayout>(R.id.rl1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_value1).text = weight.toString()
            // height is in centimetres
            val bmi = weight / ((height / 100) * (height / 100))
            findViewById<TextView>(R.id.tv_value2).text = MathUtil.retainDecimals(bmi, 1).toString()
        } else {
            findViewById<RelativeLayout>(R.id.rl1).visibility = View.GONE

        }
        // Only the first targetInfo entry is used; without targetInfo, both the advice view and
        // the target view are hidden.
        var list = mutableListOf<Map<String, Any>>()
        if (map["targetInfo"] != null) {
            list = map["targetInfo"] as MutableList<Map<String, Any>>
        }
        if (list.isNotEmpty()) {
            // A missing sysTips yields null, which TextUtils.isEmpty counts as empty, so the
            // advice view is hidden.
            if (TextUtils.isEmpty(list[0]["sysTips"]?.toString())) {
                findViewById<TextView>(R.id.tv_advice_depression).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_advice_depression).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_advice_depression).text = list[0]["sysTips"].toString()

            }

            if (list[0]["target"] != null && !TextUtils.isEmpty(list[0]["target"].toString())) {
                findViewById<TextView>(R.id.tv_normal_value).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_normal_value).text = "体重目标：${list[0]["target"]}"
            } else {
                findViewById<TextView>(R.id.tv_normal_value).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_advice_depression).visibility = View.GONE
            findViewById<TextView>(R.id.tv_normal_value).visibility = View.GONE
        }

    }

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, GradeBMIActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }
}
