/*
 * Shows a paged list of patient event messages. initialization creates the presenter and
 * doMoreInOnCreate requests page 1. Pull-to-refresh and the error view's retry restart at page 1,
 * while load-more requests mPageNum as it stands. psPatientList raises mPageNum after each
 * non-empty page and turns load-more off when a page comes back empty. The presenter's loading and
 * error callbacks end the refresh indicators and show failures.
 */
package com.drasavia.doctor.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.message.RvAdapterPatientMsgList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.PatientMsgListBean;
import com.drasavia.doctor.mvp.message.PatientEventMsgListContract;
import com.drasavia.doctor.mvp.message.PatientEventMsgListPersenter;
import com.drasavia.doctor.utils.notification.MqttPushNotification;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PatientEventMessageListActivity extends BaseActivity implements View.OnClickListener, PatientEventMsgListContract.View {

    /**
     * Next page to request. Refresh and retry reset it to 1, and psPatientList raises it only
     * after a non-empty page, so a value of 1 there means the list is replaced.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private RvAdapterPatientMsgList mRvAdapter;
    private PatientEventMsgListPersenter mPatientEventMsgListPersenter;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, PatientEventMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_messagelist);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.patient_event));
       // Must run before bindEvent's listeners fire and before doMoreInOnCreate, because both call
       // the presenter.
       mPatientEventMsgListPersenter = new PatientEventMsgListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on in case an empty page turned it off.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mPatientEventMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNum already points past the last page shown, so it is sent unchanged.
                mPatientEventMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mPatientEventMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mPatientEventMsgListPersenter.getPatientList(mPageNum, mPageSize);
        // The layout manager is attached here, after the request is issued; the adapter is
        // attached only in psPatientList.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        showLoadingDialog(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void psPatientList(PatientMsgListBean patientMsgListBean) {
        // Clears notification id 1 on every result; PatientMessageListActivity clears the same id.
        MqttPushNotification.cancel(this, 1);
        showLoadingDialog(false);
        if (patientMsgListBean != null && patientMsgListBean.getRecords() != null && patientMsgListBean.getRecords().size() != 0) {
            mLoadingframelayout.clear();
            // Page 1 replaces the adapter; later pages append to the one created by an earlier
            // page-1 result.
            if (mPageNum == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterPatientMsgList(this, patientMsgListBean.getRecords());
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                mRvAdapter.addData(patientMsgListBean.getRecords());
            }
            // Raised only when data arrived, so a failed load-more repeats the same page; after
            // pages 1 and 2 have loaded it is 3.
            mPageNum++;
        } else {
            // An empty later page keeps the list already shown; load-more stays off until refresh
            // or retry.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_patient_event));
            }
            mRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void psShowLoading(int handleType, boolean isShowLoading) {
        // Ends both indicators, whichever one was running; handleType is ignored.
        if (!isShowLoading) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int handleType, String errorMsg) {
        // Only a page-1 failure replaces the content with the error view; later failures keep the
        // list and just show a toast.
        if (mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
        showLoadingDialog(false);
        showToast(errorMsg);
    }
}
