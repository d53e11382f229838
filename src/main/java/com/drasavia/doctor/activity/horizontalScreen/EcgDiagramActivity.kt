/*
 * Shows one ECG record, identified by the pid extra in the launching Intent, and fills text views
 * and a line chart with it. The BaseActivity hook overrides set the layout, create the presenter,
 * wire the click handlers and then ask the presenter for the record. The presenter answers through
 * psEcgDetail, which writes the labels and turns the voltage samples into chart entries.
 * setEcgChartConfigAndData styles the chart only while it holds no data set and later just swaps
 * the values of the first set, with setEcgLineStatus styling the single red line.
 */
package com.drasavia.doctor.activity.horizontalScreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.ecg.RvAdapterEcgHistory
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.EcgDiagram
import com.drasavia.doctor.bean.EcgObject
import com.drasavia.doctor.mvp.ecg.EcgContract
import com.drasavia.doctor.mvp.ecg.EcgPresenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.widget.EcgXValueFormatter
import com.drasavia.doctor.widget.EcgYValueFormatter

class EcgDiagramActivity : BaseActivity(),EcgContract.View {
    companion object {
        /**
         * Puts the record id under the "pid" extra, the same key the pid property reads back.
         */
        fun goIntent(context: Context, pid: Long) {
            Intent(context, EcgDiagramActivity::class.java).apply {
                putExtra("pid", pid)
            }.run { context.startActivity(this) }
        }
    }

    /**
     * Read lazily from the intent on first use; -1 is the default when the extra is absent, and
     * initialization treats it as invalid.
     */
    private val pid by lazy { intent.getLongExtra("pid",-1) }
    private lateinit var presenter: EcgPresenter
    private val timeUtil = XFormatTimeUtil()


    override fun setContentView() {
        setContentView(R.layout.activity_ecg_detail)
    }

    override fun initialization() {
        presenter = EcgPresenter(this, this)
        initTitle()
        findViewById<LineChart>(R.id.lineChartEcgDiagram).setNoDataText("请稍后....")
        // A missing id shows a toast and closes the screen; the presenter has already been created
        // at this point.
        if (pid==-1L) {
            showToast("参数异常")
            finish()
        }
    }

    private fun initTitle() {
        val tvBarTitle = findViewById<TextView>(R.id.bar_tv_title)
        tvBarTitle.text = "心电图详情"


    }


    override fun bindEvent() {

        findViewById<ImageView>(R.id.bar_iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.tvHint).setOnClickListener {
            showAlertDialog(null,getString(R.string.ecg_statement),
                getString(R.string.close),null,null,null,true)
        }
    }

    override fun doMoreInOnCreate() {
        // presenter is lateinit and assigned in initialization, so this call needs initialization
        // to have run first, or the access throws UninitializedPropertyAccessException.
        presenter.getEdgDetail(pid)
    }

