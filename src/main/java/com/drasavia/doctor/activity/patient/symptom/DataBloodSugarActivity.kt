/*
 * Shows one patient's two blood glucose values with their time and normal range, and links to a
 * blood-sugar entry screen. goIntent puts the id into the intent, and initialization reads it and
 * sets mType. doMoreInOnCreate requests data from the presenter, whose reply in
 * psAPIgetMyBloodGlucose fills the views or reports no data. The same presenter type serves
 * DataGHbActivity with a different first argument. A matching ETagMeasure event repeats the
 * request.
 */
package com.drasavia.doctor.activity.patient.symptom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.entry.EntryDataBloodSugarActivity
import com.drasavia.doctor.bean.MyDataBloodGlucoseBean
import com.drasavia.doctor.mvp.mydata.GetMyBloodGlucoseContract
import com.drasavia.doctor.mvp.mydata.GetMyBloodGlucosePersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataBloodSugarActivity : CommonDataActivity(), GetMyBloodGlucoseContract.View,
    View.OnClickListener {
    private val mGetMyBloodGlucosePersenter = GetMyBloodGlucosePersenter(this, this)

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, DataBloodSugarActivity::class.java).also {
                it.putExtra("patientPid", patientPid)
            })
        }
    }

    override fun initialization() {
        // Without the extra the id is -1, and it is passed on unchanged.
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mType = 2
        // Set before super.initialization() so that step reads this screen's values.
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        // The argument 3 is also used in eventBusReceive2, so change both together.
        mGetMyBloodGlucosePersenter.APIgetMyBloodGlucose(3, mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_bloodsugar, null)
    }

    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            EntryDataBloodSugarActivity.goIntent(this, mPatientPid, 0)
        }
    }

    override fun psAPIgetMyBloodGlucose(data: MyDataBloodGlucoseBean?) {
        // The record counts as empty only when both values are null; one present value is enough
        // to show it.
        if (data == null || (data.question2 == null && data.question3 == null)) {
            hasData(false)
            return
        }
        hasData(true)
        // This screen takes its time from entryTimeTwo, not entryTime.
        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data.entryTimeTwo)

        val value1 = data.question2
        // Each value is written when non-null. A missing one clears the earlier text in its
        // view.
        findViewById<TextView>(R.id.tv_value1).text = value1?.toDouble()?.toString() ?: ""
        val value2 = data.question3
        findViewById<TextView>(R.id.tv_value2).text = value2?.toDouble()?.toString() ?: ""

        findViewById<TextView>(R.id.tv_target).text = data.normalRange
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {
        // Other tag1 values are ignored.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyBloodGlucosePersenter.APIgetMyBloodGlucose(3, mPatientPid)
        }
    }

}
