/*
 * Lists all labels of the logged-in doctor in one of two modes chosen by the "isFollow" extra. In
 * follow mode a questionnaire pid is required and the add-label button does nothing; otherwise
 * that button opens AddLabelActivity. LabelPersenter.selectDocAllLabel loads the list, and
 * psDocAllLabel builds a fresh adapter each time. The list reloads on start, on error retry, after
 * a label is created, and when an RF_LABE_LIST event arrives.
 */
package com.drasavia.doctor.activity.label;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.RvAdapterLabelList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelContract;
import com.drasavia.doctor.mvp.label.LabelPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelListActivity extends BaseActivity implements LabelContract.View3, View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Selects the mode. The adapter receives it too, and it picks the empty-state text.
     */
    private boolean mIsFollow;
    private LabelPersenter mLabelPersenter;
    /**
     * Passed to the adapter; -1 means that no questionnaire was given.
     */
    private long mQuestionnairePid;//标签列表追踪病人时，所属的问卷pid
    private UserLoginBean mDocInfo;//医生个人信息


    public static void goIntent(Context context, boolean isFollow,long questionnairePid) {
        Intent intent = new Intent(context, LabelListActivity.class);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    protected void setContentView() {
        setContentView(R.layout.activity_label_list);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this); // 绑定事件通告：EventBus
        Intent intent = getIntent();
        // A missing extra defaults to follow mode.
        mIsFollow = intent.getBooleanExtra("isFollow", true);
        mQuestionnairePid = intent.getLongExtra("questionnairePid",-1);
        mBarTvTitle.setText(getString(R.string.label_classification));
        if (mIsFollow) {
            // Follow mode without a questionnaire pid is treated as bad input, and the screen
            // closes with a toast.
            if (mQuestionnairePid == -1) {//若是追踪，却没传问卷的Pid（为-1），说明是传值错误
                showToast(getString(R.string.abnormal_parameter));
                finish();
            }
        } else {
            // Only the non-follow mode shows the add icon, which matches the early return in
            // onClick.
            mBarIvMenu1.setImageResource(R.mipmap.ic_add_label);
        }

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        // Only the label-list view slot is filled; the other slots are null.
        mLabelPersenter = new LabelPersenter(this, null, null, this, null, null, null, null);


    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // The layout manager is set before the first request, so the adapter set in psDocAllLabel
        // can lay out its rows.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Request code 1 matches the one passed to AddLabelActivity.goIntent, and the request runs
        // only when a data intent came back.
        if (requestCode == 1) {//新建了标签，刷新列表
            mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());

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
            case R.id.bar_iv_menu1://新建标签
                // In follow mode the menu button is ignored.
                if (mIsFollow) return;
                AddLabelActivity.goIntent(this,1);
                break;
            default:
                break;

        }
    }


    @Override
    public void psDocAllLabel(List<LabelBean> allLabel) {
        if (allLabel != null && allLabel.size() > 0) {//有数据
            mLoadingFrameLayout.clear();
            // A new adapter replaces the old one on every load, so a reload never duplicates rows.
            RvAdapterLabelList rvAdapterLabelList = new RvAdapterLabelList(this,allLabel,mIsFollow,mQuestionnairePid);
            mRv.setAdapter(rvAdapterLabelList);

        } else {//无数据
            // The empty-state text depends on the mode.
            if (mIsFollow) {
                mLoadingFrameLayout.showNoData(getString(R.string.creat_label_tips));
            } else {
                mLoadingFrameLayout.showNoData(getString(R.string.click_new_label));
            }
        }
    }


    @Override
    public void psShowLoading(int type, boolean show) {
        // The type is ignored, so every request uses the modal loading dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String error) {
        // Any failure replaces the list with the error view, whose retry calls selectDocAllLabel
        // again.
        mLoadingFrameLayout.showError(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false,priority = 0)
    public void refreshThis(EventBusTag tag) {
        if (tag == null ) return;
        // Fired after a rename or delete in LabelDetailActivity, so this list shows the change.
        if (tag.tag1 == EventBusTag.RF_LABE_LIST){
            mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
        }

    }


}
