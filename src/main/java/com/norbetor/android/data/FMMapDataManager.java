/*
 * Manages map data files as a lazily created singleton, keeping one folder per map ID under the
 * map resource directory with a single .fmap file inside it. download goes through checkUpgrade,
 * which either fetches the file at once (version 0) or first asks the server for the newest
 * version. It then downloads, asks the caller to confirm, or reports no change, all as Handler
 * messages. downloadMap posts a JSON body and writes the reply bytes over the local file. Every
 * request's handle is stored per map ID so cancelDownloadTask can stop it, and each callback
 * removes its own entry.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.navi.FMNaviAnalyserCache;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图数据管理
 */
public final class FMMapDataManager extends FMDataManager {
	/**
	 * The single shared instance, created on the first getDataManager call and returned on every
	 * later one.
	 */
	private static FMMapDataManager instance = null;
	/**
	 * Holds in-flight request handles keyed by map ID. A new request for the same ID overwrites
	 * the older handle, so only the latest one can be cancelled by ID.
	 */
	private HashMap<String, RequestHandle> requestHandles = new HashMap<String, RequestHandle>();
	/**
	 *http请求工具
	 */
	private HttpRequester httpClient = new HttpRequester(executorService);

	private FMMapDataManager() {
	}

	public static FMMapDataManager getDataManager() {
		if (instance == null) {
			synchronized (FMMapDataManager.class) {
				instance = new FMMapDataManager();
			}
		}
		return instance;
	}

	/**
	 * 获取地图文件夹
	 * @param mapId  地图ID
	 * @return
	 */
	public static String getFMMapFileDirectory(String mapId) {
		return getFMMapResourceDirectory() + mapId + File.separator;
	}

