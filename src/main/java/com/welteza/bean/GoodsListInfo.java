/*
 * Holds one goods line of an order together with its order and shop fields: quantity, prices,
 * names, picture, state, phone, memo and three times. It stores and returns values and has no
 * other logic, so every getter gives back exactly what the matching setter last stored. Fields
 * that were never set keep Java defaults: 0, 0.0, 0L or null. The class is Serializable with no
 * declared serialVersionUID, so its stream identity is computed from the class shape and changes
 * whenever a field is added or renamed.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GoodsListInfo implements Serializable {
	/**
	 * Quantity is a plain int, and nothing here checks that it is positive.
	 */
	private int amount;
	/**
	 * The three times (expectTime, orderTime, sendTime) are longs, not strings as in most other
	 * beans here. This class fixes no unit or zone for them.
	 */
	private long expectTime;
	private String goodsName;
	private String goodsPic;
	/**
	 * goods_id, id, order_id and shop_id are separate int keys. The underscore spelling carries
	 * into the accessors, as in getGoods_id.
	 */
	private int goods_id;
	private int id;
	/**
	 * Both prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004, and callers
	 * must round for display.
	 */
	private double marketPrice;
	private String memo;
	/**
	 * orderInt is a String while order_id is an int, and the class keeps the two independently.
	 */
	private String orderInt;
	/**
	 * The state is a bare int code with no constants defined here, and it reads 0 until set.
	 */
	private int orderState;
	private long orderTime;
	private int order_id;
	private String phone;
	private double price;
	private long sendTime;
	private String shopName;
	private int shop_id;
	private String unit;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public long getExpectTime() {
		return expectTime;
	}

	public void setExpectTime(long expectTime) {
		this.expectTime = expectTime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOrderInt() {
		return orderInt;
	}

	public void setOrderInt(String orderInt) {
		this.orderInt = orderInt;
	}

	public int getOrderState() {
		return orderState;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public long getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(long orderTime) {
		this.orderTime = orderTime;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
