/*
 * Patient search screen. The user types a name, the IME search action asks HomePersenter for a
 * patient list, and the results are shown through HomeAdapter. Opened with type 1, the screen also
 * lets the user pick a case to share: tapping a patient opens a text dialog, and TeamChatPersenter
 * shares that patient to the group. On success an EventBus event carries the topic back before the
 * screen closes. A type-1 start without both IDs ends the screen at once.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.HomeAdapter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.HomeBean;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.mvp.home.HomeContract;
import com.drasavia.doctor.mvp.home.HomePersenter;
import com.drasavia.doctor.mvp.team.TeamChatContract;
import com.drasavia.doctor.mvp.team.TeamChatPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements HomeContract.View, View.OnClickListener, HomeAdapter.OnItemClickListener, TeamChatContract.View {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private HomePersenter mHomePersenter;
    private int mType;//0 是 表示正常进来的 1 是表示分享病例进来的
    private UserLoginBean mUserLoginBean;
    private long mDoctorPid;
    /**
     * Filled from the "groupPid" extra, which goIntent writes from its caseId argument.
     */
    private long mGroupPid;
    private TeamChatPersenter mTeamChatPersenter;


    //分享病历
    public static void goIntent(Context context, int type, long doctorPid, long caseId) {
        // The caseId parameter is stored under "groupPid", so it arrives as mGroupPid on the other
        // side.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("doctorPid", doctorPid);
        intent.putExtra("groupPid", caseId);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initialization() {

        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        // -1 is the default when an extra is absent and is treated as missing below.
        mDoctorPid = intent.getLongExtra("doctorPid", -1);
        mGroupPid = intent.getLongExtra("groupPid", -1);

        if (mType == 1) {
            // In share mode either ID missing aborts; mode 0 does not need them. The return skips
            // the remaining setup, so the presenters stay unset.
            if (mDoctorPid == -1 || mGroupPid == -1) {
                showToast(getString(R.string.abnormal_parameter));
                finish();
                return;
            }
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mUserLoginBean = SPreferencesUtil.getInstance(this).getDocInfo();
        mHomePersenter = new HomePersenter(this, this);
        // Only sharedCases is called on this presenter from this screen.
        mTeamChatPersenter = new TeamChatPersenter(this, this,null,null);
    }

    @Override
    public void psLabelFilterList(List<LabelBean> labelBeans) {

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled; returning false for other actions lets the
                // editor's default handling run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtText.getText().toString())) {
                        showToast(getString(R.string.please_fillin_name));
                        return true;
                    }
                    // Each search passes the fixed values 0, 1, 1 and 50, then the logged-in
                    // doctor's pid and the raw typed text.
                    mHomePersenter.getHomePatientList(0, 1, 1, 50, mUserLoginBean.getPid(), mEtText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void doMoreInOnCreate() {


        // The keyboard request is delayed 200 ms so the window has time to take focus; an
        // immediate request can be ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                showKeyboard(mEtText);
            }
        },200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_text_clear:
                // Clearing keeps focus on the field and reopens the keyboard for a new query; the
                // current results stay in the list.
                mEtText.setText("");
                showKeyboard(mEtText);
                break;
        }
    }

    @Override
    public void psShowLoading(int type, boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void psHomePatientList(long patientPid, int type, HomeBean homeBeans) {
        // A null bean, null records and an empty list all count as no result, and the previous
        // list is left in place.
        if (homeBeans == null || homeBeans.getRecords() == null || homeBeans.getRecords().size() == 0) {
            showToast(getString(R.string.no_search_result));
            return;
        }
        // A new adapter is built for every search, replacing the previous one.
        HomeAdapter homeAdapter = new HomeAdapter(SearchActivity.this, homeBeans.getRecords());
        // A listener is attached only in share mode; in mode 0 no listener is set.
        if (mType == 1) {
            homeAdapter.setOnItemClickListener(this);
        }
        mRecyclerview.setAdapter(homeAdapter);
    }

    @Override
    public void psShowRecoveryCount(int count) {

    }

    /**
     * The text entered in the dialog becomes the topic passed to sharedCases, with both IDs from
     * the intent; neutral and cancel leave everything as it is.
     */
    @Override
    public void itemClick(EmPatientInfoBean emPatientInfoBean) {
        //分享病例
        showEtDialog(true, getString(R.string.tips), null, getString(R.string.determine), getString(R.string.cancel), null, getString(R.string.please_explain_why_you_are_sharing_to_the_group), new OnEtDialogDimissListener() {
            @Override
            public void sure(String topic) {
                mTeamChatPersenter.sharedCases(mDoctorPid, mGroupPid, emPatientInfoBean.getPatientPid(),
                        topic, emPatientInfoBean);
            }

            @Override
            public void neutral(String fastReply) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void psSharedCases(String topic, EmPatientInfoBean emPatientInfoBean) {
        showToast(getString(R.string.join_the_group_discussion_successfully));
        // The event prefixes the topic with the topic_ string and carries the patient bean for any
        // subscriber handling EM_SEND_PATIENT_TOPIC.
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_TOPIC, getString(R.string.topic_) + topic, emPatientInfoBean));
        new Handler().postDelayed(this::finish,300);
    }
}
