/*
 * Shows a list of chat records in rows built from item_rv_chat_msg, each with sender name, message
 * text, a formatted time and a circular avatar. The list passed to the constructor is kept by
 * reference, so addData and clearAll change the caller's own list and then notify RecyclerView.
 * Binding chooses how the text is shown from the message sub-type (1 text, anything else voice)
 * and the avatar placeholder from the message target and sex. Taps on the avatar open patient
 * details only for target 1, and taps on the row open the audio screen only for sub-type 2.
 */
package com.drasavia.doctor.adapter.message;

import android.content.Context;
import android.text.InputFilter;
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
import com.drasavia.doctor.activity.message.AudioTextActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.ChatMsgBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

/**
 * RecyclerView 显示聊天信息
 */
public class RvAdapterChatMsg extends RecyclerView.Adapter<RvAdapterChatMsg.ViewHolder> {
    private Context mContext;
    /**
     * Stored without copying, so any change the caller makes to this list also needs a matching
     * notify call on this adapter.
     */
    private List<ChatMsgBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterChatMsg(Context context, List<ChatMsgBean.RecordsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root of the item layout has its layout_ size
        // attributes ignored instead of resolved against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_chat_msg, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ChatMsgBean.RecordsBean bean = mBeanList.get(i);
        // Holders are reused, so a null record must overwrite every field and drop the avatar
        // listener a previous row may have left behind.
        if (bean == null) {
            holder.mTv_name.setText("未知");
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            holder.mIv_img.setOnClickListener(null);
        } else {
            if (bean.getMessageSubType() == 1) { // 聊天类型：1 文字, 2 语音
                // Resets max lines and ellipsis, because a reused holder may still carry the
                // one-line setting from a voice row; the length filter also applies to setText, so
                // a 450-character message shows only its first 300 characters.
                holder.mTv_msg.setMaxLines(Integer.MAX_VALUE);
                holder.mTv_msg.setEllipsize(null);
                holder.mTv_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                holder.mTv_msg.setText(bean.getContent());
            } else {
                // A voice row is cut to one line ending in an ellipsis; its text is the prompt
                // string resource followed by the record's content.
                holder.mTv_msg.setMaxLines(1);
                holder.mTv_msg.setEllipsize(TextUtils.TruncateAt.END);
                holder.mTv_msg.setText(String.format("%s%s",
                        mContext.getString(R.string._click_view_voice_msg_),
                        bean.getContent()));
            }
            // Target 1 gets the patient placeholders and any other target gets the doctor ones;
            // putting "女" first in equals means a null sex falls to the man branch instead of
            // throwing.
            if (bean.getMessageTarget() == 1) {
                if ("女".equals(bean.getSex())) {
                    // The placeholder shows while loading and the same drawable on error, and the
                    // image is requested at 100 by 100 pixels before the circle crop.
                    GlideApp.with(mContext)
                            .load(bean.getPhotoUrl())
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.ic_head_woman_128)
                            .error(R.mipmap.ic_head_woman_128)
                            .override(100, 100) // 设置图片大小
                            .into(holder.mIv_img);
                } else {
                    GlideApp.with(mContext)
                            .load(bean.getPhotoUrl())
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.ic_head_man_128)
                            .error(R.mipmap.ic_head_man_128)
                            .override(100, 100) // 设置图片大小
                            .into(holder.mIv_img);
                }
            } else {
                if ("女".equals(bean.getSex())) {
                    GlideApp.with(mContext)
                            .load(bean.getPhotoUrl())
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.ic_head_doctor_woman_128)
                            .error(R.mipmap.ic_head_doctor_woman_128)
                            .override(100, 100) // 设置图片大小
                            .into(holder.mIv_img);
                } else {
                    GlideApp.with(mContext)
                            .load(bean.getPhotoUrl())
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.ic_head_doctor_man_128)
                            .error(R.mipmap.ic_head_doctor_man_128)
                            .override(100, 100) // 设置图片大小
                            .into(holder.mIv_img);
                }
            }
            holder.mTv_name.setText(bean.getUserName());
            // The creation time goes through the shared formatter created once in the constructor.
            holder.mTv_time.setText(mXFormatTimeUtil.getMMdd6(bean.getCreateTime()));
            // 头像点击
            holder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's bean, so the check uses the record bound
                    // here; the empty strings, 0 and false fill the remaining details parameters.
                    if (bean.getMessageTarget() == 1) {
                        PatientDetailsActivity.goIntent(mContext, bean.getPhotoUrl(),
                                bean.getUserName(),
                                bean.getSex(), "", "",
                                bean.getPatientPid(), 0, false);
                    }
                }
            });
            // Set on every bind, even for text rows, so a reused holder never keeps the previous
            // row's listener.
            holder.mLl_item.setOnClickListener(view -> {
                // 聊天类型：1 文字, 2 语音
                if (bean.getMessageSubType() == 2) {
                    // Passes content, audio link and duration so the audio screen can play and
                    // show the voice message.
                    AudioTextActivity.goIntent(mContext, bean.getContent(), bean.getLink(), bean.getAudioDuration());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count as rows; they are drawn with the placeholder text.
        return mBeanList.size();
    }

    /**
     * Looks up the child views once per inflated row so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_img;
        private TextView mTv_name;
        private TextView mTv_msg;
        private TextView mTv_time;
        private LinearLayout mLl_item;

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
    public void addData(List<ChatMsgBean.RecordsBean> mData) {
        // The old size is the first new position; with 20 rows and 10 added, positions 20 to 29
        // are reported, and an empty list reports a range of 0.
        int i = mBeanList.size();
        mBeanList.addAll(mData);
        this.notifyItemRangeInserted(i, mData.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Every position becomes invalid, so a full change notice is used instead of a range.
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}
