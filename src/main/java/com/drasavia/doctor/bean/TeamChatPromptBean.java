/*
 * Carries the fields of one team chat group entry and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must stay in step.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamChatPromptBean implements Parcelable {

    private String createTime;

    /**
     * Held as a long, so it is written with writeLong and must be read with readLong; reading it
     * with readInt would shift every field that follows it.
     */
    private long createUserPid;

    private String easemobGroupPid;

    private String groupName;

    private String groupPhotoUrl;

    private int groupType;

    private String lastHintMessage;

    private String latestMessageTime;

    private long pid;

    private int version;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public void setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
    }

    public String getEasemobGroupPid() {
        return easemobGroupPid;
    }

    public void setEasemobGroupPid(String easemobGroupPid) {
        this.easemobGroupPid = easemobGroupPid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLastHintMessage() {
        return lastHintMessage;
    }

    public void setLastHintMessage(String lastHintMessage) {
        this.lastHintMessage = lastHintMessage;
    }

    public String getLatestMessageTime() {
        return latestMessageTime;
    }

    public void setLatestMessageTime(String latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The empty constructor leaves the strings null and the numbers 0. Parcel.writeString accepts
     * null, so an unfilled instance can still be parcelled.
     */
    public TeamChatPromptBean() {
    }


    /**
     * Returns 0 because only strings and numbers are written and none of them is a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. To add a field, append it here and read it at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeLong(this.createUserPid);
        dest.writeString(this.easemobGroupPid);
        dest.writeString(this.groupName);
        dest.writeString(this.groupPhotoUrl);
        dest.writeInt(this.groupType);
        dest.writeString(this.lastHintMessage);
        dest.writeString(this.latestMessageTime);
        dest.writeLong(this.pid);
        dest.writeInt(this.version);
    }

    /**
     * Mirrors writeToParcel one read for one write, since the Parcel carries no field names. For
     * example, swapping the reads of pid and createUserPid would silently put each id into the
     * other field.
     */
    protected TeamChatPromptBean(Parcel in) {
        this.createTime = in.readString();
        this.createUserPid = in.readLong();
        this.easemobGroupPid = in.readString();
        this.groupName = in.readString();
        this.groupPhotoUrl = in.readString();
        this.groupType = in.readInt();
        this.lastHintMessage = in.readString();
        this.latestMessageTime = in.readString();
        this.pid = in.readLong();
        this.version = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this way.
     */
    public static final Parcelable.Creator<TeamChatPromptBean> CREATOR = new Parcelable.Creator<TeamChatPromptBean>() {
        @Override
        public TeamChatPromptBean createFromParcel(Parcel source) {
            return new TeamChatPromptBean(source);
        }

        // Only allocates an array of the given size whose slots are all null; Android fills the
        // elements itself.
        @Override
        public TeamChatPromptBean[] newArray(int size) {
            return new TeamChatPromptBean[size];
        }
    };
}
