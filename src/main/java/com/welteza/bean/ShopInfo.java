package com.welteza.bean;

import java.io.Serializable;

/**
 * Describes one shop: address, opening begin and end times, licence photo, description, id, logo,
 * name and two phone numbers. Every field is a String, times and id included, so nothing is parsed
 * here. StoreListInfo holds a subset of the same data, with its id named shopId instead of id.
 */
public class ShopInfo implements Serializable {
	private String address;
	/**
	 * beginTime and endTime are text, so callers must do any comparison, such as deciding whether
	 * the shop is open.
	 */
	private String beginTime;
	private String businessLicensePhoto;
	private String descrip;
	private String endTime;
	private String id;
	private String logo;
	private String name;
	private String phone;
	private String phone2;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getBusinessLicensePhoto() {
		return businessLicensePhoto;
	}

	public void setBusinessLicensePhoto(String businessLicensePhoto) {
		this.businessLicensePhoto = businessLicensePhoto;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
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

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}
}
