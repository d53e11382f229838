/*
 * Shows news records in item_patient_msg_list rows with a cover, title, summary and date, and
 * opens the article in a web screen on tap. Login info is read once when the adapter is built and
 * supplies the token appended to each link at tap time. addData and clearAll change the caller's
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
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import java.util.List;

/**
 * RecyclerView 显示资讯消息列表
 */
public class RvAdapterNewsMsgList extends RecyclerView.Adapter<RvAdapterNewsMsgList.ViewHolder> {
    private Context mContext;
    private List<NewsMsgListBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Read once in the constructor, so a later login change is not seen by this adapter instance.
     */
    private final UserLoginBean mDocInfo;

    public RvAdapterNewsMsgList(Context context, List<NewsMsgListBean.RecordsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
        mDocInfo = SPreferencesUtil.getInstance(mContext).getDocInfo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_msg_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        NewsMsgListBean.RecordsBean bean = mBeanList.get(i);
        // Set before the null check so a null row shows the news icon instead of a reused holder's
        // old cover.
        holder.mIv_img.setImageResource(R.mipmap.ic_news_message);
        if (bean == null) {
            holder.mTv_name.setText("未知");
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            // Clears the row listener so a reused holder cannot open the previous row's article.
            holder.mLl_item.setOnClickListener(null);
        } else {
            // 加载图片
            GlideApp.with(mContext)
                    .load(bean.getCover())
                    .transform(new CircleCrop())
                    .error(R.mipmap.ic_news_message)
                    .placeholder(R.mipmap.ic_news_message)
                    .override(100, 100) // 设置图片大小
                    .into(holder.mIv_img);
            holder.mTv_name.setText(bean.getTitle());
            // A null or empty summary is replaced with a prompt string resource so the line is
            // never blank.
            if (TextUtils.isEmpty(bean.getSummary())) {
                holder.mTv_msg.setText(mContext.getString(R.string.click_to_view_news_content_));
            } else {
                holder.mTv_msg.setText(bean.getSummary());
            }
            // Uses getMMdd here, a different formatter method from the chat adapter.
            holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
            // 点击打开h5
            holder.mLl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A record without a link does nothing on tap.
                    if (!TextUtils.isEmpty(bean.getLink())) {
                        // Appends with "&" and not "?", so the link must already carry a query; a
                        // link ending in ?id=7 becomes ?id=7&token= followed by the token.
                        String newLink = bean.getLink() + "&token=" + mDocInfo.getToken();
                        // The token link is the one to load, the original link goes in as a
                        // separate argument, and sharing is enabled only when shareStatus is 1.
                        ShowH5Activity.Companion.goIntent(mContext, bean.getTitle(),
                                newLink, bean.getLink(),
                                bean.getSummary(), bean.getShareStatus() == 1);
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
    public void addData(List<NewsMsgListBean.RecordsBean> mData) {
        // The old size is the first inserted position; adding 10 records to 30 reports positions
        // 30 to 39.
        int i = mBeanList.size();
        mBeanList.addAll(mData);
        this.notifyItemRangeInserted(i, mData.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Clearing invalidates every position, so the whole list is refreshed.
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}
