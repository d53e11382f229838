/*
 * Shows patient message records with an avatar chosen by sex, the patient name, content and date,
 * and opens the patient's details when a row is tapped. A record with a null sex is treated like a
 * null record, so it gets placeholders and no tap action. addData and clearAll change the caller's
 * list in place and then notify RecyclerView.
 */
package com.drasavia.doctor.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.PatientMsgListBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

/**
 * RecyclerView 显示患者消息列表
 */
public class RvAdapterPatientMsgList extends RecyclerView.Adapter<RvAdapterPatientMsgList.ViewHolder> {
    private Context mContext;
    private List<PatientMsgListBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterPatientMsgList(Context context, List<PatientMsgListBean.RecordsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_msg_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        PatientMsgListBean.RecordsBean bean = mBeanList.get(i);
        // The null sex check has to stay, because the else branch calls equals on the sex value
        // and would throw without it.
        if (bean == null || bean.getSex() == null) {
            // A reused holder could still show another patient's photo, so the default avatar is
            // set explicitly.
            holder.mIv_img.setImageResource(R.mipmap.ic_head_man_128);
            holder.mTv_name.setText("未知");
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            // Dropping the listener stops a reused holder from opening the previous row's patient.
            holder.mLl_item.setOnClickListener(null);
        } else {
            // Sex is known to be non-null here, so calling equals on it is safe.
            if (bean.getSex().equals("女")) {
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_woman_128)
                        .error(R.mipmap.ic_head_woman_128)
                        .override(200, 200)
                        .into(holder.mIv_img);
            } else {
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_man_128)
                        .error(R.mipmap.ic_head_man_128)
                        .override(200, 200) // 设置图片大小
                        .into(holder.mIv_img);
            }
            // The name is shown as it is, even if empty; only the tap path replaces an empty name.
            holder.mTv_name.setText(bean.getPatientName());
            holder.mTv_msg.setText(bean.getContent());
            holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
            // 条目点击
            holder.mLl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null patient name becomes "未知", the same text null rows show;
                    // the empty strings, 0 and false fill the remaining parameters.
                    PatientDetailsActivity.goIntent(mContext,
                            bean.getPhotoUrl(),
                            TextUtils.isEmpty(bean.getPatientName()) ? "未知" : bean.getPatientName(),
                            bean.getSex(), "", "",
                            bean.getPatientPid(), 0, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_msg;
        private final TextView mTv_time;
        private final LinearLayout mLl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLl_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mTv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 查看更多调用此方法添加数据
     *
     * @param mData
     */
    public void addData(List<PatientMsgListBean.RecordsBean> mData) {
        // The old size is the first new position, so adding 5 records to 12 reports positions 12
        // to 16.
        int i = mBeanList.size();
        mBeanList.addAll(mData);
        this.notifyItemRangeInserted(i, mData.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Every position is gone, so a full refresh is used.
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}