	/**
	 * 获取地图文件路径
	 * @param mapId  地图ID
	 * @return
	 */
	public static String getFMMapFilePath(String mapId) {
		// For mapId "m1" this yields <resource dir>m1/m1.fmap, the path that every check, write
		// and failure message in this class refers to.
		return getFMMapFileDirectory(mapId) + mapId + ".fmap";
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#getLocalData(java.lang.String)
	 */
	@Override
	public File getLocalData(String id) {
		// Returns null rather than a missing File, so callers can use null as "not downloaded".
		File f = new File(getFMMapFilePath(id));
		if (!f.exists()) {
			return null;
		}
		return f;
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#deleteLocalData(java.lang.String)
	 */
	@Override
	public void deleteLocalData(String id) {
		// Removes only one level: the folder's files are deleted first because File.delete fails
		// on a non-empty directory.
		File f = new File(getFMMapFileDirectory(id));
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
		f.delete();
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#deleteAllLocalData()
	 */
	@Override
	public void deleteAllLocalData() {
		// Each subdirectory is treated as a map folder and emptied one level deep before being
		// deleted; plain files directly under the resource directory are deleted as they are.
		File dir = new File(getFMMapResourceDirectory());
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {// as a map dir
					File[] mapFiles = file.listFiles();
					for (File mapFile : mapFiles) {
						mapFile.delete();
					}
				}
				file.delete();
			}

		}
	}

	/**
	 * Performs the same existence test as getLocalData but returns a boolean instead of the File.
	 */
	public boolean isExists(String id) {
		File f = new File(getFMMapFilePath(id));
		return f.exists();
	}

	/**
	 * 根据地图ID下载相应的地图数据
	 * @param context
	 * @param mapId 地图ID
	 * @param version 地图版本号
	 * @param isUpgrade 若版本不同，是否执行下载
	 * @param mapHandler 地图
	 */
	public void download(Context context, String mapId,
			int version, boolean isUpgrade, Handler mapHandler) {
		// Nothing is fetched here directly; checkUpgrade uses version and isUpgrade to choose
		// between downloading, prompting and reporting no change.
		checkUpgrade(context, mapId, version, isUpgrade, mapHandler);
	}
	
	/**
	 * 获取地图ID，从地图路径中解析
	 * @param path 地图路径
	 * @return
	 */
	static String getMapId(String path) {
		// Takes the last path segment and drops its last five characters, the length of ".fmap";
		// for .../m1/m1.fmap this gives "m1".
		String tmp = path.split(File.separator)[path.split(File.separator).length - 1];
		String mapId = tmp.substring(0, tmp.length() - 5);
		return mapId;
	}
	
	/**
	 * Asks the server for the newest data version of the map at pMapPath and reports it as
	 * onMapDataCheck(code, version). Every failure path falls back to the version read from the
	 * local file, so the listener always gets exactly one call when a callback runs.
	 */
	public void checkDataVersion(Context pContext, String pMapPath, final OnFMMapDataVersionCheckListener pListener) {
		final String mapId = getMapId(pMapPath);
		final int localVersion = FMMap.getVersion(pMapPath);
		final StringBuilder url = new StringBuilder();
		url.append("https://www.mapcloud.example/FMCloud/sdk/recentVersion/").append(mapId).append("?keyValue=").append(FMMapSDK.getSDKKey());
		RequestHandle handler = httpClient.get(pContext, url.toString(), null, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int pStatus, Header[] pHeaders, byte[] pBytes) {
				// Each callback first drops its handle so cancelDownloadTask no longer finds a
				// request that has already answered.
				requestHandles.remove(mapId);
				if (pBytes == null) {
					//没有获取到版本信息
					FMLog.le("FMMapDataManager#getNewestVersion", "failed to get version of map...");
					if(pListener != null){
						pListener.onMapDataCheck(0, localVersion);
					}
				} else {
					try {
						String value = new String(pBytes);
						JSONObject json = new JSONObject(value);
						// dataVersion is read only when success is true; a false flag or a JSON
						// error reports the local version instead.
						if (json.getBoolean("success")) {
							int mapVersion = json.getInt("dataVersion");
							if (pListener != null) {
								pListener.onMapDataCheck(0, mapVersion);
							}
						} else {
							//获取版本失败
							if(pListener != null){
								pListener.onMapDataCheck(0, localVersion);
							}
						}
						return;
					} catch(JSONException e) {
						//JSON解析失败
						//获取版本失败
						if(pListener != null){
							pListener.onMapDataCheck(0, localVersion);
						}
					}
					
				}
			}
			
			@Override
			public void onFailure(int pStatus, Header[] pHeaders, byte[] pBytes, Throwable pThrowable) {
				requestHandles.remove(mapId);
				if (pBytes != null) {
					String jsonStr = new String(pBytes);
					try {
						JSONObject json = new JSONObject(jsonStr);
						int errCode = json.getInt("error_code");
						// error_code 2060 is the one failure that reports code 200 with version 0
						// instead of code 0 with the local version.
						if (errCode == 2060) {
							if (pListener != null) {
								pListener.onMapDataCheck(200, 0);
							}
						} else {
							if (pListener != null) {
								pListener.onMapDataCheck(0, localVersion);
							}
						}
						return;
					}catch(JSONException e) {
						//JSON解析失败
						//获取版本失败
						if(pListener != null){
							pListener.onMapDataCheck(0, localVersion);
						}
					}
					
				}else {
					//获取版本失败
					if(pListener != null){
						pListener.onMapDataCheck(0, localVersion);
					}
				}
			}
		});
		requestHandles.put(mapId, handler);
	}
	
	/**
	 * 地图升级
	 * @param pContext
	 * @param pInfo
	 * @param pProgressListener
	 * @param pMapHandler
	 */
	public void upgrade(Context pContext, FMMapUpgradeInfo pInfo, OnFMDownloadProgressListener pProgressListener, Handler pMapHandler) {
		// Does nothing unless pInfo reports an upgrade is needed; it then makes sure the map
		// folder exists and downloads pInfo's version with progress sent to pProgressListener.
		if (pInfo.isNeedUpgrade()) {
			String mapDir = getFMMapFileDirectory(pInfo.getMapId());
			File dir = new File(mapDir);
			if (!dir.exists()) {
				// mkdir creates only the last directory level, so the map resource directory must
				// already exist for this to succeed.
				dir.mkdir();
			}
			downloadMap(pContext, pInfo.getMapId(), pInfo.getVersion(), pProgressListener, pMapHandler);
		}
	}

	/**
	 * Tells the map handler (message 0) that the map stays at the given version: no upgrade, and a
	 * notice only when the map is not downloaded automatically.
	 */
	private void sendNoUpgrade(Handler mapHandler, String mapId, int version, boolean isDown) {
		Message msg = mapHandler.obtainMessage(0);
		Bundle data = new Bundle();
		data.putString("MAP_ID", mapId);
		data.putBoolean("MAP_NEED_UPGRADE", false);
		data.putInt("MAP_VERSION", version);
		data.putBoolean("MAP_NEED_NOTIFY", !isDown);
		msg.setData(data);
		mapHandler.sendMessage(msg);
	}

	//在后台运行
	private void checkUpgrade(final Context context, final String mapId, final int version, final boolean isDown,
			final Handler mapHandler) {
		// Version 0 skips the server version check entirely and downloads at once, with no
		// progress listener.
		if (version == 0) {
			downloadMap(context, mapId, 0, null, mapHandler);
		} else {
			// get server version
			final StringBuilder url = new StringBuilder();
			url.append("https://www.mapcloud.example/FMCloud/sdk/recentVersion/").append(mapId).append("?keyValue=").append(FMMapSDK.getSDKKey());

			RequestHandle handle = httpClient.get(context, url.toString(), null,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int pStatus, Header[] pHeaders, byte[] pBytes) {
							requestHandles.remove(mapId);
							if (pBytes == null) {
								FMLog.le("FMMapDataManager#getNewestVersion", "failed to get version of map...");
								sendNoUpgrade(mapHandler, mapId, version, isDown);
							} else {
								try {
									String value = new String(pBytes);
									JSONObject json = new JSONObject(value);
									if (json.getBoolean("success")) {
										int mapVersion = json.getInt("dataVersion");
										// 版本更新
										if (version < mapVersion) {
											// 【自动】下载地图
											// 【手动】提示升级
											if (isDown) {
												downloadMap(context, mapId, mapVersion, null, mapHandler);
												return;
											} else {
												// In manual mode the caller gets message 0 carrying
												// the server version and MAP_NEED_UPGRADE true, and
												// can later start the download through upgrade.
												Message msg = mapHandler.obtainMessage(0);
												Bundle data = new Bundle();
												data.putString("MAP_ID", mapId);
												data.putBoolean("MAP_NEED_UPGRADE", true);
												data.putInt("MAP_VERSION", mapVersion);
												data.putBoolean("MAP_NEED_NOTIFY", true);
												msg.setData(data);
												mapHandler.sendMessage(msg);
												return;
											}
										}
									}

									// Reached when success is false or the server is not newer, so
									// the handler is told the local version stays.
									sendNoUpgrade(mapHandler, mapId, version, isDown);
								} catch (JSONException e) {
									sendNoUpgrade(mapHandler, mapId, version, isDown);
								}
							}
						}

						@Override
						public void onFailure(int pStatus, Header[] pHeaders, byte[] pBytes, Throwable pThrowable) {
							requestHandles.remove(mapId);
							if (pBytes != null) {
								String jsonStr = new String(pBytes);
								try {
									JSONObject json = new JSONObject(jsonStr);
									int errCode = json.getInt("error_code");
									// error_code 2060 sends message 12 with the local map path,
									// the same message downloadMap sends when a download fails,
									// instead of a no-upgrade notice.
									if (errCode == 2060) {
										Message msg = mapHandler.obtainMessage(12);
										msg.obj = getFMMapFilePath(mapId);
										mapHandler.sendMessage(msg);
									} else {
										sendNoUpgrade(mapHandler, mapId, version, isDown);
									}
								} catch (JSONException e) {
									sendNoUpgrade(mapHandler, mapId, version, isDown);
								}
							}else {
								sendNoUpgrade(mapHandler, mapId, version, isDown);
							}
						}

					});
			requestHandles.put(mapId, handle);
		}
	}
	
	/**
	 * Downloads the map data. Success sends message 1 with the file path, and every failure sends
	 * message 12 with that same path. The optional listener gets onCompleted, onFailure(path, 200)
	 * or onProgress, and on success the handler is notified before the listener.
	 */
	private void downloadMap(final Context context, final String mapId, final int version,
			final OnFMDownloadProgressListener listener, final Handler mapHandler) {
		String dir = getFMMapFileDirectory(mapId);
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdir();
		}
		
		// The body is the JSON built by genHttpEntity, sent as application/json; the handle is
		// stored once post returns.
		RequestHandle handle = httpClient.post(context, "https://www.mapcloud.example/FMCloud/sdk/auth/downMaps", genHttpEntity(mapId, version), "application/json",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int pStatus, Header[] pHeaders, byte[] pBytes) {
						requestHandles.remove(mapId);
						if (pBytes == null) {
							FMLog.le("FMMapDataManager", "failed to download map data...");
							String failPath = getFMMapFilePath(mapId);
							if (listener != null) {
								// The error code handed to the listener is the constant 200 on
								// every failure path here, not the HTTP status.
								listener.onFailure(failPath, 200);
							}
							Message msg1 = mapHandler.obtainMessage(12);
							msg1.obj = failPath;
							mapHandler.sendMessage(msg1);
						} else {
							String filePath = getFMMapFilePath(mapId);
							// 清除解析器缓存
							FMNaviAnalyserCache.getFMNaviAnalyserCache().release(mapId);
							FMSearchAnalyserCache.getFMSearchAnalyserCache().release(mapId);
							try {
								File file = new File(filePath);
								if (!file.exists()) {
									file.createNewFile();
								}
								FMFileUtils.writeFile(file, pBytes, false);
								
								Message msg = mapHandler.obtainMessage(1);
								msg.obj = filePath;
								mapHandler.sendMessage(msg);
								if (listener != null) {
									listener.onCompleted(filePath);
								}
							} catch (Exception e) {
								FMLog.le("downloadUseHttp", e.getMessage());
								Message msg1 = mapHandler.obtainMessage(12);
								msg1.obj = filePath;
								mapHandler.sendMessage(msg1);
								if (listener != null) {
									listener.onFailure(filePath, 200);
								}
							}
						}
					}
					
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						if (listener != null) {
							listener.onProgress(bytesWritten, totalSize);
						}
					}
					
					@Override
					public void onFailure(int pStatus, Header[] pHeaders, byte[] pBytes, Throwable pThrowable) {
						requestHandles.remove(mapId);
						String filePath = getFMMapFilePath(mapId);
						if (listener != null) {
							listener.onFailure(filePath, 200);
						}
						Message msg1 = mapHandler.obtainMessage(12);
						msg1.obj = filePath;
						mapHandler.sendMessage(msg1);
					}
				});
		requestHandles.put(mapId, handle);
	}

	/**
	 * Builds the request body from the map ID and the SDK's key, key type 1, package name and
	 * SHA-1 value. It returns null when StringEntity throws UnsupportedCharsetException.
	 */
	private static StringEntity genHttpEntity(String mapId, int version) {
		JSONObject json = null;
		Map<String, Object> paramsMap = new HashMap<String, Object>(5);
		paramsMap.put("mapId", mapId);
		paramsMap.put("keyValue", FMMapSDK.getSDKKey());
		paramsMap.put("keyType", 1);
		paramsMap.put("packageName", FMMapSDK.getPackageName());
		paramsMap.put("sha1Code", FMMapSDK.getSha1Value());
		json = new JSONObject(paramsMap);
		StringEntity entity = null;
		try {
			entity = new StringEntity(json.toString(), "UTF-8");
		} catch (UnsupportedCharsetException e) {
			FMLog.le("genHttpEntity", e.getMessage());
		}
		return entity;
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#cancelAllDownloadTask()
	 */
	@Override
	public void cancelAllDownloadTask() {
		httpClient.cancelAll();
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#cancelDownloadTask(java.lang.String)
	 */
	@Override
	public void cancelDownloadTask(String id) {
		// Only a handle that is still running is cancelled and forgotten; a finished one is left
		// in the map untouched.
		RequestHandle handle = requestHandles.get(id);
		if (handle != null) {
			if (!handle.isFinished()) {
				httpClient.cancelRequest(handle);
				requestHandles.remove(id);
			}
		}
	}
}
