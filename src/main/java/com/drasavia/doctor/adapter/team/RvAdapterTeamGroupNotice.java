/*
 * Shows team group notices, one row per record, with the content, the publisher name, and a line
 * made of a fixed prefix plus the record's creation time. Tapping the publisher name, not the
 * whole row, opens DoctorInfoActivity for the record's creator pid. addData appends to the
 * caller's list and reports only the new range, while clearAll empties it and redraws everything.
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
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.bean.TeamGroupNoticeBean;

import java.util.List;

public class RvAdapterTeamGroupNotice extends RecyclerView.Adapter<RvAdapterTeamGroupNotice.ViewHolder> {

    private Context mContext;
    private List<TeamGroupNoticeBean.RecordsBean> mRecordsBeanList;

    public RvAdapterTeamGroupNotice(Context mContext, List<TeamGroupNoticeBean.RecordsBean> recordsBeanList) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_team_group_notice, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //获取当前元素对象
        TeamGroupNoticeBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        //赋值
        holder.mTv_content.setText(recordsBean.getContent());
        holder.mTv_name.setText(recordsBean.getPublication());
        //发表时间
        StringBuilder time = new StringBuilder();
        // The prefix and createTime are joined with no formatting, so the time shows exactly as
        // the record holds it.
        time.append("发表于 ");
        time.append(recordsBean.getCreateTime());
        holder.mTv_info.setText(time);
        // The listener sits on the name view only, so taps elsewhere in the row do nothing here.
        // It is recreated on each bind to stay tied to the current record.
        holder.mTv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看发布人信息
                DoctorInfoActivity.goIntent(mContext, recordsBean.getCreateUserPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * 添加数据
     */
    public void addData(List<TeamGroupNoticeBean.RecordsBean> recordsBeanList) {
        int index = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeanList);
        notifyItemRangeInserted(index, recordsBeanList.size());
    }

    /**
     * 清空
     */
    public void clearAll() {
        // The old size is not kept after clearing, so the whole data set is marked changed instead
        // of a removed range.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_content;//公告内容
        private final TextView mTv_name;//发布人姓名
        private final TextView mTv_info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_content = itemView.findViewById(R.id.tv_content);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_info = itemView.findViewById(R.id.tv_info);
        }
    }

}
