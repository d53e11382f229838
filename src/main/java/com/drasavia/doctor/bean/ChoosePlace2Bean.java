/*
 * Describes one page of place results: paging counters plus a list of RecordsBean entries. Each
 * entry holds an id, an area code and area, city and institution names. The outer class writes its
 * four ints and then the typed list; its Parcel constructor reads them back in the same order and
 * delegates each entry to RecordsBean.CREATOR. Counters here are ordered total, size, current,
 * pages.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChoosePlace2Bean implements Parcelable {

	private int total;
	private int size;
	private int current;
	private int pages;
	/**
	 * Null stays null across a parcel round trip, since createTypedArrayList returns null for a
	 * list that was written as null.
	 */
	private List<RecordsBean> records;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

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
		dest.writeInt(this.total);
		dest.writeInt(this.size);
		dest.writeInt(this.current);
		dest.writeInt(this.pages);
		// Written last to match the constructor, which reads the typed list only after all four
		// ints.
		dest.writeTypedList(this.records);
	}

	public ChoosePlace2Bean() {
	}

	protected ChoosePlace2Bean(Parcel in) {
		this.total = in.readInt();
		this.size = in.readInt();
		this.current = in.readInt();
		this.pages = in.readInt();
		this.records = in.createTypedArrayList(RecordsBean.CREATOR);
	}

	public static final Parcelable.Creator<ChoosePlace2Bean> CREATOR = new Parcelable.Creator<ChoosePlace2Bean>() {
		@Override
		public ChoosePlace2Bean createFromParcel(Parcel source) {
			return new ChoosePlace2Bean(source);
		}

		@Override
		public ChoosePlace2Bean[] newArray(int size) {
			return new ChoosePlace2Bean[size];
		}
	};

	/**
	 * Unlike ChoosePlaceBean, this type extends nothing and has a public no-argument constructor.
	 * Its pid is a long, so it is written with writeLong and read with readLong.
	 */
	public static class RecordsBean implements Parcelable {

		private long pid;
		private int areaCode;
		private String areaName;
		private String cityName;
		private String institutionName;

		public long getPid() {
			return pid;
		}

		public RecordsBean setPid(long pid) {
			this.pid = pid;
			return this;
		}

		public int getAreaCode() {
			return areaCode;
		}

		public RecordsBean setAreaCode(int areaCode) {
			this.areaCode = areaCode;
			return this;
		}

		public String getAreaName() {
			return areaName;
		}

		public RecordsBean setAreaName(String areaName) {
			this.areaName = areaName;
			return this;
		}

		public String getCityName() {
			return cityName;
		}

		public RecordsBean setCityName(String cityName) {
			this.cityName = cityName;
			return this;
		}

		public String getInstitutionName() {
			return institutionName;
		}

		public RecordsBean setInstitutionName(String institutionName) {
			this.institutionName = institutionName;
			return this;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// pid takes eight bytes via writeLong. Reading it with readInt on the other side would
			// misalign areaCode and all three strings after it.
			dest.writeLong(this.pid);
			dest.writeInt(this.areaCode);
			dest.writeString(this.areaName);
			dest.writeString(this.cityName);
			dest.writeString(this.institutionName);
		}

		public RecordsBean() {
		}

		protected RecordsBean(Parcel in) {
			this.pid = in.readLong();
			this.areaCode = in.readInt();
			this.areaName = in.readString();
			this.cityName = in.readString();
			this.institutionName = in.readString();
		}

		/**
		 * Used by the outer constructor's createTypedArrayList to rebuild each entry.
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
