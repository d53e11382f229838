/*
 * Shows one patient's blood-pressure history as a two-line chart, together with grading, control
 * target, drug rows and health advice. The factory stores the patient pid and an optional
 * RiskFactorBean in the arguments, and initialization reads them back and builds the presenter.
 * onLazyLoad then requests the readings and fills the grading views. Drug rows, advice text and
 * readings arrive through separate public or callback methods that write into this fragment's
 * view. Every view lookup uses !!, so these methods must only run while the view exists.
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
import com.drasavia.doctor.activity.medication.MedicationPlanActivity
import com.drasavia.doctor.activity.patient.GradingHistoryActivity
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.BloodPressureBean
import com.drasavia.doctor.bean.DrugCommendBean
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.patient.BloodPressureContract
import com.drasavia.doctor.mvp.patient.BloodPressurePersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import java.util.ArrayList
import java.util.Collections

class BloodPressureChartFragmengt:BaseFragment(),BloodPressureContract.View,View.OnClickListener {
    /**
     * Stays null when the factory got no bean; onLazyLoad then shows the no-data grading text.
     */
    private var mRiskFactorBean:RiskFactorBean? = null
    private val mXFormatTimeUtil = XFormatTimeUtil()
    private lateinit var mBloodPressurePersenter:BloodPressurePersenter
    /**
     * Stays -1 only when there is no arguments bundle; a bundle without the key gives 0 from
     * getLong.
     */
    private var mPatientPid:Long = -1


    override fun onCreateView() {

    }

    override fun setLayout(): Int {
        return R.layout.fragment_bloodpressurechart
    }

    /**
     * Keys must match those written in getInstance. The presenter is created here, and because it
     * is lateinit this must run before onLazyLoad.
     */
    override fun initialization(view: View?, bundle: Bundle?) {
        bundle?.let {
            mPatientPid = it.getLong("patientPid")
            if(it.getSerializable("riskFactorBean") != null){
                mRiskFactorBean = it.getSerializable("riskFactorBean") as RiskFactorBean
            }
        }
        // The presenter gets this fragment as its view, so its results come back through the ps*
        // methods below.
        mBloodPressurePersenter = BloodPressurePersenter (mContext,this)
    }

    /**
     * Each lookup uses !!, so this throws if it runs before the view is created.
     */
    override fun bindEvent() {
        view?.findViewById<TextView>(R.id.tv_history)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_bp_tips)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_update_drugs)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_hypotensive_tips)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_update_advice)!!.setOnClickListener(this)
    }
    override fun onLazyLoad() {
        super.onLazyLoad()
        //获取血压数据
        mBloodPressurePersenter.bloodPressure(mPatientPid,50)
        // The let block ends in an assignment, which yields Unit rather than null, so the elvis
        // branch runs only when mRiskFactorBean itself is null.
        mRiskFactorBean?.let {
            //加载图片
            GlideApp.with(mContext)
                .load(if (BaseApplication.getInstance().isInDebugMode) "http://203.0.113.1:8888/health" + it.picture else "http://203.0.113.1:8888/health" + it.picture)
                .placeholder(R.mipmap.ic_grade_default)
                .error(R.mipmap.ic_grade_default)
                .into(view?.findViewById<ImageView>(R.id.iv_grading)!!)
            //设置分级
            view?.findViewById<TextView>(R.id.tv_grading)!!.text = it.diseaseGrade
            //设置血压目标
            view?.findViewById<TextView>(R.id.tv_goal)!!.text = "${getString(R.string.current_control_target_)}${it.controlObjective}"
        }?:let {
            //如果没有分级信息
            view?.findViewById<TextView>(R.id.tv_grading)!!.text = getString(R.string.no_data)
        }
    }
    companion object{
        /**
         * A null riskFactorBean is stored as a null Serializable, which initialization reads as
         * absent.
         */
        fun getInstance(riskFactorBean: RiskFactorBean?,patientPid:Long):BloodPressureChartFragmengt{
            var bloodPressureChartFragmengt = BloodPressureChartFragmengt()
            var bundle = Bundle()
            bundle.putSerializable("riskFactorBean",riskFactorBean)
            bundle.putLong("patientPid",patientPid)
            bloodPressureChartFragmengt.arguments = bundle
            return bloodPressureChartFragmengt
        }
    }

    /**
     * Matches the clicked view by looking each id up again; the tv_bp_tips and tv_hypotensive_tips
     * branches do nothing.
     */
    override fun onClick(v: View?) {
        if(v == view?.findViewById<View>(R.id.tv_history)){
            //历史分级信息
            GradingHistoryActivity.goIntent(mContext,3,mPatientPid)
        }else if(v ==  view?.findViewById<View>(R.id.tv_bp_tips)){
            //血压说明
        }else if(v ==  view?.findViewById<View>(R.id.tv_update_drugs)){
            //更新药物
            MedicationPlanActivity.goIntent(mContext,mPatientPid)
        }else if(v ==  view?.findViewById<View>(R.id.tv_hypotensive_tips)){
            //降压小贴士
        }else if(v ==  view?.findViewById<View>(R.id.tv_update_advice)){
            //更新建议
            InputHealthSuggestActivity.goIntent(mContext,
                SPreferencesUtil.getInstance(mContext).docInfo.pid,
                mPatientPid,
                view?.findViewById<TextView>(R.id.tv_health_advice)!!.text.toString(),
                null)
        }
    }

    /**
     * The type argument is ignored; every request shares the same loading dialog.
     */
    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    /**
     * The type argument is ignored, so every error is shown the same way, as a toast.
     */
    override fun psShowErrorMsg(type: Int, msg: String) {
        showToast(msg)
    }

    //设置建议
    fun setHealthAdvice(healthSuggest:HealthSuggestBean?,newAdvice:String){
        // When newAdvice is empty, the text is built from precautions and sportsRecommendation on
        // two lines; if healthSuggest is also null, the view is left unchanged.
        if(TextUtils.isEmpty(newAdvice))
            healthSuggest?.let {
                view?.findViewById<TextView>(R.id.tv_health_advice)!!.text = "${it.precautions}\n${it.sportsRecommendation}"
            }
        else{
            view?.findViewById<TextView>(R.id.tv_health_advice)!!.text = newAdvice
        }
    }
    //设置药物
    fun psDrugRecommendByPatientPid(drugCommendBean:DrugCommendBean){
        // Each call appends rows to ll_drugs without removing earlier ones; an empty list leaves
        // the container as it is.
        if(drugCommendBean.bloodPressure.isEmpty()){
            return
        }
        for(bloodPressure in drugCommendBean.bloodPressure){
            // Null elements are skipped, so the number of rows can be smaller than the list size.
            bloodPressure?.let {
                var itemView = LayoutInflater.from(mContext).inflate(R.layout.item_drug_commend,null)
                itemView.findViewById<TextView>(R.id.tv_drug_name).text = bloodPressure.drugName
                itemView.findViewById<TextView>(R.id.tv_dose).text = bloodPressure.dailyDose.toString()
                view?.findViewById<LinearLayout>(R.id.ll_drugs)!!.addView(itemView)
            }
        }


    }
    override fun psBloodPressure(bloodPressureList: List<BloodPressureBean>) {

        // An empty list hides the chart and leaves the headline scores as they were.
        if(bloodPressureList.isEmpty()){
            view?.findViewById<LineChart>(R.id.chart_bp)!!.visibility = View.GONE
            return
        }
        view?.findViewById<LineChart>(R.id.chart_bp)!!.visibility = View.VISIBLE
        // This reverses the caller's list in place. The last index after reversal supplies the headline
        // values, index 0 is x = 0, and the selection listener below reads this same reversed order.
        Collections.reverse(bloodPressureList)
        // The last element after reversal fills both headline scores; question1 goes to the sbp
        // view and question2 to the dbp view.
        view?.findViewById<TextView>(R.id.tv_score_sbp)!!.text = bloodPressureList[bloodPressureList.size - 1].question1.toString()
        view?.findViewById<TextView>(R.id.tv_score_dbp)!!.text = bloodPressureList[bloodPressureList.size - 1].question2.toString()
        var sbpEntries= mutableListOf<Entry>()
        var dbpEntries= mutableListOf<Entry>()
        // One label per reading, so label i matches x = i in both series; for example, three
        // readings give x = 0, 1, 2 with labels from getMMdd of each entryTime.
        var xAxisArray = arrayOfNulls<String>(bloodPressureList.size)
        var index = 0
        for(entry in bloodPressureList){
                xAxisArray[index] = mXFormatTimeUtil.getMMdd(entry.entryTime)
                sbpEntries.add(Entry(index.toFloat(),entry.question1.toFloat()))
                dbpEntries.add(Entry(index.toFloat(),entry.question2.toFloat()))
                ++index
        }
        //折线点击回调
        view?.findViewById<LineChart>(R.id.chart_bp)!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    // x is always a whole index from 0 to size-1, so toInt indexes the same
                    // reversed list that built the entries.
                    var entry = bloodPressureList[it.x.toInt()]
                   view?.findViewById<TextView>(R.id.tv_score_sbp)!!.text = entry.question1.toString()
                    view?.findViewById<TextView>(R.id.tv_score_dbp)!!.text = entry.question2.toString()
                }
            }
            override fun onNothingSelected() {
            }

        })
        // Integer division means zooming starts at 10 readings. With 50 readings the zoom is 10x,
        // with 12 it is 2x, and 9 readings give 1, so no zoom is applied.
        if(sbpEntries.size / 5>=2){
            view?.findViewById<LineChart>(R.id.chart_bp)!!.zoomToCenter((sbpEntries.size /5).toFloat(),1f)
        }
        view?.findViewById<LineChart>(R.id.chart_bp)!!.setScaleYEnabled(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.setScaleXEnabled(true)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.setDoubleTapToZoomEnabled(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.setDrawAxisLine(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.setDrawGridLines(false)
        //绘制值
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.setDrawLabels(true)
        //显示位置
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置数据间隔
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.granularity = 1f
        //设置字体大小
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.textSize = 12f
        //设置标签格式
        var formatter = IndexAxisValueFormatter()
        // IndexAxisValueFormatter maps x value i to xAxisArray[i]; granularity 1 keeps labels on
        // whole indices only.
        formatter.setValues(xAxisArray)
        //设置标签格式
        view?.findViewById<LineChart>(R.id.chart_bp)!!.xAxis.valueFormatter = formatter
        // Both Y axes are fully hidden, so the values are read from the headline scores updated by
        // the selection listener.
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisLeft.setDrawGridLines(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisLeft.setDrawAxisLine(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisLeft.setDrawLabels(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisRight.setDrawGridLines(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisRight.setDrawAxisLine(false)
        view?.findViewById<LineChart>(R.id.chart_bp)!!.axisRight.setDrawLabels(false)
        //设置描述
        view?.findViewById<LineChart>(R.id.chart_bp)!!.description  = null
        //设置图例
        view?.findViewById<LineChart>(R.id.chart_bp)!!.legend.isEnabled = false
        //无数据时的文案
        view?.findViewById<LineChart>(R.id.chart_bp)!!.setNoDataText(getString(R.string.no_data))
        // Reuse path when the chart already has data. It expects data set 0 to hold sbp and data
        // set 1 to hold dbp, the order the else branch creates.
        if ((view?.findViewById<LineChart>(R.id.chart_bp)!!.data != null) && (view?.findViewById<LineChart>(R.id.chart_bp)!!.data!!.dataSetCount > 0)) {
            var lineChartDataSet1: LineDataSet = (view?.findViewById<LineChart>(R.id.chart_bp)!!.data!!.getDataSetByIndex(0)) as LineDataSet
            var lineChartDataSet2: LineDataSet = (view?.findViewById<LineChart>(R.id.chart_bp)!!.data!!.getDataSetByIndex(1) as LineDataSet)
            // Replacing values alone does not redraw; both notify calls below are needed so the
            // chart recalculates its bounds.
            lineChartDataSet1.values = sbpEntries
            lineChartDataSet2.values = dbpEntries
            //刷新折线数据
            view?.findViewById<LineChart>(R.id.chart_bp)!!.data!!.notifyDataChanged()
            view?.findViewById<LineChart>(R.id.chart_bp)!!.notifyDataSetChanged()
            view?.findViewById<LineChart>(R.id.chart_bp)!!.animateX(500)
            // Scrolls so the last x index, the newest reading after reversal, is in view, animated
            // over 600 ms.
            view?.findViewById<LineChart>(R.id.chart_bp)!!.moveViewToAnimated((xAxisArray.size-1).toFloat(),0f, YAxis.AxisDependency.RIGHT,600)
        } else {
            val dataSets: MutableList<ILineDataSet> = ArrayList()
            // The order of adding fixes data set indices: sbp with color c1 at 0, dbp in orange at
            // 1. The reuse branch above depends on this order.
            dataSets.add(setLineStatus(sbpEntries,mContext!!.resources.getColor(R.color.c1),ContextCompat.getDrawable(mContext!!, R.drawable.chart_fill_drawable3)))
            dataSets.add(setLineStatus(dbpEntries,
                Color.parseColor("#F08200"),ContextCompat.getDrawable(mContext!!, R.drawable.chart_fill_drawable4)))

            val lineData = LineData(dataSets)
            view?.findViewById<LineChart>(R.id.chart_bp)!!.setData(lineData)
            view?.findViewById<LineChart>(R.id.chart_bp)!!.animateX(500)
            view?.findViewById<LineChart>(R.id.chart_bp)!!.moveViewToAnimated((xAxisArray.size-1).toFloat(),0f, YAxis.AxisDependency.RIGHT,600)
        }

    }



    /**
     * Builds one styled series. The highlight color is always c1, whatever line color is passed
     * in.
     */
    private fun setLineStatus(entryList: List<Entry>, color:Int,fillDrawable:Drawable?): LineDataSet {
        val lineDataSet = LineDataSet(entryList, "")
        val lineMode = lineDataSet.mode
        // Flips the starting mode of the new data set; from the library default LINEAR this gives
        // HORIZONTAL_BEZIER.
        lineDataSet.mode = if (lineMode == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSet.color = color
        lineDataSet.lineWidth = 3f
        // 显示X轴上下点的垂直点击线
        lineDataSet.setDrawVerticalHighlightIndicator(true)
        // 不显示Y轴左右点的平行点击线
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        // 点击后的高亮线的显示颜色
        lineDataSet.highLightColor = mContext!!.resources.getColor(R.color.c1)
        // 设置点击交点后显示高亮线宽
        lineDataSet.highlightLineWidth = 2f
        // White circles with a hole of the line's color: radius 6 and hole radius 3 leave a 3-unit
        // white ring.
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.setCircleColor(Color.WHITE)
        lineDataSet.circleRadius = 6f
        lineDataSet.circleHoleRadius = 3f
        lineDataSet.circleHoleColor = color
        lineDataSet.valueTextSize = 14f
        // The fill drawable may be null when the resource is not found, since getDrawable returns
        // a nullable value.
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = fillDrawable
        return lineDataSet
    }

}
