/*
 * Lets the user search the question bank by keyword and pick questions, up to a maximum count set
 * by the caller. The search key on the keyboard sends the keyword to the presenter, and its
 * psGetQuestionList answer replaces the adapter with the results. The adapter reports each select
 * or deselect through onSelector, which keeps the chosen list and the confirm button in step.
 * Confirm posts the chosen questions as an ADD_QUESTION event and closes the screen.
 */
package com.drasavia.doctor.activity.follow;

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
import com.drasavia.doctor.adapter.follow.RvAdapterQuestionSelect;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.mvp.follow.QuestionBankContract;
import com.drasavia.doctor.mvp.follow.QuestionBankPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagFollow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchQuestionActivity extends BaseActivity implements QuestionBankContract.View2, View.OnClickListener, RvAdapterQuestionSelect.OnItemSelectListener {
    private QuestionBankPersenter mQuestionBankPersenter;
    /**
     * Questions picked so far. onSelector refuses duplicates, and the list's size drives the
     * confirm button's text and color.
     */
    private List<MyCreatFollowQuestionBean> mMyCreatFollowQuestionBeans = new ArrayList<>();
    /**
     * Upper bound on picks, read from the maxNum extra; it defaults to 1 when the extra is absent.
     */
    private int mMaxNum;
    private RvAdapterQuestionSelect mRvAdapterQuestionSelect;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.cant_click)
    int cant_click;

    @BindColor(R.color.c2)
    int c2;

    public static void goIntent(Context context, int maxNum) {
        Intent intent = new Intent(context, SearchQuestionActivity.class);
        intent.putExtra("maxNum", maxNum);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_question);
        mImmersionBar
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initialization() {
        mMaxNum = getIntent().getIntExtra("maxNum", 1);

        mQuestionBankPersenter = new QuestionBankPersenter(this, null, this);

        // Called once at start so the button shows the disabled color and a count of 0 before any
        // pick.
        setSize();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty box shows a hint toast and still
                // returns true, so the action counts as handled; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtText.getText().toString())) {
                        showToast(getString(R.string.fillin_q_name_search_));
                        return true;
                    }
                    // psGetQuestionList gets the keyword back and passes it to the new adapter
                    // along with the results.
                    mQuestionBankPersenter.getQuestionList(mEtText.getText().toString(), -1L);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mEtText);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_text_clear:
                // Clearing the box keeps the current results and picks; only the text is emptied
                // and the keyboard reopens.
                mEtText.getText().clear();
                showKeyboard(mEtText);
                break;
            case R.id.tv_confirm:
                // With no picks confirm does nothing, which matches the disabled color set by
                // setSize.
                if (mMyCreatFollowQuestionBeans.size() < 1) return;
                // Posts the chosen list under ADD_QUESTION for any subscriber, then closes this
                // screen.
                EventBus.getDefault()
                        .post(new EventBusTagFollow(EventBusTagFollow.ADD_QUESTION, mMyCreatFollowQuestionBeans, true));
                finish();
                break;
        }
    }

    @Override
    public void psGetQuestionList(List<QuestionBankQListBean> questionBankQListBeans, String keyword) {
        // A null or empty result only shows a toast and leaves the previous adapter and its rows
        // on screen.
        if (null == questionBankQListBeans || questionBankQListBeans.size() < 1) {
            showToast(getString(R.string.no_search_result));
            return;
        }

        // A new adapter is built for each search. Picks in mMyCreatFollowQuestionBeans survive, so
        // questions can be collected across several searches.
        mRvAdapterQuestionSelect = new RvAdapterQuestionSelect(this, keyword, questionBankQListBeans, this);
        mRecyclerview.setAdapter(mRvAdapterQuestionSelect);
    }

    @Override
    public void psShowLoading(int p, boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int p, String error) {
        showToast(error);
    }

    /**
     * The return value goes back to the adapter and says whether the change was accepted. Checks
     * run in order: a bean already in the list is refused with a dialog, then a full list (size >=
     * mMaxNum) is refused with a toast. For example, with mMaxNum 20 and 20 picks, a 21st add is
     * refused. contains and remove match beans by equals.
     */
    @Override
    public boolean onSelector(boolean add, MyCreatFollowQuestionBean bean) {
        if (add && mMyCreatFollowQuestionBeans.contains(bean)) {
            showAlertDialog(getString(R.string.tips), getString(R.string.qb_tips), getString(R.string.got_it), null, null, null, true);
            return false;
        }

        if (add && mMyCreatFollowQuestionBeans.size() >= mMaxNum) {
            showToast(getString(R.string.follow_max_20_tips));
            return false;
        }
        if (add) {
            if (mMyCreatFollowQuestionBeans.add(bean)) {
                setSize();
                return true;
            } else {
                showToast(getString(R.string.add_error));
                return false;
            }
        } else {
            if (mMyCreatFollowQuestionBeans.remove(bean)) {
                setSize();
                return true;
            } else {
                showToast(getString(R.string.delect_error));
                return false;
            }
        }
    }

    /**
     * Grays the confirm button when nothing is picked and shows the count in full-width
     * parentheses; for example, 3 picks give the confirm text followed by （3）.
     */
    private void setSize() {
        if (mMyCreatFollowQuestionBeans.size() < 1) {
            mTvConfirm.setBackgroundColor(cant_click);
        } else {
            mTvConfirm.setBackgroundColor(c1);
        }

        mTvConfirm.setText(getString(R.string.confirm) + "（" + mMyCreatFollowQuestionBeans.size() + "）");
    }
}
