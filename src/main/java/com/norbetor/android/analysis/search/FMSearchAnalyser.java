/*
 * Wraps a native search handle opened for one map file and turns search requests into lists of
 * FMSearchResult. The constructor opens the handle from the map path and the SDK key, every query
 * passes it to JniSearch, and release closes it and sets it to zero. The static factories differ
 * in how they find the path and whether they reuse an analyser: the init methods always build a
 * new one, while the getFMSearchAnalyser methods first look in FMSearchAnalyserCache by map id.
 * Before results are wrapped, buildResults tags each one with its group id.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByTypeRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByCircleRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByIdRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByTypeRequest;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图检索器
 */
public class FMSearchAnalyser {
	/**
	 * Native handle from initRC. Zero means it was never opened or was already released, and the
	 * cache relies on that to decide when to rebuild an analyser.
	 */
	private volatile long handle = 0L;
	/**
	 * Map file name without its last five characters, used as the cache key.
	 */
	private String mapId = "";

	FMSearchAnalyser(String mapPath) throws FMObjectException {
		// The third argument joins the app signature hash and the package name into one string,
		// with no separator between them.
		handle = JniSearch.initRC(mapPath, FMMapSDK.getSDKKey(), FMMapSDK.getSha1Value() + FMMapSDK.getPackageName());
		if (handle == 0L) {
			throw new FMObjectException(FMSearchAnalyser.class, "fail to initialise the resource...");
		}
		mapId = getMapIdFromPath(mapPath);
	}

	/**
	 * 通过地图对象构造一个检索器
	 * @param map 初始化为当前地图
	 */
	public static FMSearchAnalyser init(FMMap map) throws FMObjectException{
		// Uses the map's current path directly, with no existence check and no caching.
		return new FMSearchAnalyser(map.getCurrentMapPath());
	}

	/**
	 * 通过地图资源ID构造检索器
	 * @param mapId 下载管理中对应地图的地图ID
	 * @return 检索器
	 * @throws FileNotFoundException 资源文件未找到时的异常
	 */
	public static FMSearchAnalyser initById(String mapId) throws FileNotFoundException, FMObjectException {
		// The map id is resolved to a file path first, so the existence check in initByPath also
		// applies here.
		return initByPath(FMMapDataManager.getFMMapFilePath(mapId));
	}

	/**
	 * 通过地图资源路径构造检索器
	 * @param mapPath 资源路径
	 * @return 检索器
	 * @throws FileNotFoundException 资源文件未找到时的异常
	 */
	public static FMSearchAnalyser initByPath(String mapPath) throws FileNotFoundException, FMObjectException{
		if (!new File(mapPath).exists()) {
			throw new FileNotFoundException("can't find the map...");
		}
		return new FMSearchAnalyser(mapPath);
	}

	public static FMSearchAnalyser getFMSearchAnalyserByPath(String mapPath)throws FileNotFoundException, FMObjectException {
		if (!new File(mapPath).exists()) {
			throw new FileNotFoundException("can't find the map...");
		}
		// Looks up the id derived from the path. If there is no entry, or the entry's handle was
		// released to zero, a fresh analyser is built and addAnalyser stores it under the same id.
		FMSearchAnalyser info = FMSearchAnalyserCache.getFMSearchAnalyserCache().get(getMapIdFromPath(mapPath));
		if (info == null || info.handle == 0L) {
			info = new FMSearchAnalyser(mapPath);
			FMSearchAnalyserCache.getFMSearchAnalyserCache().addAnalyser(info);
		}
		return info;
	}

	public static FMSearchAnalyser getFMSearchAnalyserById(String mapId) throws FileNotFoundException, FMObjectException{
		return getFMSearchAnalyserByPath(FMMapDataManager.getFMMapFilePath(mapId));
	}

	/**
	 * Takes the last path segment and drops five characters from its end. For example,
	 * /maps/1001.xxxx gives 1001.xxxx, which becomes 1001. A segment shorter than five characters
	 * makes substring throw.
	 */
	private final static String getMapIdFromPath(String mapPath) {
		String[] splits = mapPath.split(File.separator);
		String mapName = splits[splits.length - 1];
		return mapName.substring(0, mapName.length() - 5);
	}

