/*
 * Small Parcelable holding a city id, an area code and an institution name, filled through chained
 * setters after the empty constructor. Parcelling writes two ints and then one string, and the
 * Parcel constructor reads them back in that order.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfoBean implements Parcelable {

	private int cityPid;
	private int areaCode;
	private String institutionName;

	public int getCityPid() {
		return cityPid;
	}

	public CityInfoBean setCityPid(int cityPid) {
		this.cityPid = cityPid;
		return this;
	}

	public int getAreaCode() {
		return areaCode;
	}

	public CityInfoBean setAreaCode(int areaCode) {
		this.areaCode = areaCode;
		return this;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public CityInfoBean setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// cityPid must be written before areaCode. Both are ints, so swapping one side alone would
		// silently exchange their values rather than fail.
		dest.writeInt(this.cityPid);
		dest.writeInt(this.areaCode);
		dest.writeString(this.institutionName);
	}

	public CityInfoBean() {
	}

	protected CityInfoBean(Parcel in) {
		this.cityPid = in.readInt();
		this.areaCode = in.readInt();
		this.institutionName = in.readString();
	}

	public static final Parcelable.Creator<CityInfoBean> CREATOR = new Parcelable.Creator<CityInfoBean>() {
		@Override
		public CityInfoBean createFromParcel(Parcel source) {
			return new CityInfoBean(source);
		}

		@Override
		public CityInfoBean[] newArray(int size) {
			return new CityInfoBean[size];
		}
	};
}
