/*
 * Lets the doctor pick patients from a paged list, by label and by search, then either creates a
 * timed follow-up plan or hands the chosen patient ids back over EventBus. goIntent supplies a
 * create flag plus the chosen push times and questionnaire ids; in create mode both lists must be
 * non-empty or the screen closes at once. Selections arrive from three places: the adapter's
 * checked rows, label picks and search picks received over EventBus. They are held in three lists
 * that showPatientNum counts and delectRepeat merges without duplicates. Pages load through the
 * label presenter, and psSelectPageByLabel builds or extends the adapter and advances mPageNum.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.SearchPatientActivity;
import com.drasavia.doctor.activity.utils.SelectPatientLabelListActivity;
import com.drasavia.doctor.adapter.follow.RvAdapterEditPatient;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.CreatMitingFLUPQuestions;
import com.drasavia.doctor.bean.CreatMitingFLUPTimes;
import com.drasavia.doctor.bean.CreatMitingFLUPatients;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.follow.auto.CreatNewMitingContract;
import com.drasavia.doctor.mvp.follow.auto.CreatNewMitingPersenter;
import com.drasavia.doctor.mvp.label.LabelDetailContract;
import com.drasavia.doctor.mvp.label.LabelDetailPersenter;
import com.drasavia.doctor.utils.ConstNB;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollowAuto;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 配置推送规则-选择患者(或)修改推送名单-选择患者
 */
