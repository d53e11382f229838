/*
 * Shows a paged list of AF question-and-answer entries for one patient and saves an intervention
 * record when an entry is tapped. doMoreInOnCreate requests the first page. Each pull-up asks the
 * same presenter for the page held in mPageNum. psAPImafaSelectAfQaPage appends the returned
 * records and advances mPageNum, so the request and the callback share that counter. psShowLoading
 * ends the load-more animation when loading hides. The "go" button opens AFTreatment2Activity with
 * the same patient id.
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
import com.drasavia.doctor.activity.patient.AFTreatment2Activity
import com.drasavia.doctor.adapter.aiaf.AFhtdRvAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.base.BaseRvAdapter
import com.drasavia.doctor.bean.AiAfQA
import com.drasavia.doctor.bean.AiAfQABean
import com.drasavia.doctor.mvp.aiaf.MafaSelectAfQaPageIF
import com.drasavia.doctor.mvp.aiaf.MafaSelectAfQaPagePersenter
import com.drasavia.doctor.mvp.aiaf.SaveAfInterventionsRecordIF
import com.drasavia.doctor.mvp.aiaf.SaveAfInterventionsRecordPersenter
import com.drasavia.doctor.utils.OnSingleClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AFHowToDoActivity : BaseActivity(), OnSingleClickListener, MafaSelectAfQaPageIF.View,
    SaveAfInterventionsRecordIF.View {

    private var mPageNum = 1
    private var mPageSize = 20
    private var mPatientId: Long = 0L
    /**
     * The one adapter instance is filled by the paging callback and read by the item click
     * listener.
     */
    private val mAFhtdRvAdapter = AFhtdRvAdapter()
    private val mMafaSelectAfQaPagePersenter = MafaSelectAfQaPagePersenter(this, this)
    private val mSaveAfInterventionsRecordPersenter = SaveAfInterventionsRecordPersenter(this, this)

    companion object {
        // The patient id travels under the "patientId" key, which initialization reads back with 0
        // as the default when it is absent.
        fun goIntent(context: Context, patientId: Long) {
            Intent(context, AFHowToDoActivity::class.java).run {
                putExtra("patientId", patientId)
                context.startActivity(this)
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_af_htd)
    }

    override fun initialization() {
        findViewById<TextView>(R.id.tv_back).text = "发生房颤怎么办?"
        //intent携带值初始化
        mPatientId = intent.getLongExtra("patientId", 0L)
        //初始化数据
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = mAFhtdRvAdapter
    }

    override fun bindEvent() {
        //点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_go).setOnClickListener(this)
        //列表监听
        findViewById<SmartRefreshLayout>(R.id.srfl).setOnLoadMoreListener {
            // Uses mPageNum as already advanced by the last successful page, for example 2 after
            // page 1 was added.
            mMafaSelectAfQaPagePersenter.APImafaSelectAfQaPage(mPageNum, mPageSize)
        }
        //点击事件
        mAFhtdRvAdapter.setOnItemClickListener(object : BaseRvAdapter.OnItemClickListener<AiAfQA> { override fun baseRvItemClick(position: Int, data: AiAfQA) {
            // Sends the tapped item's pid, the constant 1 and the patient id. The reply reaches
            // psAPIsaveAfInterventionsRecord, which ignores it.
            mSaveAfInterventionsRecordPersenter.APIsaveAfInterventionsRecord(
                data.pid, 1, mPatientId
            )
        } })
    }


    override fun doMoreInOnCreate() {
        mMafaSelectAfQaPagePersenter.APImafaSelectAfQaPage(mPageNum, mPageSize)
    }

    override fun onSingleClick(v: View) {
        // The views are looked up by id on each click and compared with the clicked view, so no
        // view references are kept as fields.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_go)) {
            AFTreatment2Activity.goIntent(this, mPatientId, 0, null, 0)
        }
    }


    override fun psAPImafaSelectAfQaPage(data: AiAfQABean?) {
        data?.let {
            // A null or empty records list changes nothing here: the list is not cleared,
            // load-more stays as it was and mPageNum is not advanced, so the next pull-up asks for
            // the same page again.
            if (it.records?.isNullOrEmpty() == false) {
                // Load-more stays on only for a full page, tested against the literal 20 rather
                // than mPageSize. For example, 20 records keep it on and 13 turn it off.
                findViewById<SmartRefreshLayout>(R.id.srfl)
                    .setEnableLoadMore(it.records.size >= 20)
                //第一页则清空
                if (mPageNum == 1) {
                    // Only the first page replaces what is shown. Later pages are appended after
                    // the existing items.
                    mAFhtdRvAdapter.clearAll()
                }
                mAFhtdRvAdapter.addData(it.records)
                mPageNum++
            }
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // Runs when loading is hidden, on success or failure alike, so the load-more spinner stops
        // even when an error toast is shown.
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

    override fun psAPIsaveAfInterventionsRecord(msg: String) {
    }
}
