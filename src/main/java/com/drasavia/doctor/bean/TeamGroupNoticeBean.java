/*
 * Holds one page of group notices and parcels it the same way as the member page bean: four paging
 * ints first, then the records through writeList. The records are read back into a fresh ArrayList
 * using RecordsBean's class loader. Each notice record parcels three strings, two ints and a long
 * in a fixed order that its constructor mirrors.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TeamGroupNoticeBean implements Parcelable {

    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * RecordsBean here means the notice type nested below. The member page bean has a different
     * class with the same simple name, so code elsewhere must qualify it with the right outer
     * class.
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

    public TeamGroupNoticeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes current, pages, size and total, then the list; the constructor reads them back in
     * that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeList(this.records);
    }

    protected TeamGroupNoticeBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // A new list is assigned before readList adds to it, so records comes back non-null even
        // when the sent list was null or empty.
        this.records = new ArrayList<RecordsBean>();
        // readList resolves each element's written class name through this loader, so the elements
        // come back as notice RecordsBean instances.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    public static final Creator<TeamGroupNoticeBean> CREATOR = new Creator<TeamGroupNoticeBean>() {
        @Override
        public TeamGroupNoticeBean createFromParcel(Parcel source) {
            return new TeamGroupNoticeBean(source);
        }

        @Override
        public TeamGroupNoticeBean[] newArray(int size) {
            return new TeamGroupNoticeBean[size];
        }
    };

    /**
     * Each setter returns this, so a notice can be built in one chain such as new
     * RecordsBean().setContent(text).setPid(id).
     */
    public static class RecordsBean implements Parcelable {

        private String content;
        private String createTime;
        private String publication;
        /**
         * createUserPid and groupPid are ints while pid is a long. Each must be written with
         * writeInt and read with readInt, so widening one to long means changing both Parcel
         * methods together.
         */
        private int createUserPid;
        private int groupPid;
        private long pid;

        public String getContent() {
            return content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getPublication() {
            return publication;
        }

        public RecordsBean setPublication(String publication) {
            this.publication = publication;
            return this;
        }

        public int getCreateUserPid() {
            return createUserPid;
        }

        public RecordsBean setCreateUserPid(int createUserPid) {
            this.createUserPid = createUserPid;
            return this;
        }

        public int getGroupPid() {
            return groupPid;
        }

        public RecordsBean setGroupPid(int groupPid) {
            this.groupPid = groupPid;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence is content, createTime and publication as strings, then createUserPid and
         * groupPid as ints, then pid as a long.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.publication);
            dest.writeInt(this.createUserPid);
            dest.writeInt(this.groupPid);
            dest.writeLong(this.pid);
        }

        /**
         * Reads the exact sequence writeToParcel writes. If one int read is dropped, pid would be
         * read starting from the wrong position.
         */
        protected RecordsBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readString();
            this.publication = in.readString();
            this.createUserPid = in.readInt();
            this.groupPid = in.readInt();
            this.pid = in.readLong();
        }

        /**
         * Required under this exact name, because readList finds it through the element's class
         * when rebuilding each notice.
         */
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
}
