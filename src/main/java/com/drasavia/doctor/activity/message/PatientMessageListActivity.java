/*
 * Shows a paged list of patient messages, forty per page. initialization creates the presenter and
 * doMoreInOnCreate requests page 1. Pull-to-refresh and retry from the error view restart at page
 * 1, and load-more requests mPageNum unchanged. psPatientList raises mPageNum after each non-empty
 * page, replaces the adapter on page 1 and appends after that, and turns load-more off when a page
 * is empty.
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
import com.drasavia.doctor.adapter.message.RvAdapterPatientMsg;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.PatientMsgBean;
import com.drasavia.doctor.mvp.message.PatientMsgListContract;
import com.drasavia.doctor.mvp.message.PatientMsgListPersenter;
import com.drasavia.doctor.utils.notification.MqttPushNotification;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PatientMessageListActivity extends BaseActivity implements View.OnClickListener, PatientMsgListContract.View {

    /**
     * Next page to request; a value of 1 means the next result replaces the list.
     */
    private int mPageNum = 1;
    /**
     * Page size sent with every request.
     */
    private int mPageSize = 40;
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
    private RvAdapterPatientMsg mRvAdapter;
    private PatientMsgListPersenter mPatientMsgListPersenter;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, PatientMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_messagelist);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.patient_msg));
       // Must exist before doMoreInOnCreate and the listeners set in bindEvent call it.
       mPatientMsgListPersenter = new PatientMsgListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on, since an empty page turns it off, before reloading page
                // 1.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mPatientMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNum already points past the last page shown.
                mPatientMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });

        // Retry from the error view takes the same path as pull-to-refresh.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mPatientMsgListPersenter.getPatientList(mPageNum, mPageSize);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mPatientMsgListPersenter.getPatientList(mPageNum, mPageSize);
        // The layout manager is attached after the request is issued; the adapter is set only in
        // psPatientList.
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
    public void psPatientList(PatientMsgBean patientMsgBean) {
        // Clears notification id 1 on every result, empty or not.
        MqttPushNotification.cancel(this, 1);
        showLoadingDialog(false);
        if (patientMsgBean != null && patientMsgBean.getRecords() != null && patientMsgBean.getRecords().size() != 0) {
            // On page 1 the old adapter is cleared and replaced; later pages are appended to the
            // adapter from an earlier page-1 result.
            if (mPageNum == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterPatientMsg(this, patientMsgBean.getRecords());
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                mRvAdapter.addData(patientMsgBean.getRecords());
            }
            // Raised only after data arrived, so a failed load-more asks for the same page again.
            mPageNum++;
        } else {
            // An empty later page keeps what is already shown; load-more stays off until refresh
            // or retry.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_patient_msg));
            }
            mRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void psShowLoading(int handleType, boolean isShowLoading) {
        // Ends both indicators regardless of which one started; handleType is unused.
        if (!isShowLoading) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int handleType, String errorMsg) {
        // Only a page-1 failure shows the error view; later failures keep the list and show a
        // toast.
        if (mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
        showLoadingDialog(false);
        showToast(errorMsg);
    }
}
