/*
 * Holds minor, type, position and describetion for one sign-in point, all stored without checks.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BluetoothShakeSignInInfo implements Serializable {
	private String describetion;
	/**
	 * minor and type are ints defaulting to 0, so an unset value reads the same as a real 0.
	 */
	private int minor;
	private String position;
	private int type;

	public String getDescribetion() {
		return describetion;
	}

	public void setDescribetion(String describetion) {
		this.describetion = describetion;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
