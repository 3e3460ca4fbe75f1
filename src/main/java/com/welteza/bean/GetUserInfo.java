/*
 * Holds one user's profile: login, user and nick names, real name, contact details, birthday, sex,
 * state, type and role, and the ids and names of the company and the first and second level
 * organisations. The fields are plain and unchecked, so all values are stored as given.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GetUserInfo implements Serializable {
	/**
	 * birthday is a String, so any date arithmetic means parsing it first.
	 */
	private String birthday;
	private String companyName;
	/**
	 * companyOrgId, firstOrgId, orgId and secondOrgId are ints defaulting to 0, so an unset id
	 * reads the same as an id of 0.
	 */
	private int companyOrgId;
	private String departName;
	private String email;
	private int firstOrgId;
	private String firstOrgName;
	/**
	 * headImageId is a String identifier, unlike the int ids around it.
	 */
	private String headImageId;
	/**
	 * id is an int, while username and loginname are separate Strings; nothing here keeps them in
	 * step.
	 */
	private int id;
	private String loginname;
	private String nickname;
	private int orgId;
	private String phone;
	private String realname;
	/**
	 * roleId, sex, state and userType are ints whose values are not interpreted here; callers map
	 * each number to its meaning.
	 */
	private int roleId;
	private int secondOrgId;
	/**
	 * firstOrgName and secondOrgName are stored apart from their ids, so setting one does not
	 * change the other.
	 */
	private String secondOrgName;
	private int sex;
	private int state;
	private int userType;
	private String username;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getCompanyOrgId() {
		return companyOrgId;
	}

	public void setCompanyOrgId(int companyOrgId) {
		this.companyOrgId = companyOrgId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getFirstOrgId() {
		return firstOrgId;
	}

	public void setFirstOrgId(int firstOrgId) {
		this.firstOrgId = firstOrgId;
	}

	public String getFirstOrgName() {
		return firstOrgName;
	}

	public void setFirstOrgName(String firstOrgName) {
		this.firstOrgName = firstOrgName;
	}

	public String getHeadImageId() {
		return headImageId;
	}

	public void setHeadImageId(String headImageId) {
		this.headImageId = headImageId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public int getSecondOrgId() {
		return secondOrgId;
	}

	public void setSecondOrgId(int secondOrgId) {
		this.secondOrgId = secondOrgId;
	}

	public String getSecondOrgName() {
		return secondOrgName;
	}

	public void setSecondOrgName(String secondOrgName) {
		this.secondOrgName = secondOrgName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
