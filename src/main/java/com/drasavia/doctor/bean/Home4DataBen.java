/*
 * Holds four integer readings and moves them through an Android Parcel as four plain ints, written
 * and read in one fixed order: bloodOxygen, heartRate, lifeHealth, weight.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康
 */
public class Home4DataBen implements Parcelable {

    /**
     * bloodOxygen : 1
     * heartRate : 2
     * lifeHealth : 3
     * weight : 4
     */
    private int bloodOxygen;
    private int heartRate;
    private int lifeHealth;
    private int weight;

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getLifeHealth() {
        return lifeHealth;
    }

    public void setLifeHealth(int lifeHealth) {
        this.lifeHealth = lifeHealth;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Home4DataBen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No null handling is needed because every field is a primitive; a field that was never
        // set simply travels as 0.
        dest.writeInt(this.bloodOxygen);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.lifeHealth);
        dest.writeInt(this.weight);
    }

    /**
     * Must mirror writeToParcel. Reordering only one side would silently swap values; for example,
     * heartRate would come back holding the blood oxygen value.
     */
    protected Home4DataBen(Parcel in) {
        this.bloodOxygen = in.readInt();
        this.heartRate = in.readInt();
        this.lifeHealth = in.readInt();
        this.weight = in.readInt();
    }

    public static final Parcelable.Creator<Home4DataBen> CREATOR = new Parcelable.Creator<Home4DataBen>() {
        @Override
        public Home4DataBen createFromParcel(Parcel source) {
            return new Home4DataBen(source);
        }

        @Override
        public Home4DataBen[] newArray(int size) {
            return new Home4DataBen[size];
        }
    };
}
