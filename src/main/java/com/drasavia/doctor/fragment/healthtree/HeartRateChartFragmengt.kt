/*
 * Shows a patient's heart-rate history as a line chart, together with grading, control target and
 * health-advice text. initialization restores the patient id and risk-factor bean. onLazyLoad then
 * starts the heart-rate query and fills the grading views. psSelectHiresearch turns the returned
 * list into chart entries whose y-value is the sum of three premature-beat counts. Tapping a point
 * shows that record's sum in tv_score, the click handler opens the grading history or the advice
 * editor, and setHealthAdvice lets outside code fill the advice text.
 */
package com.drasavia.doctor.fragment.healthtree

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
import com.drasavia.doctor.bean.HeartRateBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.SelectHiresearchContract
import com.drasavia.doctor.mvp.patient.SelectHiresearchPersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil

import java.util.ArrayList
import java.util.Collections

import kotlinx.android.synthetic.main.fragment_heart_rate_chart.*

/**
 * 心率图表
 */
class HeartRateChartFragmengt : BaseFragment(), SelectHiresearchContract.View, View.OnClickListener {
    companion object {
        /**
         * Packs the bean, which may be null, and the patient id into the arguments bundle under
         * "riskFactorBean" and "patientPid", the same keys initialization reads back.
         */
        fun getInstance(riskFactorBean: RiskFactorBean?, patientPid: Long): HeartRateChartFragmengt {
            val heartRateChartFragmengt = HeartRateChartFragmengt()
            val bundle = Bundle()
            bundle.putSerializable("riskFactorBean", riskFactorBean)
            bundle.putLong("patientPid", patientPid)
            heartRateChartFragmengt.arguments = bundle
            return heartRateChartFragmengt
        }
    }

    private val mXFormatTimeUtil: XFormatTimeUtil = XFormatTimeUtil()
    private lateinit var mSelectHiresearchPersenter: SelectHiresearchPersenter
    // Stays -1 until a saved value is read, and is passed unchanged to the presenter query and to
    // both activity launches.
    private var mPatientPid: Long = -1
    private var mRiskFactorBean: RiskFactorBean? = null

