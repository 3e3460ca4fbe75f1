/*
 * Describes one map group: its id, fixed at construction, plus its name, alias, height,
 * description and layer list. These are filled by package-level setters and read through public
 * getters.
 */
package com.norbetor.android.map;

import java.util.ArrayList;

public class FMGroupInfo {
	/** 组Id号 */
	private int groupId;
	/** 组名称 */
	private String groupName;
	/** 别名 */
	private String groupAlias;
	/** 组高度 */
	private float groupHeight;
	/** 组描述 */
	private String groupDesc;
	/** 该组下图层集合 */
	private ArrayList<FMLayerInfo> layers = new ArrayList<FMLayerInfo>();
	
	protected FMGroupInfo(int id) {
		this.groupId = id;
	}
	
	protected void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	protected void setGroupAlias(String groupAlias) {
		this.groupAlias = groupAlias;
	}
	
	protected void setGroupHeight(float groupHeight) {
		this.groupHeight = groupHeight;
	}
	
	protected void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}
	
	/**
	 * Stores the given list itself, so later changes to it show in getLayers and in the count;
	 * passing null makes getGroupLayerCount throw NullPointerException.
	 */
	protected void setLayers(ArrayList<FMLayerInfo> layers) {
		this.layers = layers;
	}
	
	/**
	 * Counts the current list; this is 0 until layers are set, since the field starts as an empty
	 * list.
	 */
	public int getGroupLayerCount() {
		return layers.size();
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public String getGroupAlias() {
		return groupAlias;
	}
	
	public float getGroupHeight() {
		return groupHeight;
	}
	
	public String getGroupDesc() {
		return groupDesc;
	}
	
	public ArrayList<FMLayerInfo> getLayers() {
		return layers;
	}
	
	public int getGroupId() {
		return groupId;
	}
}
