/*
 * Shows a patient's sleep-snoring history as a chart with two lines, under a grading header, with
 * health advice the doctor can edit. initialization restores the patient id and risk factor and
 * creates the presenter. onLazyLoad asks the presenter for records and fills the header. The
 * presenter answers through psSleepSnoringList, which reverses the records, turns them into chart
 * entries, and either creates the chart data or refills the existing sets. The tap listener reads
 * that same reversed list, so a tapped point's x maps straight back to its record.
 */
package com.drasavia.doctor.fragment.healthtree

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.GradingHistoryActivity
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.bean.SleepSnoringBean
import com.drasavia.doctor.mvp.patient.SleepSnoringContract
import com.drasavia.doctor.mvp.patient.SleepSnoringPersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import kotlinx.android.synthetic.main.fragment_sleepsnoringchart.*

import java.util.Collections

class SleepSnoringChartFragmengt : BaseFragment(), View.OnClickListener, SleepSnoringContract.View {

    /**
     * Assigned only in initialization, so onLazyLoad and any presenter callback must run after it.
     */
    private lateinit var mSleepSnoringPersenter: SleepSnoringPersenter

    private val mXFormatTimeUtil = XFormatTimeUtil()

    /**
     * Stays -1 when no id is restored, and is then passed unchanged to the presenter and the
     * launched activities.
     */
    private var mPatientPid: Long = -1
    private var mRiskFactorBean: RiskFactorBean? = null

    /**
     * Reads only savedInstanceState; when that bundle is null, both fields keep their defaults.
     */
    override fun initialization(view: View?, savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            mPatientPid = getLong("patientPid")

            // The cast runs only when the key holds a value, so a missing entry leaves
            // mRiskFactorBean null instead of throwing.
            if (getSerializable("riskFactorBean") != null) {
                mRiskFactorBean = getSerializable("riskFactorBean") as RiskFactorBean
            }
        }

