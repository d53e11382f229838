/*
 * Shows the follow-up question bank as one scrolling list under group headers. After start-up the
 * presenter fetches the questionnaire list, and psGetQuestionList flattens the user's own
 * questionnaires and the system ones into one list with a parallel list of group labels, then
 * hands both to the adapter and a header decoration. The search icon opens SearchQuestionActivity
 * with the same selection cap. An ADD_QUESTION event on the EventBus closes the page once
 * questions have been picked elsewhere. Registration in initialization is matched by
 * unregistration in onDestroy.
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
import com.drasavia.doctor.adapter.follow.RvAdapterFollowQB;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.QuestionBankBean;
import com.drasavia.doctor.mvp.follow.QuestionBankContract;
import com.drasavia.doctor.mvp.follow.QuestionBankPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//随访提问题库
public class FollowQuestionBankActivity extends BaseActivity implements View.OnClickListener, QuestionBankContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    //loading 动画
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    /**
     * Holds one group label per list position, kept index-aligned with mAllQuestionnaireBeans so
     * the decoration can label each row.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * Upper bound on how many questions may be chosen; it is forwarded to the adapter and to
     * search.
     */
    private int mMaxNum;
    /**
     * One decoration instance is reused across responses, so it can be removed before being added
     * again.
     */
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;
    private QuestionBankPersenter mQuestionBankPersenter;
    private List<QuestionBankBean.QuestionnaireBean> mAllQuestionnaireBeans = new ArrayList<>();

    /**
     * Starts this screen with the selection cap under the extra maxNum, which initialization reads
     * back with a default of 1.
     */
    public static void goIntent(Context context, int maxNum) {
        Intent intent = new Intent(context, FollowQuestionBankActivity.class);
        intent.putExtra("maxNum", maxNum);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_q_bank);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);

        mMaxNum = getIntent().getIntExtra("maxNum", 1);
        mBarTvTitle.setText(getString(R.string.select_by_q_bank));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);

        // The presenter gets this activity as its questionnaire-list view and null in the other
        // view slot; doMoreInOnCreate relies on it being created here first.
        mQuestionBankPersenter = new QuestionBankPersenter(this, this, null);
        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {
        // Results come back through psGetQuestionList, and loading and errors through
        // psShowLoading and psShowErrorMsg.
        mQuestionBankPersenter.getQuestionnaireList();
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
            case R.id.bar_iv_menu1:   //问题搜索
                SearchQuestionActivity.goIntent(this, mMaxNum);
                break;
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFollow busEntity) {
        if (busEntity == null) return;

        // FollowQuestionBankNextActivity posts this tag when the user confirms, so the bank list
        // closes together with the question page.
        if (busEntity.tag1 == EventBusTagFollow.ADD_QUESTION) {  // 7000-随访提问已选择，关闭本页面
            finish();
        }
    }

    @Override
    public void psGetQuestionnaireList(QuestionBankBean questionBankBean) {
        if (questionBankBean == null) return;

        // Clearing the views, the decoration and both lists first keeps a repeated response from
        // stacking a second decoration or duplicating rows.
        mRecyclerview.removeAllViews();
        mRecyclerview.removeItemDecoration(mGroupHeaderItemDecoration);
        mStringList.clear();
        mAllQuestionnaireBeans.clear();
        // Own questionnaires are appended before system ones, each with one label; e.g. 2 own and
        // 3 system give labels [own, own, system, system, system], so the header text changes at
        // position 2.
        if (questionBankBean.getMyQuestionnaire() != null && questionBankBean.getMyQuestionnaire().size() > 0) {
            mAllQuestionnaireBeans.addAll(questionBankBean.getMyQuestionnaire());
            for (int i = 0; i < questionBankBean.getMyQuestionnaire().size(); i++) {
                mStringList.add("我的随访问卷");
            }
        }
        if (questionBankBean.getSystemQuestionnaire() != null && questionBankBean.getSystemQuestionnaire().size() > 0) {
            mAllQuestionnaireBeans.addAll(questionBankBean.getSystemQuestionnaire());
            for (int i = 0; i < questionBankBean.getSystemQuestionnaire().size(); i++) {
                mStringList.add("系统题库");
            }

        }

        // With nothing in either group there is nothing to offer, so the page reports no data and
        // closes.
        if (mAllQuestionnaireBeans.size() < 1) {
            showToast(getString(R.string.no_data));
            finish();
            return;
        }

        mRecyclerview.setAdapter(new RvAdapterFollowQB(this, mMaxNum, mAllQuestionnaireBeans));
        mRecyclerview.addItemDecoration(mGroupHeaderItemDecoration.setTags(mStringList)//设置悬停栏数据
                .setGroupHeaderHeight(30)//设置悬停栏高度
                .setGroupHeaderLeftPadding(15).setGroupHeaderColor("#FFEEEEEE")//设置悬停栏背景色
                .setGroupHeaderTextColor("#FF999999").setGroupHeaderTextSize(12)//设置悬停栏文字颜色
                .showSuspensionGroupHeader(false));//不显示最上面一个悬停栏数据
    }

    @Override
    public void psShowLoading(int requestCode, boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int requestCode, String errorMSG) {
        showToast(errorMSG);
    }

}
