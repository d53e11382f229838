/*
 * Shows one patient's health-diary records of a single subtype as a paged list, loaded page by
 * page through HealthDiaryPersenter callbacks. The window starts transparent. It becomes visible
 * when the first page has records or when the first request fails. An empty first page instead
 * opens EntryFormActivity for the same patient and subtype and closes this screen. `mPageNum` is
 * shared by the load calls and the callbacks: it picks the page to request, whether results
 * replace or extend the adapter, and how an empty or failed result is handled. An EventBus event
 * tagged RF_PATIENT_DETAILS_RISK also closes the screen.
 */
package com.drasavia.doctor.activity.quick;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.adapter.RvAdapterHealthDiary;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.HealthDiaryListBean;
import com.drasavia.doctor.mvp.healthdiarys.HealthDiaryContract;
import com.drasavia.doctor.mvp.healthdiarys.HealthDiaryPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的功能描述 房颤病历列表
 */
public class AFUpdateEventActivity extends BaseActivity implements View.OnClickListener, HealthDiaryContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;

    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.ll)
    LinearLayout mLl;

    @BindColor(R.color.c1)
    int c1;

    /**
     * Title, subtype and patient id come from the launching intent. They are reused in every page
     * request and in every hand-off to the entry form.
     */
    private String mTitle;
    private int mSubType;
    private long mPatientPid;

    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page is
     * shown, so empty or failed results retry the same page number.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;

    private RvAdapterHealthDiary mRvAdapterHealthDiary;
    private HealthDiaryPersenter mHealthDiaryPersenter;

    /**
     * The extra keys written here must match the ones read in `initialization`. The subtype and
     * patient id must not be -1, because -1 is treated as missing.
     */
    public static void goIntent(Context context,String title,int subType,long patientPid){
        Intent intent = new Intent(context,AFUpdateEventActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("subType",subType);
        intent.putExtra("patientPid",patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_af_update_event);
        //设置透明
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window starts fully transparent. It is made visible once the first page returns
        // records or fails. Otherwise the user is sent straight to the entry form and never sees this list.
        attributes.alpha = 0;
        window.setAttributes(attributes);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in `onDestroy`, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mSubType = intent.getIntExtra("subType",-1);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        // -1 is the default when an extra is absent. `finish()` does not return from this method,
        // so the remaining setup below still runs.
        if (mSubType == -1 || mPatientPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mBarTvTitle.setText(mTitle);
        mBarTvRight.setText(getString(R.string.event_file));
        mBarTvRight.setTextColor(c1);

        mHealthDiaryPersenter = new HealthDiaryPersenter(this,this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh is off. Only the load-more gesture fetches further pages, using the
        // current `mPageNum`.
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mHealthDiaryPersenter.getPageList(0,mPatientPid,mSubType,1,mPageNum,mPageSize);
            }
        });



        // Retrying from the error view repeats the request for the current page. The error view is
        // shown only after a first-page failure, so this retries page 1.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mHealthDiaryPersenter.getPageList(0,mPatientPid,mSubType,1,mPageNum,mPageSize);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Initial load. `mPageNum` is 1 here, so the result either fills a new adapter or triggers
        // the empty-list redirect.
        mHealthDiaryPersenter.getPageList(0,mPatientPid,mSubType,1,mPageNum,mPageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back both just close the screen.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
                // Opens the entry form for a new record with the same arguments the
                // empty-first-page redirect uses.
                EntryFormActivity.goIntent(this,
                        mTitle,
                        "1",
                        String.valueOf(mSubType),
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        true,
                        true,
                        mPatientPid,
                        null
                );
                break;
        }
    }

    @Override
    public void psPageList(int REQUESTCODE, HealthDiaryListBean healthDiaryListBean) {
        // A null bean, null records and an empty list are all treated as "no data".
        if (healthDiaryListBean ==null || healthDiaryListBean.getRecords() == null || healthDiaryListBean.getRecords().size() ==0){
            // On the first page the window is never made visible: the user goes straight to the
            // entry form. On later pages this only means the list has ended.
            if (mPageNum ==1) {
                mLoadingframelayout.showNoData(getString(R.string.no_perfect_tips));
                EntryFormActivity.goIntent(this,
                        mTitle,
                        "1",
                        String.valueOf(mSubType),
                        String.valueOf(mPatientPid),
                        null,
                        false,
                        false,
                        false,
                        true,
                        true,
                        mPatientPid,
                        null
                );
                finish();
            }
            // Stops further load-more requests once a page comes back empty.
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }

        // Reached only with at least one record, so the transparent window is shown now.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1;
        window.setAttributes(attributes);

        // Page 1 replaces any previous adapter, clearing the old one first. Later pages append to
        // the existing adapter.
        if (mPageNum ==1) {
            if (mRvAdapterHealthDiary != null) {
                mRvAdapterHealthDiary.clearAll();
                mRvAdapterHealthDiary = null;
            }
            mRvAdapterHealthDiary = new RvAdapterHealthDiary(this,healthDiaryListBean.getRecords(),"1",true,mPatientPid);
            mRecyclerview.setAdapter(mRvAdapterHealthDiary);
        }else {
            mRvAdapterHealthDiary.addData(healthDiaryListBean.getRecords());
        }
        // Example with a page size of 20: after page 1 shows 20 records, `mPageNum` becomes 2 and
        // the next load-more asks for page 2. If page 3 comes back empty, load-more is switched
        // off and `mPageNum` stays 3.
        mPageNum++;
    }

    @Override
    public void psShowLoading(int REQUESTCODE, boolean show) {
        showLoadingDialog(show);
        // Ending the footer's loading state when the request finishes keeps the load-more
        // indicator from spinning after a result or an error.
        if (!show)
            mSmartrefreshlayout.finishLoadMore();
    }

    @Override
    public void psShowErrorMsg(int REQUESTCODE, String error) {
        showToast(error);
        // Only a first-page failure reveals the window and shows the retryable error view. A
        // later-page failure shows just the toast, and the loaded list stays.
        if (mPageNum == 1) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 1;
            window.setAttributes(attributes);
            mLoadingframelayout.showError(error);
        }
    }

    /**
     * Delivered on the main thread, so `finish()` runs on the UI thread. A null event and any
     * other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag busTag){
        if (busTag == null)
            return;
        if (busTag.tag1 == EventBusTag.RF_PATIENT_DETAILS_RISK){
            finish();
        }

    }
}
