/*
 * Holds a user's account and profile data and also serves as a selectable entry whose kind is
 * given by districtType. Selections are lists of UserInfo that are matched by getKey, not by
 * equals, so two distinct objects with the same type and id count as the same pick. removeFromList
 * uses that key to drop every match from such a list in place.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The login user, and a person or org node in the directory and attendee lists.
 */
public class UserInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the stream identity unchanged when fields are added, so data
	 * written before such a change can still be read back.
	 */
	private static final long serialVersionUID = 1L;
	private String bluetoothInfos;
	/**
	 * checked is the selection flag, and it starts false. getChecked and Checked both return it.
	 */
	private boolean checked;
	private String clientId;
	private String companyId;
	private String companyName;
	private String createDatetime;
	private String email;
	private String employNum;
	private String firstOrgName;
	/**
	 * id is a String and forms the second half of getKey, so an unset id still yields a key such
	 * as 4-null.
	 */
	private String id;
	/**
	 * isShow, sex and state are int codes with no constants here, and each reads 0 until set.
	 */
	private int isShow;
	private String lastLoginTime;
	private String loginName;
	private String logoUrL;
	private String nickName;
	private String orgId;
	private String phone;
	private String post;
	private String roleId;
	private String secondOrgName;
	private int sex;
	private int state;
	private String tokenId;
	private String userName;
	private String userType;
	/** 4: a person; an organisation picked in the directory carries its own type (1 company, 2 department, 3 group). */
	private int districtType = 4;
	private String orgName;
	/**
	 * orgPid is an int, as in Org, while orgId is a String, so comparing them needs a conversion.
	 */
	private int orgPid;

	public String getBluetoothInfos() {
		return bluetoothInfos;
	}

	public void setBluetoothInfos(String bluetoothInfos) {
		this.bluetoothInfos = bluetoothInfos;
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmployNum() {
		return employNum;
	}

	public void setEmployNum(String employNum) {
		this.employNum = employNum;
	}

	public String getFirstOrgName() {
		return firstOrgName;
	}

	public void setFirstOrgName(String firstOrgName) {
		this.firstOrgName = firstOrgName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLogoUrL() {
		return logoUrL;
	}

	public void setLogoUrL(String logoUrL) {
		this.logoUrL = logoUrL;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public int getDistrictType() {
		return districtType;
	}

	/**
	 * Changing districtType changes getKey, so set it before the object is added to a selection
	 * list or matched against one.
	 */
	public void setDistrictType(int districtType) {
		this.districtType = districtType;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getOrgPid() {
		return orgPid;
	}

	public void setOrgPid(int orgPid) {
		this.orgPid = orgPid;
	}

	public boolean Checked() {
		return checked;
	}

	/** The selection key, as the directory tree's Leaf builds it: type-id. */
	public String getKey() {
		// Worked example: a person with id 17 gives 4-17 and a department with id 17 gives 2-17,
		// so equal ids of different kinds never match.
		return districtType + "-" + id;
	}

	/** Removes the entries with this user's key from a selection. */
	public void removeFromList(List<UserInfo> list) {
		// Walking from the end means removing index i shifts only entries that were already
		// checked, so every match is removed, duplicates included. The list and its entries must
		// be non-null, and the list must support remove.
		for (int i = list.size() - 1; i >= 0; i--) {
			// Matching uses string equality of keys, so an entry that is a different object with
			// the same type and id is removed too.
			if (getKey() != null && getKey().equals(list.get(i).getKey())) {
				list.remove(i);
			}
		}
	}
}
