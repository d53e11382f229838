/*
 * Shows a group's members as a paged list and opens the address book so more members can be added.
 * The group id comes from the intent, and doMoreInOnCreate asks the presenter for page 1. The
 * presenter reports back through psGroupUserList, psShowLoading and psShowErrorMsg. mPageNum is
 * shared state: each request sends its current value, and it advances only after a non-empty page,
 * so resetting it to 1 makes the next result rebuild the adapter instead of appending. An
 * event-bus refresh message reloads from page 1.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.team.RvAdapterTeamGroupMemberList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.TeamGroupMemberBean;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsContract;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组成员
 */
public class TeamGroupMemberActivity extends BaseActivity implements View.OnClickListener, TeamGroupDetailsContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout mLoadingFrameLayout;

    /**
     * Group whose members are listed, read once from the "groupId" extra with -1 as the default.
     */
    private long mGroupId;

    private TeamGroupDetailsPersenter mTeamGroupDetailsPersenter;

    /**
     * The 1-based page to request next. It advances only after a page with at least one record, so
     * retrying after an error asks for the same page again.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;

    private RvAdapterTeamGroupMemberList mRvAdapterTeamGroupMemberList;

    /**
     * The "groupId" extra key written here must match the key read in initialization.
     */
    public static void goIntent(Context mContext, long groupId) {
        Intent intent = new Intent(mContext, TeamGroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_member);
    }

    @Override
    protected void initialization() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mGroupId = getIntent().getLongExtra("groupId", -1);
        mBarTvTitle.setText(getString(R.string.group_member));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_colleague);
        // Pull-down refresh is disabled, so page-1 reloads in practice come from the error view's
        // retry and from refreshThis2.
        mSmartRefreshLayout.setEnableRefresh(false);

        // The activity fills the first and third constructor slots and the others are null, since
        // only the member-list callbacks of the contract are implemented here.
        mTeamGroupDetailsPersenter = new TeamGroupDetailsPersenter(this, null, this, null, null);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled because an empty page turns it off. The page is reset to
                // 1 so the result replaces the adapter.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPageNum = 1;
                mTeamGroupDetailsPersenter.selectGroupUserList(mPageNum, mPageSize, mGroupId);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends mPageNum unchanged, which psGroupUserList has already moved one past the
                // last page shown.
                mTeamGroupDetailsPersenter.selectGroupUserList(mPageNum, mPageSize, mGroupId);
            }
        });

        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mPageNum = 1;
                mTeamGroupDetailsPersenter.selectGroupUserList(mPageNum, mPageSize, mGroupId);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The layout manager is set before the first request, so the adapter created in
        // psGroupUserList has one to lay out with.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mTeamGroupDetailsPersenter.selectGroupUserList(mPageNum, mPageSize, mGroupId);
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
                // The adapter stays null until the first non-empty page arrives. After that, the
                // pids of all loaded members are passed on. For example, members with pids 7 and 9
                // give {7, 9}. Only pages loaded so far are included.
                if (mRvAdapterTeamGroupMemberList != null) {
                    List<TeamGroupMemberBean.RecordsBean> users = mRvAdapterTeamGroupMemberList.getData();
                    long[] loadUser = new long[users.size()];
                    for (int i = 0; i < users.size(); i++) {
                        loadUser[i] = users.get(i).getUserPid();
                    }
                    AddressBookActivity.goIntent(this, 4, mGroupId, loadUser);
                } else {
                    AddressBookActivity.goIntent(this, 4, mGroupId);
                }
                break;

        }
    }

    @Override
    public void psGroupUserList(TeamGroupMemberBean bean) {
        // Trace: page 1 with 15 records creates the adapter and sets mPageNum to 2. Page 2 with 3
        // records appends and sets it to 3. An empty page 3 disables load-more, leaves mPageNum at
        // 3 and shows no empty view.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                // On page 1 any old adapter is cleared and replaced, so a reload shows only fresh
                // data.
                if (mRvAdapterTeamGroupMemberList != null) {
                    mRvAdapterTeamGroupMemberList.clearAll();
                    mRvAdapterTeamGroupMemberList = null;
                }
                mRvAdapterTeamGroupMemberList = new RvAdapterTeamGroupMemberList(this, bean.getRecords());
                mRv.setAdapter(mRvAdapterTeamGroupMemberList);
            } else {
                // The adapter exists here because mPageNum exceeds 1 only after page 1 created it.
                mRvAdapterTeamGroupMemberList.addData(bean.getRecords());
            }
            mPageNum++;
        } else {
            if (mPageNum == 1) {
                // The empty-state view is shown only when the first page is empty. An empty later
                // page just ends paging.
                mLoadingFrameLayout.showNoData(getString(R.string.no_patient_msg));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void psShowLoading(int code, boolean bo) {
        // The blocking dialog appears only for page 1, since later pages use the load-more footer.
        // The code argument is ignored.
        if (mPageNum == 1) {
            showLoadingDialog(bo);
        }
        // When loading ends, the dialog is hidden and the footer is stopped whatever the page.
        if (!bo) {
            showLoadingDialog(false);
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
        // Only a page-1 failure replaces the list with the error view. A later failure just toasts
        // and keeps the rows shown.
        if (mPageNum == 1) {
            mLoadingFrameLayout.showError(msg);
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam t) {
        if (t == null) {
            return;
        }
        // Only RF_TEAM_GROUP_DETAILS triggers a reload. Other tags, including the two posted by
        // the notice screen, are ignored.
        if (t.tag1 == EventBusTagTeam.RF_TEAM_GROUP_DETAILS) {
            //刷新一下
            mSmartRefreshLayout.setEnableLoadMore(true);
            mPageNum = 1;
            mTeamGroupDetailsPersenter.selectGroupUserList(mPageNum, mPageSize, mGroupId);
        }

    }

}
