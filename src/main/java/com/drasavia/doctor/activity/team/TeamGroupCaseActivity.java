/*
 * Shows a team's patient medical records as a paged list and lets the user open one to clear its
 * unread messages. goIntent packs the group id and the member role into the intent, and
 * initialization reads them back, wires the error-retry and load-more listeners and builds both
 * presenters. doMoreInOnCreate uses the details presenter that initialization creates, so
 * initialization has to run first. Each page comes back through psPatientCaseList: page 1 builds a
 * fresh adapter, later pages append to it, and mPageNum moves on only after a non-empty page.
 * Tapping a record sends a clear-unread request through the operation presenter.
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
import com.drasavia.doctor.adapter.team.RvAdapterTeamGroupMedicalRecord;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.TeamGroupPatientCaseBean;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsContract;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsPersenter;
import com.drasavia.doctor.mvp.team.TeamGroupOperationContract;
import com.drasavia.doctor.mvp.team.TeamGroupOperationPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * <p>Description：团队病历列表<p/>
 *
 */
public class TeamGroupCaseActivity extends BaseActivity implements TeamGroupDetailsContract.View4, RvAdapterTeamGroupMedicalRecord.OnItemClickListener, TeamGroupOperationContract.View4, View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private TeamGroupDetailsPersenter mTeamGroupDetailsPersenter;
    private TeamGroupOperationPersenter mTeamGroupOperationPersenter;

    /**
     * Number of the next page to request. It starts at 1 and only psPatientCaseList increments it,
     * after a non-empty page, so load-more and the error retry both ask again for a page that
     * failed or came back empty.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * Set to -1 by initialization when the "groupId" extra is absent.
     */
    private long mGroupId;
    /**
     * Member role, passed unchanged to the adapter. It is 0 when the extra is absent.
     */
    private int mUserCharacter;
    private RvAdapterTeamGroupMedicalRecord mRvAdapterTeamGroupMedicalRecord;

    /**
     * 跳转
     * @param context 上下文
     * @param groupId 团队id
     * @param userCharacter 团队成员身份
     */
    public static void goIntent(Context context, long groupId, int userCharacter) {
        // The extra keys here must match the ones initialization reads.
        Intent intent = new Intent(context, TeamGroupCaseActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("userCharacter", userCharacter);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_case);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.group_medical_record));
        Intent intent = getIntent();
        mGroupId = intent.getLongExtra("groupId", -1);
        mUserCharacter = intent.getIntExtra("userCharacter", 0);
        //检查参数
        if (mGroupId == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        // The error view's retry requests the current page again. It also re-enables load-more,
        // because an empty or failed response may have switched it off.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // The presenter is created further down in this method, which works because this
                // callback only runs later, when the user taps retry.
                mTeamGroupDetailsPersenter.getPatientCaseList(mPageNum, mPageSize, mGroupId);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        });

        // mPageNum has already moved past the last page loaded, so this fetches the next one. For
        // example, after page 1 arrives it asks for page 2.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mTeamGroupDetailsPersenter.getPatientCaseList(mPageNum, mPageSize, mGroupId);
            }
        });

        // The activity serves as both the context and the View4 callback target for the
        // presenter's results.
        mTeamGroupDetailsPersenter = new TeamGroupDetailsPersenter(this, null, null, null, this);
        mTeamGroupOperationPersenter = new TeamGroupOperationPersenter(this, null, null, null, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindEvent() {
        // Pull-to-refresh is off, so only the initial load, load-more and the error retry fetch
        // data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mBarIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // First request, which always asks for page 1 because mPageNum starts at 1.
        mTeamGroupDetailsPersenter.getPatientCaseList(mPageNum, mPageSize, mGroupId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void psPatientCaseList(TeamGroupPatientCaseBean teamGroupPatientCaseBean) {
        // A null, record-less or empty response shows the no-data view only on the first page. On
        // every page it turns load-more off, so after three full pages an empty fourth page stops
        // further loading without incrementing mPageNum.
        if (teamGroupPatientCaseBean == null || teamGroupPatientCaseBean.getRecords() == null || teamGroupPatientCaseBean.getRecords().size() <= 0) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_medical_record));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }

        // In the shown code mPageNum is never reset, so this branch runs only for the first
        // successful page and replaces any previous adapter outright.
        if(mPageNum==1){
            if(mRvAdapterTeamGroupMedicalRecord!=null){
                mRvAdapterTeamGroupMedicalRecord.clearAll();
                mRvAdapterTeamGroupMedicalRecord=null;
            }
            mRvAdapterTeamGroupMedicalRecord=new RvAdapterTeamGroupMedicalRecord(this, 1, mGroupId, teamGroupPatientCaseBean.getRecords(), mUserCharacter, this );
            mRecyclerview.setAdapter(mRvAdapterTeamGroupMedicalRecord);
        }else {
            // The adapter exists here because mPageNum only passes 1 after the page-1 branch has
            // built it.
            mRvAdapterTeamGroupMedicalRecord.addData(teamGroupPatientCaseBean.getRecords());
        }
        // After page 1 with 15 records, mPageNum becomes 2 and the next load-more requests page 2.
        mPageNum++;
    }

    @Override
    public void onItemClick(long id) {
        // Asks the operation presenter to clear unread messages for the tapped record id within
        // this group. The result callback, psClearUnReadMessage, does nothing.
        mTeamGroupOperationPersenter.clearUnReadMessage(mGroupId,id, 1);
    }

    @Override
    public void psClearUnReadMessage() {

    }

    @Override
    public void psShowLoading(int types, boolean show) {
        // The blocking dialog is shown only while the first page loads. Later pages show only the
        // load-more state.
        if(mPageNum==1){
            showLoadingDialog(show);
        }
        // On hide, this always ends the load-more animation and dismisses the dialog, whatever the
        // page number, so a dialog opened for page 1 is closed too.
        if(!show){
            mSmartRefreshLayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int types, String errorMsg) {
        // The error appears both as a toast and in the error view, whose retry refetches the
        // current page.
        showToast(errorMsg);
        mLoadingframelayout.showError(errorMsg);
    }
}
