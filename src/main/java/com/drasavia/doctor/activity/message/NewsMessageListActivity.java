/*
 * Shows a paged list of information messages that can be filtered by category through a popup.
 * initialization creates the presenter and requests the category list, which psMessageCategoryList
 * turns into popup options. doMoreInOnCreate then requests page 1 for the current category.
 * Pull-to-refresh, the error view's retry and a new category choice all restart at page 1, while
 * load-more asks for mPageNum as it stands. psNewsList advances mPageNum after each non-empty
 * page, turns load-more off on an empty one, and records which category the results on screen
 * belong to.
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
import com.drasavia.doctor.adapter.message.RvAdapterNewsMsgList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;
import com.drasavia.doctor.mvp.message.NewsMsgListContract;
import com.drasavia.doctor.mvp.message.NewsMsgListPersenter;
import com.drasavia.doctor.utils.notification.MqttPushNotification;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popchoose.ChooseData;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsMessageListActivity extends BaseActivity implements View.OnClickListener, NewsMsgListContract.View, PopChoose.onChooseListener {


    /**
     * Next page to request. psNewsList treats 1 as "replace the list" and raises it only after a
     * non-empty page, so after page 1 loads it is 2 and load-more asks for page 2.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Category of the results on screen; -1 matches the "all" option built in
     * psMessageCategoryList. It is set only in psNewsList, not when the user picks a category.
     */
    private long mMessageCategoryPid = -1;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private RvAdapterNewsMsgList mRvAdapter;
    private NewsMsgListPersenter mNewsMsgListPersenter;
    private PopChoose mPopChoose;
    /**
     * Popup options: an "all" entry with id "-1" followed by one entry per category. Empty until
     * the category list arrives.
     */
    private List<ChooseData> mChooseDataList = new ArrayList<>();

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, NewsMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_messagelist);
    }

    @Override
    protected void initialization() {

        mBarTvTitle.setText(getString(R.string.information_msg));
        mBarIvMenu1.setImageResource(R.mipmap.ic_screening_history);
        mBarTvRight.setText(getString(R.string.all));

        // The presenter must exist before doMoreInOnCreate and the listeners set in bindEvent use
        // it.
        mNewsMsgListPersenter = new NewsMsgListPersenter(this, this);
        mNewsMsgListPersenter.messageCategoryList();

        mPopChoose = new PopChoose(this, this, mBarIvBack, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An empty page may have turned load-more off, so refresh turns it back on before
                // restarting at page 1 with the current category.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mMessageCategoryPid, "");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: mPageNum already points past the last page shown.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mMessageCategoryPid, "");
            }
        });

        // Retry from the error view behaves like pull-to-refresh.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mMessageCategoryPid, "");
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        showLoadingDialog(true);
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mMessageCategoryPid, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // Until psMessageCategoryList has run, the list handed to the popup is empty.
                mPopChoose.showPop(6, mChooseDataList);
                break;
        }
    }

    @Override
    public void popchoose(int typeLevel, String name, String areaId) {
        // areaId holds the category pid as text; Long.valueOf throws NumberFormatException if it
        // is not numeric.
        long newMsgPid = Long.valueOf(areaId).longValue();
        // Picking the category already shown does nothing. The new id goes straight into the
        // request because mMessageCategoryPid only changes when the result arrives; for example,
        // picking "5" while on -1 requests page 1 of category 5, and psNewsList then sets the
        // field and the label to 5.
        if (mMessageCategoryPid == newMsgPid) return;
        showLoadingDialog(true);
        mRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, Long.valueOf(areaId), "");
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> newsMsgTypeBeen) {
        // A null or empty reply keeps any options built earlier.
        if (newsMsgTypeBeen == null || newsMsgTypeBeen.size() < 1) {
            return;
        }
        // Cleared first so a repeated reply does not duplicate entries.
        mChooseDataList.clear();
        ChooseData chooseData = new ChooseData(String.valueOf(-1), getString(R.string.all));
        mChooseDataList.add(chooseData);
        for (NewsMsgTypeBean newsMsgTypeBean : newsMsgTypeBeen) {
            ChooseData chooseData2 = new ChooseData(String.valueOf(newsMsgTypeBean.getPid()), newsMsgTypeBean.getCategoryName());
            mChooseDataList.add(chooseData2);
        }
    }

    @Override
    public void psNewsList(long msgPid, NewsMsgListBean newsMsgListBean) {
        // Show the name of the category the result belongs to and remember it as the current one
        for (ChooseData data : mChooseDataList) {
            // If msgPid matches no option, for instance before the categories have loaded, the
            // label and mMessageCategoryPid stay as they were.
            long id = Long.valueOf(data.getAreaId());
            if (id == msgPid) {
                mBarTvRight.setText(data.getAreaName());
                mMessageCategoryPid = id;
            }
        }
        // Runs for every result, empty or not.
        MqttPushNotification.cancel(this, 5);
        showLoadingDialog(false);
        if (newsMsgListBean != null && newsMsgListBean.getRecords() != null && newsMsgListBean.getRecords().size() != 0) {
            mLoadingframelayout.clear();

            // Page 1 replaces the adapter; later pages append to the adapter created by an earlier
            // page-1 result.
            if (mPageNum == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterNewsMsgList(this, newsMsgListBean.getRecords());
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                mRvAdapter.addData(newsMsgListBean.getRecords());
            }
            // Raised only when data came back, so a failed load-more asks for the same page again.
            mPageNum++;
        } else {
            // An empty later page keeps the list already shown. Either way load-more stays off
            // until refresh, retry or a category change turns it back on.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_information_msg));
            }
            mRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void psShowLoading(int handleType, boolean isShowLoading) {
        // Ends both the refresh and the load-more indicators, whichever one was running;
        // handleType is not used.
        if (!isShowLoading) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int handleType, String errorMsg) {
        // A failure on page 1 replaces the content with the error view, whose retry reloads page
        // 1. On later pages the list stays and only a toast appears.
        if (mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
        showLoadingDialog(false);
        showToast(errorMsg);
    }
}
