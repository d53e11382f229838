/*
 * Screen for writing one fill-in question, new or edited, and handing it back to the questionnaire
 * screen. The question and its list index arrive through goIntent, and a null question means
 * create mode. On confirm, the text is wrapped in a single-item list and posted on EventBus with a
 * duplicate-check flag and the index, and then the screen closes.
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

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 填空问题
 */
public class CreateTextQActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_question_name)
    EditText mEtQuestionName;

    @BindView(R.id.tv_creat)
    TextView mTvCreat;

    @BindView(R.id.ib_back)
    ImageView mBarIvBack;

    @BindView(R.id.tv_title)
    TextView mBarTvTitle;

    /**
     * Holds the single question that the posted event carries back.
     */
    private List<MyCreatFollowQuestionBean> mQuestionBeans = new ArrayList<>(1);

    /**
     * Pass a null question and index -1 to create, or an existing question and its position in the
     * list to edit it.
     */
    public static void goIntent(final Context context, MyCreatFollowQuestionBean questionBean, int index) {
        Intent intent = new Intent(context, CreateTextQActivity.class);
        intent.putExtra("bean", questionBean);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private MyCreatFollowQuestionBean mQuestionBean;
    private int mIndex;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_create_text);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mQuestionBean = intent.getParcelableExtra("bean");
        // Defaults to -1, the append marker, when no index was sent.
        mIndex = intent.getIntExtra("index", -1);

        if (mQuestionBean == null) {
            mBarTvTitle.setText(getString(R.string.create_a_text_question));
        } else {
            if (!TextUtils.isEmpty(mQuestionBean.getQuestionTitle())) {
                mEtQuestionName.setText(mQuestionBean.getQuestionTitle());
                mEtQuestionName.setSelection(mQuestionBean.getQuestionTitle().length());
            }
            mBarTvTitle.setText(getString(R.string.edit_a_text_question));
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvCreat.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Opens the keyboard on the question field 200 ms after creation rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mEtQuestionName);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_creat:
                if (TextUtils.isEmpty(mEtQuestionName.getText().toString())) {
                    showToast(getString(R.string.fillin_question_content_));
                    return;
                }

                // Built with type code 3, the only type this screen produces. An edited question
                // keeps its pid, a new one gets 0, and there are no options.
                mQuestionBeans.add(new MyCreatFollowQuestionBean(
                        3,
                        mEtQuestionName.getText().toString(),
                        mQuestionBean == null ? 0L : mQuestionBean.getPid(),
                        null));
                // The duplicate-check flag is true only for new questions, so the receiver's
                // duplicate filter skips edits.
                EventBus.getDefault().post(new EventBusTagFollow(EventBusTagFollow.ADD_QUESTION,
                        mQuestionBeans, mQuestionBean == null, mIndex));
                finish();
                break;
        }
    }
}
