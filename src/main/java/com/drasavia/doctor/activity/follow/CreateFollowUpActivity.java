/*
 * Screen where a follow-up questionnaire is built or edited. It opens in create mode when no
 * question list arrives with the intent, and in edit mode otherwise, with the title and questions
 * filled in. Four buttons open the question editors or the question bank. Those screens send
 * finished questions back over EventBus to refreshThis2, which checks them against the 20-question
 * cap and for duplicates before passing them to the adapter. The submit button turns the adapter's
 * questions into an upload bean for the presenter, whose success callback notifies other screens
 * and closes this one. The title bar fades from transparent to opaque as the page scrolls.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.adapter.follow.RvAdapterCreatFollowUp;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.bean.UpQFollowBean;
import com.drasavia.doctor.mvp.follow.CreatFollowContract;
import com.drasavia.doctor.mvp.follow.CreatFollowPersenter;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:创建随访
 */
public class CreateFollowUpActivity extends BaseActivity implements View.OnClickListener, CreatFollowContract.View {

    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_func_1)
    TextView mTvFunc1;
    @BindView(R.id.tv_func_2)
    TextView mTvFunc2;
    @BindView(R.id.tv_func_3)
    TextView mTvFunc3;
    @BindView(R.id.tv_func_4)
    TextView mTvFunc4;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.tv_creat)
    TextView mTvCreat;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;

    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;

    @BindView(R.id.ib_back)
    ImageView mBarIvBack;
    @BindView(R.id.tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.ib_menu1)
    ImageView mBarIvMenu1;


    /**
     * Questionnaire passed in by goIntent. In edit mode its title fills the name field and its pid
     * is sent on save, so it must be non-null whenever the list extra is non-empty.
     */
    private FollowUpSheetBean.QuestionnaireBean mQuestionnaireBean;


    /**
     * Backing list handed to the adapter; the 20-question checks and the duplicate scan read this
     * list.
     */
    private List<MyCreatFollowQuestionBean> mMyCreatFollowQuestionBeans = new ArrayList<>();
    /**
     * Questions received through the intent; null or empty means create mode.
     */
    private ArrayList<MyCreatFollowQuestionBean> mMyList;

    private RvAdapterCreatFollowUp mRvAdapterCreatFollowUp;
    private CreatFollowPersenter mCreatFollowPersenter;

    /**
     * Pass a null or empty list to create a questionnaire, or the existing questions plus their
     * questionnaire to edit one.
     */
    public static void goIntent(Context context, FollowUpSheetBean.QuestionnaireBean questionnaireBean,
                                ArrayList<MyCreatFollowQuestionBean> list) {
        Intent intent = new Intent(context, CreateFollowUpActivity.class);
        intent.putExtra("questionnaireBean", questionnaireBean);
        intent.putParcelableArrayListExtra("list", list);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_creat_follow_up);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mQuestionnaireBean = intent.getParcelableExtra("questionnaireBean");
        mMyList = intent.getParcelableArrayListExtra("list");

        // Registered here and unregistered in onDestroy, so refreshThis2 receives the questions
        // posted by the editor screens while this screen exists.
        EventBus.getDefault().register(this);

        isAdd = mMyList == null || mMyList.size() < 1;
        if (isAdd) {
            mBarTvTitle.setText(getString(R.string.create_follow_questionnaire));
        } else {
            if (!TextUtils.isEmpty(mQuestionnaireBean.getTitle())) {
                mEtName.setText(mQuestionnaireBean.getTitle());
                mEtName.setSelection(mQuestionnaireBean.getTitle().length());
            }
            mBarTvTitle.setText(getString(R.string.edit_follow_questionnaire));
        }

        mCreatFollowPersenter = new CreatFollowPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvFunc1.setOnClickListener(this);
        mTvFunc2.setOnClickListener(this);
        mTvFunc3.setOnClickListener(this);
        mTvFunc4.setOnClickListener(this);
        mTvCreat.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        mRvTopic.setLayoutManager(new LinearLayoutManager(this));

        mBarTvTitle.setTextColor(c2);
        mImmersionBar.statusBarDarkFont(false).init();
        // Alpha 0 makes the bar fully transparent at the top of the page, which suits the white
        // icons set below.
        mRlBar.setBackgroundColor(Color.argb((0), 255, 255, 255));
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
        mBarIvMenu1.setImageResource(R.drawable.svg_ic_doubt_fff);


        // API 23 及以上才支持滚动监听
        if (Build.VERSION.SDK_INT >= 23) {
            // Scroll distance, in pixels, over which the bar fades in.
            float allHeight = PixelChange.dp2px(CreateFollowUpActivity.this, 40);
            mNestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < allHeight) {
                        // Alpha grows linearly with scroll: with allHeight 120 px, scrollY 60
                        // gives 60 / 120 * 255 = 127, about half opaque.
                        mRlBar.setBackgroundColor(Color.argb((int) ((float) scrollY / allHeight * 255), 255, 255, 255));
                        // The back icon's tag records which icon set is showing (false for light,
                        // true for dark). Icons, status bar and title colour are therefore swapped
                        // once when the threshold is crossed, not on every scroll event.
                        if (mBarIvBack.getTag() == null || (boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(false);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mBarIvMenu1.setImageResource(R.drawable.svg_ic_doubt_fff);
                            mImmersionBar.statusBarDarkFont(false).init();
                            mBarTvTitle.setTextColor(c2);
                        }
                    } else {
                        if (mBarIvBack.getTag() == null || !(boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(true);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            mBarIvMenu1.setImageResource(R.drawable.svg_ic_doubt_000);
                            mImmersionBar.statusBarDarkFont(true).init();
                            mRlBar.setBackgroundColor(c2);
                            mBarTvTitle.setTextColor(c7);
                        }
                    }
                }
            });
        } else {
            // Without scroll callbacks the bar uses its scrolled, opaque style from the start.
            mRlBar.setBackgroundColor(c2);
            mImmersionBar.statusBarDarkFont(true).init();
            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
            mBarTvTitle.setTextColor(c7);
            mBarIvMenu1.setImageResource(R.drawable.svg_ic_doubt_000);
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        mRvAdapterCreatFollowUp = new RvAdapterCreatFollowUp(this, mMyCreatFollowQuestionBeans, true);
        mRvTopic.setAdapter(mRvAdapterCreatFollowUp);

        // Relies on initialization having already set isAdd and mMyList.
        if (!isAdd) {
            mRvAdapterCreatFollowUp.addData(mMyList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True in create mode. Only then does leaving with questions ask for confirmation, and only
     * then is pid 0 sent on save.
     */
    private boolean isAdd = true;

    @Override
    public void finish() {
        // In create mode with at least one question, leaving shows a confirmation dialog instead
        // of closing.
        if (isAdd && mRvAdapterCreatFollowUp != null && mRvAdapterCreatFollowUp.getData().size() > 0) {
            showAlertDialog(getString(R.string.tips),
                    getString(R.string.follow_tips2),
                    getString(R.string.determine), getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Emptying the adapter first makes the nested finish call skip this
                            // dialog and reach super.finish.
                            mRvAdapterCreatFollowUp.clearAll();
                            CreateFollowUpActivity.this.finish();
                        }
                    }, null, true);
            return;
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_menu1:
                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(this,
                            getString(R.string.follow_tips3),
                            "https://www.helpcenter.example//h5/helpcenter/template.html?type=19&lang=0", null, "", true);
                } else {
                    ShowH5Activity.Companion.goIntent(this,
                            getString(R.string.follow_tips3),
                            "https://www.helpcenter.example//h5/helpcenter/template.html?type=19&lang=1", null, "", true);
                }
                break;
            case R.id.tv_func_1:
                // The questionnaire is capped at 20 questions before any editor opens.
                if (mMyCreatFollowQuestionBeans.size() >= 20) {
                    showToast(getString(R.string.follow_max_20_tips));
                    return;
                }
                // Index -1 marks a new question, which refreshThis2 appends.
                CreateChoiceQActivity.goIntent(this, 1, null, -1);
                break;
            case R.id.tv_func_2:
                if (mMyCreatFollowQuestionBeans.size() >= 20) {
                    showToast(getString(R.string.follow_max_20_tips));
                    return;
                }
                CreateChoiceQActivity.goIntent(this, 2, null, -1);
                break;
            case R.id.tv_func_3:
                if (mMyCreatFollowQuestionBeans.size() >= 20) {
                    showToast(getString(R.string.follow_max_20_tips));
                    return;
                }
                CreateTextQActivity.goIntent(this, null, -1);
                break;
            case R.id.tv_func_4:
                if (mMyCreatFollowQuestionBeans.size() >= 20) {
                    showToast(getString(R.string.follow_max_20_tips));
                    return;
                }
                // Passes the remaining capacity; for example, 15 questions already added leaves 5
                // to pick.
                FollowQuestionBankActivity.goIntent(this, 20 - mMyCreatFollowQuestionBeans.size());
                break;
            case R.id.tv_creat:
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    showToast(getString(R.string.fillin_questionnaire_title_));
                    return;
                }
                List<MyCreatFollowQuestionBean> data = mRvAdapterCreatFollowUp.getData();
                if (data == null || data.size() < 1) {
                    showToast(getString(R.string.please_add_question));
                    return;
                }

                // 把数据转成上传的格式
                List<UpQFollowBean.QuestionsBean> questions = new ArrayList<>();
                // Questions are numbered by list position starting at 1, so the adapter's order
                // becomes the saved order.
                for (int i = 0; i < data.size(); i++) {
                    MyCreatFollowQuestionBean bean = data.get(i);

                    List<UpQFollowBean.QuestionsBean.QuestionOptionsBean> questionOptions = new ArrayList<>();
                    // Questions without options get an empty options list rather than null.
                    if (bean.getQuestionOptions() != null && bean.getQuestionOptions().size() > 0) {
                        for (String s : bean.getQuestionOptions()) {
                            questionOptions.add(new UpQFollowBean.QuestionsBean.QuestionOptionsBean(s));
                        }
                    }

                    UpQFollowBean.QuestionsBean questionsBean = new UpQFollowBean.QuestionsBean(i + 1,
                            bean.getQuestionTitle(), bean.getQuestionType(), bean.getPid(), questionOptions);
                    questions.add(questionsBean);
                }

                // Pid 0 is sent when creating; edit mode sends the existing questionnaire's pid.
                UpQFollowBean upQFollowBean = new UpQFollowBean(0, mEtName.getText().toString(), 0,
                        isAdd ? 0L : mQuestionnaireBean.getPid(), questions);
                mCreatFollowPersenter.persistQuestionnaire(upQFollowBean);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFollow eventBusTagT) {
        if (eventBusTagT == null) {
            return;
        }
        switch (eventBusTagT.tag1) {
            case EventBusTagFollow.ADD_QUESTION:
                List<MyCreatFollowQuestionBean> list = (List<MyCreatFollowQuestionBean>) eventBusTagT.tag2;
                boolean b = (boolean) eventBusTagT.tag3;
                int index = (int) eventBusTagT.tag4;
                if (list.size() < 1) {
                    return;
                }
                // 如果是添加，就需要判断 总数否超过20
                if (index == -1) {
                    if (list.size() + mMyCreatFollowQuestionBeans.size() > 20) {
                        showToast(getString(R.string.follow_max_20_tips));
                        return;
                    }
                }

                // Duplicate filtering runs only when the flag is set. Each incoming question that
                // equals one already held is collected, and its title is kept for the dialog.
                if (mMyCreatFollowQuestionBeans.size() > 0 && b) {
                    List<MyCreatFollowQuestionBean> tList = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (MyCreatFollowQuestionBean bean : list) {
                        for (MyCreatFollowQuestionBean questionBean : mMyCreatFollowQuestionBeans) {
                            if (bean.equals(questionBean)) {
                                tList.add(bean);
                                titles.add(bean.getQuestionTitle());
                            }
                        }
                    }

                    // 如果有重复的，就去掉，并且提示
                    if (tList.size() > 0) {
                        for (int i = 0; i < tList.size(); i++) {
                            // remove(Object) uses the same equals comparison and drops the first
                            // matching entry from the incoming list.
                            list.remove(tList.get(i));
                        }
                        showAlertDialog(getString(R.string.tips),
                                getString(R.string.qb_tips2) + titles,
                                getString(R.string.got_it), null,
                                null, null, true);
                    }
                }

                // If every incoming question was a duplicate, nothing changes. Otherwise new
                // questions are appended, while an edit replaces the item at index with the first
                // incoming question.
                if (list.size() > 0) {
                    if (index == -1) {
                        mRvAdapterCreatFollowUp.addData(list);
                    } else {
                        // Writes straight into the adapter's data list, so a full refresh is
                        // needed afterwards.
                        mRvAdapterCreatFollowUp.getData().set(index, list.get(0));
                        mRvAdapterCreatFollowUp.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void psPersistQuestionnaire() {
        // Create mode posts only the list refresh; edit mode also posts a details refresh.
        if (isAdd) {
            showToast(getString(R.string.create_ok));
            EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.RF_FOLLOW_LIST));
        } else {
            showToast(getString(R.string.edit_ok));
            // 两个需要刷新
            EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.RF_FOLLOW_LIST));
            EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.RF_FOLLOW_DETAILS));
        }
        // Clearing before finish stops the create-mode exit dialog from appearing after a
        // successful save.
        mRvAdapterCreatFollowUp.clearAll();
        finish();
    }

    @Override
    public void psShowLoading(int code, boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }
}
