/*
 * Shows one patient's latest LDL-C reading, using GetMyBloodFatPersenter with first argument 9.
 * The presenter's answer arrives in psAPIgetMyBloodFat, which reads only the question4 fields and
 * normalRangeLow from the blood-fat record. The entry icon opens EntryDataOneActivity, and an
 * ETagMeasure refresh event repeats the request.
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

class DataLDLcActivity : CommonDataActivity(), GetMyBloodFatContract.View ,View.OnClickListener {

    companion object {

        /**
         * Puts the pid under the "patientPid" key that initialization reads; callers must use this
         * method or set that key themselves.
         */
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, DataLDLcActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    private val mGetMyBloodFatPersenter = GetMyBloodFatPersenter(this, this)

    /**
     * The pid and type are set before super.initialization() runs. Without the extra, mPatientPid
     * becomes -1 and that value is sent to the presenter.
     */
    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid",-1)
        mType = 5
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<ImageView>(R.id.tv_entry).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        mGetMyBloodFatPersenter.APIgetMyBloodFat(9,mPatientPid)
    }

    override fun onLlViewInflater(): View {
        return LayoutInflater.from(this).inflate(R.layout.layou_mydata_ldlc, null)
    }

    override fun onClick(v: View) {
        // The last argument, 4, is what separates this entry launch from the TCHO screen's, which
        // passes 3.
        if (v == findViewById<ImageView>(R.id.tv_entry)) {
            EntryDataOneActivity.goIntent(this, mPatientPid , 0 , 4)
        }
    }

    override fun psAPIgetMyBloodFat(data: MyDataBloodFatBea?) {
        // The response is treated as empty when it is null or when question4 is null, even if
        // other blood-fat fields are filled. In that case the fields are left untouched.
        if (data?.question4 == null) {
            hasData(false);
            return
        }
        hasData(true);
        // Uses question4EntryTime rather than a shared entry time, so the date shown belongs to
        // this reading.
        findViewById<TextView>(R.id.tv_time).text = xFormatTimeUtil.getMMdd5(data!!.question4EntryTime)
        findViewById<TextView>(R.id.tv_target).text = data.normalRangeLow
        findViewById<TextView>(R.id.tv_value).text = data.question4!!.toDouble().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive2(event: ETagMeasure) {

        // This reloads with the same argument 9 as doMoreInOnCreate, so the view refreshes after
        // an entry elsewhere posts this tag.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            mGetMyBloodFatPersenter.APIgetMyBloodFat(9,mPatientPid)
        }
    }

}
