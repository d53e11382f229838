/*
 * Lets the user create or edit one single- or multiple-choice question and hands the result back
 * over EventBus. The launching intent carries the question type, the question being edited (null
 * for a new one) and its index, and these pick the title and fill the option list. The options
 * live in RvAdapterCreateChoice, which the ItemTouchHelper also reorders by drag. The create
 * button checks the title and each option before posting an ADD_QUESTION event and closing the
 * screen.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterCreateChoice;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.utils.ShockUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;
import com.drasavia.doctor.utils.view.rv.XItemTouchHelperCallBackET;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//创建单选/多选题问题
public class CreateChoiceQActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_question_name)
    EditText mEtQuestionName;
    @BindView(R.id.rv_option)
    RecyclerView mRvOption;
    @BindView(R.id.tv_add_option)
    TextView mTvAddOption;
    @BindView(R.id.tv_creat)
    TextView mTvCreat;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;

    /**
     * A value of 1 picks the single-question titles and any other value picks the
     * multiple-question ones; the value is also stored in the built question.
     */
    private int mType;
    private RvAdapterCreateChoice mRvAdapterCreateChoice;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * A position that is passed back unchanged in the event; it is -1 when the launcher gave none.
     */
    private int mIndex;

    public static void goIntent(Context context, int type, MyCreatFollowQuestionBean questionBean, int index) {
        Intent intent = new Intent(context, CreateChoiceQActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", questionBean);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_create_choice);
    }

    /**
     * Null when creating a new question, otherwise the question being edited.
     */
    private MyCreatFollowQuestionBean mQuestionBean;

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        // A missing type defaults to 1.
        mType = intent.getIntExtra("type", 1);
        mQuestionBean = intent.getParcelableExtra("bean");
        mIndex = intent.getIntExtra("index", -1);
        if (mType == 1) {
            mBarTvTitle.setText(mQuestionBean == null ? getString(R.string.create_single_question) :getString(R.string.edit_single_question) );
        } else {
            mBarTvTitle.setText(mQuestionBean == null ? getString(R.string.create_more_question) : getString(R.string.edit_more_question));
        }

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvAddOption.setOnClickListener(this);
        mTvCreat.setOnClickListener(this);


    }

    @Override
    protected void doMoreInOnCreate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mEtQuestionName);
            }
        }, 200);
        List<String> listoption = new ArrayList<>();
        // A new question starts with two empty options to fill in.
        if (mQuestionBean == null) {
            listoption.add("");
            listoption.add("");

        } else {
            if(!TextUtils.isEmpty(mQuestionBean.getQuestionTitle())){
                mEtQuestionName.setText(mQuestionBean.getQuestionTitle());
                // Places the cursor after the existing title.
                mEtQuestionName.setSelection(mQuestionBean.getQuestionTitle().length());
            }
            listoption.addAll(mQuestionBean.getQuestionOptions());
        }

        //初始化列表
        mRvOption.setLayoutManager(new LinearLayoutManager(this));
        // A long press on an option starts a drag and vibrates for 100 ms; a delete the adapter
        // refuses shows the minimum-items toast.
        mRvAdapterCreateChoice = new RvAdapterCreateChoice(this, listoption, new RvAdapterCreateChoice.OnItemChildTouchListener() {
            @Override
            public void onMovwLongClick(RecyclerView.ViewHolder holder) {
                // mItemTouchHelper is assigned just below this; the callback only runs on a later
                // long press, by which time the field is set.
                mItemTouchHelper.startDrag(holder);
                ShockUtil.Vibrate(CreateChoiceQActivity.this, 100);
            }

            @Override
            public void onDelectClick(int pos) {
                if (!mRvAdapterCreateChoice.delectOption(pos)) {
                    showToast(getString(R.string.minimum_2_items));
                }
            }
        });
        mRvOption.setAdapter(mRvAdapterCreateChoice);
        // The drag callback works on the list from getData together with the adapter, which is the
        // same source the create button reads.
        mItemTouchHelper = new ItemTouchHelper(new XItemTouchHelperCallBackET(this,
                mRvAdapterCreateChoice.getData(), mRvAdapterCreateChoice));
        mItemTouchHelper.attachToRecyclerView(mRvOption);
    }

    /**
     * Holds the single question sent in each event and is cleared before each send.
     */
    private List<MyCreatFollowQuestionBean> mQuestionBeans = new ArrayList<>(1);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_add_option:
                // addOption returns false when no more options can be added, and the toast reports
                // the limit.
                if (!mRvAdapterCreateChoice.addOption()) {
                    showToast(getString(R.string.max_20_items));
                }
                hideKeyboard(mNestedScrollView);
                // After 200 ms the scroll view stops any fling and scrolls 5000 px toward the
                // bottom of the form. The null check covers views released after the screen
                // closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mNestedScrollView == null) return;
                        mNestedScrollView.fling(0);
                        mNestedScrollView.smoothScrollBy(0, 5000);
                    }
                }, 200);

                break;
            case R.id.tv_creat:
                if (TextUtils.isEmpty(mEtQuestionName.getText().toString())) {
                    showToast(getString(R.string.fillin_question_content_));
                    return;
                }
                mQuestionBeans.clear();

                List<String> data = mRvAdapterCreateChoice.getData();
                // Any empty option stops creation and reports its 1-based position; for example, a
                // blank third option reports item 3.
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.isEmpty(data.get(i))) {
                        showToast("第" + (i + 1) + "条选项未填写");
                        return;
                    }
                }
                // An edited question keeps its pid and a new one gets 0.
                mQuestionBeans.add(new MyCreatFollowQuestionBean(mType, mEtQuestionName.getText().toString(), mQuestionBean == null ? 0 : mQuestionBean.getPid(), data));
                // The flag is true for a new question and false for an edit.
                EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.ADD_QUESTION, mQuestionBeans, mQuestionBean == null ? true : false, mIndex));
                finish();

                break;
        }
    }
}
