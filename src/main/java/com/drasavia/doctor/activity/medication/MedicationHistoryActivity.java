/*
 * Shows a patient's historical medications in a list and lets the user open an entry, or delete
 * one after a confirmation dialog. The patient id arrives as an Intent extra set by goIntent.
 * MedicationPlanPersenter fetches the list and returns it to psGetDrugPlanListResult.
 * MedicationOperationPersenter performs deletes, and its success callback requests the list again.
 * Both presenters report loading state and errors through psShowLoading and psShowErrorMsg.
 * Pull-to-refresh and load-more are switched off, so the list is requested only from
 * doMoreInOnCreate, after a delete, or when the error view is tapped.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.medication.RvAdapterMedicationHistory;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MedicationBean;
import com.drasavia.doctor.mvp.medication.MedicationOperationContract;
import com.drasavia.doctor.mvp.medication.MedicationOperationPersenter;
import com.drasavia.doctor.mvp.medication.MedicationPlanContract;
import com.drasavia.doctor.mvp.medication.MedicationPlanPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MedicationHistoryActivity extends BaseActivity implements View.OnClickListener, MedicationPlanContract.View, MedicationOperationContract.View, RvAdapterMedicationHistory.OnDrugItemClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;

    private MedicationPlanPersenter mMedicationPlanPersenter;

    private MedicationOperationPersenter mMedicationOperationPersenter;

    /**
     * Patient id read from the "patientPid" extra; -1 means the extra was absent.
     */
    private long mPatientPid;

    private RvAdapterMedicationHistory mRvAdapterMedicationHistory;

    /**
     * The long stored under "patientPid" is the value initialization reads back.
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, MedicationHistoryActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medication_history);
    }

    @Override
    protected void initialization() {
        // getLongExtra returns the -1 default when the extra is missing, for example when the
        // activity is started without goIntent.
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        //绑定标题栏
        mBarTvTitle.setText(getString(R.string.historical_medication));
        // Each presenter receives this activity both as its context and as the view that gets its
        // callbacks.
        mMedicationPlanPersenter = new MedicationPlanPersenter(this, this);
        mMedicationOperationPersenter = new MedicationOperationPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setEnableLoadMore(false);

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        // Tapping the error state repeats the first load with the same arguments: 0, the patient
        // id, and 1.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 1);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The third argument here is 1, whereas MedicationPlanActivity passes 0 to the same call.
        mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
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
        // A null or empty list shows the no-historical-medication message and returns before any
        // adapter work.
        if (list == null || list.size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_historical_medication));
            return;
        }

        // A new adapter is built for each non-empty result, and the previous one is emptied with
        // clearAll before it is dropped.
        if (mRvAdapterMedicationHistory != null) {
            mRvAdapterMedicationHistory.clearAll();
            mRvAdapterMedicationHistory = null;
        }

        mRvAdapterMedicationHistory = new RvAdapterMedicationHistory(this, list, this);
        mRecyclerview.setAdapter(mRvAdapterMedicationHistory);
    }
    //MedicationPlanContract

    //RvAdapterMedicationHistory  点击 事件

    @Override
    public void onItemClick(MedicationBean bean) {
        // The details screen is keyed by the drug dictionary pid, while deletion below uses the
        // record's own pid.
        MedicationDetailsActivity.goIntent(this, mPatientPid, bean.getDrugDictPid());
    }

    @Override
    public void onItemLongClick(MedicationBean bean) {
        // The delete runs only from the positive-button listener; null is passed as the listener
        // for the cancel button.
        showAlertDialog(getString(R.string.tips), getString(R.string.delect_history_medication_), getString(R.string.determine), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request type 0 is passed, and bean.getPid identifies the record to delete.
                mMedicationOperationPersenter.deleteMedication(0, bean.getPid());
            }
        }, null, true);
    }
    //RvAdapterMedicationHistory  点击 事件

    //MedicationOperationContract

    @Override
    public void psDeleteMedicationResult() {
        // After a successful delete, the list is requested again with the same arguments as the
        // first load.
        showToast(getString(R.string.delect_successful));
        mMedicationPlanPersenter.getDrugPlanList(0, mPatientPid, 1);
    }

    @Override
    public void psCloseMedicationResult() {

    }
    //MedicationOperationContract

    //m -- 网络服务
    @Override
    public void psShowLoading(int type, boolean b) {
        // The request type is ignored, so every presenter request drives the same loading dialog.
        showLoadingDialog(b);
    }

    @Override
    public void psShowErrorMsg(int type, String s) {
        // Errors from any request type are shown the same way, as a toast.
        showToast(s);
    }
    //m -- 网络服务

    /******************************************
     *
     * Presenter 回调 ，广播 事件处理
     *
     ******************************************/


}
