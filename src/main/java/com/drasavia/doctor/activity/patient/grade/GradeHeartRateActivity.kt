/*
 * Shows a patient's suspected premature-beat counts for high and medium risk as two lines on a
 * chart, with the latest record shown as numbers above it. initialization starts in the no-data
 * state and asks the presenter for records. The presenter answers through psAPIselectHiresearch,
 * which switches to the data state, fills in the latest values, reverses the list to oldest-first
 * and plots it. Tapping a chart point rewrites the same value and time fields from the record at
 * that x index, so the chart's x values and the list order must stay aligned.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.activity.patient.grade.other.HeartRateOtherActivity
import com.drasavia.doctor.bean.HeartRateBean2
import com.drasavia.doctor.mvp.patient.grade.HeartRateContract
import com.drasavia.doctor.mvp.patient.grade.HeartRatePersenter
import com.drasavia.doctor.utils.view.chart.ChartUtil
import java.util.Collections

class GradeHeartRateActivity : BasePatientGradeActivity(), HeartRateContract.View {
    /**
     * Built in init with this activity as both arguments, so it exists before initialization sends
     * the first request.
     */
    private val mHeartRatePersenter: HeartRatePersenter

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            var intent = Intent(context, GradeHeartRateActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    init {
        this.mHeartRatePersenter = HeartRatePersenter(this, this)

    }

    override fun include1Layout(): View {
        var include1Layout = LayoutInflater.from(this).inflate(R.layout.include_grade_geart_rate, null)
        return include1Layout
    }

    override fun initialization() {
        // Type and patient id are set before super.initialization(), so any base setup that reads
        // them sees this screen's values.
        mType = 4
        mPatientId = intent.getLongExtra("patientPid", -1)
        super.initialization()

        mHeartRatePersenter.APIselectHiresearch(mPatientId)
        // The screen starts in the no-data state. Only psAPIselectHiresearch with a non-empty list
        // switches it to the chart.
        setDataStatus(false)
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<TextView>(R.id.tv_more_data).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                HeartRateOtherActivity.goIntent(this@GradeHeartRateActivity)
            }

        })

    }

    /**
     * 是否有数据，
     */
    private fun setDataStatus(isTrue: Boolean) {
        // The two branches toggle the same four views in opposite directions. The false branch
        // also sets the tip text and wires up the recommend panel.
        if (isTrue) {
            findViewById<Group>(R.id.group1).visibility = View.VISIBLE
            findViewById<LineChart>(R.id.linechat).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_recommend).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group1).visibility = View.GONE
            findViewById<LineChart>(R.id.linechat).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_recommend).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_msg).text = getString(R.string.no_huawei_data_tips)

            // Tapping the recommend panel opens a dialog. The listener passed to it opens the
            // store page in ShowH5Activity.
            findViewById<RelativeLayout>(R.id.rl_recommend).setOnClickListener {
                showAlertDialog(getString(R.string.tips),
                        getString(R.string.go_huwei_mall_tips),
                        "点击进入华为商城",
                        "取消", DialogInterface.OnClickListener { dialog, which ->
                    ShowH5Activity.goIntent(this, "..", "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", "华为穿戴-华为商城", true)
                },
                        null,
                        false);
            }
        }

    }

    override fun psAPIselectHiresearch(heartRateList: List<HeartRateBean2>?) {
        //清空数据
        ChartUtil.setLineChartNodata(this, findViewById<LineChart>(R.id.linechat))

        // On a null or empty list, the chart has already been reset above and only the time field
        // gets the no-data text. The data/no-data views keep whatever state they had.
        if (heartRateList == null || heartRateList.isEmpty()) {
//            没有早搏数据
            findViewById<TextView>(R.id.tv_time).text = ("没有早搏数据")
            return
        }
        setDataStatus(true)

        //设置最新的早搏数据
        findViewById<TextView>(R.id.tv_value_1).text = (heartRateList.get(0).highRiskSuspectedPrematureBeatNumber.toString())
        // Index 0 is read as the latest record, so the list is expected newest-first. These reads
        // must come before the reverse below.
        findViewById<TextView>(R.id.tv_value_2).text = (heartRateList.get(0).mediumRiskSuspectedPrematureBeatNumber.toString())
        findViewById<TextView>(R.id.tv_time).text = (mXFormatTimeUtil.getMMdd3(heartRateList.get(0).dateTime, true))
        findViewById<TextView>(R.id.tv_data_sources).text = ("数据来源：" + heartRateList.get(0).productName)

        // Reverses the list in place. From here on, index i is the i-th oldest record, which
        // matches x value i on the chart and in the selection listener.
        Collections.reverse(heartRateList) //倒序排列

        //表格
        val entries1 = java.util.ArrayList<Entry>()
        val entries2 = java.util.ArrayList<Entry>()

        //x轴刻度显示
        val strings = Array(heartRateList.size, { i -> "" })

        // iii is each record's x value and also its index into strings. IndexAxisValueFormatter
        // later shows strings[iii] under that x value.
        var iii = 0
        for (data in heartRateList) {
            strings[iii] = mXFormatTimeUtil.getMMdd3(data.dateTime, false)
            entries1.add(Entry((iii).toFloat(), data.highRiskSuspectedPrematureBeatNumber.toFloat()))

            entries2.add(Entry((iii).toFloat(), data.mediumRiskSuspectedPrematureBeatNumber.toFloat()))

            iii++
        }


        val mLineChart = findViewById<LineChart>(R.id.linechat)

        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                // A tapped entry's x value is its index in the reversed list, so it maps straight
                // back to the record.
                val data = heartRateList[e.x.toInt()]
                findViewById<TextView>(R.id.tv_value_1).text = (data.highRiskSuspectedPrematureBeatNumber.toString())
                findViewById<TextView>(R.id.tv_value_2).text = (data.mediumRiskSuspectedPrematureBeatNumber.toString())
                findViewById<TextView>(R.id.tv_time).text = (mXFormatTimeUtil.getMMdd3(data.dateTime, false))
            }

            override fun onNothingSelected() {}
        })


