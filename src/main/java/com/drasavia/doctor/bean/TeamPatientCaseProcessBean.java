/*
 * Holds four int counters and a list of records. Each record carries a content string, a creation
 * time, doctor name, photo URL and sex, six long ids, two layout ints and a version, and the whole
 * structure is moved through a Parcel. The outer writeToParcel writes the counters and then the
 * list, and writeTypedList calls each record's writeToParcel. The protected constructors, reached
 * through each CREATOR, read everything back in the same order. Record setters return the record
 * for chaining, while the outer setters return nothing.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamPatientCaseProcessBean implements Parcelable {
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null until setRecords is called. A null list is parceled as a count of -1 and reads back as
     * null.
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
     * Fourteen fields are parceled: five strings, then six longs interleaved with three ints. The
     * writer and the Parcel constructor must keep this exact sequence, since a shift in one place
     * misreads every later field.
     */
    public static class RecordsBean implements Parcelable {
        private String content;
        private String createTime;
        private String doctorName;
        private String doctorPhotoUrl;
        private String sex;
        private long doctorPid;
        private long eventPid;
        private long groupPid;
        private long groupTopicPid;
        private int layoutSubType;
        private int layoutType;
        private long patientPid;
        private long pid;
        private int version;

        public String getContent() {
            return content;
        }

        /**
         * Returns this, so a record can be filled in one chain, such as new
         * RecordsBean().setContent(text).setLayoutType(2).setPid(9).
         */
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

        public String getDoctorName() {
            return doctorName;
        }

        public RecordsBean setDoctorName(String doctorName) {
            this.doctorName = doctorName;
            return this;
        }

        public String getDoctorPhotoUrl() {
            return doctorPhotoUrl;
        }

        public RecordsBean setDoctorPhotoUrl(String doctorPhotoUrl) {
            this.doctorPhotoUrl = doctorPhotoUrl;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public long getDoctorPid() {
            return doctorPid;
        }

        public RecordsBean setDoctorPid(long doctorPid) {
            this.doctorPid = doctorPid;
            return this;
        }

        public long getEventPid() {
            return eventPid;
        }

        public RecordsBean setEventPid(long eventPid) {
            this.eventPid = eventPid;
            return this;
        }

        public long getGroupPid() {
            return groupPid;
        }

        public RecordsBean setGroupPid(long groupPid) {
            this.groupPid = groupPid;
            return this;
        }

        public long getGroupTopicPid() {
            return groupTopicPid;
        }

        public RecordsBean setGroupTopicPid(long groupTopicPid) {
            this.groupTopicPid = groupTopicPid;
            return this;
        }

        public int getLayoutSubType() {
            return layoutSubType;
        }

        public RecordsBean setLayoutSubType(int layoutSubType) {
            this.layoutSubType = layoutSubType;
            return this;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public RecordsBean setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(long patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public int getVersion() {
            return version;
        }

        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All five strings are written first, and null strings round-trip as null through
            // readString.
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.doctorName);
            dest.writeString(this.doctorPhotoUrl);
            dest.writeString(this.sex);
            // Four longs in a row (doctorPid, eventPid, groupPid, groupTopicPid). Since they share
            // a type, a reordering in only one of the two methods swaps ids silently instead of
            // failing.
            dest.writeLong(this.doctorPid);
            dest.writeLong(this.eventPid);
            dest.writeLong(this.groupPid);
            dest.writeLong(this.groupTopicPid);
            // layoutSubType is written before layoutType, the reverse of their declaration order.
            // The constructor reads them in this same reversed order, and because both are ints, a
            // mismatch would swap them without any error.
            dest.writeInt(this.layoutSubType);
            dest.writeInt(this.layoutType);
            // patientPid and pid are the last two longs, followed by the version int, which makes
            // 8 + 8 + 4 bytes at the end of each record's data.
            dest.writeLong(this.patientPid);
            dest.writeLong(this.pid);
            dest.writeInt(this.version);
        }

        public RecordsBean() {
        }

        /**
         * Reads the fields in the exact sequence writeToParcel wrote them: strings, then longs,
         * the two layout ints, two more longs and the version.
         */
        protected RecordsBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readString();
            this.doctorName = in.readString();
            this.doctorPhotoUrl = in.readString();
            this.sex = in.readString();
            this.doctorPid = in.readLong();
            this.eventPid = in.readLong();
            this.groupPid = in.readLong();
            this.groupTopicPid = in.readLong();
            this.layoutSubType = in.readInt();
            this.layoutType = in.readInt();
            this.patientPid = in.readLong();
            this.pid = in.readLong();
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
        // Writes the list size and then, for each record, a presence marker followed by that
        // record's writeToParcel output.
        dest.writeTypedList(this.records);
    }

    public TeamPatientCaseProcessBean() {
    }

    protected TeamPatientCaseProcessBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // Builds a new ArrayList through RecordsBean.CREATOR, whatever List type the sender held.
        // A count of -1 yields null rather than an empty list.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    /**
     * Parcel finds this field by name when unparceling, so it has to stay public, static and named
     * CREATOR.
     */
    public static final Creator<TeamPatientCaseProcessBean> CREATOR = new Creator<TeamPatientCaseProcessBean>() {
        @Override
        public TeamPatientCaseProcessBean createFromParcel(Parcel source) {
            return new TeamPatientCaseProcessBean(source);
        }

        @Override
        public TeamPatientCaseProcessBean[] newArray(int size) {
            return new TeamPatientCaseProcessBean[size];
        }
    };
}
