/*
 * Describes one map layer. Id and type are fixed by the constructor and have no setters; every
 * other property is filled through protected setters by this package or subclasses, and anyone can
 * read it through public getters. Unset numbers read as 0 and unset strings as null, while visible
 * and selectable start true and editable starts false.
 */
package com.norbetor.android.map;

public class FMLayerInfo {
	/** 图层Id号 */
	private int id;
	/** 图层类型 */
	private int type;
	/** 图层名称 */
	private String name;
	/** 图层别名 */
	private String alias;
	/** 图层高度 */
	private float height;
	/** x偏移量 */
	private float offsetX;
	/** y偏移量 */
	private float offsetY;
	/** 旋转角 */
	private float rotateAngleX;
	/** 旋转角 */
	private float rotateAngleY;
	/** 旋转角 */
	private float rotateAngleZ;
	/** 该图层在渲染时的最小级别 */
	private float minScaleLevel;
	/** 该图层在渲染时的最大级别 */
	private float maxScaleLevel;
	/** 默认可显示 */
	private boolean visible = true; 
	/** 默认可选中 */
	private boolean selectable = true;
	/** 默认不可编辑 */
	private boolean editable = false;
	/** 描述 */
	private String desc;
	
	/**
	 * The only place id and type are set, so they keep these values for the object's life.
	 */
	protected FMLayerInfo(int id, int type) {
		this.id = id;
		this.type = type;
	}
	
	protected void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	
	protected void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	/**
	 * The three rotation angles are stored independently; nothing here combines them or limits
	 * their range.
	 */
	protected void setRotateAngleX(float rotateAngleX) {
		this.rotateAngleX = rotateAngleX;
	}
	
	protected void setRotateAngleY(float rotateAngleY) {
		this.rotateAngleY = rotateAngleY;
	}
	
	protected void setRotateAngleZ(float rotateAngleZ) {
		this.rotateAngleZ = rotateAngleZ;
	}
	
	protected void setName(String name) {
		this.name = name;
	}
	
	protected void setAlias(String alias) {
		this.alias = alias;
	}
	
	protected void setHeight(float height) {
		this.height = height;
	}
	
	/**
	 * No check ties the minimum to the maximum, so a minimum above the maximum is stored as given.
	 */
	protected void setMinScaleLevel(float minScaleLevel) {
		this.minScaleLevel = minScaleLevel;
	}
	
	protected void setMaxScaleLevel(float maxScaleLevel) {
		this.maxScaleLevel = maxScaleLevel;
	}
	
	/**
	 * The three flags are plain stored values: the setter only assigns the field, and the getters
	 * then report the new state.
	 */
	protected void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	protected void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	protected void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	protected void setDesc(String desc) {
		this.desc = desc;
	}
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public float getOffsetY() {
		return offsetY;
	}
	
	public float getRotateAngleX() {
		return rotateAngleX;
	}
	
	public float getRotateAngleY() {
		return rotateAngleY;
	}
	
	public float getRotateAngleZ() {
		return rotateAngleZ;
	}
	
	public int getId() {
		return id;
	}
	
	public int getType() {
		return type;
	}
	
	public String getName() {
		return name;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public float getHeight() {
		return height;
	}
	
	public float getMinScaleLevel() {
		return minScaleLevel;
	}
	
	public float getMaxScaleLevel() {
		return maxScaleLevel;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public boolean isSelectable() {
		return selectable;
	}
	
	public boolean isEditable() {
		return editable;
	}
	
	public String getDesc() {
		return desc;
	}
}
