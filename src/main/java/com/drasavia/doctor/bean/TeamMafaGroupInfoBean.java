/*
 * Carries one group's data (times, names and a photo URL as strings, type and version as ints, and
 * two long ids) and flattens it into a Parcel and back. An instance can be built all at once with
 * the nine-argument constructor, or empty with the no-arg one. Setters return this, so calls can
 * be chained. writeToParcel and the protected Parcel constructor must list the nine fields in the
 * same order, since values are read back by position.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamMafaGroupInfoBean implements Parcelable{
    private String createTime;
    private String easemobGroupPid;
    private String groupName;
    private String groupPhotoUrl;
    private int groupType;
    private String latestMessageTime;
    private long pid;
    private long createUserPid;
    private int version;

    /**
     * Arguments follow the field order. pid and createUserPid are both long, so passing them
     * swapped still compiles and silently stores the wrong ids.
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
     * Returning this allows chaining. For example, new
     * TeamMafaGroupInfoBean().setPid(5).setGroupType(1) gives one object with both values set.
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and comes back as null from readString, so none of the
        // string fields needs a value before parceling.
        dest.writeString(this.createTime);
        dest.writeString(this.easemobGroupPid);
        dest.writeString(this.groupName);
        dest.writeString(this.groupPhotoUrl);
        dest.writeInt(this.groupType);
        dest.writeString(this.latestMessageTime);
        // The two longs sit side by side. The reader cannot tell pid from createUserPid by type,
        // so their order must match exactly in the constructor below.
        dest.writeLong(this.pid);
        dest.writeLong(this.createUserPid);
        dest.writeInt(this.version);
    }

    public TeamMafaGroupInfoBean() {
    }

    /**
     * Reads the nine values in the order writeToParcel wrote them. The public constructors are for
     * building an instance in code; this one rebuilds from a Parcel.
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
     * Parcel finds this field by name when unparceling, so it has to stay public, static and named
     * CREATOR.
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
