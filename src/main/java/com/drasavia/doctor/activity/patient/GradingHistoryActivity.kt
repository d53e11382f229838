/*
 * Shows one patient's risk-grading history for one disease type. goIntent packs both ids into the
 * Intent, and initialization reads them back with -1 as the default. doMoreInOnCreate then asks
 * RiskFactorListPersenter for the patient's full list. The answer comes back through
 * psGetRiskFactorList, which keeps only beans of the chosen disease type and inflates one row per
 * bean into ll_grading, or shows a no-data message in lfl.
 */
package com.drasavia.doctor.activity.patient

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.RiskFactorListContract
import com.drasavia.doctor.mvp.patient.RiskFactorListPersenter
import com.drasavia.doctor.utils.XFormatTimeUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_gradinghistory.*

class GradingHistoryActivity : BaseActivity(), RiskFactorListContract.View, View.OnClickListener {
    // Stays -1 when the extra is missing; then only beans whose diseaseType is also -1 pass the
    // filter in psGetRiskFactorList.
    private var mDiseaseType = -1
    private var mPatientPid = -1L
    private val mRiskFactorListPersenter: RiskFactorListPersenter =
        RiskFactorListPersenter(this, this)

    override fun setContentView() {
        setContentView(R.layout.activity_gradinghistory)
    }

    override fun initialization() {
        bar_tv_title.text = getString(R.string.history_risk)
        mDiseaseType = intent.getIntExtra("diseaseType", -1)
        mPatientPid = intent.getLongExtra("patientPid", -1)
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        // Uses the pid read in initialization, so that must run first; otherwise the request goes
        // out with -1.
        mRiskFactorListPersenter.getRiskFactorList(mPatientPid)
    }

    override fun onClick(v: View?) {
        when (v) {
            bar_iv_back -> finish()
        }
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        // A null message leaves lfl unchanged.
        if (msg != null) {
            lfl.showError(msg)
        }
    }

    override fun psGetRiskFactorList(riskFactorList: List<RiskFactorBean>) {
        val riskList: MutableList<RiskFactorBean> = ArrayList()
        // The filtering happens here, not in the presenter: given beans with diseaseType 1, 2 and
        // 1 and an mDiseaseType of 1, two rows are built.
        for (bean in riskFactorList) {
            if (bean.diseaseType == mDiseaseType) {
                riskList.add(bean)
            }
        }
        if (riskList.isEmpty()) {
            lfl.showNoData(getString(R.string.no_risk_grading_data))
            return
        }
        lfl.clear()
        // One row per grading record of the selected disease type
        for (bean in riskList) {
            val layout =
                LayoutInflater.from(this).inflate(R.layout.item_ll_grading, null)
            val iv_risk_grading = layout.findViewById<ImageView>(R.id.iv_risk_grading)
            val tv_risk_grading = layout.findViewById<TextView>(R.id.tv_risk_grading)
            val tv_time = layout.findViewById<TextView>(R.id.tv_time)
            // The image path is bean.picture appended to a base URL; the default grade icon shows
            // while loading and when loading fails.
            GlideApp.with(this)
                .load((if (BaseApplication.getInstance().isInDebugMode) "http://203.0.113.10:8888/health" else "http://203.0.113.10:8888/health") + bean.picture)
                .placeholder(R.mipmap.ic_grade_default)
                .error(R.mipmap.ic_grade_default)
                .into(iv_risk_grading)
            tv_time.setText(mXFormatTimeUtil.getMMdd(bean.updateTime))
            tv_risk_grading.text = bean.diseaseGrade
            ll_grading.addView(layout)
        }
    }

    // Initialized when the activity object is constructed, before the lifecycle callbacks that
    // start the request.
    private val mXFormatTimeUtil: XFormatTimeUtil = XFormatTimeUtil()

    companion object {
        // The extra keys must match the ones read in initialization.
        fun goIntent(context: Context, diseaseType: Int, patientPid: Long) {
            val intent = Intent(context, GradingHistoryActivity::class.java)
            intent.putExtra("diseaseType", diseaseType)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }
}
