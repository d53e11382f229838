/*
 * Holds four int counters and a list of group records, and moves the whole structure through a
 * Parcel. The outer writeToParcel writes the counters and then passes the list to writeTypedList,
 * which calls each RecordsBean's writeToParcel. On the way back, the protected constructors,
 * reached through each CREATOR, read the same fields in the same order. The outer setters return
 * nothing, while RecordsBean's setters return the record so calls can be chained. Field order in
 * each writer and its matching Parcel constructor is the only thing that ties the written bytes to
 * fields.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamMyGroupBean implements Parcelable {
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null until setRecords is called. A null list is written as a count of -1 and comes back as
     * null, not as an empty list.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Twelve fields are parceled. Their number and order must agree between writeToParcel and the
     * Parcel constructor, because adding a field on only one side shifts every value after it.
     */
    public static class RecordsBean implements Parcelable {
        private String createTime;
        private String easemobGroupPid;
        private long createUserPid;
        private String groupName;
        private String groupPhotoUrl;
        private int groupType;
        private String label;
        private String lastMessage;
        private String latestMessageTime;
        private long pid;
        /**
         * Read and written as a plain int. Nothing here checks it, so whatever value was set,
         * negative included, passes through unchanged.
         */
        private int unReadMessageCount;
        private int version;

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Each setter returns this. For example, new
         * RecordsBean().setGroupName(name).setUnReadMessageCount(3) fills two fields in one
         * expression.
         */
        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getEasemobGroupPid() {
            return easemobGroupPid;
        }

        public RecordsBean setEasemobGroupPid(String easemobGroupPid) {
            this.easemobGroupPid = easemobGroupPid;
            return this;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public RecordsBean setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
            return this;
        }

        public String getGroupName() {
            return groupName;
        }

        public RecordsBean setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public String getGroupPhotoUrl() {
            return groupPhotoUrl;
        }

        public RecordsBean setGroupPhotoUrl(String groupPhotoUrl) {
            this.groupPhotoUrl = groupPhotoUrl;
            return this;
        }

        public int getGroupType() {
            return groupType;
        }

        public RecordsBean setGroupType(int groupType) {
            this.groupType = groupType;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public RecordsBean setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public RecordsBean setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
            return this;
        }

        public String getLatestMessageTime() {
            return latestMessageTime;
        }

        public RecordsBean setLatestMessageTime(String latestMessageTime) {
            this.latestMessageTime = latestMessageTime;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public int getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public RecordsBean setUnReadMessageCount(int unReadMessageCount) {
            this.unReadMessageCount = unReadMessageCount;
            return this;
        }

        public int getVersion() {
            return version;
        }

        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }

        /**
         * Makes an empty record for filling through the setters. The protected constructor below
         * rebuilds a record from a Parcel.
         */
        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeString(this.easemobGroupPid);
            // createUserPid is written third, between two strings, and read third as a long.
            // Moving it in only one of the two methods would make readLong take bytes that belong
            // to a string.
            dest.writeLong(this.createUserPid);
            dest.writeString(this.groupName);
            dest.writeString(this.groupPhotoUrl);
            dest.writeInt(this.groupType);
            dest.writeString(this.label);
            dest.writeString(this.lastMessage);
            dest.writeString(this.latestMessageTime);
            // pid is the second long, written after three strings and before the two trailing
            // ints. The constructor below reads it at that same position.
            dest.writeLong(this.pid);
            dest.writeInt(this.unReadMessageCount);
            dest.writeInt(this.version);
        }

        protected RecordsBean(Parcel in) {
            this.createTime = in.readString();
            this.easemobGroupPid = in.readString();
            this.createUserPid = in.readLong();
            this.groupName = in.readString();
            this.groupPhotoUrl = in.readString();
            this.groupType = in.readInt();
            this.label = in.readString();
            this.lastMessage = in.readString();
            this.latestMessageTime = in.readString();
            this.pid = in.readLong();
            this.unReadMessageCount = in.readInt();
            this.version = in.readInt();
        }

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // Writes the list size and then, for each element, a presence marker followed by that
        // record's writeToParcel output.
        dest.writeTypedList(this.records);
    }

    public TeamMyGroupBean() {
    }

    protected TeamMyGroupBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // Builds a new ArrayList through RecordsBean.CREATOR. Example: a list of three records
        // written above comes back as a three-element ArrayList, and a count of -1 gives null.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    /**
     * Parcel finds this field by name when unparceling, so it has to stay public, static and named
     * CREATOR.
     */
    public static final Creator<TeamMyGroupBean> CREATOR = new Creator<TeamMyGroupBean>() {
        @Override
        public TeamMyGroupBean createFromParcel(Parcel source) {
            return new TeamMyGroupBean(source);
        }

        @Override
        public TeamMyGroupBean[] newArray(int size) {
            return new TeamMyGroupBean[size];
        }
    };
}
