/*
 * Lets the user choose when an automatic follow-up pushes, either as a fixed default set of four
 * times or as custom dates picked in CalendarActivity. mIsDefault records the choice,
 * mPushDetaultTimeList holds the defaults and mPushTimeList holds the calendar picks. When a plan
 * is being created, the status button passes the selected list on to EditQuestionActivity.
 * Otherwise the screen returns the list as its result. The activity is registered with EventBus
 * from initialization until onDestroy, and an RF_LIST event closes it.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.CalendarActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollowAuto;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTimeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time_selector1)
    ImageView mIvTimeSelector1;
    @BindView(R.id.rl_custom_time)
    RelativeLayout mRlCustomTime;
    @BindView(R.id.streamingviewgroup)
    StreamingViewGroup mStreamingviewgroup;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.iv_time_selector2)
    ImageView mIvTimeSelector2;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;

    /**
     * When creating a plan, the screen starts normally and goes on to the question step. When
     * editing, it starts for a result, so the caller gets CNB__CHANGE_TIMING_TIMES with the chosen
     * list under "data".
     */
    public static void goIntent(Activity activity, boolean isCreatFlPlan) {
        Intent intent = new Intent(activity, EditTimeActivity.class);
        intent.putExtra("isCreatFlPlan", isCreatFlPlan);
        if (isCreatFlPlan) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, ConstNB.CNB_REQUESTCODE);
        }
    }

    private boolean mIsCreatFlPlan;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_time);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        // A missing extra reads as false, so the screen opens in edit mode with the edit title and
        // a save button.
        mIsCreatFlPlan = getIntent().getBooleanExtra("isCreatFlPlan", false);
        if (mIsCreatFlPlan) {
            mBarTvTitle.setText(getString(R.string.choose_push_time));
            mTvStatus.setText(getString(R.string.next_step));
        } else {
            mBarTvTitle.setText(getString(R.string.edit_time));
            mTvStatus.setText(getString(R.string.save));
        }

        // This must be created before doMoreInOnCreate calls setDefaultTime, and before any call
        // to needyear, or those calls hit a null.
        mXFormatTimeUtil = new XFormatTimeUtil();
        // With true, selectTime221 never opens the calendar, so the screen starts with the default
        // set selected.
        selectTime221(true);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTimeSelector1.setOnClickListener(this);
        mRlCustomTime.setOnClickListener(this);
        mIvTimeSelector2.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
    }

    /**
     * Holds the calendar picks and starts empty. While it is empty, choosing the custom option
     * opens the calendar instead of selecting it.
     */
    private ArrayList<String> mPushTimeList = new ArrayList<>();
    private ArrayList<String> mPushDetaultTimeList=new ArrayList<>();
    private boolean mIsDefault = true;

    @Override
    protected void doMoreInOnCreate() {
        // Fills mPushDetaultTimeList and the default label once per creation of the activity.
        setDefaultTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the calendar is left without a choice, leaves the
        // current selection and chips as they are.
        if (data == null) {
            return;
        }

        // Only the calendar's result code is handled, and the request code is not checked.
        if (resultCode == ConstNB.CNB_CALENDAR_TIMES) {
            ArrayList<String> tiems = data.getStringArrayListExtra("cs_calendar_times");
            // A null or empty pick keeps the earlier custom times and the current selection.
            if (tiems == null || tiems.size() < 1) {
                return;
            }
            // Hides the placeholder text, since chips now show the chosen times.
            mTvTime2.setVisibility(View.GONE);
            mPushTimeList.clear();
            mPushTimeList = tiems;
            // Removes the old chips so they are not added again next to the new ones.
            mStreamingviewgroup.removeAllViews();
            for (String time : mPushTimeList) {
                addStreamingGroup(time);
            }
            // The list is non-empty at this point, so this switches the selection to custom
            // instead of reopening the calendar.
            selectTime221(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_time_selector1:
                selectTime221(true);
                break;
            case R.id.rl_custom_time:
                CalendarActivity.goIntent(this, ConstNB.CNB_REQUESTCODE);
                break;
            case R.id.iv_time_selector2:
                selectTime221(false);
                break;
            case R.id.tv_status:
                if (mIsCreatFlPlan) {
                    // Sends whichever list is currently selected.
                    EditQuestionActivity.goIntent(this, true, mIsDefault?mPushDetaultTimeList:mPushTimeList);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", mIsDefault?mPushDetaultTimeList:mPushTimeList);
                    setResult(ConstNB.CNB__CHANGE_TIMING_TIMES, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Keeps the two selector icons exclusive, so exactly one of them shows as selected after any
     * successful switch.
     */
    private void selectTime221(boolean isDefault) {
        // No custom times chosen yet: open the calendar instead of switching
        if (!isDefault && mPushTimeList.size() < 1) {
            CalendarActivity.goIntent(this, ConstNB.CNB_REQUESTCODE);
            return;
        }
        mIsDefault = isDefault;
        mIvTimeSelector1.setSelected(mIsDefault);
        mIvTimeSelector2.setSelected(!mIsDefault);
    }

    /**
     * Builds one chip per time with the year shortened by needyear, and the StreamingViewGroup
     * lays the chips out.
     */
    private void addStreamingGroup(String s) {
        TextView view = new TextView(this);
        view.setPadding(15, 2, 15, 2);
        view.setBackgroundResource(R.drawable.c1_r2);
        view.setTextColor(c2);
        view.setText(needyear(s));
        view.setTextSize(16f);
        mStreamingviewgroup.addView(view);
    }

    private XFormatTimeUtil mXFormatTimeUtil;

    private void setDefaultTime() {
        // The four defaults come from getNowTime2 with offsets of 30, 90, 180 and 360, in that
        // order.
        String time1 = mXFormatTimeUtil.getNowTime2(0, 30);
        String time1_1 = mXFormatTimeUtil.getNowTime2(0, 90);
        String time1_2 = mXFormatTimeUtil.getNowTime2(0, 180);
        String time1_3 = mXFormatTimeUtil.getNowTime2(0, 360);
        // The list is appended to, not replaced, so a second call would add another four entries.
        mPushDetaultTimeList.add(time1);
        mPushDetaultTimeList.add(time1_1);
        mPushDetaultTimeList.add(time1_2);
        mPushDetaultTimeList.add(time1_3);
        // The label shows the four shortened times joined by full-width commas inside full-width
        // brackets.
        time1 = ("默认时间（" + needyear(time1) + "，" + needyear(time1_1) + "，" + needyear(time1_2) + "，" + needyear(time1_3) + "）");
        mTvTime.setText(time1);
    }

    // Drops the year prefix when the date is in the current year
    private String needyear(String time) {
        // Expects the first four characters to be a numeric year and the fifth to be a separator.
        // A non-numeric prefix throws NumberFormatException, and a string shorter than four
        // characters throws on substring.
        String mmm = time.substring(0, 4);
        if (mXFormatTimeUtil.isNowYear(Integer.valueOf(mmm))) {
            // Drops the year and its separator by keeping everything from the sixth character on.
            return time.substring(5);
        }
        return time;
    }

    /**
     * Runs on the main thread because it may call finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagFollowAuto tag) {
        if (tag == null) {
            return;
        }
        if (tag.tag1 == EventBusTagFollowAuto.RF_LIST) {
            finish();
        }
    }
}
