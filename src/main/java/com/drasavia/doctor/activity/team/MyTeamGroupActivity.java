/*
 * Lists the doctor's team groups page by page and, when opened in share mode, shares a patient's
 * case into the tapped group. goIntent puts the patient pid, share flag and patient bean into
 * extras, which initialization reads back before building the two presenters; doMoreInOnCreate
 * then loads page 1. Each load-more or error retry requests mPageNum, and psSelectMyGroupPage
 * moves it forward after every non-empty page. In share mode, tapping a group opens a reason
 * dialog whose confirm calls sharedCases, and psSharedCases then posts a topic event and closes
 * the screen. The activity is registered on EventBus from initialization until onDestroy, and
 * group leave or rename events restart paging from page 1.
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
import com.drasavia.doctor.adapter.team.RvAdapterTeamMyGroup;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.TeamMyGroupBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.mvp.team.MyTeamGroupContract;
import com.drasavia.doctor.mvp.team.MyTeamGroupPersenter;
import com.drasavia.doctor.mvp.team.TeamChatContract;
import com.drasavia.doctor.mvp.team.TeamChatPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队群组
 *
 */
public class MyTeamGroupActivity extends BaseActivity implements MyTeamGroupContract.View, RvAdapterTeamMyGroup.OnItemClickListenter, TeamChatContract.View, View.OnClickListener {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingFrameLayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;


    /**
     * Runs the group page queries; results come back in psSelectMyGroupPage, and loading or error
     * state comes back in psShowLoading and psShowErrorMsg.
     */
    private MyTeamGroupPersenter mMyTeamGroupPersenter;

    /**
     * Sends the case-share request, whose success arrives in psSharedCases; it reports through the
     * same psShowLoading and psShowErrorMsg as the group presenter, where code 50 takes its own
     * branch.
     */
    private TeamChatPersenter mTeamChatPersenter;

    /**
     * mPageNum is the next page to request: it starts at 1 and rises by one after each non-empty
     * page, and while it is 1 the adapter is rebuilt and the loading dialog shows; every request
     * asks for 15 rows.
     */
    private int mPageNum = 1, mPageSize = 15;
    private RvAdapterTeamMyGroup mRvAdapterTeamMyGroup;

    //是否是分享过来的
    private boolean mIsTeamShare;
    /**
     * Patient pid from the launch extras, -1 when the extra is absent; it is sent as the patient
     * in sharedCases.
     */
    private long mPatientPid;
    private UserLoginBean mDocInfo;
    /**
     * groupId and mafaGroupInfo hold the chosen group from the dialog confirm until psSharedCases
     * clears them.
     */
    private String groupId;
    private TeamMafaGroupInfoBean mafaGroupInfo;
    private EmPatientInfoBean mEmPatientInfoBean;


