/*
 * Shows a patient's health-record list, loaded page by page through HealthDiaryPersenter, as
 * either archived records or past follow-ups depending on the listType extra. Requests come from
 * doMoreInOnCreate, the load-more footer, the error retry, the filter popup and EventBus refresh
 * events. Results return through psPageList, which builds or extends the adapter. mPageNum and
 * mSeriesType are shared state: every request path reads them, and psPageList advances or sets
 * them only when a page has records. Deleting a record posts an EventBus event that this same
 * activity receives, and it then reloads the first page.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.RvAdapterHealthDiary;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.HealthDiaryListBean;
import com.drasavia.doctor.mvp.healthdiarys.HealthDiaryContract;
import com.drasavia.doctor.mvp.healthdiarys.HealthDiaryPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthDiaryActivity extends BaseActivity implements View.OnClickListener, PopChoose.onChooseListener, HealthDiaryContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srflayout)
    SmartRefreshLayout mSrflayout;
    @BindView(R.id.loading_frame_layout)
    LoadingFrameLayout mLoadingFrameLayout;


    private int mListType = 0;//列表显示类型 0=档案记录 1=历史随访
    private long mPatientPid;//患者 pid
    /**
     * Set to 300 in follow-up mode; after that it changes only when psPageList receives a
     * non-empty page.
     */
    private int mSeriesType = 0;//当前显示的档案类型 0=全部
    private HealthDiaryPersenter mHealthDiaryPersenter;
    private PopChoose mPopChoose;
    /**
     * Next page to request; it grows after each non-empty page and is reset to 1 when the filter
     * changes or a refresh event arrives.
     */
    private int mPageNum = 1;
    private int pageSize = 20;
    private RvAdapterHealthDiary mRvAdapterHealthDiary;


    public static void goIntent(Context context, long patientPid, int listType) {
        Intent i = new Intent(context, HealthDiaryActivity.class);
        i.putExtra("listType", listType);
        i.putExtra("patientPid", patientPid);
        context.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_diary);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mListType = intent.getIntExtra("listType", 0);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        //注册 eventbus事件
        EventBus.getDefault().register(this);
        if (mListType == 0) {
            mBarTvTitle.setText(getString(R.string.file_record));
            mBarTvRight.setText(getString(R.string.all));
        } else {
            mBarTvTitle.setText(getString(R.string.historical_follow_up));
            mBarTvRight.setVisibility(View.GONE);
            mBarIvMenu1.setVisibility(View.INVISIBLE);
            // Follow-up mode has no filter: the title-bar controls are hidden and every request
            // uses series type 300.
            mSeriesType = 300;
        }

        // Pull-to-refresh is off, so new data arrives only through load-more, the filter and
        // refresh events.
        mSrflayout.setEnableRefresh(false);
        mHealthDiaryPersenter = new HealthDiaryPersenter(this, this);
        mPopChoose = new PopChoose(this, this, mBarIvMenu1, this);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        // Only record mode gets the filter icon and its click handler; in follow-up mode the icon
        // stays invisible and unclickable.
        if (mListType == 0) {
            mBarIvMenu1.setOnClickListener(this);
            mBarIvMenu1.setImageResource(R.mipmap.ic_screening_history);
        }
        // Load-more and error retry both request mPageNum for the current series type, so a retry
        // after a failed page asks for that same page again.
        mSrflayout.setOnLoadMoreListener(refreshLayout -> mHealthDiaryPersenter.getPageList(mSeriesType, mPatientPid, -1, 0, mPageNum, pageSize));

        mLoadingFrameLayout.setErrorClickListener(() -> mHealthDiaryPersenter.getPageList(mSeriesType, mPatientPid, -1, 0, mPageNum, pageSize));
    }

    /**
     * 删除档案
     */
    private void deleteDocument(HealthDiaryListBean.RecordsBean item) {
        Map<String, Object> params = new HashMap<>();
        // The record id goes in the URL path and the parameter map is empty; on success the
        // FORM_REMOVAL event makes refreshThis reload page 1.
        RequestTool.post2(false, "timeSeries/removeTimeSeries/" + item.getId(), params,null,this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> response, Call call, Response response1) {
                if (response.getCode() == 1) {
                    showToast(getString(R.string.deleted_success));
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.FORM_REMOVAL));
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // The first page is requested before the layout manager is set; the adapter is attached
        // only when psPageList receives records.
        mHealthDiaryPersenter.getPageList(mSeriesType, mPatientPid, -1, 0, mPageNum, pageSize);
        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
            case R.id.bar_iv_menu1:
                mPopChoose.showPop(1);
                break;
        }
    }

    /**
     * 筛选的显示类型
     *
     * @param position title    value
     */
    @Override
    public void popchoose(int position, String title, String value) {
        // Picking the type already shown does nothing. Otherwise load-more is re-enabled, since it
        // may have been switched off at the previous list's end, and page 1 of the new type is
        // requested. mSeriesType is set later by psPageList, once that type returns records.
        // Integer.valueOf throws if value is not numeric.
        if (mSeriesType == Integer.valueOf(value)) {
            return;
        }
        mSrflayout.setEnableLoadMore(true);
        mPageNum = 1;
        mHealthDiaryPersenter.getPageList(Integer.valueOf(value), mPatientPid, -1, 0, mPageNum, pageSize);
    }

    @Override
    public void psPageList(int status, HealthDiaryListBean healthDiaryListBean) {
        // With records on page 1, the filter label is set from status and the old adapter is
        // replaced; statuses outside 0 to 6, such as 300, leave the label unchanged. Later pages
        // are appended. In both cases mPageNum advances: a first page of 20 records leaves it at
        // 2, so the next load-more asks for page 2.
        if (healthDiaryListBean != null && healthDiaryListBean.getRecords() != null && healthDiaryListBean.getRecords().size() != 0) {
            if (mPageNum == 1) {
                switch (status) {
                    case 0:
                        mBarTvRight.setText(getString(R.string.all));
                        break;
                    case 1:
                        mBarTvRight.setText(getString(R.string.experiment_report));
                        break;
                    case 2:
                        mBarTvRight.setText(getString(R.string.test_report));
                        break;
                    case 3:
                        mBarTvRight.setText(getString(R.string.emergency));
                        break;
                    case 4:
                        mBarTvRight.setText(getString(R.string.sign_detection));
                        break;
                    case 5:
                        mBarTvRight.setText(getString(R.string.others));
                        break;
                    case 6:
                        mBarTvRight.setText(getString(R.string.af));
                        break;
                }
                if (mRvAdapterHealthDiary != null) {
                    mRvAdapterHealthDiary.clearAll();
                    mRvAdapterHealthDiary = null;
                }

                // The adapter is passed "1" in record mode and "3" in follow-up mode.
                mRvAdapterHealthDiary = new RvAdapterHealthDiary(this, healthDiaryListBean.getRecords(), mListType == 0 ? "1" : "3", true, mPatientPid);
                mRv.setAdapter(mRvAdapterHealthDiary);
            } else {
                mRvAdapterHealthDiary.addData(healthDiaryListBean.getRecords());
            }
            mPageNum++;
            mSeriesType = status;
            // Reinstalled after every page. Only records with subType 4 to 21 inclusive offer
            // deletion and consume the long press; all others return false.
            mRvAdapterHealthDiary.setItemLongClickListener(item -> {
                if (item.getSubType() >= 4 && item.getSubType() <= 21) {
                    showAlertDialog(getString(R.string.attention), getString(R.string.sure_delect_), getString(R.string.confirm), getString(R.string.cancel), (dialog, which) -> deleteDocument(item), (dialog, which) -> {
                    }, false);
                    return true;
                }
                return false;
            });
            return;
        }
        // With no records on page 1, types 0 and 300 show an empty-state view and the other types
        // only a toast, leaving any list already shown in place. On a later page, an empty result
        // marks the end, so load-more is switched off.
        if (mPageNum == 1) {
            switch (status) {
                case 0:
                    mLoadingFrameLayout.showNoData(getString(R.string.health_diary_has_no_record));
                    break;
                case 1:
                    showToast(getString(R.string.diary_tips1));
                    break;
                case 2:
                    showToast(getString(R.string.diary_tips2));
                    break;
                case 3:
                    showToast(getString(R.string.diary_tips3));
                    break;
                case 4:
                    showToast(getString(R.string.diary_tips4));
                    break;
                case 5:
                    showToast(getString(R.string.diary_tips5));
                    break;
                case 6:
                    showToast(getString(R.string.diary_tips6));
                    break;
                case 300:
                    mLoadingFrameLayout.showNoData(getString(R.string.diary_tips7));
                    break;
            }

        } else {
            mSrflayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void psShowLoading(int status, boolean mShowLoading) {
        // The blocking dialog is shown only for page 1, because later pages use the load-more
        // footer, which is always finished when loading ends.
        if (mShowLoading) {
            if (mPageNum == 1) {
                showLoadingDialog(true);
            }
        } else {
            showLoadingDialog(false);
            mSrflayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int status, String error) {
        // The error view's retry click, set in bindEvent, requests mPageNum again.
        mLoadingFrameLayout.showError(error);
    }

    /**
     * eventbus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (null == eventBusTag) {
            return;
        }
        // Both tags reset to page 1 and reload the current series type; the list is replaced only
        // if that page has records.
        switch (eventBusTag.tag1) {

            case EventBusTag.RF_PATIENT_DETAILS_RISK:
            case EventBusTag.FORM_REMOVAL:
                mPageNum = 1;
                mHealthDiaryPersenter.getPageList(mSeriesType, mPatientPid, -1, 0, 1, pageSize);
                break;
        }

    }
}
