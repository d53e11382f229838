/*
 * Shows a patient's monthly report list, chosen by the patient id passed in through the fragment
 * arguments. initialization reads that id and builds the presenter. onCreateView sends the
 * request, and the retry click sends it again. The presenter replies through the ps callbacks: a
 * non-empty list fills rv, an empty or null result shows a no-data message in lfl, and errors show
 * their message in lfl.
 */
package com.drasavia.doctor.fragment.patient

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.MonthReportRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.mvp.patient.GetReportListTimeContract
import com.drasavia.doctor.mvp.patient.GetReportListTimePersenter
import kotlinx.android.synthetic.main.fragment_month_report.*

class MonthReportFragment: BaseFragment(), GetReportListTimeContract.View {

    // Stays -1 when there is no bundle or no "patientPid" key, and requests are then sent with -1.
    private var mPatientPid:Long=-1L
    private lateinit var mGetReportListTimePersenter:GetReportListTimePersenter

    companion object {
        /**
         * The key "patientPid" must match the one initialization reads back.
         */
        fun getInstance(patientPid:Long):MonthReportFragment{
            val fragment=MonthReportFragment()
            fragment.arguments= Bundle().apply {
                putLong("patientPid",patientPid)
            }
            return fragment
        }
    }

    override fun initialization(bundle: Bundle?) {
        bundle?.let {
            mPatientPid=it.getLong("patientPid",-1L)
        }
        // The presenter is lateinit, so it must be set here before bindEvent or onCreateView touch
        // it.
        mGetReportListTimePersenter= GetReportListTimePersenter(mContext,this)
    }

    override fun bindEvent() {
        lfl.setErrorClickListener {//加载失败重试
            mGetReportListTimePersenter.APIgetReportListTime(mPatientPid)
        }
    }

    override fun onCreateView() {
        mGetReportListTimePersenter.APIgetReportListTime(mPatientPid)
        lfl.show()
    }

    override fun onLazyLoad() {

    }

    override fun psAPIgetReportListTime(dataList: List<String>?) {
        // A null list and an empty list are handled the same way.
        if (dataList==null || dataList.isEmpty()){
            lfl.showNoData("暂无月报")
        }else{
            lfl.clear()
            // The layout manager and adapter are rebuilt on every non-empty result, so a
            // successful retry replaces the whole list.
            rv.layoutManager=LinearLayoutManager(mContext)
            rv.adapter=MonthReportRvAdapter(mContext,mPatientPid,dataList)
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {

    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        lfl.showError(msg)
    }

    // The business error code is ignored, and only msg is shown.
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        lfl.showError(msg)
    }

    override fun setLayout(): Int {
        return R.layout.fragment_month_report
    }
}
