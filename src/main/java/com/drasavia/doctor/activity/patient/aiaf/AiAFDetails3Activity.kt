/*
 * Shows one warning record for a patient: a line chart of risk values over a time window, plus six
 * question rows that show the saved questionnaire answers. Data from the launching Intent is
 * copied into fields in initialization and then passed to both presenters and to every child
 * screen. The chart is filled once from doMoreInOnCreate. The answers are fetched again on every
 * onResume, so edits made in the question screens appear when the user comes back. An error from
 * either presenter shows a toast and closes the screen.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.Answer
import com.drasavia.doctor.bean.PageAIAFLastedInfoBean
import com.drasavia.doctor.mvp.aiaf.GetAnswersByQuestionnaireIF
import com.drasavia.doctor.mvp.aiaf.GetAnswersByQuestionnairePersenter
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.doctor.mvp.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.doctor.utils.OnSingleClickListener
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.help.ChartHelp
import com.drasavia.doctor.utils.setSingleClickListener

class AiAFDetails3Activity : BaseActivity(), OnSingleClickListener,
    MafaSelectAiAfWInfoPageIF.View, GetAnswersByQuestionnaireIF.View {
    private var mTitle: String = ""
    private var mInfo: String = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    private var mAiAfWarnPid = 0L
    private var mPatientId = 0L
    /**
     * Defaults to 1, which keeps the take-medicine panel hidden unless the caller passes 0.
     */
    private var mWriteFlag = 1
    private val mXFormatTimeUtil = XFormatTimeUtil()
    private val mMafaSelectAiAfWInfoPagePersenter: MafaSelectAiAfWInfoPagePersenter =
        MafaSelectAiAfWInfoPagePersenter(this, this)
    private val mGetAnswersByQuestionnairePersenter: GetAnswersByQuestionnairePersenter =
        GetAnswersByQuestionnairePersenter(this, this)

    companion object {
        // The extra keys written here must match the keys read in initialization, or the values
        // fall back to their defaults.
        fun goIntent(
            context: Context, patientId: Long, title: String, info: String, aiAfWarnPid: Long,
            startTime: String, endTime: String, writeFlag: Int
        ) {
            val intent = Intent(context, AiAFDetails3Activity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("info", info)
            intent.putExtra("aiAfWarnPid", aiAfWarnPid)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("writeFlag", writeFlag)
            intent.putExtra("patientId", patientId)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_details_3)
    }

    override fun initialization() {
        mTitle = intent.getStringExtra("title")
        mInfo = intent.getStringExtra("info")
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid", 0L)
        mStartTime = intent.getStringExtra("startTime")
        mEndTime = intent.getStringExtra("endTime")
        mWriteFlag = intent.getIntExtra("writeFlag", 1)
        mPatientId = intent.getLongExtra("patientId", 0L)
        findViewById<TextView>(R.id.tv_date).text = mTitle
        findViewById<TextView>(R.id.tv_description).text = mInfo
        // Only a writeFlag of exactly 0 shows the take-medicine panel; any other value hides it.
        if (mWriteFlag == 0) {
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility =
                View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility = View.GONE
        }

        // Every row starts with "--" as its answer and keeps it until
        // psAPIgetAnswersByQuestionnaire receives an answer with that row's question id.
        findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_title).text = "服用药物"
        findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_info).text = "--"

        findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_title).text = "服用药物剂量"
        findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_info).text = "--"

        findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_title).text = "服用时间"
        findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_info).text = "--"

        findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_title).text = "有无以下症状"
        findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_info).text = "--"

        findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_title).text = "症状评估"
        findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_info).text = "--"

        findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_title).text = "寻找诱因，是否有以下行为"
        findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_info).text = "--"

        // Each row opens the question screen with the same question id that
        // psAPIgetAnswersByQuestionnaire matches for that row, so an edited answer returns to the
        // row it came from.
        findViewById<View>(R.id.ll_q_1).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                138
            )
        }

        findViewById<View>(R.id.ll_q_2).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                140
            )
        }

        findViewById<View>(R.id.ll_q_3).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                139
            )
        }

        findViewById<View>(R.id.ll_q_4).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                135
            )
        }

        findViewById<View>(R.id.ll_q_5).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                136
            )
        }

        findViewById<View>(R.id.ll_q_6).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(
                this,
                mPatientId,
                mAiAfWarnPid,
                141
            )
        }
    }

    /**
     * Back, no and yes share this activity as their OnSingleClickListener, and onSingleClick tells
     * them apart by comparing views.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yes).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        // Requests page 1 with page size 30 for this patient between the start and end times
        // passed in; the result arrives in psAPImafaSelectAiAfWInfoPage.
        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(1, 30, mPatientId, mStartTime, mEndTime)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so answers saved in a question screen
        // show up when the user returns here.
        mGetAnswersByQuestionnairePersenter.APIgetAnswersByQuestionnaire(mPatientId, mAiAfWarnPid)
    }

    override fun onSingleClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_no)) {
            // No and yes open the same questionnaire and differ only in the boolean passed. Either
            // choice also hides the panel, so it cannot be answered twice from this screen without
            // reopening it.
            AiAFQuestionnaireActivity.goIntent(this, mPatientId, mAiAfWarnPid, false)
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility =
                View.GONE
        } else if (v == findViewById<TextView>(R.id.tv_yes)) {
            AiAFQuestionnaireActivity.goIntent(this, mPatientId, mAiAfWarnPid, true)
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility =
                View.GONE
        }
    }

    override fun psAPImafaSelectAiAfWInfoPage(datas: PageAIAFLastedInfoBean?) {
        // A null page or an empty record list hides the chart entirely instead of drawing an empty
        // one.
        if (datas == null || datas.records.isNullOrEmpty()) {
            findViewById<LineChart>(R.id.line_chart).visibility = View.GONE
            return
        }

        findViewById<LineChart>(R.id.line_chart).visibility = View.VISIBLE
        ChartHelp.setLineChartNodata(this, findViewById<LineChart>(R.id.line_chart))

        // The reversal puts the last record of the response at x = 0. The first record lands at
        // the highest index, which is where moveViewToAnimated later scrolls.
        val list = datas.records.reversed()

        val mValues: MutableList<Entry> = ArrayList()
        val xAxis = arrayOfNulls<String>(list.size)
        var index = 0
        for (bean in list) {
            // The x value is the position in the reversed list, and afRisk is scaled by 100, so a
            // risk of 0.37 is plotted at y = 37.
            mValues.add(Entry(index.toFloat(), bean.afRisk.toFloat() * 100))
            // xAxis[i] holds the HH:mm label for the point at x = i; the IndexAxisValueFormatter
            // below relies on this index match.
            xAxis[index] = mXFormatTimeUtil.getHHmm(bean.measureTime)
            index++
        }
        val lineChart = findViewById<LineChart>(R.id.line_chart)

        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }
        })

        // 2倍显示X轴
        if (mValues.size / 10 >= 2) {
            // Integer division makes this zoom apply from 20 points up: 25 points gives 25 / 10 =
            // 2 and zooms, while 19 points gives 1 and does not.
            lineChart.zoomToCenter(2f, 1f)
        }
        val xAxisValueFormatter = IndexAxisValueFormatter()
        xAxisValueFormatter.values = xAxis
        lineChart.xAxis.valueFormatter = xAxisValueFormatter


        // If the chart already holds a data set, its first LineDataSet gets the new values and the
        // chart is notified. Otherwise a new LineData is built, and only in that case is the
        // integer point-label formatter installed.
        if (lineChart.data != null && lineChart.data!!.dataSetCount > 0) {
            val baseDataSet = lineChart.data!!.getDataSetByIndex(0) as LineDataSet
            baseDataSet.values = mValues
            lineChart.data!!.notifyDataChanged()
            lineChart.notifyDataSetChanged()
            lineChart.animateX(500)
            // Scrolls so the highest index, the last plotted point, is in view.
            lineChart.moveViewToAnimated(
                (mValues.size - 1).toFloat(),
                0f,
                YAxis.AxisDependency.RIGHT,
                600
            )
        } else {
            val lineDataSet: MutableList<ILineDataSet> = ArrayList()
            lineDataSet.add(
                ChartHelp.setLineStatus(
                    this, mValues, ContextCompat.getColor(
                        lineChart.context,
                        R.color.c0
                    ), ContextCompat.getDrawable(this, R.drawable.chart_fill_drawable)
                )
            )
            val data = LineData(lineDataSet)
            // Point labels drop the fraction by truncation, so a value of 37.9 is labeled "37"; a
            // null entry gets an empty label.
            data.setValueFormatter(object : ValueFormatter() {
                override fun getPointLabel(entry: Entry?): String {
                    return entry?.y?.toInt()?.toString() ?: ""
                }
            })
            lineChart.data = data
            lineChart.animateX(500)
            lineChart.moveViewToAnimated(
                (mValues.size - 1).toFloat(),
                0f,
                YAxis.AxisDependency.RIGHT,
                600
            )
        }
    }

    override fun psAPIgetAnswersByQuestionnaire(dataList: MutableList<Answer>?) {
        // An empty or null list returns early, so every row keeps whatever text it already has.
        if (dataList.isNullOrEmpty()) return
        dataList.forEach { answer ->
            var s = ""
            // Each answer content is followed by a space, so the contents "A" and "B" become "A B
            // ". A null content list leaves the string empty.
            answer.answerContentJson?.forEach {
                s += "${it.answerContent} "
            }
            // Answers whose question id matches none of the six rows are ignored. If two answers
            // share an id, the later one in the list overwrites the earlier.
            when (answer.questionPid) {
                138L -> {
                    findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_info).text = s
                }
                140L -> {
                    findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_info).text = s
                }
                139L -> {
                    // Only this row's answer is trimmed and reformatted as a date and time; the
                    // other rows show the joined text as is.
                    findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_info).text =
                        mXFormatTimeUtil.getStrTime(s.trim(), "yyyy-MM-dd HH:mm")
                }
                135L -> {
                    findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_info).text = s
                }
                136L -> {
                    findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_info).text = s
                }
                141L -> {
                    findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_info).text = s
                }
            }
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    /**
     * Any network error from either presenter closes the screen after the toast, including an
     * error from the answer refresh on resume.
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
        finish()
    }

    /**
     * Business errors are handled the same way as network errors: the message is shown and the
     * activity finishes.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
        finish()
    }
}
