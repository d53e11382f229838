/*
 * Lists a patient's past prescriptions page by page and returns the record the doctor taps to the
 * calling activity. goIntent starts this screen for a result. The same getPrescribeDrugsHistory
 * call serves the first load, the error retry and load-more, each time with the current mPageNum.
 * psGetPrescribeDrugsHistory appends each non-empty page to the adapter and advances the page
 * number; an empty page ends paging.
 */
package com.drasavia.doctor.activity.patient

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.SeeADocHistoryRvAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.PrescribeDrugsHistoryBean
import com.drasavia.doctor.bean.Record
import com.drasavia.doctor.mvp.patient.GetPrescribeDrugsHistoryContract
import com.drasavia.doctor.mvp.patient.GetPrescribeDrugsHistoryPersenter
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import kotlinx.android.synthetic.main.activity_see_a_doc_history.*

class SeeADocHistoryActivity : BaseActivity(),
    GetPrescribeDrugsHistoryContract.View, SeeADocHistoryRvAdapter.OnitemClickListener {
    private val mGetPrescribeDrugsHistoryPersenter: GetPrescribeDrugsHistoryPersenter =
        GetPrescribeDrugsHistoryPersenter(this, this)
    private val mSeeADocHistoryRvAdapter: SeeADocHistoryRvAdapter =
        SeeADocHistoryRvAdapter(this, this)

    private var mPageSize = 20
    // Next page to request, starting at 1. It advances only when a page returns records, so a
    // failed or retried request asks for the same page again.
    private var mPageNum = 1
    private var mPatientPid = -1L

    companion object {
        fun goIntent(activity: Activity, requestCode: Int, patientPid: Long) {
            val intent = Intent(activity, SeeADocHistoryActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_see_a_doc_history)
    }

    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1)
        bar_tv_title.text = "历史开药"
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mSeeADocHistoryRvAdapter
        // Only load-more paging is active; pull-to-refresh is turned off.
        srfl.setEnableRefresh(false)
        lfl.show()
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                mGetPrescribeDrugsHistoryPersenter.getPrescribeDrugsHistory(
                    mPageNum,
                    mPageSize,
                    mPatientPid
                )
            }
        })
        srfl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mGetPrescribeDrugsHistoryPersenter.getPrescribeDrugsHistory(
                    mPageNum,
                    mPageSize,
                    mPatientPid
                )
            }
        })
    }

    override fun doMoreInOnCreate() {
        mGetPrescribeDrugsHistoryPersenter.getPrescribeDrugsHistory(
            mPageNum,
            mPageSize,
            mPatientPid
        )
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        // Stops the load-more footer once the presenter reports that loading has ended.
        if (!visiable) srfl.finishLoadMore()
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
        // A failure on a later page keeps the loaded list on screen and only shows a toast; the
        // full error view appears only while nothing has loaded.
        if (mPageNum == 1) {
            lfl.showError(msg)
        }
    }

    override fun psGetPrescribeDrugsHistory(data: PrescribeDrugsHistoryBean?) {
        // Example: after pages 1 and 2 return 20 records each, mPageNum is 3. An empty page 3 then
        // disables load-more but shows no no-data view, because mPageNum is not 1.
        if (data == null || data.records == null || data.records.size == 0) {
            if (mPageNum == 1) {
                lfl.showNoData(getString(R.string.no_data))
            }
            srfl.setEnableLoadMore(false)
            return
        }
        lfl.clear()
        // Records are appended rather than replaced, so pages accumulate in the adapter.
        mSeeADocHistoryRvAdapter.addData(data.records.toMutableList())
        mPageNum++
    }

    override fun onRvItemClick(data: Record) {
        val intent = Intent()
        intent.putExtra("data", data)
        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller must test
        // for 1 along with the requestCode it passed to goIntent. putExtra requires Record to be
        // Parcelable or Serializable.
        setResult(1, intent)
        finish()
    }
}