public class EditPatientActivity extends BaseActivity
    implements View.OnClickListener, LabelDetailContract.View, RvAdapterEditPatient.OnItemSeelect,
        CreatNewMitingContract.View {
  /**
   * Intent extra keys shared by goIntent and initialization. Parameters with the same names shadow
   * them, so the code qualifies them with the class name.
   */
  private static final String isCreatFlPlan = "isCreatFlPlan";
  private static final String times = "times";
  private static final String questions = "questions";
  @BindView(R.id.bar_iv_back)
  ImageView mBarIvBack;
  @BindView(R.id.bar_tv_title)
  TextView mBarTvTitle;
  @BindView(R.id.bar_iv_menu1)
  ImageView mBarIvMenu1;

  public static void goIntent(
      Context context,
      boolean isCreatFlPlan,
      ArrayList<String> times,
      ArrayList<Long> questions) {
    Intent intent = new Intent(context, EditPatientActivity.class);
    intent.putExtra(EditPatientActivity.isCreatFlPlan, isCreatFlPlan);
    intent.putStringArrayListExtra(EditPatientActivity.times, times);
    // Questionnaire ids go in as a Serializable ArrayList and are read back with
    // getSerializableExtra.
    intent.putExtra(EditPatientActivity.questions, questions);
    context.startActivity(intent);
  }

  private boolean mIsCreatFlPlan; // 是否是创建随访定时计划
  @BindView(R.id.loadingframelayout)
  LoadingFrameLayout mLoadingframelayout;

  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;

  @BindView(R.id.smartrefreshlayout)
  SmartRefreshLayout mSmartrefreshlayout;

  @BindView(R.id.tv_push_by_label)
  TextView mTvPushByLabel;

  @BindView(R.id.tv_status)
  TextView mTvStatus;

  @BindColor(R.color.cant_click)
  int cant_click;

  @BindColor(R.color.c1)
  int c1;

  /**
   * mPageNum is the next page to request and grows only after a non-empty page. Example: once page
   * 1 arrives it becomes 2, so the next load-more asks for page 2.
   */
  private int mPageNum = 1;
  private int mPageSize = 20;
  private LabelDetailPersenter mLabelDetailPersenter;
  private RvAdapterEditPatient mRvAdapterEditPatient;
  private ArrayList<String> mTimes = new ArrayList<>(); // 服务要求 选中的随访时间
  private ArrayList<Long> mQuestions = new ArrayList<>(); // 服务要求 选中的随访问卷

  /**
   * The three lists may overlap. showPatientNum adds their sizes, so the count on the button can
   * exceed the distinct count that delectRepeat returns.
   */
  private ArrayList<Long> mCurrentListPatient = new ArrayList<>(); // 本页列表选中的id
  private ArrayList<Long> mEventBusSearchList = new ArrayList<>(); // 搜索回来的id
  private ArrayList<Long> mEventBusLabelList = new ArrayList<>(); // 标签修改回来的id

  private CreatNewMitingPersenter mCreatNewMitingPersenter;
  private UserLoginBean mDocInfo;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_edit_patient);
  }

  @Override
  protected void initialization() {
    // Registered before the early return below; onDestroy unregisters even when the activity
    // finishes here.
    EventBus.getDefault().register(this);
    Intent intent = getIntent();
    mIsCreatFlPlan = intent.getBooleanExtra(EditPatientActivity.isCreatFlPlan, false);
    mTimes = intent.getStringArrayListExtra(EditPatientActivity.times);
    mQuestions = (ArrayList<Long>) intent.getSerializableExtra(EditPatientActivity.questions);
    // In create mode, an empty times or questionnaire list shows a toast and finishes before any
    // presenter is created.
    if (mIsCreatFlPlan) {
      mBarTvTitle.setText(getString(R.string.choose_push_patient));
      if (mTimes.size() < 1 || mQuestions.size() < 1) {
        showToast(getString(R.string.abnormal_parameter));
        finish();
        return;
      }
    } else {
      mBarTvTitle.setText(getString(R.string.edit_push_patient));
    }

    mBarIvMenu1.setImageResource(R.mipmap.ic_search);

    mLabelDetailPersenter = new LabelDetailPersenter(this, this, null);
    mCreatNewMitingPersenter = new CreatNewMitingPersenter(this, this);
    mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
    mBarIvMenu1.setOnClickListener(this);
    mTvStatus.setOnClickListener(this);
    mTvPushByLabel.setOnClickListener(this);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    mSmartrefreshlayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Refresh restarts at page 1 and re-enables load-more, since an empty page turns it
            // off in psSelectPageByLabel.
            mSmartrefreshlayout.setEnableLoadMore(true);
            mPageNum = 1;
            mLabelDetailPersenter.selectPageByLabel(
                mPageNum, mPageSize, mDocInfo.getPid(), -1L, "", 1);
          }
        });
    mSmartrefreshlayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // mPageNum already points at the next unread page, so no increment is needed here.
            mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), -1L, "", 1);
          }
        });
    mLoadingframelayout.setErrorClickListener(
        new LoadingFrameLayout.OnErrorClickListener() {
          @Override
          public void onLoadingLayoutRefresh() {
            // Retry after an error repeats the page that failed, because mPageNum only advances on
            // success.
            mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), -1L, "", 1);
          }
        });
  }

  @Override
  protected void doMoreInOnCreate() {
    mLabelDetailPersenter.selectPageByLabel(mPageNum, mPageSize, mDocInfo.getPid(), -1L, "", 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    // Only this result code with non-null data is handled. It shows the returned count in a toast,
    // and the ids themselves are not stored here.
    if (resultCode == ConstNB.CNB_SEARCHPATIENTACTIVITY) {
      ArrayList<Long> searchList =
          (ArrayList<Long>) data.getSerializableExtra("cs_searchpatientactivity");
      showToast("zz " + searchList.size());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bar_iv_back:
        finish();
        break;
      case R.id.tv_push_by_label:
        SelectPatientLabelListActivity.goIntent(this);
        break;
      case R.id.bar_iv_menu1:
        SearchPatientActivity.goIntent(this);
        break;
      case R.id.tv_status:
        // Ids are merged and de-duplicated before either branch, so both the new plan and the
        // EDIT_PATIENT event get distinct ids.
        ArrayList<Long> patients = delectRepeat();
        if (mIsCreatFlPlan) {
          creatMitingPush(patients);
        } else {
          EventBus.getDefault().post(new EventBusTagPatient(EventBusTagPatient.EDIT_PATIENT, patients));
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void psSelectPageByLabel(LabelPatientBean labelPatientBean) {
    // A null or empty page shows the no-data view only when it is page 1, and turns off load-more
    // in every case. Example: if page 3 returns zero records, the rows already shown stay and
    // load-more stops.
    if (labelPatientBean == null
        || labelPatientBean.getRecords() == null
        || labelPatientBean.getRecords().size() < 1) {
      if (mPageNum == 1) {
        mLoadingframelayout.showNoData(getString(R.string.dont_have_patient));
      }
      mSmartrefreshlayout.setEnableLoadMore(false);
    } else {
      mLoadingframelayout.clear();
      // Page 1 clears the old adapter and installs a new one, so a refresh drops earlier rows
      // instead of appending.
      if (mPageNum == 1) {
        if (mRvAdapterEditPatient != null) {
          mRvAdapterEditPatient.clearAll();
          mRvAdapterEditPatient = null;
        }
        mRvAdapterEditPatient =
            new RvAdapterEditPatient(this, labelPatientBean.getRecords(), this);
        mRecyclerview.setAdapter(mRvAdapterEditPatient);
      } else {
        mRvAdapterEditPatient.addData(labelPatientBean.getRecords());
      }
      // Advanced only after a page with records, pairing with the retry and load-more calls that
      // reuse mPageNum.
      mPageNum++;
    }
  }

  @Override
  public void psShowLoading(int msgId, boolean isNetError) {
    // Only network errors stop the refresh and load-more indicators.
    if (isNetError) {
      mSmartrefreshlayout.finishRefresh();
      mSmartrefreshlayout.finishLoadMore();
    }
  }

  @Override
  public void psShowErrorMsg(int msgId, String msgStr) {
    // msgId 15 only shows a toast and leaves the list in place. Any other id replaces the content
    // with the error view, whose retry listener reloads mPageNum.
    if (msgId == 15) {
      showToast(msgStr);
    } else {
      mLoadingframelayout.showError(msgStr);
    }
  }

  @Override
  public void ItemSelect() {
    // The adapter owns row selection. Its list replaces mCurrentListPatient on every change
    // instead of being merged.
    mCurrentListPatient = mRvAdapterEditPatient.getSelectPatient();
    showPatientNum();
  }

  /**
   * 去重返回去重后的数据
   */
  private ArrayList<Long> delectRepeat() {
    // Example: current [1,2], label [2,3], search [3] give 5 entries. The HashSet keeps {1,2,3},
    // so the toast reports 3 patients. The result order is whatever the HashSet yields.
    ArrayList<Long> patientIDs = new ArrayList<>();
    patientIDs.addAll(mCurrentListPatient);
    patientIDs.addAll(mEventBusLabelList);
    patientIDs.addAll(mEventBusSearchList);
    int oldSize = patientIDs.size();
    Set<Long> set = new HashSet<>(patientIDs);
    patientIDs.clear();
    patientIDs.addAll(set);
    if (oldSize - patientIDs.size() > 0) {
      showToast("去重后剩余" + patientIDs.size() + "位有效患者");
    }
    return patientIDs;
  }

  /** 展示 "开启推送（）" 中间的数字 */
  private void showPatientNum() {
    // A plain sum, not a distinct count; with the example above it shows 5. Only the background
    // changes at zero.
    int num = mCurrentListPatient.size() + mEventBusLabelList.size() + mEventBusSearchList.size();
    if (num < 1) {
      mTvStatus.setBackgroundColor(cant_click);
    } else {
      mTvStatus.setBackgroundColor(c1);
    }
    mTvStatus.setText("开启推送（" + num + "）");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshThis(EventBusTagPatient eventBusTag) {
    if (eventBusTag == null) {
      return;
    }
    ArrayList<Long> patientList; // 回来的长数组
    // A label or search result replaces the matching list rather than appending to it, and the
    // adapter marks those ids as selected. Other tags change nothing, but the count is still
    // redrawn.
    switch (eventBusTag.tag1) {
      case EventBusTagPatient.PATIENT_PID_LIST:
        patientList = (ArrayList<Long>) eventBusTag.tag2;
        mEventBusLabelList = patientList;
        if (mRvAdapterEditPatient != null) {
          mRvAdapterEditPatient.changeListSelectStatus(patientList);
        }
        break;
      case EventBusTagPatient.PATIENT_PID_LIST_SEARCH:
        patientList = (ArrayList<Long>) eventBusTag.tag2;
        mEventBusSearchList = patientList;
        if (mRvAdapterEditPatient != null) {
          mRvAdapterEditPatient.changeListSelectStatus(patientList);
        }
        break;
    }
    showPatientNum();
  }

  /**
   * 创建定时随访计划
   */
  private void creatMitingPush(ArrayList<Long> patients) {
    // Each time string, questionnaire id and patient id is wrapped in its own bean. The map keys
    // below are the field names handed to the presenter.
    List<CreatMitingFLUPTimes> timesList = new ArrayList<>(mTimes.size());
    for (String i : mTimes) {
      timesList.add(new CreatMitingFLUPTimes(i));
    }
    List<CreatMitingFLUPQuestions> questionsList = new ArrayList<>(mQuestions.size());
    for (Long i : mQuestions) {
      questionsList.add(new CreatMitingFLUPQuestions(i));
    }

    List<CreatMitingFLUPatients> patientsList = new ArrayList<>(patients.size());
    for (Long i : patients) {
      patientsList.add(new CreatMitingFLUPatients(i));
    }

    XFormatTimeUtil formatTimeUtil = new XFormatTimeUtil();
    Map<String, Object> doctorMap = new HashMap<>();
    doctorMap.put("title", formatTimeUtil.getNowTime2(0, 0) + "创建的定时随访");
    doctorMap.put("doctorPid", mDocInfo.getPid());
    doctorMap.put("followUpTimes", timesList);
    doctorMap.put("questionnaires", questionsList);
    doctorMap.put("followUpPatients", patientsList);

    mCreatNewMitingPersenter.addAutoFollowUpPlans(doctorMap);
  }

  @Override
  public void psAddAutoFollowUpPlans() {
    // RF_LIST tells listening screens to react. EditQuestionActivity finishes on it, so the whole
    // creation flow closes.
    EventBus.getDefault().post(new EventBusTagFollowAuto(EventBusTagFollowAuto.RF_LIST));
    showToast("创建成功");
    finish();
  }
}
