/*
 * Holds one team group's record: string timestamps, name, photo URL, type, numeric ids and a
 * version. Setters return the bean so calls can be chained. As a Parcelable it can travel in
 * Intents or Bundles: writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, and CREATOR is what Android uses to rebuild the object.
 */
package com.hyphenate.easeui.utils.add;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团队群组信息(Pojo类)
 */
public class TeamMafaGroupInfoBean implements Parcelable {

    private String createTime;
    /**
     * A string group id, kept separate from the numeric pid below.
     */
    private String easemobGroupPid;
    private String groupName;
    private String groupPhotoUrl;
    private int groupType;
    private String latestMessageTime;
    private long pid;
    private long createUserPid;
    private int version;

    /**
     * Full constructor that sets all nine fields. The no-argument constructor leaves strings null
     * and numbers zero.
     */
    public TeamMafaGroupInfoBean(String createTime, String easemobGroupPid, String groupName, String groupPhotoUrl, int groupType, String latestMessageTime, long pid, long createUserPid, int version) {
        this.createTime = createTime;
        this.easemobGroupPid = easemobGroupPid;
        this.groupName = groupName;
        this.groupPhotoUrl = groupPhotoUrl;
        this.groupType = groupType;
        this.latestMessageTime = latestMessageTime;
        this.pid = pid;
        this.createUserPid = createUserPid;
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Setters return this for chaining, e.g. new
     * TeamMafaGroupInfoBean().setPid(5).setGroupName(name).
     */
    public TeamMafaGroupInfoBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getEasemobGroupPid() {
        return easemobGroupPid;
    }

    public TeamMafaGroupInfoBean setEasemobGroupPid(String easemobGroupPid) {
        this.easemobGroupPid = easemobGroupPid;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public TeamMafaGroupInfoBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public TeamMafaGroupInfoBean setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
        return this;
    }

    public int getGroupType() {
        return groupType;
    }

    public TeamMafaGroupInfoBean setGroupType(int groupType) {
        this.groupType = groupType;
        return this;
    }

    public String getLatestMessageTime() {
        return latestMessageTime;
    }

    public TeamMafaGroupInfoBean setLatestMessageTime(String latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public TeamMafaGroupInfoBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public TeamMafaGroupInfoBean setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public TeamMafaGroupInfoBean setVersion(int version) {
        this.version = version;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly: four strings, groupType
        // as an int, latestMessageTime, two longs, then version. Adding a field in only one place
        // shifts every later read, e.g. createUserPid would be read into pid.
        dest.writeString(this.createTime);
        dest.writeString(this.easemobGroupPid);
        dest.writeString(this.groupName);
        dest.writeString(this.groupPhotoUrl);
        dest.writeInt(this.groupType);
        dest.writeString(this.latestMessageTime);
        dest.writeLong(this.pid);
        dest.writeLong(this.createUserPid);
        dest.writeInt(this.version);
    }

    /**
     * Lets callers build an empty bean and fill it with the setters alongside the Parcel
     * constructor.
     */
    public TeamMafaGroupInfoBean() {
    }

    /**
     * Reads fields back in writeToParcel's order; strings written as null come back null.
     */
    protected TeamMafaGroupInfoBean(Parcel in) {
        this.createTime = in.readString();
        this.easemobGroupPid = in.readString();
        this.groupName = in.readString();
        this.groupPhotoUrl = in.readString();
        this.groupType = in.readInt();
        this.latestMessageTime = in.readString();
        this.pid = in.readLong();
        this.createUserPid = in.readLong();
        this.version = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TeamMafaGroupInfoBean> CREATOR = new Creator<TeamMafaGroupInfoBean>() {
        @Override
        public TeamMafaGroupInfoBean createFromParcel(Parcel source) {
            return new TeamMafaGroupInfoBean(source);
        }

        @Override
        public TeamMafaGroupInfoBean[] newArray(int size) {
            return new TeamMafaGroupInfoBean[size];
        }
    };
}