    // Reads patient id and bean only from savedInstanceState, so when that is null both fields
    // keep their defaults. The presenter must be built here, before onLazyLoad uses the lateinit
    // field.
    override fun initialization(convertView: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mPatientPid = savedInstanceState.getLong("patientPid")
            if (savedInstanceState.getSerializable("riskFactorBean") != null)
                mRiskFactorBean = savedInstanceState.getSerializable("riskFactorBean") as RiskFactorBean
        }
        mSelectHiresearchPersenter = SelectHiresearchPersenter(mContext, this)
    }

    override fun bindEvent() {
        tv_history.setOnClickListener(this)
        tv_tips.setOnClickListener(this)
        tv_update_advice.setOnClickListener(this)
    }

    override fun onCreateView() {
    }

    override fun setLayout(): Int {
        return R.layout.fragment_heart_rate_chart
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The heart-rate query is started first. The grading views below are filled from
        // mRiskFactorBean whatever that query returns.
        mSelectHiresearchPersenter.selectHiresearch(mPatientPid)
        if (mRiskFactorBean == null) {
            tv_grading.text = getString(R.string.no_data)
        } else {
            // ic_grade_default shows both while the picture loads and when the load fails.
            GlideApp.with(mContext)
                .load(//疾病图标
                    (if (BaseApplication.getInstance().isInDebugMode) "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture
                    else "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture)
                )
                .placeholder(R.mipmap.ic_grade_default)
                .error(R.mipmap.ic_grade_default)
                .into(iv_grading)
            tv_grading.text = mRiskFactorBean!!.diseaseGrade//等级
            tv_goal.text = getString(R.string.current_control_target_) + mRiskFactorBean!!.controlObjective
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_history -> {
                GradingHistoryActivity.goIntent(mContext, 5, mPatientPid)

            }
            tv_tips -> {

            }
            tv_update_advice -> {
                val docPid: Long? = SPreferencesUtil.getInstance(mContext).docInfo.pid
                // Hands the advice text currently on screen to the editor, so it opens with
                // whatever setHealthAdvice last put there.
                InputHealthSuggestActivity.goIntent(mContext,
                    docPid!!,
                    mPatientPid,
                    tv_health_advice.text.toString(), null)
            }
        }
    }

    // A non-empty newAdvice always wins. An empty one falls back to the bean's precautions and
    // sports recommendation on two lines. With an empty newAdvice and a null bean, the view keeps
    // its current text.
    fun setHealthAdvice(healthSuggest: HealthSuggestBean?, newAdvice: String) {
        if (TextUtils.isEmpty(newAdvice)) {
            if (healthSuggest != null) {
                tv_health_advice.text = healthSuggest.precautions + "\n" + healthSuggest.sportsRecommendation
            }
        } else {
            tv_health_advice.text = newAdvice
        }
    }

    // Receives the heart-rate list through the contract. An empty list hides the chart, returns
    // early and leaves tv_score unchanged.
    override fun psSelectHiresearch(heartRateList: List<HeartRateBean>) {
        if (heartRateList.isEmpty()) {
            chart.visibility = View.GONE
            return
        } else {
            chart.visibility = View.VISIBLE
        }
        // Reverses the caller's list in place. From here on, entry x-values, axis labels and the
        // index used in onValueSelected all refer to this reversed order. tv_score starts with the
        // count of the newest element, now at the last index.
        Collections.reverse(heartRateList)
        // Shown as Float text, so counts of 2, 1 and 0 display as "3.0".
        tv_score.text = caculatePrematureBeat(heartRateList[heartRateList.size - 1]).toString()
        val dataList: MutableList<Entry> = ArrayList()
        val datetimes = arrayOfNulls<String>(heartRateList.size)
        var i = 0
        // Entry x-value i and datetimes[i] share an index. For example, three records give x = 0,
        // 1, 2, each labelled with its MMdd date by the formatter below.
        for (heartRateBean: HeartRateBean in heartRateList) {
            datetimes[i] = mXFormatTimeUtil.getMMdd(heartRateBean.dateTime)
            val dat = Entry(i.toFloat(), caculatePrematureBeat(heartRateBean))
            dataList.add(dat)
            i++
        }
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    // Turns the entry's x back into a list index. This holds because every entry
                    // was created at a whole-number x equal to its position.
                    val heartRateBean = heartRateList.get(e.x.toInt());
                    tv_score.text = caculatePrematureBeat(heartRateBean).toString()
                }
            }
        })
        // Zooms only with 10 or more points. Because of integer division, 23 points zoom the
        // x-axis by 4, while 9 points are not zoomed.
        if (dataList.size / 5 >= 2) {
            chart.zoomToCenter((dataList.size / 5).toFloat(), 1f)
        }
        chart.setScaleYEnabled(false)//是否可以缩放 仅y轴
        chart.setScaleXEnabled(true)
        chart.setDoubleTapToZoomEnabled(false)//双击禁止缩放
        chart.getXAxis().setDrawAxisLine(false)
        chart.getXAxis().setDrawGridLines(false)
        chart.getXAxis().setDrawLabels(true)
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        // Granularity 1 keeps labels on whole indices, the only positions for which
        // IndexAxisValueFormatter has a date.
        chart.getXAxis().setGranularity(1f)
        chart.getXAxis().textSize = 12f
        val formatter = IndexAxisValueFormatter()
        formatter.setValues(datetimes)
        chart.xAxis.valueFormatter = formatter
        chart.getAxisLeft().setDrawGridLines(false)
        chart.getAxisLeft().setDrawAxisLine(false)
        chart.getAxisLeft().setDrawLabels(false)
        chart.getAxisRight().setDrawGridLines(false)
        chart.getAxisRight().setDrawAxisLine(false)
        chart.getAxisRight().setDrawLabels(false)

        chart.description = null
        val legend = chart.legend
        legend.isEnabled = false

        chart.setNoDataText(getString(R.string.no_data))
        // On later calls the existing dataset keeps its styling and only its values are swapped.
        // Both notify calls are needed so the data recomputes its bounds and the chart its axes
        // before redrawing.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            (chart.data.getDataSetByIndex(0) as LineDataSet).values = dataList
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.animateX(500)
            // Scrolls so the last index, the newest record after the reverse, is in view. The
            // animation runs over 600 ms.
            chart.moveViewToAnimated(
                (datetimes.size - 1).toFloat(),
                0f, YAxis.AxisDependency.RIGHT, 600
            )
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(dataList, "")
            // A freshly built dataset is not in HORIZONTAL_BEZIER, so this toggle gives the line
            // the curved mode.
            set1.setMode(if (set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER)
            set1.setColor(mContext.resources.getColor(R.color.c1))
            set1.setLineWidth(3f)
            set1.setDrawVerticalHighlightIndicator(true)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setHighLightColor(mContext.resources.getColor(R.color.c1))
            set1.setHighlightLineWidth(2f)
            set1.setDrawCircleHole(true)
            set1.setCircleColor(-0x1)
            set1.setCircleRadius(6f)
            set1.setCircleHoleRadius(3f)
            set1.setCircleHoleColor(mContext.resources.getColor(R.color.c1))
            set1.setValueTextSize(14f)

            // 设置显示的折线下部的覆盖色，这里为渐变的样色.
            set1.setDrawFilled(true)
            // The fill under the line comes from this drawable rather than a flat color.
            set1.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable))

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the datasets

            // create a data object with the datasets
            val data = LineData(dataSets)

            // set data
            chart.data = data
            chart.animateX(500)
            chart.moveViewToAnimated(
                (datetimes.size - 1).toFloat(),
                0f, YAxis.AxisDependency.RIGHT, 600
            )
        }
    }

    // Adds the irregular, medium-risk and high-risk suspected premature-beat counts, so 4 + 2 + 1
    // gives 7f. The same value feeds the chart's y-values and tv_score.
    private fun caculatePrematureBeat(heartRateBean: HeartRateBean): Float {
        return (heartRateBean.irregularHeartRateNumber + heartRateBean.mediumRiskSuspectedPrematureBeatNumber +
                heartRateBean.highRiskSuspectedPrematureBeatNumber).toFloat()
    }

    // Contract callbacks pass the presenter's loading state and error message to BaseFragment's
    // dialog and toast.
    override fun psShowLoading(loadingViewType: Int, isLoading: Boolean) {
        this.showLoadingDialog(isLoading)
    }

    override fun psShowErrorMsg(type: Int, errorMsg: String?) {
        this.showToast(errorMsg)
    }
}
