/*
 * Shows one patient's height, weight and BMI, and links to a data-entry screen and to the
 * patient's info screen. goIntent stores the patient id in the launch intent. initialization reads
 * the id back and sets mType. doMoreInOnCreate asks the presenter for the record, and the result
 * arrives in psAPIgetMyHeightWeight, which either fills the views or reports no data. An
 * ETagMeasure event with the matching tag repeats that same request.
 */
package com.drasavia.doctor.activity.patient.symptom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.PatientInfoActivity
import com.drasavia.doctor.activity.patient.entry.EntryDataOneActivity
import com.drasavia.doctor.bean.MyDataWeightBean
import com.drasavia.doctor.mvp.mydata.GetMyHeightWeightContract
import com.drasavia.doctor.mvp.mydata.GetMyHeightWeightPersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataBMIActivity : CommonDataActivity(), GetMyHeightWeightContract.View, View.OnClickListener {
    private val mGetMyHeightWeightPersenter = GetMyHeightWeightPersenter(this, this)


    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, DataBMIActivity::class.java).also {
                it.putExtra("patientPid", patientPid)
            })
        }
    }

    override fun initialization() {
        // If the extra is absent, the id becomes -1. That value is then passed unchanged to the
        // presenter and to both target screens.
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mType = 0
        // Both fields are assigned before super.initialization(), so anything that base step reads
        // already holds this screen's values.
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_name_height).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()

        // The argument 5 is repeated in eventBusReceive2, so the first load and a refresh ask for
        // the same data; change both together.
        mGetMyHeightWeightPersenter.APIgetMyHeightWeight(5, mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_bmi, null)
    }

    override fun onClick(v: View) {
        // The clicked view is matched by comparing it with the current findViewById result for
        // each id. Any other view falls through without action.
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            EntryDataOneActivity.goIntent(this, mPatientPid, 0, 0)
        } else if (v == findViewById<TextView>(R.id.tv_name_height)) {
            PatientInfoActivity.goIntent(this, mPatientPid)
        }
    }

    override fun psAPIgetMyHeightWeight(data: MyDataWeightBean?) {
        // Only a missing record or a null bmi counts as empty. Height and weight are not checked
        // here.
        if (data == null || data.bmi == null) {
            hasData(false)
            return
        }
        hasData(true)
        // question2 fills the weight view, and question1 fills the height view.
        findViewById<TextView>(R.id.tv_value_weight).text = data.question2.toString()
        findViewById<TextView>(R.id.tv_value_height).text = data.question1.toString()
        findViewById<TextView>(R.id.tv_value_bmi).text = data.bmi

        findViewById<TextView>(R.id.tv_target).text = data.normalRange

        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data.entryTime)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {
        // Events carrying any other tag1 are ignored.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyHeightWeightPersenter.APIgetMyHeightWeight(5, mPatientPid)
        }
    }
}
