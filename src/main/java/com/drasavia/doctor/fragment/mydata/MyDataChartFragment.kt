/*
 * Shows one patient's history for a single measurement type as a line chart, with a header giving
 * the date and value of the chosen point. The presenter's APIgetLayoutHistory request runs on lazy
 * load and again when the error view is clicked. Its records come back through
 * psAPIgetLayoutHistory, which uses mMyType to choose one line or two. oneLine and twoLine turn
 * each record map into HistoryRecordBean objects and reverse them so the first record received
 * ends up at the last x index. They then build the chart entries and axis labels, and either
 * refill the chart's existing data sets or create new ones.
 */
package com.drasavia.doctor.fragment.mydata

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.HistoryRecordBean
import com.drasavia.doctor.mvp.mydata.GetLayoutHistoryContract
import com.drasavia.doctor.mvp.mydata.GetLayoutHistoryPersenter
import com.drasavia.doctor.utils.DataHelp
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import com.drasavia.doctor.utils.view.chart.ChartUtil
import kotlinx.android.synthetic.main.fragment_mydata_chart.*

class MyDataChartFragment: BaseFragment(), GetLayoutHistoryContract.View {

    companion object{
        /**
         * Puts the three values into the fragment's arguments under the keys patientPid, myType
         * and subType. initialization reads the same keys back, but from the saved-state bundle.
         */
        fun getInstance(patientPid:Long, myType:Int, subType:Int): MyDataChartFragment {
            val fragment = MyDataChartFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("myType", myType)
            bundle.putInt("subType", subType)
            fragment.arguments = bundle
            return fragment
        }
    }


    // Assigned in initialization, so bindEvent's retry and onLazyLoad must run after it.
    private lateinit var mGetLayoutHistoryPersenter: GetLayoutHistoryPersenter
    // Chooses the branch in psAPIgetLayoutHistory and the record field and unit in oneLine and
    // twoLine. While it stays -1, no case matches and nothing is drawn.
    private var mMyType = -1
    private var mSubType = -1
    private var mPatientPid = -1L
    private val xFormatTimeUtil = XFormatTimeUtil()



    override fun setLayout(): Int {
        return R.layout.fragment_mydata_chart
    }

    override fun initialization(savedInstanceState: Bundle?) {
        // Values are restored only when a saved-state bundle exists; on a first creation the three
        // fields keep their -1 defaults.
        if(savedInstanceState != null) {
            mPatientPid = savedInstanceState.getLong("patientPid",-1L)
            mMyType = savedInstanceState.getInt("myType",-1)
            mSubType = savedInstanceState.getInt("subType",-1)
        }


        mGetLayoutHistoryPersenter = GetLayoutHistoryPersenter(mContext, this)
    }

    override fun bindEvent() {
        // The retry repeats exactly the request made in onLazyLoad, so a failed load can be
        // reloaded from the error view.
        lfl.setErrorClickListener(object: LoadingFrameLayout.OnErrorClickListener{
            override fun onLoadingLayoutRefresh() {
                mGetLayoutHistoryPersenter.APIgetLayoutHistory(mPatientPid, 1, mSubType, 1, 50)
            }
        })
    }

    override fun onCreateView() {
        // Gives the chart its empty-state look before any records arrive; psAPIgetLayoutHistory
        // replaces it once data comes back.
        ChartUtil.setLineChartNodata(mContext, linechart)
    }

    override fun onLazyLoad() {
        mGetLayoutHistoryPersenter.APIgetLayoutHistory(mPatientPid, 1, mSubType, 1, 50)
    }


