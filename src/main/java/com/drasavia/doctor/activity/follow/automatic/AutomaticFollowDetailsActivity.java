/*
 * Shows one scheduled follow-up push plan, identified by the pid in the intent, and lets the
 * doctor rename it, change its times, questionnaires or patients, switch it on or off, or delete
 * it. The plan is requested from the presenter in doMoreInOnCreate, and the presenter answers
 * through the ps callbacks, which fill the title, the time chips and the two lists. Edits made in
 * other screens come back through onActivityResult, are checked for emptiness and then sent to the
 * presenter. Each successful edit reloads the plan. Title, time, delete and on/off changes also
 * post an RF_LIST event so the plan list reloads. thisPushIsOpen holds the current on/off state
 * and decides which request the status button sends.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.follow.RvAdapterAutoFLPatient;
import com.drasavia.doctor.adapter.follow.RvAdapterAutoFLQueation;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AutoFLDetailsBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.follow.auto.AutoFLDetailsContract;
import com.drasavia.doctor.mvp.follow.auto.AutoFLDetailsPersenter;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollowAuto;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.StreamingViewGroup;
import com.drasavia.doctor.utils.view.popwindow.TimingPushMenuPop;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时推送查看
 */
public class AutomaticFollowDetailsActivity extends BaseActivity implements View.OnClickListener, AutoFLDetailsContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu_1)
    ImageView mBarIvMenu1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.streamingviewgroup)
    StreamingViewGroup mStreamingviewgroup;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;
    @BindView(R.id.rv_patient)
    RecyclerView mRvPatient;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindColor(R.color.c2)
    int streamingTextColor;
    /**
     * Id of the plan on screen; it is passed to every presenter call, and -1 means the intent
     * carried no id.
     */
    private Long mPid;
    /**
     * Logged-in doctor read from preferences; its pid goes with questionnaire, patient and time
     * edits but not with title, switch or delete requests.
     */
    private UserLoginBean mDocInfo;
    private TimingPushMenuPop mTimingPushMenuPop;
    private AutoFLDetailsPersenter mAutoFLDetailsPersenter;
    /**
     * Starts as true until the plan loads; while true the status button asks to close the push
     * (sends 0), otherwise to open it (sends 1).
     */
    private boolean thisPushIsOpen = true;
    private XFormatTimeUtil mXFormatTimeUtil;

    public static void goIntent(Context context, Long pid) {
        Intent intent = new Intent(context, AutomaticFollowDetailsActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_automatic_follow_details);
    }

    @Override
    protected void initialization() {
        // getLongExtra returns the default -1 when the "pid" extra is absent, so the check below
        // catches a missing id before any request is made.
        mPid = getIntent().getLongExtra("pid", -1);
        if (mPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mBarTvTitle.setText(getString(R.string.look_push));
        mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_000000);
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mXFormatTimeUtil = new XFormatTimeUtil();
        mAutoFLDetailsPersenter = new AutoFLDetailsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
        mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
        mRvPatient.setLayoutManager(new LinearLayoutManager(this));

        // The indices handled here are the five passed to showPop in onClick; index 1 edits the
        // title, 2 the times, 3 the questionnaires, 4 the patients and 5 deletes.
        mTimingPushMenuPop = new TimingPushMenuPop(this, this, mBarIvBack, new TimingPushMenuPop.OnPopClickListener() {
            @Override
            public void onPopClick(int index) {
                switch (index) {
                    case 1:
                        // Opens the text editor prefilled with the current title; the edited title
                        // is handled by the 9801 branch of onActivityResult.
                        InputActivity.goIntent(AutomaticFollowDetailsActivity.this, ConstNB.CNB_REQUESTCODE, getString(R.string.edit_timing_title), mTvTitle.getText().toString(), false);
                        break;
                    case 2:
                        //编辑随访时间
                        EditTimeActivity.goIntent(AutomaticFollowDetailsActivity.this, false);
                        break;
                    case 3:
                        //编辑随访问卷
                        UpdataQuestionActivity.goIntent(AutomaticFollowDetailsActivity.this, mPid);
                        break;
                    case 4:
                        //编辑随访患者
                        UpdataPatientActivity.goIntent(AutomaticFollowDetailsActivity.this, mPid);
                        break;
                    case 5:
                        //删除该定时推送
                        showAlertDialog(getString(R.string.tips), getString(R.string.delect_timing_push), getString(R.string.determine), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only after the dialog is confirmed; on success
                                // psDelFollowUpPlan closes this screen.
                                mAutoFLDetailsPersenter.delFollowUpPlan(mPid);
                            }
                        }, null, true);
                        break;
                }
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mLoadingframelayout.show();
        // The loading frame stays up until psFindAutoFollowUpPlanByPid clears it or psShowErrorMsg
        // replaces it with an error.
        mAutoFLDetailsPersenter.findAutoFollowUpPlanByPid(mPid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without an intent carries no data, so it is ignored.
        if (intent == null)
            return;
        // Dispatch is on resultCode, not requestCode, so any screen started from here that returns
        // one of these codes triggers the matching update.
        switch (resultCode) {
            case ConstNB.CNB__CHANGE_TIMING_TIMES:
                //编辑随访时间
                updataTime(intent.getStringArrayListExtra("data"));
                break;
            case ConstNB.CNB__CHANGE_TIMING_QUESTION:
                //修改随访问卷
                ArrayList<Long> questions = (ArrayList<Long>) intent.getSerializableExtra("data");
                updataQuestions(questions);
                break;
            case ConstNB.CNB__CHANGE_TIMING_PATIENT:
                //修改随访对象
                ArrayList<Long> patients = (ArrayList<Long>) intent.getSerializableExtra("data");
                updataPatient(patients);
                break;
            case 9801:
                //修改标题
                updataTitle(intent.getStringExtra("text"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu_1:
                // Shows all five menu entries handled in bindEvent.
                mTimingPushMenuPop.showPop(1, 2, 3, 4, 5);
                break;
            case R.id.tv_status:
                showAlertDialog(getString(R.string.tips), getString(thisPushIsOpen ? R.string.close_timing_push_ : R.string.open_timing_push_), getString(R.string.determine), getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // thisPushIsOpen is read when the dialog is confirmed: an open push sends
                        // 0 to close it, a closed one sends 1 to open it.
                        mAutoFLDetailsPersenter.switchFollowUpPush(mPid, thisPushIsOpen ? 0 : 1);
                    }
                },
                        null, true);
                break;
        }
    }

    /**
     * 修改问卷
     */
    private void updataQuestions(ArrayList<Long> questions) {
        // A null or empty list shows a toast and sends no request; the same guard is used for
        // patients and times.
        if (questions == null || questions.size() < 1) {
            showToast("问卷为空");
            return;
        }
        mAutoFLDetailsPersenter.editFollowUpPushQn(mDocInfo.getPid(), mPid, questions);
    }

    /**
     * 修改患者
     */
    private void updataPatient(ArrayList<Long> patients) {
        if (patients == null || patients.size() < 1) {
            showToast("患者为空");
            return;
        }
        // Patient edits go through findFollowUpPushPatient; success arrives in
        // psFindFollowUpPushPatient.
        mAutoFLDetailsPersenter.findFollowUpPushPatient(mDocInfo.getPid(), mPid, patients);
    }

    /**
     * 修改时间
     */
    private void updataTime(ArrayList<String> times) {
        if (times == null || times.size() < 1) {
            showToast("时间为空");
            return;
        }
        mAutoFLDetailsPersenter.editFollowUpPushTime(mDocInfo.getPid(), mPid, times);
    }

    /**
     * 修改标题
     */
    private void updataTitle(String title) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the presenter.
        if (TextUtils.isEmpty(title)) {
            showToast("标题为空");
            return;
        }
        mAutoFLDetailsPersenter.editFollowUpPushTitle(mPid, title);
    }

    /**
     * Stores the state and labels the button with the action it will perform: an open push shows
     * the close label, and a closed push shows the open label.
     */
    private void switchPush(boolean thisPushIsOpen) {
        this.thisPushIsOpen = thisPushIsOpen;
        if (thisPushIsOpen) {
            mTvStatus.setText("关闭定时推送");
        } else {
            mTvStatus.setText("开启定时推送");
        }
    }

    @Override
    public void psFindAutoFollowUpPlanByPid(AutoFLDetailsBean bean) {
        // A null plan shows the no-data view and leaves the old content untouched.
        if (bean == null) {
            mLoadingframelayout.showNoData("无随访数据");
            return;
        }
        // Only pushStatus 1 counts as open; any other value is treated as closed.
        switchPush(bean.getPushStatus() == 1);
        mLoadingframelayout.clear();
        // Old chips are removed first, because every successful edit reloads the plan and would
        // otherwise add a second set.
        mStreamingviewgroup.removeAllViews();
        mTvTitle.setText(bean.getTitle());
        for (AutoFLDetailsBean.FollowUpTimesBean followUpTimesBean : bean.getFollowUpTimes()) {
            // One chip per follow-up time; a time whose own pushStatus is 1 gets the red
            // background.
            addStreamingGroup(followUpTimesBean.getPushTime(), followUpTimesBean.getPushStatus() == 1);
        }

        // New adapters are created on every load, so the lists always show the latest response.
        mRvQuestion.setAdapter(new RvAdapterAutoFLQueation(this, bean.getQuestionnaires()));
        mRvPatient.setAdapter(new RvAdapterAutoFLPatient(this, bean.getFollowUpPatients()));
    }

    @Override
    public void psEditFollowUpPushTitle() {
        // Tells the plan list to reload, then refetches this plan so the screen shows the saved
        // title.
        EventBus.getDefault().post(new EventBusTagFollowAuto(EventBusTagFollowAuto.RF_LIST));
        showToast("修改成功");
        mAutoFLDetailsPersenter.findAutoFollowUpPlanByPid(mPid);
    }

    @Override
    public void psEditFollowUpPushTime() {
        EventBus.getDefault().post(new EventBusTagFollowAuto(EventBusTagFollowAuto.RF_LIST));
        showToast("修改成功");
        mAutoFLDetailsPersenter.findAutoFollowUpPlanByPid(mPid);
    }

    @Override
    public void psEditFollowUpPushQn() {
        // Unlike title and time edits, questionnaire and patient edits post no RF_LIST event; they
        // only reload this screen.
        showToast("修改成功");
        mAutoFLDetailsPersenter.findAutoFollowUpPlanByPid(mPid);
    }

    @Override
    public void psFindFollowUpPushPatient() {
        showToast("修改成功");
        mAutoFLDetailsPersenter.findAutoFollowUpPlanByPid(mPid);
    }

    @Override
    public void psDelFollowUpPlan() {
        EventBus.getDefault().post(new EventBusTagFollowAuto(EventBusTagFollowAuto.RF_LIST));
        showToast("已删除");
        finish();
    }

    @Override
    public void psSwitchFollowUpPush(int pushStatus) {
        // pushStatus 0 means closed; any other value is shown as opened.
        showToast(pushStatus == 0 ? "已关闭" : "已开启");
        switchPush(pushStatus == 1);
        EventBus.getDefault().post(new EventBusTagFollowAuto(EventBusTagFollowAuto.RF_LIST));
        // The screen closes after a switch, so the updated label is seen only briefly.
        finish();
    }

    private void addStreamingGroup(String text, boolean on) {
        TextView textView = new TextView(this);
        // setPadding takes pixels, while setTextSize(16) below uses scaled pixels.
        textView.setPadding(15, 2, 15, 2);
        textView.setBackgroundResource(on ? R.drawable.red3_r2 : R.drawable.c1_r2);
        textView.setTextColor(streamingTextColor);
        // The raw push time is reformatted by needyear before display.
        textView.setText(mXFormatTimeUtil.needyear(text));
        textView.setTextSize(16);
        mStreamingviewgroup.addView(textView);
    }

    @Override
    public void psShowLoading(int type, boolean show) {
        // Type 0 requests show no modal dialog; their failures are shown in the loading frame
        // instead, as psShowErrorMsg does.
        if (type == 0)
            return;
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        // Type 0 failures replace the whole page with the error view; any other type only shows a
        // toast.
        if (type == 0)
            mLoadingframelayout.showError(errorMsg);
        else
            showToast(errorMsg);
    }
}
