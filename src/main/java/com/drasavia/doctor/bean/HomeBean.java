/*
 * Holds one page of patient records with the paging numbers total, size, current and pages, and
 * moves it through an Android Parcel. The four counts go as ints. The record list is written with
 * writeList, which stores each element as a generic value. RecordsBean is Serializable rather than
 * Parcelable, so each element is put into the Parcel by Java serialization. Reading mirrors this
 * and rebuilds the list with RecordsBean's class loader so the serialized objects can be resolved.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBean implements Parcelable {
    /**
     * total : 20
     * size : 10
     * current : 1
     * pages : 2
     */

    private int total;
    private int size;
    private int current;
    private int pages;
    /**
     * Not part of the sample above; it stays null until set.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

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

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public HomeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        // writeList writes the size first and then each element tagged with its type; a null list
        // is written as -1.
        dest.writeList(this.records);
    }

    protected HomeBean(Parcel in) {
        this.total = in.readInt();
        this.size = in.readInt();
        this.current = in.readInt();
        this.pages = in.readInt();
        // The list is created before readList fills it, so records is never null after
        // unparcelling: a list written as null comes back empty.
        this.records = new ArrayList<RecordsBean>();
        // The class loader lets the serialized RecordsBean objects be found when they are read
        // back.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };

    /**
     * One patient row on the page. Its fields reach the Parcel through Java serialization, not
     * hand-written parcel code, so there is no write order to keep in step with a reader here.
     */
    public static class RecordsBean implements Serializable {

        /**
         * Ids are int in this row, while the parcelable row in LabelPatientBean holds the ids of
         * the same names as long.
         */
        private int pid;
        private int patientPid;
        private String name;
        private String sex;
        private int age;
        private String birthday;
        private int sexNum;
        private String photoUrl;

        /**
         * Each assessment is kept as text plus a separate number. The setters change them
         * independently, and nothing here keeps the two in agreement.
         */
        private String cerebralApoplexyAssessment;
        private int cerebralApoplexyAssessmentNum;
        private String haemorrhageAssessment;
        private int haemorrhageAssessmentNum;

        /**
         * Free-text value paired with a numeric level, followed by the event fields; none of the
         * values is range-checked.
         */
        private String atrialFibrillation;
        private int atrialFibrillationLevel;
        private String haemorrhageEvent;
        private String emergencyTime;
        private int eventSubType;

        /**
         * Message fields and the grade list are plain values that are stored exactly as the caller
         * gives them.
         */
        private String latestMessageTime;
        private String aiAfWarnContent;
        private int newMessage;
        private List<String> diseaseGradeList;

        public int getPid() {
            return pid;
        }

        /**
         * Like every setter in this class, returns this so a row can be built in one chained
         * expression.
         */
        public RecordsBean setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public int getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(int patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getName() {
            return name;
        }

        public RecordsBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public int getAge() {
            return age;
        }

        public RecordsBean setAge(int age) {
            this.age = age;
            return this;
        }

        public String getBirthday() {
            return birthday;
        }

        public RecordsBean setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public int getSexNum() {
            return sexNum;
        }

        public RecordsBean setSexNum(int sexNum) {
            this.sexNum = sexNum;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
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

        public String getHaemorrhageEvent() {
            return haemorrhageEvent;
        }

        public RecordsBean setHaemorrhageEvent(String haemorrhageEvent) {
            this.haemorrhageEvent = haemorrhageEvent;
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

        public String getLatestMessageTime() {
            return latestMessageTime;
        }

        public RecordsBean setLatestMessageTime(String latestMessageTime) {
            this.latestMessageTime = latestMessageTime;
            return this;
        }

        public String getAiAfWarnContent() {
            return aiAfWarnContent;
        }

        public RecordsBean setAiAfWarnContent(String aiAfWarnContent) {
            this.aiAfWarnContent = aiAfWarnContent;
            return this;
        }

        public int getNewMessage() {
            return newMessage;
        }

        public RecordsBean setNewMessage(int newMessage) {
            this.newMessage = newMessage;
            return this;
        }

        public List<String> getDiseaseGradeList() {
            return diseaseGradeList;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * also show up in this row.
         */
        public RecordsBean setDiseaseGradeList(List<String> diseaseGradeList) {
            this.diseaseGradeList = diseaseGradeList;
            return this;
        }

        /**
         * Empty constructor for building a row first and then filling it through the chained
         * setters.
         */
        public RecordsBean() {
        }

    }
}
