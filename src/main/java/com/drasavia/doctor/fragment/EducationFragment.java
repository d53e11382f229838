/*
 * Shows one category's news records as a paged list with pull-to-refresh and load-more. Pages are
 * fetched through NewsMsgListPersenter and come back through the NewsMsgListContract.View
 * callbacks. mPageNum is the page the next request asks for: the first load, load-more and error
 * retry all send it, a refresh resets it to 1, and each non-empty page advances it. Page 1
 * replaces the adapter while later pages are appended, and an empty page turns load-more off.
 */
package com.drasavia.doctor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.education.RvAdapterEducation;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;
import com.drasavia.doctor.mvp.message.NewsMsgListContract;
import com.drasavia.doctor.mvp.message.NewsMsgListPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class EducationFragment extends BaseFragment implements NewsMsgListContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    private RvAdapterEducation mRvAdapter;
    /**
     * Next page to request, starting at 1. psNewsList advances it only when a page has records, so
     * an empty or failed page is asked for again next time.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * Id sent with every page request.
     */
    private long mId;
    private NewsMsgListPersenter mNewsMsgListPersenter;

    /**
     * 获取实例
     */
    public static EducationFragment getInstance(long id) {
        EducationFragment mEducationFragment = new EducationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        mEducationFragment.setArguments(bundle);
        return mEducationFragment;
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {
        mId = savedInstanceState.getLong("id");
        mNewsMsgListPersenter = new NewsMsgListPersenter(mContext, this);
        // The loading layer stays until psNewsList clears it or swaps it for the no-data view, or
        // psShowErrorMsg swaps it for the error view.
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends mPageNum, which psNewsList has already moved one past the last page shown.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNum = 1;
                // An earlier empty page may have turned load-more off, so a refresh turns it back
                // on before asking for page 1 again.
                mSmartrefreshlayout.setEnableLoadMore(true);
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mSmartrefreshlayout.setEnableLoadMore(true);
                // The error layer shows only for a failed page 1, so this asks for page 1 again.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_education;
    }

    @Override
    protected void onLazyLoad() {
        // Sends the first request with mPageNum, which starts at 1.
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
    }

    @Override
    public void psNewsList(long messageCategoryPid, NewsMsgListBean bean) {
        // A null bean, null records or an empty list all count as no data. On page 1 that shows
        // the empty view, and on any page it stops further load-more.
        if (bean == null || (bean != null && (bean.getRecords() == null || bean.getRecords().size() == 0))) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_related_articles));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();
        // Example: after the first load mPageNum is 2, so a load-more asks for page 2, appends it
        // and moves on to 3. A refresh resets mPageNum to 1, and this branch then builds a fresh
        // adapter.
        if (mPageNum == 1) {
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            mRvAdapter = new RvAdapterEducation(mContext, bean.getRecords(), "");
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addData(bean.getRecords());
        }
        mPageNum++;
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> beanList) {

    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Only the hide signal is acted on: it ends whichever refresh or load-more animation is
        // running, and the show signal is ignored.
        if (!isShow) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        // Every error is toasted, but the error layer covers the list only on page 1, so a failed
        // load-more keeps the rows already shown.
        showToast(errorMsg);
        if (mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
    }
}
