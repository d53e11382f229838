// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation: with a group (its id is the group's) or with another user. Holds the
 * messages in the order they came, an extension text the app keeps with it, and the unread count.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String mId;
    private final EMConversationType mType;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private String mExtField = "";
    private final long mCreated = System.currentTimeMillis();

    EMConversation(String id, EMConversationType type) {
        mId = id;
        mType = type;
    }

    public String conversationId() {
        return mId;
    }

    public EMConversationType getType() {
        return mType;
    }

    public synchronized void setExtField(String ext) {
        mExtField = ext == null ? "" : ext;
    }

    public synchronized String getExtField() {
        return mExtField;
    }

    /**
     * A copy of the messages, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : mMessages) {
            if (m.isUnread()) n++;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : mMessages) {
            m.setUnread(false);
        }
    }

    /**
     * The time of the last message, or when the conversation was made.
     */
    synchronized long lastActive() {
        return mMessages.isEmpty() ? mCreated : mMessages.get(mMessages.size() - 1).getMsgTime();
    }

    synchronized void add(EMMessage message) {
        mMessages.add(message);
    }

    synchronized void clear() {
        mMessages.clear();
    }
}
