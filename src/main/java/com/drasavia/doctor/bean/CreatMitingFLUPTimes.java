/*
 * Wraps one push time string, set by the constructor and replaceable through a chainable setter.
 */
package com.drasavia.doctor.bean;

public class CreatMitingFLUPTimes {

	private String pushTime;

	public CreatMitingFLUPTimes(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getPushTime() {
		return pushTime;
	}

	public CreatMitingFLUPTimes setPushTime(String pushTime) {
		this.pushTime = pushTime;
		return this;
	}
}
