/*
 * Carries one page of medication records: the paging counters current, pages, size and total, plus
 * the list of RecordsBean entries on that page. Both the outer bean and each record flatten
 * themselves to an Android Parcel; the outer one writes the list with writeList, which stores each
 * record together with its class name, and reads it back with readList using RecordsBean's class
 * loader so those names can be resolved. As in the other beans, writes and reads must keep the
 * same field order.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MedicationDetailsBean implements Parcelable {

    /**
     * The paging counters are stored as received; nothing here checks that current lies within
     * pages or that records.size() agrees with size.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * May be null until set; after unparcelling it is never null, as the Parcel constructor shows.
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
        // writeList writes the element count, or -1 for a null list, then each record with a type
        // tag and its class name before its own fields.
        dest.writeList(this.records);
    }

    public MedicationDetailsBean() {
    }

    protected MedicationDetailsBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // A fresh ArrayList is created before readList fills it, so records is never null after
        // unparcelling: a list written as null (count -1) comes back empty, and one written with 3
        // records comes back with 3.
        this.records = new ArrayList<RecordsBean>();
        // The loader passed here is used to resolve the class name stored with each element.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    public static final Creator<MedicationDetailsBean> CREATOR = new Creator<MedicationDetailsBean>() {
        @Override
        public MedicationDetailsBean createFromParcel(Parcel source) {
            return new MedicationDetailsBean(source);
        }

        @Override
        public MedicationDetailsBean[] newArray(int size) {
            return new MedicationDetailsBean[size];
        }
    };

    /**
     * One medication entry on the page: much like MedicationBean but with doctorName, updateTime
     * and useStatus, and without the pack fields among others; its setters also return this for
     * chaining.
     */
    public static class RecordsBean implements Parcelable {
        /**
         * A double so fractional doses survive the round trip through writeDouble and readDouble.
         */
        private double dailyDose;
        private int dailyUsage;
        private String doctorName;
        private long drugDictPid;
        private String drugName;
        private String inputUnitName;
        private long patientPid;
        private String picture;
        private String prescriptionDate;
        private String remark;
        private int totalQuantity;
        /**
         * Like prescriptionDate, a String stored as given; nothing here parses or compares the
         * two.
         */
        private String updateTime;
        private String specificationUnitName;
        private long updateUserPid;
        /**
         * Raw int status; no values are named or checked in this class.
         */
        private int useStatus;

        public double getDailyDose() {
            return dailyDose;
        }

        /**
         * Returns this so several setters can be chained in one expression, e.g. new
         * RecordsBean().setDrugName(name).setTotalQuantity(30).
         */
        public RecordsBean setDailyDose(double dailyDose) {
            this.dailyDose = dailyDose;
            return this;
        }

        public int getDailyUsage() {
            return dailyUsage;
        }

        public RecordsBean setDailyUsage(int dailyUsage) {
            this.dailyUsage = dailyUsage;
            return this;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public RecordsBean setDoctorName(String doctorName) {
            this.doctorName = doctorName;
            return this;
        }

        public long getDrugDictPid() {
            return drugDictPid;
        }

        public RecordsBean setDrugDictPid(long drugDictPid) {
            this.drugDictPid = drugDictPid;
            return this;
        }

        public String getDrugName() {
            return drugName;
        }

        public RecordsBean setDrugName(String drugName) {
            this.drugName = drugName;
            return this;
        }

        public String getInputUnitName() {
            return inputUnitName;
        }

        public RecordsBean setInputUnitName(String inputUnitName) {
            this.inputUnitName = inputUnitName;
            return this;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(long patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getPicture() {
            return picture;
        }

        public RecordsBean setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public RecordsBean setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public RecordsBean setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public RecordsBean setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public String getSpecificationUnitName() {
            return specificationUnitName;
        }

        public RecordsBean setSpecificationUnitName(String specificationUnitName) {
            this.specificationUnitName = specificationUnitName;
            return this;
        }

        public long getUpdateUserPid() {
            return updateUserPid;
        }

        public RecordsBean setUpdateUserPid(long updateUserPid) {
            this.updateUserPid = updateUserPid;
            return this;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public RecordsBean setUseStatus(int useStatus) {
            this.useStatus = useStatus;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen fields in a fixed order; the constructor below reads them back in exactly
            // this order, so a field added here must be read at the same position there.
            dest.writeDouble(this.dailyDose);
            dest.writeInt(this.dailyUsage);
            dest.writeString(this.doctorName);
            dest.writeLong(this.drugDictPid);
            dest.writeString(this.drugName);
            dest.writeString(this.inputUnitName);
            dest.writeLong(this.patientPid);
            dest.writeString(this.picture);
            dest.writeString(this.prescriptionDate);
            dest.writeString(this.remark);
            dest.writeInt(this.totalQuantity);
            dest.writeString(this.updateTime);
            dest.writeString(this.specificationUnitName);
            dest.writeLong(this.updateUserPid);
            dest.writeInt(this.useStatus);
        }

        public RecordsBean() {
        }

        /**
         * Reached through this class's CREATOR, which readList uses for each stored element.
         */
        protected RecordsBean(Parcel in) {
            this.dailyDose = in.readDouble();
            this.dailyUsage = in.readInt();
            this.doctorName = in.readString();
            this.drugDictPid = in.readLong();
            this.drugName = in.readString();
            this.inputUnitName = in.readString();
            this.patientPid = in.readLong();
            this.picture = in.readString();
            this.prescriptionDate = in.readString();
            this.remark = in.readString();
            this.totalQuantity = in.readInt();
            this.updateTime = in.readString();
            this.specificationUnitName = in.readString();
            this.updateUserPid = in.readLong();
            this.useStatus = in.readInt();
        }

        /**
         * Looked up by name for every record that readList rebuilds; newArray returns an array of
         * nulls of the given length.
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
