/*
 * Carries an approval opinion text plus two integer status codes. It is built either directly
 * through the three-argument constructor, or empty through the no-argument one and then filled by
 * chained setters. As a Parcelable it writes one string followed by two ints and reads them back
 * in the same order.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditStatusBean implements Parcelable {

	private String approvalOpinion;
	private int approvalStatus;
	private int auditStatus;

	public AuditStatusBean(String approvalOpinion, int approvalStatus, int auditStatus) {
		this.approvalOpinion = approvalOpinion;
		this.approvalStatus = approvalStatus;
		this.auditStatus = auditStatus;
	}

	public String getApprovalOpinion() {
		return approvalOpinion;
	}

	public AuditStatusBean setApprovalOpinion(String approvalOpinion) {
		this.approvalOpinion = approvalOpinion;
		return this;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public AuditStatusBean setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
		return this;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public AuditStatusBean setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.approvalOpinion);
		// approvalStatus is written before auditStatus. Swapping either side alone would make the
		// reader assign each int to the other field, with no error raised.
		dest.writeInt(this.approvalStatus);
		dest.writeInt(this.auditStatus);
	}

	public AuditStatusBean() {
	}

	protected AuditStatusBean(Parcel in) {
		this.approvalOpinion = in.readString();
		this.approvalStatus = in.readInt();
		this.auditStatus = in.readInt();
	}

	public static final Parcelable.Creator<AuditStatusBean> CREATOR = new Parcelable.Creator<AuditStatusBean>() {
		@Override
		public AuditStatusBean createFromParcel(Parcel source) {
			return new AuditStatusBean(source);
		}

		@Override
		public AuditStatusBean[] newArray(int size) {
			return new AuditStatusBean[size];
		}
	};
}
