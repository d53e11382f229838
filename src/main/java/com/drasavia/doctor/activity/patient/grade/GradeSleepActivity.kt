/*
 * Shows a patient's sleep score as either a line chart or a bar chart, with a header showing one
 * record's two values and its date. On create, the view starts in the no-data state and asks the
 * presenter for the list. The presenter's result arrives in psAPIsleepSnoringList, which fills the
 * header from the first record, reverses the list in place and builds both charts from it. A click
 * on ll_barchange flips isBarChart through switchChart, which hides one chart and shows the other.
 * Tapping a point in either chart shows that record in the header.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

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
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.bean.SleepSnoringBean
import com.drasavia.doctor.mvp.patient.grade.SleepSnoringContract
import com.drasavia.doctor.mvp.patient.grade.SleepSnoringPersenter
import com.drasavia.doctor.utils.view.chart.ChartUtil

import java.util.ArrayList
import java.util.Collections

import kotlinx.android.synthetic.main.include_grade_sleep.*

/**
 * @Description 睡眠评分
 */
class GradeSleepActivity : BasePatientGradeActivity(), SleepSnoringContract.View {

    // Only switchChart flips this value, so each call to setDataStatus(true) also flips which
    // chart is visible.
    private var isBarChart = false//false：折线图；true：柱状图

    // This activity is also the contract's View, so the list it loads arrives in the
    // psAPIsleepSnoringList override below.
    private val mSleepSnoringPersenter = SleepSnoringPersenter(this, this)

