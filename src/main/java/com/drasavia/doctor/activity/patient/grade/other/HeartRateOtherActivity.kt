/*
 * Shows a patient's heart rhythm history as a stacked bar chart and short-range ECG results as a
 * three-line chart, each with a panel of figures for one selected day. On create, two presenters
 * request data for the stored pid, and their callbacks psAPIselectHiresearch and
 * psAPIshortRangeElectrocardiogramList fill the charts. Tapping a bar asks the ECG presenter again
 * for a window around that bar's date, so the bar chart drives the line chart. Each callback first
 * resets its chart to a no-data state. It then reverses its list in place, so the panel shows the
 * list's original first element, and that element becomes the rightmost chart point.
 */
package com.drasavia.doctor.activity.patient.grade.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.HeartRateBean2
import com.drasavia.doctor.bean.TwentyFourECGBean
import com.drasavia.doctor.mvp.patient.grade.GetShortRangeElectrocardiogramListContract
import com.drasavia.doctor.mvp.patient.grade.GetShortRangeElectrocardiogramListPersenter
import com.drasavia.doctor.mvp.patient.grade.HeartRateContract
import com.drasavia.doctor.mvp.patient.grade.HeartRatePersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.drasavia.doctor.utils.view.chart.ChartUtil

import kotlinx.android.synthetic.main.activity_heart_rate_other.*

import java.util.ArrayList
import java.util.Collections

class HeartRateOtherActivity : BaseActivity(), HeartRateContract.View, GetShortRangeElectrocardiogramListContract.View{


    companion object {
        /**
         * Passes no extras: the patient is taken from the stored doctor info in mUserInfo, not
         * from the intent.
         */
        fun goIntent(context: Context){
            context.startActivity(Intent(context, HeartRateOtherActivity::class.java))
        }
    }

    private var mPageNum =0
    /**
     * Both presenters get this activity as context and as view, so their results come back into
     * the ps* overrides below.
     */
    private val mHeartRatePersenter: HeartRatePersenter = HeartRatePersenter(this,this)
    private val mGetShortRangeEleAndResultPagePersenter:GetShortRangeElectrocardiogramListPersenter = GetShortRangeElectrocardiogramListPersenter(this,this)
    /**
     * Read once when the activity object is constructed; its pid is sent with every request in
     * this screen.
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this).docInfo
    private val mXFormatTimeUtil: XFormatTimeUtil = XFormatTimeUtil()
    private var mPageSize = 20


    override fun setContentView() {
        setContentView(R.layout.activity_heart_rate_other)
    }

    override fun initialization() {
        tv_back.text = "心律数据"
    }

    override fun bindEvent() {
        iv_back.setOnClickListener { finish() }
    }

    /**
     * Both sections start hidden behind their no-data views, and only a non-empty callback shows
     * them. The first ECG request asks for 30 records and gives no date window.
     */
    override fun doMoreInOnCreate() {
        mHeartRatePersenter.APIselectHiresearch(mUserInfo.pid)
        mGetShortRangeEleAndResultPagePersenter.APIshortRangeElectrocardiogramList(mUserInfo.pid, size = 30)
        vsHeartRate(false)
        vsECG(false)
    }


