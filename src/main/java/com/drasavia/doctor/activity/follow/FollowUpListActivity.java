/*
 * Shows the doctor's follow-up questionnaires in one list with two labelled groups: custom ones
 * first, then recommended ones. On creation it registers on the default EventBus, builds the
 * presenter and the header decoration, and asks the presenter for the sheet. The presenter answers
 * through psFollowUpSheet, which rebuilds the list and its group labels. A later EventBusTagFollow
 * event tagged RF_FOLLOW_LIST repeats the request, so other screens can make this one reload.
 * Clicks on the bar icons and on the plan and stats labels all go through one onClick switch.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.automatic.AutomaticFollowPlanActivity;
import com.drasavia.doctor.adapter.follow.RvAdapterFollowUp;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.mvp.follow.FollowUpSheetContract;
import com.drasavia.doctor.mvp.follow.FollowUpSheetPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpListActivity extends BaseActivity implements FollowUpSheetContract.View, View.OnClickListener {
    private FollowUpSheetPersenter mFollowUpSheetPersenter;
    /**
     * One group label per entry of followUpSheetList, at the same index; psFollowUpSheet clears
     * and refills both lists together.
     */
    private List<String> mStringList = new ArrayList<>();
    private List<FollowUpSheetBean.QuestionnaireBean> followUpSheetList = new ArrayList<>();
    /**
     * Created once and reused across loads. psFollowUpSheet removes it before adding it again, so
     * repeated loads do not stack decorations on the RecyclerView.
     */
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.cn)
    int cn;
    @BindView(R.id.tv_q_fill_rate)
    TextView mTvQFillRate;
    @BindView(R.id.tv_patient_enthusiasm)
    TextView mTvPatientEnthusiasm;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, FollowUpListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_follow_up_list);
    }

    @Override
    protected void initialization() {
        // Paired with unregister in onDestroy; without this registration the RF_FOLLOW_LIST
        // refresh in refreshThis2 would never be delivered.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.follow_up_list));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_follow_up);

        mFollowUpSheetPersenter = new FollowUpSheetPersenter(this, this);
        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvPlan.setOnClickListener(this);
        mTvQFillRate.setOnClickListener(this);
        mTvPatientEnthusiasm.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // First load of the sheet; later loads come only from the RF_FOLLOW_LIST event in
        // refreshThis2.
        mFollowUpSheetPersenter.followUpSheet();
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
            case R.id.bar_iv_menu1:
                CreateFollowUpActivity.goIntent(this, null, null);
                break;
            // The fill-rate and enthusiasm labels only show a not-yet-open toast and open nothing.
            case R.id.tv_q_fill_rate:
                showToast(getString(R.string.not_yet_open));
                break;
            case R.id.tv_patient_enthusiasm:
                showToast(getString(R.string.not_yet_open));
                break;
            case R.id.tv_plan:
                AutomaticFollowPlanActivity.goIntent(this);
                break;
        }
    }

    /**
     * Rebuilds the list from a fresh sheet result; a null bean only shows the no-data state.
     * Custom questionnaires are appended first, then recommended ones, and each item gets a
     * matching label. For example, 2 custom and 3 recommended give labels [custom, custom,
     * recommended, recommended, recommended]. If both groups are null or empty, it shows a toast
     * and the no-data state and returns before any adapter is set.
     */
    @Override
    public void psFollowUpSheet(FollowUpSheetBean followUpSheetBean) {
        if (null == followUpSheetBean) {
            mLoadingframelayout.showNoData(getString(R.string.no_data));
            return;
        }

        // Old rows and the previous decoration are removed before the lists are cleared, so a
        // reload does not keep headers built from the earlier labels.
        mRecyclerView.removeAllViews();
        mRecyclerView.removeItemDecoration(mGroupHeaderItemDecoration);

        mStringList.clear();
        followUpSheetList.clear();

        if (null != followUpSheetBean.getCustomQuestionnaire() && followUpSheetBean.getCustomQuestionnaire().size() > 0) {
            followUpSheetList.addAll(followUpSheetBean.getCustomQuestionnaire());
            for (int i = 0; i < followUpSheetBean.getCustomQuestionnaire().size(); i++) {
                mStringList.add(getString(R.string.custom_follow_q));
            }
        }

        if (null != followUpSheetBean.getRecommendationQuestionnaire() && followUpSheetBean.getRecommendationQuestionnaire().size() > 0) {
            followUpSheetList.addAll(followUpSheetBean.getRecommendationQuestionnaire());
            for (int i = 0; i < followUpSheetBean.getRecommendationQuestionnaire().size(); i++) {
                mStringList.add(getString(R.string.recommended_to_you));
            }
        }

        if (followUpSheetList.size() < 1) {
            showToast(getString(R.string.no_data));
            mLoadingframelayout.showNoData(getString(R.string.no_data));
            return;
        }

        mLoadingframelayout.clear();
        mRecyclerView.setAdapter(new RvAdapterFollowUp(this, followUpSheetList));

        // Labels go to the decoration in the same order as the adapter's items, so label i belongs
        // to row i. Header sizes are passed as plain numbers, and the suspension flag is off.
        mRecyclerView.addItemDecoration(mGroupHeaderItemDecoration
                .setTags(mStringList)
                .setGroupHeaderHeight(40)
                .setGroupHeaderLeftPadding(15)
                .setGroupHeaderColor(cn)
                .setGroupHeaderTextColor(c7)
                .setGroupHeaderTextSize(13)
                .showSuspensionGroupHeader(false));
    }

    /**
     * The loading state and error messages from the presenter use the BaseActivity dialog and
     * toast; the int argument is not used.
     */
    @Override
    public void psShowLoading(int p, boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int p, String error) {
        showToast(error);
    }

    /**
     * Delivered on the main thread. Only tag1 RF_FOLLOW_LIST triggers a reload; a null event or
     * any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFollow data) {
        if (null == data) return;

        switch (data.tag1) {
            case EventBusTagFollow.RF_FOLLOW_LIST:
                mFollowUpSheetPersenter.followUpSheet();
                break;
        }
    }
}
