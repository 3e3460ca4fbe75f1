/*
 * Process-wide registry of FMSearchAnalyser instances keyed by map id, created lazily on first
 * access. getFMSearchAnalyserByPath fills it. remove hands an analyser back without closing it,
 * while release and clear also close the native handle.
 */
package com.norbetor.android.analysis.search;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FMSearchAnalyserCache {
	private static FMSearchAnalyserCache instance = null;
	private HashMap<String, FMSearchAnalyser> analyserMap = new HashMap<String, FMSearchAnalyser>();

	FMSearchAnalyserCache() {}

	public static FMSearchAnalyserCache getFMSearchAnalyserCache() {
		if (instance == null) {
			synchronized (FMSearchAnalyserCache.class) {
				instance = new FMSearchAnalyserCache();
			}
		}
		return instance;
	}

	void addAnalyser(FMSearchAnalyser info) {
		// A later add for the same map id replaces the stored entry.
		instance.analyserMap.put(info.getMapId(), info);
	}

	public boolean isContainFMSearchAnalyser(String mapId) {
		return instance.analyserMap.containsKey(mapId);
	}

	public FMSearchAnalyser get(String mapId) {
		return instance.analyserMap.get(mapId);
	}

	public FMSearchAnalyser remove(String mapId) {
		FMSearchAnalyser info = instance.analyserMap.remove(mapId);
		return info;
	}

	public void release(String mapId) {
		FMSearchAnalyser info = analyserMap.remove(mapId);
		if (info != null) {
			info.release();
		}
	}

	public void clear() {
		// Removing through the iterator lets entries be dropped while the map is being walked.
		Iterator<Map.Entry<String, FMSearchAnalyser>> it = analyserMap.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, FMSearchAnalyser> item = it.next();
			item.getValue().release();
			it.remove();
		}
	}
}
