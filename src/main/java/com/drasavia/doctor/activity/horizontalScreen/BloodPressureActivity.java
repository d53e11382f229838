package com.drasavia.doctor.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AFTCDizzinessBean;
import com.drasavia.doctor.bean.AFTCEchocardiographyBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.mvp.aftreatment.AFTCContract;
import com.drasavia.doctor.mvp.aftreatment.AFTCPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.view.chart.ChartUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Full-screen blood pressure trend of one patient over a date range: systolic and diastolic lines,
 * with the figures of the newest (or the tapped) record above the chart. Reached from the
 * blood pressure "more" link of AFTCFragment.
 */
public class BloodPressureActivity extends BaseActivity implements AFTCContract.View, View.OnClickListener {

    private ProgressBar mProgressbar;
    private TextView mTvTimeRangeStart;
    private TextView mTvTimeRangeEnd;
    private TextView mTvTime;
    private TextView mTvValueSbp;
    private TextView mTvValueDbp;
    private LineChart mLinechart;

    private long mPatientPid;
    private AFTCPersenter mAftcPersenter;
    private XTimeUtil mXTimeUtil;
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
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mProgressbar = findViewById(R.id.progressbar);
        mTvTimeRangeStart = findViewById(R.id.tv_time_range_start);
        mTvTimeRangeEnd = findViewById(R.id.tv_time_range_end);
        mTvTime = findViewById(R.id.tv_time);
        mTvValueSbp = findViewById(R.id.tv_value_sbp);
        mTvValueDbp = findViewById(R.id.tv_value_dbp);
        mLinechart = findViewById(R.id.linechart);

        mXFormatTimeUtil = new XFormatTimeUtil();
        mXTimeUtil = new XTimeUtil();
        mAftcPersenter = new AFTCPersenter(this, this);
        // As in AFRiskActivity, the two text views hold the query range (yyyy-MM-dd), by default
        // the last 7 days.
        mTvTimeRangeEnd.setText(mXTimeUtil.getNowTime2());
        mTvTimeRangeStart.setText(mXTimeUtil.getOldDay(-7));
        ChartUtil.setLineChartNodata(this, mLinechart);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_quit).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);
        mTvTimeRangeStart.setOnClickListener(this);
        mTvTimeRangeEnd.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        query();
    }

    private void query() {
        // 90 is the record count the blood pressure card of AFTCFragment asks for.
        mAftcPersenter.getDizziness(mPatientPid, 90, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                finish();
                break;
            case R.id.tv_time_range_start:
                chooseTime(true, "2018-01-01", mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_end:
                chooseTime(false, mTvTimeRangeStart.getText().toString(), mXTimeUtil.getNowTime2());
                break;
            case R.id.tv_select:
                // Picking dates only changes the text; a new query runs only on this button.
                query();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void chooseTime(final boolean isStartTime, String minTime, String maxTime) {
        final TextView target = isStartTime ? mTvTimeRangeStart : mTvTimeRangeEnd;
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(df.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(isStartTime ? R.string.choose_start_time : R.string.choose_end_time))
                .setDate(XTimeUtil.String2Calendar(target.getText().toString()))
                .setRangDate(XTimeUtil.String2Calendar(minTime), XTimeUtil.String2Calendar(maxTime))
                .build()
                .show();
    }

    @Override
    public void psDizziness(List<AFTCDizzinessBean> data) {
        ChartUtil.setLineChartNodata(this, mLinechart);
        if (data == null || data.size() == 0) {
            showToast(getString(R.string.no_data));
            return;
        }
        // Element 0 is the newest record; after the reverse it is the rightmost point.
        showRecord(data.get(0));
        Collections.reverse(data);

        final List<AFTCDizzinessBean> list = data;
        ArrayList<Entry> sbpEntries = new ArrayList<>();
        ArrayList<Entry> dbpEntries = new ArrayList<>();
        String[] xName = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AFTCDizzinessBean bean = list.get(i);
            sbpEntries.add(new Entry(i, bean.getQuestion1()));
            dbpEntries.add(new Entry(i, bean.getQuestion2()));
            xName[i] = mXFormatTimeUtil.getMMdd(bean.getEntryTime());
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xName);
        mLinechart.getXAxis().setValueFormatter(formatter);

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
        dataSets.add(ChartUtil.setLineStatus(this, sbpEntries, Color.parseColor("#ff6a3e"), null));
        dataSets.add(ChartUtil.setLineStatus(this, dbpEntries, Color.parseColor("#6f8cff"), null));
        mLinechart.setData(new LineData(dataSets));
        mLinechart.animateX(500);
        mLinechart.moveViewToAnimated(list.size() - 1, 0, YAxis.AxisDependency.RIGHT, 600);
    }

    private void showRecord(AFTCDizzinessBean bean) {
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

    @Override
    public void psShowLoading(int tag, boolean show) {
        mProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void psShowErrorMsg(int tag, String msg) {
        showToast(msg);
    }
}
