/*
 * Lists groups, each with a circular group photo, the group name and a type label chosen from the
 * group type code. A row tap goes out through OnItemClickListenter with the group's pid, its
 * easemob group pid and a TeamMafaGroupInfoBean filled from the record. The screen that owns the
 * adapter then decides what to do. The caller's list is edited in place, followed by an
 * inserted-range or full-change notification.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.TeamMyGroupBean;

import java.util.List;

/**
 * description : 管理团队界面
 */
public class RvAdapterTeamMyGroup extends RecyclerView.Adapter<RvAdapterTeamMyGroup.ViewHolder> {

    private Context mContext;
    private List<TeamMyGroupBean.RecordsBean> mRecordsBeanList;
    /**
     * This may be null: rows still bind, but the click handler's null check then ignores taps.
     */
    private OnItemClickListenter mOnItemClickListenter;

    public RvAdapterTeamMyGroup(Context mContext, List<TeamMyGroupBean.RecordsBean> recordsBeanList, OnItemClickListenter onItemClickListenter) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
        mOnItemClickListenter = onItemClickListenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_team_my_group, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamMyGroupBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        //加载头像
        GlideApp.with(mContext)
                .load(recordsBean.getGroupPhotoUrl())
                .transform(new CircleCrop())
                .placeholder(R.mipmap.ic_team_group)
                .error(R.mipmap.ic_team_group)
                .override(200, 200)
                .into(holder.mIv_img);
        holder.mTv_name.setText(recordsBean.getGroupName());
        // Type codes 0, 1 and 2 map to the discussion, collaboration and community string
        // resources. Any other code, such as 3 or -1, shows the literal "N/A".
        switch (recordsBean.getGroupType()) {
            case 0:
                holder.mTv_type.setText(mContext.getString(R.string.team_type_discussion));
                break;
            case 1:
                holder.mTv_type.setText(mContext.getString(R.string.team_type_collaboration));
                break;
            case 2:
                holder.mTv_type.setText(mContext.getString(R.string.team_type_community));
                break;
            default:
                holder.mTv_type.setText("N/A");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group info bean is built only when a listener exists and only at tap time,
                // so binding a row creates nothing beyond the listener itself.
                if (mOnItemClickListenter != null) {
                    //创建数据对象
                    TeamMafaGroupInfoBean mafaGroupInfo = new TeamMafaGroupInfoBean(
                            recordsBean.getCreateTime(),
                            recordsBean.getEasemobGroupPid(),
                            recordsBean.getGroupName(),
                            recordsBean.getGroupPhotoUrl(),
                            recordsBean.getGroupType(),
                            recordsBean.getLatestMessageTime(),
                            recordsBean.getPid(),
                            recordsBean.getCreateUserPid(),
                            recordsBean.getVersion());
                    // The record's pid and easemob group pid are passed both as separate arguments
                    // and inside the bean, so the receiver can use either form.
                    mOnItemClickListenter.itemClick(
                            recordsBean.getPid(),//群组详细信息ID
                            recordsBean.getEasemobGroupPid(),//群组mafaId
                            mafaGroupInfo//群组信息对象
                    );
                }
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
    public void addData(List<TeamMyGroupBean.RecordsBean> recordsBeanList) {
        // The index is taken before addAll so the notification starts at the first new row; adding
        // 4 records to 10 reports positions 10 to 13.
        int index = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeanList);
        notifyItemRangeInserted(index, recordsBeanList.size());
    }

    /**
     * 清空
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the photo, name and type views once per inflated row, so each bind only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_type;

        public ViewHolder(@NonNull View view) {
            super(view);
            mIv_img = view.findViewById(R.id.iv_img);
            mTv_name = (TextView) view.findViewById(R.id.tv_name);
            mTv_type = (TextView) view.findViewById(R.id.tv_type);
        }
    }

    /**
     * item 的点击监听接口
     */
    public interface OnItemClickListenter {
        /**
         * item 的点击事件
         *
         * @param mafaId 群聊 id
         */
        public void itemClick(long groupInfoPid, String mafaId, TeamMafaGroupInfoBean mafaGroupInfo);

    }
}
