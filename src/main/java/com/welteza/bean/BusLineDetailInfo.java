/*
 * Holds the details of one bus line: number, licence tag, start and end station names, start time,
 * seat and passenger counts, and driver and conductor names with phones. All twelve fields are
 * Strings defaulting to null.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusLineDetailInfo implements Serializable {
	private String conductor;
	/**
	 * Phone numbers are Strings, so leading zeros and symbols are kept exactly as given.
	 */
	private String conductorPhone;
	private String driver;
	private String driverPhone;
	private String endStationName;
	private String id;
	private String licenseTag;
	private String number;
	/**
	 * passengerNumber and seatsNumber are text. Comparing them, for example 40 passengers against
	 * 45 seats, needs Integer.parseInt first, which throws NumberFormatException on null, empty or
	 * non-numeric text.
	 */
	private String passengerNumber;
	private String seatsNumber;
	private String startStationName;
	/**
	 * startTime is text too, unlike the long times in ActivityInfo.
	 */
	private String startTime;

	public String getConductor() {
		return conductor;
	}

	public void setConductor(String conductor) {
		this.conductor = conductor;
	}

	public String getConductorPhone() {
		return conductorPhone;
	}

	public void setConductorPhone(String conductorPhone) {
		this.conductorPhone = conductorPhone;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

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

	public String getLicenseTag() {
		return licenseTag;
	}

	public void setLicenseTag(String licenseTag) {
		this.licenseTag = licenseTag;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPassengerNumber() {
		return passengerNumber;
	}

	public void setPassengerNumber(String passengerNumber) {
		this.passengerNumber = passengerNumber;
	}

	public String getSeatsNumber() {
		return seatsNumber;
	}

	public void setSeatsNumber(String seatsNumber) {
		this.seatsNumber = seatsNumber;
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
