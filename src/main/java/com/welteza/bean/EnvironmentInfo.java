/*
 * Holds one set of air and climate readings from a device identified by devId. Every reading is
 * stored as a String exactly as set, with no units, range checks or conversion.
 */
package com.welteza.bean;

public class EnvironmentInfo {
	
	/**
	 * Readings are Strings, so any numeric use needs parsing and a null check first; a blank or
	 * non-numeric value will make Double.parseDouble throw.
	 */
	private String temperature;
	private String humidity;
	private String pm_two_point_five;
	private String co_two;
	private String nitrogen_dioxide;
	private String sulfur_dioxide;
	private String carbon_monoxide;
	private String ozone;
	/**
	 * Identifies which device the readings belong to; like the readings, it is null until set.
	 */
	private String devId;
	public String getTemperature() {
		return temperature;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public String getHumidity() {
		return humidity;
	}
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
	public String getPm_two_point_five() {
		return pm_two_point_five;
	}
	public void setPm_two_point_five(String pm_two_point_five) {
		this.pm_two_point_five = pm_two_point_five;
	}
	public String getCo_two() {
		return co_two;
	}
	public void setCo_two(String co_two) {
		this.co_two = co_two;
	}
	public String getNitrogen_dioxide() {
		return nitrogen_dioxide;
	}
	public void setNitrogen_dioxide(String nitrogen_dioxide) {
		this.nitrogen_dioxide = nitrogen_dioxide;
	}
	public String getSulfur_dioxide() {
		return sulfur_dioxide;
	}
	public void setSulfur_dioxide(String sulfur_dioxide) {
		this.sulfur_dioxide = sulfur_dioxide;
	}
	public String getCarbon_monoxide() {
		return carbon_monoxide;
	}
	public void setCarbon_monoxide(String carbon_monoxide) {
		this.carbon_monoxide = carbon_monoxide;
	}
	public String getOzone() {
		return ozone;
	}
	public void setOzone(String ozone) {
		this.ozone = ozone;
	}
	public String getDevId() {
		return devId;
	}
	public void setDevId(String devId) {
		this.devId = devId;
	}
	

}
