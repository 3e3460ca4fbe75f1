/*
 * Holds one vehicle entry: car number and type, driving number, date and id, with the status given
 * in two forms.
 */
package com.welteza.bean;

import java.io.Serializable;

public class PAHInfo implements Serializable {
	private String carNumber;
	private String carType;
	/**
	 * date is text, and nothing here parses it.
	 */
	private String date;
	private String drivingNumber;
	private String id;
	/**
	 * statuString and status are set independently. The class neither derives the text from the
	 * int code nor checks that they agree.
	 */
	private String statuString;
	private int status;

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDrivingNumber() {
		return drivingNumber;
	}

	public void setDrivingNumber(String drivingNumber) {
		this.drivingNumber = drivingNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatuString() {
		return statuString;
	}

	public void setStatuString(String statuString) {
		this.statuString = statuString;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
