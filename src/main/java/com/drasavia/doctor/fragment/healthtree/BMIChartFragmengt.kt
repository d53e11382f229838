/*
 * Shows a patient's BMI history as a line chart together with a risk-grading image, a grading
 * label and health advice text. The fragment reads a patient id and an optional RiskFactorBean
 * from its arguments, then creates a BMIPersenter bound to itself as the view. On lazy load it
 * asks the presenter for the BMI list and fills the grading widgets. The presenter answers through
 * psBMIList, psShowErrorMsg and psShowLoading. Clicks open the grading history screen or the
 * advice editor, and setHealthAdvice fills the advice text.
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
import com.drasavia.doctor.bean.BMIBean
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.BMIContract
import com.drasavia.doctor.mvp.patient.BMIPersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import kotlinx.android.synthetic.main.fragment_bmichart.*

import java.util.Collections

/**
 * Acts as the BMIContract.View that the presenter calls back, and as the click listener for its
 * own text views.
 */
class BMIChartFragmengt: BaseFragment() , BMIContract.View, View.OnClickListener {
    /**
     * Stays -1 when no bundle is supplied, and that value is then sent to the presenter and to the
     * launched activities.
     */
    private var mPatientPid = -1L
    private var mRiskFactorBean: RiskFactorBean? = null
    private lateinit var mBMIPersenter: BMIPersenter
    private val mXFormatTimeUtil = XFormatTimeUtil()

