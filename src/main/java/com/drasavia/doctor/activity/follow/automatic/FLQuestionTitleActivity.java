/*
 * Lists the questions of one questionnaire. The title and questionnairePid come from the launching
 * intent, and doMoreInOnCreate asks QuestionBankPersenter for the questions of that pid. The
 * presenter reports back through the psGetQuestionList, psShowLoading and psShowErrorMsg
 * callbacks. Results go into an RvAdapterQuestionTitle, while an empty result closes the screen
 * with a toast.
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
import com.drasavia.doctor.adapter.follow.RvAdapterQuestionTitle;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.mvp.follow.QuestionBankContract;
import com.drasavia.doctor.mvp.follow.QuestionBankPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.List;

public class FLQuestionTitleActivity extends BaseActivity implements View.OnClickListener, QuestionBankContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private String mTitle;
    private long mQuestionnairePid;

    /**
     * Starts the activity from any Context with the title shown in the bar and the questionnaire
     * id to load.
     */
    public static void goIntent(Context context, String title, long questionnairePid) {
        Intent intent = new Intent(context, FLQuestionTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_follow_question_title);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        // A missing questionnairePid extra reads as -1, which is treated as invalid input.
        mQuestionnairePid = intent.getLongExtra("questionnairePid", -1);
        if (mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            // finish() does not return from this method, so the title and presenter setup below
            // still runs.
            finish();
        }

        mBarTvTitle.setText(mTitle);

        // This activity implements QuestionBankContract.View2, so the overrides below receive the
        // presenter's callbacks.
        mQuestionBankPersenter = new QuestionBankPersenter(this, null, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // A RecyclerView draws nothing without a layout manager, so one is set here before any
        // adapter arrives.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    private QuestionBankPersenter mQuestionBankPersenter;

    @Override
    protected void doMoreInOnCreate() {
        // Requests the questions for mQuestionnairePid, with an empty string as the first
        // argument.
        mQuestionBankPersenter.getQuestionList("", mQuestionnairePid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psGetQuestionList(List<QuestionBankQListBean> beans, String msg) {
        // A null or empty list counts as no data, so the user sees a toast and the screen closes.
        if (beans == null || beans.size() < 1) {
            showToast(getString(R.string.no_data));
            finish();
            return;
        }

        RvAdapterQuestionTitle adapterGetFolloUpQ = new RvAdapterQuestionTitle(this, beans);
        mRecyclerview.setAdapter(adapterGetFolloUpQ);
    }

    @Override
    public void psShowLoading(int tabType, boolean z) {
        showLoadingDialog(z);
    }

    @Override
    public void psShowErrorMsg(int tabType, String errorMsg) {
        showToast(errorMsg);
    }
}