        mSleepSnoringPersenter = SleepSnoringPersenter(mContext, this)
    }

    override fun bindEvent() {
        tv_history.setOnClickListener(this)
        tv_update_advice.setOnClickListener(this)
        tv_tips.setOnClickListener(this)
    }

    /**
     * The request is asynchronous, so the header below is filled at once without waiting for the
     * chart data.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        mSleepSnoringPersenter.sleepSnoringList(mPatientPid, 50)

        // With no risk factor, only the grading text changes; the image and goal keep their layout
        // defaults.
        if (mRiskFactorBean == null) {
            tv_grading.text = getString(R.string.no_data)
        } else {
            // The picture path is appended to a fixed base URL, and the default grade icon shows
            // both while loading and on failure.
            GlideApp.with(mContext)
                    .load(if (BaseApplication.getInstance().isInDebugMode) {
                        "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture
                    } else {
                        "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture
                    })
                    .placeholder(R.mipmap.ic_grade_default)
                    .error(R.mipmap.ic_grade_default)
                    .into(iv_grading)

            tv_grading.text =  mRiskFactorBean!!.diseaseGrade

            tv_goal.text = getString(R.string.current_control_target_) + mRiskFactorBean!!.controlObjective
        }
    }

    override fun onCreateView() {

    }

    override fun setLayout(): Int {
        return R.layout.fragment_sleepsnoringchart
    }

    override fun onClick(v: View?) {
        // Compares view identity against the synthetic view properties to find which one was
        // clicked.
        when (v) {
            tv_history -> {
                GradingHistoryActivity.goIntent(mContext, 6, mPatientPid)
            }

            tv_update_advice -> {
                // The logged-in doctor's pid goes with the patient id and the advice now on
                // screen, so the editor opens with the displayed text.
                val user = SPreferencesUtil.getInstance(mContext).docInfo
                InputHealthSuggestActivity.goIntent(mContext, user.pid, mPatientPid, tv_health_advice.text.toString(), null)
            }

            tv_tips -> {

            }
        }
    }

    /**
     * @param healthSuggest 只显示
     * @param newAdvice     编辑结果, healthSuggest可能为null
     */
    fun setHealthAdvice(healthSuggest: HealthSuggestBean?, newAdvice: String) {
        // A non-empty edit wins; otherwise the bean's precautions and sports advice are joined by
        // a newline, and a null bean leaves the text unchanged.
        if (TextUtils.isEmpty(newAdvice)) {
            if (healthSuggest != null)
                tv_health_advice.text = healthSuggest.precautions + "\n" +
                        healthSuggest.sportsRecommendation
        } else
            tv_health_advice.text = newAdvice
    }

    /**
     * An empty result hides the chart and leaves the score views unchanged.
     */
    override fun psSleepSnoringList(sleepSnoringList: List<SleepSnoringBean>) {
        if (sleepSnoringList.isEmpty()) {
            chart.visibility = View.GONE
            return
        } else {
            chart.visibility = View.VISIBLE
        }

        // Reverses in place so index 0 is the oldest record and the newest sits at the right end
        // of the chart.
        Collections.reverse(sleepSnoringList)

        // The scores first show the last element of the reversed list, the newest, which arrived
        // first. Tapping a point replaces them.
        tv_score_1.text = sleepSnoringList[sleepSnoringList.size - 1].question1.toString()
        tv_score_2.text = sleepSnoringList[sleepSnoringList.size - 1].question2.toString()

        // Each entry's x is its list index, so the third record sits at x=2 and is labelled by
        // xVals[2] through the index formatter.
        val entryList1 = ArrayList<Entry>()
        val entryList2 = ArrayList<Entry>()
        val xVals = arrayOfNulls<String>(sleepSnoringList.size)
        sleepSnoringList.forEachIndexed { i, it ->
            xVals[i] = mXFormatTimeUtil.getMMdd(it.entryTime)
            entryList1.add(Entry(i.toFloat(), it.question1.toFloat()))
            entryList2.add(Entry(i.toFloat(), it.question2.toFloat()))
        }

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.run {
                    // x is the list index, so truncating it picks the tapped record; both lines
                    // share x, so tapping either one shows both scores.
                    sleepSnoringList[x.toInt()].apply {
                        tv_score_1.text = question1.toString()
                        tv_score_2.text = question2.toString()
                    }
                }
            }
        })

        // Integer division zooms only from 10 points up: 23 points give a 4x X zoom, while 9
        // points stay unzoomed.
        if (entryList1.size / 5 >= 2)
            chart.zoomToCenter((entryList1.size / 5).toFloat(), 1f)

        chart.apply {
            setScaleYEnabled(false)
            setScaleXEnabled(true)
            setDoubleTapToZoomEnabled(false)
            xAxis.apply {
                setDrawAxisLine(false)//坐标轴
                setDrawGridLines(false)//表格线
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                textSize = 12f
                valueFormatter = IndexAxisValueFormatter().apply { setValues(xVals) }
            }
            axisLeft.apply {
                setDrawGridLines(false)//表格线
                setDrawAxisLine(false)//坐标轴
                setDrawLabels(false)
            }
            axisRight.apply { //不显示Y轴
                setDrawGridLines(false)//表格线
                setDrawAxisLine(false)//坐标轴
                setDrawLabels(false)
            }
            description = null
            legend.isEnabled = false
        }

        chart.setNoDataText(getString(R.string.no_data))

        // On a repeat load the two existing sets get new values; indexes 0 and 1 exist because the
        // branch below always adds exactly two sets.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            val set2 = chart.data.getDataSetByIndex(1) as LineDataSet

            set1.values = entryList1
            set2.values = entryList2

            // Both notifications are needed, one to recompute the data's bounds and one to rebuild
            // the chart's axes from them.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()

            chart.animateX(500)
            // Scrolls to the last index so the newest point is in view, animating over 600 ms.
            chart.moveViewToAnimated((xVals.size - 1).toFloat(),
                    0f, YAxis.AxisDependency.RIGHT, 600)
        } else {
            val dataSets = ArrayList<ILineDataSet>()

            // The first line draws question1 scores and the second draws question2 scores,
            // matching entryList1 and entryList2.
            dataSets.add(setLineStatus(entryList1, mContext.resources.getColor(R.color.c1),
                    ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable3)))

            dataSets.add(setLineStatus(entryList2, Color.parseColor("#6F8CFF"),
                    ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable5)))

            chart.data = LineData(dataSets)

            chart.animateX(500)
            chart.moveViewToAnimated((xVals.size - 1).toFloat(),
                    0f, YAxis.AxisDependency.RIGHT, 600)
        }
    }

    /**
     * Builds one filled line set from the given colour and fill drawable.
     */
    private fun setLineStatus(entryList: List<Entry>, color: Int, drawable: Drawable?): LineDataSet {

        return LineDataSet(entryList, "").apply {
            // Flips the new set's mode, so a set that isn't already HORIZONTAL_BEZIER is drawn as
            // a smooth curve.
            mode = if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER)
                LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
            setColor(color)
            lineWidth = 3f//线厚度

            // Tapping shows only a vertical highlight line, in the same colour as the first line.
            setDrawVerticalHighlightIndicator(true)
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = mContext.resources.getColor(R.color.c1)
            highlightLineWidth = 2f

            // Points draw as white circles with a hole in the line's own colour.
            setDrawCircleHole(true)
            setCircleColor(Color.WHITE)//点
            circleRadius = 6f//圆半径
            circleHoleRadius = 3f//圆孔半径
            circleHoleColor = color
            valueTextSize = 14f//字体

            //设置折线图填充
            setDrawFilled(true)
            fillDrawable = drawable
        }
    }

    /**
     * Ignores what, so every request shows or hides the same dialog.
     */
    override fun psShowLoading(what: Int, show: Boolean) {
        showLoadingDialog(show)
    }

    override fun psShowErrorMsg(what: Int, msg: String?) {
        showToast(msg)
    }

    companion object {
        /**
         * Packs the nullable risk factor and the patient id into the arguments bundle under the
         * keys "riskFactorBean" and "patientPid".
         */
        fun getInstance(riskFactorBean: RiskFactorBean?, patientPid: Long): SleepSnoringChartFragmengt {
            val fragment = SleepSnoringChartFragmengt()
            fragment.arguments = Bundle().apply {
                putSerializable("riskFactorBean", riskFactorBean)
                putLong("patientPid", patientPid)
            }
            return fragment
        }
    }
}
