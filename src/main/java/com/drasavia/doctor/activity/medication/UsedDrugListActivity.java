/*
 * Loads one patient's used drugs through UsedDrugPersenter and shows them all in a RecyclerView,
 * with a LoadingFrameLayout for the no-data and error states. initialization reads the patient id
 * and creates the presenter only when the id is present. doMoreInOnCreate sends the first request,
 * and a tap on the error layer repeats it. Tapping a row with complete drug data posts it on
 * EventBus and closes the screen, and the screen's own subscriber also closes on that same tag.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.medication.RvAdapteUsedDrug;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DrugEventBusBean;
import com.drasavia.doctor.bean.DrugListBean;
import com.drasavia.doctor.mvp.medication.UsedDrugContract;
import com.drasavia.doctor.mvp.medication.UsedDrugPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 已用药品
 * The drugs one patient has used, in one unpaged list. Picking a complete entry posts it on
 * EventBus with tag 7000 and closes; tag 7000 from elsewhere (DrugDetailsActivity) also closes it.
 */
public class UsedDrugListActivity extends BaseActivity implements View.OnClickListener, UsedDrugContract.View, RvAdapteUsedDrug.OnDrugItemClickListener {

    ImageView mBarIvBack;
    TextView mBarTvTitle;
    RecyclerView mRecyclerview;
    LoadingFrameLayout mLoadingframelayout;

    /**
     * The patient whose drugs are requested, set from the intent extra and reused by every retry.
     */
    private long mPatientPid;
    private UsedDrugPersenter mUsedDrugPersenter;

    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, UsedDrugListActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_used_drug_list);
    }

    @Override
    protected void initialization() {
        mBarIvBack = findViewById(R.id.bar_iv_back);
        mBarTvTitle = findViewById(R.id.bar_tv_title);
        mRecyclerview = findViewById(R.id.recyclerview);
        mLoadingframelayout = findViewById(R.id.loadingframelayout);

        // Registration comes before the early return below, so the unregister in onDestroy always
        // has a matching register, even when the screen closes at once.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.used_drug));
        // -1 marks an absent patientPid extra: the screen shows a toast and closes.
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            // Returning here leaves mUsedDrugPersenter null, which is what doMoreInOnCreate
            // checks.
            return;
        }
        mUsedDrugPersenter = new UsedDrugPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // A tap on the error layer repeats the same request for the same patient.
        mLoadingframelayout.setErrorClickListener(() -> {
            mUsedDrugPersenter.getApplyDrug(mPatientPid);
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The presenter is null only when the patientPid extra was missing; then no request is
        // made while the screen finishes.
        if (mUsedDrugPersenter != null) {
            mUsedDrugPersenter.getApplyDrug(mPatientPid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void psGetApplyDrug(List<DrugListBean.RecordsBean> result) {
        // The whole list comes at once; a null or empty one shows the no-data message.
        if (result == null || result.size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_used_drug));
            return;
        }
        mLoadingframelayout.clear();
        // A new adapter is set on every answer, so a repeated request replaces the rows rather
        // than adding to them.
        mRecyclerview.setAdapter(new RvAdapteUsedDrug(this, result, this));
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean records) {
        // The same check and hand-over as AllDrugListActivity.
        if (TextUtils.isEmpty(records.getSpecificationUnitName()) || TextUtils.isEmpty(records.getDrugName()) || records.getDrugDictPid() < 1) {
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        // A row gets here only with a drug name, a specification unit name and a drugDictPid of at
        // least 1; a pid of 0 or an empty name stops at the toast above.
        DrugEventBusBean drugEventBusBean = new DrugEventBusBean(records.getDrugDictPid(), records.getDrugName(), records.getPicture(), records.getDailyUsage(), records.getDailyDose(), records.getPackSpecificationUnit(), records.getPackTotalUnit(), records.getPackUnit(), records.getPackSubUnit(), records.getSpecificationUnitName(), records.getTotalUnitName(), records.getUnitName(), records.getSubUnitName());
        // Tag 7000 also closes ChooseMedicationActivity through its subscriber.
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugEventBusBean));
        // This activity is registered as well, so refreshThis2 also sees the post and calls
        // finish.
        finish();
    }

    @Override
    public void onItemLongClick(DrugListBean.RecordsBean bean) {
        // A long press does nothing here.
    }

    @Override
    public void psShowLoading(int tag, boolean isShow) {
        // Every tag drives the same dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int tag, String msg) {
        // A failed load shows the message on the retry layer; tapping it asks again.
        mLoadingframelayout.showError(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTag) {
        if (eventBusTag == null) return;
        // Events with any other tag1 are ignored.
        if (eventBusTag.tag1 == EventBusTagDrug.ADD_DRUG) {//关闭页面
            finish();
        }
    }
}