    override fun psAPIgetLayoutHistory(datas: List<Map<String, Any?>>) {
        // With an empty list the method returns before lfl.clear(), so whatever state the loading
        // layout was in stays shown.
        if(datas.isEmpty()) {
            return
        }
        lfl.clear()
        // Types 1, 2 and 8 draw two lines; 0, 3, 4, 5, 6, 7, 9 and 10 draw one. Any other value
        // clears the layout but leaves the chart untouched.
        when(mMyType){
            0 -> {
                oneLine(datas)
            }
            1 -> {
                twoLine(datas)
            }
            2 -> {
                twoLine(datas)
            }
            3 -> {
                oneLine(datas)
            }
            4-> {
                oneLine(datas)
            }
            5 -> {
                oneLine(datas)
            }
            6 -> {
                oneLine(datas)
            }
            7 -> {
                oneLine(datas)
            }
            8 -> {
                twoLine(datas)
            }
            9 -> {
                oneLine(datas)
            }
            10 -> {
                oneLine(datas)
            }

        }
    }

    // Each case reads a different question key and tags it with a fixed unit. For example, type 0
    // reads question2 as kg and type 5 reads question4 as mmol/L. A map whose field is absent or
    // fails DataHelp.isNotNullOrNull is skipped rather than plotted as zero.
    private fun oneLine(datas: List<Map<String, Any?>>) {
        val listone = ArrayList<HistoryRecordBean>()
        for (map in datas) {
            when (mMyType) {
                0 -> {
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        listone.add(HistoryRecordBean("${map["question2"]}", "kg", "${map["entryTime"]}"))
                    }
                }
                3 -> {
                    if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                        listone.add(HistoryRecordBean("${map["question1"]}", "%", "${map["entryTime"]}"))
                    }
                }
                4 -> {
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        listone.add(HistoryRecordBean("${map["question2"]}", "mmol/L", "${map["entryTime"]}"))
                    }
                }
                5 -> {
                    if (map.containsKey("question4") && DataHelp.isNotNullOrNull(map["question4"])) {
                        listone.add(HistoryRecordBean("${map["question4"]}", "mmol/L", "${map["entryTime"]}"))
                    }
                }
                6 -> {
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        listone.add(HistoryRecordBean("${map["question2"]}", "%", "${map["entryTime"]}"))
                    }
                }
                7 -> {
                    if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                        listone.add(HistoryRecordBean("${map["question1"]}", "次", "${map["entryTime"]}"))
                    }
                }
                9 -> {
                    if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                        listone.add(HistoryRecordBean("${map["question1"]}", "次", "${map["entryTime"]}"))
                    }
                }
                10 -> {
                    if (map.containsKey("question3") && DataHelp.isNotNullOrNull(map["question3"])) {
                        listone.add(HistoryRecordBean("${map["question3"]}", "mmol/L", "${map["entryTime"]}"))
                    }
                }
            }
        }

        // If no map carried the field, nothing is drawn and the header keeps its previous text.
        if(listone.isEmpty()){
            return
        }

        // Taken before the reverse below, so the header starts on the first record received. After
        // reversing, that record sits at the last x index, where moveViewToAnimated scrolls the
        // chart.
        tv_time.text = xFormatTimeUtil.getMMdd5(listone[0].time)
        // The initial header shows the value alone, while a tap in the listener below appends the
        // unit.
        tv_value.text = listone[0].title

        val entries = ArrayList<Entry>()
        val xVals = arrayOfNulls<String>(listone.size)
        // The listener below indexes this reversed list, so an entry's x value and its list index
        // refer to the same record.
        listone.reverse()
        var i = 0
        for (hBean in listone) {
            xVals[i] = xFormatTimeUtil.getMMdd3(hBean.time, false)
            // x is the list position, not a time, so records are evenly spaced regardless of their
            // entryTime. The y value comes from parsing the bean's title as a float.
            entries.add(Entry(i.toFloat(), hBean.title.toFloat()))
            i++
        }
        linechart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if(e != null) {
                    // Entries use whole-number x values 0 to size-1, so truncating e.x gives a
                    // valid index into listone.
                    val hbean = listone[e.x.toInt()]
                    tv_time.text = xFormatTimeUtil.getMMdd5(hbean.time)
                    tv_value.text = hbean.title + hbean.unit
                }
            }

            override fun onNothingSelected() {

            }
        })

        // Zooming starts at 10 points. For example, 23 entries give 23 / 5 = 4, a 4x horizontal
        // zoom, while 9 entries give 1 and no zoom.
        if ((entries.size / 5) >= 2) {
            linechart.zoomToCenter((entries.size / 5).toFloat(), 1f)
        }

        // IndexAxisValueFormatter labels each x value with xVals at that index, so label i is the
        // date of the entry at x = i.
        val formatter = IndexAxisValueFormatter()
        formatter.values = xVals
        linechart.xAxis.valueFormatter = formatter

        // A chart that already holds data gets its first set's values replaced, and its styling is
        // kept. Otherwise a new styled set is built through ChartUtil.
        val data = linechart.data
        if (data != null && data.dataSetCount > 0) {
            val set1 = data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries
            data.notifyDataChanged()
            // notifyDataChanged recomputes the data's bounds, and the chart's notifyDataSetChanged
            // then refreshes the view; both are needed after swapping values.
            linechart.notifyDataSetChanged()
            linechart.animateX(500)
            linechart.moveViewToAnimated((xVals.size-1).toFloat(), 0f, YAxis.AxisDependency.RIGHT,600)
        } else {
            // create a dataset
            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(ChartUtil.setLineStatus(mContext, entries, ContextCompat.getColor(linechart.context,R.color.c1), ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable6)))
            linechart.data = LineData(dataSets)
            linechart.animateX(500)
            linechart.moveViewToAnimated((xVals.size-1).toFloat(), 0f, YAxis.AxisDependency.RIGHT,600)
        }

    }

    // Every map adds exactly one bean to each list, with "0" standing in for a missing field. The
    // two lists therefore always have equal length, and every record becomes a point on both
    // lines.
    private fun twoLine(datas: List<Map<String, Any?>>) {
        val listone = ArrayList<HistoryRecordBean>()
        val listtow = ArrayList<HistoryRecordBean>()
        // The two labels are set from mMyType inside the loop and are the same for every map; they
        // prefix both values in the header.
        var itemone = ""
        var itemtwo = ""
        for (map in datas) {
            when (mMyType) {
                1 -> {
                    itemone = "收缩压"
                    itemtwo = "舒张压"
                    if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                        listone.add(HistoryRecordBean("${map["question1"]}", "mmHg", "${map["entryTime"]}"))
                    } else {
                        listone.add(HistoryRecordBean("0", "mmHg", "${map["entryTime"]}"))
                    }
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        listtow.add(HistoryRecordBean("${map["question2"]}", "mmHg", "${map["entryTime"]}"))
                    } else {
                        listtow.add(HistoryRecordBean("0", "mmHg", "${map["entryTime"]}"))
                    }
                }
                2 -> {
                    itemone = "空腹"
                    itemtwo = "餐后2小时"
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        listone.add(HistoryRecordBean("${map["question2"]}", "mmol/L（空腹）", "${map["entryTime"]}"))
                    } else {
                        listone.add(HistoryRecordBean("0", "mmol/L（空腹）", "${map["entryTime"]}"))
                    }
                    if (map.containsKey("question3") && DataHelp.isNotNullOrNull(map["question3"])) {
                        listtow.add(HistoryRecordBean("${map["question3"]}", "mmol/L（餐后2小时）", "${map["entryTime"]}"))
                    } else {
                        listtow.add(HistoryRecordBean("0", "mmol/L（餐后2小时）", "${map["entryTime"]}"))
                    }
                }
                8 -> {
                    itemone = "尿素"
                    itemtwo = "肌酐"
                    if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {
                        listone.add(HistoryRecordBean("${map["question1"]}", "mmol/L", "${map["entryTime"]}"))
                    } else {
                        listone.add(HistoryRecordBean("0", "mmol/L", "${map["entryTime"]}"))
                    }
                    if (map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"])) {
                        // The unit for the second line comes from a string resource instead of a
                        // literal.
                        listtow.add(HistoryRecordBean("" + map["question2"], getString(R.string.μmol_L), "${map["entryTime"]}"))
                    } else {
                        listtow.add(HistoryRecordBean("0",getString(R.string.μmol_L), "${map["entryTime"]}"))
                    }
                }
            }
        }

        // The check is true only when datas had no maps, because both lists grow together.
        if(listone.isEmpty() || listtow.isEmpty()){
            return
        }

        val entries1 = ArrayList<Entry>()
        val entries2 = ArrayList<Entry>()
        // With equal lengths, the coerceAtLeast maximum equals each list's size. The x labels are
        // taken from listone's times.
        val xVals = arrayOfNulls<String>(listone.size.coerceAtLeast(listtow.size))

        // As in oneLine, the header is read before reversing, so it describes the point at the
        // last x index.
        tv_time.text = xFormatTimeUtil.getMMdd5(listone[0].time)
        tv_value.text = "$itemone ${listone[0].title}     $itemtwo ${listtow[0].title}"

        listone.reverse()
        listtow.reverse()
        var i = 0
        val size = listone.size.coerceAtLeast(listtow.size)
        while(i < size){
            xVals[i] = xFormatTimeUtil.getMMdd3(listone[i].time,false)
            // An empty title is drawn as 0; any other title is parsed as a float.
            entries1.add(Entry(i.toFloat(), if(TextUtils.isEmpty(listone[i].title)) 0f else listone[i].title.toFloat()))
            entries2.add(Entry(i.toFloat(), if(TextUtils.isEmpty(listtow[i].title)) 0f else listtow[i].title.toFloat()))
            i++
        }

        linechart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if(e != null) {
                    // One x index picks the same record from both reversed lists, so the header
                    // shows both values for the tapped date.
                    val hbean = listone[e.x.toInt()]
                    val hbean2 = listtow[e.x.toInt()]
                    tv_time.text = xFormatTimeUtil.getMMdd5(hbean.time)
                    tv_value.text = "$itemone ${hbean.title}     $itemtwo ${hbean2.title}"
                }
            }

            override fun onNothingSelected() {

            }
        })

        if ((entries1.size / 5) >= 2) {
            linechart.zoomToCenter((entries1.size / 5).toFloat(), 1f)
        }

        val formatter = IndexAxisValueFormatter()
        formatter.values = xVals
        linechart.xAxis.valueFormatter = formatter

        val data = linechart.data
        // Refilling reads data sets 0 and 1 and replaces their values, keeping the colours and
        // fills chosen when the sets were first created.
        if (data != null && data.dataSetCount > 0) {
            val set1 = data.getDataSetByIndex(0) as LineDataSet
            val set2 = data.getDataSetByIndex(1) as LineDataSet
            set1.values = entries1
            set2.values = entries2
            data.notifyDataChanged()
            linechart.notifyDataSetChanged()
        } else {
            // create the two datasets
            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(ChartUtil.setLineStatus(mContext, entries1, ContextCompat.getColor(linechart.context, R.color.c1), ContextCompat.getDrawable(mContext,R.drawable.chart_fill_drawable6)))
            // The second line uses its own colour and fill drawable so the two series can be told
            // apart.
            dataSets.add(ChartUtil.setLineStatus(mContext, entries2, ContextCompat.getColor(linechart.context, R.color.grade_moderate), ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable7)))
            linechart.data = LineData(dataSets)
        }
        // Unlike oneLine, the animation and scroll to the newest point run after both branches.
        linechart.animateX(500)
        linechart.moveViewToAnimated((size-1).toFloat(), 0f, YAxis.AxisDependency.RIGHT,600)
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // The apiType is ignored, so every request shows and hides the same dialog.
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        // The message appears in the LoadingFrameLayout, whose error click reruns the request set
        // up in bindEvent.
        lfl.showError(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        // Business errors take the same path as other errors; the code is not used.
        lfl.showError(msg)
    }


}
