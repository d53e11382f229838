/*
 * Shows one patient's glycated hemoglobin value with its time and normal range, and links to the
 * general entry screen. It uses the same glucose presenter and bean as DataBloodSugarActivity, but
 * requests with argument 2 and reads question1 and entryTime. The id goes from goIntent through
 * the intent into initialization, and doMoreInOnCreate starts the request. The reply arrives in
 * psAPIgetMyBloodGlucose, and a matching ETagMeasure event repeats the request.
 */
package com.drasavia.doctor.activity.patient.symptom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.entry.EntryDataOneActivity
import com.drasavia.doctor.bean.MyDataBloodGlucoseBean
import com.drasavia.doctor.mvp.mydata.GetMyBloodGlucoseContract
import com.drasavia.doctor.mvp.mydata.GetMyBloodGlucosePersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataGHbActivity : CommonDataActivity(), GetMyBloodGlucoseContract.View, View.OnClickListener {
    private val mGetMyBloodGlucosePersenter = GetMyBloodGlucosePersenter(this, this)

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, DataGHbActivity::class.java).also {
                it.putExtra("patientPid", patientPid)
            })
        }
    }

    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1)
        // Assigned before super.initialization() so that step sees this screen's value.
        mType = 3
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        // This differs from DataBloodSugarActivity's 3; the refresh below must use the same 2.
        mGetMyBloodGlucosePersenter.APIgetMyBloodGlucose(2, mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_ghb, null)
    }

    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            // The trailing 2 distinguishes this entry call from DataBMIActivity's (0, 0) on the
            // same entry screen.
            EntryDataOneActivity.goIntent(this, mPatientPid, 0, 2)
        }
    }

    override fun psAPIgetMyBloodGlucose(data: MyDataBloodGlucoseBean?) {
        // Only question1 decides emptiness here, which guards the !! below.
        if (data == null || data.question1 == null) {
            hasData(false)
            return
        }
        hasData(true)
        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data.entryTime)

        // The range comes from normalRangeGlucose rather than normalRange.
        findViewById<TextView>(R.id.tv_target).text = data.normalRangeGlucose
        findViewById<TextView>(R.id.tv_value).text = data.question1!!.toDouble().toString()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyBloodGlucosePersenter.APIgetMyBloodGlucose(2, mPatientPid)
        }
    }

}
