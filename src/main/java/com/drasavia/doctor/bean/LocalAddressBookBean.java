/*
 * Holds one contact entry, pairing a local name and phone with a doctor pid, display name, photo
 * URL and an integer contact status, and flattens it to and from an Android Parcel so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must visit the same
 * fields in the same order, because a Parcel is read back by position, not by name.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavia.doctor.utils.view.rvdecoration.bean.BaseItem;

/**
 * 本地的通讯录
 */
public class LocalAddressBookBean extends BaseItem implements Parcelable {

    /**
     * Kept as a raw int; no values are named or checked in this class.
     */
    private int contactStatus;
    private long doctorPid;
    private String localName;
    private String localPhone;
    private String name;
    private String photoUrl;

    public int getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public long getDoctorPid() {
        return doctorPid;
    }

    public void setDoctorPid(long doctorPid) {
        this.doctorPid = doctorPid;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalPhone() {
        return localPhone;
    }

    public void setLocalPhone(String localPhone) {
        this.localPhone = localPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the six fields declared here are written, nothing from BaseItem; each write is
        // matched by the read at the same position in the Parcel constructor.
        dest.writeInt(this.contactStatus);
        dest.writeLong(this.doctorPid);
        dest.writeString(this.localName);
        dest.writeString(this.localPhone);
        dest.writeString(this.name);
        dest.writeString(this.photoUrl);
    }

    public LocalAddressBookBean() {
    }

    protected LocalAddressBookBean(Parcel in) {
        this.contactStatus = in.readInt();
        this.doctorPid = in.readLong();
        this.localName = in.readString();
        this.localPhone = in.readString();
        this.name = in.readString();
        this.photoUrl = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; it rebuilds one entry from a
     * Parcel, or makes a typed array of the requested length.
     */
    public static final Creator<LocalAddressBookBean> CREATOR = new Creator<LocalAddressBookBean>() {
        @Override
        public LocalAddressBookBean createFromParcel(Parcel source) {
            return new LocalAddressBookBean(source);
        }

        @Override
        public LocalAddressBookBean[] newArray(int size) {
            return new LocalAddressBookBean[size];
        }
    };
}
