/*
 * Lists the doctor's collected articles page by page and lets a long press remove one from the
 * collection. Pages of 15 are requested from EducationCollectionPersenter with the stored doctor's
 * pid, on create, on load-more and on error retry. psSelectPage builds or extends the adapter and
 * advances mPageNum. A confirmed long press records the row in delectPosition and asks the
 * presenter to change that article's collection state, and psChangeCollection then removes the
 * row.
 */
package com.drasavia.doctor.activity.education;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.education.RvAdapterEducationCollection;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MyCollectionBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.collection.EducationCollectionContract;
import com.drasavia.doctor.mvp.collection.EducationCollectionPersenter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Also serves as the adapter's long-click listener, which is passed in when the first page builds
 * the adapter.
 */
public class EducationCollectionActivity extends BaseActivity implements View.OnClickListener,
        EducationCollectionContract.View, RvAdapterEducationCollection.OnItemLongClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    private EducationCollectionPersenter mEducationCollectionPersenter;
    private UserLoginBean mDocInfo;
    /**
     * The next page to request. It starts at 1 and rises by one after each non-empty page, so a
     * value of 1 means nothing has loaded yet.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    private RvAdapterEducationCollection mRvAdapter;
    /**
     * The adapter position chosen in the last confirmed long press. It stays -1 until one is
     * confirmed and is read back in psChangeCollection.
     */
    private int delectPosition = -1;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, EducationCollectionActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_education_collection);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.my_collection));

        mEducationCollectionPersenter = new EducationCollectionPersenter(this, this);
        // The stored doctor record supplies the pid sent with every page request.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);

        // Pull-to-refresh is turned off and only load-more is enabled. Pages after the first
        // therefore arrive only through the load-more listener.
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mDocInfo.getPid());
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // A retry asks for the same page that failed, because mPageNum only advances on a
                // non-empty result.
                mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mDocInfo.getPid());
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mDocInfo.getPid());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psSelectPage(MyCollectionBean loginBean) {
        // A missing or empty page ends paging by disabling load-more. The no-data message shows
        // only when nothing has loaded yet. For example, after two full pages mPageNum is 3; an
        // empty third page disables load-more and leaves the 30 rows in place.
        if (loginBean == null || loginBean.getRecords() == null || loginBean.getRecords().size() == 0) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.collection_tips));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        } else {
            mLoadingframelayout.clear();
            // The first page clears and replaces any earlier adapter, while later pages append to
            // the existing one.
            if (mPageNum == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterEducationCollection(this, loginBean.getRecords(), EducationCollectionActivity.this);
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                mRvAdapter.addData(loginBean.getRecords());
            }
            mPageNum++;
        }
    }


    @Override
    public void psShowLoading(int type, boolean isLoading) {
        // Type 1 toggles the dialog both on and off. Any other type acts only when loading ends,
        // closing the load-more footer and hiding the dialog.
        if (type == 1) {
            showLoadingDialog(isLoading);
        } else {
            if (!isLoading) {
                mSmartrefreshlayout.finishLoadMore();
                showLoadingDialog(isLoading);
            }
        }
    }

    @Override
    public void psShowErrorMsg(int type, String message) {
        showToast(message);
        // A failed first page of the list (slot 0) shows the error layer. A failed later page or
        // removal only toasts.
        if (type == 0 && mPageNum == 1) {
            mLoadingframelayout.showError(message);
        }
    }

    @Override
    public void onLongClick(final int position, final MyCollectionBean.RecordsBean bean) {
        showAlertDialog(getString(R.string.tips), getString(R.string.ned_cancel_collection_),
                getString(R.string.determine), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is saved before the request so that psChangeCollection
                        // knows which row to drop when it runs.
                        delectPosition = position;
                        mEducationCollectionPersenter.changeCollection(bean.getMessagePid());
                    }
                }, null, true);
    }

    @Override
    public void psChangeCollection() {
        // With no adapter, no row has been listed yet, so there is nothing to remove.
        if (mRvAdapter == null) {
            return;
        }
        // The value returned by removeData is treated as the number of rows left. Below 1, the
        // no-data message shows.
        if (mRvAdapter.removeData(delectPosition) < 1) {
            mLoadingframelayout.showNoData(getString(R.string.collection_tips));
        }
    }
}
