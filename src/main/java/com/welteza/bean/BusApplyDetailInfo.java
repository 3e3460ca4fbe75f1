/*
 * Holds one bus application in full: the applicant's name and job number, line and station, a
 * memo, and two rounds of suggestion text, each with its time. Every field, ids and times
 * included, is a String defaulting to null, so callers must handle null before parsing or
 * displaying any of them.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusApplyDetailInfo implements Serializable {
	private String busLineNumber;
	private String endStation;
	/**
	 * id, line_id and stationId are Strings. Comparing them with int ids from other beans needs
	 * String.valueOf or Integer.parseInt, and parseInt throws NumberFormatException on non-numeric
	 * text.
	 */
	private String id;
	private String jobNumber;
	private String line_id;
	private String memo;
	private String realname;
	/**
	 * The second_ pair mirrors suggestiong and suggestiong_time. The two rounds are independent
	 * fields, and nothing here requires the first to be set before the second.
	 */
	private String second_suggestiong;
	private String second_suggestiong_time;
	private String startStation;
	private String stationId;
	private String stationName;
	private String suggestiong;
	/**
	 * suggestiong_time and second_suggestiong_time are text, so ordering the two rounds by time
	 * means parsing the strings first.
	 */
	private String suggestiong_time;

	public String getBusLineNumber() {
		return busLineNumber;
	}

	public void setBusLineNumber(String busLineNumber) {
		this.busLineNumber = busLineNumber;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public String getLine_id() {
		return line_id;
	}

	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getSecond_suggestiong() {
		return second_suggestiong;
	}

	public void setSecond_suggestiong(String second_suggestiong) {
		this.second_suggestiong = second_suggestiong;
	}

	public String getSecond_suggestiong_time() {
		return second_suggestiong_time;
	}

	public void setSecond_suggestiong_time(String second_suggestiong_time) {
		this.second_suggestiong_time = second_suggestiong_time;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getSuggestiong() {
		return suggestiong;
	}

	public void setSuggestiong(String suggestiong) {
		this.suggestiong = suggestiong;
	}

	public String getSuggestiong_time() {
		return suggestiong_time;
	}

	public void setSuggestiong_time(String suggestiong_time) {
		this.suggestiong_time = suggestiong_time;
	}
}
