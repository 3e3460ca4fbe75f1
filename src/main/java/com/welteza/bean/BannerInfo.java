/*
 * Describes one banner entry with its image path, title and state, plus a target given by objType
 * and objId.
 */
package com.welteza.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
	private String adCategoryId;
	/**
	 * foreignId is the only int field. The other identifiers, id, objId and adCategoryId, are
	 * Strings, so comparing any of them with foreignId needs a conversion.
	 */
	private int foreignId;
	private String id;
	private String imgPath;
	private String objId;
	private String objType;
	/**
	 * state is kept as a String, not an int as in ActivityInfo, so its values are compared as
	 * text.
	 */
	private String state;
	private String title;

	public String getAdCategoryId() {
		return adCategoryId;
	}

	public void setAdCategoryId(String adCategoryId) {
		this.adCategoryId = adCategoryId;
	}

	public int getForeignId() {
		return foreignId;
	}

	public void setForeignId(int foreignId) {
		this.foreignId = foreignId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
