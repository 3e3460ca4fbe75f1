/*
 * Holds a facility node's native handle, type, position, names, remark and group id. Package-level
 * setters fill these fields and public getters read them back. Both constructors store the handle
 * and set the same nodeType value. Only the three-argument constructor also records type and
 * position.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 场所对象 
 *
 */
public class FMFacility extends FMNode {

	protected int facilityType;
	protected FMMapCoord position;
	protected String ename;
	protected String name;
	protected String remark;
	protected int groupId;

	/**
	 * Position stays null and facilityType stays 0 here, and this class has no setter for either.
	 */
	protected FMFacility(long handle) {
		this.handle = handle;
		nodeType = 524288L;
	}

	protected FMFacility(long handle, int facilityType, FMMapCoord position) {
		this.handle = handle;
		this.position = position;
		this.facilityType = facilityType;
		nodeType = 524288L;
	}

	protected void setLayerHandle(long layerHandle) {
		this.layerHandle = layerHandle;
	}

	protected void setEname(String ename) {
		this.ename = ename;
	}

	protected void setName(String name) {
		this.name = name;
	}

	protected void setRemark(String remark) {
		this.remark = remark;
	}

	protected void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getEname() {
		return ename;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getFacilityType() {
		return facilityType;
	}

	/**
	 * 获取场所所在坐标点
	 * 
	 * @return 坐标点
	 * 
	 */
	public FMMapCoord getPosition() {
		return position;
	}

	/**
	 * 获取场所所在分组的ID
	 * 
	 * @return 场所分组ID
	 */
	public int getGroupId() {
		return groupId;
	}
}
