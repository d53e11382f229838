/*
 * Shows a patient's paged history of measurement records in a list, turning raw server rows into
 * display items. getInstance stores the patient pid, a record type and a subtype as arguments;
 * initialization reads them back and builds the presenter and the list adapter, and bindEvent
 * hooks up error retry and bottom-of-scroll paging. Requests go out through
 * GetLayoutHistoryPersenter from onLazyLoad, loadMore or retry, each with the shared mPageNum and
 * mPageSize. Results come back through psAPIgetLayoutHistory, which maps each row by mMyType and
 * appends the items to the adapter. mPageNum and canLoadMore are the shared paging state: each
 * non-empty page advances the page and re-enables loading, and an empty page stops it.
 */
package com.drasavia.doctor.fragment.mydata

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.HistoryRecordRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.HistoryRecordBean
import com.drasavia.doctor.mvp.mydata.GetLayoutHistoryContract
import com.drasavia.doctor.mvp.mydata.GetLayoutHistoryPersenter
import com.drasavia.doctor.utils.DataHelp
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import kotlinx.android.synthetic.main.fragment_mydata_record.view.*

class MyDataRecordFragment : BaseFragment(), GetLayoutHistoryContract.View {


    // psAPIgetLayoutHistory handles values 0 through 10; any other value, including the -1
    // default, adds no items for a row.
    private var mMyType: Int = -1 //我的数据分类（0体重1血压2血糖3SpO2）
    private var mSubType: Int = -1 //我的数据子分类
    // Each field keeps -1 when the bundle is null or lacks its key; mPatientPid and mSubType are
    // then sent to the request unchanged.
    private var mPatientPid: Long = -1 //受检人pid


    /**
     * 创建带参数的实例
     */
    companion object {
        /**
         * Stores the three values under the keys patientPid, myType and subType, which
         * initialization reads back by the same names; a renamed key would silently fall back to
         * -1.
         */
        fun getInstance(patientPid: Long, myType: Int, subType: Int): MyDataRecordFragment {
            val fragment = MyDataRecordFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("myType", myType)
            bundle.putInt("subType", subType)
            fragment.arguments = bundle
            return fragment
        }
    }


    // Must run once the fragment view exists, since view!! throws a NullPointerException while the
    // view is null; the presenter and adapter set here are lateinit, so onLazyLoad, the bindEvent
    // callbacks and psAPIgetLayoutHistory fail if they run before this.
    override fun initialization(bundle: Bundle?) {
        if (bundle != null) {
            //通过bundle获取传递过来的参数信息
            mPatientPid = bundle.getLong("patientPid", -1)
            mMyType = bundle.getInt("myType", -1)
            mSubType = bundle.getInt("subType", -1)
        }
        //--------历史记录--------

        mGetLayoutHistoryPersenter = GetLayoutHistoryPersenter(mContext, this)

        mHistoryRecordRvAdapter = HistoryRecordRvAdapter(mContext)
        view!!.rv.layoutManager = LinearLayoutManager(mContext)
        view!!.rv.adapter = mHistoryRecordRvAdapter

    }

