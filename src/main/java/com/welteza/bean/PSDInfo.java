/*
 * Groups the data of one application form into three sections: the applicant and department, the
 * vehicle and licence details with photo URLs and a status, and two rounds of review comments with
 * their times. Every value except status is a String that is stored exactly as set. status is a
 * primitive int, so it reads 0 until it is set.
 */
package com.welteza.bean;

/**
 * 工作报到单数据项;
 */
public class PSDInfo {
	//userInfo
	private String userName;//项目负责人
	private String orgInfo;//所在部门
	
	//carInfo
	private String detailCarNumber;//车牌号码
	private String detailDrivingLicenseNumber;//驾驶证号
	private String detailCarType;//车辆型号
	private String detailApplyForReson;//申请理由
	/**
	 * Defaults to 0, so a form whose status was never set looks the same as one explicitly set to
	 * 0.
	 */
	private int status;//状态
	/**
	 * Both photo fields hold URL strings rather than image data; loading them is left to the
	 * caller.
	 */
	private String carPictureUrl;//车辆照片
	private String drivingLicenseUrl;//驾驶证照片
	
	//auditInfo
	private String firstTime;//第一条审核时间
	/**
	 * The first and second review fields form two time and comment pairs; either pair may be null
	 * when that review has not been filled in.
	 */
	private String secTime;//第二条审核时间
	private String secSuggestion;//第二条审核信息
	private String firstSuggestion;//第一条审核信息
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getOrgInfo() {
		return orgInfo;
	}
	public void setOrgInfo(String orgInfo) {
		this.orgInfo = orgInfo;
	}
	public String getDetailCarNumber() {
		return detailCarNumber;
	}
	public void setDetailCarNumber(String detailCarNumber) {
		this.detailCarNumber = detailCarNumber;
	}
	public String getDetailDrivingLicenseNumber() {
		return detailDrivingLicenseNumber;
	}
	public void setDetailDrivingLicenseNumber(String detailDrivingLicenseNumber) {
		this.detailDrivingLicenseNumber = detailDrivingLicenseNumber;
	}
	public String getDetailCarType() {
		return detailCarType;
	}
	public void setDetailCarType(String detailCarType) {
		this.detailCarType = detailCarType;
	}
	public String getDetailApplyForReson() {
		return detailApplyForReson;
	}
	public void setDetailApplyForReson(String detailApplyForReson) {
		this.detailApplyForReson = detailApplyForReson;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCarPictureUrl() {
		return carPictureUrl;
	}
	public void setCarPictureUrl(String carPictureUrl) {
		this.carPictureUrl = carPictureUrl;
	}
	public String getDrivingLicenseUrl() {
		return drivingLicenseUrl;
	}
	public void setDrivingLicenseUrl(String drivingLicenseUrl) {
		this.drivingLicenseUrl = drivingLicenseUrl;
	}
	public String getFirstTime() {
		return firstTime;
	}
	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}
	public String getSecTime() {
		return secTime;
	}
	public void setSecTime(String secTime) {
		this.secTime = secTime;
	}
	public String getSecSuggestion() {
		return secSuggestion;
	}
	public void setSecSuggestion(String secSuggestion) {
		this.secSuggestion = secSuggestion;
	}
	public String getFirstSuggestion() {
		return firstSuggestion;
	}
	public void setFirstSuggestion(String firstSuggestion) {
		this.firstSuggestion = firstSuggestion;
	}

	

}
