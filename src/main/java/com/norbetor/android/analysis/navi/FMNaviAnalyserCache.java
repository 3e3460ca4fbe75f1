/*
 * Process-wide map from map ID to FMNaviAnalyser, reached through one lazily created instance.
 * FMNaviAnalyser.getFMNaviAnalyserByPath reads it and adds new analysers. release(mapId) and
 * clear() close the native handles and drop the entries, while remove only drops the entry and
 * leaves the analyser open.
 */
package com.norbetor.android.analysis.navi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 导航分析结果实例缓存池
 */
public class FMNaviAnalyserCache {
	/**
	 * Created on the first getFMNaviAnalyserCache call; every instance method works on this
	 * object's map.
	 */
	private static FMNaviAnalyserCache instance = null;
	
	private HashMap<String, FMNaviAnalyser> analysers;
	
	FMNaviAnalyserCache(){
		analysers = new HashMap<>();
	}

	/**
	 * 获取导航分析结果实例缓存池
	 * @return 缓存池实例
     */
	public static FMNaviAnalyserCache getFMNaviAnalyserCache() {
		if (instance == null) {
			synchronized (FMNaviAnalyserCache.class) {
				return instance = new FMNaviAnalyserCache();
			}
		}
		
		return instance;
	}

	void addAnalyser(FMNaviAnalyser analyser) {
		// A put with an existing map ID replaces the old analyser, which is not released here.
		instance.analysers.put(analyser.getMapId(), analyser);
	}

	/**
	 * 查询缓存池中是否包含指定地图ID的地图数据
	 * @param mapId 地图ID
	 * @return 是否包含
     */
	public boolean isContainFMNaviAnalyser(String mapId) {
		return instance.analysers.containsKey(mapId);
	}

	/**
	 * 根据地图ID获取导航分析对象实例
	 * @param mapId 地图ID
	 * @return 地图导航分析对象
     */
	public FMNaviAnalyser get(String mapId) {
		return instance.analysers.get(mapId);
	}

	/**
	 * 从缓存池中移除指定地图ID对应的导航分析对象实例
	 * @param mapId 地图ID
	 * @return 被移除的导航分析对象，不存在时返回null
     */
	public FMNaviAnalyser remove(String mapId) {
		if (!instance.analysers.containsKey(mapId)) {
			return null;
		}
		
		return instance.analysers.remove(mapId);
	}
	
	/**
	 * 根据地图ID释放对应导航分析对象。<br/>
	 * 释放资源实例，且将{@link FMNaviAnalyser}实例移除缓存池。
	 * @param mapId 地图ID
	 */
	public void release(String mapId) {
		// Removes first and releases after, so a released analyser is never left in the map.
		FMNaviAnalyser analyser = analysers.remove(mapId);
		if (analyser != null) {
			analyser.release();
		}
	}
	
	/**
	 * 释放所有导航分析对象。<br/>
	 * 清空缓存池。
	 */
	public void clear() {
		Iterator<Map.Entry<String, FMNaviAnalyser>> iterator = analysers.entrySet().iterator();
		
		while(iterator.hasNext()) {
			Map.Entry<String, FMNaviAnalyser> entry = iterator.next();
			FMNaviAnalyser analyser = entry.getValue();
			// Each analyser's handles are closed before its entry is removed through the iterator,
			// which is what allows removal during iteration.
			analyser.release();
			
			iterator.remove();
		}
	}
}
