/*
 * Draws one patient's ECG records as up to three line series (average, maximum and minimum heart
 * rate) and shows one record's time, average and min~max range in text views. DateRangeActivity
 * supplies the patient id and date range and triggers query(), which calls AFTBPersenter.getECG.
 * The answer arrives in psECG, which rebuilds the series, the x labels and the tap listener.
 * showRecord fills the text views for the newest record on arrival and for each tapped point.
 */
package com.drasavia.doctor.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.BarHide;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AFBECGBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HiresearchRishBean;
import com.drasavia.doctor.bean.PpgHeartResult;
import com.drasavia.doctor.mvp.aftreatment.AFTBContract;
import com.drasavia.doctor.mvp.aftreatment.AFTBPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.view.chart.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen ECG heart-rate trend of one patient over a date range: average, maximum and minimum
 * heart rate per ECG record, with the figures of the newest (or the tapped) record above the
 * chart. Reached from the ECG "more" link of AFTBFragment.
 */
public class ECGActivity extends DateRangeActivity implements AFTBContract.View {

    private TextView mTvTime;
    private TextView mTvEcgScore1;
    private TextView mTvEcgScore2;
    private LineChart mLinechartEcg;

    private AFTBPersenter mAftbPersenter;
    private XFormatTimeUtil mXFormatTimeUtil;

    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, ECGActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ecg_horizontal);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();//隐藏状态栏和导航栏
    }

    @Override
    protected void initialization() {
        // This must come first, because the base reads patientPid, may finish on a bad one, and
        // finds the range text views that query() reads.
        super.initialization();
        mTvTime = findViewById(R.id.tv_time);
        mTvEcgScore1 = findViewById(R.id.tv_ecg_score_1);
        mTvEcgScore2 = findViewById(R.id.tv_ecg_score_2);
        mLinechartEcg = findViewById(R.id.linechart_ecg);

        mXFormatTimeUtil = new XFormatTimeUtil();
        // Context and view are both this activity, and results come back through the
        // AFTBContract.View callbacks.
        mAftbPersenter = new AFTBPersenter(this, this);
        ChartUtil.setLineChartNodata(this, mLinechartEcg);
    }

    @Override
    protected void query() {
        // day -1 means "use the date range", as AFTBFragment asks for its ECG window.
        mAftbPersenter.getECG(mPatientPid, -1, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
    }

    @Override
    public void psECG(int index, List<AFBECGBean> data) {
        // It is applied before the empty check, so an empty answer also gets the chart's no-data
        // setup, while the text views keep the previous record.
        ChartUtil.setLineChartNodata(this, mLinechartEcg);
        if (data == null || data.size() == 0) {
            showToast(getString(R.string.no_data));
            return;
        }
        // Element 0 is the newest record; after the reverse it is the rightmost point.
        showRecord(data.get(0));
        // The in-place reverse of the presenter's list gives oldest-to-newest x order;
        // newest-first [C, B, A] becomes [A, B, C] at x 0, 1, 2.
        Collections.reverse(data);

        final List<AFBECGBean> list = data;
        ArrayList<Entry> averageEntries = new ArrayList<>();
        ArrayList<Entry> maxEntries = new ArrayList<>();
        ArrayList<Entry> minEntries = new ArrayList<>();
        String[] xName = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AFBECGBean bean = list.get(i);
            // The average line gets a point for every record, so its x values run from 0 to n-1
            // without gaps.
            averageEntries.add(new Entry(i, bean.getQuestion2()));
            // Zero or less means the maximum or minimum was not recorded; no point is drawn.
            if (bean.getQuestion3() > 0) {
                // Max and min points keep the record's index as x, so a skipped record leaves a
                // gap rather than a shift. For example, records with max 0, 120 and 118 give max
                // points only at x 1 and 2.
                maxEntries.add(new Entry(i, bean.getQuestion3()));
            }
            if (bean.getQuestion4() > 0) {
                minEntries.add(new Entry(i, bean.getQuestion4()));
            }
            // Labels carry hour and minute as well as the day, so two records from one day still
            // get different labels.
            xName[i] = mXFormatTimeUtil.getMMddHHmm(bean.getEntryTime());
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xName);
        mLinechartEcg.getXAxis().setValueFormatter(formatter);

        // The listener is replaced on each answer, and since every x is a list index, a tap on any
        // of the three lines maps to the same record.
        mLinechartEcg.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x is the list index given to the entry.
                showRecord(list.get((int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(ChartUtil.setLineStatus(this, averageEntries, Color.parseColor("#6f8cff"), null));
        dataSets.add(ChartUtil.setLineStatus(this, maxEntries, Color.parseColor("#ff6a3e"), null));
        dataSets.add(ChartUtil.setLineStatus(this, minEntries, Color.parseColor("#21bd7f"), null));
        mLinechartEcg.setData(new LineData(dataSets));
        mLinechartEcg.animateX(500);
        // Scrolls the view to the last index, which holds the newest record.
        mLinechartEcg.moveViewToAnimated(list.size() - 1, 0, YAxis.AxisDependency.RIGHT, 600);
    }

    /**
     * Average heart rate, and the min~max range only when both were recorded, as in AFTBFragment.
     */
    private void showRecord(AFBECGBean bean) {
        // The full entry time is shown here, while the axis shows the shortened label.
        mTvTime.setText(bean.getEntryTime());
        mTvEcgScore1.setText(String.valueOf(bean.getQuestion2()));
        // Both values must be positive to show a range; with min 58 and max 112 the text is
        // "58~112", minimum first, and otherwise it is "--".
        if (bean.getQuestion3() > 0 && bean.getQuestion4() > 0) {
            mTvEcgScore2.setText(String.format("%d~%d", bean.getQuestion4(), bean.getQuestion3()));
        } else {
            mTvEcgScore2.setText("--");
        }
    }

    @Override
    public void psSelectHiresearchResult(int index, HiresearchRishBean data) {
    }

    @Override
    public void psHeartRateResult(PpgHeartResult data) {
    }

    @Override
    public void psLatestEmergency(EntryFormBean data) {
    }
}
