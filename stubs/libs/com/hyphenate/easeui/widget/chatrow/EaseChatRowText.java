// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

/**
 * A text message: its text in tv_chatcontent.
 */
public class EaseChatRowText extends EaseChatRow {

    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Sets the plain text; the kit's row turns emoji codes into pictures.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}
