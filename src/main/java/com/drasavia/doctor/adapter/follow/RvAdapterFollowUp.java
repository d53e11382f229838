/*
 * Shows follow-up questionnaires as rows with a title, a fill count and an update time. Each row
 * offers three routes out: the row opens FollowDetailsActivity, the details link opens
 * FillInFollowHappeningActivity, and the push link opens AddPatientToLabelActivity. All three
 * receive the questionnaire pid. The adapter keeps no selection or paging state and reads only the
 * list given to the constructor.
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
import com.drasavia.doctor.activity.follow.FillInFollowHappeningActivity;
import com.drasavia.doctor.activity.follow.FollowDetailsActivity;
import com.drasavia.doctor.activity.label.AddPatientToLabelActivity;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

public class RvAdapterFollowUp extends RecyclerView.Adapter<RvAdapterFollowUp.ViewHolder> {

    private Context mContext;
    private List<FollowUpSheetBean.QuestionnaireBean> mQuestionnaireBeans;
    /**
     * Created once per adapter and reused for every bound row.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterFollowUp(Context context, List<FollowUpSheetBean.QuestionnaireBean> questionnaireBeans) {
        mContext = context;
        mQuestionnaireBeans = questionnaireBeans;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_up, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        FollowUpSheetBean.QuestionnaireBean bean = mQuestionnaireBeans.get(i);

        holder.mTv_name.setText(bean.getTitle());
        // The count is turned into a string because TextView.setText(int) would treat a bare int
        // as a string resource id.
        holder.mTv_number.setText(String.valueOf(bean.getFillCount()));
        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getUpdateTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean passed is true only when the questionnaire's type equals 1.
                FollowDetailsActivity.goIntent(mContext,bean.getPid(),bean.getType() == 1);
            }
        });


        holder.mTv_go_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillInFollowHappeningActivity.goIntent(mContext, bean.getPid());
            }
        });

        holder.mTv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1L together with the pid. The meaning of -1L is left to
                // AddPatientToLabelActivity.
                AddPatientToLabelActivity.goIntent(mContext, -1L, bean.getPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionnaireBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_number;
        private final TextView mTv_time;
        private final TextView mTv_go_details;
        private final TextView mTv_push;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mTv_number = (TextView) itemView.findViewById(R.id.tv_number);
            mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mTv_go_details = (TextView) itemView.findViewById(R.id.tv_go_details);
            mTv_push = (TextView) itemView.findViewById(R.id.tv_push);
        }
    }
}
