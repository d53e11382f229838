/*
 * A single health reminder: its key, version, two timestamps, a type and subtype, a related id, a
 * completion status and a title. It implements Parcelable by writing the nine fields in a fixed
 * order and reading them back in the same order. The getters and setters only store and return
 * values.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the two other long ids here, pid is parceled first, ahead of version.
 */
public class HealthScheduleBean implements Parcelable {

    private long pid;  //健康提醒主键
    private int version; //版本
    private String createTime; //创建时间
    private String updateTime; //修改时间
    private int scheduleType;    //健康提醒类型
    private int scheduleSubType; //健康提醒子类型
    /**
     * Declared as a long and parceled with writeLong/readLong, just like pid.
     */
    private long schedulePid;   //相关类型ID
    private int finishStatus;   // 完成状态
    private String title;   // 提醒类型名称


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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getScheduleSubType() {
        return scheduleSubType;
    }

    public void setScheduleSubType(int scheduleSubType) {
        this.scheduleSubType = scheduleSubType;
    }

    public long getSchedulePid() {
        return schedulePid;
    }

    public void setSchedulePid(long schedulePid) {
        this.schedulePid = schedulePid;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The only setter in this class that returns this. The others return void, so chaining works
     * only from this one.
     */
    public HealthScheduleBean setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public HealthScheduleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is pid, version, createTime, updateTime, scheduleType, scheduleSubType,
        // schedulePid, finishStatus, title. Note that updateTime comes right after createTime,
        // even though its accessors sit last in the class.
        dest.writeLong(this.pid);
        dest.writeInt(this.version);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.scheduleType);
        dest.writeInt(this.scheduleSubType);
        dest.writeLong(this.schedulePid);
        dest.writeInt(this.finishStatus);
        dest.writeString(this.title);
    }

    /**
     * Reads the same nine values in the same sequence as writeToParcel.
     */
    protected HealthScheduleBean(Parcel in) {
        this.pid = in.readLong();
        this.version = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.scheduleType = in.readInt();
        this.scheduleSubType = in.readInt();
        this.schedulePid = in.readLong();
        this.finishStatus = in.readInt();
        this.title = in.readString();
    }

    /**
     * Android uses this to rebuild the reminder from a Parcel. newArray only allocates an empty
     * typed array of the given size.
     */
    public static final Creator <HealthScheduleBean> CREATOR = new Creator <HealthScheduleBean>() {
        @Override
        public HealthScheduleBean createFromParcel(Parcel source) {
            return new HealthScheduleBean(source);
        }

        @Override
        public HealthScheduleBean[] newArray(int size) {
            return new HealthScheduleBean[size];
        }
    };
}
