/*
 * Lists questionnaire titles from a question bank. Tapping a row opens
 * FollowQuestionBankNextActivity for that questionnaire's pid, together with the maximum number
 * given to the constructor.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.FollowQuestionBankNextActivity;
import com.drasavia.doctor.bean.QuestionBankBean;

import java.util.List;

public class RvAdapterFollowQB extends RecyclerView.Adapter<RvAdapterFollowQB.ViewHolder> {

    private Context mContext;
    private List<QuestionBankBean.QuestionnaireBean> mQuestionnaireBeans;
    /**
     * The adapter itself never reads this value. It only forwards it unchanged with each row
     * click.
     */
    private int mMaxNum;

    public RvAdapterFollowQB(Context context, int maxNum, List<QuestionBankBean.QuestionnaireBean> questionnaireBeans) {
        mContext = context;
        mMaxNum = maxNum;
        mQuestionnaireBeans = questionnaireBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_follow_q_b, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        QuestionBankBean.QuestionnaireBean bean = mQuestionnaireBeans.get(i);

        holder.mTv_title.setText(bean.getTitle());
        // Each bind sets a new listener that captures this row's bean, so a recycled holder always
        // opens the questionnaire it is currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowQuestionBankNextActivity.goIntent(mContext,mMaxNum,bean.getPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionnaireBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
