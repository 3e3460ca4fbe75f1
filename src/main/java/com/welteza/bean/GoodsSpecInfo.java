/*
 * Describes one purchasable variant of a product: its id, its price, its stock level and the
 * option values that define it. It is Serializable so that it can travel with the product detail
 * it belongs to.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsSpecInfo implements Serializable {
	private String specId;
	/**
	 * Held as a float, so prices carry binary rounding, and arithmetic on them can drift from
	 * exact cent amounts.
	 */
	private float specPrice;
	/**
	 * An int that defaults to 0, so an unset stock reads as sold out.
	 */
	private int stock;
	private List<GoodsValuesInfo> values;

	public String getSpecId() {
		return specId;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public float getSpecPrice() {
		return specPrice;
	}

	public void setSpecPrice(float specPrice) {
		this.specPrice = specPrice;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public List<GoodsValuesInfo> getValues() {
		return values;
	}

	public void setValues(List<GoodsValuesInfo> values) {
		this.values = values;
	}
}
