/*
 * Shows a patient's warning history page by page, with pull-down refresh turned off and pull-up
 * loading more. getData is the only request point, called from doMoreInOnCreate and the load-more
 * listener. It sends mPageNum, mPageSize, the patient id and a time window.
 * psAPImafaSelectAiAfWInfoPage appends records and advances mPageNum only for a non-empty page.
 * psShowLoading stops the load-more animation once loading hides.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.aiaf.AiafHistory3RvAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.PageAIAFLastedInfoBean
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.doctor.utils.OnSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 历史记录列表页
 */
class AiAFListActivity : BaseActivity(), OnSingleClickListener, MafaSelectAiAfWInfoPageIF.View {

    /**
     * This is lateinit because the adapter needs the patient id. It is assigned in initialization,
     * and any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAiafHistory3RvAdapter: AiafHistory3RvAdapter
    private var mPageNum = 1
    private var mPageSize = 20
    private var mPatientId: Long = 0L
    private val mXFormatTimeUtil = XFormatTimeUtil()
    private val mMafaSelectAiAfWInfoPagePersenter = MafaSelectAiAfWInfoPagePersenter(this, this)

    companion object {

        fun goIntent(context: Context, patientId: Long) {
            Intent(context, AiAFListActivity::class.java).run {
                putExtra("patientId", patientId)
                context.startActivity(this)
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.ac_aiaf_list)
    }

    override fun initialization() {
        //接收参数
        mPatientId = intent.getLongExtra("patientId", 0L)
        //title修改
        findViewById<TextView>(R.id.tv_back).text = "历史预警"
        //初始化列表
        findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(this@AiAFListActivity)
            // This must come after mPatientId is read from the intent, or the adapter would get
            // the default 0.
            mAiafHistory3RvAdapter = AiafHistory3RvAdapter(this@AiAFListActivity, mPatientId)
            adapter = mAiafHistory3RvAdapter
        }
    }

    override fun bindEvent() {
        // 点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // 关闭下拉刷新，上拉加载更多
        findViewById<SmartRefreshLayout>(R.id.srfl).run {
            // With refresh off, page 1 is only requested once and mPageNum is never reset to 1.
            setEnableRefresh(false)
            setOnLoadMoreListener { getData() }
        }
    }

    override fun doMoreInOnCreate() {
        getData()
    }

    override fun onSingleClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    private fun getData() {
        // The window's start and end both come from getNowTime6 and differ only in the third
        // argument, -90 versus 0. They are recomputed on every call, so each page request carries
        // a freshly computed window.
        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(
            mPageNum, mPageSize, mPatientId,
            mXFormatTimeUtil.getNowTime6(0, 0, -90, 0, 0),
            mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0),
        )

    }

    override fun psAPImafaSelectAiAfWInfoPage(data: PageAIAFLastedInfoBean?) {
        data?.let {
            // A null or empty list leaves the adapter, load-more state and mPageNum unchanged, so
            // a later pull-up repeats the same page.
            if (it.records?.isNullOrEmpty() == false) {
                // Load-more stays enabled only when a full page arrives, so with mPageSize 20, 20
                // records keep it on and 5 turn it off.
                findViewById<SmartRefreshLayout>(R.id.srfl).setEnableLoadMore(it.records.size >= mPageSize)
                // Page 1 clears any earlier items. Later pages are appended.
                if (mPageNum == 1) {
                    mAiafHistory3RvAdapter.clearAll()
                }
                mAiafHistory3RvAdapter.addData(it.records)
                mPageNum++
            }
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // Runs for both success and failure, so the load-more spinner always stops once loading
        // hides.
        if (visiable == false) {
            findViewById<SmartRefreshLayout>(R.id.srfl).finishLoadMore()
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }
}
