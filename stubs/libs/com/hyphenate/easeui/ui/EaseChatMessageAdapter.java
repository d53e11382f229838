// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatImagePresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatVoicePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a conversation, oldest first. A message of one of the app's kinds (the custom
 * provider) gets the app's row, any other the kit's row for its type.
 */
class EaseChatMessageAdapter extends BaseAdapter {

    /** The kit's own kinds: text, image, voice; each sent and received. */
    private static final int OWN_TYPES = 6;

    private final Context mContext;
    private final EMConversation mConversation;
    private final EaseCustomChatRowProvider mProvider;
    private final EaseChatRow.MessageListItemClickListener mListener;
    private List<EMMessage> mMessages = new ArrayList<>();

    EaseChatMessageAdapter(Context context, EMConversation conversation, EaseCustomChatRowProvider provider,
                           EaseChatRow.MessageListItemClickListener listener) {
        mContext = context;
        mConversation = conversation;
        mProvider = provider;
        mListener = listener;
        refresh();
    }

    void refresh() {
        mMessages = mConversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only text, image and voice rows are counted here, six types in all. The kit's own message
     * adapter also has row types for other message kinds, such as location, video and file, so
     * custom types start at a lower index here than in the kit.
     */
    @Override
    public int getViewTypeCount() {
        return OWN_TYPES + (mProvider == null ? 0 : mProvider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (mProvider != null) {
            int custom = mProvider.getCustomChatRowType(message);
            if (custom > 0) {
                return OWN_TYPES + custom - 1;
            }
        }
        int kind = message.getType() == EMMessage.Type.IMAGE ? 1 : message.getType() == EMMessage.Type.VOICE ? 2 : 0;
        return kind * 2 + (message.direct() == EMMessage.Direct.SEND ? 0 : 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRowPresenter presenter;
        if (convertView != null) {
            presenter = (EaseChatRowPresenter) convertView.getTag();
        } else {
            presenter = null;
            if (mProvider != null && mProvider.getCustomChatRowType(message) > 0) {
                presenter = mProvider.getCustomChatRow(message, position, this);
            }
            if (presenter == null) {
                presenter = message.getType() == EMMessage.Type.IMAGE ? new EaseChatImagePresenter()
                        : message.getType() == EMMessage.Type.VOICE ? new EaseChatVoicePresenter() : new EaseChatTextPresenter();
            }
            convertView = presenter.createChatRow(mContext, message, position, this);
            convertView.setTag(presenter);
        }
        presenter.setup(message, position, mListener);
        return convertView;
    }
}
