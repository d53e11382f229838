/*
 * Shows one patient's latest kidney-function record. initialization stores the passed patient id,
 * and doMoreInOnCreate asks GetMyKidneyPersenter for the data. The presenter answers through
 * psAPIgetMyKidney, which switches hasData and fills the time, two values and the target range. An
 * ETagMeasure refresh event repeats the request, and the entry icon opens EntryDataTwoActivity.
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
import com.drasavia.doctor.bean.MyDataKidney
import com.drasavia.doctor.mvp.mydata.GetMyKidneyContract
import com.drasavia.doctor.mvp.mydata.GetMyKidneyPersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataKidneyFunctionActivity : CommonDataActivity(), GetMyKidneyContract.View,View.OnClickListener {

    companion object {

        /**
         * Stores the pid under the "patientPid" key that initialization reads back.
         */
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, DataKidneyFunctionActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    private val mGetMyKidneyPersenter = GetMyKidneyPersenter(this, this)

    /**
     * Both fields are assigned before super.initialization(), so they already hold this screen's
     * values when the base version runs. A missing extra leaves mPatientPid at -1.
     */
    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid",-1)
        mType = 8
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        mGetMyKidneyPersenter.APIgetMyKidney(10,mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_kidney, null)
    }

    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            EntryDataTwoActivity.goIntent(this, mPatientPid , 0 , 1)
        }
    }

    override fun psAPIgetMyKidney(data: MyDataKidney?) {
        // A null response and a response without question1 both take this branch, so only the
        // empty state is shown. That also makes data!! below unable to fail.
        if (data?.question1 == null) {
            hasData(false);
            return
        }
        hasData(true);
        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data!!.entryTime)
        findViewById<TextView>(R.id.tv_value1).text = data.question1!!.toDouble().toString()
        findViewById<TextView>(R.id.tv_value2).text = data.question2.toString()
        findViewById<TextView>(R.id.tv_target).text = data.normalRange
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {

        // Only this tag reloads, using the same arguments as doMoreInOnCreate. Other tags are
        // ignored.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyKidneyPersenter.APIgetMyKidney(10,mPatientPid)
        }
    }


}
