/*
 * Shows system notices with a fixed system icon, title, summary and date, and opens a record's
 * link in the web screen on tap. No images are loaded, and the link is opened as it is, with no
 * token and sharing turned off. addData and clearAll change the caller's list in place and then
 * notify RecyclerView.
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

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.bean.SystemMsgListBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

/**
 * RecyclerView 显示系统消息列表
 */
public class RvAdapterSystemMsgList extends RecyclerView.Adapter<RvAdapterSystemMsgList.ViewHolder> {
    private Context mContext;
    private List<SystemMsgListBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterSystemMsgList(Context context, List<SystemMsgListBean.RecordsBean> beanList) {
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
        SystemMsgListBean.RecordsBean bean = mBeanList.get(i);
        // Every row uses the same icon, so it is set once before the null check for both branches.
        holder.mIv_img.setImageResource(R.mipmap.ic_system_message);
        if (bean == null) {
            holder.mTv_name.setText("未知");
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            // Clears the listener so a reused holder cannot open the previous notice.
            holder.mLl_item.setOnClickListener(null);
        } else {
            holder.mTv_name.setText(bean.getTitle());
            // A null summary leaves the line empty, since there is no fallback text here.
            holder.mTv_msg.setText(bean.getSummary());
            holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
            // 点击打开h5
            holder.mLl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A notice without a link does nothing on tap.
                    if (!TextUtils.isEmpty(bean.getLink())) {
                        // The link is passed unchanged, null fills the second link argument and
                        // false turns sharing off.
                        ShowH5Activity.Companion.goIntent(mContext, bean.getTitle(),
                                bean.getLink(), null,
                                bean.getSummary(), false);
                    }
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
    public void addData(List<SystemMsgListBean.RecordsBean> mData) {
        // The old size is the first inserted position; with an empty list and 10 records,
        // positions 0 to 9 are reported.
        int i = mBeanList.size();
        mBeanList.addAll(mData);
        this.notifyItemRangeInserted(i, mData.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Clearing makes every position invalid, so the whole list is refreshed.
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}
