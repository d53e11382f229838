/*
 * Holds one page of labelled patient records with the paging counts current, pages, size and
 * total, and moves it through an Android Parcel. The records are Parcelable, so the list is
 * written as a typed list: RecordsBean.writeToParcel flattens each element and RecordsBean.CREATOR
 * rebuilds it. Every writeToParcel here has a Parcel constructor that must read the same fields in
 * the same order, because the Parcel carries only values and no names.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelPatientBean implements Parcelable {
    /**
     * current : 1
     * pages : 0
     * size : 10
     * total : 2
     */

    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * May be null; the Parcel constructor keeps that null rather than replacing it with an empty
     * list.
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

    public LabelPatientBean() {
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
        // writeTypedList writes the element count, or -1 for a null list, and then each record
        // through its own writeToParcel without a class name.
        dest.writeTypedList(this.records);
    }

    protected LabelPatientBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // createTypedArrayList returns null when -1 was written, so a null records list stays null
        // after the round trip rather than becoming empty.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    public static final Parcelable.Creator<LabelPatientBean> CREATOR = new Parcelable.Creator<LabelPatientBean>() {
        @Override
        public LabelPatientBean createFromParcel(Parcel source) {
            return new LabelPatientBean(source);
        }

        @Override
        public LabelPatientBean[] newArray(int size) {
            return new LabelPatientBean[size];
        }
    };

    /**
     * One patient row. It extends SelectBean, but only the fields declared here are written to and
     * read from the Parcel; nothing inherited from SelectBean is carried across.
     */
    public static class RecordsBean extends SelectBean implements Parcelable {
        /**
         * age : 35
         * atrialFibrillation : 无
         * atrialFibrillationLevel : 4
         * cerebralApoplexyAssessment : 3~4分:低卒中风险
         * cerebralApoplexyAssessmentNum : 3
         * emergencyTime :
         * eventSubType : 0
         * haemorrhageAssessment : 2分
         * haemorrhageAssessmentNum : 3
         * newMessage : 1
         * photoUrl :
         * sex : 男
         * sexNum : 2
         */

        private int age;
        private String atrialFibrillation;
        private int atrialFibrillationLevel;
        private String birthday;
        private String cerebralApoplexyAssessment;
        private int cerebralApoplexyAssessmentNum;
        private String emergencyTime;
        private int eventSubType;
        private String haemorrhageAssessment;
        private int haemorrhageAssessmentNum;
        private String haemorrhageEvent;
        private String latestMessageTime;
        private String name;
        private int newMessage;
        /**
         * The ids are long, so they go through writeLong and readLong. Changing one side to an int
         * call would shift every value read after it.
         */
        private long patientPid;
        private String photoUrl;
        private long pid;
        private String sex;
        private int sexNum;

        public int getAge() {
            return age;
        }

        /**
         * Setters in this class return this so a row can be built in one chained expression.
         */
        public RecordsBean setAge(int age) {
            this.age = age;
            return this;
        }

        public String getAtrialFibrillation() {
            return atrialFibrillation;
        }

        public RecordsBean setAtrialFibrillation(String atrialFibrillation) {
            this.atrialFibrillation = atrialFibrillation;
            return this;
        }

        public int getAtrialFibrillationLevel() {
            return atrialFibrillationLevel;
        }

        public RecordsBean setAtrialFibrillationLevel(int atrialFibrillationLevel) {
            this.atrialFibrillationLevel = atrialFibrillationLevel;
            return this;
        }

        public String getBirthday() {
            return birthday;
        }

        public RecordsBean setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public String getCerebralApoplexyAssessment() {
            return cerebralApoplexyAssessment;
        }

        public RecordsBean setCerebralApoplexyAssessment(String cerebralApoplexyAssessment) {
            this.cerebralApoplexyAssessment = cerebralApoplexyAssessment;
            return this;
        }

        public int getCerebralApoplexyAssessmentNum() {
            return cerebralApoplexyAssessmentNum;
        }

        public RecordsBean setCerebralApoplexyAssessmentNum(int cerebralApoplexyAssessmentNum) {
            this.cerebralApoplexyAssessmentNum = cerebralApoplexyAssessmentNum;
            return this;
        }

        public String getEmergencyTime() {
            return emergencyTime;
        }

        public RecordsBean setEmergencyTime(String emergencyTime) {
            this.emergencyTime = emergencyTime;
            return this;
        }

        public int getEventSubType() {
            return eventSubType;
        }

        public RecordsBean setEventSubType(int eventSubType) {
            this.eventSubType = eventSubType;
            return this;
        }

        public String getHaemorrhageAssessment() {
            return haemorrhageAssessment;
        }

        public RecordsBean setHaemorrhageAssessment(String haemorrhageAssessment) {
            this.haemorrhageAssessment = haemorrhageAssessment;
            return this;
        }

        public int getHaemorrhageAssessmentNum() {
            return haemorrhageAssessmentNum;
        }

        public RecordsBean setHaemorrhageAssessmentNum(int haemorrhageAssessmentNum) {
            this.haemorrhageAssessmentNum = haemorrhageAssessmentNum;
            return this;
        }

        public String getHaemorrhageEvent() {
            return haemorrhageEvent;
        }

        public RecordsBean setHaemorrhageEvent(String haemorrhageEvent) {
            this.haemorrhageEvent = haemorrhageEvent;
            return this;
        }

        public String getLatestMessageTime() {
            return latestMessageTime;
        }

        public RecordsBean setLatestMessageTime(String latestMessageTime) {
            this.latestMessageTime = latestMessageTime;
            return this;
        }

        public String getName() {
            return name;
        }

        public RecordsBean setName(String name) {
            this.name = name;
            return this;
        }

        public int getNewMessage() {
            return newMessage;
        }

        public RecordsBean setNewMessage(int newMessage) {
            this.newMessage = newMessage;
            return this;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(long patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public int getSexNum() {
            return sexNum;
        }

        public RecordsBean setSexNum(int sexNum) {
            this.sexNum = sexNum;
            return this;
        }

        /**
         * Empty constructor for building a row through the setters; CREATOR uses the Parcel
         * constructor below.
         */
        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nineteen values in alphabetical field order, with ints, strings and two longs
            // interleaved. The Parcel constructor must follow exactly: reading patientPid with
            // readInt instead of readLong, for example, would take only four of its eight bytes
            // and misalign photoUrl and everything after it.
            dest.writeInt(this.age);
            dest.writeString(this.atrialFibrillation);
            dest.writeInt(this.atrialFibrillationLevel);
            dest.writeString(this.birthday);
            dest.writeString(this.cerebralApoplexyAssessment);
            dest.writeInt(this.cerebralApoplexyAssessmentNum);
            dest.writeString(this.emergencyTime);
            dest.writeInt(this.eventSubType);
            dest.writeString(this.haemorrhageAssessment);
            dest.writeInt(this.haemorrhageAssessmentNum);
            dest.writeString(this.haemorrhageEvent);
            dest.writeString(this.latestMessageTime);
            dest.writeString(this.name);
            dest.writeInt(this.newMessage);
            dest.writeLong(this.patientPid);
            dest.writeString(this.photoUrl);
            dest.writeLong(this.pid);
            dest.writeString(this.sex);
            dest.writeInt(this.sexNum);
        }

        /**
         * Reads back in the writer's order; a null string written by writeString comes back as
         * null.
         */
        protected RecordsBean(Parcel in) {
            this.age = in.readInt();
            this.atrialFibrillation = in.readString();
            this.atrialFibrillationLevel = in.readInt();
            this.birthday = in.readString();
            this.cerebralApoplexyAssessment = in.readString();
            this.cerebralApoplexyAssessmentNum = in.readInt();
            this.emergencyTime = in.readString();
            this.eventSubType = in.readInt();
            this.haemorrhageAssessment = in.readString();
            this.haemorrhageAssessmentNum = in.readInt();
            this.haemorrhageEvent = in.readString();
            this.latestMessageTime = in.readString();
            this.name = in.readString();
            this.newMessage = in.readInt();
            this.patientPid = in.readLong();
            this.photoUrl = in.readString();
            this.pid = in.readLong();
            this.sex = in.readString();
            this.sexNum = in.readInt();
        }

        /**
         * The outer class's createTypedArrayList uses this to rebuild each record in the list.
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
