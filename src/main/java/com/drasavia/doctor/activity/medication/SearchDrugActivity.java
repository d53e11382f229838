package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.medication.RvAdapterDrug;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DrugEventBusBean;
import com.drasavia.doctor.bean.DrugListBean;
import com.drasavia.doctor.bean.SearchDrugBean;
import com.drasavia.doctor.mvp.medication.SearchDrugContract;
import com.drasavia.doctor.mvp.medication.SearchDrugPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索药品
 * Searches the drug dictionary by the typed text, page by page. Picking a complete entry posts it
 * on EventBus with tag 7000 and closes; tag 7000 from elsewhere (DrugDetailsActivity) also closes it.
 */
public class SearchDrugActivity extends BaseActivity implements View.OnClickListener, SearchDrugContract.View, RvAdapterDrug.OnDrugItemClickListener {

    ImageView mBarIvBack;
    EditText mEtText;
    TextView mTvSearch;
    RecyclerView mRecyclerview;
    SmartRefreshLayout mSmartrefreshlayout;

    private SearchDrugPersenter mSearchDrugPersenter;

    /**
     * Next page to request. A new search resets it to 1; it advances only after a non-empty page.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * The text of the last search; load-more keeps asking for it even if the box was edited since.
     */
    private String mQuery;

    private RvAdapterDrug mRvAdapterDrug;

    public static void goIntent(Context context, String query) {
        Intent intent = new Intent(context, SearchDrugActivity.class);
        intent.putExtra("query", query);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_drug);
    }

    @Override
    protected void initialization() {
        mBarIvBack = findViewById(R.id.bar_iv_back);
        mEtText = findViewById(R.id.et_text);
        mTvSearch = findViewById(R.id.tv_search);
        mRecyclerview = findViewById(R.id.recyclerview);
        mSmartrefreshlayout = findViewById(R.id.smartrefreshlayout);

        EventBus.getDefault().register(this);
        mQuery = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(mQuery)) {
            mEtText.setText(mQuery);
        }
        mSearchDrugPersenter = new SearchDrugPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartrefreshlayout.setOnLoadMoreListener(refreshLayout -> {
            mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mQuery);
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // A query handed in searches at once; an empty one waits for the user.
        if (!TextUtils.isEmpty(mQuery)) {
            mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mQuery);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts a new search for the box's text from page 1; an empty box only shows a toast.
     */
    private void search() {
        if (TextUtils.isEmpty(mEtText.getText())) {
            showToast(getString(R.string.please_fillin_drug_name));
            return;
        }
        mQuery = mEtText.getText().toString();
        mPageNum = 1;
        // An earlier empty page may have switched load-more off.
        mSmartrefreshlayout.setEnableLoadMore(true);
        mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mQuery);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回
                finish();
                break;
            case R.id.tv_search://搜索
                search();
                break;
        }
    }

    @Override
    public void psSearchDrugDictResult(SearchDrugBean bean) {
        // Same paging rule as AllDrugListActivity, except that page 1 always replaces the list, so
        // an empty first page clears the rows of the previous search and shows a toast.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                if (mRvAdapterDrug != null) {
                    mRvAdapterDrug.clearAll();
                    mRvAdapterDrug = null;
                }
                mRvAdapterDrug = new RvAdapterDrug(this, bean.getRecords(), this);
                mRecyclerview.setAdapter(mRvAdapterDrug);
            } else {
                mRvAdapterDrug.addData(bean.getRecords());
            }
            mPageNum++;
        } else {
            if (mPageNum == 1) {
                if (mRvAdapterDrug != null) {
                    mRvAdapterDrug.clearAll();
                }
                showToast(getString(R.string.no_search_result));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean records) {
        // The same check and hand-over as AllDrugListActivity.
        if (TextUtils.isEmpty(records.getSpecificationUnitName()) || TextUtils.isEmpty(records.getDrugName()) || records.getDrugDictPid() < 1) {
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        DrugEventBusBean drugEventBusBean = new DrugEventBusBean(records.getDrugDictPid(), records.getDrugName(), records.getPicture(), records.getDailyUsage(), records.getDailyDose(), records.getPackSpecificationUnit(), records.getPackTotalUnit(), records.getPackUnit(), records.getPackSubUnit(), records.getSpecificationUnitName(), records.getTotalUnitName(), records.getUnitName(), records.getSubUnitName());
        // Tag 7000 also closes ChooseMedicationActivity through its subscriber.
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugEventBusBean));
        finish();
    }

    @Override
    public void psShowLoading(int tag, boolean isShow) {
        // The presenter always uses tag 22. The dialog is shown only for the first page; hiding
        // also finishes the load-more footer.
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
