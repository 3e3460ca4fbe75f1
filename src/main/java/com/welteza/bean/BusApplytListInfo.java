/*
 * Summarises one bus application: applicant, apply time, line number, company, department and
 * status, with id and line_id as String identifiers.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusApplytListInfo implements Serializable {
	private String applyName;
	/**
	 * applyTime is a String, so ordering a list by time means parsing it first.
	 */
	private String applyTime;
	private String busLineNumber;
	private String companyName;
	private String departmentName;
	private String id;
	private String line_id;
	/**
	 * status is free text. Nothing here limits it to known values, so code branching on it should
	 * handle unexpected strings and null.
	 */
	private String status;

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getBusLineNumber() {
		return busLineNumber;
	}

	public void setBusLineNumber(String busLineNumber) {
		this.busLineNumber = busLineNumber;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLine_id() {
		return line_id;
	}

	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
