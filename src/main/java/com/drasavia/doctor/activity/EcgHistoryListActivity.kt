/*
 * Shows one patient's ECG history as a paged list with pull-to-refresh and load-more. The patient
 * id comes from the intent extra that goIntent writes, and the screen closes if it is missing.
 * EcgPresenter fetches pages and reports back through the ps methods of this view. pageNum is the
 * shared cursor: the first load, a refresh and an error retry all request it, and psEcgHistoryList
 * moves it forward only after a non-empty page arrives.
 */
package com.drasavia.doctor.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.ecg.RvAdapterEcgHistory
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.EcgDiagram
import com.drasavia.doctor.bean.EcgObject
import com.drasavia.doctor.mvp.ecg.EcgContract
import com.drasavia.doctor.mvp.ecg.EcgPresenter
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class EcgHistoryListActivity : BaseActivity(), EcgContract.View {
    private var pageNum = 1
    private val pageSize = 20
    /**
     * A value of -1 means the extra was missing, and initialization rejects it.
     */
    private val patientPid by lazy { intent.getLongExtra("patientPid",-1) }

    private lateinit var presenter : EcgPresenter
    private lateinit var adapter : RvAdapterEcgHistory
    companion object{
        fun goIntent(context: Context, patientPid:Long){
            val intent = Intent(context,EcgHistoryListActivity::class.java)
            intent.putExtra("patientPid",patientPid)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_ecg_history)
    }

    override fun initialization() {
        findViewById<TextView>(R.id.bar_tv_title).text = "心电图"
        if (patientPid == -1L) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }
        presenter = EcgPresenter(this,this)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.bar_iv_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            // An earlier empty page turns load-more off, so a refresh turns it back on and
            // restarts from page 1.
            findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
            pageNum = 1
            presenter.getEcgHistoryList(pageNum,pageSize,patientPid)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            // Requests pageNum as the last successful page left it, so once page 1 has loaded this
            // asks for page 2.
            presenter.getEcgHistoryList(pageNum,pageSize,patientPid)
        }
        findViewById<LoadingFrameLayout>(R.id.loadingframelayout).setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener{
            override fun onLoadingLayoutRefresh() {
                findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
                pageNum = 1
                presenter.getEcgHistoryList(pageNum,pageSize,patientPid)
            }

        })
    }

    override fun doMoreInOnCreate() {
        adapter = RvAdapterEcgHistory(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        presenter.getEcgHistoryList(pageNum,pageSize,patientPid)
    }


    /**
     * Null or empty records mark the end of the data and switch load-more off. The no-data state
     * is shown only on page 1, so a later empty page keeps the rows already listed. Otherwise page
     * 1 replaces the adapter's rows, later pages are appended, and pageNum moves on. For example,
     * 20 records on page 1 set pageNum to 2, and an empty page 2 leaves it at 2.
     */
    override fun psEcgHistoryList(ecgObject: EcgObject?) {
        if (ecgObject?.records.isNullOrEmpty()){
            if (pageNum == 1){
                findViewById<LoadingFrameLayout>(R.id.loadingframelayout).showNoData(getString(R.string.no_communication_record))
            }
            findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(false)
            return
        }
        findViewById<LoadingFrameLayout>(R.id.loadingframelayout).clear()
        if (pageNum == 1){
            adapter.clearAll()
            adapter.setData(ecgObject?.records?.toMutableList())
        }else{
            adapter.addData(ecgObject?.records?.toMutableList()?:return)
        }
        pageNum++
    }

    override fun psEcgDetail(ecgDiagram: EcgDiagram?) {
    }

    override fun psLatestEcgDetail(ecgDiagram: EcgDiagram?) {
    }

    /**
     * The blocking dialog is shown only for page 1. Hiding runs for any page and also ends the
     * refresh and load-more animations, so a page-1 dialog still closes if pageNum has already
     * advanced.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        if (pageNum == 1){
            showLoadingDialog(visiable)
        }
        if (!visiable){
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            showLoadingDialog(false)
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }
}
