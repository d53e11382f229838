/*
 * Shows a paged patient list fetched by label and lets the doctor tick patients, then either adds
 * them to the label or pushes a questionnaire to them. The questionnairePid extra picks the mode:
 * -1 means plain labeling, and any other value enables pushing and shows the push-by-label button.
 * LabelDetailPersenter loads pages through selectPageByLabel and reports to psSelectPageByLabel,
 * which keeps mPageNum pointing at the next page to fetch. PushFollowPersenter performs the push.
 * The adapter's selection is copied into mSelectPatient on each row click and drives the add
 * button, the search screen and both submit calls.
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
import com.drasavia.doctor.mvp.label.LabelDetailContract;
import com.drasavia.doctor.mvp.label.LabelDetailPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 为标签添加患者
 */
public class AddPatientToLabelActivity extends BaseActivity implements View.OnClickListener,
        LabelDetailContract.View, LabelDetailContract.View2, RvAdapterLabelPatientListSelecter.OnClickListener, PushFollowContract.View {

    //标题栏
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;

    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    //患者列表
    @BindView(R.id.rv)
    RecyclerView mRv;
    //刷新
    @BindView(R.id.srfl)
    SmartRefreshLayout mSrfl;
    //添加到标签按钮
    @BindView(R.id.tv_labels_add)
    TextView mTvLabelsAdd;
    //按标签推送
    @BindView(R.id.tv_push_by_label)
    TextView mTvPushByLabel;

    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.cant_click)
    int cant_click;

    //标签对象
    private long mLabelPid;
    //列表数据
    private RvAdapterLabelPatientListSelecter mRvAdapterLabelPatientListSelecter;
    //接口逻辑
    private LabelDetailPersenter mLabelDetailPersenter;
    private PushFollowPersenter mPushFollowPersenter;
    //当前页码
    private int mPageNum = 1;
    //每页条数
    private int mPageSize = 20;
    //医生实体类
    private UserLoginBean mDocInfo;
    //当前选中列表
    private List<Long> mSelectPatient = new ArrayList<>();
    //问卷Pid  如果没有信息,说明是单纯的添加标签.不需要推送
    private long mQuestionnairePid;

    /**
     * The caller passes -1 as questionnairePid for plain labeling; any other value makes the add
     * button push the questionnaire instead.
     */
    public static void goIntent(Context context, long labelPid, long questionnairePid) {
        Intent intent = new Intent(context, AddPatientToLabelActivity.class);
        intent.putExtra("labelPid", labelPid);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_patient_labels);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.select_patient));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        //获取标签Pid
        Intent intent = getIntent();
        mLabelPid = intent.getLongExtra("labelPid", 0);

        // -1 is also the fallback when the extra is absent, so a missing value means plain
        // labeling.
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1);
        //如果没有问卷信息,说明是单纯的添加标签,隐藏按照标签推送按钮  如果有问卷信息说明需要推送,显示按照标签推送按钮
        mTvPushByLabel.setVisibility(mQuestionnairePid == -1 ? View.GONE : View.VISIBLE);
        //获取登陆信息
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        //接口逻辑
        mLabelDetailPersenter = new LabelDetailPersenter(this, this, this);
        mPushFollowPersenter = new PushFollowPersenter(this, this);
        //加载状态显示
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        //注册事件
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvLabelsAdd.setOnClickListener(this);
        mTvPushByLabel.setOnClickListener(this);
        //刷新,刷新时 1.enable true   2.页码恢复到1
        mSrfl.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An earlier empty page may have switched load-more off, so a refresh turns it
                // back on before starting again from page 1.
                mSrfl.setEnableLoadMore(true);
                //刷新时,根据情况设置页码
                mPageNum = 1;
                //接口请求
                mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, "", 1);
            }
        });
        mSrfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPageNum was already advanced after the last non-empty page, so this fetches the
                // following one; after page 1 loads, for example, it requests page 2.
                mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, "", 1);
            }
        });
        //出错时点击刷新
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {

            @Override
            public void onLoadingLayoutRefresh() {
                // Retries with the current mPageNum, which after an error is still the page that
                // failed, because only pages that return data advance it.
                mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, "", 1);
            }
        });
    }


    /**
     * 根据标签查询用户列表
     */
    @Override
    protected void doMoreInOnCreate() {
        //列表布局显示
        mRv.setLayoutManager(new LinearLayoutManager(this));
        //接口请求
        mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, "", 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.bar_iv_back:
                finish();
                break;
            //搜索,跳转到搜索页面
            case R.id.bar_iv_menu1:
                // Passes the current selection, the questionnaire pid and the label pid to the
                // search screen, leaving this screen open.
                SearchLabelPatientActivity.goIntent(this, mQuestionnairePid, mLabelPid, mSelectPatient);
                break;
            case R.id.tv_labels_add:
                // With nothing selected only a toast appears; otherwise questionnairePid decides
                // between adding to the label and pushing the questionnaire.
                if (mSelectPatient.size() <= 0) {
                    showToast(getString(R.string.unselect_patient));
                } else if (mQuestionnairePid == -1) {
                    //调用Persenter中添加患者方法
                    mLabelDetailPersenter.addPatientList2Label(mDocInfo.getPid(), mLabelPid, mSelectPatient);
                } else {
                    mPushFollowPersenter.pushQuestionnaire(mSelectPatient, mQuestionnairePid);
                }
                break;
            //按标签推送,跳转到标签列表页面
            case R.id.tv_push_by_label:
                // Passes true and the questionnaire pid to the label list, leaving this screen
                // open underneath.
                LabelListActivity.goIntent(this, true, mQuestionnairePid);
                break;
            default:
                break;
        }
    }

    /**
     * 根据标签查询用户集合
     *
     * @param labelPatient 用户集合
     */
    @Override
    public void psSelectPageByLabel(LabelPatientBean labelPatient) {
        //没数据
        if (labelPatient == null || labelPatient.getRecords() == null || labelPatient.getRecords().size() <= 0) {
            //第一页显示没数据界面
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.dont_have_patient));
            }
            //没数据无法上拉加载更多,所以这里设置没有更多加载数据
            mSrfl.setEnableLoadMore(false);
        } else {
            //移除加载界面
            mLoadingframelayout.clear();
            //设置列表数据  如果是第一页,那么设置一个新的适配器,如果是第二页以后,在适配器的老数据后加上新数据
            if (mPageNum == 1) {
                if (mRvAdapterLabelPatientListSelecter != null) {
                    mRvAdapterLabelPatientListSelecter.clearAll();
                    mRvAdapterLabelPatientListSelecter = null;
                }
                //适配器
                mRvAdapterLabelPatientListSelecter = new RvAdapterLabelPatientListSelecter(this, labelPatient.getRecords(), true, false, this);
                mRv.setAdapter(mRvAdapterLabelPatientListSelecter);
            } else {
                mRvAdapterLabelPatientListSelecter.addData(labelPatient.getRecords());
            }
            //页码自加
            mPageNum++;
        }
    }


    /**
     * 为标签添加用户返回调用
     */
    @Override
    public void psAddPatientList2LabelResult() {
        // The RF_LABEL_DETAIL_LIST tag is posted before finishing, so any subscriber to that tag
        // can reload.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_LABEL_DETAIL_LIST));
        showToast(getString(R.string.add_successful));
        this.finish();
    }

    /**
     * 推送方法返回
     */
    @Override
    public void psPushQuestionnaire() {
        showToast(getString(R.string.push_ok));
        finish();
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
    public void psShowLoading(int mark, boolean loading) {
        //列表请求只结束刷新和加载状态,其余显示加载框
        if (mark == 9) {
            if (!loading) {
                mSrfl.finishLoadMore();
                mSrfl.finishRefresh();
            }
        } else {
            showLoadingDialog(loading);
        }
    }

    @Override
    public void psShowErrorMsg(int mark, String errorMsg) {
        //根据类型判断是否需要显示整个界面
        if (mark == 9) {
            mLoadingframelayout.showError(errorMsg);
        } else {
            showToast(errorMsg);
        }
    }
}
