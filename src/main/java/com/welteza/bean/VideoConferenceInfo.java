/*
 * Holds one video conference: id, name, chair, hall picture, access code, begin and end times, and
 * a status code.
 */
package com.welteza.bean;

import java.io.Serializable;

public class VideoConferenceInfo implements Serializable {
	/**
	 * beginTime and endTime are longs, unlike the string times of MeetingDetailsInfo. No check
	 * keeps endTime at or after beginTime.
	 */
	private long beginTime;
	/**
	 * The access code is a String, so leading zeros and non-digit characters survive as set.
	 */
	private String confAccessCode;
	private String conferenceChair;
	private String conferenceHallPic;
	private int conferenceId;
	private String conferenceName;
	private long endTime;
	/**
	 * status is a bare int code with no constants here, and it defaults to 0.
	 */
	private int status;

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getConfAccessCode() {
		return confAccessCode;
	}

	public void setConfAccessCode(String confAccessCode) {
		this.confAccessCode = confAccessCode;
	}

	public String getConferenceChair() {
		return conferenceChair;
	}

	public void setConferenceChair(String conferenceChair) {
		this.conferenceChair = conferenceChair;
	}

	public String getConferenceHallPic() {
		return conferenceHallPic;
	}

	public void setConferenceHallPic(String conferenceHallPic) {
		this.conferenceHallPic = conferenceHallPic;
	}

	public int getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(int conferenceId) {
		this.conferenceId = conferenceId;
	}

	public String getConferenceName() {
		return conferenceName;
	}

	public void setConferenceName(String conferenceName) {
		this.conferenceName = conferenceName;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
