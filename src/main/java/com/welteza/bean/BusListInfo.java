/*
 * Holds a smaller set of the fields in BusLineDetailInfo, under the same names: id, number, start
 * and end station names and start time. Every field is a String and stays null until set, so
 * display code must handle null.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusListInfo implements Serializable {
	private String endStationName;
	private String id;
	private String number;
	private String startStationName;
	private String startTime;

	public String getEndStationName() {
		return endStationName;
	}

	public void setEndStationName(String endStationName) {
		this.endStationName = endStationName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getStartStationName() {
		return startStationName;
	}

	public void setStartStationName(String startStationName) {
		this.startStationName = startStationName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
