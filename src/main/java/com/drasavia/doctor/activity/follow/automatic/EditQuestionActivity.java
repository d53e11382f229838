/*
 * Lets the doctor choose questionnaires for a follow-up push. The list is loaded once through the
 * presenter and combines the doctor's own questionnaires with the system ones. In create mode,
 * which needs at least one push time, confirming opens EditPatientActivity with the times and the
 * selected ids; otherwise the ids are posted as EDIT_QUESTION and the screen closes. The screen
 * also listens for RF_LIST, posted after a plan is created, and finishes itself then.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterEditQuestion;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DocQuestionsBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.follow.auto.EditQuestionContract;
import com.drasavia.doctor.mvp.follow.auto.EditQuestionPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollowAuto;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 配置推送规则-选择问卷(或)修改推送名单-选择问卷
 */
public class EditQuestionActivity extends BaseActivity implements View.OnClickListener, EditQuestionContract.View {
  /**
   * Extra keys used by both goIntent and initialization to carry the create flag and the push
   * times.
   */
  private static final String isCreatFlPlan = "isCreatFlPlan";
  private static final String times = "times";
  @BindView(R.id.bar_iv_back) ImageView mBarIvBack;
  @BindView(R.id.bar_tv_title) TextView mBarTvTitle;

  @BindView(R.id.loadingframelayout) LoadingFrameLayout mLoadingFrameLayout;

  @BindView(R.id.recyclerview) RecyclerView mRecyclerview;

  @BindView(R.id.tv_status) TextView mTvStatus;

  private boolean mIsCreatFlPlan; // 是否是创建随访定时计划
  private RvAdapterEditQuestion mRvAdapterEditQuestion;
  private UserLoginBean mDocInfo;
  private ArrayList<String> mTimes = new ArrayList<>();

  private EditQuestionPersenter mEditQuestionPersenter;

  public static void goIntent(Context context, boolean isCreatFlPlan, ArrayList<String> times) {
    Intent intent = new Intent(context, EditQuestionActivity.class);
    intent.putExtra(EditQuestionActivity.isCreatFlPlan, isCreatFlPlan);
    intent.putStringArrayListExtra(EditQuestionActivity.times, times);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_edit_question);
  }

  @Override
  protected void initialization() {
    EventBus.getDefault().register(this);
    Intent intent = getIntent();
    mIsCreatFlPlan = intent.getBooleanExtra(EditQuestionActivity.isCreatFlPlan, false);
    mTimes = intent.getStringArrayListExtra(EditQuestionActivity.times);
    if (mIsCreatFlPlan) {
      // In create mode a missing or empty times list shows a toast and finishes before the
      // presenter is created.
      if (mTimes == null || mTimes.size() < 1) {
        showToast(getString(R.string.ple_choose_push_time));
        finish();
        return;
      }
      mBarTvTitle.setText(this.getString(R.string.choose_push_q));
    } else {
      mBarTvTitle.setText(this.getString(R.string.edit_q));
    }

    mEditQuestionPersenter = new EditQuestionPersenter(this, this);
    mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
    mTvStatus.setOnClickListener(this);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override
  protected void doMoreInOnCreate() {
    mEditQuestionPersenter.getQuestionnaireList(mDocInfo.getPid());
    // The loading view stays until psQuestionnaireList or psShowErrorMsg replaces it.
    mLoadingFrameLayout.show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bar_iv_back:
        finish();
        break;
      case R.id.tv_status:
        // Clicks before the list arrives do nothing, since there is no adapter yet.
        if (mRvAdapterEditQuestion == null) {
          return;
        }
        ArrayList<Long> questions = mRvAdapterEditQuestion.getSelectQuestion();
        if (questions == null || questions.size() < 1) {
          showToast(getString(R.string.ple_choose_question));
          return;
        }
        // In create mode this screen stays open behind the patient screen until RF_LIST closes it.
        if (mIsCreatFlPlan) {
          EditPatientActivity.goIntent(this, true, mTimes, questions);
        } else {
          EventBus.getDefault().post(new EventBusTagPatient(EventBusTagPatient.EDIT_QUESTION, questions));
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void psQuestionnaireList(DocQuestionsBean docQuestionsBean) {
    if (docQuestionsBean == null) {
      mLoadingFrameLayout.showNoData(getString(R.string.no_question));
    } else {
      // System questionnaires are appended in place to the doctor's own list, so the doctor's
      // entries come first. Only a null result shows no-data; an empty result still builds an
      // empty adapter.
      docQuestionsBean.getMyQuestionnaire().addAll(docQuestionsBean.getSystemQuestionnaire());
      mLoadingFrameLayout.clear();
      mRvAdapterEditQuestion = new RvAdapterEditQuestion(this, docQuestionsBean.getMyQuestionnaire());
      mRecyclerview.setAdapter(mRvAdapterEditQuestion);
    }
  }

  /**
   * Loading changes nothing on this screen; errors arrive through psShowErrorMsg.
   */
  @Override
  public void psShowLoading(int msgId, boolean isNetError) {
  }

  @Override
  public void psShowErrorMsg(int msgId, String msgStr) {
    mLoadingFrameLayout.showError(msgStr);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshThis(EventBusTagFollowAuto eventBusTag) {
    if (eventBusTag == null) {
      return;
    }
    // Other tags are ignored.
    if (eventBusTag.tag1 == EventBusTagFollowAuto.RF_LIST) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
