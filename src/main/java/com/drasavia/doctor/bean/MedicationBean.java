/*
 * Describes one product a patient is using: the drug and its maker, dose and usage figures, pack
 * sizes with their unit names, prescription date, remaining days, a remark and several pids. Every
 * setter returns this so values can be chained, and the whole object is flattened to an Android
 * Parcel field by field. The write order in writeToParcel and the read order in the Parcel
 * constructor form a shared contract: all 23 fields are visited in the same sequence, and changing
 * one side without the other shifts every later value.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Products used by patients
 */
public class MedicationBean extends SelectBean implements Parcelable {

    /**
     * A double so fractional doses such as 0.5 survive; it is stored as given and not checked
     * against the unit fields.
     */
    private double dailyDose;
    private int dailyUsage;
    /**
     * An int stored as set; no values are named or checked here.
     */
    private int doctorUpdate;
    private long drugDictPid;
    private String drugName;
    private String inputUnitName;
    private String manufacturer;
    /**
     * The four pack fields are plain ints stored as set; nothing here relates them to each other
     * or to totalQuantity.
     */
    private int packSpecificationUnit;
    private int packSubUnit;
    private int packTotalUnit;
    private int packUnit;
    private long patientPid;
    private String picture;
    private long pid;
    /**
     * Held as a String and never parsed here, so its format is whatever the caller supplies.
     */
    private String prescriptionDate;
    /**
     * Stored as set; this class does not compute it from the dose or the quantity.
     */
    private int remainderDay;
    private String remark;
    private String specificationUnitName;
    private String subUnitName;
    private int totalQuantity;
    private String totalUnitName;
    private String unitName;
    /**
     * Like the other pid fields, a plain long that stays 0 until set.
     */
    private long updateUserPid;

    public double getDailyDose() {
        return dailyDose;
    }

    /**
     * Returns this, so a caller can write new
     * MedicationBean().setDrugName(name).setDailyDose(0.5).setDailyUsage(2) as one expression.
     */
    public MedicationBean setDailyDose(double dailyDose) {
        this.dailyDose = dailyDose;
        return this;
    }

    public int getDailyUsage() {
        return dailyUsage;
    }

    public MedicationBean setDailyUsage(int dailyUsage) {
        this.dailyUsage = dailyUsage;
        return this;
    }

    public int getDoctorUpdate() {
        return doctorUpdate;
    }

    public MedicationBean setDoctorUpdate(int doctorUpdate) {
        this.doctorUpdate = doctorUpdate;
        return this;
    }

    public long getDrugDictPid() {
        return drugDictPid;
    }

    public MedicationBean setDrugDictPid(long drugDictPid) {
        this.drugDictPid = drugDictPid;
        return this;
    }

    public String getDrugName() {
        return drugName;
    }

    public MedicationBean setDrugName(String drugName) {
        this.drugName = drugName;
        return this;
    }

    public String getInputUnitName() {
        return inputUnitName;
    }

