/*
 * Holds the profile fields for a user update: birthday, company name, email, name, nickname, phone
 * and sex. Birthday is text and sex is an int code with no constants here. Nothing validates the
 * email or phone format, and unset strings stay null.
 */
package com.welteza.bean;

import java.io.Serializable;

public class UpdateUseInfo implements Serializable {
	private String birthday;
	private String companyName;
	private String email;
	private String name;
	private String nickName;
	private String phone;
	/**
	 * sex reads 0 until set.
	 */
	private int sex;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
