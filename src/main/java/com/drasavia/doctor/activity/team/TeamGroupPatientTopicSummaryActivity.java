/*
 * Shows a paged history of either topics (type 1) or conclusions (any other type) for one patient
 * in one group. goIntent passes the group id, patient id and type; initialization checks all three
 * and picks the title. The first page is requested in doMoreInOnCreate, and load-more and the
 * error view's retry both request page mPageNum. Results arrive in psGroupTopicHistory, which
 * builds or extends the adapter and advances mPageNum.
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
import com.drasavia.doctor.adapter.team.RvAdapterTeamTopicSummary;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.TeamPatientTopicSummaryBean;
import com.drasavia.doctor.mvp.team.TeamGroupPatientInfoContract;
import com.drasavia.doctor.mvp.team.TeamGroupPatientInfoPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 历史话题 / 历史总结列表
 */
public class TeamGroupPatientTopicSummaryActivity extends BaseActivity implements TeamGroupPatientInfoContract.View2,
        View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    private RvAdapterTeamTopicSummary mRvAdapterTeamTopicSummary;

    /**
     * 分页
     */
    private int mPageNum = 1;
    /**
     * Same paging scheme as the patient screen: the next page starts at 1, with 15 records per
     * request.
     */
    private int mPageSize = 15;

    private long mGroupPid;
    private long mPatientPid;
    /**
     * mType comes from the extras and goes unchanged into every history request; 1 means topics.
     */
    private int mType;

    private TeamGroupPatientInfoPersenter mTeamGroupPatientInfoPersenter;

    public static void goIntent(Context context, long groupPid, long patientPid, int type) {
        Intent intent = new Intent(context, TeamGroupPatientTopicSummaryActivity.class);
        intent.putExtra("groupPid", groupPid);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_patient_topic);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mGroupPid = intent.getLongExtra("groupPid", -1);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        mType = intent.getIntExtra("type", -1);
        // Any missing extra reads as -1 and closes the screen. finish() does not return, so the
        // title and presenter are still set up.
        if (mGroupPid == -1 || mPatientPid == -1 || mType == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        // Any type other than 1, such as 2, gets the conclusion title.
        if (mType == 1) {
            // 话题
            mBarTvTitle.setText(getString(R.string.historical_topic));
        } else {
            // 总结
            mBarTvTitle.setText(getString(R.string.historical_conclusion));
        }

        // This activity is the presenter's history view; the other view slot is left null.
        mTeamGroupPatientInfoPersenter = new TeamGroupPatientInfoPersenter(this, null, this);

    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);

        mSmartrefreshlayout.setEnableRefresh(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        // Retry asks for the current mPageNum again, which stays unchanged after a failure.
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mTeamGroupPatientInfoPersenter.getGroupTopicHistory(mPageNum, mPageSize, mGroupPid, mPatientPid, mType);
            }
        });

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mTeamGroupPatientInfoPersenter.getGroupTopicHistory(mPageNum, mPageSize, mGroupPid, mPatientPid, mType);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mTeamGroupPatientInfoPersenter.getGroupTopicHistory(mPageNum, mPageSize, mGroupPid, mPatientPid, mType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psGroupTopicHistory(TeamPatientTopicSummaryBean bean) {
        // 返回列表进来
        if (null == bean || null == bean.getRecords() || bean.getRecords().size() < 1) {
            if (mPageNum == 1) {
                if (mType == 1) {
                    mLoadingFrameLayout.showNoData(getString(R.string.no_historical_topic_data));
                } else {
                    mLoadingFrameLayout.showNoData(getString(R.string.no_historical_conclusion_data));
                }
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        // 符合条件的时候
        if (mPageNum == 1) {
            // Page 1 clears and replaces any existing adapter; later pages append.
            if (null != mRvAdapterTeamTopicSummary) {
                mRvAdapterTeamTopicSummary.clearAll();
                mRvAdapterTeamTopicSummary = null;
            }
            mRvAdapterTeamTopicSummary = new RvAdapterTeamTopicSummary(this, bean.getRecords());
            mRv.setAdapter(mRvAdapterTeamTopicSummary);
        } else {
            mRvAdapterTeamTopicSummary.addData(bean.getRecords());
        }
        // Moves to the next page only after records were shown.
        mPageNum++;
    }

    @Override
    public void psShowLoading(int loadType, boolean isShow) {
        // loadType is ignored here. The dialog opens only for page 1, but any hide finishes
        // load-more and closes the dialog whatever the page.
        if (mPageNum == 1) {
            showLoadingDialog(isShow);
        }
        if (!isShow) {
            mSmartrefreshlayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int requsetCode, String msg) {
        // On any page, an error shows a toast and the error view whose retry requests the same
        // page again.
        showToast(msg);
        mLoadingFrameLayout.showError(msg);
    }
}
