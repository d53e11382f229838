/*
 * Carries one patient's long id and five text fields and makes them Parcelable, so they can travel
 * between Android components. The Parcel constructor, reached through CREATOR, reads the id and
 * then the five Strings in the order writeToParcel writes them.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no no-arg constructor, so every instance is built with all six values or from a Parcel.
 * The setters return this for chaining.
 */
public class EmPatientInfoBean implements Parcelable {
    private long patientPid;
    private String patientAvatar;
    private String patientName;
    private String patientSex;
    /**
     * Age is held as a String, so it is written and read with writeString and readString, not an
     * int method.
     */
    private String patientAge;
    private String patientSymptom;


    public EmPatientInfoBean(long patientPid, String patientAvatar, String patientName, String patientSex, String patientAge, String patientSymptom) {
        this.patientPid = patientPid;
        this.patientAvatar = patientAvatar;
        this.patientName = patientName;
        this.patientSex = patientSex;
        this.patientAge = patientAge;
        this.patientSymptom = patientSymptom;
    }

    public long getPatientPid() {
        return patientPid;
    }

    public EmPatientInfoBean setPatientPid(long patientPid) {
        this.patientPid = patientPid;
        return this;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public EmPatientInfoBean setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
        return this;
    }

    public String getPatientName() {
        return patientName;
    }

    public EmPatientInfoBean setPatientName(String patientName) {
        this.patientName = patientName;
        return this;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public EmPatientInfoBean setPatientSex(String patientSex) {
        this.patientSex = patientSex;
        return this;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public EmPatientInfoBean setPatientAge(String patientAge) {
        this.patientAge = patientAge;
        return this;
    }

    public String getPatientSymptom() {
        return patientSymptom;
    }

    public EmPatientInfoBean setPatientSymptom(String patientSymptom) {
        this.patientSymptom = patientSymptom;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id goes first, so the reader must call readLong first. Any change of order or
        // type here must be mirrored in the Parcel constructor, or every String after it would
        // shift.
        dest.writeLong(this.patientPid);
        dest.writeString(this.patientAvatar);
        dest.writeString(this.patientName);
        dest.writeString(this.patientSex);
        dest.writeString(this.patientAge);
        dest.writeString(this.patientSymptom);
    }

    /**
     * Protected, so outside code goes through CREATOR. Null Strings written by writeString come
     * back as null.
     */
    protected EmPatientInfoBean(Parcel in) {
        this.patientPid = in.readLong();
        this.patientAvatar = in.readString();
        this.patientName = in.readString();
        this.patientSex = in.readString();
        this.patientAge = in.readString();
        this.patientSymptom = in.readString();
    }

    /**
     * Android finds this by the field name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<EmPatientInfoBean> CREATOR = new Parcelable.Creator<EmPatientInfoBean>() {
        @Override
        public EmPatientInfoBean createFromParcel(Parcel source) {
            return new EmPatientInfoBean(source);
        }

        @Override
        public EmPatientInfoBean[] newArray(int size) {
            return new EmPatientInfoBean[size];
        }
    };
}
