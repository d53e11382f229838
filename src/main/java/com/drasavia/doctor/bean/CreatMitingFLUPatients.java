/*
 * Wraps one long user id, given at construction and replaceable through a setter that returns
 * this.
 */
package com.drasavia.doctor.bean;

public class CreatMitingFLUPatients {

	private long userPid;

	public CreatMitingFLUPatients(long userPid) {
		this.userPid = userPid;
	}

	public long getUserPid() {
		return userPid;
	}

	public CreatMitingFLUPatients setUserPid(long userPid) {
		this.userPid = userPid;
		return this;
	}
}
