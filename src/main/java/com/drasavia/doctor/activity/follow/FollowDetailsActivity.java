/*
 * Shows one follow-up questionnaire and offers actions on it. FollowDetailsPersenter supplies the
 * header bean (title, question count, update time, fill and push counts). QuestionBankPersenter
 * supplies the questions, which are turned into MyCreatFollowQuestionBean rows for the list. Edit
 * and delete through the menu pop are allowed only for a non-system questionnaire that has not
 * been pushed, and share builds a web link from the loaded title. The screen registers with
 * EventBus in initialization and unregisters in onDestroy. An RF_FOLLOW_DETAILS event reloads both
 * requests, and a delete posts RF_FOLLOW_LIST.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.label.AddPatientToLabelActivity;
import com.drasavia.doctor.adapter.follow.RvAdapterCreatFollowUp;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.FollowMiniBean;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.mvp.follow.FollowDetailsContract;
import com.drasavia.doctor.mvp.follow.FollowDetailsPersenter;
import com.drasavia.doctor.mvp.follow.QuestionBankContract;
import com.drasavia.doctor.mvp.follow.QuestionBankPersenter;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.view.popwindow.FollowDetailsMenuPop;
import com.drasavia.doctor.utils.view.popwindow.ShareH5PopFollow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters; question-list results arrive through View2.
 */