	/**
	 * Dispatches on the request's table, then on its concrete class. Id, type and keyword requests
	 * run once per group id and append all hits. Circle requests use a single group id, and their
	 * results replace the list. A request whose class matches no branch returns an empty list, and
	 * a NONE table throws IllegalAccessError.
	 */
	public ArrayList<FMSearchResult> executeFMSearchRequest(FMSearchRequest pTask) {
		ArrayList<FMSearchResult> result = new ArrayList<FMSearchResult>();
		FMSearchAnalysisTable table = pTask.getTable();
		if (table == FMSearchAnalysisTable.NONE) {
			throw new IllegalAccessError("executeFMSearchRequest：there's no table to analyze!");
		}
		switch(table) {
		case FMMODEL:
			if (pTask instanceof FMSearchModelByIdRequest) {//按ID检索模型数据
				FMSearchModelByIdRequest modelTask = (FMSearchModelByIdRequest)pTask;
				int[] groupIDs = modelTask.getGroupIds();
				for (int gid : groupIDs) {
					result.addAll(buildResults(gid,FMSearchAnalysisTable.FMMODEL, JniSearch.analyzeModelByFid(handle, gid, modelTask.getFID())));
				}
			} else if (pTask instanceof FMSearchModelByTypeRequest) {//按类型检索模型数据
				FMSearchModelByTypeRequest modelTask = (FMSearchModelByTypeRequest)pTask;
				int[] groupIDs = modelTask.getGroupIds();
				for (int gid : groupIDs) {
					result.addAll(buildResults(gid,FMSearchAnalysisTable.FMMODEL, JniSearch.analyzeModelType(handle, gid, modelTask.getType())));
				}
			}else if(pTask instanceof FMSearchModelByKeywordRequest){//按关键字检索模型数据
				FMSearchModelByKeywordRequest modelKeywordTask = (FMSearchModelByKeywordRequest)pTask;
				int[] groupIDs = modelKeywordTask.getGroupIds();
				for (int gid : groupIDs) {
					result.addAll(buildResults(gid,FMSearchAnalysisTable.FMMODEL, JniSearch.analyzeModelByKeyword(handle, gid, modelKeywordTask.getKeyword())));
				}
			}else if(pTask instanceof FMSearchModelByCircleRequest){//按圆检索模型数据
				FMSearchModelByCircleRequest modelTask = (FMSearchModelByCircleRequest)pTask;
				result = buildResults(modelTask.getGroupId(), FMSearchAnalysisTable.FMMODEL,
									JniSearch.analyzeModelByCircle(handle, modelTask.getGroupId(), modelTask.getCenterCoord(), modelTask.getRadius()));
			}
			break;
		case FMFACILITY:
			if (pTask instanceof FMSearchFacilityByTypeRequest) {//按类型获取设施数据
				FMSearchFacilityByTypeRequest facilityTask = (FMSearchFacilityByTypeRequest)pTask;
				int[] groupIDs = facilityTask.getGroupIds();
				for (int gid : groupIDs) {
					result.addAll(buildResults(gid,FMSearchAnalysisTable.FMFACILITY, JniSearch.analyzeFacilityByType(handle, gid, facilityTask.getType())));
				}
			} else if(pTask instanceof FMSearchFacilityByCircleRequest) {//按圆检索设施数据
				FMSearchFacilityByCircleRequest facilityTask = (FMSearchFacilityByCircleRequest)pTask;
				result = buildResults(facilityTask.getGroupId(), FMSearchAnalysisTable.FMFACILITY,
						JniSearch.analyzeFacilityByCircle(handle, facilityTask.getGroupId(), facilityTask.getCenterCoord(), facilityTask.getRadius()));
			}
			break;
		default:
			break;
		}
		return result;
	}

	public String getMapId() {
		return mapId;
	}

	/**
	 * Returns zero once release has run.
	 */
	public long getDBHandle() {
		return handle;
	}

	public void release() {
		// Zeroing the handle after closeRC means a second release only logs, and it lets the cache
		// see this analyser as released.
		if (handle == 0L) {
			FMLog.i("FMSearchAnalyser#release", "already released...");
		} else {
			JniSearch.closeRC(handle);
			handle = 0L;
		}
	}

	/**
	 * Puts a groupId entry into each native map, changing that map itself, then wraps the map
	 * together with the table. For example, gid 3 with two hits yields two results whose
	 * get("groupId") is the Integer 3.
	 */
	private ArrayList<FMSearchResult> buildResults(int groupID, FMSearchAnalysisTable table, ArrayList<HashMap<Object, Object>> pResult) {
		ArrayList<FMSearchResult> result = new ArrayList<FMSearchResult>();
		for (HashMap<Object, Object> data : pResult) {
			data.put("groupId", groupID);
			FMSearchResult item = new FMSearchResult();
			item.setResultTable(table);
			item.addData(data);
			result.add(item);
		}
		return result;
	}

	//查找模型坐标
	public FMMapCoord getModelCoord(int groupId, int eid) {
		// Uses the current handle, which is zero after release.
		return JniSearch.getModelCoord(handle, groupId, eid);
	}

	//查找设施坐标
	public FMMapCoord getFacilityCoord(int groupId, int eid) {
		return JniSearch.getFacilityCoord(handle, groupId, eid);
	}

	//获得所有模型
	public ArrayList<FMSearchResult> getModels(int groupId) {
		// Returns every model in the group, tagged with groupId the same way as search results.
		return buildResults(groupId, FMSearchAnalysisTable.FMMODEL, JniSearch.getAllModel(handle, groupId));	
	}

	//获得所有设施
	public ArrayList<FMSearchResult> getFacilities(int groupId) {
		return buildResults(groupId, FMSearchAnalysisTable.FMFACILITY, JniSearch.getAllFacility(handle, groupId));	
	}

	public String getGroupName(int groupId) {
		return JniSearch.queryGroupName(handle, groupId);
	}
}
