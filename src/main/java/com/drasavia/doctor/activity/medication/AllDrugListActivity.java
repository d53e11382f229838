/*
 * Shows a paged list of all drugs from a dictionary query and lets the user pick one.
 * DrugListPersenter fetches each page. psDFrugDictListResult builds the adapter for the first page
 * and appends the later ones. mPageNum advances only when a page has records, so load-more and
 * retry both ask for the next page not yet shown. Tapping a complete entry posts an ADD_DRUG
 * EventBusTagDrug carrying a DrugEventBusBean and closes the screen. The activity also subscribes
 * to that event, so an ADD_DRUG posted anywhere finishes it. It registers with EventBus in
 * initialization and unregisters in onDestroy.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllDrugListActivity extends BaseActivity implements View.OnClickListener, DrugListContract.View, RvAdapterDrug.OnDrugItemClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;

    private DrugListPersenter mDrugListPersenter;

    /**
     * Next page to request, counting from 1. The result and loading handlers also read it as the
     * "first page" flag, and it only grows.
     */
    private int mPageNum = 1;
    /**
     * Number of records asked for per request.
     */
    private int mPageSize = 15;

    private RvAdapterDrug mRvAdapterDrug;


    public static void goIntent(Context context) {
        Intent intent = new Intent(context, AllDrugListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_drug_list);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.all_drug));
        mDrugListPersenter = new DrugListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more reuses mPageNum, so it asks for the page after the last non-empty one.
        // Pull-to-refresh is disabled, so the list is never reset from page 1.
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The arguments match the first load in doMoreInOnCreate; only mPageNum changes
                // between calls.
                mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 3);
            }
        });
        // Tapping the loading layout's error view repeats the request for the current page.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 3);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 3);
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
    public void psDFrugDictListResult(DrugListBean bean1, int tag) {
        // A page counts as data only if it has at least one record. A null bean, a null list or an
        // empty list all go to the else branch.
        if (bean1 != null && bean1.getRecords() != null && bean1.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                // On the first page any old adapter is cleared and replaced, so fresh rows never
                // mix with stale ones.
                if (mRvAdapterDrug != null) {
                    mRvAdapterDrug.clearAll();
                    mRvAdapterDrug = null;
                }
                mRvAdapterDrug = new RvAdapterDrug(this, bean1.getRecords(), this);
                mRecyclerview.setAdapter(mRvAdapterDrug);
            } else {
                mRvAdapterDrug.addData(bean1.getRecords());
            }
            // Example: after pages 1 and 2 both return records, mPageNum is 3, and the next
            // load-more requests page 3.
            mPageNum++;
        } else {
            // An empty first page shows the no-data view. An empty later page just marks the end.
            // In both cases load-more is switched off.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_drug_data));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean records) {
        // An entry is rejected with a toast, and the screen stays open, if it lacks a
        // specification unit name or drug name, or if its pid is below 1.
        if (TextUtils.isEmpty(records.getSpecificationUnitName()) || TextUtils.isEmpty(records.getDrugName()) || records.getDrugDictPid() < 1) {
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        DrugEventBusBean drugEventBusBean = new DrugEventBusBean(records.getDrugDictPid(), records.getDrugName(), records.getPicture(), records.getDailyUsage(), records.getDailyDose(), records.getPackSpecificationUnit(), records.getPackTotalUnit(), records.getPackUnit(), records.getPackSubUnit(), records.getSpecificationUnitName(), records.getTotalUnitName(), records.getUnitName(), records.getSubUnitName());
        // This activity's own refreshThis2 subscriber also receives this post and calls finish().
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugEventBusBean));
        finish();
    }

    @Override
    public void psShowLoading(int tag, boolean isShow) {
        // The blocking dialog appears only while the first page loads. Later pages use the
        // load-more footer instead.
        if (mPageNum == 1) {
            showLoadingDialog(isShow);
        }
        // When loading stops, the load-more footer is finished and the dialog is dismissed,
        // whatever the page.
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
