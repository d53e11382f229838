/*
 * Describes one team group together with its member list and moves it through Android Parcels. The
 * outer writeToParcel writes nine scalar fields and then the members with writeTypedList. The
 * protected constructor reads them back in the same order and rebuilds each member through
 * GroupUserListBean.CREATOR, whose own write/read pair handles a single member. Every setter
 * returns this, so a bean can be filled in one chained expression.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamGroupDetailsBean implements Parcelable {

    /**
     * Declaration order happens to match the Parcel order used below, but the Parcel order is set
     * by writeToParcel, not by this list.
     */
    private String content;
    private String createTime;
    private String groupName;
    private String groupPhotoUrl;
    private int groupType;
    private String latestMessageTime;
    private long pid;
    private long createUserPid;
    private int version;
    /**
     * Every element must be a GroupUserListBean. writeTypedList writes each one through its own
     * writeToParcel, and reading rebuilds them only through GroupUserListBean.CREATOR.
     */
    private List<GroupUserListBean> groupUserList;

    public String getContent() {
        return content;
    }

    /**
     * Returns this so that calls can be chained, e.g. new
     * TeamGroupDetailsBean().setGroupName(name).setPid(pid).setVersion(1).
     */
    public TeamGroupDetailsBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public TeamGroupDetailsBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public TeamGroupDetailsBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public TeamGroupDetailsBean setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
        return this;
    }

    public int getGroupType() {
        return groupType;
    }

    public TeamGroupDetailsBean setGroupType(int groupType) {
        this.groupType = groupType;
        return this;
    }

    public String getLatestMessageTime() {
        return latestMessageTime;
    }

    public TeamGroupDetailsBean setLatestMessageTime(String latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public TeamGroupDetailsBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public TeamGroupDetailsBean setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public TeamGroupDetailsBean setVersion(int version) {
        this.version = version;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<GroupUserListBean> getGroupUserList() {
        return groupUserList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen here and by the
     * next writeToParcel.
     */
    public TeamGroupDetailsBean setGroupUserList(List<GroupUserListBean> groupUserList) {
        this.groupUserList = groupUserList;
        return this;
    }

    public TeamGroupDetailsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * pid and createUserPid are both longs. Swapping them in only one of the two Parcel methods
     * would raise no error but would silently exchange the two ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.groupName);
        dest.writeString(this.groupPhotoUrl);
        dest.writeInt(this.groupType);
        dest.writeString(this.latestMessageTime);
        dest.writeLong(this.pid);
        dest.writeLong(this.createUserPid);
        dest.writeInt(this.version);
        // writeTypedList writes the element count and then each member inline, without class
        // names. The reader must therefore name the element type, which is why the constructor
        // ends with createTypedArrayList(GroupUserListBean.CREATOR).
        dest.writeTypedList(this.groupUserList);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, because the Parcel stores values only by
     * position.
     */
    protected TeamGroupDetailsBean(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
        this.groupName = in.readString();
        this.groupPhotoUrl = in.readString();
        this.groupType = in.readInt();
        this.latestMessageTime = in.readString();
        this.pid = in.readLong();
        this.createUserPid = in.readLong();
        this.version = in.readInt();
        // This is the last read, matching the last write. When a null list was written,
        // Parcel.createTypedArrayList returns null, so groupUserList can be null after
        // unparcelling, unlike the preallocated lists in the paged beans.
        this.groupUserList = in.createTypedArrayList(GroupUserListBean.CREATOR);
    }

    /**
     * Hands unparcelling to the protected constructor, so the read order lives in one place.
     */
    public static final Creator<TeamGroupDetailsBean> CREATOR = new Creator<TeamGroupDetailsBean>() {
        @Override
        public TeamGroupDetailsBean createFromParcel(Parcel source) {
            return new TeamGroupDetailsBean(source);
        }

        @Override
        public TeamGroupDetailsBean[] newArray(int size) {
            return new TeamGroupDetailsBean[size];
        }
    };

    /**
     * Has the same fields and Parcel order as TeamGroupMemberBean.RecordsBean but is a separate
     * type, so a change to one is not picked up by the other.
     */
    public static class GroupUserListBean implements Parcelable {

        private String institutionName;
        private String name;
        private String photoUrl;
        private String subInstitutionName;
        private long userPid;
        private int sex;

        public String getInstitutionName() {
            return institutionName;
        }

        public GroupUserListBean setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
            return this;
        }

        public String getName() {
            return name;
        }

        public GroupUserListBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public GroupUserListBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getSubInstitutionName() {
            return subInstitutionName;
        }

        public GroupUserListBean setSubInstitutionName(String subInstitutionName) {
            this.subInstitutionName = subInstitutionName;
            return this;
        }

        public long getUserPid() {
            return userPid;
        }

        public GroupUserListBean setUserPid(long userPid) {
            this.userPid = userPid;
            return this;
        }

        public int getSex() {
            return sex;
        }

        public GroupUserListBean setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public GroupUserListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four strings, then userPid as a long, then sex as an int; the constructor below
         * reads them in exactly that sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.institutionName);
            dest.writeString(this.name);
            dest.writeString(this.photoUrl);
            dest.writeString(this.subInstitutionName);
            dest.writeLong(this.userPid);
            dest.writeInt(this.sex);
        }

        protected GroupUserListBean(Parcel in) {
            this.institutionName = in.readString();
            this.name = in.readString();
            this.photoUrl = in.readString();
            this.subInstitutionName = in.readString();
            this.userPid = in.readLong();
            this.sex = in.readInt();
        }

        /**
         * The outer constructor uses this CREATOR directly, so renaming it breaks that call as
         * well as Android's lookup by name.
         */
        public static final Creator<GroupUserListBean> CREATOR = new Creator<GroupUserListBean>() {
            @Override
            public GroupUserListBean createFromParcel(Parcel source) {
                return new GroupUserListBean(source);
            }

            @Override
            public GroupUserListBean[] newArray(int size) {
                return new GroupUserListBean[size];
            }
        };
    }
}