    @SuppressLint("SetTextI18n")
    override fun psEcgDetail(ecgDiagram: EcgDiagram?) {

        if (ecgDiagram == null) {
            showToast("没有查询到数据")
            return
        }
        // The prediction label uses the history list adapter's static helper, so the mapping from
        // predictResult to text is the same as in that list.
        findViewById<TextView>(R.id.tvEcgProblem).text = RvAdapterEcgHistory.getPrediction(ecgDiagram.predictResult)
        findViewById<TextView>(R.id.tvEcgDiagramTime).text = timeUtil.getStrTime(ecgDiagram.recordTime, "yyyy年MM月dd日 HH:mm")
        findViewById<TextView>(R.id.tvEcgAvgHr).text = "平均心率 ${ecgDiagram.heartRate}次/分"
        // Chooses one of three layouts for the interpretation: empty text hides both views; text
        // longer than 30 characters shows characters 0–24 plus "..." and a tappable expand view
        // that opens the full text in a dialog; anything else is shown whole. For example, 40
        // characters are cut to 25, but 28 characters are shown in full.
        when {
            ecgDiagram.interpret.isEmpty() -> {
                findViewById<TextView>(R.id.tvEcgExplain).visibility = View.GONE
                findViewById<TextView>(R.id.tvExpand).visibility = View.GONE
            }
            ecgDiagram.interpret.length > 30 -> {
                findViewById<TextView>(R.id.tvEcgExplain).text = "解读：${ecgDiagram.interpret.substring(0,25)}..."
                findViewById<TextView>(R.id.tvEcgExplain).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvExpand).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvExpand).setOnClickListener {
                    showAlertDialog("解读内容",ecgDiagram.interpret,
                        getString(R.string.close),null,null,null,true)
                }
            }
            else -> {
                findViewById<TextView>(R.id.tvEcgExplain).text = "解读：${ecgDiagram.interpret}"
                findViewById<TextView>(R.id.tvExpand).visibility = View.GONE
            }
        }

        // The chart is filled only when both the wave object and its voltage list are non-null;
        // otherwise the method returns and the chart keeps its no-data text.
        when(val ecgWaveShapevo = ecgDiagram.ecgWaveShapevo) {
            null -> return
            else -> {
                val voltage = ecgWaveShapevo.voltage ?: return
                val cList = ArrayList<Entry>()
                // Each sample's list index becomes its x value, so samples sit one x unit apart;
                // the voltage value is the y value.
                voltage.forEachIndexed { index, ecgVoltage ->
                    cList.add(Entry(index.toFloat(),ecgVoltage.value.toFloat()))
                }
                val chart = findViewById<LineChart>(R.id.lineChartEcgDiagram)
                setEcgChartConfigAndData(cList, chart)
            }
        }

    }


    override fun psShowLoading(apiType: String, visiable: Boolean) {
        if (visiable) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    /**
     * Left empty; this screen only requests a single record's detail.
     */
    override fun psEcgHistoryList(ecgObject: EcgObject?) {

    }

    override fun psLatestEcgDetail(ecgDiagram: EcgDiagram?) {

    }


    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }



    private fun setEcgChartConfigAndData(entryList: ArrayList<Entry>, lineChart: LineChart) {
        // Styling and the initial zoom are applied only while the chart has no data set, so a
        // later call does not stack another zoom on top.
        if (lineChart.data == null || lineChart.data.dataSetCount == 0) {
            lineChart.setScaleYEnabled(false)
            lineChart.setScaleXEnabled(false)
            //禁止双击放大
            lineChart.isDoubleTapToZoomEnabled=false
            lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            lineChart.xAxis.setDrawGridLines(true)
            lineChart.xAxis.setDrawAxisLine(false)
            lineChart.xAxis.setDrawLabels(true)
            lineChart.xAxis.setLabelCount(100)

            lineChart.axisLeft.setDrawGridLines(true)
            lineChart.axisLeft.setDrawAxisLine(false)
            lineChart.axisLeft.setDrawLabels(true)
            // With a fixed range of -2500 to 2500, 11 labels fall at steps of 500.
            lineChart.axisLeft.setLabelCount(11)
            lineChart.axisLeft.axisMaximum = 2500F
            lineChart.axisLeft.axisMinimum = -2500F
            lineChart.axisRight.setDrawGridLines(false)
            lineChart.axisRight.setDrawAxisLine(false)
            lineChart.axisRight.setDrawLabels(false)
            lineChart.description = null
            lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.c1))
            lineChart.setNoDataText("请稍后....")
            // Scales the x axis 4 times about the center, so about a quarter of the samples are
            // visible at once; the y axis stays unscaled.
            lineChart.zoomToCenter(4F, 1F)
            lineChart.legend.form = Legend.LegendForm.LINE
            lineChart.legend.isEnabled = false

            lineChart.setDrawBorders(true);
            lineChart.setBorderWidth(0.5F)
            lineChart.setBorderColor(lineChart.xAxis.gridColor)
        }
        lineChart.axisLeft.valueFormatter = EcgYValueFormatter()
        lineChart.xAxis.valueFormatter = EcgXValueFormatter()

        lineChart.xAxis.granularity=1f
        // If a data set already exists, its values are replaced and both the data and the chart
        // are notified before redrawing. Otherwise a new LineData is built with one set.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val set = lineChart.data.getDataSetByIndex(0) as LineDataSet
            set.values = entryList
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
            lineChart.animateY(1000)
            lineChart.moveViewToX(0f)
        } else {

            val sets = arrayListOf(setEcgLineStatus(entryList,Color.RED,""))
            val lineData = LineData(sets)
            lineChart.data = lineData
            lineChart.animateY(1000)
            lineChart.moveViewToX(0F)
        }
    }

    /**
     * Builds a smooth horizontal-bezier line with no point circles, value labels, fill or
     * highlight lines.
     */
    private fun setEcgLineStatus(entryList: ArrayList<Entry>, color:Int,legend: String): LineDataSet {
        val set = LineDataSet(entryList, legend)
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.setDrawVerticalHighlightIndicator(false)
        set.setDrawHorizontalHighlightIndicator(false)
        set.color = color
        set.lineWidth = 1F
        set.setDrawCircles(false)
        set.setDrawValues(false)
        set.setDrawFilled(false)
        return set
    }

}
