package com.drasavia.doctor.activity.horizontalScreen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.XTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The part that BloodPressureActivity and ECGActivity share: a full-screen trend of one patient
 * (extra "patientPid") over a date range, with its quit and select buttons and its loading bar.
 * Subclasses call super.initialization() before finding their own views, and ask for their
 * records in query().
 */
public abstract class DateRangeActivity extends BaseActivity implements View.OnClickListener {

    protected long mPatientPid;
    protected TextView mTvTimeRangeStart;
    protected TextView mTvTimeRangeEnd;
    private ProgressBar mProgressbar;
    private XTimeUtil mXTimeUtil;

    /** Asks for the records of the range that the two text views show. */
    protected abstract void query();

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
        mXTimeUtil = new XTimeUtil();
        // As in AFRiskActivity, the two text views hold the query range (yyyy-MM-dd), by default
        // the last 7 days.
        mTvTimeRangeEnd.setText(mXTimeUtil.getNowTime2());
        mTvTimeRangeStart.setText(mXTimeUtil.getOldDay(-7));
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

    public void psShowLoading(int tag, boolean show) {
        mProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void psShowErrorMsg(int tag, String msg) {
        showToast(msg);
    }
}
