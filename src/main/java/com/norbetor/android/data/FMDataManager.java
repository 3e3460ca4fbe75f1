/*
 * Subclasses share one executor taken from ThreadPoolManager when each instance is created. The
 * static helpers build per-kind directories under FMMapSDK's cache directory and create them on
 * first use.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norbetor.android.FMMapSDK;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Base of the map and theme data managers: where the SDK cache keeps each kind of data, the shared
 * download pool, and the local data operations each kind implements.
 */
public abstract class FMDataManager {
	/**
	 * the pool the http requests run on
	 */
	protected ExecutorService executorService = ThreadPoolManager.getInstance().getExecutor();

	/**
	 * 地图资源目录: ${cache}/map/
	 */
	public static String getFMMapResourceDirectory() {
		return getResourceDirectory("map");
	}

	/**
	 * 主题资源目录: ${cache}/theme/
	 */
	public static String getFMThemeResourceDirectory() {
		return getResourceDirectory("theme");
	}

	private static String getResourceDirectory(String name) {
		// Built by plain concatenation, so the cache directory must end with a separator: "cache/"
		// plus "map" gives "cache/map". Without it the result would be "cachemap".
		File dir = new File(FMMapSDK.getCacheDirectory() + name);
		if (!dir.exists()) {
			// The path is returned even if mkdirs fails, so a failure shows up only when files are
			// later written there.
			dir.mkdirs();
		}
		// The result always ends with a separator, so callers can append a file name directly.
		return dir.getPath() + File.separator;
	}

	/**
	 * 网络是否可用
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no connectivity service or no active network; both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public abstract File getLocalData(String id);

	public abstract void deleteLocalData(String id);

	public abstract void deleteAllLocalData();

	public abstract void cancelAllDownloadTask();

	public abstract void cancelDownloadTask(String id);
}
