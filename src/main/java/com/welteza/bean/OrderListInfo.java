/*
 * Wraps a single list of GoodsListInfo entries in a Serializable holder, which is null until
 * setList is called.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo implements Serializable {

	private List<GoodsListInfo> list;

	public List<GoodsListInfo> getList() {
		return list;
	}

	public void setList(List<GoodsListInfo> list) {
		this.list = list;
	}

}
