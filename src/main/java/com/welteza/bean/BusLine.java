/*
 * Describes one point on a bus line: line and bus ids, station id and name, morning and afternoon
 * times, map coordinates and a sort value.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusLine implements Serializable {
	private String afternoonTime;
	private String busLineId;
	private String busNum;
	/**
	 * latitude and longitude are doubles defaulting to 0.0, so an unset point reads as 0,0 rather
	 * than as missing.
	 */
	private double latitude;
	private double longitude;
	private String morningTime;
	/**
	 * sort is stored as given; nothing here orders instances by it, so any ordering is the
	 * caller's job.
	 */
	private int sort;
	/**
	 * Exposed through isStation and false by default, so code that checks it treats a point built
	 * without setting it as not a station.
	 */
	private boolean station;
	private String stationId;
	private String stationNameString;

	public String getAfternoonTime() {
		return afternoonTime;
	}

	public void setAfternoonTime(String afternoonTime) {
		this.afternoonTime = afternoonTime;
	}

	public String getBusLineId() {
		return busLineId;
	}

	public void setBusLineId(String busLineId) {
		this.busLineId = busLineId;
	}

	public String getBusNum() {
		return busNum;
	}

	public void setBusNum(String busNum) {
		this.busNum = busNum;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getMorningTime() {
		return morningTime;
	}

	public void setMorningTime(String morningTime) {
		this.morningTime = morningTime;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public boolean isStation() {
		return station;
	}

	public void setStation(boolean station) {
		this.station = station;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationNameString() {
		return stationNameString;
	}

	public void setStationNameString(String stationNameString) {
		this.stationNameString = stationNameString;
	}
}
