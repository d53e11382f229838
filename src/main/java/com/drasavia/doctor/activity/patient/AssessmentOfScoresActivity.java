/*
 * Shows a list of the scored answers of one form. initialization reads the launch parameters that
 * goIntent packed, and doMoreInOnCreate asks EntryFormPersenter2 for the form. The presenter's
 * reply arrives in psLayoutData2, which pairs each positively scored answer with the question that
 * has the same key and shows the pairs as rows. Errors appear in the LoadingFrameLayout, whose
 * retry sends the same request again. The menu button opens EntryFormActivity unless the user
 * character is 2, and an RF_PATIENT_DETAILS_RISK event on EventBus closes the screen.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.adapter.RvAdapterAssessmentOfScores;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.EntryForm2AnalysisBean;
import com.drasavia.doctor.bean.EntryForm2Bean;
import com.drasavia.doctor.mvp.persenter.EntryFormContract2;
import com.drasavia.doctor.mvp.persenter.EntryFormPersenter2;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 得分详情
 */
public class AssessmentOfScoresActivity extends BaseActivity implements View.OnClickListener, EntryFormContract2.View {
    /**
     * These "" defaults are overwritten in initialization, and getStringExtra returns null for an
     * absent extra, so any of these strings can end up null.
     */
    private String mTitle = "";
    private String mType = "";
    private String mSubType = "";
    private String mPid = "";
    private String mVersion = "";
    /**
     * When true, mPid is sent to getFormLayout2; when false, an empty string is sent in its place.
     */
    private boolean mGetNeedPid;//接口传参需要pid
    private boolean mUpNeedPid;
    /**
     * Defaults to 2 when the extra is absent, and 2 is the value onClick treats as not allowed to
     * edit.
     */
    private int mUserCharacter;
    private boolean isSubtype1;
    private EntryFormPersenter2 mEntryFormPersenter2;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingFrameLayout)
    LoadingFrameLayout mLoadingFrameLayout;
    /**
     * Stays null until the first response that has scored rows, and is replaced by a new adapter
     * on each such response.
     */
    private RvAdapterAssessmentOfScores mRvAdapterAssessmentOfScores;
    private EmPatientInfoBean mEmPatientInfoBean;

    /**
     * The extra keys written here must match the keys read back in initialization. The patient
     * bean is read back with getParcelableExtra, so it has to travel as a Parcelable.
     */
    public static void goIntent(Context startActivity, String title, String type, String subType, String pid, String version, boolean isSubtype1, boolean getNeedPid, boolean upNeedPid, int userCharacter,
                                EmPatientInfoBean emPatientInfoBean) {
        Intent intent = new Intent(startActivity, AssessmentOfScoresActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("pid", pid);
        intent.putExtra("version", version);
        intent.putExtra("isSubtype1", isSubtype1);
        intent.putExtra("getNeedPid", getNeedPid);
        intent.putExtra("upNeedPid", upNeedPid);
        intent.putExtra("userCharacter", userCharacter);
        intent.putExtra("emPatientInfoBean", emPatientInfoBean);
        startActivity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assessment_of_scores);
    }

    @Override
    protected void initialization() {
        // Registration is paired with the unregister in onDestroy, and refreshThis is the
        // @Subscribe method that receives the events.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.score_details));
        mBarIvMenu1.setImageResource(R.mipmap.ic_modify);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mType = intent.getStringExtra("type");
        mSubType = intent.getStringExtra("subType");
        mPid = intent.getStringExtra("pid");
        mVersion = intent.getStringExtra("version");
        mGetNeedPid = intent.getBooleanExtra("getNeedPid", false);
        mUpNeedPid = intent.getBooleanExtra("upNeedPid", false);
        isSubtype1 = intent.getBooleanExtra("isSubtype1", false);
        mUserCharacter = intent.getIntExtra("userCharacter", 2);
        mEmPatientInfoBean = intent.getParcelableExtra("emPatientInfoBean");
        // The activity is passed as both arguments; as an EntryFormContract2.View it receives the
        // results through psLayoutData2, psShowLoading and psShowErrorMsg.
        mEntryFormPersenter2 = new EntryFormPersenter2(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry repeats exactly the initial request, with the same pid rule and the same
                // flags.
                mEntryFormPersenter2.getFormLayout2(mGetNeedPid ? mPid : "", mType, mSubType, true);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mEntryFormPersenter2.getFormLayout2(mGetNeedPid ? mPid : "", mType, mSubType, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refreshThis from running on a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // Role 2 only gets an informational dialog with a single button and no follow-up
                // action.
                if (mUserCharacter == 2) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.docNoCharacterTips), getString(R.string.got_it), null, null, null, true);
                } else {
                    // Long.valueOf parses mPid, so mPid must hold a decimal long here, or a
                    // NumberFormatException is thrown when the button is tapped.
                    EntryFormActivity.goIntent(this, mTitle, mType, mSubType, mPid, null, true, true, false, true, false, Long.valueOf(mPid), mEmPatientInfoBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void psLayoutData2(EntryForm2Bean entryForm2Bean) {
        // Old rows are cleared first, so a response with no scored rows leaves an empty list
        // behind the no-data message, not stale rows.
        if (mRvAdapterAssessmentOfScores != null) {
            mRvAdapterAssessmentOfScores.clearAll();
        }
        List<EntryForm2AnalysisBean> beanListBeans = new ArrayList<>();
        List<EntryForm2Bean.QuestionsBean> questions = entryForm2Bean.getQuestions();
        List<EntryForm2Bean.AnswersBean> answers = entryForm2Bean.getAnswers();
        // Answers with a score of 0 or less are skipped. For example, answers {q1: 3, q2: 0} with
        // questions {q1: "Smoking", q2: "Diet"} give one row ("Smoking", 3). A duplicated question
        // key yields one row per matching question.
        for (EntryForm2Bean.AnswersBean answer : answers) {
            if (answer.getScore() > 0) {
                for (EntryForm2Bean.QuestionsBean question : questions) {
                    // Calls equals on the question key, so every question must have a non-null
                    // key.
                    if (question.getQuestionKey().equals(answer.getQuestionKey())) {
                        beanListBeans.add(new EntryForm2AnalysisBean(question.getTitle(), answer.getScore()));
                    }
                }
            }
        }
        // With no scored answers the list is not rebuilt, and the frame shows the assessment_tips1
        // message.
        if (beanListBeans.size() == 0) {
            mLoadingFrameLayout.showNoData(getString(R.string.assessment_tips1));
            return;
        }
        // Removes any loading, error or no-data overlay before the new list appears.
        mLoadingFrameLayout.clear();
        mRvAdapterAssessmentOfScores = new RvAdapterAssessmentOfScores(this, beanListBeans);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mRvAdapterAssessmentOfScores);
    }

    @Override
    public void psShowLoading(int type, boolean show) {
        // The request type is ignored, so every presenter request drives the same loading dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Shows the message in the frame layout, whose error click retries the load as set up in
        // bindEvent.
        mLoadingFrameLayout.showError(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag message){
        if (message==null){
            return;
        }
        switch (message.tag1){
            case EventBusTag.RF_PATIENT_DETAILS_RISK:
                finish();
                break;
            default:
                break;
        }
    }
}