    public MedicationBean setInputUnitName(String inputUnitName) {
        this.inputUnitName = inputUnitName;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public MedicationBean setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public int getPackSpecificationUnit() {
        return packSpecificationUnit;
    }

    public MedicationBean setPackSpecificationUnit(int packSpecificationUnit) {
        this.packSpecificationUnit = packSpecificationUnit;
        return this;
    }

    public int getPackSubUnit() {
        return packSubUnit;
    }

    public MedicationBean setPackSubUnit(int packSubUnit) {
        this.packSubUnit = packSubUnit;
        return this;
    }

    public int getPackTotalUnit() {
        return packTotalUnit;
    }

    public MedicationBean setPackTotalUnit(int packTotalUnit) {
        this.packTotalUnit = packTotalUnit;
        return this;
    }

    public int getPackUnit() {
        return packUnit;
    }

    public MedicationBean setPackUnit(int packUnit) {
        this.packUnit = packUnit;
        return this;
    }

    public long getPatientPid() {
        return patientPid;
    }

    public MedicationBean setPatientPid(long patientPid) {
        this.patientPid = patientPid;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public MedicationBean setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public MedicationBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public MedicationBean setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
        return this;
    }

    public int getRemainderDay() {
        return remainderDay;
    }

    public MedicationBean setRemainderDay(int remainderDay) {
        this.remainderDay = remainderDay;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public MedicationBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getSpecificationUnitName() {
        return specificationUnitName;
    }

    public MedicationBean setSpecificationUnitName(String specificationUnitName) {
        this.specificationUnitName = specificationUnitName;
        return this;
    }

    public String getSubUnitName() {
        return subUnitName;
    }

    public MedicationBean setSubUnitName(String subUnitName) {
        this.subUnitName = subUnitName;
        return this;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public MedicationBean setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
        return this;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public MedicationBean setTotalUnitName(String totalUnitName) {
        this.totalUnitName = totalUnitName;
        return this;
    }

    public String getUnitName() {
        return unitName;
    }

    public MedicationBean setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public long getUpdateUserPid() {
        return updateUserPid;
    }

    public MedicationBean setUpdateUserPid(long updateUserPid) {
        this.updateUserPid = updateUserPid;
        return this;
    }

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared here, none from SelectBean. Each primitive goes in at
        // its fixed width (double and long take eight bytes, int four), and each String as a
        // length followed by its characters, with null kept as null.
        dest.writeDouble(this.dailyDose);
        dest.writeInt(this.dailyUsage);
        dest.writeInt(this.doctorUpdate);
        dest.writeLong(this.drugDictPid);
        dest.writeString(this.drugName);
        dest.writeString(this.inputUnitName);
        dest.writeString(this.manufacturer);
        dest.writeInt(this.packSpecificationUnit);
        dest.writeInt(this.packSubUnit);
        dest.writeInt(this.packTotalUnit);
        dest.writeInt(this.packUnit);
        dest.writeLong(this.patientPid);
        dest.writeString(this.picture);
        dest.writeLong(this.pid);
        dest.writeString(this.prescriptionDate);
        dest.writeInt(this.remainderDay);
        dest.writeString(this.remark);
        dest.writeString(this.specificationUnitName);
        dest.writeString(this.subUnitName);
        dest.writeInt(this.totalQuantity);
        dest.writeString(this.totalUnitName);
        dest.writeString(this.unitName);
        dest.writeLong(this.updateUserPid);
    }

    /**
     * Empty instance for building a bean in code through the chained setters; all numbers start at
     * 0 and all strings at null.
     */
    public MedicationBean() {
    }

    /**
     * Reached through CREATOR; each read must match the write at the same position, so reading
     * dailyUsage with readLong instead of readInt would misread it and every field after it.
     */
    protected MedicationBean(Parcel in) {
        this.dailyDose = in.readDouble();
        this.dailyUsage = in.readInt();
        this.doctorUpdate = in.readInt();
        this.drugDictPid = in.readLong();
        this.drugName = in.readString();
        this.inputUnitName = in.readString();
        this.manufacturer = in.readString();
        this.packSpecificationUnit = in.readInt();
        this.packSubUnit = in.readInt();
        this.packTotalUnit = in.readInt();
        this.packUnit = in.readInt();
        this.patientPid = in.readLong();
        this.picture = in.readString();
        this.pid = in.readLong();
        this.prescriptionDate = in.readString();
        this.remainderDay = in.readInt();
        this.remark = in.readString();
        this.specificationUnitName = in.readString();
        this.subUnitName = in.readString();
        this.totalQuantity = in.readInt();
        this.totalUnitName = in.readString();
        this.unitName = in.readString();
        this.updateUserPid = in.readLong();
    }

    /**
     * Android looks up this static field by name when it unparcels a MedicationBean, for example
     * from an Intent extra.
     */
    public static final Creator<MedicationBean> CREATOR = new Creator<MedicationBean>() {
        @Override
        public MedicationBean createFromParcel(Parcel source) {
            return new MedicationBean(source);
        }

        @Override
        public MedicationBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, used when a typed array of beans
            // is unparcelled.
            return new MedicationBean[size];
        }
    };
}
