/*
 * Lists a group's announcement history page by page and publishes new announcements. The edit
 * button opens InputActivity, and the text it returns through onActivityResult goes to the
 * operation presenter with the current time, the group id and the signed-in doctor's pid. On
 * success, psAddGroupNotice posts two event-bus messages and closes the screen after 300 ms.
 * Paging follows the member screen: mPaheNum is sent with each request and advances only after a
 * non-empty page. Two presenters share this activity as their view, one for history and one for
 * publishing.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.team.RvAdapterTeamGroupNotice;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.TeamGroupNoticeBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsContract;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsPersenter;
import com.drasavia.doctor.mvp.team.TeamGroupOperationContract;
import com.drasavia.doctor.mvp.team.TeamGroupOperationPersenter;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 群公告
 */
public class TeamGroupNoticeActivity extends BaseActivity implements View.OnClickListener, TeamGroupDetailsContract.View3, TeamGroupOperationContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;

    private TeamGroupDetailsPersenter mTeamGroupDetailsPersenter;
    private TeamGroupOperationPersenter mTeamGroupOperationPersenter;

    private RvAdapterTeamGroupNotice mRvAdapterTeamGroupNotice;

    /**
     * Loaded from preferences in initialization. Its pid is sent as the publisher.
     */
    private UserLoginBean mDocInfo;
    private int mPaheNum = 1;
    private int mPageSize = 15;
    private long mGroupId;


    public static void goIntent(Context mContext, long groupId) {
        Intent intent = new Intent(mContext, TeamGroupNoticeActivity.class);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_notice);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.group_announcement));
        mBarTvRight.setText(getString(R.string.edit));
        mGroupId = getIntent().getLongExtra("groupId", -1);
        // finish() does not return from this method, so the remaining setup below still runs.
        if (mGroupId == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mSmartRefreshLayout.setEnableRefresh(false);

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        // The history presenter receives the activity in its first and fourth slots, and the
        // publishing presenter in its first and third.
        mTeamGroupDetailsPersenter = new TeamGroupDetailsPersenter(this, null, null, this, null);
        mTeamGroupOperationPersenter = new TeamGroupOperationPersenter(this, null, this, null, null);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry requests the current mPaheNum without resetting it.
                mTeamGroupDetailsPersenter.getAnnouncementHistory(mPaheNum, mPageSize, mGroupId);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mTeamGroupDetailsPersenter.getAnnouncementHistory(mPaheNum, mPageSize, mGroupId);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mTeamGroupDetailsPersenter.getAnnouncementHistory(mPaheNum, mPageSize, mGroupId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any returning intent with a non-empty "text"
        // extra publishes an announcement.
        if (data == null) {
            return;
        }
        //请求发布消息
        String annou = data.getStringExtra("text");
        if (!TextUtils.isEmpty(annou)) {
            XTimeUtil xtime = new XTimeUtil();
            // mDocInfo must be non-null here, because its pid is read directly.
            mTeamGroupOperationPersenter.addGroupNotice(annou, xtime.getNowTime(0, 0, 0, 0), mGroupId, mDocInfo.getPid(), 0);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right://编辑
                // The edited text comes back through onActivityResult.
                InputActivity.goIntent(this, 0, getString(R.string.editorial_group_announcement), "", false);
                break;
        }
    }

    @Override
    public void psAnnouncementHistory(TeamGroupNoticeBean bean) {
        // A non-empty page rebuilds the adapter on page 1 or appends on later pages, then advances
        // mPaheNum. An empty page disables load-more and shows the empty view only on page 1.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() >= 1) {
            if (mPaheNum == 1) {
                if (mRvAdapterTeamGroupNotice != null) {
                    mRvAdapterTeamGroupNotice.clearAll();
                    mRvAdapterTeamGroupNotice = null;
                }
                mRvAdapterTeamGroupNotice = new RvAdapterTeamGroupNotice(this, bean.getRecords());
                mRecyclerView.setAdapter(mRvAdapterTeamGroupNotice);
            } else {
                mRvAdapterTeamGroupNotice.addData(bean.getRecords());
            }
            mPaheNum++;
        } else {
            if (mPaheNum == 1) {
                mLoadingFrameLayout.showNoData(getString(R.string.no_announcement));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void psAddGroupNotice(String annou) {
        showToast(getString(R.string.corrected));
        //设置公告
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.RF_TEAM_GROUP_NOTICE, annou));
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_GROUP_NOTICE, "群公告："+annou));
        // The Handler uses the calling thread's looper, so finish runs 300 ms after this callback.
        new Handler().postDelayed(() -> finish(), 300);

    }

    @Override
    public void psShowLoading(int code, boolean bo) {
        // Returning here keeps publish progress away from the page counter and the load-more
        // footer.
        if (code == 2) {//修改公告请求有loading
            showLoadingDialog(bo);
            return;
        }
        if (mPaheNum == 1) {
            showLoadingDialog(bo);
        }
        if (!bo) {
            mSmartRefreshLayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
        // Unlike the member screen, any failure, including a failed publish or a later page,
        // replaces the content with the error view.
        mLoadingFrameLayout.showError(msg);
    }
}
