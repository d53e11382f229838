/*
 * Loads a patient's latest AI atrial-fibrillation result and, once it arrives, sends three more
 * requests: seven-day statistics, the warning trend and the first page of history records. Each
 * presenter is built with this activity, and its results come back through the matching ps*
 * override. Those overrides switch the included panels on and fill the charts, the risk view and
 * the history list. The screen starts in the no-data state with every panel hidden, and a panel is
 * shown only when its own result has content. The patient id from the launching intent and the
 * doctor info from preferences are used by every request and navigation.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.activity.message.ChatMsgActivity
import com.drasavia.doctor.adapter.aiaf.AiafHistory3RvAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.AIAFLastedInfoBean
import com.drasavia.doctor.bean.AIAFTrendBean
import com.drasavia.doctor.bean.AiAfWarnBean
import com.drasavia.doctor.bean.HiresearchBean
import com.drasavia.doctor.bean.PageAIAFLastedInfoBean
import com.drasavia.doctor.bean.UserLoginBean
import com.drasavia.doctor.mvp.aiaf.GetAiAfTrendIF
import com.drasavia.doctor.mvp.aiaf.GetAiAfTrendPersenter
import com.drasavia.doctor.mvp.aiaf.GetAiAfWarnTrendIF
import com.drasavia.doctor.mvp.aiaf.GetAiAfWarnTrendPersenter
import com.drasavia.doctor.mvp.aiaf.GetLastedInfoByDateMAFAIF
import com.drasavia.doctor.mvp.aiaf.GetLastedInfoByDateMAFAPersenter
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.doctor.mvp.aiaf.SelectHiresearchIF
import com.drasavia.doctor.mvp.aiaf.SelectHiresearchPersenter
import com.drasavia.doctor.utils.OnSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.help.ChartHelp
import com.drasavia.doctor.utils.net.Jlog
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import kotlinx.android.synthetic.main.activity_aiaf3.*
import kotlinx.android.synthetic.main.activity_aiaf3.view.*

class AiAF3Activity : BaseActivity(), OnSingleClickListener, GetLastedInfoByDateMAFAIF.View,
    SelectHiresearchIF.View, GetAiAfTrendIF.View, MafaSelectAiAfWInfoPageIF.View, GetAiAfWarnTrendIF.View {

    // Patient whose data every request and navigation uses; set in initialization, and it stays 0
    // when the launching intent has no "patientId" extra.
    private var mPatientId: Long = 0
    // Created in initialization; the history callback clears it and refills it with each non-empty
    // page of records.
    private lateinit var mAiafHistory3RvAdapter: AiafHistory3RvAdapter
    private val mXFormatTimeUtil: XFormatTimeUtil = XFormatTimeUtil()

    // Its result arrives in psAPmafaGetLastedInfoByDate, which starts the other requests, so this
    // presenter heads the whole loading chain.
    private val mGetLastedInfoByDateMAFAPersenter: GetLastedInfoByDateMAFAPersenter =
        GetLastedInfoByDateMAFAPersenter(
            this,
            this
        )
    private val mSelectHiresearchPersenter: SelectHiresearchPersenter =
        SelectHiresearchPersenter(
            this,
            this
        )
    private val mGetAiAfTrendPersenter: GetAiAfTrendPersenter =
        GetAiAfTrendPersenter(
            this,
            this
        )

    private val mMafaSelectAiAfWInfoPagePersenter =
        MafaSelectAiAfWInfoPagePersenter(
            this,
            this
        )

    // Read from preferences in initialization; its pid is passed to the chat screen as the doctor
    // side of the conversation.
    private lateinit var mDocInfo: UserLoginBean

    private val mGetAiAfWarnTrendPersenter =
        GetAiAfWarnTrendPersenter(
            this,
            this
        )

    // The three constants are the only states uiChange handles; they choose which result container
    // is visible.
    companion object {
        /**
         * 暂无数据
         */
        private const val NO_DATA = 0

        /**
         * 非房颤
         */
        private const val NO_AF = 1

        /**
         * 疑似房颤
         */
        private const val HSA_AF = 2

        /**
         * 跳转
         * @param context [Context]
         * @param patientId [Long]
         */
        fun goIntent(context: Context, patientId: Long) {
            // The extra key must match the one read in initialization, or the screen falls back to
            // patient id 0.
            val intent = Intent(context, AiAF3Activity::class.java)
            intent.putExtra("patientId", patientId)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf3)
    }

    override fun initialization() {
        mPatientId = intent.getLongExtra("patientId", 0)
        mDocInfo = SPreferencesUtil.getInstance(this).docInfo
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter gets the patient id at construction, so it must be built after mPatientId is
        // read from the intent.
        mAiafHistory3RvAdapter = AiafHistory3RvAdapter(this, mPatientId)
        rv.adapter = mAiafHistory3RvAdapter
    }

    // Every listed view sends its clicks to onSingleClick; tv_to_statistics is not registered here
    // because its listener is set only after statistics data arrives.
    override fun bindEvent() {
        iv_back.setOnClickListener(this)
        tv_go_huawei_shop.setOnClickListener(this)
        rl_help_1.setOnClickListener(this)
        rl_help_2.setOnClickListener(this)
        rl_help_3.setOnClickListener(this)
        tv_no.setOnClickListener(this)
        tv_yes.setOnClickListener(this)
        tv_af_more.setOnClickListener(this)
        inlcude_statistics.tv_to_trend.setOnClickListener(this)
    }


    // Sets the starting state before any result arrives, then issues the single request that
    // starts the loading chain.
    override fun doMoreInOnCreate() {

        // 先隐藏所有控件
        inlcude_statistics.visibility = View.GONE
        inlcude_trend.visibility = View.GONE
        ll_history.visibility = View.GONE
        cons_take_medicine.visibility = View.GONE
        // The way back to statistics stays hidden until psAPImafaSelectHiresearch receives a
        // non-empty list.
        inlcude_trend.tv_to_statistics.visibility = View.GONE

        // 1.加载最新数据
        uiChange(NO_DATA)
        // This is the only request sent at start; the statistics, warning and history requests go
        // out from its callback, so they always follow it.
        mGetLastedInfoByDateMAFAPersenter.APmafaGetLastedInfoByDate(
            mXFormatTimeUtil.nowTime2,
            mPatientId
        )
    }


    // Each branch compares the clicked view with a bound view, so only these exact views trigger
    // an action.
    override fun onSingleClick(v: View) {
        when (v) {
            // 返回
            iv_back -> finish()

            // 去华为商城
            tv_go_huawei_shop -> {
                // Opens an in-app web page for the wearables store, passing the same address for
                // both URL arguments.
                ShowH5Activity.goIntent(
                    this,
                    "..",
                    "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer",
                    "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer",
                    "华为穿戴-华为商城",
                    true
                )
            }

            // 拨打咨询电话
            rl_help_1 -> {
                // Asks for confirmation in a dialog before opening the dialer.
                calHospital()
            }

            // 联系医生
            rl_help_2 -> {
                // Opens a chat between this patient and the signed-in doctor, with an empty string
                // as the last argument.
                ChatMsgActivity.goIntent(this, mPatientId, mDocInfo.pid, "")
            }

            // 如何看房颤
            rl_help_3 -> {
                AFHowToDoActivity.goIntent(this, mPatientId)
            }

            // 提交用药记录
            tv_no,
            tv_yes -> {
            }

            // 趋势
            inlcude_statistics.tv_to_trend -> {
                // Swaps the statistics panel for the trend panel; the reverse swap is the
                // tv_to_statistics listener set in the statistics callback.
                inlcude_statistics.visibility = View.GONE
                inlcude_trend.visibility = View.VISIBLE
            }
            // 查看更多房颤
            tv_af_more -> {
                AiAFListActivity.goIntent(this, mPatientId)
            }
        }
    }

    // ACTION_DIAL only fills in the number in the dialer, and the user still places the call, so
    // no call permission is involved.
    private fun calHospital() {
        showAlertDialog(
            getString(R.string.consumer_hotline),
            getString(R.string.ple_call_phone),
            getString(R.string.go_call_phone),
            getString(R.string.cancel),
            DialogInterface.OnClickListener { _, _ ->
                startActivity(Intent().apply {
                    action = Intent.ACTION_DIAL
                    data = Uri.parse("tel:4001234567")
                })
            },
            null,
            true
        )
    }

    /**
     * ui变化
     */
    private fun uiChange(type: Int) {
        // All three views are hidden first so the states never overlap; a type other than the
        // three constants leaves everything hidden.
        cons_nodata.visibility = View.GONE
        cons_af.visibility = View.GONE
        tv_nodata_tips.visibility = View.GONE
        when (type) {
            // 无数据
            NO_DATA -> {
                cons_nodata.visibility = View.VISIBLE
                tv_nodata_tips.visibility = View.VISIBLE
            }

            // 非房颤
            NO_AF -> {
                // The non-AF and suspected-AF states show the same container; they differ only in
                // the text the callback fills in and in the medicine panel.
                cons_af.visibility = View.VISIBLE
            }

            // 疑似房颤
            HSA_AF -> {
                cons_af.visibility = View.VISIBLE
            }
        }
    }



    /**************************** gethere 请看这里得到请求结果 *********************************/

    override fun psAPmafaGetLastedInfoByDate(data: AIAFLastedInfoBean?) {
        // 1. 就拿到了 flag == 0 没有房颤AI数据  flag == 1 就是有房颤 AI数据
        // 2. 但是 afFlag == 0 就不是房颤 == 1 就是房颤
        mSelectHiresearchPersenter.APImafaSelectHiresearch(
            mPatientId,
            mXFormatTimeUtil.getNowTime4(0, 0, -7),
            mXFormatTimeUtil.getNowTime4(0, 0, 0)
        )

        // 趋势一定要请求
        mGetAiAfWarnTrendPersenter.APIgetAiAfWarnTrend(mPatientId)

        // 历史房颤记录
        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(
            1, 30, mPatientId,
            mXFormatTimeUtil.getNowTime6(0, 0, -7, 0, 0),
            mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0)
        )

        // Null data keeps the no-data state set in doMoreInOnCreate; the three requests above have
        // already gone out anyway. Example: flag 1, afFlag 1, writeFlag 0 gives the suspected-AF
        // state with the medicine panel shown.
        if (data != null) {
            if (data.flag == 0) {
                uiChange(NO_DATA)
            } else {
                // warningCopyWritingVo is read only when flag is not 0, that is, when AI data
                // exists.
                tv_title.text = data.warningCopyWritingVo.title
                tv_title2.text = data.warningCopyWritingVo.content
                tv_tips.text = data.warningCopyWritingVo.tip
                if (data.afFlag == 0) {
                    uiChange(NO_AF)
                } else {
                    uiChange(HSA_AF)
                    if (data.writeFlag == 0) {
                        cons_take_medicine.visibility = View.VISIBLE
                    } else {
                        cons_take_medicine.visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * 统计
     */
    override fun psAPImafaSelectHiresearch(dataList: List<HiresearchBean>?) {
        // Both charts are reset to their no-data look first, so an empty or null result leaves no
        // stale chart behind.
        val barChartFormRef = statistics_bar_chart
        ChartHelp.setBarChartNodata(this, barChartFormRef)
        val pieChartFormRef = statistic_pie_chart
        ChartHelp.setPieChartNodata(this, pieChartFormRef)

        // With no data the panel switch stays hidden and the charts keep their no-data look.
        if (dataList.isNullOrEmpty()) return
        tv_to_statistics.visibility = View.VISIBLE
        inlcude_trend.tv_to_statistics.setSingleClickListener {
            inlcude_statistics.visibility = View.VISIBLE
            inlcude_trend.visibility = View.GONE
        }
        // The reversed list shadows the parameter, so the bar indices and the tap listener below
        // both use the reversed order. Example: [A, B, C] becomes [C, B, A]; the pie first shows
        // C, and tapping the bar at x 2 shows A.
        val dataList = dataList.reversed()
        setClickBarchartFirst(dataList[0])
        // 表格数据
        val values = ArrayList<BarEntry>()
        val size = dataList.size
        val xValues = arrayOfNulls<String>(size)
        // Each day is one stacked bar with five segments in the same order as the colors and the
        // pie legend lines.
        dataList.forEachIndexed { index, bean ->
            values.add(
                BarEntry(
                    index.toFloat(),
                    floatArrayOf(
                        bean.suspectedAtrialFibrillationNumber.toFloat(),
                        bean.highRiskSuspectedPrematureBeatNumber.toFloat(),
                        bean.mediumRiskSuspectedPrematureBeatNumber.toFloat(),
                        bean.irregularHeartRateNumber.toFloat(),
                        bean.noAbnormalitiesNumber.toFloat()
                    )
                )
            )
            // Drops the first five characters of dateTime for the axis label, so every dateTime
            // needs at least five characters.
            xValues[index] = bean.dateTime.substring(5)
        }

        val pieChart = statistic_pie_chart
        pieChart.centerText = "测量数据比例"
        pieChart.centerTextColor = ContextCompat.getColor(this, R.color.c6)
        pieChart.centerTextSize = 14f

        val barChart = statistics_bar_chart
        // The entry's x is the bar index, which maps back into the reversed list to update the pie
        // and legend for that day.
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e ?: return
                setClickBarchartFirst(dataList[e.x.toInt()])
            }

            override fun onNothingSelected() {
            }
        })

        // IndexAxisValueFormatter labels each x position with xValues at that index, so labels
        // line up with the bars.
        val xFormatter = IndexAxisValueFormatter()
        xFormatter.setValues(xValues)
        barChart.xAxis.valueFormatter = xFormatter
        barChart.xAxis.textSize = 12f
        barChart.xAxis.labelRotationAngle = -30f

        // If a bar data set already exists, its values are replaced in place and the chart is
        // notified, which keeps its colors. Otherwise a new data set is built. Both paths scroll
        // to the last bar.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            val set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
            barChart.animateY(500)
            // Scrolls so that x = size - 1, the last bar, is in view, animated over 600 ms.
            barChart.moveViewToAnimated(
                size - 1f,
                0f,
                YAxis.AxisDependency.RIGHT,
                600
            )
        } else {
            val set1 = BarDataSet(values, "")
            // These colors apply to the stack segments in order, matching the five pie slices in
            // setPieChartData.
            set1.setColors(
                Color.parseColor("#F24C45"),
                Color.parseColor("#F88C59"),
                Color.parseColor("#FBE237"),
                Color.parseColor("#617BE6"),
                Color.parseColor("#36D3C2")
            )
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setDrawValues(false)
            // 设置柱状图宽度
            data.barWidth = 0.2f
            barChart.data = data
            // 设置是否自适应宽度高度
            barChart.setFitBars(true)
            barChart.animateY(500)
            barChart.moveViewToAnimated(
                size - 1f,
                0f,
                YAxis.AxisDependency.RIGHT,
                600
            )
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setClickBarchartFirst(data: HiresearchBean) {
        // Fills the title and five legend lines with the chosen day's counts, in the same order as
        // the pie slices.
        tv_statistic_item1.text = data.title
        tv_pie_legend1.text = "疑似房颤：${data.suspectedAtrialFibrillationNumber} 次"
        tv_pie_legend2.text = "早搏高危：${data.highRiskSuspectedPrematureBeatNumber} 次"
        tv_pie_legend3.text = "早搏中危：${data.mediumRiskSuspectedPrematureBeatNumber} 次"
        tv_pie_legend4.text = "不规则心律：${data.irregularHeartRateNumber} 次"
        tv_pie_legend5.text = "正常心律：${data.noAbnormalitiesNumber} 次"

        val values = mutableListOf<PieEntry>()
        values.add(PieEntry(data.suspectedAtrialFibrillationNumber.toFloat()))
        values.add(PieEntry(data.highRiskSuspectedPrematureBeatNumber.toFloat()))
        values.add(PieEntry(data.mediumRiskSuspectedPrematureBeatNumber.toFloat()))
        values.add(PieEntry(data.irregularHeartRateNumber.toFloat()))
        values.add(PieEntry(data.noAbnormalitiesNumber.toFloat()))
        setPieChartData(values)
    }


    /**
     * 设置数据
     */
    private fun setPieChartData(dataList: List<PieEntry>) {

        // Clears the previous day's data before the new data set is attached.
        statistic_pie_chart.clear()

        // Slices have no labels and the data set has an empty label, so the legend TextViews above
        // carry the meaning.
        val dataSet = PieDataSet(dataList, "")
        dataSet.setDrawIcons(false)

        dataSet.setColors(
            Color.parseColor("#F24C45"),
            Color.parseColor("#F88C59"),
            Color.parseColor("#FBE237"),
            Color.parseColor("#617BE6"),
            Color.parseColor("#36D3C2")
        )

        val data = PieData(dataSet)
        // Slice values are not drawn, because the counts already appear in the legend lines.
        data.setDrawValues(false)

        statistic_pie_chart.data = data
        statistic_pie_chart.invalidate()
    }

    /**
     * 获取 房颤 历史记录
     */
    override fun psAPImafaSelectAiAfWInfoPage(datas: PageAIAFLastedInfoBean?) {
        // A null or empty page leaves the history list and trend panel hidden; otherwise the list
        // contents are replaced with this page's records.
        if (datas != null) {
            if (datas.records.isNullOrEmpty()) return
            ll_history.visibility = View.VISIBLE
            // The trend panel is made visible here rather than in the warning callback, so it
            // appears only when history records exist.
            inlcude_trend.visibility = View.VISIBLE
            // loadHistory
            mAiafHistory3RvAdapter.clearAll()
            mAiafHistory3RvAdapter.addData(datas.records)
        }
    }

    /**
     * 获取 房颤 趋势
     */
    override fun psAPgetAiAfTrend(data: AIAFTrendBean?) {}

    /**
     * 获取 房颤 预警
     */
    override fun psAPIgetAiAfWarnTrend(data: AiAfWarnBean?) {
        // Null warning data leaves the risk view as it was; otherwise the whole result is handed
        // to the custom view in the trend panel.
        if (data == null) return
        // set data
        val view = inlcude_trend.xjw_rtv
        view.setRiskData(data)
    }

    /**************************** gethere 请看这里得到请求结果 *********************************/

    /**
     * 显示 加载进度条
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // The same dialog is used for every apiType, so overlapping requests share one loading
        // indicator.
        showLoadingDialog(visiable)
    }

    /**
     * 显示错误 信息
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        // Logs the failing api type with its message and shows the message to the user.
        Jlog.e(TAG, "apiType:$apiType   msg:$msg")
        showToast(msg)
    }

    /**
     * 业务的错误
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        // Business errors are logged with their code, but only the message is shown to the user.
        Jlog.e(TAG, "apiType:$apiType  code:$code   msg:$msg")
        showToast(msg)
    }
}
