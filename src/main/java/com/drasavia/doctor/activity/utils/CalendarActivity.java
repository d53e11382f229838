/*
 * Lets the user pick up to MAX_SELECT_COUNT push dates within a fixed range and returns them to
 * the caller as "year-month-day" strings. initCalendarView sets the range, the multi-select mode
 * and the listeners. Each selection change rebuilds mStringList and the row of date tags from the
 * calendar's full selection. The confirm button returns the list with CNB_CALENDAR_TIMES. Back
 * with an unconfirmed selection asks before leaving.
 */
package com.drasavia.doctor.activity.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.view.StreamingViewGroup;
import com.drasavia.doctor.utils.view.calendar.CustomMultiMonthView;
import com.drasavia.doctor.utils.view.calendar.CustomMultiWeekView;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CalendarActivity";
    /**
     * Used both as the calendar's selection cap and in the over-limit dialog text, so the two
     * always match.
     */
    private static int MAX_SELECT_COUNT = 4;

    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.streamingviewgroup)
    StreamingViewGroup mStreamingViewGroup;
    @BindView(R.id.calendarview)
    CalendarView mCalendarview;

    /**
     * Holds the selected dates as unpadded "year-month-day" strings. This list is both the result
     * sent back and the test for unsaved changes in onKeyDown.
     */
    private ArrayList<String> mStringList = new ArrayList<>();
    private int mYear;
    /**
     * Only onMonthChange overwrites this.
     */
    private int mMonth = 10;
    private XFormatTimeUtil mXFormatTimeUtil;

    public static void goIntent(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_calendar);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.choose_date));
        mBarTvRight.setText(getString(R.string.determine));
        mBarTvRight.setTextColor(c1);
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        initCalendarView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
                // An empty selection gets a toast and the screen stays open, so the caller never
                // receives an empty list.
                if (mStringList.size() < 1) {
                    showToast(getString(R.string.ple_choose_data));
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cs_calendar_times", mStringList);
                    setResult(ConstNB.CNB_CALENDAR_TIMES, intent);
                    finish();
                }
                break;
            case R.id.tv_time:
                // Opens the year picker at the year last recorded by initCalendarView or a change
                // listener.
                mCalendarview.showYearSelectLayout(mYear);
                break;
        }
    }

    private void initCalendarView() {
        // Both strings are split on "-" below into year, month and day, so the util must return
        // that three-part form.
        String start = mXFormatTimeUtil.getNowTime2(0, 1);
        String end = mXFormatTimeUtil.getNowTime2(24, 0);

        String[] start_ss = start.split("-");
        String[] end_ss = end.split("-");
        mYear = Integer.valueOf(start_ss[0]);
        // Integer.valueOf drops leading zeros, so the label reads like "year-3" rather than
        // "year-03".
        mTvTime.setText(Integer.valueOf(start_ss[0]) + "-" + Integer.valueOf(start_ss[1]));

        mCalendarview.setRange(Integer.valueOf(start_ss[0]), Integer.valueOf(start_ss[1]), Integer.valueOf(start_ss[2]),
                Integer.valueOf(end_ss[0]), Integer.valueOf(end_ss[1]), Integer.valueOf(end_ss[2]));
        mCalendarview.setSelectMultiMode();
        mCalendarview.setMonthView(CustomMultiMonthView.class);
        mCalendarview.setWeekView(CustomMultiWeekView.class);
        mCalendarview.setMaxMultiSelectSize(MAX_SELECT_COUNT);

        mCalendarview.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mYear = year;
                // After a year change the label shows only the year, until a month change restores
                // the "year-month" form.
                mTvTime.setText(String.valueOf(mYear));
            }
        });

        mCalendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year;
                mMonth = month;
                mTvTime.setText(mYear + "-" + mMonth);
            }
        });

        /** 监听选中的日期 **/
        mCalendarview.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                // The dialog has only a confirm button and no listeners, so it just dismisses. The
                // selection stays at the cap.
                showAlertDialog(getString(R.string.tips), "最多可选择" + MAX_SELECT_COUNT + "个推送时间，若您有更多需求，请联系Kestrel客服。",
                        getString(R.string.determine), null, null, null, true);
            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                List<Calendar> calendarList = mCalendarview.getMultiSelectCalendars();
                // The list and tags are cleared and rebuilt from getMultiSelectCalendars on every
                // change, so removals are reflected and no date is added twice.
                mStringList.clear();
                mStreamingViewGroup.removeAllViews();

                if (calendarList.size() < 1) {
                    return;
                }

                for (Calendar calendar1 : calendarList) {
                    String data = calendar1.getYear() + "-" + calendar1.getMonth() + "-" + calendar1.getDay();
                    mStringList.add(data);
                    addStreamingGroup(data);
                }
            }
        });
    }

    /**
     * 添加已选日期标签，点击后跳转到该日期
     * @param time
     */
    private void addStreamingGroup(final String time) {
        TextView textview = new TextView(this);
        textview.setPadding(15, 2, 15, 2);
        textview.setBackgroundResource(R.drawable.c1_r2);
        textview.setTextColor(c2);
        textview.setText(needyear(time));
        textview.setTextSize(14);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] ss = time.split("-");
                // Parses the stored "year-month-day" string back into numbers and scrolls the
                // calendar to that day.
                mCalendarview.scrollToCalendar(Integer.valueOf(ss[0]), Integer.valueOf(ss[1]), Integer.valueOf(ss[2]), true);
            }
        });
        mStreamingViewGroup.addView(textview);
    }

    /**
     * Reads the first four characters as the year. For the current year, substring(5) drops the
     * year and hyphen, so "year-3-5" becomes "3-5". Other years are shown in full.
     */
    private String needyear(String time) {
        String changSubYear = time.substring(0, 4);
        int year = Integer.valueOf(changSubYear);
        if (mXFormatTimeUtil.isNowYear(year)) {
            return time.substring(5);
        } else {
            return time;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is only intercepted while at least one date is selected. Returning true consumes
        // the key, so the activity closes only if "quit" is chosen in the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mStringList.size() >= 1) {
            showAlertDialog(getString(R.string.tips), "时间尚未保存，直接退出吗？", getString(R.string.quit), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, null, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
