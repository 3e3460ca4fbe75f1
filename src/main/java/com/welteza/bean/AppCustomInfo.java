/*
 * Links a user id to an app code with a label and a sort value. Nothing here orders instances by
 * sort, so callers must sort them themselves.
 */
package com.welteza.bean;

import java.io.Serializable;

public class AppCustomInfo implements Serializable {
	private int app_code;
	private String label;
	private int sort;
	private int user_id;

	public int getApp_code() {
		return app_code;
	}

	public void setApp_code(int app_code) {
		this.app_code = app_code;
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

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