    override fun psAPIselectHiresearch(heartRateList: List<HeartRateBean2>?) {
        // Runs before the empty check, so a null or empty result still clears any previous bars
        // and leaves the no-data text.
        setBarChartNodata(this,barchat_risk)
        if(heartRateList == null || heartRateList.isEmpty()){
            return
        }

        vsHeartRate(true)
        // The panel shows element 0 before the list is reversed, which is the same bean the chart
        // scrolls to at the end.
        tv_risk_time_1.text = mXFormatTimeUtil.getMMdd3(heartRateList[0].dateTime,false)
        tv_risk_time_2.text = mXFormatTimeUtil.getMMdd3(heartRateList[0].dateTime,false)
        tv_risk_time_3.text = mXFormatTimeUtil.getMMdd3(heartRateList[0].dateTime,false)
        tv_risk_score_1.text = heartRateList[0].suspectedAtrialFibrillationNumber.toString()
        tv_risk_score_2.text = heartRateList[0].irregularHeartRateNumber.toString()
        tv_risk_score_3.text = heartRateList[0].mediumRiskSuspectedPrematureBeatNumber.toString()
        tv_risk_score_3_1.text = heartRateList[0].highRiskSuspectedPrematureBeatNumber.toString()


        // Reverses the caller's list in place. For [A, B, C], the chart gets C at x=0 and A at
        // x=2, and the listener below indexes this reversed list.
        Collections.reverse(heartRateList)
        var barEntries:ArrayList<BarEntry> = ArrayList()
        val xValues = arrayOfNulls<String>(heartRateList.size)
        var i = 0
        for (bean in heartRateList){
            // The five stack values must stay in the same order as the colors and stack labels set
            // on the data set further down: normal, irregular, suspected AF, medium-risk and
            // high-risk premature beats.
            barEntries.add(BarEntry(i.toFloat(), floatArrayOf(
                bean.noAbnormalitiesNumber.toFloat(),
                bean.irregularHeartRateNumber.toFloat(),
                bean.suspectedAtrialFibrillationNumber.toFloat(),
                bean.mediumRiskSuspectedPrematureBeatNumber.toFloat(),
                bean.highRiskSuspectedPrematureBeatNumber.toFloat())))
            // A missing date gets "?" so the formatter array never holds null at that index.
            if(TextUtils.isEmpty(bean.dateTime)){
                xValues[i] = "?"
            }else{
                xValues[i] = mXFormatTimeUtil.getMMdd3(bean.dateTime,false)
            }
            i++
        }

        barchat_risk.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if(e == null) return
                // e.x is the integer index i given to the entry above, so it maps straight back to
                // the reversed list.
                val bean = heartRateList[e.x.toInt()]
                tv_risk_time_1.text = mXFormatTimeUtil.getMMdd3(bean.dateTime,false)
                tv_risk_time_2.text = mXFormatTimeUtil.getMMdd3(bean.dateTime,false)
                tv_risk_time_3.text = mXFormatTimeUtil.getMMdd3(bean.dateTime,false)
                tv_risk_score_1.text = bean.suspectedAtrialFibrillationNumber.toString()
                tv_risk_score_2.text = bean.irregularHeartRateNumber.toString()
                tv_risk_score_3.text = bean.mediumRiskSuspectedPrematureBeatNumber.toString()
                tv_risk_score_3_1.text = bean.highRiskSuspectedPrematureBeatNumber.toString()
                // Asks for ECG records from the day before to the day after the tapped bar's date.
                // The result replaces the line chart through psAPIshortRangeElectrocardiogramList.
                mGetShortRangeEleAndResultPagePersenter.APIshortRangeElectrocardiogramList(mUserInfo.pid,
                    mXFormatTimeUtil.getYesterday(bean.dateTime), mXFormatTimeUtil.getTomorrowy(bean.dateTime))

            }

