/*
 * Holds one dictionary entry: label, description, type, sort value and value, plus id and
 * ibms_visitor_reason_id.
 */
package com.welteza.bean;

import java.io.Serializable;

public class Dict implements Serializable {
	private String description;
	private int ibms_visitor_reason_id;
	private int id;
	private String label;
	/**
	 * sort is stored as given; entries are not ordered here.
	 */
	private int sort;
	private String type;
	/**
	 * value is an Integer, not an int, so it can be null. Unboxing it, as in int v = getValue(),
	 * throws NullPointerException when it is unset.
	 */
	private Integer value;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIbms_visitor_reason_id() {
		return ibms_visitor_reason_id;
	}

	public void setIbms_visitor_reason_id(int ibms_visitor_reason_id) {
		this.ibms_visitor_reason_id = ibms_visitor_reason_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
