/*
 * Shows the fill-in records of one follow-up questionnaire as a list that pages in with load-more.
 * The questionnaire pid arrives as an intent extra from goIntent. persistQuestionnaire on the
 * presenter fetches page mPageNum, and psPersistQuestionnaire either builds a new adapter (page 1)
 * or appends to the existing one, then advances mPageNum. A remind tap on a row goes back through
 * the presenter, and its success shows a toast. The presenter is created in initialization and is
 * used by the load-more, retry and first-load calls.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterFillinHappening;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.FollowFillInInfoBean;
import com.drasavia.doctor.mvp.follow.FollowFillInInfoContract;
import com.drasavia.doctor.mvp.follow.FollowFillInInfoPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Serves as the presenter's view and as the listener for the toolbar clicks, the filter pop and
 * the adapter's remind button.
 */
public class FillInFollowHappeningActivity extends BaseActivity implements View.OnClickListener, PopChoose.onChooseListener,
        FollowFillInInfoContract.View, RvAdapterFillinHappening.OnItemClickListener {
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;

    private PopChoose mPopChoose;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives, so a
     * retry after a failure asks for the same page again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private FollowFillInInfoPersenter mFollowFillInInfoPersenter;
    /**
     * Stays -1 when the intent carries no pid.
     */
    private long mQuestionnairePid;
    private RvAdapterFillinHappening mRvAdapterFillinHappening;

    /**
     * The extra key must match the one read in initialization.
     */
    public static void goIntent(Context context, long questionnairePid) {
        Intent intent = new Intent(context, FillInFollowHappeningActivity.class);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_fillin_follow_happening);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.follow_fillin_happening));
        // -1 is the marker for a missing extra, checked on the next line.
        mQuestionnairePid = getIntent().getLongExtra("questionnairePid", -1);
        if (mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mPopChoose = new PopChoose(this, this, mBarIvMenu1, this);
        mFollowFillInInfoPersenter = new FollowFillInInfoPersenter(this, this);
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        //refresh
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNum already points past the last page received, so this fetches the
                // following page.
                mFollowFillInInfoPersenter.persistQuestionnaire(mPageNum, mPageSize, mQuestionnairePid);
            }
        });

        //loading
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retries the page that failed; after a first-page failure this is page 1 again.
                mFollowFillInInfoPersenter.persistQuestionnaire(mPageNum, mPageSize, mQuestionnairePid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mFollowFillInInfoPersenter.persistQuestionnaire(mPageNum, mPageSize, mQuestionnairePid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                mPopChoose.showPop(3);
                break;
        }
    }

    @Override
    public void popchoose(int pos, String clickText, String clickId) {
        // Maps clickId "1", "2" and "3" to 0, 1 and 2; any other id leaves -1, and the label is
        // not changed.
        int i = -1;
        switch (clickId) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
        }
        // Changes only the right-hand label text; no reload is requested here.
        switch (i) {
            case 0:
                mBarTvRight.setText(getString(R.string.all));
                break;
            case 1:
                mBarTvRight.setText(getString(R.string.my_patient));
                break;
            case 2:
                mBarTvRight.setText(getString(R.string.unbind_patient));
                break;
        }
    }

    @Override
    public void psPersistQuestionnaire(FollowFillInInfoBean followFillInInfoBean) {
        // A null bean, a null list and an empty list are all treated as the end of the data. For
        // example, with 45 records and a page size of 20, pages 1 to 3 return 20, 20 and 5 rows.
        // Page 4 then comes back empty and turns load-more off. The no-data layer appears only if
        // page 1 itself is empty.
        if (followFillInInfoBean == null || followFillInInfoBean.getRecords() == null || followFillInInfoBean.getRecords().size() < 1) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_data));
            }
            //禁止上拉加载
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        //取消失败图
        mLoadingframelayout.clear();
        //设置adapter  下拉刷新
        if (this.mPageNum == 1) {
            // A page-1 result replaces the list, so any earlier adapter is emptied before a new
            // one is set.
            if (this.mRvAdapterFillinHappening != null) {
                this.mRvAdapterFillinHappening.clearAll();
                this.mRvAdapterFillinHappening = null;
            }
            mRvAdapterFillinHappening = new RvAdapterFillinHappening(this, followFillInInfoBean.getRecords(), this);
            mRecyclerview.setAdapter(mRvAdapterFillinHappening);
        } else {
            // Later pages append to the adapter that page 1 created.
            mRvAdapterFillinHappening.addData(followFillInInfoBean.getRecords());
        }
        //mPageNum加1
        mPageNum++;
    }

    @Override
    public void onRemindClick(long fillQuestionnairePid) {
        // Sends the pid of the tapped record together with the questionnaire pid.
        mFollowFillInInfoPersenter.remindFillQuestionnaire(fillQuestionnairePid, mQuestionnairePid);
    }

    @Override
    public void psRemindFillQuestionnaire() {
        showToast(getString(R.string.reminded));
    }

    @Override
    public void psShowLoading(int loadingCode, boolean hide) {
        // Code 1 uses the blocking dialog. For other codes the dialog is not used, and the
        // load-more footer is closed when hide is false.
        if (loadingCode == 1) {
            showLoadingDialog(hide);
        } else {
            if (!hide) {
                mSmartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void psShowErrorMsg(int loadingCode, String errorMsg) {
        showToast(errorMsg);
        // A failed first page of the list (code 0) shows the error layer. A failed later page or
        // reminder only toasts.
        if (loadingCode == 0 && mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
    }
}
