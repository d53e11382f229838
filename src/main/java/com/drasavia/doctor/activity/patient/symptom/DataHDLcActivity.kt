/*
 * Shows one patient's HDL-C value with its time and normal range, and links to the general entry
 * screen. goIntent stores the id, and initialization reads it and sets mType. doMoreInOnCreate
 * asks the blood-fat presenter for data with argument 9. The answer reaches psAPIgetMyBloodFat,
 * which fills the views from question3 or reports no data. A matching ETagMeasure event reruns the
 * same request.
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
import com.drasavia.doctor.bean.MyDataBloodFatBea
import com.drasavia.doctor.mvp.mydata.GetMyBloodFatContract
import com.drasavia.doctor.mvp.mydata.GetMyBloodFatPersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataHDLcActivity : CommonDataActivity(), GetMyBloodFatContract.View, View.OnClickListener {

    private val mGetMyBloodFatPersenter = GetMyBloodFatPersenter(this, this)

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, DataHDLcActivity::class.java).also {
                it.putExtra("patientPid", patientPid)
            })
        }
    }

    override fun initialization() {
        // A missing extra yields -1, which is forwarded as is.
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mType = 10
        // mType and the id are set before super.initialization() so that step reads them.
        super.initialization()
    }


    override fun bindEvent() {
            super.bindEvent()
            findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
        }

        override fun doMoreInOnCreate() {
            super.doMoreInOnCreate()
            // The 9 here must match the one in eventBusReceive2.
            mGetMyBloodFatPersenter.APIgetMyBloodFat(9, mPatientPid)
        }

        override fun onLlViewInflater(): View {
            return LayoutInflater.from(this).inflate(R.layout.layou_mydata_hdlc, null)
        }

        override fun onClick(v: View) {
            if (v == findViewById<ImageView>(R.id.tv_entry)) {
                // The trailing 8 selects this screen's variant of the shared entry screen, unlike
                // DataGHbActivity's 2.
                EntryDataOneActivity.goIntent(this, mPatientPid, 0, 8)
            }
        }

        override fun psAPIgetMyBloodFat(data: MyDataBloodFatBea?) {
            // Only question3 decides emptiness, which is what keeps the !! below from failing.
            if (data == null || data.question3 == null) {
                hasData(false)
                return
            }
            hasData(true)
            // The time comes from question3EntryTime, the field paired with question3, not a
            // shared entry time.
            findViewById<TextView>(R.id.tv_time).text =
                xFormatTimeUtil.getMMdd5(data.question3EntryTime)
            // The range shown is normalRangeHigh.
            findViewById<TextView>(R.id.tv_target).text = data.normalRangeHigh
            findViewById<TextView>(R.id.tv_value).text = data.question3!!.toDouble().toString()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun eventBusReceive2(event: ETagMeasure) {
            // Any other tag1 is ignored.
            if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
                mGetMyBloodFatPersenter.APIgetMyBloodFat(9, mPatientPid)
            }
        }
    }
