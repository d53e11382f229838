/*
 * Shows one patient's follow-up push history: the number pushed, the number filled in, and two
 * lists of pending (undone) and past (done) items. The patient pid and phone come from the intent.
 * The presenter is asked for the history on every onResume, so returning to this screen reloads
 * it, and psPushHistory then fills the counts and lists. The title bar starts transparent over the
 * content. On API 23 and above it fades toward opaque as the page scrolls, switching the back
 * icon, title colour and status-bar font once the scroll passes 40dp. On older versions it is
 * opaque from the start.
 */
package com.drasavia.doctor.activity.follow.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterPatientFollow;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.FollowPushHistoryBean;
import com.drasavia.doctor.mvp.follow.FollowPushHistoryContract;
import com.drasavia.doctor.mvp.follow.FollowPushHistoryPersenter;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

/**
 * 患者随访页面
 */
public class PatientFollowActivity extends BaseActivity implements View.OnClickListener, FollowPushHistoryContract.View {

    /**
     * -1 when the intent has no patientPid extra. It is passed to the presenter as is.
     */
    private long mPatientPid;
    /**
     * Handed to each list adapter together with the history items.
     */
    private String mPhone;

    private FollowPushHistoryPersenter mFollowPushHistoryPersenter;

    @BindView(R.id.tv_num_all_push) TextView mTvNumAllPush;
    @BindView(R.id.tv_num_filled_in)
    TextView mTvNumFilledIn;
    @BindView(R.id.rv_pending)
    RecyclerView mRvPending;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_pending)
    TextView mTvPending;
    @BindView(R.id.tv_history) TextView mTvHistory;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @BindView(R.id.loadingframelayout) LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.bar_iv_back) ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title) TextView mBarTvTitle;
    @BindView(R.id.rl_bar) RelativeLayout mRlBar;

    /**
     * c2 is used both as the title colour over the transparent bar and as the opaque bar
     * background. c7 is the title colour once the bar is opaque.
     */
    @BindColor(R.color.c2) int c2;
    @BindColor(R.color.c6) int c6;
    @BindColor(R.color.c5) int c5;
    @BindColor(R.color.c7) int c7;
    @BindColor(R.color.cn) int cn;


    /**
     * @param patientPid 患者Id
     * @param phone 患者电话
     */
    public static void goIntent(Context context, long patientPid, String phone){
        Intent intent = new Intent(context, PatientFollowActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_follow);
    }

    @Override
    protected void initialization() {

        Intent mIntent = getIntent();
        mPatientPid = mIntent.getLongExtra("patientPid", -1);
        mPhone = mIntent.getStringExtra("phone");

        mBarTvTitle.setText(getString(R.string.follow_up));
        mBarTvTitle.setTextColor(c2);
        // A light status-bar font matches the transparent bar that sits over the page's top
        // content.
        mImmersionBar.statusBarDarkFont(false).init();
        mRlBar.setBackgroundColor(Color.argb(0,255, 255, 255));
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);

        // View.setOnScrollChangeListener exists only from API 23, which is why the fading bar is
        // limited to M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            final float allHeight = PixelChange.dp2px(this, 40);
            mNestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (scrollY < allHeight){
                        // Alpha grows linearly with scroll. For example, if 40dp is 120px and
                        // scrollY is 60, then 60 / 120 * 255 = 127.5, which is cast to 127. The
                        // float divisor keeps this from being integer division.
                        mRlBar.setBackgroundColor(Color.argb((int) (scrollY / allHeight * 255), 255, 255, 255));
                        // The back icon's tag records the current style: null before any switch,
                        // true for opaque, false for transparent. The icon, status bar and title
                        // are therefore changed only when the style flips, not on every scroll
                        // event.
                        if (mBarIvBack.getTag() == null || (Boolean) mBarIvBack.getTag()){
                            mBarIvBack.setTag(false);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mImmersionBar.statusBarDarkFont(false).init();
                            mBarTvTitle.setTextColor(c2);
                        }
                    }else {

                        if (mBarIvBack.getTag() == null || ! (Boolean) mBarIvBack.getTag()){
                            mBarIvBack.setTag(true);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            mImmersionBar.statusBarDarkFont(true).init();
                            // Past the threshold the bar stops fading and is set straight to the
                            // solid colour.
                            mRlBar.setBackgroundColor(c2);
                            mBarTvTitle.setTextColor(c7);
                        }
                    }
                }
            });
        }else {
            mRlBar.setBackgroundColor(c2);
        }

        // The loading state stays until psPushHistory or psShowErrorMsg replaces it.
        mLoadingFrameLayout.show();
        mFollowPushHistoryPersenter = new FollowPushHistoryPersenter(this, this);
    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);

        mRvPending.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh history on each resume, so the presenter created in initialization must
        // already exist.
        mFollowPushHistoryPersenter.pushHistory(mPatientPid);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.bar_iv_back:
                finish();
                break;
        }

    }



    @Override
    public void psPushHistory(FollowPushHistoryBean followPushHistoryBean) {

        // A null result keeps whatever the lists showed before and only shows the empty state.
        if (followPushHistoryBean == null){
            mLoadingFrameLayout.showNoData(getString(R.string.no_data));
            return;
        }else {
            mLoadingFrameLayout.clear();
        }

        mRvHistory.removeAllViews();
        mRvPending.removeAllViews();


        mTvNumAllPush.setText(String.valueOf(followPushHistoryBean.getPushCount()));
        mTvNumFilledIn.setText(String.valueOf(followPushHistoryBean.getFillCount()));


        // An empty or absent done list shows the no-history text and hides the list instead of
        // showing an empty RecyclerView.
        if (followPushHistoryBean.getDone() == null || followPushHistoryBean.getDone().size() < 1){
            mTvHistory.setText(getString(R.string.no_follow_history));
            mRvHistory.setVisibility(View.GONE);
        }else {
            mTvHistory.setText(getString(R.string.historical_follow_up));
            // The last adapter argument is false for done items and true for undone items, so one
            // adapter class serves both lists.
            mRvHistory.setAdapter(new RvAdapterPatientFollow(this, mPhone, followPushHistoryBean.getDone(), false));
            mRvHistory.setVisibility(View.VISIBLE);
        }

        if (followPushHistoryBean.getUndone() == null || followPushHistoryBean.getUndone().size() < 1){
            mTvPending.setText(getString(R.string.no_follow_pending));
            mRvPending.setVisibility(View.GONE);
        }else {
            mTvPending.setText(getString(R.string.pending_follow_up));
            mRvPending.setAdapter(new RvAdapterPatientFollow(this, mPhone, followPushHistoryBean.getUndone(), true));
            mRvPending.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void psShowLoading(int type, boolean show) {

    }

    @Override
    public void psShowErrorMsg(int type, String message) {

        // Errors are shown twice, as a toast and in the loading layout, which also hides the
        // previous content.
        showToast(message);
        mLoadingFrameLayout.showError(message);
    }
}