//        设置放大倍数。数据条数不少于10的时候才放大
        if (entries1.size / 5 >= 2) {
            mLineChart.zoomToCenter((entries1.size / 5).toFloat(), 1.0f)
        }


        val formatter = IndexAxisValueFormatter()
        formatter.setValues(strings)


        val xAxis = mLineChart!!.getXAxis()
        xAxis.valueFormatter = formatter


        // When the chart already holds data, the two existing sets at indexes 0 and 1 are reused
        // and only their values are replaced. This needs the chart to hold both sets, as the else
        // branch builds them.
        if (mLineChart.data != null && mLineChart.data!!.dataSetCount > 0) {
            val set1 = mLineChart.data!!.getDataSetByIndex(0) as LineDataSet
            val set2 = mLineChart.data!!.getDataSetByIndex(1) as LineDataSet

            set1.values = entries1
            set2.values = entries2
            mLineChart.getData()!!.notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            mLineChart.animateX(500)

            // Scrolls so the last index, the newest record, is in view after the 500 ms x
            // animation.
            mLineChart.moveViewToAnimated((heartRateList.size - 1).toFloat(), 0.0f, YAxis.AxisDependency.RIGHT, 600)


        } else {
            // create a dataset and give it a type
            val set1 = ChartUtil.setLineStatus(this, entries1, ContextCompat.getColor(mLineChart.context, R.color.grade_very), ContextCompat.getDrawable(this, R.drawable.chart_fill_drawable6))
            // Medium-risk counts use grade_moderate with their own fill drawable, while the
            // high-risk set above uses grade_very.
            val set2 = ChartUtil.setLineStatus(this, entries2, ContextCompat.getColor(mLineChart.context, R.color.grade_moderate), ContextCompat.getDrawable(this, R.drawable.chart_fill_drawable7))


            val dataSets = java.util.ArrayList<ILineDataSet>()
            dataSets.add(set1)// add the data sets
            dataSets.add(set2)

            // create a data object with the data sets
            val data = LineData(dataSets)

            mLineChart.setData(data)
            mLineChart.animateX(500)

            mLineChart.moveViewToAnimated((heartRateList.size - 1).toFloat(), 0.0f, YAxis.AxisDependency.RIGHT, 600)

        }

    }


}
