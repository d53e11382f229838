/*
 * Shows one patient's details screen to a doctor. The header comes from Intent extras, while the
 * risk-score rows, latest-emergency list, risk-factor grade strip, CVD result row and stored
 * patient record are filled as four presenters report back through the ps* methods. Requests start
 * in doMoreInOnCreate; pull-to-refresh reloads only the detection list, onResume reloads the
 * rehabilitation badge, and EventBus messages trigger targeted reloads or close the screen. Score
 * rows, the function grid, the top menu and two pop-ups open other screens, passing the patient
 * pid, the caller's character value and, for team views, a shared EmPatientInfoBean.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.HealthDiaryActivity;
import com.drasavia.doctor.activity.follow.patient.PatientFollowActivity;
import com.drasavia.doctor.activity.follow.patient.PatientTimingPushActivity;
import com.drasavia.doctor.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.doctor.activity.medication.MedicationPlanActivity;
import com.drasavia.doctor.activity.message.ChatMsgActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity;
import com.drasavia.doctor.activity.quick.QuickEventActivity;
import com.drasavia.doctor.activity.team.MyTeamGroupActivity;
import com.drasavia.doctor.adapter.RvAdapterPatientDetails1;
import com.drasavia.doctor.adapter.patient.GradeStatusRvAdapter;
import com.drasavia.doctor.adapter.patient.PatientCvdResultRvAdapter;
import com.drasavia.doctor.adapter.patient.PatientFunctionRvAdapter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.GetLatestCvdCalDataBean;
import com.drasavia.doctor.bean.HealthDetectionBean;
import com.drasavia.doctor.bean.HealthTreeBean;
import com.drasavia.doctor.bean.LatestEmergencyBean;
import com.drasavia.doctor.bean.PatientBean;
import com.drasavia.doctor.bean.PatientFunBean;
import com.drasavia.doctor.bean.RiskFactorBean2;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.patient.GetLatestCvdCalDataContract;
import com.drasavia.doctor.mvp.patient.GetLatestCvdCalDataPersenter;
import com.drasavia.doctor.mvp.patient.PatientDetailsContract;
import com.drasavia.doctor.mvp.patient.PatientDetailsPersenter;
import com.drasavia.doctor.mvp.patient.PatientInfoContract;
import com.drasavia.doctor.mvp.patient.PatientInfoPersenter;
import com.drasavia.doctor.mvp.patient.RiskFactorContract;
import com.drasavia.doctor.mvp.patient.RiskFactorPersenter;
import com.drasavia.doctor.utils.XTextUtil;
import com.drasavia.doctor.utils.eventbus.ETagMeasure;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.popchoose.MainEventPop;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.drasavia.doctor.utils.view.popwindow.PatientMenuPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the View interface of each presenter plus the click, pop-choice and event-pop
 * callbacks, so every network result and user action lands in this one class. The psShowLoading
 * and psShowErrorMsg overloads with int and String first arguments serve different View interfaces
 * among those listed.
 */
