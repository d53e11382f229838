/*
 * Shows one patient's blood fat readings as a scrollable line chart, together with the patient's
 * risk grade, control target, recommended drugs and health advice. The companion factory packs the
 * risk factor and patient pid into a bundle, and initialization restores them from its bundle and
 * creates the presenter, which onLazyLoad then asks for the readings. The contract callbacks take
 * over from there: psBloodFatList builds or refreshes the chart, and the loading and error
 * callbacks map onto the base fragment's dialog and toast. Buttons open the history, medication
 * plan and advice editing screens for the same patient pid.
 */
package com.drasavia.doctor.fragment.healthtree

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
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
import com.drasavia.doctor.activity.medication.MedicationPlanActivity
import com.drasavia.doctor.activity.patient.GradingHistoryActivity
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.BloodFatBean
import com.drasavia.doctor.bean.DrugCBean
import com.drasavia.doctor.bean.DrugCommendBean
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.BloodFatContract
import com.drasavia.doctor.mvp.patient.BloodFatPersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import kotlinx.android.synthetic.main.fragment_bloodfatchart.*
import java.util.ArrayList
import java.util.Collections

class BloodFatChartFragmengt : BaseFragment(), BloodFatContract.View, View.OnClickListener {
    /**
     * Stays -1 unless initialization finds a saved bundle, and every request and screen launch
     * here passes it on as is.
     */
    private var mPatientPid = -1L
    override fun onClick(v: View?) {
        when (v) {
            tv_history -> {
                GradingHistoryActivity.goIntent(mContext, 1, mPatientPid)
            }
            tv_blood_lipid_tips -> {

            }
            tv_update_drugs -> {
                MedicationPlanActivity.goIntent(mContext, mPatientPid)
            }
            tv_lipid_lowering_tips -> {

            }
            tv_update_advice -> {
                // Passes the logged-in doctor's pid from preferences along with the advice text
                // currently displayed, which setHealthAdvice last wrote.
                InputHealthSuggestActivity.goIntent(
                    mContext, SPreferencesUtil.getInstance(mContext).docInfo.pid, mPatientPid, tv_health_advice!!.text.toString(), null
                )
            }
        }
    }


    /**
     * Null means no grading is known, so onLazyLoad then shows the no-data text and skips the
     * picture.
     */
    private var mRiskFactorBean: RiskFactorBean? = null
    override fun onCreateView() {

    }

    override fun initialization(savedInstanceState: Bundle?) {
        // Both values come only from the bundle handed in here. With a null bundle the pid stays
        // -1 and the risk factor stays null. The key names match those that getInstance writes.
        if (savedInstanceState!= null){
            mPatientPid = savedInstanceState.getLong("patientPid")
            if (savedInstanceState.getSerializable("riskFactorBean") != null) {
                mRiskFactorBean = savedInstanceState.getSerializable("riskFactorBean") as RiskFactorBean
            }
        }
        // Must run before onLazyLoad, which uses this lateinit presenter and would throw if it
        // were unset.
        mBloodFatPersenter = BloodFatPersenter(mContext, this)
    }

    override fun setLayout(): Int {

        return R.layout.fragment_bloodfatchart
    }

