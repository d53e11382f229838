// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Makes a chat row (onCreateChatRow) and binds messages to it.
 */
public abstract class EaseChatRowPresenter {

    private EaseChatRow mChatRow;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        mChatRow = onCreateChatRow(context, message, position, adapter);
        return mChatRow;
    }

    public void setup(EMMessage message, int position, EaseChatRow.MessageListItemClickListener listener) {
        mChatRow.setUpView(message, position, listener);
    }

    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
