/*
 * Carries the details of one meeting as fourteen strings: place, applicant and phone, company and
 * organisation names, content, theme, attendees, and start and end times. Nothing is parsed, so
 * times and name lists stay in whatever text form they were set with, and unset fields are null.
 */
package com.welteza.bean;

import java.io.Serializable;

public class MeetingDetailsInfo implements Serializable {
	private String address;
	private String applyName;
	private String applyPhone;
	/**
	 * companyName and companyNames are held separately, and the class does not join or split
	 * either one.
	 */
	private String companyName;
	private String companyNames;
	private String content;
	/**
	 * startTime and endTime are strings, so the caller must parse them to compare them. No check
	 * here keeps endTime after startTime.
	 */
	private String endTime;
	/**
	 * firstOrgNames, secondOrgNames and meetingUsers are single strings. Any list they hold is
	 * encoded in the text, and this class does not split it.
	 */
	private String firstOrgNames;
	private String meetingName;
	private String meetingTheme;
	private String meetingUsers;
	private String orgName;
	private String secondOrgNames;
	private String startTime;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getApplyPhone() {
		return applyPhone;
	}

	public void setApplyPhone(String applyPhone) {
		this.applyPhone = applyPhone;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyNames() {
		return companyNames;
	}

	public void setCompanyNames(String companyNames) {
		this.companyNames = companyNames;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFirstOrgNames() {
		return firstOrgNames;
	}

	public void setFirstOrgNames(String firstOrgNames) {
		this.firstOrgNames = firstOrgNames;
	}

	public String getMeetingName() {
		return meetingName;
	}

	public void setMeetingName(String meetingName) {
		this.meetingName = meetingName;
	}

	public String getMeetingTheme() {
		return meetingTheme;
	}

	public void setMeetingTheme(String meetingTheme) {
		this.meetingTheme = meetingTheme;
	}

	public String getMeetingUsers() {
		return meetingUsers;
	}

	public void setMeetingUsers(String meetingUsers) {
		this.meetingUsers = meetingUsers;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getSecondOrgNames() {
		return secondOrgNames;
	}

	public void setSecondOrgNames(String secondOrgNames) {
		this.secondOrgNames = secondOrgNames;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
