/*
 * Shows topic summaries as rows of formatted time and content text. One XFormatTimeUtil is made in
 * the constructor and reused for every bind. addData and clearAll change the caller's list in
 * place before notifying the RecyclerView.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamPatientTopicSummaryBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

/**
 * description : 话题总结列表
 */
public class RvAdapterTeamTopicSummary extends RecyclerView.Adapter<RvAdapterTeamTopicSummary.ViewHolder> {

    private Context mContext;
    private List<TeamPatientTopicSummaryBean.RecordsBean> mRecordsBeanList;
    /**
     * Built once and shared by all binds, rather than creating a formatter per row.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterTeamTopicSummary(Context mContext, List<TeamPatientTopicSummaryBean.RecordsBean> recordsBeanList) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_team_group_topic_summary, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The time text is whatever getMMdd returns for the record's time value, and the content
        // is set unchanged.
        TeamPatientTopicSummaryBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        //赋值
        //time
        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(recordsBean.getTime()));
        //内容
        holder.mTv_content.setText(recordsBean.getContent());
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * 添加数据
     */
    public void addData(List<TeamPatientTopicSummaryBean.RecordsBean> recordsBeanList) {
        // Reading the size first gives the insert start; 0 existing rows plus 6 new ones reports
        // positions 0 to 5.
        int index = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeanList);
        notifyItemRangeInserted(index, recordsBeanList.size());
    }

    /**
     * 清空
     */
    public void clearAll() {
        // Empties the same list object the caller passed in, then marks the whole set changed.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the time and content views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_time;
        private final TextView mTv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mTv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