    /**
     * Each extra written here is read back under the same key in initialization, and the patient
     * bean is read with getParcelableExtra.
     */
    public static void goIntent(Context context, long patientPid, boolean isTeamShare, EmPatientInfoBean emPatientInfoBean) {
        Intent intent = new Intent(context, MyTeamGroupActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("isTeamShare", isTeamShare);
        intent.putExtra("emPatientInfoBean", emPatientInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_team_group);
    }

    @Override
    protected void initialization() {
        // Pairs with unregister in onDestroy, so refreshThis2 gets events only while the screen
        // exists.
        EventBus.getDefault().register(this);

        mBarTvTitle.setText(getString(R.string.mine_team));

        Intent intent = getIntent();
        // isTeamShare defaults to false, and in that case itemClick ignores every tap.
        mPatientPid = intent.getLongExtra("patientPid", -1);
        mIsTeamShare = intent.getBooleanExtra("isTeamShare", false);
        mEmPatientInfoBean = intent.getParcelableExtra("emPatientInfoBean");

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mMyTeamGroupPersenter = new MyTeamGroupPersenter(this, this);
        mTeamChatPersenter = new TeamChatPersenter(this, this,null,null);


    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh is off, so the list reloads only through load-more, the error retry and
        // the EventBus refresh.
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNum was already moved forward after the last page, so this asks for the
                // page that follows it.
                mMyTeamGroupPersenter.selectMyGroupPage(mPageNum, mPageSize);
            }
        });

        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retries the same mPageNum that failed, because the page number advances only on
                // a successful, non-empty result.
                mMyTeamGroupPersenter.selectMyGroupPage(mPageNum, mPageSize);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {

        mMyTeamGroupPersenter.selectMyGroupPage(mPageNum, mPageSize);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_iv_back) {
            finish();
        }
    }





    @Override
    public void psSelectMyGroupPage(TeamMyGroupBean recorderBeans) {
        // An empty or null page ends paging: on page 1 the no-data view appears, and load-more is
        // turned off until a refresh event turns it back on.
        if (recorderBeans == null || recorderBeans.getRecords() == null || recorderBeans.getRecords().size() < 1) {
            if (mPageNum == 1) {
                mLoadingFrameLayout.showNoData(getString(R.string.no_team_group));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }

        // On page 1 the whole list is replaced by a new adapter, for example after a refresh
        // event; later pages are appended to the adapter already there.
        if (mPageNum == 1) {
            if (mRvAdapterTeamMyGroup != null) {
                mRvAdapterTeamMyGroup.clearAll();
                mRvAdapterTeamMyGroup = null;
            }
            mRvAdapterTeamMyGroup = new RvAdapterTeamMyGroup(this, recorderBeans.getRecords(), this);
            mRecyclerview.setAdapter(mRvAdapterTeamMyGroup);
        } else {
            mRvAdapterTeamMyGroup.addData(recorderBeans.getRecords());
        }


        // For example, after pages 1 and 2 arrive mPageNum is 3, so the next load-more asks for
        // page 3.
        mPageNum++;
    }


    @Override
    public void itemClick(long sharePid,String emGroupId, TeamMafaGroupInfoBean byEmIdBean) {
        // Outside share mode a tap on a group does nothing.
        if(!mIsTeamShare){
            return;
        }
        showEtDialog(true, getString(R.string.tips),
                null, getString(R.string.determine),
                getString(R.string.cancel),
                null,
                getString(R.string.please_explain_why_you_are_sharing_to_the_group),
                new OnEtDialogDimissListener() {
                    @Override
                    public void sure(String otherMsg) {
                        // The group is stored only on confirm; the request sends the logged-in
                        // doctor's pid, the tapped group's share pid, the patient pid and the
                        // reason typed in the dialog.
                        groupId = emGroupId;
                        mafaGroupInfo = byEmIdBean;
                        mTeamChatPersenter.sharedCases(mDocInfo.getPid(), sharePid, mPatientPid, otherMsg,null);
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void neutral(String otherMsg) {
                    }
                });

    }






    @Override
    public void psSharedCases(String topic, EmPatientInfoBean emPatientInfoBean) {
        groupId = "";
        mafaGroupInfo = null;
        showToast(getString(R.string.join_the_group_discussion_successfully));

        // Waits 500 ms, then posts the topic event with the patient bean from the launch extras
        // and closes the screen.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_TOPIC, "话题：" + topic, mEmPatientInfoBean));
            finish();
        },500);
    }


    @Override
    public void psShowLoading(int code, boolean isLoading) {

        // Whatever the code, the end of a request hides the dialog and stops the load-more footer.
        if (!isLoading) {
            showLoadingDialog(false);
            mSmartrefreshlayout.finishLoadMore();
        }

        // With code 50 the dialog follows isLoading at every page; with other codes it shows only
        // while page 1 loads, so later pages rely on the footer spinner.
        if (code == 50) {
            showLoadingDialog(isLoading);
            return;
        }
        if (mPageNum == 1) {
            showLoadingDialog(isLoading);
        }


    }

    @Override
    public void psShowErrorMsg(int code, String msg) {

        // Code 50 errors get an alert dialog; other errors show a toast and swap the list for the
        // error view, whose retry reloads mPageNum.
        if (code == 50) {
            showAlertDialog(getString(R.string.tips), msg, getString(R.string.determine), null, null, null, true);
            return;
        }
        showToast(msg);
        mLoadingFrameLayout.showError(msg);
    }

    /**
     * Runs on the main thread, since the handler touches views and starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam eventBusTagTeam2) {
        if(eventBusTagTeam2 == null){
            return;
        }
        // Leaving a group or changing its name or icon reloads from page 1 and turns load-more
        // back on after an empty page turned it off; other tags are ignored.
        switch (eventBusTagTeam2.tag1){
            case EventBusTagTeam.RF_TEAM_GROUP_LEAVE:
            case EventBusTagTeam.RF_TEAM_GROUP_NAME_ICON:

                mPageNum = 1;
                mSmartrefreshlayout.setEnableLoadMore(true);
                mMyTeamGroupPersenter.selectMyGroupPage(mPageNum, mPageSize);

                break;

        }
    }


}
