/*
 * Shows a patient's current medication plan and acts as the hub for working on it. From here the
 * user can add a medication, edit or close an entry, view a drug's details, open the history
 * screen, or open an anticoagulant entry form. The patient id comes from the "patientPid" extra.
 * MedicationPlanPersenter loads the plan into psGetDrugPlanListResult, and
 * MedicationOperationPersenter closes entries. The activity registers with the default EventBus in
 * initialization and unregisters in onDestroy. refreshThis reloads the plan whenever an
 * EventBusTagDrug with tag1 equal to RF_MEDICATION_PLAN is posted, and the close callback calls
 * that same method directly.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.adapter.medication.RvAdapterMedicationPlan;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MedicationBean;
import com.drasavia.doctor.mvp.medication.MedicationOperationContract;
import com.drasavia.doctor.mvp.medication.MedicationOperationPersenter;
import com.drasavia.doctor.mvp.medication.MedicationPlanContract;
import com.drasavia.doctor.mvp.medication.MedicationPlanPersenter;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicationPlanActivity extends BaseActivity implements View.OnClickListener, MedicationPlanContract.View, RvAdapterMedicationPlan.OnItemClickListener, MedicationOperationContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.ll_fnc_1)
    LinearLayout mLlFnc1;
    @BindView(R.id.ll_fnc_2)
    LinearLayout mLlFnc2;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private MedicationPlanPersenter mMedicationPlanPersenter;

    private MedicationOperationPersenter mMedicationOperationPersenter;

    private long mPatientPid;

    /**
     * Dropped on every result and rebuilt only for a non-empty list, so it is null after an empty
     * result.
     */
    private RvAdapterMedicationPlan mRvAdapterMedicationPlan;

    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, MedicationPlanActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medication_plan);
    }

    @Override
    protected void initialization() {
        // A missing extra yields the -1 default.
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        // Paired with unregister in onDestroy: without registration refreshThis never receives
        // posted events, and without unregistering the bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);

        //绑定标题栏
        mBarTvTitle.setText(getString(R.string.medication_plan));
        // The right-hand title text leads to the history screen; see onClick.
        mBarTvRight.setText(R.string.historical_medication);

        mSmartrefreshlayout.setEnableLoadMore(false);
        mMedicationPlanPersenter = new MedicationPlanPersenter(this, this);
        mMedicationOperationPersenter = new MedicationOperationPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);

        mLlFnc1.setOnClickListener(this);
        mLlFnc2.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        //禁用下拉刷新和上拉加载
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setEnableLoadMore(false);
        mSmartrefreshlayout.setOnRefreshListener(refreshLayout -> {
        });

        // Tapping the error state reruns the initial request with 0, the patient id, and 0.
        mLoadingframelayout.setErrorClickListener(() -> mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 0));
    }

    @Override
    protected void doMoreInOnCreate() {
        // The third argument here is 0, whereas MedicationHistoryActivity passes 1 for its list.
        mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 0);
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
            case R.id.bar_tv_right:
                MedicationHistoryActivity.goIntent(this, mPatientPid);
                break;
            case R.id.ll_fnc_1:
                // Passes 0 and no bean, in contrast to itemUpdateMedication, which passes 1 and
                // the selected entry.
                AddMedicationActivity.goIntent(this, 0, mPatientPid, null);
                break;
            case R.id.ll_fnc_2:
                // The patient pid is passed twice, once as a string and once as a long; all other
                // flags are fixed for this form.
                EntryFormActivity.goIntent(this, getString(R.string.anticoagulant_medication), "1", "3", String.valueOf(mPatientPid), null, false, false, false, false, true, mPatientPid, null);
                break;
        }
    }


    /******************************************
     *
     * Presenter 回调 ，广播 事件处理
     *
     ******************************************/

    //MedicationPlanContract
    @Override
    public void psGetDrugPlanListResult(List<MedicationBean> list) {
        // The old adapter is cleared before the empty check, unlike in MedicationHistoryActivity,
        // so its data is emptied even when the new list is empty.
        if (mRvAdapterMedicationPlan != null) {
            mRvAdapterMedicationPlan.clearAll();
            mRvAdapterMedicationPlan = null;
        }

        if (list == null || list.size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_medication_plan));
            return;
        }

        // Only the non-empty path clears the loading frame before the new adapter is attached.
        mLoadingframelayout.clear();
        mRvAdapterMedicationPlan = new RvAdapterMedicationPlan(this, list, this);
        mRecyclerview.setAdapter(mRvAdapterMedicationPlan);

    }
    //MedicationPlanContract


    //MedicationOperationContract
    @Override
    public void psDeleteMedicationResult() {

    }

    @Override
    public void psCloseMedicationResult() {
        showToast(getString(R.string.closed));
        // Routes through refreshThis with the RF_MEDICATION_PLAN tag, so a close takes the same
        // reload path as a posted event.
        refreshThis(new EventBusTagDrug(EventBusTagDrug.RF_MEDICATION_PLAN));
    }
    //MedicationOperationContract

    //m -- 网络服务
    @Override
    public void psShowLoading(int type, boolean b) {
        showLoadingDialog(b);
    }

    @Override
    public void psShowErrorMsg(int type, String s) {
        showToast(s);
    }
    //m -- 网络服务

    /******************************************
     *
     * Presenter 回调 ，广播 事件处理
     *
     ******************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagDrug eventBusTagDrug) {
        // A null event is ignored.
        if (eventBusTagDrug == null) return;

        // Events carrying any other tag1 value leave the list untouched.
        if (eventBusTagDrug.tag1 == EventBusTagDrug.RF_MEDICATION_PLAN) {
            mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 0);
        }
    }
    /******************************************
     *
     * Presenter 回调 ，广播 事件处理
     *
     ******************************************/




    /******************************************
     *  RvAdapterMedicationPlan  点击 事件
     *
     ******************************************/
    @Override
    public void itemClick(MedicationBean bean) {
        // The details screen is keyed by the drug dictionary pid, not by the plan record's pid.
        MedicationDetailsActivity.goIntent(this, mPatientPid, bean.getDrugDictPid());
    }

    @Override
    public void itemDrugDetails(MedicationBean bean) {
        DrugDetailsActivity.goIntent(this, bean.getDrugDictPid(), 0);
    }

    @Override
    public void itemUpdateMedication(MedicationBean bean) {
        AddMedicationActivity.goIntent(this, 1, mPatientPid, bean);
    }

    @Override
    public void itemCloseMedication(MedicationBean bean) {
        showAlertDialog(getString(R.string.tips), getString(R.string.close_medication_), getString(R.string.determine), getString(R.string.cancel), (dialog, which) -> {
            // Request type 2 is passed, and the record's pid identifies the entry to close;
            // success arrives in psCloseMedicationResult.
            mMedicationOperationPersenter.closeMedication(2, bean.getPid());
        }, null, true);
    }

    @Override
    public void itemOptionStatus(boolean isShow) {
        if (isShow) {
            // The Handler posts to the calling thread's looper. After 200 ms it calls fling(0),
            // then smooth-scrolls down by 100 dp converted to pixels. Closing an item's options
            // schedules nothing.
            new Handler().postDelayed(() -> {
                // The binding's unbind sets this field to null, so the check covers the view being
                // unbound before the delay ends.
                if (mNestedscrollview == null) return;
                mNestedscrollview.fling(0);
                mNestedscrollview.smoothScrollBy(0, PixelChange.dp2px(this, 100));
            }, 200);
        }
    }
    /******************************************
     *  RvAdapterMedicationPlan  点击 事件
     *
     ******************************************/


}
