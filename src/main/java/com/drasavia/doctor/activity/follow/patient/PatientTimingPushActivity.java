/*
 * Shows and edits one patient's timed follow-up push. On creation it asks PatientTimingPersenter
 * to add a default push for the logged-in doctor and this patient, sending a fixed list of
 * question ids. The reply comes back in psAddDefaultFollowUpPush, which saves the push pid and
 * on/off state, then draws the time chips and the questionnaire list. Edits and the on/off toggle
 * go through AutoFLDetailsPersenter using that saved pid. Each successful edit or toggle sends the
 * same add-default request again, so the screen redraws from the server's reply.
 */
package com.drasavia.doctor.activity.follow.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.automatic.EditTimeActivity;
import com.drasavia.doctor.activity.follow.automatic.UpdataQuestionActivity;
import com.drasavia.doctor.adapter.follow.RvAdapterAutoFLQueation;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AutoFLDetailsBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.follow.auto.AutoFLDetailsContract;
import com.drasavia.doctor.mvp.follow.auto.AutoFLDetailsPersenter;
import com.drasavia.doctor.mvp.follow.auto.patient.PatientTimingContract;
import com.drasavia.doctor.mvp.follow.auto.patient.PatientTimingPersenter;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.StreamingViewGroup;
import com.drasavia.doctor.utils.view.popwindow.TimingPushMenuPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenters' view contracts, so each presenter built in initialization calls back
 * into this activity.
 */
