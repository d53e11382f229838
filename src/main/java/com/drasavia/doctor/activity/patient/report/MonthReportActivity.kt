/*
 * Shows the health monthly report for one patient. goIntent passes the patient pid, and
 * initialization stores it and sets the header text. doMoreInOnCreate then builds a
 * MonthReportVpAdapter for that pid and links the tab strip to the pager.
 */
package com.drasavia.doctor.activity.patient.report

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.MonthReportVpAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout

/**
 * 健康月报
 * */
class MonthReportActivity: BaseActivity(), View.OnClickListener {
    private var mPatientPid: Long = -1L

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            context.startActivity(Intent(context, MonthReportActivity::class.java).apply {
                putExtra("patientPid", patientPid)
            })
        }
    }

    /**
     * 设置布局
     */
    override fun setContentView() {
        setContentView(R.layout.activity_month_report)
    }

    /**
     * 初始化
     */
    override fun initialization() {
        findViewById<TextView>(R.id.tv_back).text = "健康月报"
        // Reads -1 when the launching Intent carries no patientPid extra.
        mPatientPid = intent.getLongExtra("patientPid", -1)
    }

    /**
     * 绑定事件
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    /**
     * 额外的操作，在设置布局之后
     */
    override fun doMoreInOnCreate() {
        // Reads mPatientPid, so initialization must already have run; otherwise the adapter
        // receives -1.
        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = MonthReportVpAdapter(mSupportFragmentManager, mPatientPid)

        val slidingtablayout = findViewById<SlidingTabLayout>(R.id.slidingtablayout)
        slidingtablayout.setViewPager(findViewById(R.id.vp), false, false)
    }

    override fun onClick(v: View) {
        // Compares the clicked view with the back ImageView, which is looked up again by id. A
        // click from any other view matches no branch and does nothing.
        when(v) {
            findViewById<ImageView>(R.id.iv_back)  -> finish()
        }
    }

}