    override fun bindEvent() {
        tv_history.setOnClickListener(this)
        tv_blood_lipid_tips.setOnClickListener(this)
        tv_update_drugs.setOnClickListener(this)
        tv_lipid_lowering_tips.setOnClickListener(this)
        tv_update_advice.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The readings arrive later in psBloodFatList, while the grading below is filled at once
        // from the stored bean.
        mBloodFatPersenter.bloodFatList(mPatientPid,50)

        if (mRiskFactorBean==null){
            tv_grading.text = getString(R.string.no_data)
        }else{
            // Glide shows the default grade icon while loading and on failure. The bean's picture
            // path is appended to a fixed base.
            GlideApp.with(mContext).load(if (BaseApplication.getInstance().isInDebugMode) "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture else "http://203.0.113.10:8888/health" + mRiskFactorBean!!.picture)
                .placeholder(R.mipmap.ic_grade_default).error(R.mipmap.ic_grade_default)
                .into(iv_grading)

            tv_grading.text = mRiskFactorBean!!.diseaseGrade
            tv_goal.text = getString(R.string.current_control_target_) + mRiskFactorBean!!.controlObjective
        }
    }

    override fun psBloodFatList(bloodFatList: List<BloodFatBean>) {
        // Reverses the caller's list in place, so the element that came first ends up last and is
        // shown as the latest reading. The tap listener below indexes this reversed order.
        Collections.reverse(bloodFatList)
        // This check must come before indexing size - 1, which would throw on an empty list.
        if (bloodFatList.isEmpty()){
            chart_ldl.visibility = View.GONE
            return
        }
        chart_ldl.visibility = View.VISIBLE
        val latestBean: BloodFatBean = bloodFatList[bloodFatList.size - 1]
        tv_score_bleedingrisk.text = "${latestBean.question2} mmol"
        tv_time_bleedingrisk.text = mXFormatTimeUtil.getMMdd(latestBean.entryTime)

        //ldl数据
        val lLDLValues = ArrayList<Entry>()
        // Label i names point i, because each point's x below is its list position.
        val xAxis = Array<String?>(bloodFatList.size) { "" }
        //数据
        var index = 0
        for (bloodpressBean in bloodFatList) {

            xAxis[index] = mXFormatTimeUtil.getMMdd(bloodpressBean.entryTime)
            // Using the index as x lets a tapped entry's x convert straight back to a list
            // position.
            lLDLValues.add(Entry(index.toFloat(), bloodpressBean.question2.toFloat()))
            index++
        }


        //设置点击下面显示详情
        chart_ldl.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                // Valid only because x was set from the list index above. The listener keeps this
                // call's list until the next call replaces it.
                val bloodpressBean = bloodFatList[e!!.x.toInt()]
                tv_score_bleedingrisk.text = "${bloodpressBean.question2} mmol"
                tv_time_bleedingrisk.text = mXFormatTimeUtil.getMMdd(bloodpressBean.entryTime)
            }
        })
        // Uses integer division: with 23 points, 23 / 5 = 4, so the view zooms 4x horizontally.
        // Fewer than 10 points give a value under 2 and no zoom.
        if (lLDLValues.size / 5 >= 2) {
            //数据较多时按数量放大X轴
            chart_ldl.zoomToCenter((lLDLValues.size / 5).toFloat(), 1f)
        }
        //不允许Y缩放
        chart_ldl.isScaleYEnabled = false
        //允许X缩放
        chart_ldl.isScaleXEnabled = true
        //去掉双击
        chart_ldl.isDoubleTapToZoomEnabled = false
        //X坐标轴不画线
        chart_ldl.getXAxis().setDrawAxisLine(false)
        //X坐标轴不画网格线
        chart_ldl.getXAxis().setDrawGridLines(false)
        //X坐标轴标签
        chart_ldl.getXAxis().setDrawLabels(true)
        //设置文本在轴的底部
        chart_ldl.getXAxis().position = XAxis.XAxisPosition.BOTTOM
        //间隔1
        chart_ldl.getXAxis().setGranularity(1f)
        //标签文本大小
        chart_ldl.getXAxis().textSize = 12f
        //x轴文字格式化
        val formattedXAxis = IndexAxisValueFormatter()
        formattedXAxis.setValues(xAxis)
        chart_ldl.getXAxis().setValueFormatter(formattedXAxis)
        //Y轴不画网格线
        chart_ldl.getAxisLeft().setDrawGridLines(false)
        //不画轴
        chart_ldl.getAxisLeft().setDrawAxisLine(false)
        //不画轴标签
        chart_ldl.getAxisLeft().setDrawLabels(false)
        //右y轴不画轴
        chart_ldl.getAxisRight().setDrawAxisLine(false)
        //右y轴不画轴标签
        chart_ldl.getAxisRight().setDrawLabels(false)
        //右y轴不画网格线
        chart_ldl.getAxisRight().setDrawGridLines(false)

        //无描述
        chart_ldl.description = null
        //不显示图例
        chart_ldl.legend.isEnabled = false

        chart_ldl.setNoDataText(getString(R.string.no_data))

        var lDLSet: LineDataSet

        // A chart that already holds data from an earlier call keeps its styled first set and only
        // swaps its values, so the styling in the else branch runs once per chart.
        if (chart_ldl.data != null && chart_ldl.data.dataSetCount > 0) {
            //曲线
            lDLSet = chart_ldl.data.getDataSetByIndex(0) as LineDataSet
            lDLSet.values = lLDLValues
            chart_ldl.data.notifyDataChanged()
            chart_ldl.notifyDataSetChanged()
            chart_ldl.animateX(500)
            // Scrolls so the last, newest point is in view.
            chart_ldl.moveViewToAnimated((bloodFatList.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600)
        } else {
            //设置数据1 并添加到dataset
            lDLSet = LineDataSet(lLDLValues, "")
            // A new set starts in LINEAR mode, so this toggle gives horizontal bezier curves.
            lDLSet.mode =  if(lDLSet.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
            //曲线的颜色
            lDLSet.color = mContext.resources.getColor(R.color.c1)
            //线的宽度
            lDLSet.lineWidth = 3f
            //绘制纵向突出指示器
            lDLSet.setDrawVerticalHighlightIndicator(true)
            //绘制水平突出指示器
            lDLSet.setDrawHorizontalHighlightIndicator(false)
            //突出高亮线的颜色
            lDLSet.highLightColor = mContext.resources.getColor(R.color.c1)
            //突出高亮线宽度
            lDLSet.highlightLineWidth = 2f
            //点为圆形
            lDLSet.setDrawCircleHole(true)
            lDLSet.setCircleColor(Color.WHITE)
            lDLSet.circleRadius = 6f
            lDLSet.circleHoleRadius = 3f
            lDLSet.setCircleHoleColor(mContext.resources.getColor(R.color.c1))
            //value字体大小
            lDLSet.valueTextSize = 14f
            // The drawable paints the area under the line.
            lDLSet.setDrawFilled(true)
            lDLSet.fillDrawable = ContextCompat.getDrawable(mContext,R.drawable.chart_fill_drawable)
            //把dataset添加到线集中
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(lDLSet)
            //线
            val lineData = LineData(dataSets)

            //设置线数据
            chart_ldl.data = lineData

            chart_ldl.animateX(500)
            //滚动到末尾
            chart_ldl.moveViewToAnimated((bloodFatList.size - 1).toFloat(), 0f, YAxis.AxisDependency.RIGHT, 600)
        }
    }

    fun psDrugRecommendByPatientPid(drugCommendBean: DrugCommendBean) {
        // Only the bloodFat group of the recommendation is shown, and an empty group leaves
        // ll_drugs untouched.
        val dlist: List<DrugCBean> = drugCommendBean.bloodFat
        if (dlist.isEmpty()) return
        for ( i in dlist.indices){
            // Null entries are skipped. Each other drug inflates one row with its name and daily
            // dose, which is appended to ll_drugs, and earlier rows stay in place.
            if (dlist[i] ==null)continue
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_drug_commend, null)
            val tv_drug_name = view.findViewById(R.id.tv_drug_name) as TextView
            val tv_dose = view.findViewById(R.id.tv_dose) as TextView
            tv_drug_name.text = dlist[i].drugName
            tv_dose.text = dlist[i].dailyDose.toString()
            ll_drugs.addView(view)
        }
    }

    /**
     * A non-empty newAdvice wins. Otherwise the precautions and sports recommendation are joined
     * by a line break. With neither, the current text is kept.
     */
    fun setHealthAdvice(healthSuggest: HealthSuggestBean?, newAdvice:String){
        if (TextUtils.isEmpty(newAdvice)) {
            if (healthSuggest != null) {
                tv_health_advice.text =
                    healthSuggest!!.precautions + "\n" + healthSuggest!!.sportsRecommendation
            }
        } else {
            tv_health_advice.text = newAdvice
        }
    }

    /**
     * The type argument is ignored, so every request shares the one loading dialog.
     */
    override fun psShowLoading(type: Int, isShow: Boolean) {
        showLoadingDialog(isShow)
    }

    /**
     * The type argument is ignored, and the message is shown as a toast.
     */
    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    private lateinit var mBloodFatPersenter: BloodFatPersenter
    /**
     * Formats entry times for both the axis labels and the readout above the chart.
     */
    private val mXFormatTimeUtil = XFormatTimeUtil()
    companion object {
        // The risk factor may be null. It is stored under the same keys that initialization reads.
        fun getInstance(riskFactorBean: RiskFactorBean?, patientPid: Long): BloodFatChartFragmengt {
            val fragment = BloodFatChartFragmengt()
            val bundle = Bundle()
            bundle.putSerializable("riskFactorBean", riskFactorBean)
            bundle.putLong("patientPid",patientPid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
