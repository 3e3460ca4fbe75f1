/*
 * Pairs a line id with a status, both Strings; nothing here restricts the status values.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BusStateInfo implements Serializable {
	private String lineId;
	private String status;

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
