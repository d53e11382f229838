/*
 * Holds four integer counters and a list of drug records, and lets Android pass them between
 * components as a Parcel. writeToParcel writes the counters and then the list, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The nested
 * RecordsBean repeats this pattern for each list entry. The outer list goes through writeList, so
 * each RecordsBean is written by its own writeToParcel and rebuilt through RecordsBean.CREATOR. No
 * value is validated or derived; every field passes through unchanged.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DrugListBean implements Parcelable {

    /**
     * These four counters are plain values copied through the parcel. Nothing here relates them to
     * records.size(), so a list of 2 records may arrive with total 25.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null on an instance made with the no-arg constructor; after unparceling it is the new
     * ArrayList that readList filled.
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

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getRecords and are what writeToParcel serializes.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * The write order is the wire format: the Parcel constructor must read current, pages, size,
     * total, then the list, in exactly this sequence. For current=1, pages=3, size=10, total=25
     * the parcel holds the ints 1, 3, 10, 25; a reader that swapped pages and size would get
     * pages=10 and size=3 with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // writeList writes each element through writeValue, which records the element's class name
        // so the reader can locate RecordsBean.CREATOR with the class loader passed to readList.
        dest.writeList(this.records);
    }

    /**
     * No-arg constructor for building an instance in code; the counters start at 0 and records
     * starts at null.
     */
    public DrugListBean() {
    }

    /**
     * Called only from CREATOR.createFromParcel, and reads the fields in the order writeToParcel
     * wrote them.
     */
    protected DrugListBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // readList appends into an existing list rather than returning one, so a fresh ArrayList
        // has to exist before the call.
        this.records = new ArrayList<RecordsBean>();
        // The RecordsBean class loader lets the class names written by writeList be resolved to
        // RecordsBean and its CREATOR.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * Android finds this by the static field name CREATOR when unparceling, so it must keep this
     * name and stay public static final.
     */
    public static final Parcelable.Creator<DrugListBean> CREATOR = new Parcelable.Creator<DrugListBean>() {
        @Override
        public DrugListBean createFromParcel(Parcel source) {
            return new DrugListBean(source);
        }

        @Override
        public DrugListBean[] newArray(int size) {
            // Only allocates an array of the requested length, filled with nulls, for when arrays
            // of this type are unparceled.
            return new DrugListBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One drug entry of the list, parcelled field by field with writeDouble, writeInt, writeLong
     * and writeString. Every setter returns this, so values can be chained, e.g. new
     * RecordsBean().setDrugName(n).setDailyUsage(2).
     */
    public static class RecordsBean implements Parcelable {

        /**
         * dailyDose is a double and drugDictPid is a long, so the reader must use readDouble and
         * readLong for them. Reading either with readInt would shift every later field.
         */
        private double dailyDose;
        private int dailyUsage;
        private long drugDictPid;
        private String drugEffect;
        private String drugName;
        private String drugType;
        private String manufacturer;
        private String medicationTime;
        private String medicationWay;
        private int packSubUnit;
        private int packTotalUnit;
        private int packUnit;
        private int packSpecificationUnit;
        private String picture;
        private String subUnitName;
        private String totalUnitName;
        private String unitName;
        private String specificationUnitName;
        private String updateTime;

        public double getDailyDose() {
            return dailyDose;
        }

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

        public long getDrugDictPid() {
            return drugDictPid;
        }

        public RecordsBean setDrugDictPid(long drugDictPid) {
            this.drugDictPid = drugDictPid;
            return this;
        }

        public String getDrugEffect() {
            return drugEffect;
        }

        public RecordsBean setDrugEffect(String drugEffect) {
            this.drugEffect = drugEffect;
            return this;
        }

        public String getDrugName() {
            return drugName;
        }

        public RecordsBean setDrugName(String drugName) {
            this.drugName = drugName;
            return this;
        }

        public String getDrugType() {
            return drugType;
        }

        public RecordsBean setDrugType(String drugType) {
            this.drugType = drugType;
            return this;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public RecordsBean setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public String getMedicationTime() {
            return medicationTime;
        }

        public RecordsBean setMedicationTime(String medicationTime) {
            this.medicationTime = medicationTime;
            return this;
        }

        public String getMedicationWay() {
            return medicationWay;
        }

        public RecordsBean setMedicationWay(String medicationWay) {
            this.medicationWay = medicationWay;
            return this;
        }

        public int getPackSubUnit() {
            return packSubUnit;
        }

        public RecordsBean setPackSubUnit(int packSubUnit) {
            this.packSubUnit = packSubUnit;
            return this;
        }

        public int getPackTotalUnit() {
            return packTotalUnit;
        }

        public RecordsBean setPackTotalUnit(int packTotalUnit) {
            this.packTotalUnit = packTotalUnit;
            return this;
        }

        public int getPackUnit() {
            return packUnit;
        }

        public RecordsBean setPackUnit(int packUnit) {
            this.packUnit = packUnit;
            return this;
        }

        public int getPackSpecificationUnit() {
            return packSpecificationUnit;
        }

        public RecordsBean setPackSpecificationUnit(int packSpecificationUnit) {
            this.packSpecificationUnit = packSpecificationUnit;
            return this;
        }

        public String getPicture() {
            return picture;
        }

        public RecordsBean setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public String getSubUnitName() {
            return subUnitName;
        }

        public RecordsBean setSubUnitName(String subUnitName) {
            this.subUnitName = subUnitName;
            return this;
        }

        public String getTotalUnitName() {
            return totalUnitName;
        }

        public RecordsBean setTotalUnitName(String totalUnitName) {
            this.totalUnitName = totalUnitName;
            return this;
        }

        public String getUnitName() {
            return unitName;
        }

        public RecordsBean setUnitName(String unitName) {
            this.unitName = unitName;
            return this;
        }

        public String getSpecificationUnitName() {
            return specificationUnitName;
        }

        public RecordsBean setSpecificationUnitName(String specificationUnitName) {
            this.specificationUnitName = specificationUnitName;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * 0 because only primitives and Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These 19 writes are the record's wire format; a new field must be added at the same
         * position here and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.dailyDose);
            dest.writeInt(this.dailyUsage);
            dest.writeLong(this.drugDictPid);
            dest.writeString(this.drugEffect);
            dest.writeString(this.drugName);
            dest.writeString(this.drugType);
            dest.writeString(this.manufacturer);
            dest.writeString(this.medicationTime);
            dest.writeString(this.medicationWay);
            dest.writeInt(this.packSubUnit);
            dest.writeInt(this.packTotalUnit);
            dest.writeInt(this.packUnit);
            dest.writeInt(this.packSpecificationUnit);
            // Null Strings are allowed: writeString marks them so that readString returns null on
            // the other side.
            dest.writeString(this.picture);
            dest.writeString(this.subUnitName);
            dest.writeString(this.totalUnitName);
            dest.writeString(this.unitName);
            dest.writeString(this.specificationUnitName);
            dest.writeString(this.updateTime);
        }

        public RecordsBean() {
        }

        /**
         * Reads back in the order of writeToParcel: a double, an int, a long, six Strings, four
         * ints, then six Strings.
         */
        protected RecordsBean(Parcel in) {
            this.dailyDose = in.readDouble();
            this.dailyUsage = in.readInt();
            this.drugDictPid = in.readLong();
            this.drugEffect = in.readString();
            this.drugName = in.readString();
            this.drugType = in.readString();
            this.manufacturer = in.readString();
            this.medicationTime = in.readString();
            this.medicationWay = in.readString();
            this.packSubUnit = in.readInt();
            this.packTotalUnit = in.readInt();
            this.packUnit = in.readInt();
            this.packSpecificationUnit = in.readInt();
            this.picture = in.readString();
            this.subUnitName = in.readString();
            this.totalUnitName = in.readString();
            this.unitName = in.readString();
            this.specificationUnitName = in.readString();
            this.updateTime = in.readString();
        }

        /**
         * Used when readList in the outer bean rebuilds each record, so it must keep the name
         * CREATOR.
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
