/*
 * Lets the user search education articles by keyword and shows the matches in a paged list.
 * Pressing the keyboard's search action stores the query, resets paging to page 1 and asks
 * NewsMsgListPersenter for results. The presenter answers through psNewsList, psShowLoading and
 * psShowErrorMsg. The search action, the load-more path and the error-retry path all share
 * mPageNum and mKeyword, and psNewsList advances mPageNum after each non-empty page so the next
 * request asks for the following page.
 */
package com.drasavia.doctor.activity.education;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.education.RvAdapterEducation;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;
import com.drasavia.doctor.mvp.message.NewsMsgListContract;
import com.drasavia.doctor.mvp.message.NewsMsgListPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

//搜索教育文章
public class SearchEducationActivity extends BaseActivity implements NewsMsgListContract.View, View.OnClickListener {

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SearchEducationActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;

    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private NewsMsgListPersenter mNewsMsgListPersenter;

    /**
     * Stays -1 in this class and is sent as the id argument of every request.
     */
    private long mId = -1;
    private String mKeyword = "";
    /**
     * The page to request next: 1 means a fresh search, and psNewsList adds one after each
     * non-empty page.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    private RvAdapterEducation mRvAdapter;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_searche_ducation);
    }

    @Override
    protected void initialization() {
        mNewsMsgListPersenter = new NewsMsgListPersenter(this, this);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);

        // Pull-to-refresh is off, so a new search is the only way back to page 1; paging down uses
        // load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPageNum has already been advanced past the last loaded page. The query of the
                // last search is sent, so text edited without pressing search does not change
                // later pages.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mKeyword);
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // An empty page may have switched load-more off, so it is turned back on before
                // retrying the same page and query.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mKeyword);
            }
        });
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field shows a hint toast and still returns true, which consumes the
                    // action without sending any request.
                    if(TextUtils.isEmpty(mEtText.getText().toString())){
                        showToast(getString(R.string.ple_fillin_title_));
                        return true;
                    }
                    // Page 1 makes psNewsList replace the adapter instead of appending to the old
                    // results.
                    mPageNum = 1;
                    mKeyword = mEtText.getText().toString();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mKeyword);
                    
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Asks for the keyboard 200 ms later rather than during onCreate.
        new Handler().postDelayed(() -> {
            showKeyboard(mEtText);
        }, 200);
    }


    @Override
    public void psNewsList(long providerId, NewsMsgListBean newsMsgListBean) {
        // Null, missing or empty records end paging. On page 1 the no-data view is shown, on later
        // pages the rows already shown stay, and load-more is disabled in both cases.
        if (newsMsgListBean == null || newsMsgListBean.getRecords() == null || newsMsgListBean.getRecords().size() == 0) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_nifomation_msg));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();
        if (mPageNum == 1) {
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            // A first page drops the previous adapter and builds a new one from these records and
            // the text in the field at this moment.
            mRvAdapter = new RvAdapterEducation(this, newsMsgListBean.getRecords(),mEtText.getText().toString());
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addData(newsMsgListBean.getRecords());
        }
        // Example: a search that returns 15 records leaves mPageNum at 2, so the next load-more
        // asks for page 2.
        mPageNum++;

    }


    /**
     * This screen does not use category lists, so the callback does nothing.
     */
    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> list) {

    }

    @Override
    public void psShowLoading(int dataType, boolean show) {
        // The blocking dialog is shown only for first-page loads; later pages rely on the
        // load-more footer.
        if (mPageNum == 1) {
            showLoadingDialog(show);
        }
        // Hiding always closes both the footer and the dialog, so the dialog also closes if
        // mPageNum has changed since it was opened.
        if (!show) {
            mSmartRefreshLayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int dataType, String msg) {
        // Only reports the message; the loading state is cleared through psShowLoading.
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_text_clear:
                // Clears the field but keeps the current results and the stored query.
                mEtText.setText("");
                showKeyboard(mEtText);
                break;
        }
    }
}
