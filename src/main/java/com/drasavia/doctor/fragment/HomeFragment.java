/*
 * Shows the doctor's patient list as the home screen, paged through HomePersenter with
 * pull-to-refresh, load-more, a sort pop-up and a label filter pop-up, plus shortcut buttons to
 * other screens. orderType and labelPid hold the current sort and filter and are sent with every
 * list request. mPageNum is the next page to fetch; it is reset to 1 whenever the sort, the filter
 * or a refresh restarts the list, and each non-empty page advances it. Responses come back through
 * the HomeContract.View callbacks, and an event-bus message can force the list to reload.
 */
package com.drasavia.doctor.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.SearchActivity;
import com.drasavia.doctor.activity.follow.FollowUpListActivity;
import com.drasavia.doctor.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.doctor.activity.label.LabelListActivity;
import com.drasavia.doctor.activity.patient.AddPatientActivity;
import com.drasavia.doctor.activity.statistics.PatientStatisticsActivity;
import com.drasavia.doctor.activity.utils.ScanActivity;
import com.drasavia.doctor.adapter.HomeAdapter;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.HomeBean;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.home.HomeContract;
import com.drasavia.doctor.mvp.home.HomePersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popchoose.ChooseData;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements HomeContract.View, View.OnClickListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_patient_filter)
    ImageView iv_patient_filter;
    @BindView(R.id.iv_patient_order_type)
    ImageView iv_patient_order_type;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.tv_statistics)
    TextView mTvStatistics;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_recovery)
    TextView mTvRecovery;
    @BindView(R.id.tv_recovery_num)
    TextView mTvRecoveryNum;
    @BindView(R.id.tv_add_patient)
    TextView mTvAddPatient;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;

    /**
     * 获取实例
     */
    public static HomeFragment getInstance() {
        HomeFragment mHomeFragment = new HomeFragment();
        return mHomeFragment;
    }

    private UserLoginBean mUserLoginBean;
    private HomePersenter mHomePersenter;
    private int mPageNum = 1;
    /**
     * Page size for every patient list request.
     */
    private int pageSize = 20;
    private HomeAdapter mHomeAdapter;
    /**
     * Current sort value taken from the sort pop-up. It starts at 1, and the event-bus reload sets
     * it back to 1.
     */
    private int orderType = 1;
    /**
     * Current label filter, starting at 0. The "all" entry built in psLabelFilterList carries -1,
     * so picking "all" the first time still counts as a change and reloads.
     */
    private long labelPid = 0;
    private PopChoose mOrderPopChoose;
    private PopChoose mFilterPopChoose;
    /**
     * Filter choices, null until the first label list arrives. The filter button loads them while
     * this is null and shows the pop-up once it is filled.
     */
    private List<ChooseData> mDefLabelList = null;
    /**
     * The scan button opens the scanner only when all three permissions are granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreateView() {
        // Needs initialization to have run first, because mHomePersenter and mUserLoginBean are
        // set there and a null presenter here would throw.
        mLoadingFrameLayout.show();
        mHomePersenter.getHomePatientList(labelPid, orderType, mPageNum, pageSize, mUserLoginBean.getPid(), "");
        mHomePersenter.getDefaultLabelList();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The recovery badge count is requested on every resume, not just on first creation.
        mHomePersenter.getRecoveryReportCount();
    }


    @Override
    protected void initialization(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so refreshThis receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
        mUserLoginBean = SPreferencesUtil.getInstance(mContext).getDocInfo();
        // The lambdas read mHomePersenter when a choice is made, so assigning it further down is
        // fine. value must parse as an integer here and as a long in the filter, or the parse
        // throws. Choosing the option already in force does nothing.
        mOrderPopChoose = new PopChoose(mContext, (Activity) mContext, iv_patient_order_type, (position, label, value) -> {
            if (orderType == Integer.parseInt(value)) {
                return;
            }
            refresh.setEnableLoadMore(true);
            orderType = Integer.parseInt(value);
            mPageNum = 1;
            // Load-more is turned back on in case an earlier empty page disabled it, and page 1 is
            // requested to match the reset mPageNum.
            mHomePersenter.getHomePatientList(labelPid, orderType, 1, pageSize, mUserLoginBean.getPid(), "");
        });
        mFilterPopChoose = new PopChoose(mContext, (Activity) mContext, iv_patient_filter, (position, label, value) -> {

            if (labelPid == Long.parseLong(value)) {
                return;
            }
            refresh.setEnableLoadMore(true);

            labelPid = Long.parseLong(value);
            mPageNum = 1;
            mHomePersenter.getHomePatientList(labelPid, orderType, 1, pageSize, mUserLoginBean.getPid(), "");

        });

        mHomePersenter = new HomePersenter(mContext, this);
        // The function bar stays hidden until a list response shows it.
        mLlFunction.setVisibility(View.GONE);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }


    @Override
    protected void bindEvent() {
        iv_patient_filter.setOnClickListener(this);
        iv_patient_order_type.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        tvLable.setOnClickListener(this);
        mTvStatistics.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvRecovery.setOnClickListener(this);
        mTvAddPatient.setOnClickListener(this);
        refresh.setEnableRefresh(true);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh.setEnableLoadMore(true);
                mPageNum = 1;
                mHomePersenter.getHomePatientList(labelPid, orderType, 1, pageSize, mUserLoginBean.getPid(), "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends mPageNum, which psHomePatientList has already moved one past the last page
                // shown.
                mHomePersenter.getHomePatientList(labelPid, orderType, mPageNum, pageSize, mUserLoginBean.getPid(), "");
            }
        });


        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry sends the current mPageNum, so after a failed load-more it asks for that
                // same page again.
                mHomePersenter.getHomePatientList(labelPid, orderType, mPageNum, pageSize, mUserLoginBean.getPid(), "");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                // 跳转到扫一扫
                if (EasyPermissions.hasPermissions(mContext, permissions)) {
                    ScanActivity.goIntent(mContext, 0);
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storage_and_camera_permissions),
                            9961, permissions);
                }
                break;
            case R.id.iv_search:
                // 搜索
                SearchActivity.goIntent(mContext, 0, 0L, 0L);
                break;
            case R.id.tv_lable:
                //标签
                LabelListActivity.goIntent(mContext, false, -1L);
                break;
            case R.id.tv_statistics:
                // 数据统计
                if (mHomeAdapter == null || (mHomeAdapter != null && mHomeAdapter.getData().size() < 1)) {
                    showToast(getString(R.string.no_patient_tips));
                    return;
                }
                PatientStatisticsActivity.goIntent(mContext);
                break;
            case R.id.tv_follow:
                //随访列表
                FollowUpListActivity.goIntent(mContext);
                break;

            case R.id.tv_recovery:
                // 康复报告管理列表
                String recoveryH5Url;
                // Debug builds open the beta report page, and other builds open the production
                // page.
                if (BaseApplication.getInstance().isInDebugMode()) {
                    recoveryH5Url = "https://beta.clinic-app.example/HomeRehabilitation/pages/reportList/index";
                } else {
                    recoveryH5Url = "https://www.clinic-app.example/HomeRehabilitation/pages/reportList/index";
                }
                ShowRehabilitationH5Activity.Companion.goIntent(mContext, recoveryH5Url, null);
                break;
            case R.id.tv_add_patient:
                //添加患者
                AddPatientActivity.goInten(mContext);
                break;
            case R.id.iv_patient_order_type:
                mOrderPopChoose.showPop(4);
                break;
            case R.id.iv_patient_filter:
                // With no labels yet, a tap only starts the load. psLabelFilterList fills the list
                // but does not open the pop-up, so the pop-up opens on a later tap.
                if (mDefLabelList == null) {
                    mHomePersenter.getDefaultLabelList();
                } else {
                    mFilterPopChoose.showDynamicPop(mDefLabelList);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void psHomePatientList(long labelPid, int orderType, HomeBean bean) {
        // A response for a sort or filter that is no longer selected is dropped.
        if (labelPid != this.labelPid || orderType != this.orderType) {
            return;
        }
        // An empty page past page 1 ends load-more. An empty first page shows one of two no-data
        // messages, and only when the stored audit status is 1 is the function bar revealed.
        if (bean == null || (bean != null && (bean.getRecords() == null || bean.getRecords().size() == 0))) {
            if (mPageNum != 1) {
                refresh.setEnableLoadMore(false);
            } else {
                if ((int) SPreferencesUtil.getInstance(mContext).getParam(SpKey.AUDIT_STATUS, 0) == 1) {
                    mLoadingFrameLayout.showNoData(getString(R.string.click_claiming_a_patient));
                    mLlFunction.setVisibility(View.VISIBLE);
                } else {
                    mLoadingFrameLayout.showNoData(getString(R.string.claiming_patients_after_certification));
                }
            }
            return;
        }
        mLlFunction.setVisibility(View.VISIBLE);
        // Page 1 replaces the adapter so rows from an older sort or filter do not remain, and
        // later pages are appended. Example: the first page leaves mPageNum at 2, so the next
        // load-more asks for page 2.
        if (mPageNum == 1) {
            mLoadingFrameLayout.clear();
            if (mHomeAdapter != null) {
                mHomeAdapter.clearAll();
                mHomeAdapter = null;
            }
            mHomeAdapter = new HomeAdapter(mContext, bean.getRecords());
            recyclerview.setAdapter(mHomeAdapter);
        } else {
            mHomeAdapter.addData(bean.getRecords());
        }
        mPageNum++;
    }

    @Override
    public void psLabelFilterList(List<LabelBean> beanList) {
        // A null or empty list leaves any earlier choices untouched.
        if (beanList == null || beanList.size() < 1) {
            return;
        }
        if (mDefLabelList == null) {
            mDefLabelList = new ArrayList<>();
        }
        // The list is rebuilt from scratch each time. The "all" entry with value -1 comes first,
        // then one entry for each label keyed by its label pid.
        mDefLabelList.clear();
        mDefLabelList.add(new ChooseData("-1", getString(R.string.all)));

        for (LabelBean bean : beanList) {
            mDefLabelList.add(new ChooseData(String.valueOf(bean.getLabelPid()), bean.getLabelName()));
        }

    }

    @Override
    public void psShowRecoveryCount(int count) {
        if (count > 0) {
            mTvRecoveryNum.setVisibility(View.VISIBLE);
            mTvRecoveryNum.setText(String.valueOf(count));
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            mTvRecoveryNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        if (isShow) {
            showLoadingDialog(true);
        }
        // Hiding also ends both the refresh and the load-more animation, whichever was running.
        if (!isShow) {
            showLoadingDialog(false);
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        // The error layer is shown for a failure on any page, not only page 1.
        mLoadingFrameLayout.showError(errorMsg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag tag) {
        if (tag == null) {
            return;
        }
        // Only the patient-list reload tag is handled and other tags are ignored. It resets the
        // sort to 1 and goes back to page 1 but keeps the current label filter.
        switch (tag.tag1) {
            case EventBusTag.RF_MAIN_PATIENT_LIST:
                // 刷新列表
                orderType = 1;
                mPageNum = 1;
                refresh.setEnableLoadMore(true);
                mHomePersenter.getHomePatientList(labelPid, orderType, mPageNum, pageSize, mUserLoginBean.getPid(), "");
                break;
        }
    }

}
