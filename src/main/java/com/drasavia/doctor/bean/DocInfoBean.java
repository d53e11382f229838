/*
 * Describes a doctor profile and passes it between components as a Parcelable. It holds age,
 * birthday, a long id, institution and sub-institution names, a photo link, a technical title and
 * integer flags. Values are set through chained setters after the empty constructor. writeToParcel
 * writes all eleven fields in declaration order, the Parcel constructor reads them back in the
 * same order, and CREATOR rebuilds instances for the system.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DocInfoBean implements Parcelable {

	private int age;
	private String birthday;
	private long doctorPid;
	private String institutionName;
	private int isAddTo;
	private int searchStatus;
	private String name;
	private String photoUrl;
	/**
	 * sex is an int here, whereas the chat record type stores it as a String.
	 */
	private int sex;
	private String subInstitutionName;
	private String technicalTitle;

	public int getAge() {
		return age;
	}

	public DocInfoBean setAge(int age) {
		this.age = age;
		return this;
	}

	public String getBirthday() {
		return birthday;
	}

	public DocInfoBean setBirthday(String birthday) {
		this.birthday = birthday;
		return this;
	}

	public long getDoctorPid() {
		return doctorPid;
	}

	public DocInfoBean setDoctorPid(long doctorPid) {
		this.doctorPid = doctorPid;
		return this;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public DocInfoBean setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
		return this;
	}

	public int getIsAddTo() {
		return isAddTo;
	}

	public DocInfoBean setIsAddTo(int isAddTo) {
		this.isAddTo = isAddTo;
		return this;
	}

	public int getSearchStatus() {
		return searchStatus;
	}

	public DocInfoBean setSearchStatus(int searchStatus) {
		this.searchStatus = searchStatus;
		return this;
	}

	public String getName() {
		return name;
	}

	public DocInfoBean setName(String name) {
		this.name = name;
		return this;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public DocInfoBean setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
		return this;
	}

	public int getSex() {
		return sex;
	}

	public DocInfoBean setSex(int sex) {
		this.sex = sex;
		return this;
	}

	public String getSubInstitutionName() {
		return subInstitutionName;
	}

	public DocInfoBean setSubInstitutionName(String subInstitutionName) {
		this.subInstitutionName = subInstitutionName;
		return this;
	}

	public String getTechnicalTitle() {
		return technicalTitle;
	}

	public DocInfoBean setTechnicalTitle(String technicalTitle) {
		this.technicalTitle = technicalTitle;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.age);
		dest.writeString(this.birthday);
		// doctorPid is the only long in the sequence and sits between two strings. The reader must
		// use readLong at this exact position, or every later field shifts.
		dest.writeLong(this.doctorPid);
		dest.writeString(this.institutionName);
		// isAddTo and searchStatus are consecutive ints, so swapping them on one side only would
		// exchange their values without any error.
		dest.writeInt(this.isAddTo);
		dest.writeInt(this.searchStatus);
		dest.writeString(this.name);
		dest.writeString(this.photoUrl);
		dest.writeInt(this.sex);
		dest.writeString(this.subInstitutionName);
		dest.writeString(this.technicalTitle);
	}

	public DocInfoBean() {
	}

	protected DocInfoBean(Parcel in) {
		this.age = in.readInt();
		this.birthday = in.readString();
		this.doctorPid = in.readLong();
		this.institutionName = in.readString();
		this.isAddTo = in.readInt();
		this.searchStatus = in.readInt();
		this.name = in.readString();
		this.photoUrl = in.readString();
		this.sex = in.readInt();
		this.subInstitutionName = in.readString();
		this.technicalTitle = in.readString();
	}

	public static final Parcelable.Creator<DocInfoBean> CREATOR = new Parcelable.Creator<DocInfoBean>() {
		@Override
		public DocInfoBean createFromParcel(Parcel source) {
			return new DocInfoBean(source);
		}

		@Override
		public DocInfoBean[] newArray(int size) {
			// Slots in the returned array start as null; only createFromParcel produces filled
			// instances.
			return new DocInfoBean[size];
		}
	};
}
