// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * The list of conversations: a row shows the name (the groupName of the conversation's extension
 * JSON, else its id), the last message and its time, and the unread count.
 */
public class EaseConversationList extends ListView {

    private List<EMConversation> mConversations;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mConversations == null ? 0 : mConversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = getItem(position);
            ((TextView) row.findViewById(R.id.name)).setText(name(conversation));
            EMMessage last = conversation.getLastMessage();
            ((TextView) row.findViewById(R.id.message)).setText(last == null ? "" : summary(last));
            ((TextView) row.findViewById(R.id.time)).setText(last == null ? ""
                    : DateFormat.format("MM-dd HH:mm", new Date(last.getMsgTime())));
            TextView unread = row.findViewById(R.id.unread_msg_number);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversations) {
        mConversations = conversations;
        setAdapter(mAdapter);
    }

    public EMConversation getItem(int position) {
        return (EMConversation) mAdapter.getItem(position);
    }

    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    private static String name(EMConversation conversation) {
        String ext = conversation.getExtField();
        if (!TextUtils.isEmpty(ext)) {
            try {
                String name = new JSONObject(ext).optString("groupName");
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            } catch (Exception ignored) {
                // not JSON: the id is shown
            }
        }
        return conversation.conversationId();
    }

    private String summary(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        // Only text, picture and voice get a digest here, and others give ""; the kit also
        // summarises location, video and file messages.
        if (message.getBody() instanceof EMImageMessageBody) {
            return getContext().getString(R.string.ease_picture);
        }
        if (message.getBody() instanceof EMVoiceMessageBody) {
            return getContext().getString(R.string.ease_voice);
        }
        return "";
    }
}
