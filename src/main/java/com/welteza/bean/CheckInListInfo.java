/*
 * Holds one check-in record: its date, time, remark, address and a running count for the month.
 * The four text fields start as null, and the count starts at zero until each setter runs.
 */
package com.welteza.bean;

public class CheckInListInfo {
	
	private String checkDateString;//签到日期
	private String startTimeString;//时间
	private String remark;//签到地点
	/**
	 * A primitive int, so an unset count reads as 0 rather than null, and a record that was never
	 * filled looks the same as a month with no check-ins.
	 */
	private int currentMonthNum;//当前月的签到次数
	private String address;//地址
	
	public String getCheckDateString() {
		return checkDateString;
	}
	public void setCheckDateString(String checkDateString) {
		this.checkDateString = checkDateString;
	}
	public String getStartTimeString() {
		return startTimeString;
	}
	public void setStartTimeString(String startTimeString) {
		this.startTimeString = startTimeString;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getCurrentMonthNum() {
		return currentMonthNum;
	}
	public void setCurrentMonthNum(int currentMonthNum) {
		this.currentMonthNum = currentMonthNum;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	

}