public class PatientDetailsActivity extends BaseActivity implements
        View.OnClickListener,
        PatientDetailsContract.View,
        PopChoose.onChooseListener,
        MainEventPop.OnEventClick,
        PatientInfoContract.View,
        RiskFactorContract.View,
        GetLatestCvdCalDataContract.View {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_msg_im)
    ImageView mIvMsgIm;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ifno)
    TextView mTvIfno;
    @BindView(R.id.rv_1)
    RecyclerView mRv1;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;


    @BindColor(R.color.c6)
    int c6;
    /**
     * Text color for every warning TextView that addLlDetection builds at runtime.
     */
    @BindColor(R.color.c7)
    int riskTextColor;


    /**
     * Built in bindEvent. Its callback number picks the team group screen or one of four entry
     * forms.
     */
    private PatientMenuPop mPatientMenuPop;

    /**
     * The four score rows start hidden and are shown only by addLlDetection when a matching
     * assessment type arrives. Clicking one opens AssessmentOfScoresActivity with codes 400 to
     * 403.
     */
    @BindView(R.id.rl_score1)
    RelativeLayout mRlScore1;
    @BindView(R.id.rl_score2_1)
    RelativeLayout mRlScore21;
    @BindView(R.id.rl_score2_2)
    RelativeLayout mRlScore22;
    @BindView(R.id.rl_score2_3)
    RelativeLayout mRlScore23;
    /**
     * Holds the generated warning texts. addLlDetection clears it before each rebuild, so
     * refreshes do not stack duplicates.
     */
    @BindView(R.id.ll_detection)
    LinearLayout mLlDetection;
    /**
     * The four score slots are not filled in list order: the second loop of addLlDetection decides
     * which assessment type writes into which slot.
     */
    @BindView(R.id.tv_score1)
    TextView mTvScore1;
    @BindView(R.id.tv_score2)
    TextView mTvScore2;
    @BindView(R.id.tv_score3)
    TextView mTvScore3;
    @BindView(R.id.tv_score4)
    TextView mTvScore4;


    /**
     * Hidden in bindEvent and shown only when psLatestEmergency receives a non-empty list.
     */
    @BindView(R.id.ll_latestemergency)
    LinearLayout mLl_latestemergency;

    /**
     * Used for pull-to-refresh only; load-more is turned off in bindEvent. The spinner is stopped
     * by psShowLoading(int, boolean) once loading ends.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_score_title)
    TextView mTvScoreTitle;

    @BindView(R.id.rv_grade)
    RecyclerView mRvGrade;
    /**
     * Seeded by initGrade with seven placeholder entries, one per disease type 1 to 7.
     * psGetRiskFactor replaces entries by type and re-sorts the list before handing it to the
     * adapter.
     */
    List<HealthTreeBean> mGradeDataList = new ArrayList<>();
    private GradeStatusRvAdapter mGradeStatusRvAdapter;
    @BindView(R.id.cl_patient_info)
    ConstraintLayout mClPatientInfo;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;

    /**
     * -1 marks a missing "patientPid" extra, and initialization then closes the screen.
     */
    private long mPatientPid;
    /**
     * Defaults to 0. Only 0 may edit patient info or get the owner menu variant. Values 0 and 1
     * send null as the sixth entry-form argument, and any other value sends "0".
     */
    private int mUserCharacter;
    // whether the patient was opened from a team
    private boolean mFromTeam;
    /**
     * mSex is never null after initialization. mImg and mName are replaced when an RF_PATIENT_INFO
     * event arrives.
     */
    private String mImg = "";
    private String mName = "";
    private String mSex = "";
    private String mAge = "";
    private String mPatientSymptom = "";
    /**
     * Built once in initialization from the launch extras. RF_PATIENT_INFO updates the header
     * fields but does not rebuild this bean, so it keeps the launch values.
     */
    private EmPatientInfoBean mEmPatientInfoBean;
    // the logged-in doctor
    private UserLoginBean mDocInfo;
    /**
     * Dismissed in onPause and on the back key so it does not stay over other screens.
     */
    private MainEventPop mMainEventPop;
    /**
     * Shows list type 2 (from the event pop) or type 7 (from the function grid). The chosen item
     * comes back through popchoose.
     */
    private PopChoose mPopChoose;
    /**
     * Null until psPatientInfo delivers it. popchoose reads its phone before opening the follow-up
     * screen.
     */
    private PatientBean mPatientBean;
    private PatientDetailsPersenter mPatientDetailsPersenter;
    private PatientInfoPersenter mPatientInfoPersenter;
    private RiskFactorPersenter mRiskFactorPersenter;
    private GetLatestCvdCalDataPersenter mGetLatestCvdCalDataPersenter;
    @BindView(R.id.rv_cvd)
    RecyclerView mRvCVD;
    @BindView(R.id.ll_cvd_risk)
    LinearLayout mllCvdRisk;

    /**
     * The extra keys written here must match those read in initialization. A pid of -1 makes the
     * screen close immediately with a toast.
     */
    public static void goIntent(Context mContext,
                                String img,
                                String name,
                                String sex,
                                String age,
                                String patientSymptom,
                                long patientPid,
                                int userCharacter,
                                boolean fromTeam) {
        Intent intent = new Intent(mContext, PatientDetailsActivity.class);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("age", age);
        intent.putExtra("patientSymptom", patientSymptom);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("userCharacter", userCharacter);
        intent.putExtra("fromTeam", fromTeam);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_details);
    }

    @Override
    protected void initialization() {
        // Paired with the unregister call in onDestroy. Events reach refreshThis and refreshThis2.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.patient_details));
        mBarIvMenu1.setImageResource(R.mipmap.ic_patient_menu);
        Intent intent = getIntent();
        mImg = intent.getStringExtra("img");
        mName = intent.getStringExtra("name");
        mSex = intent.getStringExtra("sex");
        // Replaced with an empty string because initUser and addLlDetection call mSex.equals,
        // which would throw on null.
        if (mSex == null) mSex = "";
        mAge = intent.getStringExtra("age");
        mPatientSymptom = intent.getStringExtra("patientSymptom");
        // -1 is the sentinel for a missing pid; the check below relies on it.
        mPatientPid = intent.getLongExtra("patientPid", -1L);
        mUserCharacter = intent.getIntExtra("userCharacter", 0);
        // A missing flag counts as a team view, which blocks character-0 editing and forwards the
        // info bean.
        mFromTeam = intent.getBooleanExtra("fromTeam", true);
        // finish() only asks the activity to close. This method keeps running, so the rest of the
        // setup below still executes.
        if (mPatientPid == -1L) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mEmPatientInfoBean = new EmPatientInfoBean(mPatientPid, mImg, mName, mSex, mAge, mPatientSymptom);
        // initUser needs mSex non-null. initFunRv and initGrade install the adapters that
        // psRehabilitationAlert and psGetRiskFactor later read.
        initUser();
        initFunRv();
        initGrade();
        // The doctor's pid from stored preferences is sent to the chat screen in onClick.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        // PopChoose is anchored on the back button and MainEventPop on the refresh layout. Both
        // use this activity as their listener.
        mPopChoose = new PopChoose(this, this, mBarIvBack, this);
        mMainEventPop = new MainEventPop(this, this, mSmartRefreshLayout, this);
        // Each presenter reports its results and loading or error state back through the matching
        // ps* methods of this activity.
        mPatientDetailsPersenter = new PatientDetailsPersenter(this, this);
        mPatientInfoPersenter = new PatientInfoPersenter(this, this);
        mRiskFactorPersenter = new RiskFactorPersenter(this, this);
        mGetLatestCvdCalDataPersenter = new GetLatestCvdCalDataPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mClPatientInfo.setOnClickListener(this);
        mRlScore1.setOnClickListener(this);
        mRlScore21.setOnClickListener(this);
        mRlScore22.setOnClickListener(this);
        mRlScore23.setOnClickListener(this);

        mIvMsgIm.setOnClickListener(this);
        // The score rows, score title, emergency section and detection container all start hidden.
        // Only addLlDetection and psLatestEmergency make them visible.
        mRlScore1.setVisibility(View.GONE);
        mRlScore21.setVisibility(View.GONE);
        mRlScore22.setVisibility(View.GONE);
        mRlScore23.setVisibility(View.GONE);
        mTvScoreTitle.setVisibility(View.GONE);
        mLl_latestemergency.setVisibility(View.GONE);
        mLlDetection.setVisibility(View.GONE);
        // The callback number selects the target: 1 opens the team group screen; 2, 3, 5 and 6
        // open entry forms that differ only in title and form code ("1", "2", "95", "3"). Any
        // other number does nothing.
        mPatientMenuPop = new PatientMenuPop(this, this, mBarIvBack, followNumber -> {
            switch (followNumber) {
                case 1:
                    MyTeamGroupActivity.goIntent(this, mPatientPid, true, mEmPatientInfoBean);
                    break;
                case 2:
                    String title1 = getString(R.string.merger_situation);
                    // The sixth argument is null for characters 0 and 1 and "0" otherwise; for
                    // example, character 2 sends "0". The info bean is forwarded only when
                    // mFromTeam is true.
                    EntryFormActivity.goIntent(
                            this,
                            title1,
                            "1",
                            "1",
                            String.valueOf(mPatientPid),
                            (mUserCharacter == 0 || mUserCharacter == 1) ? null : "0",
                            true,
                            true,
                            false,
                            true,
                            false,
                            mPatientPid,
                            mFromTeam ? mEmPatientInfoBean : null);
                    break;
                case 3:
                    String title2 = getString(R.string.atrial_fibrillation_type_and_treatment);
                    EntryFormActivity.goIntent(
                            this,
                            title2,
                            "1",
                            "2",
                            String.valueOf(mPatientPid),
                            (mUserCharacter == 0 || mUserCharacter == 1) ? null : "0",
                            true,
                            true,
                            false,
                            true,
                            false,
                            mPatientPid,
                            mFromTeam ? mEmPatientInfoBean : null);
                    break;
                case 5:
                    String title3 = getString(R.string.current_medication);
                    EntryFormActivity.goIntent(
                            this,
                            title3,
                            "1",
                            "95",
                            String.valueOf(mPatientPid),
                            (mUserCharacter == 0 || mUserCharacter == 1) ? null : "0",
                            true,
                            true,
                            false,
                            true,
                            false,
                            mPatientPid,
                            mFromTeam ? mEmPatientInfoBean : null);
                    break;
                case 6:
                    String title4 = getString(R.string.anticoagulant_medication);
                    EntryFormActivity.goIntent(
                            this,
                            title4,
                            "1",
                            "3",
                            String.valueOf(mPatientPid),
                            (mUserCharacter == 0 || mUserCharacter == 1) ? null : "0",
                            true,
                            true,
                            false,
                            true,
                            false,
                            mPatientPid,
                            mFromTeam ? mEmPatientInfoBean : null);
                    break;
            }
        });
        // Only pull-to-refresh is used, so load-more is disabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refreshes only the detection scores. Emergencies, risk factors and CVD
                // data are not reloaded here.
                mPatientDetailsPersenter.getDetectionList(mPatientPid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Five independent requests. Each result arrives in its own ps* callback below, which
        // fills its own part of the screen.
        mPatientDetailsPersenter.getDetectionList(mPatientPid);
        mPatientDetailsPersenter.getLatestEmergency(mPatientPid);
        mPatientInfoPersenter.getPatientInfo(mPatientPid);
        mGetLatestCvdCalDataPersenter.APIgetLatestCvdCalData(mPatientPid);
        mRiskFactorPersenter.getRiskFactorLatest(mPatientPid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the event pop when the screen leaves the foreground.
        mMainEventPop.dimmiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in initialization, so this activity stops
        // receiving events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // badge for the home rehabilitation entry
        mPatientDetailsPersenter.getHomeRehabilitationAlert(mPatientPid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Dismisses the pop first; the key event still goes to super, so normal back handling
            // continues.
            mMainEventPop.dimmiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // The flag passed to showPop is true only for character 0 when the screen was not
                // opened from a team.
                mPatientMenuPop.showPop(mUserCharacter == 0 && !mFromTeam);
                break;
            case R.id.cl_patient_info:
                // Character 0 from a team gets a toast, and character 0 otherwise opens the
                // editor. Any other character gets no response.
                if (mUserCharacter == 0 && mFromTeam) {
                    showToast(getString(R.string.in_team_can_not_change_patient));
                } else if (mUserCharacter == 0) {
                    PatientInfoActivity.goIntent(this, mPatientPid);
                }
                break;
            case R.id.iv_msg_im:
                // Needs mDocInfo, which initialization loads from preferences.
                ChatMsgActivity.goIntent(
                        this,
                        mPatientPid,
                        mDocInfo.getPid(),
                        mName);
                break;
            case R.id.rl_score1:
                // Rows map to assessment codes in order: rl_score1 to 400, rl_score2_1 to 401,
                // rl_score2_2 to 402, rl_score2_3 to 403. These calls pass mUserCharacter itself
                // instead of the null-or-"0" value the entry forms get.
                AssessmentOfScoresActivity.goIntent(
                        this,
                        getString(R.string.af_risk_assessment),
                        "4",
                        "400",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        true,
                        false,
                        mUserCharacter,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case R.id.rl_score2_1:
                AssessmentOfScoresActivity.goIntent(
                        this,
                        getString(R.string.assessment2),
                        "4",
                        "401",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        true,
                        false,
                        mUserCharacter,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case R.id.rl_score2_2:
                AssessmentOfScoresActivity.goIntent(
                        this,
                        getString(R.string.assessment3),
                        "4",
                        "402",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        true,
                        false,
                        mUserCharacter,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case R.id.rl_score2_3:
                AssessmentOfScoresActivity.goIntent(
                        this,
                        getString(R.string.assessment4),
                        "4",
                        "403",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        true,
                        false,
                        mUserCharacter,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
        }
    }

    @Override
    public void onEventClick(int type) {
        switch (type) {
            case 1:
                // These event forms use a different flag pattern from the menu forms: four false
                // flags, then true.
                EntryFormActivity.goIntent(
                        this,
                        getString(R.string.bleeding),
                        "1",
                        "17",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 2:
                EntryFormActivity.goIntent(
                        this,
                        getString(R.string.thrombus),
                        "1",
                        "18",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 3:
                EntryFormActivity.goIntent(
                        this,
                        getString(R.string.painful_heart),
                        "1",
                        "20",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 4:
                EntryFormActivity.goIntent(
                        this,
                        getString(R.string.heart_tired_and_short),
                        "1",
                        "19",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 5:
                EntryFormActivity.goIntent(
                        this,
                        getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain),
                        "1",
                        "21",
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 6:
                QuickEventActivity.goIntent(
                        this,
                        -1L,
                        mPatientPid);
                break;
            case 7:
                // The event pop is closed before PopChoose opens so only one pop-up is visible.
                // The choice comes back to popchoose as type 2.
                mMainEventPop.dimmiss();
                mPopChoose.showPop(2);
                break;

        }
    }

    @Override
    public void popchoose(int type, String title, String value) {
        switch (type) {
            case 2:
                EntryFormActivity.goIntent(
                        this,
                        title,
                        "1",
                        value,
                        String.valueOf(mPatientPid),
                        null,
                        title.equals("\u5408\u5e76\u60c5\u51b5"),
                        false,
                        false,
                        false,
                        true,
                        mPatientPid,
                        mFromTeam ? mEmPatientInfoBean : null);
                break;
            case 7:
                // Value "1" opens the follow-up screen; any other value opens the timed-push
                // screen.
                if (value.equals("1")) {
                    // mPatientBean is filled by getPatientInfo. If the choice is made before that
                    // result arrives, or the record has no phone, only a toast is shown.
                    if (mPatientBean == null || TextUtils.isEmpty(mPatientBean.getPhone())) {
                        showToast(getString(R.string.abnormal_parameter));
                        return;
                    }
                    PatientFollowActivity.goIntent(this, mPatientPid, mPatientBean.getPhone());
                } else {
                    PatientTimingPushActivity.goIntent(this, mPatientPid);
                }

                break;

        }
    }

    @Override
    public void psLatestEmergency(List<LatestEmergencyBean> items) {
        // A null or empty list leaves the section as it was, which is hidden unless an earlier
        // call showed it. Each call installs a new adapter in place of the old one.
        if (items != null && items.size() != 0) {
            mLl_latestemergency.setVisibility(View.VISIBLE);
            RvAdapterPatientDetails1 rvAdapterPatientDetails1 = new RvAdapterPatientDetails1(this, items, mPatientPid);
            mRv1.setLayoutManager(new LinearLayoutManager(this));
            mRv1.setAdapter(rvAdapterPatientDetails1);
        }
    }

    @Override
    public void psDetectionList(HealthDetectionBean healthDetectionBean) {
        addLlDetection(healthDetectionBean);
    }

    @Override
    public void psPatientInfo(PatientBean patientBean) {
        // Only stored here; popchoose reads it later for the phone number.
        mPatientBean = patientBean;
    }

    @Override
    public void psRehabilitationAlert(Boolean bl) {
        // Position 2 is the third function tile, which opens the rehabilitation page in initFunRv.
        // The instanceof check guards the cast.
        RecyclerView.Adapter adapter = mRvFunction.getAdapter();
        if (adapter instanceof PatientFunctionRvAdapter) {
            ((PatientFunctionRvAdapter)adapter).setBadgeNum(2, bl);
        }
    }

    /**
     * Builds eight tiles in a four-column grid, giving two rows. The click index equals the
     * position in this list, so changing the order of the adds also means changing the switch
     * below and the badge position used in psRehabilitationAlert.
     */
    private void initFunRv() {
        PatientFunctionRvAdapter patientFunctionRvAdapter;
        List<PatientFunBean> patientFunBeans = new ArrayList<>();
        patientFunBeans.add(new PatientFunBean(
                "\u667a\u80fd\u9884\u8b66",
                R.mipmap.ic_patient_details_aiaf));
        patientFunBeans.add(new PatientFunBean(
                "\u623f\u98a4\u6574\u5408\n\u7ba1\u7406",
                R.mipmap.ic_patient_details_fun3));
        patientFunBeans.add(new PatientFunBean(
                "\u5c45\u5bb6\u5eb7\u590d",
                R.mipmap.ic_patient_details_fun6));
        patientFunBeans.add(new PatientFunBean(
                getString(R.string.prescribing_drugs),
                R.mipmap.ic_patient_details_fun5));
        patientFunBeans.add(new PatientFunBean(
                "\u75c5\u5386\u5f55\u5165",
                R.mipmap.ic_patient_details_fun2));
        patientFunBeans.add(new PatientFunBean(
                "\u5065\u5eb7\u6708\u62a5",
                R.mipmap.ic_patient_details_fun1));
        patientFunBeans.add(new PatientFunBean(
                getString(R.string.file_record),
                R.mipmap.ic_patient_details_fun4));
        patientFunBeans.add(new PatientFunBean(
                "\u5b9a\u5236\u968f\u8bbf",
                R.mipmap.ic_patient_details_fun7));
        patientFunctionRvAdapter = new PatientFunctionRvAdapter(patientFunBeans, index -> {
            switch (index) {
                case 0:
                    // Tile 0.
                    AiAF3Activity.Companion.goIntent(this, mPatientPid);
                    break;
                case 2:
                    // debug builds open the beta page
                    String url11;
                    // The debug flag chooses between two base addresses for the same page.
                    boolean inDebugMode = BaseApplication.getInstance().isInDebugMode();
                    if (inDebugMode) {
                        url11 = "https://beta.rehab-portal.example/HomeRehabilitation/";
                    } else {
                        url11 = "https://www.rehab-portal.example/HomeRehabilitation/";
                    }
                    // Unlike the other targets, this page always gets the info bean, whether or
                    // not mFromTeam is set.
                    ShowRehabilitationH5Activity.Companion.goIntent(
                            this,
                            url11,
                            mEmPatientInfoBean);
                    break;
                case 1:
                    // Tile 1. The info bean is passed only for team views, and the last argument
                    // is fixed at 0.
                    AFTreatment2Activity.goIntent(
                            this,
                            mPatientPid,
                            mUserCharacter,
                            mFromTeam ? mEmPatientInfoBean : null,
                            0);
                    break;
                case 3:
                    MedicationPlanActivity.goIntent(this, mPatientPid);
                    break;
                case 4:
                    // Tile 4 opens the event pop; its choices return through onEventClick.
                    mMainEventPop.showPop();
                    break;
                case 5:
                    // Tile 5 only shows a toast and opens nothing.
                    showToast("\u5373\u5c06\u4e0a\u7ebf");
                    break;
                case 6:
                    HealthDiaryActivity.goIntent(this, mPatientPid, 0);
                    break;
                case 7:
                    // Tile 7 opens PopChoose list 7, which is handled in popchoose.
                    mPopChoose.showPop(7);
                    break;
            }
        });
        mRvFunction.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mRvFunction.setAdapter(patientFunctionRvAdapter);
    }

    /**
     * Seeds seven placeholders with disease types 1, 3, 2, 4, 5, 6 and 7, status 0, an empty
     * percentage and -1 in the last argument, which psGetRiskFactor fills from getColor(). Each
     * icon matches the one psGetRiskFactor uses for the same type, so a replaced entry keeps its
     * icon. The horizontal single-row grid makes the strip scroll sideways.
     */
    private void initGrade() {
        mGradeDataList.add(new HealthTreeBean("\u8840\u8102", R.mipmap.ic_first_care_1, 1, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u8840\u538b", R.mipmap.ic_first_care_2, 3, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u8840\u7cd6", R.mipmap.ic_first_care_4, 2, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u4f53\u91cd", R.mipmap.ic_first_care_7, 4, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u5fc3\u5f8b", R.mipmap.ic_first_care_3, 5, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u7761\u7720", R.mipmap.ic_first_care_6, 6, 0, "", -1));
        mGradeDataList.add(new HealthTreeBean("\u5fc3\u7406", R.mipmap.ic_first_care_5, 7, 0, "", -1));
        mGradeStatusRvAdapter = new GradeStatusRvAdapter(this, mPatientPid, mGradeDataList);
        mRvGrade.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mRvGrade.setAdapter(mGradeStatusRvAdapter);
    }

    /**
     * Called from initialization and again after an RF_PATIENT_INFO event, so it must work from
     * the current field values alone.
     */
    private void initUser() {
        // The placeholder and error avatar depend on whether mSex equals one literal; any other
        // value, including empty, takes the else branch. Both branches crop to a circle at
        // 200x200.
        if (mSex.equals("\u5973")) {
            GlideApp
                    .with(this)
                    .load(mImg)
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(mIvIcon);
        } else {
            GlideApp
                    .with(this)
                    .load(mImg)
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(mIvIcon);
        }
        mTvName.setText(mName);
        // Each part that is present is followed by a space, and empty parts are skipped. For
        // example, a non-matching non-empty sex, age "65" and no symptom give the male label
        // followed by " 65 ".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mSex)) {
            if (mSex.equals("\u5973")) {
                stringBuilder.append(getString(R.string.sex_female)).append(" ");
            } else {
                stringBuilder.append(getString(R.string.sex_male)).append(" ");
            }
        }
        if (!TextUtils.isEmpty(mAge)) {
            stringBuilder.append(mAge).append(" ");
        }
        if (!TextUtils.isEmpty(mPatientSymptom)) stringBuilder.append(mPatientSymptom);
        mTvIfno.setText(stringBuilder);
    }

    /**
     * Runs at startup, on every pull-to-refresh and on RF_PATIENT_DETAILS_RISK, so it first resets
     * the four rows. The first loop builds warning texts and shows rows, and the second fills the
     * score slots.
     */
    private void addLlDetection(HealthDetectionBean healthDetectionBean) {
        mRlScore1.setVisibility(View.GONE);
        mRlScore21.setVisibility(View.GONE);
        mRlScore22.setVisibility(View.GONE);
        mRlScore23.setVisibility(View.GONE);
        // Without a health score, the title is hidden and the method returns, leaving all four
        // rows hidden.
        if (healthDetectionBean.getHealthScore() == null) {
            mTvScoreTitle.setVisibility(View.GONE);
            return;
        }
        mTvScoreTitle.setVisibility(View.VISIBLE);
        mLlDetection.setVisibility(View.VISIBLE);
        // Clears the warnings from the previous call before new ones are added.
        mLlDetection.removeAllViews();
        for (int i = 0; i < healthDetectionBean.getRiskAssessmentList().size(); i++) {
            HealthDetectionBean.RiskAssessmentListBean riskAssessmentListBean = healthDetectionBean.getRiskAssessmentList().get(i);
            StringBuilder stringBuilder = new StringBuilder();
            String template;
            switch (riskAssessmentListBean.getType()) {
                case "\u623f\u98a4\u98ce\u9669\u8bc4\u4f30":
                    mRlScore1.setVisibility(View.VISIBLE);
                    // Entries with a score of 2 or more get the prefixed diagnosis, recolored by
                    // XTextUtil. Lower scores produce no warning.
                    if (riskAssessmentListBean.getScore() >= 2) {
                        stringBuilder.append(getString(R.string.high_risk_of_atrial_fibrillation)).append(riskAssessmentListBean.getDiagnosis());
                        template = XTextUtil.changeTextColor(
                                stringBuilder.toString(),
                                getString(R.string.high_risk_of_atrial_fibrillation));
                    } else {
                        template = "";
                    }
                    break;
                case "\u8111\u5352\u4e2d\u98ce\u9669\u8bc4\u4f30":
                    // This case shows mRlScore21 and hides mRlScore1. The final visibility of
                    // mRlScore1 therefore depends on which of the two type entries comes later in
                    // the list.
                    mRlScore1.setVisibility(View.GONE);
                    mRlScore21.setVisibility(View.VISIBLE);
                    // the high-risk threshold depends on sex
                    if (mSex.equals("\u5973")) {
                        if (riskAssessmentListBean.getScore() >= 3) {
                            stringBuilder.append(getString(R.string.high_risk_of_stroke)).append(riskAssessmentListBean.getDiagnosis());
                            template = XTextUtil.changeTextColor(
                                    stringBuilder.toString(),
                                    getString(R.string.high_risk_of_stroke));
                        } else {
                            template = "";
                        }
                    } else {
                        if (riskAssessmentListBean.getScore() >= 2) {
                            stringBuilder.append(getString(R.string.high_risk_of_stroke)).append(riskAssessmentListBean.getDiagnosis());
                            template = XTextUtil.changeTextColor(
                                    stringBuilder.toString(),
                                    getString(R.string.high_risk_of_stroke));
                        } else {
                            template = "";
                        }
                    }
                    break;
                case "\u534e\u53d1\u6797\u6297\u51dd\u8d28\u91cf\u8bc4\u4f30":
                    mRlScore23.setVisibility(View.VISIBLE);
                    // Strictly greater than 3. The diagnosis is shown as is, with no prefix or
                    // color change.
                    if (riskAssessmentListBean.getScore() > 3) {
                        template = riskAssessmentListBean.getDiagnosis();
                    } else {
                        template = "";
                    }
                    break;
                case "\u51fa\u8840\u98ce\u9669\u8bc4\u4f30":
                    mRlScore22.setVisibility(View.VISIBLE);
                    if (riskAssessmentListBean.getScore() >= 3) {
                        stringBuilder.append(getString(R.string.high_risk_of_bleeding)).append(riskAssessmentListBean.getDiagnosis());
                        template = XTextUtil.changeTextColor(
                                stringBuilder.toString(),
                                getString(R.string.high_risk_of_bleeding));
                    } else {
                        template = "";
                    }
                    break;
                default:
                    template = "";
                    break;
            }
            // An empty template adds no view. Each warning is a TextView in riskTextColor at 13sp,
            // with padding and a 20px top margin, and its text is parsed by Html.fromHtml, so
            // markup from XTextUtil is rendered.
            if (!TextUtils.isEmpty(template)) {
                TextView textView = new TextView(this);
                textView.setTextColor(riskTextColor);
                textView.setTextSize(13);
                textView.setPadding(30, 15, 30, 15);
                textView.setLineSpacing(1F, 1.2F);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(Html.fromHtml(template));
                textView.setBackgroundResource(R.drawable.c_fefbe7_r5);
                if (mLlDetection == null) {
                    // The break leaves the for loop, so no further warnings are built.
                    break;
                }
                mLlDetection.addView(textView);
            }
        }
        // Writes each score into its slot: the first type literal goes to mTvScore2, the second to
        // mTvScore1, the third to mTvScore4 and the fourth to mTvScore3.
        for (HealthDetectionBean.RiskAssessmentListBean riskAssessmentListBean : healthDetectionBean.getRiskAssessmentList()) {
            String title;
            String score = String.valueOf(riskAssessmentListBean.getScore());
            if (TextUtils.isEmpty(score)) score = "N/A";
            switch (riskAssessmentListBean.getType()) {
                case "\u623f\u98a4\u98ce\u9669\u8bc4\u4f30":
                    title = "1";
                    break;
                case "\u8111\u5352\u4e2d\u98ce\u9669\u8bc4\u4f30":
                    title = "0";
                    break;
                case "\u534e\u53d1\u6797\u6297\u51dd\u8d28\u91cf\u8bc4\u4f30":
                    title = "3";
                    break;
                case "\u51fa\u8840\u98ce\u9669\u8bc4\u4f30":
                    title = "2";
                    break;
                default:
                    // Unknown types get an empty title, which matches no case below, so they write
                    // nothing.
                    title = "";
                    break;
            }
            switch (title) {
                case "0":
                    mTvScore1.setText(score);
                    break;
                case "1":
                    mTvScore2.setText(score);
                    break;
                case "2":
                    mTvScore3.setText(score);
                    break;
                case "3":
                    mTvScore4.setText(score);
                    break;
            }
        }

    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // The refresh spinner is finished whenever loading ends, whether the request came from a
        // pull or not.
        showLoadingDialog(isShow);
        if (!isShow) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag event) {
        if (event == null) return;
        switch (event.tag1) {
            // reload risk assessments
            case EventBusTag.RF_PATIENT_DETAILS_RISK:
                mPatientDetailsPersenter.getDetectionList(mPatientPid);
                break;
            // reload latest emergencies
            case EventBusTag.RF_PATIENT_LATEST_EMERGENCY:
                mPatientDetailsPersenter.getLatestEmergency(mPatientPid);
                break;
            // patient info was edited
            case EventBusTag.RF_PATIENT_INFO:
                // tag2 is cast to PatientBean. Sex 0 maps to the literal that initUser's first
                // branch checks, and any other value to a second literal. Age, symptom and
                // mEmPatientInfoBean are left unchanged.
                PatientBean patientBean = (PatientBean) event.tag2;
                if (patientBean.getSex() == 0) mSex = "\u5973";
                else mSex = "\u7537";
                mImg = patientBean.getPhotoUrl();
                mName = patientBean.getName();
                initUser();
                break;
            // patient was removed
            case EventBusTag.CLOSE_PATIENT_INFO:
                // Closes this screen when the patient is closed elsewhere.
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(ETagMeasure tagMeasure) {
        if (tagMeasure == null) return;
        tagMeasure.getTag1();
    }

    @Override
    public void psGetRiskFactor(List<RiskFactorBean2> riskFactorBean2s) {
        if (riskFactorBean2s == null || riskFactorBean2s.isEmpty()) {
            return;
        }
        for (RiskFactorBean2 riskFactorBean2 : riskFactorBean2s) {
            // Each recognized type 1 to 7 first removes the entry with the same type and then adds
            // the new one with that type's icon. Other types are skipped.
            switch (riskFactorBean2.getDiseaseType()) {
                case 1:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_1,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 2:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_4,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 3:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_2,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 4:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_7,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 5:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_3,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 6:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_6,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
                case 7:
                    removeGradeDataListItem(riskFactorBean2.getDiseaseType());
                    mGradeDataList.add(new HealthTreeBean(
                            riskFactorBean2.getDiseaseGrade(),
                            R.mipmap.ic_first_care_5,
                            riskFactorBean2.getDiseaseType(),
                            riskFactorBean2.getStatus(),
                            riskFactorBean2.getTargetPercentage(),
                            riskFactorBean2.getColor()));
                    break;
            }
        }

        // higher color values first
        Collections.sort(mGradeDataList, new Comparator<HealthTreeBean>() {
            @Override
            public int compare(HealthTreeBean healthTreeBean1, HealthTreeBean t1) {
                return t1.getColor() - healthTreeBean1.getColor();
            }
        });
        // The whole merged list is handed to the adapter after sorting.
        mGradeStatusRvAdapter.addData(mGradeDataList);
    }

    private void removeGradeDataListItem(Integer diseaseType) {
        // Removes every entry with the given type, not just the first. iterator.remove avoids a
        // ConcurrentModificationException while the list is being walked.
        for (Iterator<HealthTreeBean> iterator = mGradeDataList.iterator(); iterator.hasNext(); ) {
            HealthTreeBean healthTreeBean = iterator.next();
            if (healthTreeBean.getDiseaseType() == diseaseType) {
                iterator.remove();
            }
        }
    }


    @Override
    public void psAPIgetLatestCvdCalData(GetLatestCvdCalDataBean getLatestCvdCalDataBean) {
        // A null result hides the CVD section; otherwise three values are shown in a fixed order.
        if (getLatestCvdCalDataBean == null) {
            mllCvdRisk.setVisibility(View.GONE);
        } else {
            mllCvdRisk.setVisibility(View.VISIBLE);
            List<String> dataList = new ArrayList<>();
            // Order matters to the adapter: heart age, then the ten-year value, then the years
            // value, each converted with String.valueOf.
            dataList.add(String.valueOf(getLatestCvdCalDataBean.getHeartAge()));
            dataList.add(String.valueOf(getLatestCvdCalDataBean.getTenYearNoDeath()));
            dataList.add(String.valueOf(getLatestCvdCalDataBean.getNoDiseaseYears()));
            PatientCvdResultRvAdapter patientCvdResultRvAdapter = new PatientCvdResultRvAdapter(dataList);
            // A horizontal single-row grid lays the three values side by side.
            mRvCVD.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            mRvCVD.setAdapter(patientCvdResultRvAdapter);
        }
    }

    @Override
    public void psShowLoading(String errorCode, boolean isShow) {
        // Unlike the int overload, this one does not finish the refresh spinner.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void psBusinessError(String errorCode, String errorMsg, String errorType) {
        // The toast shows errorType, not errorMsg.
        showToast(errorType);
    }
}
