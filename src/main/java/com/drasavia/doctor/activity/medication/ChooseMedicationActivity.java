/*
 * Entry screen for choosing a drug for the patient whose pid arrives as an intent extra. It lists
 * drugs page by page through DrugListPersenter, with its own query arguments and empty-state text.
 * Buttons open search, the patient's used-drug list and the full drug list. When a drug is picked,
 * an ADD_DRUG EventBusTagDrug is posted, and this activity, subscribed on the main thread,
 * finishes. Paging state lives in mPageNum, which advances only after a non-empty page.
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

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.medication.RvAdapterDrug;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DrugEventBusBean;
import com.drasavia.doctor.bean.DrugListBean;
import com.drasavia.doctor.mvp.medication.DrugListContract;
import com.drasavia.doctor.mvp.medication.DrugListPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseMedicationActivity extends BaseActivity implements View.OnClickListener, DrugListContract.View, RvAdapterDrug.OnDrugItemClickListener {

    @BindView(2131296359)
    ImageView mBarIvBack;
    @BindView(2131296363)
    TextView mBarTvTitle;
    @BindView(2131296360)
    ImageView mBarIvMenu1;
    @BindView(R.id.tv_drug_used)
    TextView mTvDrugUsed;
    @BindView(R.id.tv_drug_all)
    TextView mTvDrugAll;

    @BindView(2131296944)
    RecyclerView mRecyclerview;
    @BindView(2131296839)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;

    /**
     * Patient pid read from the "patientPid" extra; -1 means the extra was absent.
     */
    private long mPatientPid;
    private DrugListPersenter mDrugListPersenter;

    private int mPageNum = 1;
    private int mPageSize = 15;

    private RvAdapterDrug mRvAdapterDrug;

    /**
     * Callers must pass the patient pid. It is the only extra this screen reads.
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, ChooseMedicationActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_choose_medication);
    }

    @Override
    protected void initialization() {
        // If the extra is missing, this method shows a toast and returns before registering with
        // EventBus or creating the presenter.
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            return;
        }
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.choose_medication));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        mDrugListPersenter = new DrugListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvDrugUsed.setOnClickListener(this);
        mTvDrugAll.setOnClickListener(this);
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more and error retry both resend the request for the current mPageNum, with the
        // same fixed arguments as the first load.
        mSmartrefreshlayout.setOnLoadMoreListener(refreshLayout -> {
            mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
        });
        mLoadingframelayout.setErrorClickListener(() -> {
            mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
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
            case R.id.bar_iv_menu1://搜索
                // Search opens with an empty query string.
                SearchDrugActivity.goIntent(this, "");
                break;
            case R.id.tv_drug_used://已用药品
                // Only the used-drug list receives the patient pid; search and the full list do
                // not.
                UsedDrugListActivity.goIntent(this, mPatientPid);
                break;
            case R.id.tv_drug_all://所有药品
                AllDrugListActivity.goIntent(this);
                break;
        }
    }

    @Override
    public void psDFrugDictListResult(DrugListBean bean1, int tag) {
        // A null bean, a null record list or an empty one all end paging. Any non-empty page is
        // shown.
        if (bean1 != null && bean1.getRecords() != null && bean1.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                if (mRvAdapterDrug != null) {
                    mRvAdapterDrug.clearAll();
                    mRvAdapterDrug = null;
                }
                mRvAdapterDrug = new RvAdapterDrug(this, bean1.getRecords(), this);
                mRecyclerview.setAdapter(mRvAdapterDrug);
            } else {
                mRvAdapterDrug.addData(bean1.getRecords());
            }
            // Example: a first page of 15 records sets mPageNum to 2, and the next load-more
            // requests page 2.
            mPageNum++;
        } else {
            // The empty state appears only when the first page is empty, and it uses the
            // common-drugs message.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_common_drugs));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean records) {
        // Entries with no specification unit name or drug name, or with a pid below 1, are not
        // posted; the user gets a toast instead.
        if (TextUtils.isEmpty(records.getSpecificationUnitName()) || TextUtils.isEmpty(records.getDrugName()) || records.getDrugDictPid() < 1) {
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        DrugEventBusBean drugEventBusBean = new DrugEventBusBean(records.getDrugDictPid(), records.getDrugName(), records.getPicture(), records.getDailyUsage(), records.getDailyDose(), records.getPackSpecificationUnit(), records.getPackTotalUnit(), records.getPackUnit(), records.getPackSubUnit(), records.getSpecificationUnitName(), records.getTotalUnitName(), records.getUnitName(), records.getSubUnitName());
        // The post also reaches this activity's own refreshThis2, which calls finish() as well.
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugEventBusBean));
        finish();
    }

    @Override
    public void psShowLoading(int tag, boolean isShow) {
        // The dialog appears only while the first page loads; the footer is stopped once any load
        // ends.
        if (mPageNum == 1) {
            showLoadingDialog(isShow);
        }
        if (!isShow) {
            mSmartrefreshlayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int tag, String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTag) {
        if (eventBusTag == null) return;
        if (eventBusTag.tag1 == EventBusTagDrug.ADD_DRUG) {//关闭页面
            finish();
        }
    }
}
