/*
 * Holds one conference record: theme, name, address, organisation name, start and end times, and
 * the two ints id and applyId.
 */
package com.welteza.bean;

import java.io.Serializable;

public class ConferenceRecordInfo implements Serializable {
	private String address;
	private int applyId;
	/**
	 * endTime and startTime are longs defaulting to 0. Nothing here checks that endTime is not
	 * before startTime, so endTime - startTime can come out negative.
	 */
	private long endTime;
	private int id;
	private String name;
	private String orgName;
	private long startTime;
	/**
	 * theme and name are independent Strings, and either may be null.
	 */
	private String theme;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getApplyId() {
		return applyId;
	}

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}
}
