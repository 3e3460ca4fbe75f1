/*
 * Holds one visitor appointment record: who is visiting, their phone, plate number and reason, the
 * host, the company and department, timing fields, two rounds of review comments with their times,
 * and an image id. Nearly every field is a String, so flags such as is_car and is_vip and counts
 * such as carNumbers arrive as text and must be parsed before being used as booleans or numbers.
 * Only state is numeric, and as a primitive int it reads 0 when never set. The getters and setters
 * copy values with no checks, and toString prints most fields for logging and debugging. It is
 * Serializable, so instances can be written out or passed along as one object.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GuestDetailInfo implements Serializable{
	
	
	private String arrangeTime;//添加日期
	private String create_time;//到达时间
	private String name;//访客名字
	private String phone;//联系电话
	private String num;//车牌号
	private String reason;//来访事由
	private String realname;//用户名字
	/**
	 * A primitive int, so a record whose state was never set cannot be told apart from one set to
	 * 0.
	 */
	private int state;//是否流程结束
	private String time;//预约时间
	/**
	 * Stored as text rather than boolean; comparing it needs the exact string the source sends,
	 * and a null must be handled.
	 */
	private String is_car;//是否开车
	private String is_vip;//是否是vip
	private String visitor_unit;//用户账号
	/**
	 * Holds the number of accompanying people as a String despite the field name, so it must be
	 * parsed before any arithmetic.
	 */
	private String carNumbers;//陪同人数
	/**
	 * The spelling suggestiong is part of the accessor names, so any mapping by property name must
	 * use it exactly as written.
	 */
	private String suggestiong;//第一条审核意见
	private String suggestiong_time;//第一条审核时间
	private String second_suggestiong;//第二条审核意见
	private String second_suggestiong_time;//第二条审核时间
	private String image_id;//图片服务器存储id
	private String companyName;//公司名字
	private String org_name;//部门名字
	/**
	 * Lists every field except arrangeTime and create_time, so those two never appear in logged
	 * output.
	 */
	@Override
	public String toString() {
		return "GuestDetailInfo [realname=" + realname + ", name=" + name
				+ ", phone=" + phone + ", num=" + num + ", reason=" + reason
				+ ", state=" + state + ", time=" + time + ", is_car=" + is_car
				+ ", is_vip=" + is_vip + ", visitor_unit=" + visitor_unit
				+ ", carNumbers=" + carNumbers + ", suggestiong=" + suggestiong
				+ ", suggestiong_time=" + suggestiong_time
				+ ", second_suggestiong=" + second_suggestiong
				+ ", second_suggestiong_time=" + second_suggestiong_time
				+ ", image_id=" + image_id + ", companyName=" + companyName
				+ ", org_name=" + org_name + "]";
	}
	public String getArrangeTime() {
		return arrangeTime;
	}
	public void setArrangeTime(String arrangeTime) {
		this.arrangeTime = arrangeTime;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getIs_car() {
		return is_car;
	}
	public void setIs_car(String is_car) {
		this.is_car = is_car;
	}
	public String getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
	public String getVisitor_unit() {
		return visitor_unit;
	}
	public void setVisitor_unit(String visitor_unit) {
		this.visitor_unit = visitor_unit;
	}
	public String getSuggestiong() {
		return suggestiong;
	}
	public void setSuggestiong(String suggestiong) {
		this.suggestiong = suggestiong;
	}
	public String getSecond_suggestiong() {
		return second_suggestiong;
	}
	public void setSecond_suggestiong(String second_suggestiong) {
		this.second_suggestiong = second_suggestiong;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getSuggestiong_time() {
		return suggestiong_time;
	}
	public void setSuggestiong_time(String suggestiong_time) {
		this.suggestiong_time = suggestiong_time;
	}
	public String getSecond_suggestiong_time() {
		return second_suggestiong_time;
	}
	public void setSecond_suggestiong_time(String second_suggestiong_time) {
		this.second_suggestiong_time = second_suggestiong_time;
	}
	public String getCarNumbers() {
		return carNumbers;
	}
	public void setCarNumbers(String carNumbers) {
		this.carNumbers = carNumbers;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getOrg_name() {
		return org_name;
	}
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	/**
	 * The accessor pair is named RealName while the field is realname, so tools that match by
	 * accessor see a property called realName, and tools that match by field see realname.
	 */
	public String getRealName() {
		return realname;
	}
	public void setRealName(String realname) {
		this.realname = realname;
	}
	

}
