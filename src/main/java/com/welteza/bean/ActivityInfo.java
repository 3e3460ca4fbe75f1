/*
 * Holds one activity record as plain fields with getters and setters and no checks, so every value
 * is stored exactly as given. Being Serializable lets an instance be written as a whole, including
 * the applicant list. No serialVersionUID is declared, so the runtime derives one from the class
 * shape. Adding, removing or renaming a field therefore makes previously serialized instances
 * unreadable.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityInfo implements Serializable {
	/**
	 * Null until set. Serializing the object also serializes this list and each UserInfo in it,
	 * and fails with NotSerializableException if either is not serializable.
	 */
	private List<UserInfo> activityApplicantsList;
	private String activityContent;
	private int activityIntegral;
	private String activityName;
	private String address;
	/**
	 * applySum, likesNum, newsLikes and upperLimit are independent ints. Nothing here keeps
	 * applySum within upperLimit, so callers comparing them must do so themselves.
	 */
	private int applySum;
	private String auditResult;
	/**
	 * Read through getCollect rather than an is-prefixed getter, and false until set.
	 */
	private boolean collect;
	private String companyName;
	/**
	 * createTime, currentDate, endTime, registrationDeadline and startTime are longs defaulting to
	 * 0, whereas suggestiong_time is a String, so the two kinds of time need different handling.
	 */
	private long createTime;
	private String creater;
	private String createrHeadimg;
	private String createrPhone;
	/**
	 * currentDate is stored alongside the other times rather than read from the clock, so
	 * comparisons against it use whatever value was last set.
	 */
	private long currentDate;
	private long endTime;
	private String firsrOrgName;
	/**
	 * Defaults to 0 when unset, so in this object a 0 cannot be told apart from a missing id.
	 */
	private int id;
	private String imageUrl;
	private int likesNum;
	private String linkman;
	private int newsLikes;
	private String phone;
	private String qq;
	private long registrationDeadline;
	private String share_url;
	private long startTime;
	/**
	 * state is an int whose values are not interpreted here; callers decide what each number
	 * means.
	 */
	private int state;
	private String suggestiong;
	private String suggestiong_time;
	private int upperLimit;

	public List<UserInfo> getActivityApplicantsList() {
		return activityApplicantsList;
	}

	/**
	 * Keeps the caller's list reference, not a copy, so later changes to that list show through
	 * getActivityApplicantsList.
	 */
	public void setActivityApplicantsList(List<UserInfo> activityApplicantsList) {
		this.activityApplicantsList = activityApplicantsList;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public int getActivityIntegral() {
		return activityIntegral;
	}

	public void setActivityIntegral(int activityIntegral) {
		this.activityIntegral = activityIntegral;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getApplySum() {
		return applySum;
	}

	public void setApplySum(int applySum) {
		this.applySum = applySum;
	}

	public String getAuditResult() {
		return auditResult;
	}

	public void setAuditResult(String auditResult) {
		this.auditResult = auditResult;
	}

	public boolean getCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCreaterHeadimg() {
		return createrHeadimg;
	}

	public void setCreaterHeadimg(String createrHeadimg) {
		this.createrHeadimg = createrHeadimg;
	}

	public String getCreaterPhone() {
		return createrPhone;
	}

	public void setCreaterPhone(String createrPhone) {
		this.createrPhone = createrPhone;
	}

	public long getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(long currentDate) {
		this.currentDate = currentDate;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getFirsrOrgName() {
		return firsrOrgName;
	}

	public void setFirsrOrgName(String firsrOrgName) {
		this.firsrOrgName = firsrOrgName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getLikesNum() {
		return likesNum;
	}

	public void setLikesNum(int likesNum) {
		this.likesNum = likesNum;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public int getNewsLikes() {
		return newsLikes;
	}

	public void setNewsLikes(int newsLikes) {
		this.newsLikes = newsLikes;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public long getRegistrationDeadline() {
		return registrationDeadline;
	}

	public void setRegistrationDeadline(long registrationDeadline) {
		this.registrationDeadline = registrationDeadline;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public int getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}
}
