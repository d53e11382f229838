/*
 * Lists the doctor's scheduled follow-up push plans, requesting page mPageNum of size mPageSize
 * from the presenter when the screen opens and rebuilding the whole list from each response. Each
 * record gets a group-header tag, open or closed push, based on its pushStatus, and
 * GroupHeaderItemDecoration draws the headers. Pull-to-refresh and load-more are turned off, so
 * reloads come from the error view's retry and from RF_LIST events posted over EventBus by the
 * details screen. The activity registers with EventBus in initialization and unregisters in
 * onDestroy. The add button opens EditTimeActivity with true.
 */
package com.drasavia.doctor.activity.follow.automatic;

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
import com.drasavia.doctor.adapter.follow.RvAdapterAutoFlPlan;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AutoFLPlanListBean;
import com.drasavia.doctor.mvp.follow.auto.AutoFlPlanListContract;
import com.drasavia.doctor.mvp.follow.auto.AutoFlPlanListPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollowAuto;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时推送计划列表
 */
public class AutomaticFollowPlanActivity extends BaseActivity implements View.OnClickListener,
        AutoFlPlanListContract.View {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu_1)
    ImageView mBarIvMenu1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindColor(R.color.cn)
    int groupHeaderColor;
    @BindColor(R.color.c7)
    int groupHeaderTextColor;
    /**
     * onRefresh resets mPageNum to 1, and nothing else in this class changes it, so every request
     * asks for the first page of 50.
     */
    private int mPageNum = 1, mPageSize = 50;
    private AutoFlPlanListPersenter mAutoFlPlanListPersenter;
    private RvAdapterAutoFlPlan mRvAdapterAutoFlPlan;
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;
    /**
     * One header tag per record, kept in the same order as the adapter's records so tag i labels
     * row i.
     */
    private List<String> mStringList = new ArrayList<>();

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, AutomaticFollowPlanActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_automatic_fl_plan);
    }

    @Override
    protected void initialization() {
        // Paired with the unregister in onDestroy; the subscriber below depends on this
        // registration.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.automatic_rl_plan));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_follow_up);

        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
        mAutoFlPlanListPersenter = new AutoFlPlanListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both gestures are disabled, so the two listeners below run only if they are enabled
        // again.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                mPageNum = 1;
                mAutoFlPlanListPersenter.autoFollowUpPlans(mPageNum, mPageSize);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                mAutoFlPlanListPersenter.autoFollowUpPlans(mPageNum, mPageSize);
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry from the error view repeats the current page request.
                mAutoFlPlanListPersenter.autoFollowUpPlans(mPageNum, mPageSize);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mLoadingframelayout.show();
        mAutoFlPlanListPersenter.autoFollowUpPlans(mPageNum, mPageSize);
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
            case R.id.bar_iv_menu_1:
                //添加定时推送
                EditTimeActivity.goIntent(AutomaticFollowPlanActivity.this, true);
                break;
        }
    }

    @Override
    public void psAutoFollowUpPlans(AutoFLPlanListBean bean) {
        // A null response, null records or an empty list all show the no-data view and return
        // before the old adapter is cleared.
        if (bean == null || bean.getRecords() == null || bean.getRecords().size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_timing_fl_plan));
            return;
        }
        mLoadingframelayout.clear();
        mStringList.clear();
        if (mRvAdapterAutoFlPlan != null) {
            mRvAdapterAutoFlPlan.clearAll();
        }

        // The same decoration instance is reused, so it is removed before being added again;
        // otherwise each reload would attach it once more.
        mRecyclerview.removeItemDecoration(mGroupHeaderItemDecoration);

        for (AutoFLPlanListBean.RecordsBean recordsBean : bean.getRecords()) {
            // For example, records with statuses 1, 0, 1 give the tags open_push, close_push,
            // open_push.
            if (recordsBean.getPushStatus() == 1)
                mStringList.add(getString(R.string.open_push));
            else
                mStringList.add(getString(R.string.close_push));
        }

        // A new adapter is built for every response after the old one's items are cleared.
        mRvAdapterAutoFlPlan = new RvAdapterAutoFlPlan(this, bean.getRecords());
        mRecyclerview.setAdapter(mRvAdapterAutoFlPlan);

        // The tags are refreshed on the reused decoration before it is attached again to the new
        // adapter's rows.
        mRecyclerview.addItemDecoration(
                mGroupHeaderItemDecoration.setTags(mStringList)
                .setGroupHeaderHeight(40)
                .setGroupHeaderLeftPadding(15)
                .setGroupHeaderColor(groupHeaderColor)
                .setGroupHeaderTextColor(groupHeaderTextColor)
                .setGroupHeaderTextSize(13)
                .showSuspensionGroupHeader(false));
    }

    @Override
    public void psShowLoading(int type, boolean on) {
        // Both indicators are finished when on is true; type is not consulted.
        if (on) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        // Every error, whatever its type, replaces the list with the error view, whose retry
        // repeats the request.
        mLoadingframelayout.showError(errorMsg);
    }

    /**
     * Delivered on the main thread, so the presenter call and the view updates it triggers run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagFollowAuto tag) {
        if (tag == null)
            return;
        // Only RF_LIST reloads the list; other tags are ignored.
        switch (tag.tag1) {
            case EventBusTagFollowAuto.RF_LIST:
                mAutoFlPlanListPersenter.autoFollowUpPlans(mPageNum, mPageSize);
                break;
        }
    }
}
