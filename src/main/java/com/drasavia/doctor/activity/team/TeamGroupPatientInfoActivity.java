/*
 * Shows one patient shared into a team group: a header with the patient's photo and details, the
 * share's topic and conclusion, and a paged list of case-process records. Those with the right
 * role can also end the share here. goIntent passes the group id, patient id and the caller's role
 * as extras, and initialization reads them into fields and creates two presenters. The requests in
 * doMoreInOnCreate come back through psPatientInfo and psPatientCaseProcess. mPageNum is the
 * paging state shared by the first load, load-more and the reload after ending a share. Ending a
 * share goes through the dialog in onClick, then psEndShare, which posts an EventBus summary event
 * and reloads from page 1.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.adapter.team.RvAdapterPatientInfoCaseProcess;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamPatientCaseProcessBean;
import com.drasavia.doctor.bean.TeamPatientInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.mvp.team.TeamGroupOperationContract;
import com.drasavia.doctor.mvp.team.TeamGroupOperationPersenter;
import com.drasavia.doctor.mvp.team.TeamGroupPatientInfoContract;
import com.drasavia.doctor.mvp.team.TeamGroupPatientInfoPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 团队 - 患者详情
 */
public class TeamGroupPatientInfoActivity extends BaseActivity implements View.OnClickListener,
        TeamGroupPatientInfoContract.View, TeamGroupOperationContract.View3 {

    /**
     * View fields are filled by TeamGroupPatientInfoActivity_ViewBinding from these ids and set
     * back to null on unbind.
     */
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    /**
     * 患者信息
     */
    @BindView(R.id.ll_patient_details)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_patient_details)
    ImageView mIvPatientDetails;

    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loadingframelayout_process)
    LoadingFrameLayout mLoadingFrameLayoutPrecess;
    @BindView(R.id.tv_end_share)
    TextView mTvEndShare;

    private TeamGroupPatientInfoPersenter mTeamGroupPatientInfoPersenter;
    private RvAdapterPatientInfoCaseProcess mRvAdapterPatientInfoCaseProcess;

    /**
     * 分页
     */
    private int mPageNum = 1;
    /**
     * mPageNum is the next page to request. It starts at 1, advances only after a non-empty page
     * arrives, and goes back to 1 after a share ends. Every request asks for 15 records.
     */
    private int mPageSize = 15;

    /**
     * A missing extra reads as -1, but only the patient id is checked against it.
     */
    private long mGroupPid;
    private long mPatientPid;
    /**
     * Role code taken from the extras (0 if absent). psPatientInfo overwrites it with 4 when the
     * logged-in doctor is the one who shared the patient.
     */
    private int mUserCharacter;
    private UserLoginBean mDocInfo;
    private TeamGroupOperationPersenter mTeamGroupOperationPersenter;

    /**
     * Stays null until the first psPatientInfo, so header taps are ignored before then; psEndShare
     * reads patient fields from it.
     */
    private TeamPatientInfoBean mTeamPatientInfoBean;

    /**
     * Starts this screen with the three extras that initialization reads back under the same keys.
     */
    public static void goIntent(Context context, long groupPid, long patientPid, int userCharacter) {
        Intent intent = new Intent(context, TeamGroupPatientInfoActivity.class);
        intent.putExtra("groupPid", groupPid);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("userCharacter", userCharacter);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_patient_details);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.patient_info));
        Intent intent = getIntent();
        mGroupPid = intent.getLongExtra("groupPid", -1);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        mUserCharacter = intent.getIntExtra("userCharacter", 0);
        // finish() does not return from this method, so the lines below still run even when the
        // patient id is missing.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        // The stored doctor record supplies the pid used both to spot the doctor's own share and
        // to call endShare.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mTeamGroupPatientInfoPersenter = new TeamGroupPatientInfoPersenter(this, this , null);
        mTeamGroupOperationPersenter = new TeamGroupOperationPersenter(this , null , null , this , null);
    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);
        mLinearLayout.setOnClickListener(this);
        mIvPatientDetails.setOnClickListener(this);
        mTvEndShare.setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
        mTvSummary.setOnClickListener(this);

        // Pull-to-refresh is off; only load-more fetches further pages.
        mSmartRefreshLayout.setEnableRefresh(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Kept hidden until psPatientInfo checks the share status and the role.
        mTvEndShare.setVisibility(View.GONE);


        // Load-more requests page mPageNum. psPatientCaseProcess then either advances it or turns
        // load-more off once a page comes back empty.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 获取分享进程
                mTeamGroupPatientInfoPersenter.getPatientCaseProcess(mPageNum, mPageSize , mGroupPid , mPatientPid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // 获取患者信息
        mTeamGroupPatientInfoPersenter.getPatientInfo(mGroupPid, mPatientPid);
        // 获取分享进程
        mTeamGroupPatientInfoPersenter.getPatientCaseProcess(mPageNum, mPageSize, mGroupPid, mPatientPid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.ll_patient_details:
            case R.id.iv_patient_details:
                // Header taps do nothing until the patient info has loaded.
                if (null == mTeamPatientInfoBean) {
                    break;
                }
                // 按用户角色决定患者详情页的查看权限
                int characters;
                // Maps the group role to the access level passed to the details screen: 2 or 3
                // gives 1, 4 gives 0, any other value gives 2. For example, after psPatientInfo
                // marks the doctor's own share as 4, the doctor opens details with level 0.
                switch (mUserCharacter) {
                    case 2:
                    case 3:
                        characters = 1;
                        break;
                    case 4:
                        characters = 0;
                        break;
                    default:
                        characters = 2;
                        break;
                }
                TeamPatientInfoBean.PatientInfoBean patientInfo = mTeamPatientInfoBean.getPatientInfo();

                // Age is turned into a string by concatenation, and the same patient fields are
                // reused later in psEndShare.
                PatientDetailsActivity.goIntent(this,
                        patientInfo.getPhotoUrl(),
                        patientInfo.getPatientName(),
                        patientInfo.getSex(),
                        patientInfo.getAge() + "",
                        patientInfo.getAtrialFibrillation(),
                        patientInfo.getPatientPid(),
                        characters,
                        true);
                break;
            case R.id.tv_end_share:

                // Confirm ends the share with the text the user typed; the neutral button ends it
                // with the fixed no-conclusion string; cancel leaves the share open. A successful
                // end arrives in psEndShare.
                showEtDialog(false, getString(R.string.tips), null, getString(R.string.determine), getString(R.string.cancel), getString(R.string.end_directly), getString(R.string.please_fillin_the_patient_discussion_results), new OnEtDialogDimissListener() {
                    @Override
                    public void sure(String msg) {
                        mTeamGroupOperationPersenter.endShare(mDocInfo.getPid(), mGroupPid, mPatientPid, msg);
                    }

                    @Override
                    public void neutral(String msg) {
                        mTeamGroupOperationPersenter.endShare(mDocInfo.getPid(), mGroupPid, mPatientPid, getString(R.string.no_conclusion));
                    }

                    @Override
                    public void cancel() {

                    }
                });


                break;
            case R.id.tv_topic:
                // 本次话题分享
                TeamGroupPatientTopicSummaryActivity.goIntent(this , mGroupPid , mPatientPid , 1);
                break;
            case R.id.tv_summary:
                // 本次总结
                TeamGroupPatientTopicSummaryActivity.goIntent(this , mGroupPid , mPatientPid , 2);
                break;
        }
    }

    @Override
    public void psPatientInfo(TeamPatientInfoBean bean) {
        mTeamPatientInfoBean = bean;
        // 是否是自己的分享
        if (mDocInfo.getPid() == bean.getDoctorPid()) {
            mUserCharacter = 4;
        }
        // The end button shows only when the shared status is 0 and the role is 4 or 2. For
        // example, role 3 with status 0 keeps it hidden, as does any nonzero status.
        if (bean.getSharedStatus() == 0) {
            if (mUserCharacter == 4 || mUserCharacter == 2) {
                // 有权限结束分享
                mTvEndShare.setVisibility(View.VISIBLE);
            } else {
                // 没权限操作
                mTvEndShare.setVisibility(View.GONE);
            }
        } else {
            mTvEndShare.setVisibility(View.GONE);
        }
        TeamPatientInfoBean.PatientInfoBean patientInfo = bean.getPatientInfo();
        StringBuilder builder = new StringBuilder();
        // Only "女" picks the female text and avatar; any other sex value falls through to the male
        // branch.
        if (patientInfo.getSex().equals("女")) {
            builder.append("女 ");
            // The photo is circle-cropped to 200x200, and the gender avatar is shown both while
            // loading and on error.
            GlideApp.with(this)
                    .load(patientInfo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(mIvImg);
        } else {
            builder.append("男 ");
            GlideApp.with(this)
                    .load(patientInfo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(mIvImg);
        }
        // Adds a second space after the sex label, so sex 女, age 45 and atrial fibrillation text
        // "AF" give "女  45岁 AF". The AF part is left off when empty.
        builder.append(" ");
        builder.append(patientInfo.getAge());
        builder.append("岁 ");
        if (!TextUtils.isEmpty(patientInfo.getAtrialFibrillation())) {
            builder.append(patientInfo.getAtrialFibrillation());
        }

        mTvInfo.setText(builder);
        mTvName.setText(patientInfo.getPatientName());

        // An empty topic or conclusion shows the matching "none" string; otherwise the text is
        // shown after its prefix string.
        if (TextUtils.isEmpty(bean.getTopic())) {
            mTvTopic.setText(getString(R.string.topic_no));
        } else {
            StringBuilder builder1 = new StringBuilder();
            builder1.append(getString(R.string.topic_)).append(bean.getTopic());
            mTvTopic.setText(builder1);
        }
        if (TextUtils.isEmpty(bean.getConclusion())) {
            mTvSummary.setText(getString(R.string.summarize_no));
        } else {
            StringBuilder builder1 = new StringBuilder();
            builder1.append(getString(R.string.summarize_)).append(bean.getConclusion());
            mTvSummary.setText(builder1);
        }

    }

    @Override
    public void psPatientCaseProcess(TeamPatientCaseProcessBean bean) {
        if (null == bean || null == bean.getRecords() || bean.getRecords().size() < 1) {
            if (mPageNum == 1) {
                mLoadingFrameLayoutPrecess.showNoData(getString(R.string.no_records));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // 符合条件的时候
        if (mPageNum == 1) {
            // Page 1 replaces the adapter, clearing the old one first. This lets a reload after
            // psEndShare start the list over.
            if (null != mRvAdapterPatientInfoCaseProcess) {
                mRvAdapterPatientInfoCaseProcess.clearAll();
                mRvAdapterPatientInfoCaseProcess = null;
            }
            mRvAdapterPatientInfoCaseProcess = new RvAdapterPatientInfoCaseProcess(this, bean.getRecords());
            // Tapping a record clicks the header, so it reuses the null guard and role mapping in
            // onClick.
            mRvAdapterPatientInfoCaseProcess.setOnRvItemClickListener(() -> {
                    mLinearLayout.performClick();
            });

            mRv.setAdapter(mRvAdapterPatientInfoCaseProcess);
        } else {
            // Later pages are appended to the adapter made for page 1.
            mRvAdapterPatientInfoCaseProcess.addData(bean.getRecords());
        }
        // Advances only after data is shown, so a failed or empty request retries the same page
        // next time.
        mPageNum++;
    }

    @Override
    public void psEndShare(String msg) {
        showToast(getString(R.string.ended_sharing));
        // 刷新列表
        TeamPatientInfoBean.PatientInfoBean patientInfo = mTeamPatientInfoBean.getPatientInfo();
        EmPatientInfoBean emPatientInfoBean = new EmPatientInfoBean(patientInfo.getPatientPid(),
                patientInfo.getPhotoUrl(), patientInfo.getPatientName(), patientInfo.getSex(),
                patientInfo.getAge() + "", patientInfo.getAtrialFibrillation());
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_SUMMARY, "总结：" + msg, emPatientInfoBean));
        // 刷新界面
        mPageNum = 1;
        // Load-more is turned back on because an earlier empty page may have turned it off.
        // mPageNum is reset first so the reloaded list rebuilds its adapter.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mTeamGroupPatientInfoPersenter.getPatientInfo(mGroupPid, mPatientPid);
        mTeamGroupPatientInfoPersenter.getPatientCaseProcess(mPageNum, mPageSize, mGroupPid, mPatientPid);
        // Hides the button at once; the reloaded psPatientInfo sets it again from the new share
        // status.
        mTvEndShare.setVisibility(View.GONE);
    }

    @Override
    public void psShowLoading(int loadType, boolean isShow) {
        if (loadType == 1) {
            // 底部加载更多
            if (!isShow) {
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int requsetCode, String msg) {
        showToast(msg);
    }
}
