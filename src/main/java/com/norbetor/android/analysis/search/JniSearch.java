/*
 * Native bindings for the map search engine. initRC opens the map resource and returns a handle,
 * and FMSearchAnalyser treats zero as failure. Every other method takes that handle as dbHandle,
 * and closeRC ends it. Query methods return one HashMap of fields per hit, which FMSearchAnalyser
 * tags with the group id.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图检索管理器JNI层
 */
class JniSearch {
	/**初始化检索器*/
	public static native long initRC(String mapPath, String SDKKey, String pckName);
	/**查询模型中心坐标
	 * @param gid 分组ID
	 * @return 坐标信息
	 */
	public static native FMMapCoord getModelCoord(long dbHandle, int gid, int fid);
	/**查询设施中心坐标
	 * @return 坐标信息
	 */
	public static native FMMapCoord getFacilityCoord(long dbHandle, int gid, int fid);
	/**按FID检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeModelByFid(long dbHandle, int gid, String value);
	/**按模型类型检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeModelType(long dbHandle, int gid, long value);
	/**按模型关键字检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeModelByKeyword(long dbHandle, int gid, String value);
	/**按照模型圆检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeModelByCircle(long dbHandle, int gid, FMMapCoord center, float radius);
	/**按设施类型检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeFacilityByType(long dbHandle, int gid, long value);
	/**按设施圆检索*/
	public static native ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(long dbHandle, int gid, FMMapCoord center, float radius);
	
	/**
	 * Returns every model in the given group as field maps; getModels wraps them as
	 * FMSearchResult.
	 */
	public static native ArrayList<HashMap<Object, Object>> getAllModel(long dbHandle, int groupId);
	
	/**
	 * Returns every facility in the given group as field maps; getFacilities wraps them as
	 * FMSearchResult.
	 */
	public static native ArrayList<HashMap<Object, Object>> getAllFacility(long dbHandle, int groupId);
	
	/**关闭检索器*/
	public static native void closeRC(long dbHandle);
	
	/**查询对应分组的分组名称*/
	public static native String queryGroupName(long dbHandle, int gid);
	
}