    override fun bindEvent() {
        view!!.lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                // Retry restarts from page 1, so the next successful page clears the adapter
                // before it adds rows.
                mPageNum = 1
                mGetLayoutHistoryPersenter.APIgetLayoutHistory(
                    mPatientPid,
                    1,
                    mSubType,
                    mPageNum,
                    mPageSize
                )
            }
        })

        view!!.nesv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                //判断是否触底
                if (v!=null){
                    val contentView = v.getChildAt(0)
                    // The bottom is reached when the scroll offset equals the content height minus
                    // the viewport height; for example, 2000 px of content in an 800 px view
                    // triggers at scrollY 1200. The match must be exact, and canLoadMore stops
                    // repeated scroll events at the bottom from sending more requests while one is
                    // pending.
                    if (scrollY == contentView.measuredHeight - v.measuredHeight) {
                        //触底后进行加载更多
                        if (canLoadMore) {
                            //判断当前状态是否可以加载数据
                            loadMore()
                        }
                    }
                }
            }
        })
    }

    //历史记录
    private var canLoadMore = true//是否可以加载数据
    private lateinit var mGetLayoutHistoryPersenter: GetLayoutHistoryPersenter
    private lateinit var mHistoryRecordRvAdapter: HistoryRecordRvAdapter
    private var mPageNum = 1 //当前页码
    private val mPageSize = 20 //每页显示条目数
    private val xFormatTimeUtil = XFormatTimeUtil()

    // Fetches whatever page mPageNum points to, which is 1 on first load, since only
    // psAPIgetLayoutHistory advances it.
    override fun onLazyLoad() {
        mGetLayoutHistoryPersenter.APIgetLayoutHistory(
            mPatientPid,
            1,
            mSubType,
            mPageNum,
            mPageSize
        )
    }

    //加载更多
    private fun loadMore() {
        // Cleared before the request so further bottom-scroll events are ignored until
        // psAPIgetLayoutHistory sets it again for a non-empty page.
        canLoadMore = false
        mGetLayoutHistoryPersenter.APIgetLayoutHistory(
            mPatientPid,
            1,
            mSubType,
            mPageNum,
            mPageSize
        )
    }

    // Called by the presenter with one map per server row; rows are read only by key, and each
    // value becomes text through toString.
    override fun psAPIgetLayoutHistory(datas: List<Map<String, Any?>>) {
        // An empty page ends paging: canLoadMore stays false, and the no-data state is shown only
        // on page 1, so an empty later page leaves the loaded list in place.
        if (datas.isEmpty()) {  //无数据时
            canLoadMore = false
            if (mPageNum == 1) {
                view!!.lfl.showNoData(getString(R.string.no_data))
            }
        } else {
            // Clears any no-data or error state left on the loading layout before the list is
            // shown.
            view!!.lfl.clear()

            canLoadMore = true

            val list: MutableList<HistoryRecordBean> = mutableListOf()
            // Page 1 replaces the list instead of appending to it, which keeps a retry or reload
            // from duplicating items.
            if (mPageNum == 1) {
                //初始加载
                mHistoryRecordRvAdapter.clearAll()
            }
            for (data in datas) {
                // Each case picks the value keys for its type. A row that lacks them, or holds a
                // value DataHelp.isNotNullOrNull rejects, is skipped, and every item added gets
                // entryTime formatted by getMMdd5.
                when (mMyType) {
                    0 -> {
                        //体重
                        if (data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])) {
                            //体重
                            val weight = data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(weight, "kg", time))
                        }
                    }
                    // Joins the two values with a slash, so 120 and 80 give 120/80; if either key
                    // is missing or rejected, the row is dropped.
                    1 -> {
                        //血压
                        if (data.containsKey("question1") && DataHelp.isNotNullOrNull(data["question1"])
                            && data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])
                        ) {
                            //收缩压/舒张压
                            val blood =
                                data["question1"].toString() + "/" + data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(blood, "mmHg", time))
                        }
                    }
                    // One row can add up to two items, one for each value present, both with the
                    // same time.
                    2 -> {
                        //血糖
                        if (data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])) {
                            //空腹血糖
                            val glucoseEmpty = data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(glucoseEmpty, "mmol/L（空腹）", time))
                        }
                        if (data.containsKey("question3") && DataHelp.isNotNullOrNull(data["question3"])) {
                            //餐后2小时血糖
                            val glucoseMeal = data["question3"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(glucoseMeal, "mmol/L（餐后2小时）", time))
                        }
                    }
                    3 -> {
                        //血氧
                        if (data.containsKey("question1") && DataHelp.isNotNullOrNull(data["question1"])) {
                            //血氧
                            val spo2 = data["question1"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(spo2, "%", time))
                        }
                    }
                    4 -> {
                        //糖尿病检测
                        if (data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])) {
                            //肌酐
                            val creatinine = data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(creatinine, "mmol/L", time))
                        }
                    }
                    5 -> {
                        //糖尿病检测
                        if (data.containsKey("question4") && DataHelp.isNotNullOrNull(data["question4"])) {
                            //血糖
                            val glucoseBlood = data["question4"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(glucoseBlood, "mmol/L", time))
                        }
                    }
                    6 -> {
                        //糖尿病检测
                        if (data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])) {
                            //糖化血红蛋白
                            val hemoglobin = data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(hemoglobin, "%", time))
                        }
                    }
                    7 -> {
                        //糖尿病检测
                        if (data.containsKey("question1") && DataHelp.isNotNullOrNull(data["question1"])) {
                            //渗漏
                            val seepage = data["question1"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(seepage, "次", time))
                        }
                    }

                    // Puts the labelled urea text and the labelled creatinine text into the first
                    // two bean slots, where the other cases place a value and a unit.
                    8 -> {
                        //糖尿病检测
                        if (data.containsKey("question1") && DataHelp.isNotNullOrNull(data["question1"])
                            && data.containsKey("question2") && DataHelp.isNotNullOrNull(data["question2"])
                        ) {
                            //尿素
                            val urea = getString(R.string.urea) + data["question1"].toString()
                            //肌酐
                            val creatinine =
                                getString(R.string.creatinine) + data["question2"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(urea, creatinine, time))
                        }
                    }

                    9 -> {
                        //糖尿病检测
                        if (data.containsKey("question1") && DataHelp.isNotNullOrNull(data["question1"])) {
                            //渗漏
                            val leakage = data["question1"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(leakage, "次", time))
                        }
                    }

                    10 -> {
                        //糖尿病检测
                        if (data.containsKey("question3") && DataHelp.isNotNullOrNull(data["question3"])) {
                            //HDL
                            val hdl = data["question3"].toString()
                            //测量时间
                            val time = xFormatTimeUtil.getMMdd5(data["entryTime"].toString())
                            list.add(HistoryRecordBean(hdl, "mmol/L", time))
                        }
                    }
                }
            }

            // A page whose rows were all skipped still adds an empty list here and still advances
            // the page below.
            mHistoryRecordRvAdapter.addData(list)

            // Advanced only after a non-empty page, so the next loadMore asks for the following
            // page; after page 1 it becomes 2.
            mPageNum++


        }
    }


    // apiType is ignored; the loading dialog follows the presenter's visibility flag for every
    // request.
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    // Shows the message in the loading layout's error state, whose click listener from bindEvent
    // reloads page 1.
    override fun psShowErrorMsg(apiType: String, msg: String) {
        view!!.lfl.showError(msg)
    }

    // Handled the same way as a request error; the business code is not used.
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        view!!.lfl.showError(msg)
    }

    // This layout provides the rv, lfl and nesv views reached through view!! above.
    override fun setLayout() = R.layout.fragment_mydata_record

    override fun onCreateView() {
    }

}
