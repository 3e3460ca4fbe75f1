/*
 * Holds one shop in a list: name, description, logo, begin and end times and shopId, all strings
 * with no logic. Its fields match ShopInfo's except that the id is named shopId here, so any
 * mapping between the two must rename it.
 */
package com.welteza.bean;

import java.io.Serializable;

public class StoreListInfo implements Serializable {
	private String beginTime;
	private String descrip;
	private String endTime;
	private String logo;
	private String name;
	private String shopId;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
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

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
