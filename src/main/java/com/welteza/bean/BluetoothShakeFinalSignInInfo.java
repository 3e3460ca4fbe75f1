/*
 * Carries a meeting id and name; the id defaults to 0 and the name to null when never set.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BluetoothShakeFinalSignInInfo implements Serializable {
	private int meetingId;
	private String meetingName;

	public int getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}

	public String getMeetingName() {
		return meetingName;
	}

	public void setMeetingName(String meetingName) {
		this.meetingName = meetingName;
	}
}
