// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A chat message: its body, sender and receiver (a user or a group id), direction as the holding
 * user sees it, and the app's own attributes (string or number values).
 */
public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private String mMsgId = String.valueOf(System.currentTimeMillis() * 1000 + SEQUENCE.incrementAndGet() % 1000);
    private final Type mType;
    private final EMMessageBody mBody;
    private Direct mDirect = Direct.SEND;
    private ChatType mChatType = ChatType.Chat;
    private Status mStatus = Status.CREATE;
    private String mFrom;
    private String mTo;
    private long mMsgTime = System.currentTimeMillis();
    private boolean mUnread;
    private final Map<String, Object> mAttributes = new HashMap<>();

    private EMMessage(Type type, EMMessageBody body) {
        mType = type;
        mBody = body;
    }

    /**
     * A text message to the user or group toChatUsername.
     */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        EMMessage m = new EMMessage(Type.TXT, new EMTextMessageBody(content));
        m.mTo = toChatUsername;
        return m;
    }

    /**
     * A picture message; sendOriginal has no meaning here (the file itself is kept).
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String toChatUsername) {
        EMMessage m = new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)));
        m.mTo = toChatUsername;
        return m;
    }

    public void setAttribute(String attribute, String value) {
        mAttributes.put(attribute, value);
    }

    public void setAttribute(String attribute, long value) {
        mAttributes.put(attribute, value);
    }

    /**
     * The attribute as text (a number as its digits), or defaultValue when it is not set.
     */
    public String getStringAttribute(String attribute, String defaultValue) {
        Object v = mAttributes.get(attribute);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public Direct direct() {
        return mDirect;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    /**
     * The message as a receiver holds it: the same content and attributes, received and unread.
     */
    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(mType, mBody);
        m.mMsgId = mMsgId;
        m.mFrom = mFrom;
        m.mTo = mTo;
        m.mChatType = mChatType;
        m.mMsgTime = mMsgTime;
        m.mStatus = Status.SUCCESS;
        m.mDirect = Direct.RECEIVE;
        m.mUnread = true;
        m.mAttributes.putAll(mAttributes);
        return m;
    }
}
