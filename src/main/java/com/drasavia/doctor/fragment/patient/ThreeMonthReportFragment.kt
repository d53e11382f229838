/*
 * Shows a patient's treatment report history, filtered by a disease type chosen from a PopChoose
 * popup. initialization reads the patient id from the arguments and builds both the popup and the
 * presenter. The first request goes out in onLazyLoad with disease type 0. A filter choice comes
 * back through popchoose, which stores the new type and requests again. The presenter's ps
 * callbacks then fill rv, show no-data, or show an error in lfl, and the retry click resends the
 * request with the current type and patient id.
 */
package com.drasavia.doctor.fragment.patient

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.ThreeMonthReportRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.ThreeReportHistory
import com.drasavia.doctor.mvp.patient.GetMeddleSummaryHistoryContract
import com.drasavia.doctor.utils.view.popchoose.PopChoose
import com.drasavia.health.control.persenter.report.GetMeddleSummaryHistoryPersenter
import kotlinx.android.synthetic.main.fragment_three_month_report.*

class ThreeMonthReportFragment : BaseFragment(), GetMeddleSummaryHistoryContract.View, PopChoose.onChooseListener{

    private lateinit var mPopChoose: PopChoose
    private lateinit var mGetMeddleSummaryHistoryPersenter:GetMeddleSummaryHistoryPersenter
    private var mPatientPid: Long = -1L
    // Starts at 0 and is sent with every request until popchoose replaces it, so a retry keeps the
    // latest chosen type.
    private var mDiseaseType = 0
    companion object {
        fun getInstance(patientPid:Long): ThreeMonthReportFragment {
            val fragment = ThreeMonthReportFragment()
            fragment.arguments = Bundle().apply {
                putLong("patientPid", patientPid)
            }
            return fragment
        }
    }

    override fun initialization(bundle: Bundle?) {
        bundle?.let {
            mPatientPid = it.getLong("patientPid", -1L)
        }
        // The cast requires mContext to be an Activity, or it throws ClassCastException. rv is
        // passed to PopChoose along with this fragment as the choice listener.
        mPopChoose=PopChoose(mContext,mContext as Activity,rv,this)
        mGetMeddleSummaryHistoryPersenter= GetMeddleSummaryHistoryPersenter(mContext,this)
    }

    override fun bindEvent() {
        ll_filter.setOnClickListener {//筛选
            // The 101 passed here is the same value PopChoose hands back as the type argument of
            // popchoose.
            mPopChoose.showPop(101)
        }
        lfl.setErrorClickListener {//加载失败重试
            mGetMeddleSummaryHistoryPersenter.APIgetMeddleSummaryHistory(mDiseaseType,mPatientPid)
        }
    }

    // Only lfl.show() runs here; the data request waits for onLazyLoad.
    override fun onCreateView() {
        lfl.show()
    }

    override fun onLazyLoad() {
        mGetMeddleSummaryHistoryPersenter.APIgetMeddleSummaryHistory(mDiseaseType,mPatientPid)
    }

    override fun psAPIgetMeddleSummaryHistory(dataList: List<ThreeReportHistory>?) {
        if (dataList == null || dataList.isEmpty()) {
            lfl.showNoData(getString(R.string.no_data))
        } else {
            lfl.clear()
            rv.layoutManager = LinearLayoutManager(mContext)
            // Each non-empty result builds a new adapter, so a new filter choice replaces the
            // whole list.
            rv.adapter = ThreeMonthReportRvAdapter(mContext, mPatientPid, dataList)
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {

    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        lfl.showError(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        lfl.showError(msg)
    }

    override fun popchoose(type: Int, name: String?, id: String?) {
        // A null name is written as the text "null" before the suffix; for example, the name "A"
        // gives "A治疗报告".
        tv_type.text=name+"治疗报告"
        // id must be non-null decimal text, or !! or toInt throws before the request is sent.
        mDiseaseType=id!!.toInt()
        mGetMeddleSummaryHistoryPersenter.APIgetMeddleSummaryHistory(mDiseaseType,mPatientPid)
    }

    override fun setLayout(): Int {
        return R.layout.fragment_three_month_report
    }
}
