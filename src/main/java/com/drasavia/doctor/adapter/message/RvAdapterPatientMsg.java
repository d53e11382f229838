/*
 * Shows per-patient conversation summaries with avatar, title, latest content, date and an unread
 * badge. Taps on the avatar open the patient's details, and taps on the row clear the unread count
 * and open the chat. The adapter implements the message fragment contract so it can create its own
 * presenter, which it uses only to call removeMessage; all four callbacks are empty, so their
 * results are ignored. addData and clearAll change the caller's list in place and then notify
 * RecyclerView.
 */
package com.drasavia.doctor.adapter.message;

import android.content.Context;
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
import com.drasavia.doctor.activity.message.ChatMsgActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.MessageCenterBean;
import com.drasavia.doctor.bean.PatientMsgBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.message.MessageFragmengContract;
import com.drasavia.doctor.mvp.message.MessageFragmengPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import java.util.List;

/**
 * RecyclerView 显示患者信息
 */
public class RvAdapterPatientMsg extends RecyclerView.Adapter<RvAdapterPatientMsg.ViewHolder>
        implements MessageFragmengContract.View {
    private Context mContext;
    private List<PatientMsgBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Built with this adapter as its view, so any callback from it lands in the empty methods at
     * the end of the class.
     */
    private final MessageFragmengPersenter mMessageFragmengPersenter;
    /**
     * Read once at construction; its pid is passed as the doctor side when opening a chat.
     */
    private final UserLoginBean mDocInfo;

    public RvAdapterPatientMsg(Context context, List<PatientMsgBean.RecordsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
        mMessageFragmengPersenter = new MessageFragmengPersenter(mContext, this);
        mDocInfo = SPreferencesUtil.getInstance(mContext).getDocInfo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_msg_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        PatientMsgBean.RecordsBean bean = mBeanList.get(i);
        if (bean == null) {
            // Every field and both listeners are reset, because a reused holder may carry a
            // previous row's badge, avatar and clicks.
            viewHolder.mIv_img.setImageResource(R.mipmap.ic_head_man_128);
            viewHolder.mTv_name.setText("未知");
            viewHolder.mTv_msg.setText("N/A");
            viewHolder.mTv_time.setText("N/A");
            viewHolder.mTv_badge.setVisibility(View.GONE);
            viewHolder.mIv_img.setOnClickListener(null);
            viewHolder.mLl_item.setOnClickListener(null);
        } else {
            // A count of 3 shows "3" and a count of 0 or less hides the badge; the else branch is
            // needed because holders are reused.
            if (bean.getCount() >= 1) {
                viewHolder.mTv_badge.setVisibility(View.VISIBLE);
                viewHolder.mTv_badge.setText(String.valueOf(bean.getCount()));
            } else {
                viewHolder.mTv_badge.setVisibility(View.GONE);
            }
            // Putting "女" first in equals means a null sex gets the man placeholder instead of
            // throwing.
            if ("女".equals(bean.getSex())) {
                // Avatars here are requested at 200 by 200 pixels, twice the size used in the chat
                // rows.
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_woman_128)
                        .error(R.mipmap.ic_head_woman_128)
                        .override(200, 200)
                        .into(viewHolder.mIv_img);
            } else {
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_man_128)
                        .error(R.mipmap.ic_head_man_128)
                        .override(200, 200) // 设置图片大小
                        .into(viewHolder.mIv_img);
            }
            // The record's title is shown as the patient name and is also used as the name when
            // opening details or chat.
            viewHolder.mTv_name.setText(bean.getTitle());
            viewHolder.mTv_msg.setText(bean.getContent());
            viewHolder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
            // 头像点击
            viewHolder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty strings, 0 and false fill the remaining details parameters.
                    PatientDetailsActivity.goIntent(mContext, bean.getPhotoUrl(),
                            bean.getTitle(), bean.getSex(),
                            "", "",
                            bean.getPatientPid(),
                            0, false);
                }
            });
            // 清除未读并进入聊天
            viewHolder.mLl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zeroing the count on the bean keeps the badge hidden when the row is bound
                    // again, and hiding it here updates the row at once without a notify call.
                    bean.setCount(0);
                    viewHolder.mTv_badge.setVisibility(View.GONE);
                    // The result of this call is not checked; the chat screen opens right after it
                    // whatever happens.
                    mMessageFragmengPersenter.removeMessage(4, bean.getPatientPid());
                    // Opens the chat with the patient pid, the doctor pid from the cached login
                    // info and the title.
                    ChatMsgActivity.goIntent(mContext, bean.getPatientPid(),
                            mDocInfo.getPid(), bean.getTitle());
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
        private final TextView mTv_badge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLl_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mTv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mTv_badge = (TextView) itemView.findViewById(R.id.tv_badge);
        }
    }

    /**
     * 查看更多调用此方法添加数据
     *
     * @param mData
     */
    public void addData(List<PatientMsgBean.RecordsBean> mData) {
        // The old size is the first new position, so the inserted range starts exactly after the
        // existing rows.
        int i = mBeanList.size();
        mBeanList.addAll(mData);
        this.notifyItemRangeInserted(i, mData.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Clears the shared list and refreshes every row.
        mBeanList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * The contract methods are empty; the adapter uses the presenter only to send requests and
     * ignores what comes back.
     */
    @Override
    public void psMsgCenterData(MessageCenterBean beans) {

    }

    @Override
    public void psRemoveMessageStatus() {

    }

    @Override
    public void psShowLoading(int type, boolean isSuccess) {

    }

    @Override
    public void psShowErrorMsg(int type, String msg) {

    }
}
