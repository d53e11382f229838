/*
 * Edits which patients an existing automatic follow-up is pushed to. The current patients are
 * loaded by followUpPid through GetAutoFLDataPersenter and shown in an RvAdapterGetAutoFlPatient.
 * Newly chosen patient ids arrive through an EDIT_PATIENT EventBus event. delectRepeat merges them
 * with the listed patients, removes duplicates and returns the ids as the
 * CNB__CHANGE_TIMING_PATIENT result. The activity is registered with EventBus from initialization
 * until onDestroy.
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
import com.drasavia.doctor.adapter.follow.RvAdapterGetAutoFlPatient;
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

public class UpdataPatientActivity extends BaseActivity implements View.OnClickListener, GetAutoFLDataContract.View {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Starts the screen for a result, so the caller gets the merged id list under "data".
     */
    public static void goIntent(Activity activity, Long followUpPid) {
        Intent intent = new Intent(activity, UpdataPatientActivity.class);
        intent.putExtra("followUpPid", followUpPid);
        activity.startActivityForResult(intent, ConstNB.CNB_REQUESTCODE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updata_patient);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        // A missing followUpPid extra reads as -1 and is rejected below.
        mFollowUpPid = getIntent().getLongExtra("followUpPid", -1);
        if (mFollowUpPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            // Returning early leaves mGetAutoFLDataPersenter null, which tells doMoreInOnCreate to
            // skip the request.
            return;
        }
        mBarTvTitle.setText(getString(R.string.edit_push_patient));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_follow_up);

        mGetAutoFLDataPersenter = new GetAutoFLDataPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    private Long mFollowUpPid;
    private GetAutoFLDataPersenter mGetAutoFLDataPersenter;

    @Override
    protected void doMoreInOnCreate() {
        if (mGetAutoFLDataPersenter == null) {
            return;
        }
        // Shows the loading state before the request. Its outcome replaces that state through
        // psFindFollowUpPushPatient or psShowErrorMsg.
        mLoadingframelayout.show();
        mGetAutoFLDataPersenter.findFollowUpPushPatient(mFollowUpPid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // No result is read from this launch, so new patient ids reach this screen only
                // through refreshThis.
                EditPatientActivity.goIntent(this, false, null, null);
                break;
            case R.id.tv_status:
                // With null, only the patients already listed are deduplicated and returned.
                delectRepeat(null);
                break;
        }
    }

    @Override
    public void psFindFollowUpPushPatient(List<AutoFLDetailsBean.FollowUpPatientsBean> beans) {
        // No adapter is set in this case, so delectRepeat sees no listed patients and uses only
        // new ids.
        if (beans == null || beans.size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_data));
            return;
        }
        mLoadingframelayout.clear();
        mRvAdapterGetAutoFlPatient = new RvAdapterGetAutoFlPatient(this, beans);
        mRecyclerview.setAdapter(mRvAdapterGetAutoFlPatient);
    }

    /**
     * Questionnaire results are not used on this screen, and this body only satisfies
     * GetAutoFLDataContract.View.
     */
    @Override
    public void psFindFollowUpPushQn(List<AutoFLDetailsBean.QuestionnairesBean> beans) {

    }

    @Override
    public void psShowLoading(int taskType, boolean isShow) {

    }

    // Merges new patients with the listed ones, removes duplicates and returns the result
    private void delectRepeat(ArrayList<Long> newPatientPids) {
        ArrayList<Long> repeatPatientPids = new ArrayList<>();
        if (newPatientPids != null&&newPatientPids.size()>0) {
            repeatPatientPids.addAll(newPatientPids);
        }

        if (mRvAdapterGetAutoFlPatient != null&&mRvAdapterGetAutoFlPatient.getData().size()>0) {
            for (AutoFLDetailsBean.FollowUpPatientsBean b : mRvAdapterGetAutoFlPatient.getData()) {
                repeatPatientPids.add(b.getUserPid());
            }
        }
        // For example, new ids [1, 2] and listed ids [2, 3] give a count of 4. The HashSet reduces
        // them to 3 ids, and a toast reports 3 remaining patients. The set does not keep the
        // original order.
        ArrayList<Long> newPatientPids2 = new ArrayList<>(repeatPatientPids);
        int count = newPatientPids2.size();
        HashSet<Long> waitToRemoveRoomThWId = new HashSet<>(newPatientPids2);
        newPatientPids2.clear();
        newPatientPids2.addAll(waitToRemoveRoomThWId);
        // An empty merge keeps the screen open and asks the user to choose patients.
        if (newPatientPids2.size() < 1) {
            showToast("请选择患者");
            return;
        }
        if ((count - newPatientPids2.size()) > 0) {
            showToast("去重后剩余" + newPatientPids2.size() + "位患者");
        }

        Intent intent = new Intent();
        intent.putExtra("data", newPatientPids2);
        // Closes right after setting the result, so a merge triggered by an event also ends the
        // screen.
        setResult(ConstNB.CNB__CHANGE_TIMING_PATIENT, intent);
        finish();
    }

    @Override
    public void psShowErrorMsg(int taskType, String errorMsg) {
        mLoadingframelayout.showError(errorMsg);
    }

    private RvAdapterGetAutoFlPatient mRvAdapterGetAutoFlPatient;

    /**
     * Runs on the main thread because it shows toasts and may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagPatient tag) {
        if (tag == null) {
            return;
        }
        if (tag.tag1 == EventBusTagPatient.EDIT_PATIENT) {
            // tag2 must be an ArrayList, or the cast throws ClassCastException. A null value
            // passes the cast and is handled by delectRepeat.
            ArrayList<Long> list = (ArrayList<Long>) tag.tag2;
            delectRepeat(list);
        }
    }
}
