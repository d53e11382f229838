/*
 * Shows one patient label: its name, a paged and pull-to-refresh list of the patients under it,
 * and actions to rename it, delete it, add patients or remove a patient by long press.
 * LabelDetailPersenter loads the pages and LabelPersenter performs the edits, and both report back
 * through the psXxx callbacks here. mPageNum is shared by the initial load, refresh, load-more and
 * error retry. Edits post EventBusTag.RF_LABE_LIST so the label list refreshes, and an incoming
 * RF_LABEL_DETAIL_LIST reloads this list.
 */
package com.drasavia.doctor.activity.label;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.RvAdapterLabelPatientListSelecter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelContract;
import com.drasavia.doctor.mvp.label.LabelDetailContract;
import com.drasavia.doctor.mvp.label.LabelDetailPersenter;
import com.drasavia.doctor.mvp.label.LabelPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters and as the adapter's click and long-click listener.
 */
public class LabelDetailActivity extends BaseActivity implements LabelContract.View5, LabelContract.View6,
                                                                 LabelContract.View7, View.OnClickListener, LabelDetailContract.View,
                                                                 RvAdapterLabelPatientListSelecter.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.rl_tabel_name)
    RelativeLayout rlTabelName;
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.rv)
    RecyclerView mRv;


    @BindView(R.id.srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.tv_label_delect)
    TextView mTvLabelDelect;


    /**
     * Identifies the label on the server for every load and edit; read from the "labelPid" extra.
     */
    private long mLabelPid;
    private String mLableName;
    private LabelPersenter mLabelPersenter;
    private LabelDetailPersenter mLabelDetailPersenter;



    private UserLoginBean mDocInfo;//医生个人信息
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;


    private RvAdapterLabelPatientListSelecter mRvAdapterLabelPatientListSelecter;


    /**
     * Callers must pass both extras here, because initialization reads them back by these exact
     * keys.
     */
    public static void goIntent(Context context, String lableName, long labelPid) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        intent.putExtra("lableName", lableName);
        intent.putExtra("labelPid", labelPid);
        context.startActivity(intent);
    }


    protected void setContentView() {
        setContentView(R.layout.activity_label_details);
    }

    @Override
    protected void initialization() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this); // 绑定事件通告：EventBus
        mBarTvTitle.setText(getString(R.string.label_details));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_label);
        Intent intent = getIntent();
        mLableName = intent.getStringExtra("lableName");
        // Defaults to 0 when the extra is missing.
        mLabelPid = intent.getLongExtra("labelPid",0);
        mTvLabelName.setText(mLableName);

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        // Only the three label-edit view slots are filled; the other slots of this presenter are
        // left null.
        mLabelPersenter = new LabelPersenter(this, null, null, null, null, this, this, this);
        mLabelDetailPersenter = new LabelDetailPersenter(this, this, null);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Shows the loading state until the first page callback clears it or replaces it with
        // no-data or error.
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvLabelDelect.setOnClickListener(this);
        rlTabelName.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);


        mSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been switched off after an empty page, so a refresh turns it
                // back on before restarting from page 1.
                mSrfl.setEnableLoadMore(true);
                mPageNum = 1;
                mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize,mDocInfo.getPid(),mLabelPid,"",0);
            }
        });


        mSrfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever mPageNum now holds. For example, after page 1 loads mPageNum
                // is 2, so the first load-more fetches page 2.
                mLabelDetailPersenter.selectPageByLabel(mPageNum,mPageSize,mDocInfo.getPid(),mLabelPid,"",0);
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {//错误页面重试
                // Retries with the same page number, because a failed request never advanced it.
                mLabelDetailPersenter.selectPageByLabel(mPageNum,mPageSize,mDocInfo.getPid(),mLabelPid,"",0);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Initial load of page 1. Empty string and 0 are passed for the last two query arguments
        // on every call.
        mLabelDetailPersenter.selectPageByLabel(mPageNum,mPageSize,mDocInfo.getPid(),mLabelPid,"",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent means the input screen returned nothing, so the label is not renamed.
        if (data == null) return;
        // Request code 0 matches the one passed to InputActivity.goIntent from the label-name row.
        // The new name comes back under the "text" extra.
        if (requestCode == 0) {//修改标签名字
            mLableName = data.getStringExtra("text");
            // mLableName is updated before the server replies, and psUpdateLabelResult then shows
            // it.
            mLabelPersenter.updateLabel(mLableName, mLabelPid);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解绑事件通告：EventBus
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_tabel_name://标签名字
                // The false argument and the prefilled current name go to the input screen; its
                // result arrives in onActivityResult with request code 0.
                InputActivity.goIntent(this, 0,getString(R.string.fillin_new_label_name), mLableName, false);
                break;
            case R.id.tv_label_delect://删除此标签
                showAlertDialog(getString(R.string.tips), getString(R.string.delete_the_current_label_), getString(R.string.delete), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label is deleted only after the user confirms the dialog.
                        LabelDetailActivity.this.mLabelPersenter.deleteLabel(mLabelPid);

                    }
                }, null, true);
                break;
            case R.id.bar_iv_menu1:
                // Passes -1 as the second argument together with this label's pid.
                AddPatientToLabelActivity.goIntent(this,mLabelPid,-1);
                break;
            default:
                break;

        }
    }




    //该标签下的病人分页结果
    @Override
    public void psSelectPageByLabel(LabelPatientBean labelPatientBean) {
        // A page counts as data only when the bean, its record list and at least one record are
        // all present.
        if (labelPatientBean != null && labelPatientBean.getRecords() != null && labelPatientBean.getRecords().size() > 0) {//有数据
            mLoadingframelayout.clear();
            // On page 1 the old adapter is cleared and replaced, so a refresh shows fresh rows
            // rather than appending to stale ones.
            if (mPageNum == 1) {
                if (mRvAdapterLabelPatientListSelecter != null) {
                    mRvAdapterLabelPatientListSelecter.clearAll();
                    mRvAdapterLabelPatientListSelecter = null;
                }
                mRvAdapterLabelPatientListSelecter = new RvAdapterLabelPatientListSelecter(this, labelPatientBean.getRecords(), false,true,LabelDetailActivity.this);
                mRv.setAdapter(mRvAdapterLabelPatientListSelecter);
            } else {
                // Later pages append to the existing adapter. It exists because page 1 must have
                // succeeded before mPageNum could pass 1.
                mRvAdapterLabelPatientListSelecter.addData(labelPatientBean.getRecords());
            }
            // Advances only on success. For example, after pages 1 and 2 load, mPageNum is 3.
            mPageNum++;
        } else {//无数据
            // An empty first page shows the no-data view; an empty later page keeps the rows
            // already shown.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.click_bt_new_patient));
            }
            // Stops further load-more requests until the next refresh re-enables them.
            mSrfl.setEnableLoadMore(false);
        }

    }



    @Override
    public void onLongClick(int position, String patientListName, long patientPid) {
        showAlertDialog(getString(R.string.tips), getString(R.string.label_list_delete_patient) + patientListName + "？", getString(R.string.delete), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row position travels with the request so the success callback can remove
                // that exact row.
                mLabelPersenter.deletePatientInLabel(position,mLabelPid,patientPid);

            }
        }, null, true);
    }

    @Override
    public void psUpdateLabelResult() {
        showToast(getString(R.string.already_edited));
        mTvLabelName.setText(mLableName);
        // Tells the label list screen to reload so that it shows the new name.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_LABE_LIST));
    }

    @Override
    public void psDeleteLabelResult() {
        showToast(getString(R.string.already_edited_label));
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_LABE_LIST));
        // The screen closes because the label it shows no longer exists.
        finish();
    }



    @Override
    public void psDeletePatientInLabelResult(int postion) {
        showToast(getString(R.string.already_edited));
        // Removes the row at the position handed to deletePatientInLabel, with no reload of the
        // page.
        mRvAdapterLabelPatientListSelecter.removeItem(postion);

    }


    @Override
    public void psShowLoading(int type, boolean show) {
        // For type 9, the paged list request, hiding ends the refresh and load-more animations;
        // every other type uses the modal loading dialog.
        if (type == 9){
            if (!show){
                mSrfl.finishLoadMore();
                mSrfl.finishRefresh();
            }
        }else{
            showLoadingDialog(show);
        }
    }

    @Override
    public void psShowErrorMsg(int type, String error) {
        showToast(error);
        // Only a failed type 9 request replaces the list with the error view, whose retry reuses
        // the current page.
        if (type == 9){
            mSrfl.finishLoadMore();
            mSrfl.finishRefresh();
            mLoadingframelayout.showError(error);
        }
    }

    @Override
    public void onClick(int postion, String name, long pid) {
        // Plain clicks on a patient row do nothing on this screen; only long clicks act.
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false,priority = 0)
    public void refreshThis(EventBusTag tag) {
        if (tag == null ) return;
        if (tag.tag1 == EventBusTag.RF_LABEL_DETAIL_LIST){
            // autoRefresh runs the refresh listener, which resets to page 1 and reloads, so new
            // members of the label appear.
            mSrfl.autoRefresh(0,10,1,false);
        }
    }
}
