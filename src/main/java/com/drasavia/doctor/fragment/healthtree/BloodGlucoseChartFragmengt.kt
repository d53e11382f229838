/*
 * Shows one patient's blood glucose history and grading, and lets the doctor open the grading
 * history or edit the health advice. getInstance packs the patient pid and an optional
 * RiskFactorBean into the arguments. initialization reads them back and creates the presenter.
 * onLazyLoad asks the presenter for the readings and fills the grading area from the bean. The
 * presenter answers through psBloodGlucose, which draws three lines from the same records, and
 * through psDrugRecommendByPatientPid, which adds drug rows. initialization must run before
 * onLazyLoad, because the presenter is only assigned there.
 */
package com.drasavia.doctor.fragment.healthtree

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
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
import com.drasavia.doctor.bean.BloodGlucoseBean
import com.drasavia.doctor.bean.DrugCommendBean
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.BloodGlucoseContract
import com.drasavia.doctor.mvp.patient.BloodGlucosePersenter
import com.drasavia.doctor.mvp.patient.DrugRecommendContract
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil

import java.util.ArrayList
import java.util.Collections

class BloodGlucoseChartFragmengt : BaseFragment(), BloodGlucoseContract.View, View.OnClickListener, DrugRecommendContract.View {

    /**
     * Stays -1 when the fragment is created without arguments, and it is then passed as-is to the
     * presenter and the activities.
     */
    private var mPatientPid = -1L
    /**
     * Null when the argument was absent or stored as null; onLazyLoad then shows the no-data text
     * instead of the grading.
     */
    private var mRiskFactorBean: RiskFactorBean? = null
    /**
     * Accessing this before initialization assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mBloodGlucosePersenter: BloodGlucosePersenter
    /**
     * Turns each record's entryTime into the x-axis label through getMMdd.
     */
    private val mXFormatTimeUtil = XFormatTimeUtil()

    override fun setLayout(): Int {
        return R.layout.fragment_bloodglucosechart
    }

    /**
     * The bundle carries the keys written by getInstance, so the key strings in both places must
     * match.
     */
    override fun initialization(view: View?, bundle: Bundle?) {
        if (bundle != null) {
            mPatientPid = bundle.getLong("patientPid")
            // The null check comes before the cast, because casting a null result to the non-null
            // RiskFactorBean type would throw.
            if (bundle.getSerializable("riskFactorBean") != null) {
                mRiskFactorBean = bundle.getSerializable("riskFactorBean") as RiskFactorBean
            }
        }
        mBloodGlucosePersenter = BloodGlucosePersenter(mContext, this)

    }

