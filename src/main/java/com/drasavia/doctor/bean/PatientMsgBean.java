/*
 * Holds one page of patient messages and carries it through a Parcel. The outer class writes four
 * paging counters and then the record list; its protected constructor, reached through CREATOR,
 * reads them in that same order. The nested record class is itself Parcelable, so writeList stores
 * each record with its class name and readList rebuilds it through RecordsBean.CREATOR, using the
 * class loader it is given. Record setters return the record for chaining, while the outer setters
 * return nothing.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatientMsgBean implements Parcelable {


    /**
     * current : 1
     * pages : 1
     * records : [{"content":"","count":0,"patientPid":1,"createTime":"2020-07-21T13:50:18+08:00","photoUrl":"","title":"","sex":"1"},{"content":"","count":0,"patientPid":1,"createTime":"2020-07-21T13:50:18+08:00","photoUrl":"","title":"","sex":"1"}]
     * size : 2
     * total : 2
     */

    private int current;
    /**
     * In the sample above, a page of two records reports size 2 and total 2; the counters are
     * stored as given and never checked against records.
     */
    private int pages;
    private int size;
    private int total;
    /**
     * Null on a new instance until set; after being read from a Parcel it is always a list.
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
        // Records go through writeList, so each one is tagged with its class and written by its
        // own writeToParcel.
        dest.writeList(this.records);
    }

    public PatientMsgBean() {
    }

    protected PatientMsgBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // Created first because readList fills the list it is given.
        this.records = new ArrayList<RecordsBean>();
        // The class loader of RecordsBean lets readList find the nested class and its CREATOR.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PatientMsgBean> CREATOR = new Parcelable.Creator<PatientMsgBean>() {
        @Override
        public PatientMsgBean createFromParcel(Parcel source) {
            return new PatientMsgBean(source);
        }

        @Override
        public PatientMsgBean[] newArray(int size) {
            return new PatientMsgBean[size];
        }
    };

    /**
     * Parcelable in its own right, so a single record can also go into a Bundle; its seven fields
     * are written and read in one matching order.
     */
    public static class RecordsBean implements Parcelable {
        /**
         * content :
         * count : 0
         * patientPid : 1
         * createTime : 2020-07-21T13:50:18+08:00
         * photoUrl :
         * title :
         * sex : 1
         */

        private String content;
        private int count;
        /**
         * Held as a long, so it is written with writeLong and read with readLong; changing its
         * type means changing both calls.
         */
        private long patientPid;
        private String createTime;
        private String photoUrl;
        private String title;
        /**
         * Kept as text, such as "1" in the sample above, not as a number.
         */
        private String sex;

        public String getContent() {
            return content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public int getCount() {
            return count;
        }

        public RecordsBean setCount(int count) {
            this.count = count;
            return this;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(long patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public RecordsBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is content, count, patientPid, createTime, photoUrl, title, sex; the
            // constructor below must read in the same order.
            dest.writeString(this.content);
            dest.writeInt(this.count);
            dest.writeLong(this.patientPid);
            dest.writeString(this.createTime);
            dest.writeString(this.photoUrl);
            dest.writeString(this.title);
            dest.writeString(this.sex);
        }

        public RecordsBean() {
        }

        /**
         * Reads by position, mirroring writeToParcel field for field.
         */
        protected RecordsBean(Parcel in) {
            this.content = in.readString();
            this.count = in.readInt();
            this.patientPid = in.readLong();
            this.createTime = in.readString();
            this.photoUrl = in.readString();
            this.title = in.readString();
            this.sex = in.readString();
        }

        /**
         * readList finds this through the class loader and uses it to rebuild each record.
         */
        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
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
