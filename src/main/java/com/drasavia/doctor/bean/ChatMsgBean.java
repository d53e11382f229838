/*
 * Models one page of chat message results: four paging counters plus a list of RecordsBean
 * entries. Each entry is a single message with sender identifiers, content, media details and type
 * codes. Both the page and each record are Parcelable. The outer writeToParcel writes the counters
 * as ints and then hands the list to the Parcel, which calls each record's writeToParcel; the
 * Parcel constructor reverses this using RecordsBean.CREATOR. Page setters return void, while
 * record setters return the record for chaining.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatMsgBean implements Parcelable {

	private int current;
	private int pages;
	private int size;
	private int total;
	/**
	 * May be null when never set. writeTypedList then records the null, and createTypedArrayList
	 * gives back null rather than an empty list.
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

	public void setRecords(List<RecordsBean> records) {
		this.records = records;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.current);
		dest.writeInt(this.pages);
		dest.writeInt(this.size);
		dest.writeInt(this.total);
		// The list must come after the four counters because the constructor reads it last; each
		// element is written through its own writeToParcel.
		dest.writeTypedList(this.records);
	}

	public ChatMsgBean() {
	}

	protected ChatMsgBean(Parcel in) {
		this.current = in.readInt();
		this.pages = in.readInt();
		this.size = in.readInt();
		this.total = in.readInt();
		// RecordsBean.CREATOR rebuilds every element, and null elements in the written list come
		// back as null entries.
		this.records = in.createTypedArrayList(RecordsBean.CREATOR);
	}

	public static final Parcelable.Creator<ChatMsgBean> CREATOR = new Parcelable.Creator<ChatMsgBean>() {
		@Override
		public ChatMsgBean createFromParcel(Parcel source) {
			return new ChatMsgBean(source);
		}

		@Override
		public ChatMsgBean[] newArray(int size) {
			return new ChatMsgBean[size];
		}
	};

	/**
	 * One chat message. Ints and strings are interleaved in a fixed sequence, so the writer and
	 * the Parcel constructor below must stay aligned entry for entry. Note that sex is stored as a
	 * String in this type.
	 */
	public static class RecordsBean implements Parcelable {

		private int audioDuration;
		private String content;
		private String createTime;
		private int doctorPid;
		private int layoutSubType;
		private String link;
		private int messageSubType;
		private int messageTarget;
		private int messageType;
		private int patientPid;
		private String photoUrl;
		private int pid;
		private String userName;
		private String sex;
		private int version;

		public int getAudioDuration() {
			return audioDuration;
		}

		public RecordsBean setAudioDuration(int audioDuration) {
			this.audioDuration = audioDuration;
			return this;
		}

		public String getContent() {
			return content;
		}

		public RecordsBean setContent(String content) {
			this.content = content;
			return this;
		}

		public String getCreateTime() {
			return createTime;
		}

		public RecordsBean setCreateTime(String createTime) {
			this.createTime = createTime;
			return this;
		}

		public int getDoctorPid() {
			return doctorPid;
		}

		public RecordsBean setDoctorPid(int doctorPid) {
			this.doctorPid = doctorPid;
			return this;
		}

		public int getLayoutSubType() {
			return layoutSubType;
		}

		public RecordsBean setLayoutSubType(int layoutSubType) {
			this.layoutSubType = layoutSubType;
			return this;
		}

		public String getLink() {
			return link;
		}

		public RecordsBean setLink(String link) {
			this.link = link;
			return this;
		}

		public int getMessageSubType() {
			return messageSubType;
		}

		public RecordsBean setMessageSubType(int messageSubType) {
			this.messageSubType = messageSubType;
			return this;
		}

		public int getMessageTarget() {
			return messageTarget;
		}

		public RecordsBean setMessageTarget(int messageTarget) {
			this.messageTarget = messageTarget;
			return this;
		}

		public int getMessageType() {
			return messageType;
		}

		public RecordsBean setMessageType(int messageType) {
			this.messageType = messageType;
			return this;
		}

		public int getPatientPid() {
			return patientPid;
		}

		public RecordsBean setPatientPid(int patientPid) {
			this.patientPid = patientPid;
			return this;
		}

		public String getPhotoUrl() {
			return photoUrl;
		}

		public RecordsBean setPhotoUrl(String photoUrl) {
			this.photoUrl = photoUrl;
			return this;
		}

		public int getPid() {
			return pid;
		}

		public RecordsBean setPid(int pid) {
			this.pid = pid;
			return this;
		}

		public String getUserName() {
			return userName;
		}

		public RecordsBean setUserName(String userName) {
			this.userName = userName;
			return this;
		}

		public String getSex() {
			return sex;
		}

		public RecordsBean setSex(String sex) {
			this.sex = sex;
			return this;
		}

		public int getVersion() {
			return version;
		}

		public RecordsBean setVersion(int version) {
			this.version = version;
			return this;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Fifteen values are written in declaration order, and the constructor reads the same
			// fifteen in the same order. Any mismatch would shift later values into the wrong
			// fields or types.
			dest.writeInt(this.audioDuration);
			dest.writeString(this.content);
			dest.writeString(this.createTime);
			dest.writeInt(this.doctorPid);
			dest.writeInt(this.layoutSubType);
			dest.writeString(this.link);
			dest.writeInt(this.messageSubType);
			dest.writeInt(this.messageTarget);
			dest.writeInt(this.messageType);
			dest.writeInt(this.patientPid);
			dest.writeString(this.photoUrl);
			dest.writeInt(this.pid);
			dest.writeString(this.userName);
			dest.writeString(this.sex);
			dest.writeInt(this.version);
		}

		/**
		 * Empty record meant to be filled with chained setters; int fields start at 0 and strings
		 * start at null.
		 */
		public RecordsBean() {
		}

		/**
		 * The reads mirror the writer exactly. For example, audioDuration is read as an int, then
		 * content and createTime as strings; reading doctorPid before createTime would misread
		 * string data as an int.
		 */
		protected RecordsBean(Parcel in) {
			this.audioDuration = in.readInt();
			this.content = in.readString();
			this.createTime = in.readString();
			this.doctorPid = in.readInt();
			this.layoutSubType = in.readInt();
			this.link = in.readString();
			this.messageSubType = in.readInt();
			this.messageTarget = in.readInt();
			this.messageType = in.readInt();
			this.patientPid = in.readInt();
			this.photoUrl = in.readString();
			this.pid = in.readInt();
			this.userName = in.readString();
			this.sex = in.readString();
			this.version = in.readInt();
		}

		/**
		 * Required by the outer class's createTypedArrayList. newArray returns an array whose
		 * slots start as null.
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
