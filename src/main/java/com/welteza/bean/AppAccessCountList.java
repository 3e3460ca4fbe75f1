/*
 * Pairs an app code and a name with an access count; all three are stored as given, and the two
 * ints default to 0.
 */
package com.welteza.bean;

import java.io.Serializable;

public class AppAccessCountList implements Serializable {
	private int appCode;
	private int counts;
	private String name;

	public int getAppCode() {
		return appCode;
	}

	public void setAppCode(int appCode) {
		this.appCode = appCode;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
