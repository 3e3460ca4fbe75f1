/*
 * One station on a line: its id, name, the line's id, and the get-on and get-off locations and
 * times, all strings.
 */
package com.welteza.bean;

import java.io.Serializable;

public class StationListInfo implements Serializable {
	/**
	 * The get-on and get-off fields produce accessor names with a doubled get prefix, such as
	 * getGetoffLocation and getGetonTime.
	 */
	private String getoffLocation;
	private String getoffTime;
	private String getonLocation;
	private String getonTime;
	private String id;
	/**
	 * lineId is a String, so it links to a line only by text equality.
	 */
	private String lineId;
	private String name;

	public String getGetoffLocation() {
		return getoffLocation;
	}

	public void setGetoffLocation(String getoffLocation) {
		this.getoffLocation = getoffLocation;
	}

	public String getGetoffTime() {
		return getoffTime;
	}

	public void setGetoffTime(String getoffTime) {
		this.getoffTime = getoffTime;
	}

	public String getGetonLocation() {
		return getonLocation;
	}

	public void setGetonLocation(String getonLocation) {
		this.getonLocation = getonLocation;
	}

	public String getGetonTime() {
		return getonTime;
	}

	public void setGetonTime(String getonTime) {
		this.getonTime = getonTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
