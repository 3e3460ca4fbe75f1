/*
 * Holds one cart line: goods and shop ids, names, logo, two prices, amount, send time, type,
 * owning account and a selection flag. Apart from the flag, it only stores values. The flag's
 * accessors are goodsCheck() and setgoodsCheck rather than an isX/setX pair, so under JavaBeans
 * naming they do not form a property.
 */
package com.welteza.bean;

import java.io.Serializable;

public class ShopCarInfo implements Serializable {
	private int amount;
	private int goodsId;
	private String goodsName;
	private int id;
	private String logo;
	/**
	 * martekPrice and price are both doubles. The getter and setter keep the martek spelling, so
	 * callers must use getMartekPrice.
	 */
	private double martekPrice;
	private String name;
	private double price;
	/**
	 * sendTime is a long, like the times in GoodsListInfo.
	 */
	private long sendTime;
	private int shopId;
	private int type;
	private String userAccount;
	/**
	 * goodsCheck starts false and changes only through setgoodsCheck.
	 */
	private boolean goodsCheck;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public double getMartekPrice() {
		return martekPrice;
	}

	public void setMartekPrice(double martekPrice) {
		this.martekPrice = martekPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public boolean goodsCheck() {
		return goodsCheck;
	}

	public void setgoodsCheck(boolean goodsCheck) {
		this.goodsCheck = goodsCheck;
	}
}
