/*
 * Binds a list of group members to rows, each showing a circular avatar, the member's name and an
 * institution line. Tapping a row opens DoctorInfoActivity with the member's user pid. The adapter
 * keeps the list reference its caller passed in. addData and clearAll change that same list and
 * then notify the RecyclerView, and getData hands back that same reference.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.text.TextUtils;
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
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.bean.TeamGroupMemberBean;

import java.util.List;

/**
 * description : 群聊 成员列表 adapter
 */
public class RvAdapterTeamGroupMemberList extends RecyclerView.Adapter<RvAdapterTeamGroupMemberList.ViewHolder> {

    private Context mContext;
    /**
     * This is the list object the caller passed in, not a copy, so changing it from outside
     * without a notify call leaves the shown rows stale.
     */
    private List<TeamGroupMemberBean.RecordsBean> mRecordsBeanList;

    public RvAdapterTeamGroupMemberList(Context mContext, List<TeamGroupMemberBean.RecordsBean> recordsBeanList) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets an inflated item_rv_group_member_list, and the holder caches its
        // three child views so binding does not search the tree again.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_group_member_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamGroupMemberBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        //加载头像
        if (recordsBean.getSex() == 0) {
            // A sex value of 0 selects the woman placeholder and error image, and every other
            // value falls to the man image in the else branch. Both requests crop to a circle at
            // 200 by 200 pixels.
            GlideApp.with(mContext)
                    .load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        } else {
            GlideApp.with(mContext)
                    .load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        }
        //设置名字
        holder.mTv_name.setText(recordsBean.getName());
        //设置所属机构
        StringBuilder orgText = new StringBuilder();
        // Two spaces follow the institution name only when it is present. Institution "A" and
        // sub-institution "B" give "A  B", only "A" gives "A  ", and only "B" gives "B".
        if (!TextUtils.isEmpty(recordsBean.getInstitutionName())) {
            orgText.append(recordsBean.getInstitutionName());
            orgText.append("  ");
        }
        if (!TextUtils.isEmpty(recordsBean.getSubInstitutionName())) {
            orgText.append(recordsBean.getSubInstitutionName());
        }
        // Both visibility states are set because holders are recycled, so a row with no names must
        // hide a view that an earlier row may have shown.
        if (TextUtils.isEmpty(orgText)) {
            holder.mTv_msg.setVisibility(View.GONE);
        } else {
            holder.mTv_msg.setVisibility(View.VISIBLE);
            holder.mTv_msg.setText(orgText);
        }
        // A new listener is attached on every bind, so the click uses this position's record
        // rather than one left over from a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorInfoActivity.goIntent(mContext, recordsBean.getUserPid());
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
    public void addData(List<TeamGroupMemberBean.RecordsBean> recordsBeanList) {
        // The size is read before addAll so it marks the first new position; with 5 rows and 3
        // added, positions 5 to 7 are reported as inserted.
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
     * 获取当前列表数据
     */
    public List<TeamGroupMemberBean.RecordsBean> getData() {
        return mRecordsBeanList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_img;
        private TextView mTv_name;
        private TextView mTv_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }

}
