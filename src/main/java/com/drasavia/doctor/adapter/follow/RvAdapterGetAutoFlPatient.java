/*
 * Shows the follow-up patient list, one row per patient bean, with a round avatar, a sex-and-age
 * line, a name and a delete icon. The adapter keeps the caller's list itself rather than a copy,
 * so clearAll, addData and the delete icon change that list directly, and getData hands the same
 * object back. Each change is followed by a RecyclerView notification so the rows match the list.
 */
package com.drasavia.doctor.adapter.follow;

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
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

/**
 * 描述: 随访患者列表 Adapter
 */
public class RvAdapterGetAutoFlPatient extends RecyclerView.Adapter<RvAdapterGetAutoFlPatient.ViewHolder> {
    /**
     * Used only as the Glide context when loading avatars.
     */
    private Context mContext;
    private List<AutoFLDetailsBean.FollowUpPatientsBean> mRecordsBeanList;


    public RvAdapterGetAutoFlPatient(Context context, List<AutoFLDetailsBean.FollowUpPatientsBean> recordsBeanList) {
        mContext = context;
        mRecordsBeanList = recordsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto_fl_patient, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind reads the bean fresh from the shared list, so removals made elsewhere show up
        // after the next refresh.
        AutoFLDetailsBean.FollowUpPatientsBean recordsBean = mRecordsBeanList.get(position);

        //设置性别年龄
        StringBuilder stringBuffer = new StringBuilder();
        // Only the exact value "女" takes this branch. Any other sex value, including an empty one,
        // gets the male label and the male avatar.
        if (recordsBean.getSex().equals("女")) {
            // The trailing space keeps the label apart from the age, so "女" and age 35 show as "女
            // 35".
            stringBuffer.append("女 ");
            //设置头像
            GlideApp.with(mContext)
                    .load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(holder.mIvImg);

        } else {
            // The placeholder and error image follow the same sex choice, so a patient with no
            // photo URL still gets an avatar that matches the label.
            stringBuffer.append("男 ");
            //设置头像
            GlideApp.with(mContext)
                    .load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(holder.mIvImg);
        }
        stringBuffer.append(recordsBean.getAge());
        holder.mTvInfo.setText(stringBuffer.toString());

        //设置名字
        if (TextUtils.isEmpty(recordsBean.getName())) {
            // A null or empty name both show the "未知" placeholder.
            holder.mTvName.setText("未知");
        } else {
            holder.mTvName.setText(recordsBean.getName());
        }

        //移除该患者
        holder.mIvDelect.setOnClickListener(view -> removeData(position));
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * Returns the live list the adapter draws from, not a copy. Changing it without a notify call
     * leaves the rows out of date.
     */
    public List<AutoFLDetailsBean.FollowUpPatientsBean> getData() {
        return mRecordsBeanList;
    }

    /**
     * 移除某个条目的数据
     */
    private void removeData(int position) {
        // Out-of-range positions are ignored. With 3 items, position 3 fails the `<= size - 1`
        // check and nothing is removed.
        if (position != RecyclerView.NO_POSITION && position <= mRecordsBeanList.size() - 1) {
            mRecordsBeanList.remove(position);
            notifyItemRemoved(position);
            // The delete listener keeps the position it was bound with. This full refresh rebinds
            // the remaining rows, so the rows below the removed one get their new indexes.
            notifyDataSetChanged();
        }
    }

    /**
     * 清除全部数据
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     */
    public void addData(List<AutoFLDetailsBean.FollowUpPatientsBean> recordsBeans) {
        // Records the old size before appending, as the first inserted index. With 4 existing
        // items and 3 new ones, this notifies an insertion at range (4, 3).
        int position = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeans);
        notifyItemRangeInserted(position, recordsBeans.size());
    }


    /**
     * Looks up the four views once per inflated row, so each bind can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        ImageView mIvDelect;
        TextView mTvName;
        TextView mTvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mIvDelect = itemView.findViewById(R.id.iv_delect);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
