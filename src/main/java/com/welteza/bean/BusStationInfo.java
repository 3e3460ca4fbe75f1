/*
 * Describes one bus stop as a map position, a display name and the bus lines that serve it. Its
 * fields start as null and are filled only through the setters, with no checks on the values.
 */
package com.welteza.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BusStationInfo {
	
	/**
	 * Coordinate type from the Baidu map SDK, so this bean can only be used where that SDK is on
	 * the classpath.
	 */
	private LatLng latLng;//位置
	private String stationNameString;//站名
	private List<BusLine> busLines;//公交路线详细list
	public LatLng getLatLng() {
		return latLng;
	}
	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}
	public String getStationNameString() {
		return stationNameString;
	}
	public void setStationNameString(String stationNameString) {
		this.stationNameString = stationNameString;
	}
	public List<BusLine> getBusLines() {
		return busLines;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getBusLines.
	 */
	public void setBusLines(List<BusLine> busLines) {
		this.busLines = busLines;
	}
	
	
	
	

}
