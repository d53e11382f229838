/*
 * Draws one patient's blood pressure records as two line series and shows one record's time,
 * systolic and diastolic figures in three text views. DateRangeActivity reads the patient id and
 * date range, then calls query(), which asks AFTCPersenter. The presenter answers through
 * psDizziness, which rebuilds the chart, the x labels and the tap listener from the list. The same
 * showRecord fills the text views for the newest record on arrival and for any point the user
 * taps.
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
import com.drasavia.doctor.bean.AFTCDizzinessBean;
import com.drasavia.doctor.bean.AFTCEchocardiographyBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.mvp.aftreatment.AFTCContract;
import com.drasavia.doctor.mvp.aftreatment.AFTCPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.view.chart.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen blood pressure trend of one patient over a date range: systolic and diastolic lines,
 * with the figures of the newest (or the tapped) record above the chart. Reached from the
 * blood pressure "more" link of AFTCFragment.
 */
public class BloodPressureActivity extends DateRangeActivity implements AFTCContract.View {

    private TextView mTvTime;
    private TextView mTvValueSbp;
    private TextView mTvValueDbp;
    private LineChart mLinechart;

    /**
     * The presenter gets this activity as both context and view, and its answers come back through
     * the AFTCContract.View methods below.
     */
    private AFTCPersenter mAftcPersenter;
    private XFormatTimeUtil mXFormatTimeUtil;

    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, BloodPressureActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_blood_pressure_horizontal);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();//隐藏状态栏和导航栏
    }

    @Override
    protected void initialization() {
        // This must run first, because the base reads patientPid and finds the range text views
        // that query() later reads.
        super.initialization();
        mTvTime = findViewById(R.id.tv_time);
        mTvValueSbp = findViewById(R.id.tv_value_sbp);
        mTvValueDbp = findViewById(R.id.tv_value_dbp);
        mLinechart = findViewById(R.id.linechart);

        mXFormatTimeUtil = new XFormatTimeUtil();
        mAftcPersenter = new AFTCPersenter(this, this);
        // This is the same setup as at the start of psDizziness, applied before any answer
        // arrives.
        ChartUtil.setLineChartNodata(this, mLinechart);
    }

    @Override
    protected void query() {
        // 90 is the record count the blood pressure card of AFTCFragment asks for.
        mAftcPersenter.getDizziness(mPatientPid, 90, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
    }

    @Override
    public void psDizziness(List<AFTCDizzinessBean> data) {
        // It runs before the empty check, so an empty answer also gets the chart's no-data setup,
        // while the text views keep the last record shown.
        ChartUtil.setLineChartNodata(this, mLinechart);
        if (data == null || data.size() == 0) {
            showToast(getString(R.string.no_data));
            return;
        }
        // Element 0 is the newest record; after the reverse it is the rightmost point.
        showRecord(data.get(0));
        // The reverse happens in place on the list the presenter handed over, so x runs from
        // oldest to newest. For example, newest-first [C, B, A] becomes [A, B, C] at x 0, 1, 2,
        // and C is drawn at x = 2.
        Collections.reverse(data);

        final List<AFTCDizzinessBean> list = data;
        ArrayList<Entry> sbpEntries = new ArrayList<>();
        ArrayList<Entry> dbpEntries = new ArrayList<>();
        String[] xName = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AFTCDizzinessBean bean = list.get(i);
            sbpEntries.add(new Entry(i, bean.getQuestion1()));
            dbpEntries.add(new Entry(i, bean.getQuestion2()));
            // Label i belongs to the entries at x = i, and IndexAxisValueFormatter picks labels by
            // that index.
            xName[i] = mXFormatTimeUtil.getMMdd(bean.getEntryTime());
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xName);
        mLinechart.getXAxis().setValueFormatter(formatter);

        // A new listener replaces the previous one on each answer, so taps always read the list of
        // the latest query.
        mLinechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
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
        // Systolic (getQuestion1) and diastolic (getQuestion2) share the same x values, so a tap
        // on either line maps to the same record.
        dataSets.add(ChartUtil.setLineStatus(this, sbpEntries, Color.parseColor("#ff6a3e"), null));
        dataSets.add(ChartUtil.setLineStatus(this, dbpEntries, Color.parseColor("#6f8cff"), null));
        mLinechart.setData(new LineData(dataSets));
        mLinechart.animateX(500);
        // Scrolls so the last index, the newest record, is in view; with 3 records that is x = 2.
        mLinechart.moveViewToAnimated(list.size() - 1, 0, YAxis.AxisDependency.RIGHT, 600);
    }

    private void showRecord(AFTCDizzinessBean bean) {
        // The full entry time is shown here, not the shortened axis label.
        mTvTime.setText(bean.getEntryTime());
        mTvValueSbp.setText("" + bean.getQuestion1());
        mTvValueDbp.setText("" + bean.getQuestion2());
    }

    @Override
    public void psLayout(EntryFormBean bean) {
    }

    @Override
    public void psDangerFactors(List<String> list) {
    }

    @Override
    public void psEchocardiography(List<AFTCEchocardiographyBean> data) {
    }
}