public class FollowDetailsActivity extends BaseActivity implements View.OnClickListener, FollowDetailsContract.View,
        QuestionBankContract.View2{
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_iv_menu2)
    ImageView mBarIvMenu2;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.tv_follow_title)
    TextView mTvFollowTitle;
    @BindView(R.id.tv_q_num)
    TextView mTvQNum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_push_follow)
    TextView mTvPushFollow;
    @BindView(R.id.tv_view_fill_in)
    TextView mTvViewFillIn;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;

    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;

    private FollowDetailsPersenter mFollowDetailsPersenter;
    private long mQuestionnairePid;
    private FollowDetailsMenuPop mFollowDetailsMenuPop;
    private ShareH5PopFollow mShareH5PopFollow;
    private QuestionBankPersenter mQuestionBankPersenter;
    private XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Null until the question list arrives; the edit action needs it to be non-empty.
     */
    private ArrayList<MyCreatFollowQuestionBean> mMyList;
    /**
     * Null until the detail arrives; share and the menu actions check it before use.
     */
    private FollowUpSheetBean.QuestionnaireBean mQuestionnaireBean;
    /**
     * Defaults to true when the extra is absent, which blocks edit and delete.
     */
    private boolean mIsSystem;
    /**
     * Replaced by a string resource in initialization before it is passed to the share pop.
     */
    private String mContent = "Sample\u95ee\u5377";
    /**
     * Image passed to the share pop.
     */
    private String mImg = "https://assets.example/apk/doctor_logo_120.png";

    public static void goIntent(Context context, long questionnairePid, boolean isSystem) {
        Intent intent = new Intent(context, FollowDetailsActivity.class);
        intent.putExtra("questionnairePid", questionnairePid);
        intent.putExtra("isSystem", isSystem);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_follow_details);
    }

    @Override
    protected void initialization() {
        mContent = getString(R.string.mafa_tips2);
        mBarTvTitle.setText(getString(R.string.follow_up_details));

        Intent intent = getIntent();
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1);
        // A missing flag is treated as a system questionnaire.
        mIsSystem = intent.getBooleanExtra("isSystem", true);
        if (mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        // Paired with the unregister in onDestroy; refreshThis2 receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        mXFormatTimeUtil = new XFormatTimeUtil();
        mFollowDetailsPersenter = new FollowDetailsPersenter(this, this);
        // The second presenter argument is null and this activity is passed as the View2 callback.
        mQuestionBankPersenter = new QuestionBankPersenter(this, null, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mBarIvMenu2.setOnClickListener(this);
        mTvPushFollow.setOnClickListener(this);
        mTvViewFillIn.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The starting bar style (transparent background, light icons, non-dark status bar font)
        // matches the below-threshold branch of the scroll listener.
        mBarTvTitle.setTextColor(c2);
        mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_ffffff);
        mBarIvMenu2.setImageResource(R.drawable.svg_ic_share_ffffff);

        mImmersionBar.statusBarDarkFont(false).init();
        mRlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);

        // View.setOnScrollChangeListener exists from API 23. On older devices the bar is set
        // opaque once and never changes.
        if (Build.VERSION.SDK_INT >= 23) {
            //为滚动设置一个改变监听器
            final float allHeight = PixelChange.dp2px(this, 40);
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < allHeight) {
                        // Alpha grows linearly with scroll. For example, at 3x density allHeight
                        // is about 120px, and a scrollY of 60 gives 0.5 × 255 = 127.
                        int alpha = (int) ((float) scrollY / (float) allHeight * 255);
                        mRlBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                        // The back icon's tag records the current style: null at start, false for
                        // light and true for dark. The icons and status bar are re-initialised
                        // only when the style flips, not on every scroll event. The background
                        // alpha, however, is updated on each event below the threshold.
                        if (mBarIvBack.getTag() == null || mBarIvBack.getTag().equals(true)) {
                            //标记变化 改变效果
                            mBarIvBack.setTag(false);
                            mImmersionBar.statusBarDarkFont(false).init();
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mBarTvTitle.setTextColor(c2);
                            mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_ffffff);
                            mBarIvMenu2.setImageResource(R.drawable.svg_ic_share_ffffff);
                        }
                    } else {
                        if (mBarIvBack.getTag() == null || mBarIvBack.getTag().equals(false)) {
                            mBarIvBack.setTag(true);
                            mImmersionBar.statusBarDarkFont(true).init();
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            // Past the threshold the background becomes the c2 colour once, at the
                            // switch, and stays until the user scrolls back.
                            mRlBar.setBackgroundColor(c2);
                            mBarTvTitle.setTextColor(c7);
                            mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_000000);
                            mBarIvMenu2.setImageResource(R.drawable.svg_ic_share_000000);
                        }
                    }
                }
            });
        } else {
            mRlBar.setBackgroundColor(c2);
            mImmersionBar.statusBarDarkFont(true).init();
            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
            mBarTvTitle.setTextColor(c7);
            mBarIvMenu1.setImageResource(R.drawable.svg_ic_menu_000000);
            mBarIvMenu2.setImageResource(R.drawable.svg_ic_share_000000);
        }

        mFollowDetailsMenuPop = new FollowDetailsMenuPop(this, this, mBarIvBack, new FollowDetailsMenuPop.OnClickListener() {
            @Override
            public void onClick(int whichItem) {
                // System questionnaires block both items. Otherwise the detail must be loaded with
                // a push count of 0 or less; a pushed questionnaire, or one whose detail has not
                // arrived, gets the pushed toast.
                if (mIsSystem) {
                    showToast(getString(R.string.system_follow_cant_operating));
                } else {
                    if (mQuestionnaireBean != null && mQuestionnaireBean.getPushCount() <= 0) {
                        switch (whichItem) {
                            case 1:
                                if (mQuestionnaireBean != null) {
                                    // Edit opens CreateFollowUpActivity only after at least one
                                    // question has loaded; otherwise the tap does nothing.
                                    if (mMyList != null && mMyList.size() >= 1) {
                                        CreateFollowUpActivity.goIntent(FollowDetailsActivity.this, mQuestionnaireBean, mMyList);
                                    }
                                }
                                break;
                            case 2:
                                showAlertDialog(
                                        getString(R.string.tips),
                                        getString(R.string.sure_delect_),
                                        getString(R.string.determine),
                                        getString(R.string.cancel),
                                        (dialog, which) -> mFollowDetailsPersenter.remove(mQuestionnairePid),
                                        null,
                                        true
                                );
                                break;
                        }
                    } else {
                        showToast(getString(R.string.pushed_cant_delect));
                    }
                }
            }
        });

        // Errors from the share pop are shown as toasts.
        mShareH5PopFollow = new ShareH5PopFollow(this, this, mBarIvBack, new ShareH5PopFollow.OnShareListener() {
            @Override
            public void errorMsg(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The detail and the question list are requested separately, and each fills its own part
        // of the screen when it returns.
        mFollowDetailsPersenter.followUpDetail(mQuestionnairePid);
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
            case R.id.bar_iv_menu1:
                mFollowDetailsMenuPop.showPop();
                break;
            case R.id.bar_iv_menu2:
                // Share is ignored until the detail has arrived, because the link and the pop need
                // the title.
                if (mQuestionnaireBean == null) {
                    break;
                }
                boolean inDebugMode = BaseApplication.getInstance().isInDebugMode();
                // The host depends on the application's debug mode. The title is URI-encoded so
                // characters such as & or spaces do not break the query; for example, "A&B"
                // becomes "A%26B".
                String mUrl = (inDebugMode ? "https://beta.survey-site.example/h5/questionaire/index.html" : "https://www.survey-site.example/h5/questionaire/index.html") + "?isFill=0&questionnairetitle=" + Uri.encode(mQuestionnaireBean.getTitle()) + "&questionnairePid=" + mQuestionnairePid;
                FollowMiniBean followMiniBean = new FollowMiniBean(0, mQuestionnaireBean.getTitle(), mQuestionnairePid);
                //分享h5
                mShareH5PopFollow.showPop(mQuestionnaireBean.getTitle(), mContent, mImg, mUrl, followMiniBean);
                break;
            case R.id.tv_push_follow:
                AddPatientToLabelActivity.goIntent(this,-1,mQuestionnairePid);
                break;
            case R.id.tv_view_fill_in:
                // Opens the fill-in list for the same questionnaire pid.
                FillInFollowHappeningActivity.goIntent(this,mQuestionnairePid);
                break;
        }
    }

    @Override
    public void psFollowUpDetail(FollowUpSheetBean.QuestionnaireBean questionnaireBean) {
        mQuestionnaireBean = questionnaireBean;

        mTvFollowTitle.setText(questionnaireBean.getTitle());
        // The count is followed by a resource suffix.
        mTvQNum.setText(String.valueOf(questionnaireBean.getSubjectCount()) + getString(R.string.follow_details_1));
        String mmdd = mXFormatTimeUtil.getMMdd2(questionnaireBean.getUpdateTime());
        mTvTime.setText(mmdd);

        // Fill count and push count are placed between resource fragments to form one sentence.
        String summary = getString(R.string.follow_details_2) + questionnaireBean.getFillCount() + getString(R.string.follow_details_3)
                + questionnaireBean.getPushCount() + getString(R.string.follow_details_4);
        mTvSummary.setText(summary);
    }

    @Override
    public void psGetQuestionList(List<QuestionBankQListBean> questionBankQListBeans, String flag) {
        // With no questions the screen closes with a no-data toast.
        if (questionBankQListBeans == null || questionBankQListBeans.size() < 1) {
            finish();
            showToast(getString(R.string.no_data));
            return;
        }
        // The list is rebuilt from scratch because this method runs again on each refresh event.
        mMyList = new ArrayList<>(questionBankQListBeans.size());
        mMyList.clear();
        mRecyclerview.removeAllViews();
        // Each question keeps its type, title and pid, and its option titles are collected in
        // their original order.
        for (QuestionBankQListBean questionBankQListBean : questionBankQListBeans) {
            List<QuestionBankQListBean.QuestionOptionsBean> questionOptionListBeans = questionBankQListBean.getQuestionOptions();
            List<String> mTexts = new ArrayList<>(questionOptionListBeans.size());
            for (QuestionBankQListBean.QuestionOptionsBean questionOptionListBean : questionOptionListBeans) {
                mTexts.add(questionOptionListBean.getQuestionOptionTitle());
            }
            MyCreatFollowQuestionBean myCreatFollowQuestionBean = new MyCreatFollowQuestionBean(
                    questionBankQListBean.getQuestionType(),
                    questionBankQListBean.getQuestionTitle(),
                    questionBankQListBean.getPid(),
                    mTexts
            );
            mMyList.add(myCreatFollowQuestionBean);
        }
        if (mMyList.size() < 1) {
            finish();
            showToast(getString(R.string.no_data));
        } else {
            RvAdapterCreatFollowUp rvAdapterCreatFollowUp = new RvAdapterCreatFollowUp(this, this.mMyList, false);
            mRecyclerview.setAdapter(rvAdapterCreatFollowUp);
        }
    }

    @Override
    public void psRemove() {
        // Asks subscribed list screens to reload before this screen closes.
        EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.RF_FOLLOW_LIST));
        showToast(getString(R.string.delect_successful));
        finish();
    }

    @Override
    public void psShowLoading(int loadingCode, boolean hide) {
        // Every loading code uses the blocking dialog here.
        showLoadingDialog(hide);
    }

    @Override
    public void psShowErrorMsg(int loadingCode, String errorMsg) {
        showToast(errorMsg);
    }

    /*********************************************************/
    /******************** eventbustag ************************/
    /*********************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFollow eventBusTagFollow) {
        // Ignores null events and any tag other than RF_FOLLOW_DETAILS; a matching tag repeats
        // both initial requests.
        if (eventBusTagFollow == null) return;
        if (eventBusTagFollow.tag1 == EventBusTagFollow.RF_FOLLOW_DETAILS) {
            //更新界面
            mFollowDetailsPersenter.followUpDetail(mQuestionnairePid);
            mQuestionBankPersenter.getQuestionList("", mQuestionnairePid);
        }
    }
}
