/*
 * Lists, page by page, the patients a doctor can share into a team group, and shares the tapped
 * one along with a typed reason. The doctor and group IDs arrive as Intent extras. The presenter
 * fetches pages through selectPatientList and answers through psSelectPatientList, which creates
 * or extends the adapter and advances mPageNum. Tapping a row opens an input dialog whose
 * confirmation calls sharedCases; on success psSharedCases posts the patient and reason over
 * EventBus and closes the screen. mPageNum is the one cursor shared by the first load, load-more
 * and error retry.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.SearchActivity;
import com.drasavia.doctor.adapter.team.RvAdapterTeamPatientSelecter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamSelectPatientBean;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.mvp.team.TeamChatContract;
import com.drasavia.doctor.mvp.team.TeamChatPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class TeamPatientListSelectActivity extends BaseActivity implements View.OnClickListener
        , TeamChatContract.View, TeamChatContract.View3, RvAdapterTeamPatientSelecter.OnItemClickListenter {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    //presenter
    private TeamChatPersenter mTeamChatPersenter;
    //当前页码与每页条数
    private int mPageNum = 1;
    private int mPageSize = 15;
    //跳转讯息
    private long mDoctorPid, mGroupPid;
    //adapter
    private RvAdapterTeamPatientSelecter mRvAdapterTeamPatientSelecter;

    //跳转, doctorPid , groupPid
    public static void goIntent(Context context, long doctorPid, long groupPid) {
        // Both IDs travel as long extras under the keys read back in initialization, where -1
        // marks a missing one.
        Intent intent = new Intent(context, TeamPatientListSelectActivity.class);
        intent.putExtra("doctorPid", doctorPid);
        intent.putExtra("groupPid", groupPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_patient_select);
    }

    @Override
    protected void initialization() {
        //设置标题
        mBarTvTitle.setText(getString(R.string.select_patient));
        //Intent
        Intent intent = getIntent();
        // -1 is the default for an absent extra, so if either ID is missing the screen shows a
        // toast and finishes before the presenter is created.
        mDoctorPid = intent.getLongExtra("doctorPid", -1L);
        mGroupPid = intent.getLongExtra("groupPid", -1L);
        if (mDoctorPid == -1 || mGroupPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        //search图标
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        //presenter
        mTeamChatPersenter = new TeamChatPersenter(this, this, null, this);

    }

    @Override
    protected void bindEvent() {
        //bar
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        //下拉刷新
        mSmartrefreshlayout.setEnableRefresh(false);
        //RecyclerView
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        //上拉加载
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This requests mPageNum, which already points at the next unloaded page, because
                // psSelectPatientList increments it only after a non-empty result.
                mTeamChatPersenter.selectPatientList(mPageNum, mPageSize, mDoctorPid, mGroupPid);
            }
        });
        //loading
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // A retry after an error asks for the same page again, since a failed load leaves
                // mPageNum unchanged.
                mTeamChatPersenter.selectPatientList(mPageNum, mPageSize, mDoctorPid, mGroupPid);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        //加载第一页
        mTeamChatPersenter.selectPatientList(mPageNum, mPageSize, mDoctorPid, mGroupPid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回
                finish();
                break;
            case R.id.bar_iv_menu1://搜索
                SearchActivity.goIntent(this, 1, mDoctorPid, mGroupPid);
                break;
        }

    }

    @Override
    public void psSelectPatientList(TeamSelectPatientBean teamSelectPatientBean) {
        // A null bean, null records or an empty list ends paging. Trace with a page size of 15: a
        // first call with 15 rows builds the adapter and moves to page 2. A load-more returning 7
        // rows appends them and moves to page 3. The next empty result disables load-more. The
        // no-data layout appears only when page 1 itself comes back empty.
        if (teamSelectPatientBean != null && teamSelectPatientBean.getRecords() != null && teamSelectPatientBean.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                // On page 1 any earlier adapter is emptied and replaced rather than appended to,
                // so the list starts fresh.
                if (mRvAdapterTeamPatientSelecter != null) {
                    mRvAdapterTeamPatientSelecter.clearAll();
                    mRvAdapterTeamPatientSelecter = null;
                }
                mRvAdapterTeamPatientSelecter = new RvAdapterTeamPatientSelecter(this, teamSelectPatientBean.getRecords(), this);
                mRecyclerview.setAdapter(mRvAdapterTeamPatientSelecter);
            } else {
                mRvAdapterTeamPatientSelecter.addData(teamSelectPatientBean.getRecords());
            }
            mPageNum++;
        } else {
            if (mPageNum == 1) {
                //add nodata layout
                mLoadingframelayout.showNoData(getString(R.string.existing_patients_are_in_the_group));
            }//else 上拉加载 没有更多
            // This stops further onLoadMore callbacks; nothing in this class turns load-more back
            // on.
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void itemClick(EmPatientInfoBean emPatientInfoBean) {
        //弹窗输入原因
        showEtDialog(true, getString(R.string.tips), null, getString(R.string.determine), getString(R.string.cancel), null, getString(R.string.please_explain_why_you_are_sharing_to_the_group), new OnEtDialogDimissListener() {
            @Override
            public void sure(String inputText) {
                // The presenter receives the typed reason, the patient's pid and the whole bean;
                // psSharedCases later receives a reason and a bean to announce.
                mTeamChatPersenter.sharedCases(mDoctorPid, mGroupPid, emPatientInfoBean.getPatientPid(), inputText, emPatientInfoBean);
            }

            @Override
            public void neutral(String inputText) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void psSharedCases(String inputText, EmPatientInfoBean emPatientInfoBean) {
        showToast(getString(R.string.share_successful));

        // The event carries the reason behind a fixed label, plus the patient bean, under the
        // EM_SEND_PATIENT_TOPIC tag for any EventBus subscriber.
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_TOPIC, "话题：" + inputText, emPatientInfoBean));

        //finish
        new Handler().postDelayed(TeamPatientListSelectActivity.this::finish, 300L);

    }

    @Override
    public void psShowLoading(int mode, boolean show) {
        // Mode 53 is handled specially. On page 1 the dialog follows show. On later pages
        // show=true adds no dialog, while show=false hides the dialog and ends the refresh
        // layout's load-more animation. Example: a load-more on page 3 starts with only the footer
        // spinner and ends with finishLoadMore.
        if (mode == 53) {
            //上拉加载需顯示有加載結束，沒有則繼續顯示
            if (mPageNum == 1) {
                showLoadingDialog(show);
            }
            if (!show) {
                showLoadingDialog(false);
                mSmartrefreshlayout.finishLoadMore();
            }
        } else {
            // Any other mode just shows or hides the loading dialog.
            showLoadingDialog(show);
        }

    }

    @Override
    public void psShowErrorMsg(int errorCode, String errorMsg) {
        // Only errorMsg appears, in a one-button alert, and paging state is left as it is, so the
        // next load or retry asks for the same page.
        showAlertDialog(getString(R.string.tips), errorMsg, getString(R.string.determine), null, null, null, true);
    }
}
