/*
 * Carries four int counters and a list of RecordsBean, each holding one patient's details,
 * assessments and message state, between Android components. Each class pairs writeToParcel with a
 * protected Parcel constructor that mirrors its order, and has a CREATOR the platform uses to
 * rebuild it. The outer writeToParcel sends the list through writeTypedList, and the constructor
 * rebuilds it with createTypedArrayList and RecordsBean.CREATOR, so no class names are stored for
 * the elements. All setters return void.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamSelectPatientBean implements Parcelable {
    /**
     * The four counters are copied in and out unchanged; no method here relates them to the length
     * of records.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean
     * and in any later parcel.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested, so instances exist and parcel on their own; its 19 fields are written and
     * read one by one in declaration order.
     */
    public static class RecordsBean implements Parcelable {
        private int age;
        private String atrialFibrillation;
        /**
         * Kept apart from atrialFibrillation: the bean sets and parcels each on its own, so
         * nothing here keeps the text and the number in step. The same holds for the assessment
         * pairs and for sex and sexNum.
         */
        private int atrialFibrillationLevel;
        /**
         * Date and time values are held as plain strings and never parsed here, so their format is
         * whatever the setter was given.
         */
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
         * patientPid and pid are two separate longs, each written with writeLong and read with
         * readLong.
         */
        private long patientPid;
        private String photoUrl;
        private long pid;
        private String sex;
        private int sexNum;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAtrialFibrillation() {
            return atrialFibrillation;
        }

        public void setAtrialFibrillation(String atrialFibrillation) {
            this.atrialFibrillation = atrialFibrillation;
        }

        public int getAtrialFibrillationLevel() {
            return atrialFibrillationLevel;
        }

        public void setAtrialFibrillationLevel(int atrialFibrillationLevel) {
            this.atrialFibrillationLevel = atrialFibrillationLevel;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCerebralApoplexyAssessment() {
            return cerebralApoplexyAssessment;
        }

        public void setCerebralApoplexyAssessment(String cerebralApoplexyAssessment) {
            this.cerebralApoplexyAssessment = cerebralApoplexyAssessment;
        }

        public int getCerebralApoplexyAssessmentNum() {
            return cerebralApoplexyAssessmentNum;
        }

        public void setCerebralApoplexyAssessmentNum(int cerebralApoplexyAssessmentNum) {
            this.cerebralApoplexyAssessmentNum = cerebralApoplexyAssessmentNum;
        }

        public String getEmergencyTime() {
            return emergencyTime;
        }

        public void setEmergencyTime(String emergencyTime) {
            this.emergencyTime = emergencyTime;
        }

        public int getEventSubType() {
            return eventSubType;
        }

        public void setEventSubType(int eventSubType) {
            this.eventSubType = eventSubType;
        }

        public String getHaemorrhageAssessment() {
            return haemorrhageAssessment;
        }

        public void setHaemorrhageAssessment(String haemorrhageAssessment) {
            this.haemorrhageAssessment = haemorrhageAssessment;
        }

        public int getHaemorrhageAssessmentNum() {
            return haemorrhageAssessmentNum;
        }

        public void setHaemorrhageAssessmentNum(int haemorrhageAssessmentNum) {
            this.haemorrhageAssessmentNum = haemorrhageAssessmentNum;
        }

        public String getHaemorrhageEvent() {
            return haemorrhageEvent;
        }

        public void setHaemorrhageEvent(String haemorrhageEvent) {
            this.haemorrhageEvent = haemorrhageEvent;
        }

        public String getLatestMessageTime() {
            return latestMessageTime;
        }

        public void setLatestMessageTime(String latestMessageTime) {
            this.latestMessageTime = latestMessageTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNewMessage() {
            return newMessage;
        }

        public void setNewMessage(int newMessage) {
            this.newMessage = newMessage;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public void setPatientPid(long patientPid) {
            this.patientPid = patientPid;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getSexNum() {
            return sexNum;
        }

        public void setSexNum(int sexNum) {
            this.sexNum = sexNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout and must match the Parcel constructor read for read.
            // Writing an int where a String is read, or skipping a field on one side, shifts every
            // read that follows. A new field must go at the same position in both methods.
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

public RecordsBean() {
}

/**
 * Mirrors writeToParcel in the same order; strings written as null come back as null, and unset
 * ints and longs come back as 0.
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
 * createTypedArrayList in the outer class calls createFromParcel through this field for each list
 * element.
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

@Override
public int describeContents() {
        return 0;
        }

@Override
public void writeToParcel(Parcel dest, int flags) {
        // The four ints go first and the list last, the same order the Parcel constructor reads
        // them.
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // writeTypedList writes the element count and then each element's own writeToParcel with
        // no class name, so every element is read back as a RecordsBean; a null list is written as
        // a -1 count.
        dest.writeTypedList(this.records);
        }

/**
 * New beans start with the counters at 0 and records null, so callers of getRecords must handle
 * null.
 */
public TeamSelectPatientBean() {
        }

protected TeamSelectPatientBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // createTypedArrayList returns an ArrayList built through RecordsBean.CREATOR, or null
        // when a null list was written, so records may be null after unparcelling.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
        }

/**
 * The platform finds this field by its name CREATOR to rebuild the outer bean; newArray returns an
 * array of null slots.
 */
public static final Parcelable.Creator<TeamSelectPatientBean> CREATOR = new Parcelable.Creator<TeamSelectPatientBean>() {
@Override
public TeamSelectPatientBean createFromParcel(Parcel source) {
        return new TeamSelectPatientBean(source);
        }

@Override
public TeamSelectPatientBean[] newArray(int size) {
        return new TeamSelectPatientBean[size];
        }
        };
        }
