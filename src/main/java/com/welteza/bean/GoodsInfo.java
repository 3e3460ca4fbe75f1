/*
 * Holds one goods item: id, name, logo, price, market price, sales and stock.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	private String id;
	private String logo;
	/**
	 * marketPrice and price are Strings, so arithmetic needs parsing first, as in new
	 * BigDecimal("12.50"), which throws NumberFormatException on text that is not a number.
	 */
	private String marketPrice;
	private String name;
	private String price;
	private int sales;
	/**
	 * stock and sales are ints, and no lower bound is checked.
	 */
	private int stock;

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

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}
}
