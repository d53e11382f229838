/*
 * Searches the patients behind a label by name and lets the user pick several of them to act on. A
 * search submitted from the keyboard resets paging and asks LabelDetailPersenter for page 1.
 * Reaching the end of the list asks for the next page with the same text. psSelectPageByLabel
 * drops patients listed in the "longs" extra, builds or extends the adapter and advances mPageNum.
 * Checking rows refreshes mSelectPatient and the add button, which either adds the chosen patients
 * to the label or, when a questionnaire pid was passed, pushes that questionnaire to them; either
 * success closes the screen.
 */
package com.drasavia.doctor.activity.label;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchLabelPatientActivity extends BaseActivity implements View.OnClickListener, LabelDetailContract.View, LabelDetailContract.View2, RvAdapterLabelPatientListSelecter.OnClickListener, PushFollowContract.View {


    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    /**
     * Background of the add button while no patient is checked; c1 replaces it once at least one
     * is.
     */
    @BindColor(R.color.cant_click)
    int cant_click;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;
    @BindView(R.id.srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.rv)
    RecyclerView mRv;

    //查询的标签Pid
    private long mLabelPid;
    /**
     * -1, the default when the extra is absent, makes the add button add patients to the label;
     * any other value is pushed as a questionnaire to the chosen patients.
     */
    private long mQuestionnairePid;

    //分页参数
    private int mPageNum = 1;
    /**
     * mPageNum is the next page to request; it starts at 1, is reset by each new search and grows
     * by one after each non-empty page.
     */
    private int mPageSize = 20;
    //最近一次提交的查询文字
    private String mSearchText = "";


    //已选列表
    private List<Long> mSelectPatient = new ArrayList<>();

    //P层实现
    private LabelDetailPersenter mLabelDetailPersenter;

    /**
     * Used only when mQuestionnairePid is not -1, to push the questionnaire to the selected
     * patients.
     */
    private PushFollowPersenter mPushFollowPersenter;

    //登陆者个人信息
    private UserLoginBean mDocInfo;
    //患者列表
    private RvAdapterLabelPatientListSelecter mRvAdapterLabelPatientListSelecter;

    @BindView(R.id.tv_labels_add)
    TextView mTvLabelsAdd;
    /**
     * Patient pids from the "longs" extra; rows for these patients are removed from every result
     * page, so the list must be present before the first page arrives.
     */
    private List<Long> mLongs;

    /**
     * The pid list is cast to Serializable, so the caller must pass a serializable List such as an
     * ArrayList; initialization reads it back under "longs".
     */
    public static void goIntent(Context context, long questionnairePid, long labelPid, List<Long> patientPids) {
        Intent intent = new Intent(context, SearchLabelPatientActivity.class);
        intent.putExtra("labelPid", labelPid);
        intent.putExtra("questionnairePid", questionnairePid);
        intent.putExtra("longs", (Serializable) patientPids);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.search_label_patient_activity);
    }

    @Override
    protected void initialization() {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(false).init();
        Intent intent = getIntent();
        mLabelPid = intent.getLongExtra("labelPid", 0);
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1);
        mLongs = (List<Long>) getIntent().getSerializableExtra("longs");

        // Pull-to-refresh is off; only load-more is used, and starting over means submitting a new
        // search from page 1.
        mSrfl.setEnableRefresh(false);
        //===数据加载==
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mLabelDetailPersenter = new LabelDetailPersenter(this, this, this);
        mPushFollowPersenter = new PushFollowPersenter(this, this);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);
        mTvLabelsAdd.setOnClickListener(this);


        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; with an empty field it shows a
                // toast and consumes the action without any request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtText.getText())) {
                        showToast(getString(R.string.please_fillin_name));
                        return true;
                    }
                    // Re-enabled because an earlier search may have switched load-more off after
                    // an empty page.
                    mSrfl.setEnableLoadMore(true);
                    mPageNum = 1;
                    mSearchText = mEtText.getText().toString();
                    mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, mSearchText, 1);
                    return true;
                }
                return false;
            }
        });

        mSrfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This uses the page number advanced in psSelectPageByLabel with the text of the
                // last submitted search, so edits without a new search do not change the query.
                mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), mLabelPid, mSearchText, 1);

            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {

        //获取焦点
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(mEtText);
            }

        }, 200);

        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_labels_add://添加按钮
                // Nothing is sent while no patient is checked.
                if (mSelectPatient.size() <= 0) {
                    showToast(getString(R.string.unselect_patient));
                    return;
                }
                if (mQuestionnairePid == -1) {
                    mLabelDetailPersenter.addPatientList2Label(mDocInfo.getPid(), mLabelPid, mSelectPatient);
                } else {
                    mPushFollowPersenter.pushQuestionnaire(mSelectPatient, mQuestionnairePid);
                }

                break;
            case R.id.iv_text_clear://清除字符
                // Clearing the text keeps the current results and mSearchText, so a later
                // load-more still uses the last submitted search.
                mEtText.setText("");
                showKeyboard(mEtText);

                break;
            case R.id.bar_iv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void psSelectPageByLabel(LabelPatientBean labelPatientBean) {
        if (labelPatientBean != null && labelPatientBean.getRecords() != null && labelPatientBean.getRecords().size() > 0) {
            List<LabelPatientBean.RecordsBean> records = labelPatientBean.getRecords();
            if (records != null && records.size() > 0) {
                // Rows are removed in place through the iterator, so the records handed to the
                // adapter already lack existing members. Example: with longs [5, 8] and a page
                // holding patients 3, 5 and 9, only 3 and 9 are shown.
                for (Iterator<LabelPatientBean.RecordsBean> iterator = records.iterator(); iterator.hasNext(); ) {
                    LabelPatientBean.RecordsBean recordsBean = iterator.next();
                    /**
                     * 已经成为 标签内的用户 不再显示
                     */
                    for (Long aLong : mLongs) {
                        if (recordsBean.getPatientPid() == aLong) {
                            iterator.remove();
                        }
                    }
                }
            }
            if (mPageNum == 1) {//当为首页时清除列表数据
                if (mRvAdapterLabelPatientListSelecter != null) {
                    mRvAdapterLabelPatientListSelecter.clearAll();
                    mRvAdapterLabelPatientListSelecter = null;
                }
                // A first page builds a new adapter, so rows from an earlier search are not kept.
                mRvAdapterLabelPatientListSelecter = new RvAdapterLabelPatientListSelecter(this, labelPatientBean.getRecords(), true, false, this);

                mRv.setAdapter(mRvAdapterLabelPatientListSelecter);
            } else {
                // Later pages are appended to the adapter built for page 1.
                mRvAdapterLabelPatientListSelecter.addData(labelPatientBean.getRecords());
            }
            // Counts pages by whether they returned rows before filtering, so a page whose rows
            // were all removed still advances to the next one.
            mPageNum++;
        } else {//当返回结果为null时完全停止加载数据
            if (mPageNum == 1) {
                showToast(getString(R.string.no_search_result));
            }
            // An empty page ends paging for this search; the no-result toast appears only when the
            // first page is already empty.
            mSrfl.setEnableLoadMore(false);
        }
    }


    @Override
    public void onClick(int position, String patientName, long patientPid) {
        //获取已选患者并刷新添加按钮
        mSelectPatient = mRvAdapterLabelPatientListSelecter.getSelectPatient();

        if (mSelectPatient.size() < 1) {
            mTvLabelsAdd.setBackgroundColor(cant_click);
        } else {
            mTvLabelsAdd.setBackgroundColor(c1);
        }

        mTvLabelsAdd.setText(String.format(getString(R.string.add_), mSelectPatient.size()));
    }

    @Override
    public void onLongClick(int position, String patientName, long patientPid) {

    }

    @Override
    public void psAddPatientList2LabelResult() {
        // Listeners of RF_LABEL_DETAIL_LIST are notified before the screen closes.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_LABEL_DETAIL_LIST));
        showToast(getString(R.string.add_successful));
        finish();
    }

    @Override
    public void psPushQuestionnaire() {
        showToast(getString(R.string.push_ok));
        finish();

    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // For type 9, the dialog is shown only when the first page is requested, and hiding ends
        // the refresh layout's load-more and refresh states along with the dialog; other types
        // only toggle the dialog.
        if (type == 9) {
            if (isShow) { //显示加载框
                //首次加载显示加载框
                if (mPageNum == 1) {
                    showLoadingDialog(true);
                }
            } else {//关闭刷新控件
                mSrfl.finishLoadMore();
                mSrfl.finishRefresh();
                showLoadingDialog(false);
            }
        } else {
            showLoadingDialog(isShow);
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }
}
