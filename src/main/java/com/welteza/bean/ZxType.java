/*
 * Serializable value holder for an int id, an int index and a typeName string; the accessors store
 * and return them unchanged, so 0 and null are the defaults.
 */
package com.welteza.bean;

import java.io.Serializable;

public class ZxType implements Serializable {
	private int id;
	private int index;
	private String typeName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