public class PatientTimingPushActivity extends BaseActivity implements View.OnClickListener, PatientTimingContract.View, AutoFLDetailsContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.switch_follow)
    Switch mSwitch;
    @BindView(R.id.rl_open_status)
    RelativeLayout mRlOpenStatus;
    @BindView(R.id.streamingviewgroup)
    StreamingViewGroup mStreamingViewGroup;
    @BindView(R.id.loading_fl)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindColor(R.color.red3)
    int red3;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;

    private TimingPushMenuPop mTimingPushMenuPop;
    /**
     * Read from the "patientPid" extra; -1 means the extra was missing.
     */
    private long mPatientPid;
    private UserLoginBean mDocInfo;
    private PatientTimingPersenter mPatientTimingPersenter;
    private XFormatTimeUtil mXFormatTimeUtil;
    /**
     * True when the loaded push status is 1. It picks the dialog text and decides which status the
     * toggle sends.
     */
    private boolean mIsOpen = false;
    private AutoFLDetailsPersenter mAutoFLDetailsPersenter;
    /**
     * Pid of the push record from the latest load. It stays 0 until a load succeeds, and the
     * question editor, both edits and the toggle all send it.
     */
    private long mTimingPid;
    /**
     * Question ids sent with every load request; the set depends on whether the app is in debug
     * mode.
     */
    private List<Long> mQuestions;

    /**
     * @param context
     * @param patientPid 这个病人id
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, PatientTimingPushActivity.class);
        // The key "patientPid" must match the one read back in initialization.
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_timing_push);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.timing_push));
        mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_000000);

        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        // With no patient id the screen shows a toast and closes.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mXFormatTimeUtil = new XFormatTimeUtil();
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mPatientTimingPersenter = new PatientTimingPersenter(this, this);
        mAutoFLDetailsPersenter = new AutoFLDetailsPersenter(this, this);

        mQuestions = new ArrayList<>();
        // Debug and release builds send different fixed id sets; the ids are passed through
        // unchanged.
        if (BaseApplication.getInstance().isInDebugMode()) {
            mQuestions.add(37l);
            mQuestions.add(10l);
        } else {

            mQuestions.add(4l);
            mQuestions.add(9l);
            mQuestions.add(8l);
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mRlOpenStatus.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The switch only shows state; taps land on mRlOpenStatus, which asks for confirmation
        // before changing anything.
        mSwitch.setClickable(false);

        // The pop is anchored to the back button. The ids match showPop(2, 3): 2 opens the time
        // editor, 3 opens the question editor for the current mTimingPid.
        mTimingPushMenuPop = new TimingPushMenuPop(this, this, mBarIvBack, new TimingPushMenuPop.OnPopClickListener() {
            @Override
            public void onPopClick(int id) {
                switch (id) {
                    case 2:
                        EditTimeActivity.goIntent(PatientTimingPushActivity.this, false);
                        break;
                    case 3:
                        UpdataQuestionActivity.goIntent(PatientTimingPushActivity.this, mTimingPid);
                        break;
                }
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The loading view stays up until psAddDefaultFollowUpPush clears it or psShowErrorMsg
        // replaces it with an error.
        mLoadingFrameLayout.show();

        mPatientTimingPersenter.addDefaultFollowUpPush(mDocInfo.getPid(), mQuestions, mPatientPid);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editor branches read the "data" extra, so a result without an Intent is ignored.
        if (data == null)
            return;
        // The editors are told apart by resultCode, not requestCode.
        if (resultCode == ConstNB.CNB__CHANGE_TIMING_QUESTION) {//问题
            ArrayList<Long> list = (ArrayList<Long>) data.getSerializableExtra("data");
            updataQuestions(list);
        } else if (resultCode == ConstNB.CNB__CHANGE_TIMING_TIMES) {//时间
            ArrayList<String> list = data.getStringArrayListExtra("data");
            updataTime(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_open_status:
                String title = getString(R.string.tips);
                String msg = mIsOpen ? getString(R.string.close_timing_push_) : getString(R.string.open_timing_push_);
                String text1 = getString(R.string.determine);
                String text2 = getString(R.string.cancel);
                showAlertDialog(title, msg, text1, text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the opposite of the current state: if mIsOpen is true it sends 0,
                        // otherwise 1. Cancel has no listener, so nothing is sent.
                        mAutoFLDetailsPersenter.switchFollowUpPush(mTimingPid, mIsOpen ? 0 : 1);
                    }
                }, null, true);
                break;
            case R.id.bar_iv_menu1:
                mTimingPushMenuPop.showPop(2, 3);
                break;
        }
    }

    //更改问卷
    private void updataQuestions(ArrayList<Long> list) {
        // A null or empty list only shows a toast, and no edit request is made.
        if (list == null || list.size() < 1) {
            showToast("问卷为空");
            return;
        }
        mAutoFLDetailsPersenter.editFollowUpPushQn(mDocInfo.getPid(), mTimingPid, list);
    }

    //更改时间
    private void updataTime(ArrayList<String> list) {
        // Same guard as for questions: a null or empty list of times makes no request.
        if (list == null || list.size() < 1) {
            showToast("时间为空");
            return;
        }
        mAutoFLDetailsPersenter.editFollowUpPushTime(mDocInfo.getPid(), mTimingPid, list);
    }

    @Override
    public void psAddDefaultFollowUpPush(AutoFLDetailsBean bean) {
        // A null reply shows the no-data view and leaves mTimingPid and mIsOpen unchanged.
        if (bean == null) {
            mLoadingFrameLayout.showNoData(getString(R.string.no_fl_data));
            return;
        }
        mTimingPid = bean.getPid();
        mIsOpen = bean.getPushStatus()==1;
        mSwitch.setChecked(mIsOpen);

        mLoadingFrameLayout.clear();
        // Old chips are removed first, so a reload after an edit does not add a second copy of the
        // times.
        mStreamingViewGroup.removeAllViews();
        for (AutoFLDetailsBean.FollowUpTimesBean followUpTimesBean : bean.getFollowUpTimes()) {
            // A chip is red when its own status is 1. If the whole push is not open (status ≠ 1),
            // every chip uses the disabled background whatever its own status.
            addStreamingGroup(followUpTimesBean.getPushTime(), followUpTimesBean.getPushStatus()==1,bean.getPushStatus()==1);
        }

        // A new adapter is set on each load, replacing the previous questionnaire list.
        mRecyclerview.setAdapter(new RvAdapterAutoFLQueation(this, bean.getQuestionnaires()));
    }

    private void addStreamingGroup(String time, boolean isRed,boolean isEnabled) {
        TextView textView = new TextView(this);
        // setPadding takes pixels. setTextSize below takes scaled pixels (sp).
        textView.setPadding(15, 2, 15, 2);
        if(isEnabled) {
            textView.setBackgroundResource(isRed ? R.drawable.red3_r2 : R.drawable.c1_r2);
        }else{
            textView.setBackgroundResource(R.drawable.cant_click_r2);
        }
        textView.setTextColor(c2);
        textView.setText(mXFormatTimeUtil.needyear(time));
        textView.setTextSize(16);
        mStreamingViewGroup.addView(textView);
    }

    @Override
    public void psShowLoading(int requestId, boolean isShow) {

    }

    @Override
    public void psShowErrorMsg(int requestCode, String errMsg) {
        // Every failed request, whatever its requestCode, replaces the content with the error
        // view.
        mLoadingFrameLayout.showError(errMsg);
    }

    @Override
    public void psFindFollowUpPushPatient() {

    }

    @Override
    public void psDelFollowUpPlan() {

    }

    @Override
    public void psEditFollowUpPushTime() {
        showToast("修改成功");
        // Reloads with the original arguments so the chips and list show the server's updated
        // state.
        mPatientTimingPersenter.addDefaultFollowUpPush(mDocInfo.getPid(), mQuestions, mPatientPid);
    }

    @Override
    public void psEditFollowUpPushQn() {
        showToast("修改成功");
        mPatientTimingPersenter.addDefaultFollowUpPush(mDocInfo.getPid(), mQuestions, mPatientPid);
    }


    @Override
    public void psEditFollowUpPushTitle() {

    }

    @Override
    public void psFindAutoFollowUpPlanByPid(AutoFLDetailsBean bean) {

    }

    @Override
    public void psSwitchFollowUpPush(int status) {
        showToast("修改成功");
        // The returned status is not used; mIsOpen and the switch are refreshed by the reload
        // instead.
        mPatientTimingPersenter.addDefaultFollowUpPush(mDocInfo.getPid(), mQuestions, mPatientPid);
    }
}
