/*
 * Lists the questionnaires attached to one follow-up, identified by the pid passed in goIntent,
 * and returns a deduplicated list of questionnaire pids to the caller as the activity result.
 * initialization reads the pid, registers with EventBus and builds the presenter, which
 * doMoreInOnCreate then asks for questionnaires. psFindFollowUpPushQn fills the list or shows an
 * empty state. Tapping the status view submits the listed questionnaires. An EDIT_QUESTION event
 * submits its pids merged with the listed ones. Both paths go through delectRepeat, which enforces
 * a count of 1 to 5 before setting the result and finishing.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterGetAutoFLQuestion;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AutoFLDetailsBean;
import com.drasavia.doctor.mvp.follow.auto.GetAutoFLDataContract;
import com.drasavia.doctor.mvp.follow.auto.GetAutoFLDataPersenter;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdataQuestionActivity extends BaseActivity implements View.OnClickListener, GetAutoFLDataContract.View {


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
    @BindView(R.id.tv_status)
    TextView mTvStatus;


    /**
     * Stays null until a non-empty questionnaire list arrives, and delectRepeat reads the current
     * pids from its data.
     */
    private RvAdapterGetAutoFLQuestion mRvAdapterGetAutoFLQuestion;
    private GetAutoFLDataPersenter mGetAutoFLDataPersenter;

    /**
     * Boxed, and holds -1 when the intent carries no followUpPid extra.
     */
    private Long mFollowUpPid;


    /**
     * Starts for a result with ConstNB.CNB_REQUESTCODE. On success this screen answers with result
     * code CNB__CHANGE_TIMING_QUESTION and a "data" extra holding the pid list.
     */
    public static void goIntent(Activity activity, Long followUpPid){
        Intent mIntent = new Intent(activity, UpdataQuestionActivity.class);
        mIntent.putExtra("followUpPid", followUpPid);
        activity.startActivityForResult(mIntent, ConstNB.CNB_REQUESTCODE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updata_question);
    }

    @Override
    protected void initialization() {

        EventBus.getDefault().register(this);

        mFollowUpPid = getIntent().getLongExtra("followUpPid", -1);

        // -1 is the default passed to getLongExtra, so it marks a missing extra. The Long is
        // unboxed for the comparison.
        if (mFollowUpPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mBarTvTitle.setText(getString(R.string.edit_q));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_follow_up);

        // doMoreInOnCreate uses this presenter, so it must run after initialization has built it.
        mGetAutoFLDataPersenter = new GetAutoFLDataPersenter(this,this);
    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {

        mLoadingframelayout.show();
        mGetAutoFLDataPersenter.findFollowUpPushQn(mFollowUpPid);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialization, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.bar_iv_menu1:
                // Opens the editor with no preset data. Extra pids reach the result only through
                // an EDIT_QUESTION event handled in refreshThis.
                EditQuestionActivity.goIntent(this, false, null);
                break;

            case R.id.tv_status:
                // Passing null submits only the questionnaires already shown in the list.
                delectRepeat(null);
                break;
        }
    }

    @Override
    public void psFindFollowUpPushQn(List<AutoFLDetailsBean.QuestionnairesBean> questionnairesBeans) {

        // With no questionnaires the adapter is never created, so a later delectRepeat sees only
        // the pids passed to it.
        if (questionnairesBeans == null || questionnairesBeans.size() < 1){
            mLoadingframelayout.showNoData(getString(R.string.no_data));
        }else {
            mLoadingframelayout.clear();
            mRvAdapterGetAutoFLQuestion = new RvAdapterGetAutoFLQuestion(this, questionnairesBeans);
            mRecyclerview.setAdapter(mRvAdapterGetAutoFLQuestion);
        }

    }

    @Override
    public void psFindFollowUpPushPatient(List<AutoFLDetailsBean.FollowUpPatientsBean> followUpPatientsBeans) {

    }


    /**
     * Merges the given pids with the listed questionnaire pids, removes duplicates, and either
     * rejects the result or returns it. For example, pids [3, 7] and list [7, 9] give [3, 7, 7,
     * 9], so iniSize is 4. The set then leaves {3, 7, 9}, size 3, so a toast reports 3 remaining
     * and the three pids are returned. If nothing remains or more than 5 remain, a toast is shown
     * and the activity stays open.
     */
    private void delectRepeat(ArrayList<Long> pids){

        ArrayList<Long> patientPids = new ArrayList<>();

        if (pids != null && pids.size() > 0){
            patientPids.addAll(pids);
        }

        if (mRvAdapterGetAutoFLQuestion != null && mRvAdapterGetAutoFLQuestion.getData().size() > 0){
            for (AutoFLDetailsBean.QuestionnairesBean bean : mRvAdapterGetAutoFLQuestion.getData()){
                patientPids.add(bean.getPid());
            }
        }

        ArrayList<Long> clist = new ArrayList<>(patientPids);
        int iniSize = clist.size();

        // Passing through a HashSet drops duplicate pids but also loses the original order, so the
        // returned list order is unspecified.
        HashSet h = new HashSet(clist);
        clist.clear();
        clist.addAll(h);


        if (clist.size() < 1){
            showToast("请选择问卷");
        }else if (clist.size() > 5){
            showToast("问卷数量最多为5个");
        }else {

            // Tells the user how many remain only when deduplication actually removed something.
            if (iniSize - clist.size() > 0){
                showToast("去重后剩余"+clist.size()+"个问卷");
            }

            Intent mIntent = new Intent();
            // An ArrayList of Long is Serializable, so the list travels as a Serializable extra
            // under the key "data".
            mIntent.putExtra("data",clist);
            setResult(ConstNB.CNB__CHANGE_TIMING_QUESTION,mIntent);
            finish();
        }
    }




    @Override
    public void psShowLoading(int type, boolean show) {

    }

    @Override
    public void psShowErrorMsg(int type, String message) {

        // Load failures replace the list area with the message. Loading callbacks are ignored
        // because the layout was already put in its loading state before the request.
        mLoadingframelayout.showError(message);
    }

    /**
     * Runs on the main thread because it can call finish and show toasts. For an EDIT_QUESTION
     * event, tag2 must hold an ArrayList of Long or null, since it is cast unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagPatient eventBusBean){
        if (eventBusBean == null){
            return;
        }

        if (eventBusBean.tag1 == EventBusTagPatient.EDIT_QUESTION){
          delectRepeat((ArrayList<Long>)eventBusBean.tag2);
        }
    }
}