    /**
     * All three text views share this fragment as their listener, and onClick tells them apart by
     * comparing the clicked view.
     */
    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.tv_history).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_update_advice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_drug_tips).setOnClickListener(this)
    }

    /**
     * The chart request is asynchronous, but the grading section is filled right away from the
     * bean that came in the arguments.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        mBloodGlucosePersenter.bloodGlucose(mPatientPid, 50)
        if (mRiskFactorBean == null) {
            requireView().findViewById<TextView>(R.id.tv_grading).text = getString(R.string.no_data)
        } else {
            // If the image fails to load, or while it is still loading, the default grade icon is
            // shown instead.
            GlideApp.with(mContext)
                .load(if(BaseApplication.getInstance().isInDebugMode) "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture else "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture)
                .placeholder(R.mipmap.ic_grade_default)
                .error(R.mipmap.ic_grade_default)
                .into(requireView().findViewById<ImageView>(R.id.iv_grading))

            requireView().findViewById<TextView>(R.id.tv_grading).text =
                mRiskFactorBean!!.diseaseGrade
            // The goal text is the localized label followed directly by controlObjective, with no
            // separator.
            requireView().findViewById<TextView>(R.id.tv_goal).text =
                getString(R.string.current_control_target_) + mRiskFactorBean!!.controlObjective
        }
    }

    /**
     * The when branches compare v against views looked up again on each click, so the first branch
     * whose view equals v wins.
     */
    override fun onClick(v: View) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_history) -> {
                GradingHistoryActivity.goIntent(mContext, 2, mPatientPid)
            }
            requireView().findViewById<TextView>(R.id.tv_update_advice) -> {
                // Passes the logged-in doctor's pid from preferences, the patient pid, and the
                // advice currently on screen as the starting text.
                InputHealthSuggestActivity.goIntent(
                    mContext,
                    SPreferencesUtil.getInstance(mContext).docInfo.pid,
                    mPatientPid,
                    requireView().findViewById<TextView>(R.id.tv_health_advice).text.toString(),
                    null
                )
            }
            requireView().findViewById<TextView>(R.id.tv_drug_tips) -> {
            }
        }

    }

    override fun onCreateView() {

    }

    companion object {
        /**
         * A null riskFactorBean is still written under its key, and initialization then leaves
         * mRiskFactorBean as null.
         */
        fun getInstance(riskFactorBean: RiskFactorBean?, patientPid: Long): BloodGlucoseChartFragmengt {
            val fragmentgt = BloodGlucoseChartFragmengt()
            val bundle = Bundle()
            bundle.putSerializable("riskFactorBean", riskFactorBean)
            bundle.putLong("patientPid", patientPid)
            fragmentgt.arguments = bundle
            return fragmentgt
        }

    }

    /**
     * 设置健康建议
     */
    fun setHealthAdvice(healthSuggest: HealthSuggestBean?, newAdvice: String) {
        // Non-empty newAdvice always wins. With empty newAdvice and a bean whose precautions is
        // "A" and sportsRecommendation is "B", the text becomes "A\nB". With empty newAdvice and a
        // null bean, the text stays unchanged.
        if (TextUtils.isEmpty(newAdvice)) {
            if (healthSuggest != null) {
                requireView().findViewById<TextView>(R.id.tv_health_advice).text =
                    healthSuggest.precautions + "\n" + healthSuggest.sportsRecommendation
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_health_advice).text = newAdvice
        }
    }

    /**
     * An empty list returns at once, and null items are skipped. Rows are appended to ll_drugs
     * without clearing it, so each call adds its rows after any rows already shown.
     */
    override fun psDrugRecommendByPatientPid(drugCommendBean: DrugCommendBean) {
        if (drugCommendBean.bloodGlucose.isEmpty()) {
            return
        }
        drugCommendBean.bloodGlucose.forEach {
            if (it != null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_drug_commend, null)
                val tvDrugName = view.findViewById<TextView>(R.id.tv_drug_name)
                val tvDose = view.findViewById<TextView>(R.id.tv_dose)
                tvDrugName.text = it.drugName
                // dailyDose is shown through toString, with no unit or formatting.
                tvDose.text = it.dailyDose.toString()
                requireView().findViewById<LinearLayout>(R.id.ll_drugs).addView(view)
            }
        }
    }

    /**
     * 血糖
     */
    override fun psBloodGlucose(bloodGlucoseList: List<BloodGlucoseBean>) {
        // An empty result only hides the chart; the score fields and any earlier chart data stay
        // as they were.
        if (bloodGlucoseList.isEmpty()) {
            requireView().findViewById<LineChart>(R.id.chart_bloodglucose).visibility = View.GONE
            return
        } else {
            requireView().findViewById<LineChart>(R.id.chart_bloodglucose).visibility = View.VISIBLE
        }
        // The list is reversed in place, so the caller's list changes too. After this call,
        // position i in the list is the record drawn at x = i, which the selection listener relies
        // on.
        Collections.reverse(bloodGlucoseList)
        // The score fields start with the last element of the reversed list, the newest point,
        // until a point is selected.
        requireView().findViewById<TextView>(R.id.tv_score_1).text =
            bloodGlucoseList!![bloodGlucoseList.size - 1].question1.toString()
        requireView().findViewById<TextView>(R.id.tv_score_2).text =
            bloodGlucoseList!![bloodGlucoseList.size - 1].question2.toString()
        requireView().findViewById<TextView>(R.id.tv_score_3).text =
            bloodGlucoseList!![bloodGlucoseList.size - 1].question3.toString()

        val tension1 = ArrayList<Entry>()
        val tension2 = ArrayList<Entry>()
        val tension3 = ArrayList<Entry>()
        // The labels are filled in the same loop as the entries, so times[i] labels x = i. For
        // three records, the x values are 0, 1, 2 and the labels are times[0] to times[2].
        val times = arrayOfNulls<String>(bloodGlucoseList.size)
        var i = 0

        bloodGlucoseList.forEach { it2 ->
            times[i] = mXFormatTimeUtil.getMMdd(it2.entryTime)
            tension1.add(Entry(i.toFloat(), it2.question1.toFloat()))
            tension2.add(Entry(i.toFloat(), it2.question2.toFloat()))
            tension3.add(Entry(i.toFloat(), it2.question3.toFloat()))
            i++
        }
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            // e.x is a whole-number position, so toInt indexes the reversed list directly. All
            // three lines share the same x values, so tapping a point on any line shows the same
            // record's three scores.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    val bloodGlucoseBean = bloodGlucoseList!![e!!.x.toInt()]
                    requireView().findViewById<TextView>(R.id.tv_score_1).text =
                        bloodGlucoseBean!!.question1.toString()
                    requireView().findViewById<TextView>(R.id.tv_score_2).text =
                        bloodGlucoseBean!!.question2.toString()
                    requireView().findViewById<TextView>(R.id.tv_score_3).text =
                        bloodGlucoseBean!!.question3.toString()
                }
            }
        })
        // Integer division means zooming starts at ten points. For 23 points, 23 / 5 = 4, so the x
        // scale is 4. For 9 points, 9 / 5 = 1, so there is no zoom.
        if (tension1.size / 5 >= 2) {
            requireView().findViewById<LineChart>(R.id.chart_bloodglucose)
                .zoomToCenter((tension1.size / 5).toFloat(), 1f)
        }
        // Only horizontal pinch scaling is allowed, and double-tap zoom is off, so the y range
        // stays fixed.
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setScaleYEnabled(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setScaleXEnabled(true)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setDoubleTapToZoomEnabled(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setDrawAxisLine(false)

        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setDrawLabels(true)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        // A granularity of 1 keeps the labels on whole x values, and each one maps to one entry of
        // times through IndexAxisValueFormatter.
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setGranularity(1f)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setTextSize(12f)

        val formatter = IndexAxisValueFormatter()
        formatter.setValues(times)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getXAxis().setValueFormatter(formatter)
        // Both y axes are hidden entirely; values are read only through the score fields.
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisLeft().setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisLeft().setDrawAxisLine(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisLeft().setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisRight().setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisRight().setDrawAxisLine(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getAxisRight().setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setDescription(null)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getLegend().setEnabled(false)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setNoDataText(getString(R.string.no_data))

        // When the chart already holds data, the values of the sets at indexes 0, 1 and 2 are
        // replaced in place. Both notify calls are needed so the data and the chart recompute
        // their bounds before the redraw, and the method returns before any new sets are built.
        if (requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData() != null) {

            val data = requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData()
            if (data.getDataSetCount() > 0) {

                val set1 =
                    requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData().getDataSetByIndex(0) as LineDataSet
                val set2 =
                    requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData().getDataSetByIndex(1) as LineDataSet
                val set3 =
                    requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData().getDataSetByIndex(2) as LineDataSet
                set1.setValues(tension1)
                set2.setValues(tension2)
                set3.setValues(tension3)
                requireView().findViewById<LineChart>(R.id.chart_bloodglucose).getData().notifyDataChanged()
                requireView().findViewById<LineChart>(R.id.chart_bloodglucose).notifyDataSetChanged()

                requireView().findViewById<LineChart>(R.id.chart_bloodglucose).animateX(500)
                // Scrolls the viewport to the last index, so the right end of the series is
                // visible after a zoom.
                requireView().findViewById<LineChart>(R.id.chart_bloodglucose)
                    .moveViewToAnimated((times.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600)
                return
            }
        }
        // The order in which the sets are added must stay tension1, tension2, tension3, because
        // the reuse path above fetches them back by index 0, 1 and 2.
        val dataSets = java.util.ArrayList<ILineDataSet>()
        dataSets.add(
            setLineStatus(
                tension1, mContext.resources.getColor(R.color.c1),
                ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable3)
            )
        )
        dataSets.add(
            setLineStatus(
                tension2, Color.parseColor("#F08200"),
                ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable4)
            )
        )
        dataSets.add(
            setLineStatus(
                tension3, Color.parseColor("#6F8CFF"),
                ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable5)
            )
        )
        val data = LineData(dataSets)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).setData(data)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose).animateX(500)
        requireView().findViewById<LineChart>(R.id.chart_bloodglucose)
            .moveViewToAnimated((times.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600)
    }

    /**
     * Builds one styled line with an empty label; nothing shows the label, because the legend is
     * disabled.
     */
    private fun setLineStatus(entryList: List<Entry>, color: Int, drawable: Drawable?): LineDataSet {
        val lineDataSet = LineDataSet(entryList, "")
        lineDataSet.mode = if (lineDataSet.mode === LineDataSet.Mode.HORIZONTAL_BEZIER)
            LineDataSet.Mode.LINEAR
        else
            LineDataSet.Mode.HORIZONTAL_BEZIER

        lineDataSet.color = color

        lineDataSet.lineWidth = 3f

        // Only a vertical highlight line is drawn at the selected point, two pixels wide, in color
        // c1 for every line.
        lineDataSet.setDrawVerticalHighlightIndicator(true)

        lineDataSet.setDrawHorizontalHighlightIndicator(false)

        lineDataSet.highLightColor = mContext.resources.getColor(R.color.c1)

        lineDataSet.highlightLineWidth = 2f

        // A white circle of radius 6 with a hole of radius 3 in the line color draws each point as
        // a ring.
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.setCircleColor(Color.WHITE)
        lineDataSet.setCircleRadius(6f)
        lineDataSet.setCircleHoleRadius(3f)
        lineDataSet.setCircleHoleColor(color)
        lineDataSet.valueTextSize = 14f
        // The area under the line is filled with the given drawable.
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = drawable

        return lineDataSet
    }

    /**
     * type is ignored, and only the visibility flag reaches the loading dialog.
     */
    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    /**
     * msg may be null and is passed on unchanged to showToast.
     */
    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }


}
