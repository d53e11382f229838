/*
 * Shows one patient's blood pressure reading with its time and normal range, and links to a
 * data-entry screen. The patient id travels from goIntent through the intent into initialization,
 * which also sets mType. doMoreInOnCreate then requests the data from the presenter. The reply
 * lands in psAPIgetMyBloodPressureData, which fills the views or reports no data. A matching
 * ETagMeasure event reruns the same request.
 */
package com.drasavia.doctor.activity.patient.symptom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.entry.EntryDataTwoActivity
import com.drasavia.doctor.bean.MyDataBloodPressureBean
import com.drasavia.doctor.mvp.mydata.GetMyBloodPressureDataContract
import com.drasavia.doctor.mvp.mydata.GetMyBloodPressureDataPersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataBloodPressureActivity : CommonDataActivity(), GetMyBloodPressureDataContract.View,
    View.OnClickListener {

    private val mGetMyBloodPressureDataPersenter = GetMyBloodPressureDataPersenter(this, this)

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, DataBloodPressureActivity::class.java)
                .also {
                    it.putExtra("patientPid", patientPid)
                })
        }
    }

    override fun initialization() {
        // A missing extra yields -1, which is sent on to the presenter and the entry screen as is.
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mType = 1
        // mType and the id are set before super.initialization(), so that step sees this screen's
        // values.
        super.initialization()
    }


    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        // The argument 8 also appears in eventBusReceive2; both calls must stay in step.
        mGetMyBloodPressureDataPersenter.APIgetMyBloodPressureData(8, mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_bloodp, null)
    }

    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            EntryDataTwoActivity.goIntent(this, mPatientPid, 0, 0)
        }
    }


    override fun psAPIgetMyBloodPressureData(data: MyDataBloodPressureBean?) {
        // Emptiness is judged by question1 alone, which is what lets the !! below hold.
        if (data == null || data.question1 == null) {
            hasData(false)
            return
        }
        hasData(true)
        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data.entryTime)
        findViewById<TextView>(R.id.tv_target).text = data.normalRange
        // question1 goes through toInt(), then a slash, then question2 as given. For example, 120
        // and 80 display as "120/80".
        findViewById<TextView>(R.id.tv_value_bp).text =
            data.question1!!.toInt().toString() + "/" + data.question2.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {
        // Other tag1 values leave the screen untouched.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyBloodPressureDataPersenter.APIgetMyBloodPressureData(8, mPatientPid)
        }
    }
}
