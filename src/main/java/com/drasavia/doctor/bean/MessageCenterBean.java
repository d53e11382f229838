/*
 * Groups four message categories (event, user, system and information), each summarised as a
 * MessageBean that holds a title, image URL, creation time, count and content. The outer bean
 * writes each nested MessageBean with writeParcelable and reads it back with readParcelable in the
 * same four-slot order, so the nested CREATOR rebuilds every slot. Setters return this so the
 * slots can be filled in one chained expression.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息中心的bean
 */
public class MessageCenterBean implements Parcelable {

    private MessageBean eventMessage;// 事件消息
    private MessageBean userMessage;// 用户消息
    private MessageBean systemMessage;// 系统消息
    private MessageBean informationMessage;// 资讯消息

    public MessageBean getEventMessage() {
        return eventMessage;
    }

    /**
     * Returns this, so a center can be built as new
     * MessageCenterBean().setEventMessage(a).setUserMessage(b).
     */
    public MessageCenterBean setEventMessage(MessageBean eventMessage) {
        this.eventMessage = eventMessage;
        return this;
    }

    public MessageBean getUserMessage() {
        return userMessage;
    }

    public MessageCenterBean setUserMessage(MessageBean userMessage) {
        this.userMessage = userMessage;
        return this;
    }

    public MessageBean getSystemMessage() {
        return systemMessage;
    }

    public MessageCenterBean setSystemMessage(MessageBean systemMessage) {
        this.systemMessage = systemMessage;
        return this;
    }

    public MessageBean getInformationMessage() {
        return informationMessage;
    }

    public MessageCenterBean setInformationMessage(MessageBean informationMessage) {
        this.informationMessage = informationMessage;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores a null marker for an empty slot, or the class name followed by
        // the MessageBean's own fields, so a center with only systemMessage set still round-trips
        // with the other three slots null.
        dest.writeParcelable(this.eventMessage, flags);
        dest.writeParcelable(this.userMessage, flags);
        dest.writeParcelable(this.systemMessage, flags);
        dest.writeParcelable(this.informationMessage, flags);
    }

    public MessageCenterBean() {
    }

    protected MessageCenterBean(Parcel in) {
        // Each read uses MessageBean's class loader to resolve the stored class name, and the four
        // reads must stay in the write order, or for instance the user and system messages would
        // silently swap.
        this.eventMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.userMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.systemMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.informationMessage = in.readParcelable(MessageBean.class.getClassLoader());
    }

    public static final Creator<MessageCenterBean> CREATOR = new Creator<MessageCenterBean>() {
        @Override
        public MessageCenterBean createFromParcel(Parcel source) {
            return new MessageCenterBean(source);
        }

        @Override
        public MessageCenterBean[] newArray(int size) {
            return new MessageCenterBean[size];
        }
    };

    /**
     * Summary for one message category; its plain fields are flattened in a fixed five-field
     * order.
     */
    public static class MessageBean implements Parcelable {

        private String title;// 标题
        private String photoUrl;// 图片地址
        private String createTime;// 创建时间
        /**
         * An int stored as given; nothing here limits it to non-negative values.
         */
        private int count;// 数量
        private String content;// 内容

        public String getTitle() {
            return title;
        }

        public MessageBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public MessageBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public MessageBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public int getCount() {
            return count;
        }

        public MessageBean setCount(int count) {
            this.count = count;
            return this;
        }

        public String getContent() {
            return content;
        }

        public MessageBean setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title, photo URL, creation time, count, content: the Parcel constructor reads them
            // back in this exact order, and a String written as null comes back as null.
            dest.writeString(this.title);
            dest.writeString(this.photoUrl);
            dest.writeString(this.createTime);
            dest.writeInt(this.count);
            dest.writeString(this.content);
        }

        public MessageBean() {
        }

        protected MessageBean(Parcel in) {
            this.title = in.readString();
            this.photoUrl = in.readString();
            this.createTime = in.readString();
            this.count = in.readInt();
            this.content = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable to rebuild each slot.
         */
        public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel(Parcel source) {
                return new MessageBean(source);
            }

            @Override
            public MessageBean[] newArray(int size) {
                return new MessageBean[size];
            }
        };
    }
}
