/*
 * Holds one guest entry as seven strings: description, id, name, reason, registration time, start
 * date and status. Everything is kept as text, dates and status included, so nothing is parsed or
 * validated here, and unset fields stay null.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GuestListInfo implements Serializable {
	private String description;
	private String id;
	private String name;
	private String reason;
	private String regTime;
	private String startDate;
	/**
	 * status is a String, not an int code as in PAHInfo, so comparisons must use equals.
	 */
	private String status;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