    companion object {
        // Stores both values under the keys that initialization reads back, so the key strings
        // must match in both places.
        fun getInstance(riskFactorBean: RiskFactorBean?, patientPid: Long): BMIChartFragmengt {
            val fragment = BMIChartFragmengt()
            val bundle = Bundle()
            bundle.putSerializable("riskFactorBean", riskFactorBean)
            bundle.putLong("patientPid", patientPid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView() {
    }

    override fun setLayout(): Int {
        return R.layout.fragment_bmichart
    }

    override fun initialization(view: View?, bundle: Bundle?) {
        if (bundle != null) {
            mPatientPid = bundle.getLong("patientPid")
            if (bundle.getSerializable("riskFactorBean") != null) {
                // The cast only runs when the stored value is non-null, so a null bean passed to
                // getInstance leaves mRiskFactorBean null.
                mRiskFactorBean = bundle.getSerializable("riskFactorBean") as RiskFactorBean
            }
        }
        // Must run before onLazyLoad, which uses this lateinit field.
        mBMIPersenter = BMIPersenter(mContext, this)
    }

    override fun bindEvent() {
        tv_history.setOnClickListener(this)
        tv_bmi_tips.setOnClickListener(this)
        tv_update_advice.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The list is delivered asynchronously through psBMIList. The grading widgets below are
        // filled at once from the bundle data and do not wait for it.
        mBMIPersenter.bmiList(mPatientPid, 50)
        if (mRiskFactorBean == null) {
            tv_bmi_grading.text = getString(R.string.no_data)
        } else {
            GlideApp
                    .with(mContext)
                    .load((if (BaseApplication.getInstance().isInDebugMode) "http://203.0.113.10:8888/health" else "http://203.0.113.10:8888/health") + mRiskFactorBean!!.picture)
                    .placeholder(R.mipmap.ic_grade_default)
                    .error(R.mipmap.ic_grade_default)
                    .into(iv_grading)
            // The default grade icon stays on screen while the image loads and if the load fails.
            tv_bmi_grading.text = mRiskFactorBean!!.diseaseGrade
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_history -> {
                GradingHistoryActivity.goIntent(mContext, 4, mPatientPid)
            }
            tv_bmi_tips -> {

            }
            tv_update_advice -> {
                // Passes the logged-in doctor's pid, the patient pid and the advice text currently
                // shown, so the editor opens with that text.
                InputHealthSuggestActivity.goIntent(mContext,
                        SPreferencesUtil.getInstance(mContext).docInfo.pid, mPatientPid,
                        tv_health_advice.text.toString(), null)
            }
        }
    }

    /**
     * A non-empty newAdvice always wins. Otherwise the bean's precautions and sports
     * recommendation are shown on two lines. When both newAdvice is empty and the bean is null,
     * the current text is left unchanged.
     */
    fun setHealthAdvice(healthSuggest: HealthSuggestBean?, newAdvice: String){
        if (TextUtils.isEmpty(newAdvice)) {
            if (healthSuggest != null) tv_health_advice.text = healthSuggest?.precautions + "\n" + healthSuggest?.sportsRecommendation
        } else tv_health_advice.text = newAdvice
    }

    override fun psBMIList(bmiList: List<BMIBean>) {
        if (bmiList.isEmpty()) {
            chart_bmi.visibility = View.GONE
            return
        }
        chart_bmi.visibility = View.VISIBLE
        // Reverses the list in place, so the element that arrived first ends up last. That element
        // supplies the score shown at first and the rightmost chart point.
        Collections.reverse(bmiList)
        tv_score_bmi.text = bmiList[bmiList.size - 1].bmi
        val values = ArrayList<Entry>()
        val timeArray = arrayOfNulls<String>(bmiList.size)
        bmiList.forEachIndexed { index, bmiEntiyt ->
            timeArray[index] = mXFormatTimeUtil.getMMdd(bmiEntiyt.entryTime)
            // The x value is the list index and not a time, so the selection listener can map a
            // tapped entry straight back into bmiList.
            values.add(Entry(index.toFloat(), bmiEntiyt.bmi.toFloat()))
        }
        chart_bmi.setOnChartValueSelectedListener(object: OnChartValueSelectedListener{
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) {
                    return
                }
                // Converts e.x back to an int index into the reversed list. This matches because
                // each entry was built with x equal to its position.
                val bmi = bmiList.get(e.x.toInt())
                tv_score_bmi.text = bmi.bmi
            }

        })
        // Zooms only when there are at least 10 points, using integer division. For example, 23
        // points give a 4x horizontal zoom, 12 points give 2x, and 9 points give 1, so no zoom is
        // applied.
        if (values.size / 5 >= 2)
            chart_bmi.zoomToCenter((values.size / 5).toFloat(), 1f)
        chart_bmi.setScaleYEnabled(false)
        chart_bmi.setScaleXEnabled(true)
        chart_bmi.setDoubleTapToZoomEnabled(false)
        chart_bmi.xAxis.setDrawAxisLine(false)
        chart_bmi.xAxis.setDrawGridLines(false)
        chart_bmi.xAxis.setDrawLabels(true)
        chart_bmi.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart_bmi.xAxis.granularity = 1f
        chart_bmi.xAxis.textSize = 12f
        val axisFormatter = IndexAxisValueFormatter()
        // Label i of the x axis is the MM-dd date of entry i, and granularity 1 keeps one label
        // per index.
        axisFormatter.values = timeArray
        chart_bmi.xAxis.valueFormatter = axisFormatter
        chart_bmi.axisLeft.setDrawGridLines(false)
        chart_bmi.axisLeft.setDrawAxisLine(false)
        chart_bmi.axisLeft.setDrawLabels(false)
        chart_bmi.axisRight.setDrawGridLines(false)
        chart_bmi.axisRight.setDrawAxisLine(false)
        chart_bmi.axisRight.setDrawLabels(false)
        chart_bmi.description = null
        chart_bmi.legend.isEnabled = false
        chart_bmi.setNoDataText(getString(R.string.no_data))
        // On a repeated call, the existing first dataset gets the new values and the method
        // returns early, so a second line is never added.
        if (chart_bmi.data != null && chart_bmi.data.dataSetCount > 0) {
            val set1 = chart_bmi.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            chart_bmi.data.notifyDataChanged()
            chart_bmi.notifyDataSetChanged()
            chart_bmi.animateX(500)
            // Scrolls so the last index, the newest point after the reversal, is at the right
            // edge.
            chart_bmi.moveViewToAnimated((timeArray.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600L)
            return
        }
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "")
        // LineDataSet starts in LINEAR mode, so this toggle sets it to HORIZONTAL_BEZIER for a
        // fresh dataset.
        set1.mode = if (set1.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.color = mContext.resources.getColor(R.color.c1)
        set1.lineWidth = 3f
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = mContext.resources.getColor(R.color.c1)
        set1.highlightLineWidth = 2f
        set1.setDrawCircleHole(true)
        // -0x1 is 0xFFFFFFFF, which is opaque white as an ARGB int, so each point is a white
        // circle with a c1-coloured hole.
        set1.setCircleColor(-0x1)
        set1.circleRadius = 6f
        set1.circleHoleRadius = 3f
        set1.circleHoleColor = mContext.resources.getColor(R.color.c1)
        set1.valueTextSize = 14f
        set1.setDrawFilled(true)
        set1.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets
        // create a data object with the datasets
        val data = LineData(dataSets)
        chart_bmi.setData(data)
        chart_bmi.animateX(500)
        chart_bmi.moveViewToAnimated((timeArray.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600L)
    }

    /**
     * The type argument is ignored, so every error is shown the same way as a toast.
     */
    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }
}
