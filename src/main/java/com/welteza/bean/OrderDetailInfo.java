/*
 * Holds one goods line of an order: quantity, name, picture, ids, prices, state and unit. It
 * repeats the goods fields of GoodsListInfo but lacks the order times, phone, memo and shop name.
 * The two classes share no supertype, so code that moves data between them must copy field by
 * field.
 */
package com.welteza.bean;

import java.io.Serializable;

public class OrderDetailInfo implements Serializable {
	private int amount;
	private String goodsName;
	private String goodsPic;
	private int goods_id;
	private int id;
	/**
	 * marketPrice and price are separate doubles, and no rule ties one to the other.
	 */
	private double marketPrice;
	private int orderState;
	private double price;
	private int shop_id;
	private String unit;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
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

	public int getOrderState() {
		return orderState;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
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
