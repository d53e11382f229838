/*
 * Shows at most five members of a team group, each as a round avatar and a name. Tapping a row
 * opens that member's doctor profile through DoctorInfoActivity. The member list is held as
 * passed, and entries after the fifth are never bound.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.bean.TeamGroupDetailsBean;

import java.util.List;

public class RvAdapterTeamGroupMember extends RecyclerView.Adapter<RvAdapterTeamGroupMember.ViewHolder>{
    private Context mContext;
    /**
     * Kept as the caller passed it. Only its first five entries are shown.
     */
    private List<TeamGroupDetailsBean.GroupUserListBean> mRecordsBeans;

    public RvAdapterTeamGroupMember(Context context, List<TeamGroupDetailsBean.GroupUserListBean> recordsBeans) {
        mContext = context;
        mRecordsBeans = recordsBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_group_member, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TeamGroupDetailsBean.GroupUserListBean bean = mRecordsBeans.get(position);
        // Sex code 0 gets the woman-doctor placeholder and any other code the man one. The image
        // is cropped to a circle at 200x200 px.
        if (bean.getSex()==0) {
            GlideApp.with(mContext).load(bean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128).error(R.mipmap.ic_head_doctor_woman_128).override(200, 200).into(holder.mIv_img);
        } else {
            GlideApp.with(mContext).load(bean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128).error(R.mipmap.ic_head_doctor_man_128).override(200, 200).into(holder.mIv_img);
        }
        holder.mTv_name.setText(bean.getName());

        // The whole RelativeLayout is the tap target, and it opens the profile for the member's
        // user pid.
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorInfoActivity.goIntent(mContext, bean.getUserPid());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is capped at five. For example, 8 members show 5 rows and 3 members show 3
        // rows.
        if (mRecordsBeans.size() >= 5) {
            return 5;
        }
        return mRecordsBeans.size();
    }

    /**
     * Looks up the avatar, name and tap-target views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_img;
        private TextView mTv_name;
        private final RelativeLayout mRl;

        public ViewHolder(@NonNull View v) {
            super(v);
            mIv_img = (ImageView) v.findViewById(R.id.iv_img);
            mTv_name = (TextView) v.findViewById(R.id.tv_name);
            mRl = (RelativeLayout) v.findViewById(R.id.rl);

        }
    }


}
