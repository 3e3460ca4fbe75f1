/*
 * Holds the map's camera and layout data, filled by protected setters: the current centre, the
 * visible rectangle, the default group ids, the default centre, the scale, the scale levels and
 * the group list. The two centre getters build an FMMapCoord lazily and cache it, and the array
 * and list getters return the stored objects themselves.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 获取当前地图相关信息
 * <p> 1）地图中心点、可视范围等摄像机参数； </p>
 * <p> 2）地图组信息； </p>
 * <p> 3）当前组下图层数量、图层信息、图层名。 </p>
 *
 */
public class FMMapInfo {
	/** 中心点x位置 */
	private double x;
	/** 中心点y位置 */
	private double y;
	/** 中心点z位置 */
	private double z;
	/** 地图可视矩形框最小x值 */
	private double minX;
	/** 地图可视矩形框最小y值 */
	private double minY;
	/** 地图可视矩形框最大x值 */
	private double maxX;
	/** 地图可视矩形框最大y值 */
	private double maxY;
	/** 默认组id列表 */
	private int[] defGid;
	/** 默认中心为中心x */
	private double defCenX;
	/** 默认中心为中心y */
	private double defCenY;
	/** 默认中心为中心z */
	private double defCenZ;
	/** 地图默认显示比例  2D-地图缩放级别; 3D-是斜视角 */
	private float scale;
	/** 地图默认级别级别集合 */
	private float[] scaleLevels;
	/** 组集合的信息 */
	private ArrayList<FMGroupInfo> groups;
	/** 地图中心点 */
	private FMMapCoord mapCenter = null;
	/**
	 * Cache for getDefaultMapCenter, which stays null until that method is first called.
	 */
	private FMMapCoord defaultMapCenter = null;

	protected FMMapInfo() {
	}
	
	protected void setX(double x) {
		this.x = x;
	}
	
	protected void setY(double y) {
		this.y = y;
	}
	
	protected void setZ(double z) {
		this.z = z;
	}

	protected void setMinX(double minX) {		
		this.minX = minX;
	}

	protected void setMinY(double minY) {		
		this.minY = minY;
	}
	
	protected void setMaxX(double maxX) {
		this.maxX = maxX;
	}
	
	protected void setMaxY(double maxY) {
		this.maxY = maxY;
	}
	
	protected void setDefGid(int[] defGid) {
		this.defGid = defGid;
	}
	
	protected void setDefCenX(double defCenX) {
		this.defCenX = defCenX;
	}
	
	protected void setDefCenY(double defCenY) {
		this.defCenY = defCenY;
	}
	
	protected void setDefCenZ(double defCenZ) {
		this.defCenZ = defCenZ;
	}
	
	protected void setScale(float scale) {
		this.scale = scale;
	}
	
	protected void setScaleLevels(float[] scaleLevels) {
		this.scaleLevels = scaleLevels;
	}
	
	protected void setGroups(ArrayList<FMGroupInfo> groups) {
		this.groups = groups;
	}
	
	/** 获取地图组数量 */
	public int getGroupSize() {
		// Null-safe count: it returns 0 before setGroups or after setGroups(null), while getGroups
		// returns that null.
		return groups == null ? 0 : groups.size();
	}
	
	/** 获取初始地图中心 */
	public FMMapCoord getMapCenter() {
		// Built once from x, y and z on the first call; calling setX, setY or setZ afterwards does
		// not change the cached coordinate, so call them before reading the centre.
		if (mapCenter == null) {
			mapCenter = new FMMapCoord(x, y, z);
		}
		
		return mapCenter;
	}
	
	/** 可视矩形框最小宽 */
	public double getMinX() {
		return minX;
	}
	
	/** 可视矩形框最小高 */
	public double getMinY() {
		return minY;
	}
	
	/** 可视矩形框最大宽 */
	public double getMaxX() {
		return maxX;
	}
	
	/** 可视矩形框最大高 */
	public double getMaxY() {
		return maxY;
	}
	
	/** 获取初始加载组id数组 */
	public int[] getDefGid() {
		return defGid;
	}
	
	/** 获取地图中心点 */
	public FMMapCoord getDefaultMapCenter() {
		// Uses the same caching as getMapCenter, built from defCenX, defCenY and defCenZ; setting
		// those after the first call leaves the returned point unchanged.
		if (defaultMapCenter == null) {
			defaultMapCenter = new FMMapCoord(defCenX, defCenY, defCenZ);
		}
		
		return defaultMapCenter;
	}
	
	/** 获取地图缩放级别 */
	public float getScale() {
		return scale;
	}
	
	/** 获取地图缩放级别范围 */
	public float[] getScaleLevels() {
		// Returns the stored array, so a caller's edits change what later calls see.
		return scaleLevels;
	}

	/** 获取组集合信息 */
	public ArrayList<FMGroupInfo> getGroups() {
		return groups;
	}
}
