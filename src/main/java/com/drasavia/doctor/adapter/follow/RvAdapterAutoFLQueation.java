/*
 * Lists the questionnaires of an automatic follow-up by title. Tapping a row opens that
 * questionnaire's detail screen with the row's title and pid. Rows are read directly from the list
 * given to the constructor, so the size of that list is the row count.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.automatic.FLQuestionTitleActivity;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

/**
 * 自动化随访 - 问卷列表
 */

public class RvAdapterAutoFLQueation extends RecyclerView.Adapter<RvAdapterAutoFLQueation.ViewHolder> {

    private Context mContext;
    private List<AutoFLDetailsBean.QuestionnairesBean> mBeanList;

    public RvAdapterAutoFLQueation(Context context, List<AutoFLDetailsBean.QuestionnairesBean> list) {
        this.mContext = context;
        this.mBeanList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto_fl_details_question, null));
    }

    @Override
    public void onBindViewHolder(RvAdapterAutoFLQueation.ViewHolder holder, int position) {
        // The click listener captures this bean, so each row opens the questionnaire it was bound
        // with.
        final AutoFLDetailsBean.QuestionnairesBean bean = mBeanList.get(position);
        holder.mTv_title.setText(bean.getTitle());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转问卷详情
                FLQuestionTitleActivity.goIntent(mContext, bean.getTitle(), bean.getPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused each time the holder is
            // rebound to another row.
            mTv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
