/*
 * Lists the Z coordinate kinds used for map items, each paired with a fixed integer code from 0 to
 * 7.
 */
package com.norbetor.android.map;

/** 地图坐标系z类型 */
public enum FMMapCoordZType {
	/** POI地图Z坐标类型 */
	MAPCOORDZ_POI(0), 
	/** 标注模型地图Z坐标类型 */
	MAPCOORDZ_MARKER_MODEL(1), 
	/** 标注标志地图Z坐标类型 */
	MAPCOORDZ_MARKER_EXTENT(2), 
	/** 功能性设施建筑地图Z坐标类型 */
	MAPCOORDZ_FACILITY(3), 
	/** 模型地图Z坐标类型 */
	MAPCOORDZ_MODEL(4), 
	/** 面图层地图Z坐标类型 */
	MAPCOORDZ_EXTENT(5), 
	/** 内外导航线图层地图Z坐标类型 */
	MAPCOORDZ_LINE(6),
	/** 开源适配图层聚合点地图Z坐标类型 */
	MAPCOORDZ_LOCATION(7);

	private int type;

	private FMMapCoordZType(int type) {
		this.type = type;
	}
	
	/**
	 * Returns the stored code, not ordinal(), so reordering the constants leaves the codes
	 * unchanged.
	 */
	public int getType() {
		return type;
	}
}
