/*
 * Holds one selectable place: a long id, an integer area code, and area, city and institution
 * names. It extends BaseItem and is Parcelable. Instances are created with the five-argument
 * constructor or from a Parcel through CREATOR, since there is no public empty constructor.
 * Setters return the instance for chaining.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavia.doctor.utils.view.rvdecoration.bean.BaseItem;

public class ChoosePlaceBean extends BaseItem implements Parcelable {

	private long pid;
	private int areaCode;
	private String areaName;
	private String cityName;
	private String institutionName;

	/**
	 * pid is accepted as an int and widened to the long field. Callers therefore cannot pass ids
	 * beyond the int range here, though setPid takes a long.
	 */
	public ChoosePlaceBean(int pid, int areaCode, String areaName, String cityName, String institutionName) {
		this.pid = pid;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.cityName = cityName;
		this.institutionName = institutionName;
	}

	public long getPid() {
		return pid;
	}

	public ChoosePlaceBean setPid(long pid) {
		this.pid = pid;
		return this;
	}

	public int getAreaCode() {
		return areaCode;
	}

	public ChoosePlaceBean setAreaCode(int areaCode) {
		this.areaCode = areaCode;
		return this;
	}

	public String getAreaName() {
		return areaName;
	}

	public ChoosePlaceBean setAreaName(String areaName) {
		this.areaName = areaName;
		return this;
	}

	public String getCityName() {
		return cityName;
	}

	public ChoosePlaceBean setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public ChoosePlaceBean setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the five fields declared in this class are written, so any state held by BaseItem
		// is not carried through the parcel.
		dest.writeLong(this.pid);
		dest.writeInt(this.areaCode);
		dest.writeString(this.areaName);
		dest.writeString(this.cityName);
		dest.writeString(this.institutionName);
	}

	protected ChoosePlaceBean(Parcel in) {
		this.pid = in.readLong();
		this.areaCode = in.readInt();
		this.areaName = in.readString();
		this.cityName = in.readString();
		this.institutionName = in.readString();
	}

	public static final Parcelable.Creator<ChoosePlaceBean> CREATOR = new Parcelable.Creator<ChoosePlaceBean>() {
		@Override
		public ChoosePlaceBean createFromParcel(Parcel source) {
			return new ChoosePlaceBean(source);
		}

		@Override
		public ChoosePlaceBean[] newArray(int size) {
			return new ChoosePlaceBean[size];
		}
	};
}
