/*
 * Holds a patient's profile and carries it through a Parcel. writeToParcel writes twelve values in
 * one fixed order, and the protected constructor, reached through CREATOR, reads them back in the
 * same order. The label list is written as a typed list, so its elements are rebuilt through
 * LabelBean.CREATOR rather than through Java serialization. Setters return the same instance so
 * calls can be chained.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatientBean implements Parcelable {

    /**
     * address : 居住地址
     * birthday : 出生日期
     * height : 身高
     * name : s
     * phone : 联系电话
     * photoUrl : 头像
     * remarks : 备注
     */

    private String address;
    private String birthday;
    /**
     * Held as an int, so a fractional height cannot be stored.
     */
    private int height;
    private String name;
    private String phone;
    private String photoUrl;
    private String remarks;
    private String endTime;
    /**
     * expire and endTime are stored as received; nothing here derives one from the other.
     */
    private int expire;

    public String getEndTime() {
        return endTime;
    }

    public PatientBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getExpire() {
        return expire;
    }

    public PatientBean setExpire(int expire) {
        this.expire = expire;
        return this;
    }

    public String getOutPatientNumber() {
        return outPatientNumber;
    }

    public PatientBean setOutPatientNumber(String outPatientNumber) {
        this.outPatientNumber = outPatientNumber;
        return this;
    }




    /**
     * Declared after its accessors, which Java permits; in the Parcel it still sits between expire
     * and sex.
     */
    private String outPatientNumber;

    /**
     * 性别（1-男 2-女）
     */
    private int sex;


    /**
     * Elements must be Parcelable with a CREATOR, because the list travels through writeTypedList
     * and createTypedArrayList.
     */
    private List<LabelBean> labelList;


    public String getAddress() {
        return address;
    }

    public PatientBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public PatientBean setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public PatientBean setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getName() {
        return name;
    }

    public PatientBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public PatientBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public PatientBean setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public PatientBean setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public int getSex() {
        return sex;
    }

    public PatientBean setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public PatientBean setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the constructor. Strings and ints are read back by
        // position, so moving one write, such as height, without moving its read would put the
        // wrong data into every later field.
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.photoUrl);
        dest.writeString(this.remarks);
        dest.writeString(this.endTime);
        dest.writeInt(this.expire);
        dest.writeString(this.outPatientNumber);
        dest.writeInt(this.sex);
        // A null list is written as a length marker of -1 and comes back as null, while an empty
        // list comes back empty.
        dest.writeTypedList(this.labelList);
    }

    public PatientBean() {
    }

    protected PatientBean(Parcel in) {
        this.address = in.readString();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.photoUrl = in.readString();
        this.remarks = in.readString();
        this.endTime = in.readString();
        this.expire = in.readInt();
        this.outPatientNumber = in.readString();
        this.sex = in.readInt();
        // Builds a new ArrayList through LabelBean.CREATOR; this must stay the last read, matching
        // the last write.
        this.labelList = in.createTypedArrayList(LabelBean.CREATOR);
    }

    /**
     * Parcel finds this static field by name to rebuild the bean.
     */
    public static final Parcelable.Creator<PatientBean> CREATOR = new Parcelable.Creator<PatientBean>() {
        @Override
        public PatientBean createFromParcel(Parcel source) {
            return new PatientBean(source);
        }

        @Override
        public PatientBean[] newArray(int size) {
            return new PatientBean[size];
        }
    };
}
