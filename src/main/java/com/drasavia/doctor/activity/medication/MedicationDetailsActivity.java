/*
 * Lists one patient's usage records for one drug, a page at a time. The ids come from the intent,
 * MedicationDetailsPersenter fetches each page, and psDrugUseListResult either builds a new
 * adapter for page 1 or adds records to the current one. mPageNum is the state shared by all of
 * it: it goes up after each non-empty page, goes back to 1 on an error-layout retry, and decides
 * whether the loading dialog is shown. Pull-to-refresh is off; more records arrive only through
 * load-more, which is disabled once a page comes back empty.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.medication.RvAdaperMedicationDetail;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MedicationDetailsBean;
import com.drasavia.doctor.mvp.medication.MedicationDetailsContract;
import com.drasavia.doctor.mvp.medication.MedicationDetailsPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class MedicationDetailsActivity extends BaseActivity implements View.OnClickListener, MedicationDetailsContract.View {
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

    private MedicationDetailsPersenter mMedicationDetailsPersenter;
    private long mPatientPid;
    private long mDrugDictPid;
    private RvAdaperMedicationDetail mRvAdaperMedicationDetail;
    /**
     * Page to request next. It starts at 1 and goes up by one only after a page that has records.
     */
    private int mPageNum = 1;
    /**
     * Number of records asked for in each request.
     */
    private int mPageSize = 15;

    public static void goIntent(Context mContext, long patientPid, long drugDictPid) {
        Intent intent = new Intent(mContext, MedicationDetailsActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("drugDictPid", drugDictPid);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medication_details);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mPatientPid = intent.getLongExtra("patientPid", -1);
        mDrugDictPid = intent.getLongExtra("drugDictPid", -1);
        // Only the patient id is checked; a missing drug id stays -1 and is sent with the request.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mBarTvTitle.setText(getString(R.string.medication_details));
        mSmartrefreshlayout.setEnableRefresh(false);
        mMedicationDetailsPersenter = new MedicationDetailsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page in mPageNum, which psDrugUseListResult has already moved past
                // the last page loaded.
                mMedicationDetailsPersenter.drugUseList(0, mPageNum, mPageSize, mPatientPid, mDrugDictPid);
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // A retry starts over from the first page, so the result replaces the adapter
                // instead of adding to it.
                mPageNum = 1;
                mMedicationDetailsPersenter.drugUseList(0, mPageNum, mPageSize, mPatientPid, mDrugDictPid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mMedicationDetailsPersenter.drugUseList(0, mPageNum, mPageSize, mPatientPid, mDrugDictPid);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

        }
    }

    @Override
    public void psDrugUseListResult(MedicationDetailsBean medicationDetailsBean) {
        // A null bean, null records or an empty list all count as no more data. The no-data view
        // is shown only if nothing has loaded yet.
        if (medicationDetailsBean == null || medicationDetailsBean.getRecords() == null
                || medicationDetailsBean.getRecords().size() < 1) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_data));
            }
            // Load-more stays off after this; nothing in this class turns it back on.
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }

        // On page 1 the old adapter is cleared and replaced, so a retry does not add rows to stale
        // ones.
        if (mPageNum == 1) {
            if (mRvAdaperMedicationDetail != null) {
                mRvAdaperMedicationDetail.clearAll();
                mRvAdaperMedicationDetail = null;
            }
            mRvAdaperMedicationDetail = new RvAdaperMedicationDetail(this, medicationDetailsBean.getRecords());
            mRecyclerview.setAdapter(mRvAdaperMedicationDetail);
        } else {
            // Later pages rely on the adapter created for page 1.
            mRvAdaperMedicationDetail.addData(medicationDetailsBean.getRecords());
        }
        // For example, after page 1 with 15 records the next load-more asks for page 2.
        mPageNum += 1;
    }

    @Override
    public void psShowLoading(int requestCode, boolean isShow) {
        // The dialog is shown only while page 1 loads; load-more uses the refresh layout's own
        // footer instead.
        if (mPageNum == 1) {
            showLoadingDialog(isShow);
        }
        // Any hide request closes the dialog and ends the load-more animation, so neither stays on
        // after a page arrives.
        if (!isShow) {
            showLoadingDialog(false);
            mSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int requestCode, String error) {
        showToast(error);
    }
}