    companion object {
        // The patientPid extra set here is read back in initialization.
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, GradeSleepActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    override fun include1Layout(): View {
        return LayoutInflater.from(this).inflate(R.layout.include_grade_sleep, null)
    }

    override fun initialization() {
        super.initialization()
        mType = 5
        // If the extra is missing, the id is -1 and that value is still sent to the presenter.
        mPatientId = intent.getLongExtra("patientPid", -1)
    }

    override fun bindEvent() {
        super.bindEvent()
        ll_barchange.setOnClickListener {
            switchChart()
        }
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        // The no-data layout shows until the list arrives; this call does not flip isBarChart.
        setDataStatus(false)
        mSleepSnoringPersenter.APIsleepSnoringList(mPatientId,30)
    }

    /**
     * 睡眠质量数据
     */
    override fun psAPIsleepSnoringList(sleepSnoringList: MutableList<SleepSnoringBean>?) {
        // Both charts get their empty state first, so a null or empty result never leaves old data
        // on screen.
        ChartUtil.setLineChartNodata(this, linechat)
        ChartUtil.setBarChartNodata(this, barchart)
        if (sleepSnoringList == null || sleepSnoringList.isEmpty()){
            tv_time.text = getString(R.string.no_data)
            setDataStatus(false)
            return
        }
        setDataStatus(true)
        //初始化赋值[集合的第一个]
        val bean = sleepSnoringList.get(0)
        tv_value_1.text = bean.question1.toString()
        tv_value_2.text = bean.question2.toString()
        tv_time.text = mXFormatTimeUtil.getMMdd5(bean.entryTime)

        //评分数据集合反转 倒序--》正序
        Collections.reverse(sleepSnoringList)
        setLineChart(sleepSnoringList)
        setBarChart(sleepSnoringList)
    }

    /** 切换不同的图表  false：折线图；true：柱状图**/
    private fun switchChart() {
        // The label and icon set below name the chart that is currently hidden, which is the one
        // the next click will show.
        isBarChart = !isBarChart
        linechat.visibility = if (isBarChart) View.GONE else View.VISIBLE
        barchart.visibility = if (isBarChart) View.VISIBLE else View.GONE

        if (isBarChart)  {
            tv_bar_status.text = "血氧饱和度折线图"
            iv_bar_status.setImageResource(R.mipmap.ic_linechart)
        }else {
            tv_bar_status.text = "AHI柱状图"
            iv_bar_status.setImageResource(R.mipmap.ic_barchart)
        }
    }

    /** 设置图表是否有数据的布局 **/
    private fun setDataStatus(status: Boolean) {
        if (status) {
            // With isBarChart starting false, the first successful load flips it to true, so the
            // bar chart shows first.
            switchChart()
            group1.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
        }else {
            //没有数据 隐藏图表 展示无数据布局
            linechat.visibility = View.GONE
            barchart.visibility = View.GONE
            group1.visibility = View.GONE

            //无数据布局
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = getString(R.string.no_huawei_data_tips)

            //跳转华为商城
            rl_recommend.setOnClickListener {
                showAlertDialog(getString(R.string.tips), getString(R.string.go_huwei_mall_tips),"点击进入华为商城","取消", object : DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        ShowH5Activity.goIntent(this@GradeSleepActivity, "..","https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer","https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", "华为穿戴-华为商城" , true)
                    }
                }, null, false)
            }
        }
    }
    /** 折线图 sleepSnoringList 不能改变他原始的顺序*/
    private fun setLineChart(sleepSnoringList: MutableList<SleepSnoringBean>) {
        val entryList = ArrayList<Entry>()
        var mXLabel: Array<String?> = arrayOfNulls(sleepSnoringList.size)
        for ((i,result) in sleepSnoringList.withIndex()) {
            // The line chart plots question2, while the bar chart plots question1.
            entryList.add(Entry(i.toFloat(), result.question2.toFloat()))
            mXLabel[i] = mXFormatTimeUtil.getMMdd2(result.entryTime)
        }

        linechat.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null){
                    // e.x was set to the loop index, so toInt() gives back the list position. For
                    // example, x 3.0 reads element 3.
                    val bean = sleepSnoringList.get(e.x.toInt())
                    tv_value_1.text = bean.question1.toString()
                    tv_value_2.text = bean.question2.toString()
                    tv_time.text = mXFormatTimeUtil.getMMdd5(bean.entryTime)
                }
            }

        })

        // The chart zooms in only when there are at least 10 entries. For example, 30 entries give
        // size/5 = 6, so the x scale is 6, and 9 entries give 1, so there is no zoom.
        if (entryList.size/5 >= 2) linechat.zoomToCenter((entryList.size/5).toFloat(), 1.0f) //按entryList.size指定的系数放大缩小

        //对应X轴对应的值
        val formatter = IndexAxisValueFormatter()
        // IndexAxisValueFormatter uses each x value as an index into mXLabel, so each label lines
        // up with the entry whose x is i.
        formatter.values = mXLabel
        val xAxis = linechat.getXAxis()
        xAxis.valueFormatter = formatter

        // On a later load, the existing data set gets the new values and both notify calls run, so
        // the chart recalculates its bounds instead of building a new data set.
        if (linechat.data != null && linechat.data.dataSetCount > 0) {
            val lineDataSet = linechat.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = entryList
            linechat.data.notifyDataChanged()
            linechat.notifyDataSetChanged()
            linechat.animateX(500)
            // This scrolls to the last index, which after the reversal is the last element of the
            // list.
            linechat.moveViewToAnimated(entryList.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
        } else {
            val dataSet = ArrayList<ILineDataSet>()
            // The line style, color and fill drawable come from ChartUtil.setLineStatus.
            val lineDataSet = ChartUtil.setLineStatus(this, entryList, ContextCompat.getColor(linechat.getContext(), R.color.c1), ContextCompat.getDrawable(this , R.drawable.chart_fill_drawable6))
            dataSet.add(lineDataSet)
            linechat.data = LineData(dataSet)
            linechat.animateX(500)
            linechat.moveViewToAnimated(entryList.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
        }
    }
    /** 柱状图 sleepSnoringList 不能改变他原始的顺序*/
    private fun setBarChart(sleepSnoringList: MutableList<SleepSnoringBean>) {
        val barEntries = ArrayList<BarEntry>()
        val mXLabel: Array<String?> = arrayOfNulls(sleepSnoringList.size)

        for ((i,result) in sleepSnoringList.withIndex()) {
            // Bar height is question1 at the same x index scheme as the line chart, so the two
            // charts share labels and listener lookup.
            barEntries.add(BarEntry(i.toFloat(), result.question1.toFloat()))
            mXLabel[i] = mXFormatTimeUtil.getMMdd2(result.entryTime)
        }
        //对应X轴对应的值
        val formatter = IndexAxisValueFormatter()
        formatter.values = mXLabel
        val xAxis = barchart.getXAxis()
        xAxis.valueFormatter = formatter

        barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null){
                    val bean = sleepSnoringList.get(e.x.toInt())
                    tv_value_1.text = bean.question1.toString()
                    tv_value_2.text = bean.question2.toString()
                    tv_time.text = mXFormatTimeUtil.getMMdd5(bean.entryTime)
                }
            }

        })

        // This follows the same reuse-or-create rule as the line chart: data set 0 gets new values
        // if it exists, and otherwise a new data set is built.
        if (barchart.getData() != null && barchart.getData().dataSetCount > 0) {
            val barDataSet = barchart.getData().getDataSetByIndex(0) as BarDataSet
            barDataSet.values = barEntries
            barchart.data.notifyDataChanged()
            barchart.notifyDataSetChanged()
            barchart.animateY(500)
            barchart.moveViewToAnimated(sleepSnoringList.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
        } else {
            val barDataSet = BarDataSet(barEntries, "")
            barDataSet.setColors(ContextCompat.getColor(this, R.color.c_red))
            val stackLabels = arrayOf("AHI")
            // A single stack label, "AHI", is attached to the data set built with an empty label.
            barDataSet.stackLabels = stackLabels
            val dataSet = ArrayList<IBarDataSet>()
            dataSet.add(barDataSet)
            val data = BarData(dataSet)
            // Value text above the bars is turned off, and setFitBars keeps the first and last
            // bars fully inside the axis range.
            data.setDrawValues(false)
            barchart.setData(data)
            barchart.setFitBars(true)
            barchart.animateY(500)
            barchart.moveViewToAnimated(sleepSnoringList.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
        }
    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
    }
}