            override fun onNothingSelected() {

            }
        })

        // IndexAxisValueFormatter labels x value n with xValues[n], which lines up because entries
        // use x = i.
        val formatter = IndexAxisValueFormatter()
        formatter.values = xValues
        val xAxis: XAxis = barchat_risk.xAxis
        xAxis.valueFormatter = formatter

        //设置数据
        if (barchat_risk.data != null &&
            (barchat_risk.data as BarData).dataSetCount > 0) {
            val set1: BarDataSet = (barchat_risk.data as BarData).getDataSetByIndex(0) as BarDataSet
            set1.values = barEntries
            (barchat_risk.data as BarData).notifyDataChanged()
            barchat_risk.notifyDataSetChanged()
        } else {
            //创建BarDataSet对象
            val set1 = BarDataSet(barEntries, "")
            // One color per stack slot, in the order of the floats in each BarEntry.
            set1.setColors(ContextCompat.getColor(this, R.color.c1),
                ContextCompat.getColor(this, R.color.c8),
                ContextCompat.getColor(this, R.color.grade_moderate),
                Color.parseColor("#633BFF"),
                Color.parseColor("#ED42FF"))
            set1.setStackLabels(arrayOf("正常", "不规则",  "疑似房颤", "中危早搏","高危早搏"))

            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(set1)
            //创建BarData对象
            val data = BarData(dataSets)
            data.setDrawValues(false)
            barchat_risk.data = data
            // Sizes the x range so the first and last bars are not cut in half at the edges.
            barchat_risk.setFitBars(true)
        }
        barchat_risk.animateY(500)
        // Scrolls to the last index, the rightmost bar, whose bean was element 0 before the
        // reversal.
        barchat_risk.moveViewToAnimated((heartRateList.size -1).toFloat() ,0f, YAxis.AxisDependency.RIGHT,600)
    }

    /**
     * 设置线型
     */
    override fun psAPIshortRangeElectrocardiogramList(dataList: List<TwentyFourECGBean>?) {

        // Clears the line chart through ChartUtil before the empty check, so stale lines do not
        // survive an empty window.
        ChartUtil.setLineChartNodata(this,linechart_ecg)
        if(dataList == null || dataList.isEmpty()){
            return
        }

        vsECG(true)
        // Fills the panel from element 0 before the reversal, as in the bar callback.
        setECGData(dataList[0])
        Collections.reverse(dataList)

        val entries1 = ArrayList<Entry>()
        val entries2 = ArrayList<Entry>()
        val entries3 = ArrayList<Entry>()

        val xValues = arrayOfNulls<String>(dataList.size)
        var i = 0
        for (bean in dataList){
            // Series order is question3, question4 and question2. This matches panel scores 1 to 3
            // in setECGData and the three colors below.
            entries1.add(Entry(i.toFloat(),bean.question3.toFloat()))
            entries2.add(Entry(i.toFloat(),bean.question4.toFloat()))
            entries3.add(Entry(i.toFloat(),bean.question2.toFloat()))
            xValues[i] = mXFormatTimeUtil.getMMdd(bean.entryTime)
            i++
        }


        linechart_ecg.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if(e == null) return
                // Index lookup works only because x was set to the loop index over the reversed
                // list.
                val bean = dataList[e.x.toInt()]
                setECGData(bean)
            }

            override fun onNothingSelected() {

            }
        })


        // Integer division: zooms 2x horizontally only from 20 points up. For example, 19/10 = 1
        // gives no zoom and 20/10 = 2 does.
        if (entries1.size / 10 >= 2)
            linechart_ecg.zoomToCenter(2f, 1f)
        val formatter = IndexAxisValueFormatter()
        formatter.values = xValues
        val xAxis: XAxis = linechart_ecg.xAxis
        xAxis.valueFormatter = formatter
        // 如果图表中已有数据，则更新图表中的数据
        if (linechart_ecg.data != null &&
                (linechart_ecg.data as LineData).dataSetCount > 0) {
            // Expects exactly three data sets, in the order built in the else branch.
            val set1: LineDataSet = (linechart_ecg.data as LineData).getDataSetByIndex(0) as LineDataSet
            val set2: LineDataSet = (linechart_ecg.data as LineData).getDataSetByIndex(1) as LineDataSet
            val set3: LineDataSet = (linechart_ecg.data as LineData).getDataSetByIndex(2) as LineDataSet
            set1.values = entries1
            set2.values = entries2
            set3.values = entries3
            (linechart_ecg.data as LineData).notifyDataChanged()
            linechart_ecg.notifyDataSetChanged()
        } else {
            // 设置数据
            val dataSets: ArrayList<ILineDataSet> = ArrayList()
            dataSets.add(ChartUtil.setLineStatus(this, entries1, Color.parseColor("#6f8cff"), null))
            dataSets.add(ChartUtil.setLineStatus(this, entries2, Color.parseColor("#ff6a3e"), null))
            dataSets.add(ChartUtil.setLineStatus(this, entries3, Color.parseColor("#21bd7f"), null))
            // 创建LineData对象 属于LineChart折线图的数据集合
            val data = LineData(dataSets)
            // 添加到图表中
            linechart_ecg.data = data
        }
        linechart_ecg.animateX(500)
        // Scrolls to the rightmost point, which was element 0 before the reversal.
        linechart_ecg.moveViewToAnimated((dataList.size-1).toFloat(),0f,YAxis.AxisDependency.RIGHT,600)

    }

    /**
     * Writes the same formatted entry time to all three time labels, with scores in the same
     * question order as the chart series.
     */
    private fun setECGData(data:TwentyFourECGBean) {
        tv_ecg_time_1.text = mXFormatTimeUtil.getMMdd5(data.entryTime)
        tv_ecg_time_2.text = mXFormatTimeUtil.getMMdd5(data.entryTime)
        tv_ecg_time_3.text = mXFormatTimeUtil.getMMdd5(data.entryTime)
        tv_ecg_score_1.text = data.question3.toString()
        tv_ecg_score_2.text = data.question4.toString()
        tv_ecg_score_3.text = data.question2.toString()
    }


    /**
     * Errors and loading states are not shown. A failed request leaves its section as vsHeartRate
     * or vsECG last set it.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {

    }

    override fun psShowErrorMsg(apiType: String, msg: String) {

    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {

    }

    /**
     * Drops existing data and invalidates so the no-data text is drawn. It also configures the
     * axes: horizontal zoom only, labels at the bottom, granularity 1 so each label is one bar
     * index, right-axis labels hidden, and no legend or description.
     */
    private fun setBarChartNodata(context: Context, barChart: BarChart) {
        barChart.data = null
        barChart.setNoDataText(context.getString(R.string.no_data))
        barChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)// 设置没有数据的字体
        barChart.invalidate()
        barChart.isScaleYEnabled = false
        barChart.isScaleXEnabled = true
        barChart.isDoubleTapToZoomEnabled = false
        //X轴设置
        val xAxis = barChart.xAxis
        xAxis.setDrawAxisLine(false)//是否绘制轴线
        xAxis.setDrawGridLines(false)//设置x轴上每个点对应的线
        xAxis.setDrawLabels(true)//绘制标签  指x轴上的对应数值
        xAxis.position = XAxis.XAxisPosition.BOTTOM//设置x轴的显示位置
        xAxis.granularity = 1f//禁止放大后x轴标签重绘
        xAxis.textSize = 12f//设置x轴文字大小
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisRight.setDrawGridLines(false)
        //Y轴
        val rightYAxis = barChart.axisRight
        rightYAxis.setDrawAxisLine(false)
        //不显示y轴
        rightYAxis.setDrawLabels(false)
        barChart.description = null
        val legend = barChart.legend
        //不显示图例
        legend.isEnabled = false
    }

    /**
     * true shows the risk container and hides the no-data image, and false does the reverse.
     */
    private fun vsHeartRate(status:Boolean){
        if(status){
            ll_risk_have_data.visibility = View.VISIBLE
            iv_risk_nodata.visibility = View.GONE
        }else{
            ll_risk_have_data.visibility = View.GONE
            iv_risk_nodata.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles between the ECG chart container and tv_h5_ecg in the same way.
     */
    private fun vsECG(status:Boolean){
        if(status){
            ll_ecg.visibility = View.VISIBLE
            tv_h5_ecg.visibility = View.GONE
        }else{
            ll_ecg.visibility = View.GONE
            tv_h5_ecg.visibility = View.VISIBLE
        }
    }
}
