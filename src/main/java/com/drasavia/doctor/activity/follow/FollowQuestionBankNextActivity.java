/*
 * Lets the user pick questions from one questionnaire of the bank. It reads a selection cap and a
 * questionnaire id from the intent, asks the presenter for that questionnaire's questions, and
 * lists them in a RvAdapterQuestionSelect that reports each tick or untick through onSelector.
 * onSelector keeps the running selection list and refreshes the confirm button's color and count
 * through setSize. Confirm posts the selection as an ADD_QUESTION event on the EventBus; this page
 * also receives that event and finishes. The activity registers in initialization and unregisters
 * in onDestroy.
 */
package com.drasavia.doctor.activity.follow;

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
import com.drasavia.doctor.adapter.follow.RvAdapterQuestionSelect;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.mvp.follow.QuestionBankContract;
import com.drasavia.doctor.mvp.follow.QuestionBankPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//随访提问 选择题库下的问题
public class FollowQuestionBankNextActivity extends BaseActivity implements View.OnClickListener, QuestionBankContract.View2, RvAdapterQuestionSelect.OnItemSelectListener {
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
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.cant_click)
    int cant_click;

    /**
     * Id of the questionnaire whose questions are listed; it is -1 when the extra is absent.
     */
    private long mQuestionnairePid;
    private int mMaxNum;
    /**
     * Selections in pick order, compared by equals for duplicates and removal; its size drives
     * both the confirm button and the cap check.
     */
    private List<MyCreatFollowQuestionBean> mMyCreatFollowQuestionBeans = new ArrayList<>();
    private QuestionBankPersenter mQuestionBankPersenter;

    /**
     * The questionnaire id must be supplied or the page closes, while maxNum falls back to 1.
     */
    public static void goIntent(Context context, int maxNum, long questionnairePid) {
        Intent intent = new Intent(context, FollowQuestionBankNextActivity.class);
        intent.putExtra("maxNum", maxNum);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_follow_question_bank_next);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        mMaxNum = intent.getIntExtra("maxNum", 1);
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1L);
        // Without a questionnaire id nothing can be loaded, so the page reports bad parameters and
        // closes.
        if (mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mBarTvTitle.setText(getString(R.string.select_by_q_bank));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);

        // Runs before any selection so the button starts greyed with a count of 0.
        setSize();

        // The presenter gets this activity in its question-list view slot, with null for the
        // questionnaire-list slot.
        mQuestionBankPersenter = new QuestionBankPersenter(this, null, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {
        // Requests the questions of mQuestionnairePid; the results arrive in psGetQuestionList.
        mQuestionBankPersenter.getQuestionList("", mQuestionnairePid);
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
            case R.id.tv_confirm:  // 完成
                // Confirm does nothing with an empty selection, matching the greyed button.
                if (mMyCreatFollowQuestionBeans.size() < 1) return;
                // The event carries the selected list; this page's own subscriber below, and
                // FollowQuestionBankActivity's if it is open, close on it.
                EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.ADD_QUESTION,mMyCreatFollowQuestionBeans,true ));
                break;
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFollow busEntity) {
        if (busEntity == null) return;

        if (busEntity.tag1 == EventBusTagFollow.ADD_QUESTION) {  // 7000-随访提问已选择，关闭本页面
            finish();
        }
    }

    @Override
    public void psGetQuestionList(List<QuestionBankQListBean> questionBankQListBeans, String isFrom) {
        //显示问题
        if (questionBankQListBeans == null || questionBankQListBeans.size() < 1) {
            // A missing or empty list leaves nothing to select, so the page closes.
            showToast(getString(R.string.no_data));
            finish();
            return;
        }
        RvAdapterQuestionSelect myAdapter = new RvAdapterQuestionSelect(this,""
                , questionBankQListBeans, this);
        mRecyclerview.setAdapter(myAdapter);
    }

    /**
     * The return value tells the adapter whether to accept the tick change: false for a duplicate,
     * when the cap is reached, or when the list add or remove fails; true after the list and
     * button are updated.
     */
    @Override
    public boolean onSelector(boolean isSelector, MyCreatFollowQuestionBean myQuestionnaireBean) {
        // Picking a question already in the selection shows a dialog instead of adding it twice.
        if (isSelector && mMyCreatFollowQuestionBeans.contains(myQuestionnaireBean)) {
            showAlertDialog(getString(R.string.tips), getString(R.string.qb_tips), getString(R.string.got_it)
                    , null, null, null, true);
            return false;
        }

        // The cap applies only to adding; e.g. with mMaxNum 3 and three picked, a fourth tick is
        // refused while unticking still works.
        if (isSelector && mMyCreatFollowQuestionBeans.size() >= mMaxNum) {
            showToast(getString(R.string.follow_max_20_tips));
            return false;
        }

        if (isSelector) {
            if (mMyCreatFollowQuestionBeans.add(myQuestionnaireBean)) {
                setSize();
                return true;
            } else {
                showToast(getString(R.string.add_error));
                return false;
            }
        } else {
            if (mMyCreatFollowQuestionBeans.remove(myQuestionnaireBean)) {
                setSize();
                return true;
            } else {
                showToast(getString(R.string.delect_error));
                return false;
            }
        }


    }

    /**
     * Greys the confirm button when nothing is picked and shows the count, e.g. a label ending in
     * （2） for two picks.
     */
    private void setSize() {
        if (mMyCreatFollowQuestionBeans.size() < 1)
            mTvConfirm.setBackgroundColor(cant_click);
        else
            mTvConfirm.setBackgroundColor(c1);

        mTvConfirm.setText(getString(R.string.confirm) + "（" + mMyCreatFollowQuestionBeans.size() + "）");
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
