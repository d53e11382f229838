/*
 * Shows the paged list of system messages with pull-to-refresh and load-more. Requests go through
 * SystemMsgListPersenter, which reports back through psSystemList, psShowLoading and
 * psShowErrorMsg. mPageNum is shared by every path. Refresh and the error-layout retry reset it to
 * 1 and re-enable load-more. Load-more sends it unchanged. psSystemList advances it only after a
 * non-empty page. Page 1 results replace the adapter, and later pages append to it.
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
import com.drasavia.doctor.adapter.message.RvAdapterSystemMsgList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.SystemMsgListBean;
import com.drasavia.doctor.mvp.message.SystemMsgListContract;
import com.drasavia.doctor.mvp.message.SystemMsgListPersenter;
import com.drasavia.doctor.utils.notification.MqttPushNotification;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 系统消息
 */

public class SysTemMessageListActivity extends BaseActivity implements View.OnClickListener, SystemMsgListContract.View {

  @BindView(R.id.bar_iv_back)
  ImageView mBarIvBack;
  @BindView(R.id.bar_tv_title)
  TextView mBarTvTitle;
  @BindView(R.id.loadingframelayout)
  LoadingFrameLayout mLoadingframelayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.smartrefreshlayout)
  SmartRefreshLayout mRefresh;

  private RvAdapterSystemMsgList mRvAdapter;

  /**
   * The page to request next. The value 1 also tells psSystemList to rebuild the list instead of
   * appending.
   */
  private int mPageNum = 1;
  private int mPageSize = 20;
  private SystemMsgListPersenter mSystemMsgListPersenter;

  public static void goIntent(Context context) {
    Intent intent = new Intent(context, SysTemMessageListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_system_msg_list);
  }

  @Override
  protected void initialization() {
    mBarTvTitle.setText(getString(R.string.system_msg));
    mSystemMsgListPersenter = new SystemMsgListPersenter(this, this);
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
    mRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled because an earlier empty page may have switched it off.
        mRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 1);
      }
    });
    mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // mPageNum already points at the next page, because psSystemList increments it after each
        // non-empty result. For example, after page 1 loads it is 2, so this requests page 2.
        mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 1);
      }
    });
    mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
      @Override
      public void onLoadingLayoutRefresh() {
        mRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 1);
      }
    });
  }

  @Override
  protected void doMoreInOnCreate() {
    // The first request uses mPageNum 1. The blocking loading dialog shown here is dismissed by
    // psSystemList or psShowErrorMsg.
    mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 1);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    showLoadingDialog(true);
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
  public void psSystemList(SystemMsgListBean data) {
    //清除通知栏的消息
    MqttPushNotification.cancel(this, 5);
    showLoadingDialog(false);
    // Null, missing or empty records end paging: load-more is disabled and mPageNum is left
    // unchanged. The no-data view appears only when nothing is shown yet, that is, on page 1.
    if (data == null || data.getRecords() == null || data.getRecords().size() == 0) {
      if (mPageNum == 1) {
        mLoadingframelayout.showNoData(getString(R.string.no_system_msg));
      }
      mRefresh.setEnableLoadMore(false);
      return;
    }
    // Page 1 means a fresh load or refresh, so the old adapter is emptied and replaced. Later
    // pages append to the existing adapter.
    if (mPageNum == 1) {
      if (mRvAdapter != null) {
        mRvAdapter.clearAll();
        mRvAdapter = null;
      }
      mRvAdapter = new RvAdapterSystemMsgList(this, data.getRecords());
      mRecyclerview.setAdapter(mRvAdapter);
    } else {
      mRvAdapter.addData(data.getRecords());
    }
    // Example: a first page of 20 records moves mPageNum from 1 to 2 for the next load-more.
    mPageNum++;
  }

  @Override
  public void psShowLoading(int dataType, boolean isShow) {
    // The only job here is to stop both refresh-layout indicators once a request ends; showing
    // them is left to the refresh layout's own gestures.
    if (!isShow) {
      mRefresh.finishRefresh();
      mRefresh.finishLoadMore();
    }
  }

  @Override
  public void psShowErrorMsg(int dataType, String msg) {
    // On later pages the already loaded list stays visible and only the toast reports the failure.
    if (mPageNum == 1) {
      mLoadingframelayout.showError(msg);
    }
    showLoadingDialog(false);
    showToast(msg);
  }
}
