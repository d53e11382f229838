/*
 * Shows an image message in a custom sent or received layout and adds the sender's avatar and name
 * from message attributes. Each override calls the superclass first, so the base image row binds
 * its views and loads the picture before the extra views are filled.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;

public class ImgChatRow extends EaseChatRowImage {
    private ImageView mIv_icon;
    private TextView mTv_username;

    public ImgChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Message direction picks the layout; both layouts must hold the ids that the base row and
        // onFindViewById look up.
        inflater.inflate(message.direct() == EMMessage.Direct.SEND ?
                R.layout.item_em_msg_type_img_sent : R.layout.item_em_msg_type_img_recv, this);
    }

    @Override
    protected void onFindViewById() {
        super.onFindViewById();
        mIv_icon = findViewById(R.id.iv_userhead);
        mTv_username = findViewById(R.id.tv_username);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        if (mIv_icon != null) {
            // A missing userSex counts as "女" and selects the woman doctor placeholder; any other
            // value gets the man one. The placeholder is also shown when the avatar fails to load.
            String sex = message.getStringAttribute("userSex", "女");
            String img = message.getStringAttribute("userAvatar", "");
            if (sex.equals("女")) {
                GlideApp.with(this).load(img).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_doctor_woman_128).error(R.mipmap.ic_head_doctor_woman_128).override(100, 100).into(mIv_icon);
            } else {
                GlideApp.with(this).load(img).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_doctor_man_128).error(R.mipmap.ic_head_doctor_man_128).override(100, 100).into(mIv_icon);
            }
        }

        if (mTv_username != null) {
            String name = message.getStringAttribute("userName", "");
            // An empty or missing userName shows the fixed fallback text instead of a blank label.
            mTv_username.setText(TextUtils.isEmpty(name) ? "未知姓名" : name);
        }
    }
}
