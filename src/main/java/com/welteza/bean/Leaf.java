/*
 * Represents one clickable node of a tree: a display text, a number, a depth, an
 * administrative-district type and the pid of its owning organization. getKey joins districtType
 * and number into a string that identifies the node when a leaf is clicked. The key is built
 * lazily and cached, so it reflects those two fields as they stood on the first call.
 */
package com.welteza.bean;

public class Leaf {
	
	private String text;
	private int number;
	private String key;
	/**
	 * The node's actual depth in the tree, kept separately from any position used for display.
	 */
	private int realLevel;// 树真实的等级
	
	private int districtType;// 行政区划类型
	
	//所属公司
	//请注意，这个pid是存的部门的pid，也相当于部门的公司pid
	private int orgPid;
	
	/**
	 * Leaves key null; getKey fills it on first use.
	 */
	public Leaf(String text, int number, int realLevel, int districtType, int orgPid) {
		this.text = text;
		this.number = number;
		this.realLevel = realLevel;
		this.districtType = districtType;
		this.orgPid = orgPid;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	
	public int getRealLevel() {
		return realLevel;
	}

	public void setRealLevel(int realLevel) {
		this.realLevel = realLevel;
	}

	
	public void setDistrictType(int districtType) {
		this.districtType = districtType;
	}

	public int getDistrictType() {
		return districtType;
	}

	public int getOrgPid() {
		return orgPid;
	}

	public void setOrgPid(int orgPid) {
		this.orgPid = orgPid;
	}

	// ----unique id to compare with the leaves of tree(when the leaf of tree is clicked)
	public String getKey() {
		// Example: districtType 3 and number 42 give "3-42". Because the result is cached,
		// setDistrictType or setNumber called after the first getKey does not change the key, and
		// two leaves with the same type and number produce the same key.
		if (key == null) {
			key = getDistrictType() + "-" +  getNumber();
		}
		return key;
	}
	
	

}
