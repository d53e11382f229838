/*
 * Renders a plain text message with a custom sent or received layout and adds the sender's avatar
 * and display name from message attributes. onFindViewById and onSetUpView do not call the
 * superclass, so binding the text, long-press copy, avatar and name are all handled here.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.SystemServiceUtils;
import com.drasavia.doctor.R;

public class TextChatRow extends EaseChatRowText {
    private TextView mTv_text;
    private ImageView mIv_icon;
    private TextView mTv_username;

    public TextChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.SEND ? R.layout.item_em_msg_type_text_sent : R.layout.item_em_msg_type_text_recv, this);
    }

    @Override
    protected void onFindViewById() {
        // tv_chatcontent is used later without a null check, so both layouts must include it; the
        // avatar and name views are optional.
        mTv_text = ((TextView) findViewById(R.id.tv_chatcontent));
        mIv_icon = findViewById(R.id.iv_userhead);
        mTv_username = findViewById(R.id.tv_username);

    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        mTv_text.setText(txtBody.getMessage());

        // A long press copies non-empty text to the clipboard and shows a toast. Returning true
        // keeps the event from other handlers even when nothing was copied.
        mTv_text.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(mTv_text.getText().toString())) {
                    SystemServiceUtils.copyTextToClipBoard(context,mTv_text.getText().toString());
                    Toast.makeText(context,context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        if (mIv_icon != null) {
            // With no userSex attribute, the default "女" selects the woman doctor placeholder,
            // which is also shown if the avatar URL fails to load. The image is circle-cropped and
            // sized to 100 by 100.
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
            mTv_username.setText(TextUtils.isEmpty(name) ? "未知姓名" : name);
        }

    }
}
