/*
 * Holds one information item as an image reference, a title, body text and a time, all kept as
 * Strings. It is Serializable with a fixed version id, and it offers an empty constructor plus one
 * that sets all four fields at once.
 */
package com.welteza.bean;

import java.io.Serializable;

public class InfoMsg implements Serializable {

	/**
	 * Fixing this id keeps previously serialized instances readable after the class changes;
	 * altering it makes them fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3146266188525676905L;
	private String zxImage;
	private String zxTitle;
	private String zxContent;
	private String zxTime;

	/**
	 * Leaves all four fields null, for code that builds the object first and then fills it through
	 * the setters.
	 */
	public InfoMsg() {
		super();
	}

	/**
	 * Assigns the four values in the given order with no checks, so passing title and content in
	 * swapped positions goes unnoticed.
	 */
	public InfoMsg(String zxImage, String zxTitle, String zxContent,
			String zxTime) {
		super();
		this.zxImage = zxImage;
		this.zxTitle = zxTitle;
		this.zxContent = zxContent;
		this.zxTime = zxTime;
	}

	public String getZxImage() {
		return zxImage;
	}

	public void setZxImage(String zxImage) {
		this.zxImage = zxImage;
	}

	public String getZxTitle() {
		return zxTitle;
	}

	public void setZxTitle(String zxTitle) {
		this.zxTitle = zxTitle;
	}

	public String getZxContent() {
		return zxContent;
	}

	public void setZxContent(String zxContent) {
		this.zxContent = zxContent;
	}

	public String getZxTime() {
		return zxTime;
	}

	public void setZxTime(String zxTime) {
		this.zxTime = zxTime;
	}

}
