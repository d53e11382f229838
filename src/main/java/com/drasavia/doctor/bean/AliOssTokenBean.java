/*
 * Holds four string fields of a temporary object-storage credential and passes them between
 * Android components as a Parcelable. Setters return the same instance, so values can be chained
 * after the no-argument constructor. writeToParcel and the Parcel constructor must keep the same
 * field order, because CREATOR relies on that order when it rebuilds an instance.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AliOssTokenBean implements Parcelable {

	private String accessKeyId;
	private String accessKeySecret;
	private String expiration;
	private String securityToken;

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public AliOssTokenBean setAccessKeyId(String accessKeyId) {
		this.accessKeyId = accessKeyId;
		return this;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public AliOssTokenBean setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
		return this;
	}

	public String getExpiration() {
		return expiration;
	}

	public AliOssTokenBean setExpiration(String expiration) {
		this.expiration = expiration;
		return this;
	}

	public String getSecurityToken() {
		return securityToken;
	}

	public AliOssTokenBean setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the wire format: the Parcel constructor reads in exactly this
		// sequence, so adding or reordering a field needs the same change in both places.
		dest.writeString(this.accessKeyId);
		dest.writeString(this.accessKeySecret);
		dest.writeString(this.expiration);
		dest.writeString(this.securityToken);
	}

	public AliOssTokenBean() {
	}

	protected AliOssTokenBean(Parcel in) {
		this.accessKeyId = in.readString();
		this.accessKeySecret = in.readString();
		this.expiration = in.readString();
		this.securityToken = in.readString();
	}

	public static final Parcelable.Creator<AliOssTokenBean> CREATOR = new Parcelable.Creator<AliOssTokenBean>() {
		@Override
		public AliOssTokenBean createFromParcel(Parcel source) {
			return new AliOssTokenBean(source);
		}

		@Override
		public AliOssTokenBean[] newArray(int size) {
			return new AliOssTokenBean[size];
		}
	};
}
