/*
 * Shows one user's history for a single form type and subtype as a paged list, with delete on long
 * press. goIntent passes the type, subtype and user id as extras; initialization checks them and
 * registers on EventBus, and doMoreInOnCreate requests page 1. The presenter reports pages to
 * psLayoutHistory, which builds or extends the adapter and advances mPageNum. A successful delete
 * posts FORM_REMOVAL, which this same activity receives in refreshThis to reload from page 1.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.RvAdapterHealthDiary;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.HealthDiaryListBean;
import com.drasavia.doctor.mvp.persenter.EntryFormHistoryContract;
import com.drasavia.doctor.mvp.persenter.EntryFormHistoryPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryFormHistoryActivity extends BaseActivity implements EntryFormHistoryContract.View, View.OnClickListener {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.srflayout)
    SmartRefreshLayout mSrflayout;
    private EntryFormHistoryPersenter mEntryFormHistoryPersenter;
    private int mType, mSubType;
    private RvAdapterHealthDiary mRvAdapterHealthDiary;
    /**
     * Next page to request; it starts at 1 and goes up after each non-empty page, so after pages 1
     * and 2 it is 3.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private long mUserPid;


    public static void goIntent(Context context, int type, int subType, long mUserPid) {
        Intent intent = new Intent(context, EntryFormHistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("userPid", mUserPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entryform_history);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.single_event_history));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", -1);
        mSubType = intent.getIntExtra("subType", -1);
        mUserPid = intent.getLongExtra("userPid", -1);
        // -1 is the default for an absent extra, so any missing value shows a toast and closes the
        // screen.
        if (mType == -1 || mSubType == -1 || mUserPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mEntryFormHistoryPersenter = new EntryFormHistoryPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // Load-more and the error-view retry both request mPageNum, so a retry asks again for the
        // page that failed.
        mSrflayout.setOnLoadMoreListener(refreshlayout -> mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid));
        mLoadingframelayout.setErrorClickListener(() -> mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid));
    }

    private void deleteData(HealthDiaryListBean.RecordsBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mType);
        // Type comes from the screen, while subtype and pid come from the pressed record.
        map.put("subType", bean.getSubType());
        map.put("pid", bean.getId());
        RequestTool.post2(false, "layout/removeLayout", map, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog();
            }

            // Code 1 counts as success; any other code shows the message from the response.
            @Override
            public void onResult(Result2<String> data, Call call, Response response) {
                if (data.getCode() == 1) {
                    showToast(getString(R.string.deleted_success));
                    // Received by refreshThis in this activity, which reloads the list.
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.FORM_REMOVAL));
                } else {

                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            // Dismisses the dialog shown in onBefore, after both success and error.
            @Override
            public void onAfter(String s, Exception e) {
                dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // The layout manager is set before the first request, so the adapter has one when page 1
        // arrives.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initialization.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bar_iv_back) {
            finish();
        }
    }

    @Override
    public void psLayoutHistory(HealthDiaryListBean bean) {
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() != 0)
        {
            // When page 1 arrives again after a refresh, the old adapter is cleared and dropped so
            // the new records replace the list instead of being appended.
            if (mPageNum==1&&mRvAdapterHealthDiary != null)
            {
                mRvAdapterHealthDiary.clearAll();
                mRvAdapterHealthDiary = null;
            }
            if (mRvAdapterHealthDiary == null) {
                mRvAdapterHealthDiary = new RvAdapterHealthDiary(this, bean.getRecords(), "1", false, 0);
                mRv.setAdapter(mRvAdapterHealthDiary);
            } else {
                mRvAdapterHealthDiary.addData(bean.getRecords());
            }
            mPageNum++;
            // Reattached on every page to the current adapter, which may be a new instance after a
            // refresh.
            mRvAdapterHealthDiary.setItemLongClickListener(recordsBean -> {
                // Only subtypes 4 through 21 inclusive can be deleted; returning true consumes the
                // long press, and false lets other records ignore it.
                if (recordsBean.getSubType() >= 4 && recordsBean.getSubType() <= 21) {
                    showAlertDialog(getString(R.string.attention), getString(R.string.sure_delect_), getString(R.string.confirm), getString(R.string.cancel),
                            (dialogInterface, i) -> deleteData(recordsBean), (dialogInterface, i) -> {
                            }, false);
                    return true;
                } else {
                    return false;
                }
            });

        }
        else
        {
            // An empty first page shows the no-data view; an empty later page only marks the end
            // of the list.
            if (mPageNum==1)
            {
                mLoadingframelayout.showNoData(getString(R.string.no_such_single_history));
            }
            mSrflayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void psShowLoading(int r, boolean is) {
        if (is) {
            // The blocking dialog appears only for page 1, and each hide also ends the load-more
            // animation.
            if (mPageNum == 1) {
                showLoadingDialog(true);
            }
        } else {
            showLoadingDialog(false);
            mSrflayout.finishLoadMore();
        }

    }

    @Override
    public void psShowErrorMsg(int r, String errMsg) {

        // Errors go to the frame layout's error view, whose click retries the same page.
        if (mLoadingframelayout != null)
        {
            mLoadingframelayout.showError(errMsg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag tag) {
        if (tag == null) return;

        if (tag.tag1 == EventBusTag.FORM_REMOVAL) {
            // Load-more is re-enabled because an earlier empty page may have turned it off, and
            // paging restarts at 1.
            mSrflayout.setEnableLoadMore(true);
            mPageNum = 1;
            mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid);

        }
    }
}
