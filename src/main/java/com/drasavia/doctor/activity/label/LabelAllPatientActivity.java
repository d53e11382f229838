/*
 * Lists every patient under one label in a single request and lets the doctor select some or all
 * of them to receive a questionnaire. goIntent must supply both labelPid and questionnairePid, and
 * initialization shows a toast and calls finish when either is -1. LabelAllPatientPersenter
 * returns the whole list to psSelecByLabel, which builds the selectable adapter and reveals the
 * select-all toggle. PushFollowPersenter sends the push, after which the screen closes. The
 * selection lives in the adapter and is copied into mSelectPatient after every row click or
 * select-all toggle.
 */
package com.drasavia.doctor.activity.label;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.RvAdapterLabelPatientListSelecter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.follow.PushFollowContract;
import com.drasavia.doctor.mvp.follow.PushFollowPersenter;
import com.drasavia.doctor.mvp.label.LabelAllPatientContract;
import com.drasavia.doctor.mvp.label.LabelAllPatientPersenter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 当点击标签卡片时进入当前标签下的全部用户的页面
 */
public class LabelAllPatientActivity extends BaseActivity implements View.OnClickListener, LabelAllPatientContract.View,
        RvAdapterLabelPatientListSelecter.OnClickListener, PushFollowContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_labels_add)
    TextView mTvLabelsAdd;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.cant_click)
    int cant_click;

    private LabelAllPatientPersenter mLabelAllPatientPersenter;
    /**
     * Used only as the title text; getStringExtra gives null if the caller passed none.
     */
    private String mLabelNam;
    private UserLoginBean mDocInfo;
    private long mLabelPid;
    private RvAdapterLabelPatientListSelecter mRvAdapterLabelPatientListSelecter;
    //全选标识
    private boolean mSelectAll = false;
    /**
     * Starts empty and is replaced by the adapter's list whenever the selection changes.
     */
    private List<Long> mSelectPatient = new ArrayList<>();

    private PushFollowPersenter mPushFollowPersenter;

    //问卷Pid
    private long mQuestionnairePid;

    public static void goIntent(Context context, String labelName, long labelPid, long questionnairePid) {
        Intent intent = new Intent(context, LabelAllPatientActivity.class);
        intent.putExtra("labelName", labelName);
        intent.putExtra("labelPid", labelPid);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_label_all_patient);
    }

    @Override
    protected void initialization() {
        //获取标签名称
        Intent intent = getIntent();
        mLabelNam = intent.getStringExtra("labelName");
        // -1 is the fallback for both ids, so a missing extra and an explicit -1 both trigger the
        // check below.
        mLabelPid = intent.getLongExtra("labelPid", -1);
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1);


        //判断参数是否正常
        if (mLabelPid == -1 || mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mBarTvTitle.setText(mLabelNam);
        mBarTvRight.setText(getString(R.string.select_all));
        // The select-all toggle stays hidden until psSelecByLabel receives at least one patient.
        mBarTvRight.setVisibility(View.GONE);
        //获取登陆信息
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mLabelAllPatientPersenter = new LabelAllPatientPersenter(this, this);
        mPushFollowPersenter = new PushFollowPersenter(this, this);

        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mTvLabelsAdd.setOnClickListener(this);
        // The layout manager is attached here, before the data callback sets the adapter.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {
        //查询标签下的用户
        mLabelAllPatientPersenter.selecByLabel(mDocInfo.getPid(), mLabelPid, "", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
                // Returns silently when no list has arrived yet, for example after an empty or
                // failed load.
                if (mRvAdapterLabelPatientListSelecter == null) {
                    return;
                }
                // The adapter gets the negated flag before the flag flips: starting from false it
                // is told true, selects every row, and the title switches to cancel_select_all.
                mRvAdapterLabelPatientListSelecter.selectAll(!mSelectAll);
                //将状态改变
                mSelectAll = !mSelectAll;

                //获取选中的集合
                mSelectPatient = mRvAdapterLabelPatientListSelecter.getSelectPatient();
                //根据选中列表显示按钮的内容和显示颜色
                if (mSelectPatient.size() < 1) {
                    mTvLabelsAdd.setBackgroundColor(cant_click);
                } else {
                    mTvLabelsAdd.setBackgroundColor(c1);
                }
                //设置文案
                mTvLabelsAdd.setText(String.format(getString(R.string.add_), mSelectPatient.size()));

                //改变全选标识
                mBarTvRight.setText(getString(mSelectAll ? R.string.cancel_select_all : R.string.select_all));
                break;
            case R.id.tv_labels_add:
                // Guards against an empty selection, so a push always sends at least one patient
                // id.
                if (mSelectPatient == null || mSelectPatient.size() < 1) {
                    showToast(getString(R.string.unselect_patient));
                    return;
                }

                // This button always pushes here; there is no plain add-to-label path on this
                // screen.
                mPushFollowPersenter.pushQuestionnaire(mSelectPatient, mQuestionnairePid);
                break;
            default:
                break;
        }
    }

    /**
     * @param labelPatient 有数据显示列表,没数据显示文案
     */
    @Override
    public void psSelecByLabel(List<LabelPatientBean.RecordsBean> labelPatient) {
        //没数据
        if (labelPatient == null || labelPatient.size() < 1) {
            // The empty view replaces the loading view, and the select-all toggle stays hidden.
            mLoadingframelayout.showNoData(getString(R.string.label_no_patient));
        } else {
            //将按钮变为展示  当没有数据时不展示
            mBarTvRight.setVisibility(View.VISIBLE);
            //移除加载界面
            mLoadingframelayout.clear();
            // A new adapter is built on each call; with the single load in doMoreInOnCreate that
            // happens once.
            mRvAdapterLabelPatientListSelecter = new RvAdapterLabelPatientListSelecter(this, labelPatient, true, false, this);
            mRecyclerview.setAdapter(mRvAdapterLabelPatientListSelecter);
        }
    }

    @Override
    public void onClick(int position, String name, long pid) {
        //获取选中的集合
        mSelectPatient = mRvAdapterLabelPatientListSelecter.getSelectPatient();
        //根据选中列表显示按钮的内容和显示颜色
        if (mSelectPatient.size() < 1) {
            mTvLabelsAdd.setBackgroundColor(cant_click);
        } else {
            mTvLabelsAdd.setBackgroundColor(c1);
        }
        //设置文案
        mTvLabelsAdd.setText(String.format(getString(R.string.add_), mSelectPatient.size()));
    }

    @Override
    public void onLongClick(int position, String name, long pid) {

    }


    @Override
    public void psPushQuestionnaire() {
        showToast(getString(R.string.push_ok));
        finish();
    }

    /**
     * Loading changes are ignored, so no dialog appears during the list load or the push; the
     * loading frame shown in initialization is the only progress sign.
     */
    @Override
    public void psShowLoading(int mark, boolean loading) {

    }

    @Override
    public void psShowErrorMsg(int mark, String errorMsg) {
        // Every failure, whatever its mark, becomes a toast; the loading frame is never switched
        // to an error view.
        showToast(errorMsg);
    }
}
