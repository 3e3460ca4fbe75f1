/*
 * Pairs a String id with a coverageArea String; both are null until set, and nothing is validated.
 */
package com.welteza.bean;

import java.io.Serializable;

public class ConverageInfo implements Serializable {
	private String coverageArea;
	private String id;

	public String getCoverageArea() {
		return coverageArea;
	}

	public void setCoverageArea(String coverageArea) {
		this.coverageArea = coverageArea;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
