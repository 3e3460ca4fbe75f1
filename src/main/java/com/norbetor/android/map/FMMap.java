/*
 * Wraps a GL view placed inside the given FMMapView and forwards camera, layer, group, theme and
 * picking requests to native JniView and JniScene calls, keyed by the renderer's view handle and
 * the map database handle. Map and theme loading are asynchronous: the open and load methods
 * either queue a path on the renderer's queueOpenMap or raise themeLoadPending, then updateMap
 * asks for a frame so the GL thread does the work. Download, version-check and theme-load results
 * come back as Messages to the inner Handler, which notifies listeners or retries the open. Group
 * switching, move, zoom and compass reset run named value animations from the shared animation
 * factory, and each one stops and destroys any running animation of the same name before starting
 * its own. The two theme flags gate loadThemeNow, which applies a theme only while a load is
 * pending and no download is running.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.norbetor.android.analysis.navi.FMNaviAnalyserCache;
import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.data.FMDataManager;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.data.FMThemeDataManager;
import com.norbetor.android.data.OnFMDownloadProgressListener;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMInterpolator;
import com.norbetor.android.map.animator.FMLinearInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.FMGestureHandler;
import com.norbetor.android.map.event.OnFMCompassListener;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.event.OnFMMapThemeListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.event.OnFMSwitchGroupListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.layer.FMGroup;
import com.norbetor.android.map.layer.FMGroupProxy;
import com.norbetor.android.map.layer.FMLayer;
import com.norbetor.android.map.layer.FMLayerProxy;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMLocationMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMTextMarker;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class FMMap {

	/**
	 * Tracked on the Java side only; setFMViewMode changes it and clearMapState puts it back to
	 * 3D.
	 */
	private FMViewMode viewMode = FMViewMode.FMVIEW_MODE_3D;
	private FMMapView mapView;
	/**
	 * Created in the constructor and never replaced; every queued GL task and render request goes
	 * through it.
	 */
	private final FMGLView glView;
	/**
	 * Stays null until the runnable queued by showCompassFromAssets runs on the GL thread and
	 * assigns the native result.
	 */
	private FMCompass compass;
	/**
	 * Holds the value given to setBackgroundColor at once, so getBackgroundColor reflects it
	 * before the queued native call has run.
	 */
	private AtomicInteger backgroundColor = new AtomicInteger(0xfff1f2f7);
	/**
	 * Null means no explicit selection, in which case getDisplayGroupIds falls back to the first
	 * group of the loaded map.
	 */
	private int[] displayGroupIds = null;
	/**
	 * Position inside the displayed group array, not a group id; with groups {3,5,7} and focus on
	 * group 5 it is 1.
	 */
	private int focusIndex = 0;
	/**
	 * Volatile because the handler, the load methods and loadThemeNow all read or write it.
	 */
	private volatile String themePath = null;
	private String themeId = null;
	private String mapPath = null;
	private String mapId = null;
	/**
	 * Last map id handed to a download or version check; openMapById cancels that task before
	 * starting another.
	 */
	private String downloadingMapId = null;
	/**
	 * True from the start of an animated group switch until every group animation has reported
	 * completion; while set, further animated switches are ignored.
	 */
	private boolean groupAnimating = false;
	/**
	 * Counts afterAnimation callbacks of the current animated switch; reset to 0 before the
	 * animations start.
	 */
	private int finishedGroupAnimations = 0;
	/**
	 * Both proxies are built by reflection in the constructor and remain null if that construction
	 * throws.
	 */
	private FMLayerProxy layerProxy = null;
	private FMGroupProxy groupProxy = null;
	private FMAnimationFactory animationFactory = null;

	private OnFMMapClickListener mapClickListener = null;
	private OnFMMapLongPressListener mapLongPressListener = null;
	private OnFMMapUpdateEvent mapUpdateListener = null;
	private OnFMMapInitListener mapInitListener = null;
	private OnFMMapThemeListener mapThemeListener = null;
	private OnFMCompassListener compassListener = null;

	/**
	 * Registered update listeners; registerMapUpdateEvent refuses duplicates and onDestroy empties
	 * the list.
	 */
	ArrayList<OnFMMapUpdateEvent> mapUpdateEvents = new ArrayList<>();

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates FMMap and handleMessage runs there; this class, the map data manager and the theme
	 * data manager post to it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Bundle carries MAP_ID and flags. When a listener is set and needNotify is true,
			// onUpgrade decides: if it returns true while needUpgrade is true, the open is
			// skipped. Example: needNotify true, needUpgrade false, onUpgrade true still falls
			// through and opens the file for MAP_ID.
			case 0: {
				Bundle data = msg.getData();
				String mapId = data.getString("MAP_ID");
				if (mapInitListener != null) {
					boolean needNotify = data.getBoolean("MAP_NEED_NOTIFY");
					boolean needUpgrade = data.getBoolean("MAP_NEED_UPGRADE");
					if (needNotify) {
						FMMapUpgradeInfo info = new FMMapUpgradeInfo();
						info.needUpgrade = needUpgrade;
						info.mapId = mapId;
						info.version = data.getInt("MAP_VERSION");
						if (mapInitListener.onUpgrade(info)) {
							if (needUpgrade) {
								break;
							}
						}
					}
				}

				// Reached for every case-0 message except the skipped one above; a missing file
				// turns into a case-10 message via openMapFile.
				FMMap.this.openMapFile(FMMapDataManager.getFMMapFilePath(mapId));
				break;
			}

			case 1: {
				// The object is a file path and is opened without any upgrade check.
				String value = (String) msg.obj;
				FMMap.this.openMapFile(value);
				break;
			}

			case 10: {
				String value = (String) msg.obj;
				// Forwards the failing path with code 10; openMapFile and openMapByPath send this
				// when the file does not exist.
				if (FMMap.this.mapInitListener != null) {
					FMMap.this.mapInitListener
							.onMapInitFailure(value, 10);
				}
				break;
			}
			case 11: {
				String value = (String) msg.obj;
				// Forwards the path with code 11.
				if (FMMap.this.mapInitListener != null) {
					FMMap.this.mapInitListener
							.onMapInitFailure(value, 11);
				}
				break;
			}

			// 地图数据验证失败
			case 12: {
				// The listener receives code 200 here, not the message number 12; both open
				// methods send it when the analyser rejects the file or the version check fails.
				String value = (String) msg.obj;
				if (FMMap.this.mapInitListener != null) {
					FMMap.this.mapInitListener
							.onMapInitFailure(value, 200);
				}
				break;
			}

			case 20: {
				// Theme failure: clear both flags and, when a fallback id is set, restore themeId
				// and rebuild themePath from it. loadThemeByPath sets that fallback to the
				// previous id right after posting, which is before this case runs because
				// sendMessage only enqueues.
				FMMap.this.themeLoadPending.set(false);
				if (pendingThemeId != null) {
					FMMap.this.themeId = pendingThemeId;
					FMMap.this.themePath = FMThemeDataManager
							.getFMThemeFilePath(themeId);
				}
				FMMap.this.themeDownloading.set(false);
				String value = (String) msg.obj;
				if (FMMap.this.mapThemeListener != null) {
					// The listener gets the object passed through getFMThemeFilePath, with code
					// 21.
					FMMap.this.mapThemeListener
							.onFailure(
									FMThemeDataManager.getFMThemeFilePath(value),
									21);
				}
				break;
			}

			case 21: {
				// Sent by loadThemeNow when the native load fails; reverts to the fallback theme
				// id when one is set, then reports the raw path with code 20.
				FMMap.this.themeLoadPending.set(false);
				FMMap.this.themeDownloading.set(false);
				if (FMMap.this.pendingThemeId != null) {
					FMMap.this.themeId = pendingThemeId;
					FMMap.this.themePath = FMThemeDataManager
							.getFMThemeFilePath(themeId);
				}
				String value = (String) msg.obj;
				if (FMMap.this.mapThemeListener != null) {
					FMMap.this.mapThemeListener
							.onFailure(value, 20);
				}
				break;
			}

			case 22: {
				// Arrives with a theme file path: record it, derive the id from the file name, and
				// raise themeLoadPending with downloading cleared so the next frame's loadThemeNow
				// can apply it.
				String value = (String) msg.obj;
				FMMap.this.themePath = value;
				FMMap.this.themeId = FMMap.this.getMapIdFromPath(value);
				FMMap.this.themeLoadPending.set(true);
				FMMap.this.themeDownloading.set(false);
				FMMap.this.updateMap();
				break;
			}

			case 23: {
				// Sent by loadThemeNow on success; records path and id, clears both flags and
				// reports onSuccess.
				String value = (String) msg.obj;
				FMMap.this.themePath = value;
				FMMap.this.themeId = FMMap.this.getMapIdFromPath(value);
				FMMap.this.themeLoadPending.set(false);
				FMMap.this.themeDownloading.set(false);
				if (FMMap.this.mapThemeListener != null) {
					FMMap.this.mapThemeListener.onSuccess(value);
				}
				break;
			}

			case 100: {
				// The object is a map id, converted to its file path before being reported with
				// code 100.
				String value = (String) msg.obj;
				if (FMMap.this.mapInitListener != null) {
					FMMap.this.mapInitListener.onMapInitFailure(
							FMMapDataManager.getFMMapFilePath(value),
							100);
				}
				break;
			}
			}
		}
	};

	/**
	 * themeLoadPending asks for a theme load; themeDownloading holds that load back until the
	 * download ends, so both must be in the right state for loadThemeNow to act.
	 */
	AtomicBoolean themeLoadPending = new AtomicBoolean(false);
	AtomicBoolean themeDownloading = new AtomicBoolean(false);
	/**
	 * Theme id restored by cases 20 and 21 when a load fails.
	 */
	private String pendingThemeId = null;
	/**
	 * Id whose download task cancelThemeDownload cancels; it starts as the default theme id.
	 */
	private String downloadingThemeId = null;

	/**
	 * Builds the GL view, adds it to mapView filling both dimensions, selects the default theme
	 * path and id, and builds both proxies through their FMMap-taking constructors; a reflection
	 * failure is only logged.
	 */
	public FMMap(FMMapView mapView) {
		this.mapView = mapView;
		glView = new FMGLView(mapView.getContext(), FMMap.this);
		mapView.addView(glView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		themePath = FMThemeDataManager.getFMThemeFilePath("2001");
		themeId = "2001";
		downloadingThemeId = "2001";
		JniView.setAllLoadFuc();

		this.animationFactory = FMAnimationFactory.getFactory();

		try {

			// Reflection with setAccessible lets the constructor reach each proxy's declared
			// constructor that takes this map.
			Class<?> clazz = Class
					.forName("com.norbetor.android.map.layer.FMLayerProxy");
			Constructor<?> constructor = clazz
					.getDeclaredConstructor(FMMap.class);
			constructor.setAccessible(true);
			layerProxy = (FMLayerProxy) constructor.newInstance(FMMap.this);

			clazz = Class.forName("com.norbetor.android.map.layer.FMGroupProxy");
			constructor = clazz.getDeclaredConstructor(FMMap.class);
			constructor.setAccessible(true);
			groupProxy = (FMGroupProxy) constructor.newInstance(FMMap.this);
		} catch (Exception e) {
			FMLog.le("FMMap#Construct", e.getMessage());
		}
	}

	 /**
     * 获取动画工厂，<br>通过该动画工厂可以获取地图中所有的动画对象
     */
	public FMAnimationFactory getAnimationFactory() {
		// Shared factory from FMAnimationFactory.getFactory; onDestroy clears it.
		return this.animationFactory;
	}

	/**
     * 获取地图视图对象
     *
     * @return FMMapView对象
     */
	public FMMapView getFMMapView() {
		return this.mapView;
	}

	 /**
     * 获取当前地图对象
     *
     * @return 当前地图对象
     */
	public FMMapInfo getFMMapInfo() {
		// Uses the map database handle, which is 0 when the analyser lookup for the current path
		// fails.
		return JniScene.getFMMapInfo(getDBHandle());
	}

	/**
	 * 第一次渲染是否结束
	 * @return 第一次渲染是否结束
	 */
	public boolean getMapFirstRenderCompleted() {
		// Reads the renderer's rendered flag.
		return getRender().rendered.get();
	}

	public void updateMap() {
		// Only schedules a frame; tasks queued with batchExecuteInGLThread and paths on
		// queueOpenMap are processed on the GL thread.
		glView.requestRender();
	}

	public void onDestroy() {
		// Java-side state goes first: animations, update listeners, layers and groups, then both
		// analyser caches; native release is queued last.
		this.animationFactory.clear();
		mapUpdateEvents.clear();
		clearMapState();

		FMNaviAnalyserCache.getFMNaviAnalyserCache().clear();
		FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();

		batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				// Runs on the GL thread; zeroing viewHandle afterwards makes getViewHandle return
				// 0, so clearMapState and the native getters see a released view.
				JniView.release(glView.getRender().viewHandle,
						glView.getRender().themeAdapter);
				FMLog.i("onDestroy", "map is destroyed!");
				glView.getRender().viewHandle = 0;
			}
		});
		// Requests a frame so the queued release gets processed.
		updateMap();
	}

	public FMLayerProxy getFMLayerProxy() {
		// May be null if the reflective construction failed.
		return this.layerProxy;
	}

	public FMGroupProxy getFMGroupProxy() {
		return this.groupProxy;
	}

	 /**
     * 添加图层
     *
     * @param pFMLayer 要添加的图层
     */
	public void addLayer(FMLayer pFMLayer) {
		// Forwarded to the layer proxy; addLayer(int, FMLayer) does the same with an insert
		// position.
		this.layerProxy.addLayer(pFMLayer);
	}

	 /**
     * 将以图层添加到地图的指定位置
     *
     * @param pIndex 插入指定位置
     * @param pLayer 要添加的图层
     */
	public void addLayer(int pIndex, FMLayer pLayer) {
		this.layerProxy.addLayer(pIndex, pLayer);
	}

	/**
	 * 是否包含图层
	 *
	 * @param pLayer      指定图层
	 * @return 是否包含图层
	 */
	public boolean isContainFMLayer(FMLayer pLayer) {
		// Delegates to the layer proxy, the same object the field holds.
		return getFMLayerProxy().isContainFMLayer(pLayer);
	}

	/**
	 * 获取所有图层
	 *
	 * @param pGroupId
	 *            分组Id
	 * @return 图层列表
	 */
	public ArrayList<FMLayer> layers(int pGroupId) {
		// Layers come from the proxy for the given group id; dispatchGesture relies on this order,
		// scanning it from the end.
		return this.layerProxy.layers(pGroupId);
	}

	 /**
     * 删除指定图层
     *
     * @param pLayer 指定要删除的图层
     * @return 返回删除操作成功或者失败
     */
	public boolean removeLayer(FMLayer pLayer) {
		// Result is the proxy's success flag.
		return this.layerProxy.removeLayer(pLayer);
	}

	 /**
     * 删除所有图层
     */
	public void removeAll() {
		// Removes all layers through the proxy.
		this.layerProxy.removeAll();
	}

	/**
	 * 通过mapId来加载地图
	 *
	 * @param mapId
	 *            地图mapId
	 * @param autoUpgrade
	 *            是否检查地图版本自动升级
	 */
	public void openMapById(String mapId, boolean autoUpgrade) {
		// The path is derived from the id, and both are recorded before any check so getDBHandle
		// and readMapStatus use the new map from here on.
		String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
		this.mapPath = mapPath;
		this.mapId = mapId;
		// An existing file is validated by opening its analyser: a format error sends case 12 and
		// stops, while a missing file is only logged and the method continues.
		if (new File(mapPath).exists()) {
			try {
				FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
			} catch (FileNotFoundException e) {
				FMLog.e("FMMap#openMapById", e.getMessage());
			} catch (FMObjectException e) {
				FMLog.le("FMMap#openMapById", e.getMessage());
				Message msg = handler.obtainMessage(12);
				msg.obj = mapPath;
				handler.sendMessage(msg);
				return;
			}
		}

		FMMapDataManager dataManager = FMMapDataManager.getDataManager();
		Context context = mapView.getContext();
		// Cancels the previous map download so its reply cannot open an older map.
		if (downloadingMapId != null)
			dataManager.cancelDownloadTask(downloadingMapId);
		// With network, downloads with the local version (0 when no file exists) and lets the
		// handler open the result; offline, opens the local file, which posts case 10 if it is
		// absent.
		if (dataManager.isNetworkAvailable(context))
			dataManager.download(context, mapId, getVersion(mapPath),
					autoUpgrade, handler);
		else
			openMapFile(mapPath);
		// Recorded even on the offline path.
		downloadingMapId = mapId;
	}

	 /**
     * 打开地图文件
     *
     * @param mapFilePath 地图文件所在路径
     */
	public void openMapByPath(final String mapFilePath) {
		this.mapPath = mapFilePath;
		// The id comes from FMMapRenderer.getMapIdFromPath, not from this class's instance method.
		final String name = FMMapRenderer.getMapIdFromPath(mapFilePath);
		this.mapId = name;
		// A missing file is reported through case 10 instead of reaching the analyser.
		if (!new File(mapFilePath).exists()) {
			Message msg = handler.obtainMessage(10);
			msg.obj = mapFilePath;
			handler.sendMessage(msg);
			return;
		}
		try {
			FMSearchAnalyser.getFMSearchAnalyserByPath(mapFilePath);
		} catch (FileNotFoundException e) {
			FMLog.le("FMMap#openMapById", e.getMessage());
		} catch (FMObjectException e) {
			FMLog.le("FMMap#openMapById", e.getMessage());
			Message msg = handler.obtainMessage(12);
			msg.obj = mapFilePath;
			handler.sendMessage(msg);
			return;
		}

		final FMMapDataManager dataManager = FMMapDataManager.getDataManager();
		Context context = mapView.getContext();
		if (dataManager.isNetworkAvailable(context)) {
			// Online, the open is queued only when the version check answers 0; any other answer
			// reports case 12. Offline, the path is queued at once.
			dataManager.checkDataVersion(mapView.getContext(), mapFilePath,
					new OnFMMapDataVersionCheckListener() {

						@Override
						public void onMapDataCheck(int versionCheckId,
								int versionCode) {

							if (versionCheckId == 0) {
								glView.getRender().queueOpenMap
										.add(mapFilePath);
								updateMap();
							} else {
								Message msg = handler.obtainMessage(12);
								msg.obj = mapFilePath;
								handler.sendMessage(msg);
							}
						}
					});
			downloadingMapId = name;
		} else {
			glView.getRender().queueOpenMap.add(mapFilePath);
			updateMap();
		}
	}

	 /**
     * 地图升级
     *
     * @param pInfo             {@link FMMapUpgradeInfo}
     * @param pProgressListener 更新进度
     */
	public void upgrade(FMMapUpgradeInfo pInfo,
			OnFMDownloadProgressListener pProgressListener) {
		// Does nothing without network; progress and the result go to the given listener and this
		// handler.
		FMMapDataManager dataManager = FMMapDataManager.getDataManager();
		Context context = mapView.getContext();
		if (dataManager.isNetworkAvailable(context))
			dataManager.upgrade(context, pInfo, pProgressListener, handler);
	}

	/**
	 * 获取地图版本号
	 *
	 * @param mapFilePath
	 *            地图路径
	 */
	public static int getVersion(String mapFilePath) {
		// Returns 0 when the file is absent or its analyser cannot be opened; both exceptions are
		// swallowed.
		int version = 0;
		if (new File(mapFilePath).exists())
			try {
				version = JniScene.getMapDataVersion(FMSearchAnalyser
						.getFMSearchAnalyserByPath(mapFilePath).getDBHandle(),
						mapFilePath);
			} catch (FileNotFoundException | FMObjectException e) {
			}
		FMLog.i("FMMap#getVersion", "map version: " + version);
		return version;
	}

	private void openMapFile(String mapFilePath) {

		// Missing files become case-10 messages; existing ones are queued for the GL thread to
		// open on the next frame.
		if (!new File(mapFilePath).exists()) {
			Message msg = handler.obtainMessage(10);
			msg.obj = mapFilePath;
			handler.sendMessage(msg);
		} else {
			glView.getRender().queueOpenMap.add(mapFilePath);
			updateMap();
		}
	}

	/**
     * 获取当前显示的分组号
     *
     * @return 正在显示的分组号数组
     */
	public int[] getDisplayGroupIds() {
		// The null fallback needs a loaded map with at least one group; otherwise the stored array
		// itself is returned.
		if (displayGroupIds == null) {
			return new int[] { getFMMapInfo().getGroups().get(0).getGroupId() };
		} else {
			return displayGroupIds;
		}
	}

	 /**
     * 获取当前所有的分组号
     *
     * @return 分组号数组
     */
	public int[] getMapGroupIds() {
		// Group ids are returned in the order getGroups lists them.
		ArrayList<FMGroupInfo> groupInfos = getFMMapInfo().getGroups();
		int size = groupInfos.size();
		int[] mapGroupIds = new int[size];
		for (int i = 0; i < size; i++) {
			FMGroupInfo groupInfo = groupInfos.get(i);
			mapGroupIds[i] = groupInfo.getGroupId();
		}
		return mapGroupIds;
	}

	 /**
     * 获取当前显示的聚焦分组号
     *
     * @return 当前的焦点楼层号
     */
	public int getFocusGroupId() {
		int[] groups = getDisplayGroupIds();
		// focusIndex must stay inside the displayed array; setMultiDisplay stores focus without
		// checking its range.
		return groups[focusIndex];
	}

	 /**
     * 获取聚焦楼层的位置，第一个为0，第二位为1，如此类推
     *
     * @return 当前的焦点楼层
     */
	public int getFocus() {

		return focusIndex;
	}

	 /**
     * 设置多分组显示，但不显示分组切换动画，如果需要动画，可以使用{@link #setFocusByGroupIdAnimated(int, FMInterpolator, OnFMSwitchGroupListener)}
     *
     * @param pGroupIds 更新地图有显示的分组号列表
     * @param focus     更新地图时需要聚焦的分组位置
     * @param pListener 更新地图过程中的分组切换事件回调
     */
	public void setMultiDisplay(final int[] pGroupIds, int focus,
			final OnFMSwitchGroupListener pListener) {
		// The array is stored as given, not copied.
		displayGroupIds = pGroupIds;
		focusIndex = focus;
		// Order matters: line markers are removed before the native group layout changes and
		// redrawn after, with the listener's before and after callbacks around the native call.
		removeLineMarkersBeforeGroupChange();
		if (pListener != null) {
			pListener.beforeGroupChanged();
		}
		JniView.setMultiDisplay(getViewHandle(), pGroupIds, focus);

		redrawLineMarkersAfterGroupChange();

		if (pListener != null) {
			pListener.afterGroupChanged();
		}

		updateMap();
	}

	/**
     * 设置多分组显示，但不显示分组切换动画，如果需要动画，可以使用{@link #setFocusByGroupIdAnimated(int, FMInterpolator, OnFMSwitchGroupListener)}
     *
     * @param pGroupIds 更新地图有显示的分组号列表
     * @param alphas    各个分组的透明度数组
     * @param focus     更新地图时需要聚焦的分组位置
     * @param pListener 更新地图过程中的分组切换事件回调
     */
	public void setMultiDisplay(int[] pGroupIds, float[] alphas, int focus,
			OnFMSwitchGroupListener pListener) {
		displayGroupIds = pGroupIds;
		// focusIndex records the focus argument, the same position the native call receives.
		focusIndex = focus;
		removeLineMarkersBeforeGroupChange();
		if (pListener != null) {
			pListener.beforeGroupChanged();
		}
		JniView.setMultiDisplayWithAlpha(getViewHandle(), pGroupIds, alphas,
				focus);

		redrawLineMarkersAfterGroupChange();
		if (pListener != null) {
			pListener.afterGroupChanged();
		}
		updateMap();
	}

	 /**
     * 设置聚焦楼层，但不包含切换切换动画
     *
     * @param pGroupId 楼层号
     * @param pListener 分组切换的监听器
     */
	public void setFocusByGroupId(final int pGroupId,
			final OnFMSwitchGroupListener pListener) {
		// Stops any gesture animation first so a fling does not move the view during the switch.
		this.mapView.stopGestureAnimation();
		final int[] groupIds = getDisplayGroupIds();
		int displayNums = groupIds.length;
		// With two or more displayed groups, only the focus moves; a single displayed group is
		// replaced by pGroupId instead.
		if (displayNums >= 2) {
			// Starts from the current focus, so an id that is not displayed leaves index unchanged
			// and the method returns early. Example: groups {1,2,3}, focus 0, pGroupId 3 gives
			// index 2.
			int index = focusIndex;
			for (int i = 0; i < displayNums; i++) {
				if (groupIds[i] == pGroupId) {
					index = i;
					break;
				}
			}
			if (this.focusIndex == index) {
				return;
			}
			this.focusIndex = index;
			removeLineMarkersBeforeGroupChange();
			if (pListener != null) {
				pListener.beforeGroupChanged();
			}
			// Native code computes each group's target z position and alpha for the new focus, one
			// entry per displayed group in the same order.
			final ArrayList<FMGroupStatus> groupStatues = JniScene.getStatuesForGroups(
					getViewHandle(), groupIds, index);

			for (int i = 0; i < displayNums; i++) {
				final FMGroup group = getFMGroupProxy().getFMGroup(
						groupIds[i]);
				// Copied into finals so the GL runnable uses this group's values, not a later loop
				// iteration's.
				final float z = (float) groupStatues.get(i).position.z;
				final float alpha = groupStatues.get(i).alpha;
				batchExecuteInGLThread(new Runnable() {

					@Override
					public void run() {
						JniScene.groupTranslate(group.getHandle(), 0.0f, 0.0f, z);
						JniScene.alpha(group.getHandle(), alpha);
					}
				});

			}
			// Requests a frame so the queued translations and alphas are applied.
			updateMap();
			// Safe to clear here because every runnable already captured its own z and alpha.
			groupStatues.clear();
			redrawLineMarkersAfterGroupChange();
			if (pListener != null) {
				pListener.afterGroupChanged();
			}
		} else {
			setMultiDisplay(new int[] { pGroupId }, 0, pListener);
		}
	}

	/**
     * 设置聚焦楼层，包含楼层切换动画效果
     *
     * @param pGroupId      分组Id
     * @param pInterpolator 切换动画类型
     * @param pListener     分组切换监听器
     */
	public void setFocusByGroupIdAnimated(final int pGroupId,
			FMInterpolator pInterpolator, final OnFMSwitchGroupListener pListener) {
		// Calls made while a previous animated switch is still running return without effect.
		this.mapView.stopGestureAnimation();
		if (!groupAnimating) {
			final int[] groupIds = getDisplayGroupIds();
			final int displayNums = groupIds.length;
			if (displayNums >= 2) {
				int index = this.focusIndex;
				for (int i = 0; i < displayNums; i++) {
					if (groupIds[i] == pGroupId) {
						index = i;
						break;
					}
				}
				// Requested group already focused or not displayed: nothing animates.
				if (this.focusIndex == index) {
					groupAnimating = false;
					return;
				}
				groupAnimating = true;
				// Target statuses use the new index and start statuses the current focus, so each
				// group animates from where it sits now.
				final ArrayList<FMGroupStatus> toStatues = JniScene.getStatuesForGroups(
						getViewHandle(), groupIds, index);
				ArrayList<FMGroupStatus> fromStatues = JniScene.getStatuesForGroups(
						getViewHandle(), groupIds, this.focusIndex);
				this.finishedGroupAnimations = 0;
				if (pListener != null) {
					pListener.beforeGroupChanged();
				}
				removeLineMarkersBeforeGroupChange();
				for (int i = 0; i < displayNums; i++) {
					final FMGroup group = this.getFMGroupProxy().getFMGroup(
							groupIds[i]);
					// One animation per group, named by its group id; interpolator and listener
					// are set only when it is newly created.
					FMValueAnimation fmValueAnimation = this.animationFactory
							.getFMValueAnimation("anim_fm_floor_"
									+ group.getGroupId());
					if (fmValueAnimation == null) {
						fmValueAnimation = this.animationFactory
								.createFMValueAnimation("anim_fm_floor_"
										+ group.getGroupId());
						fmValueAnimation.setInterpolator(pInterpolator);
						fmValueAnimation
								.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

									@Override
									public void beforeAnimation(String pName) {
									}

									@Override
									public void updateAnimationFrame(
											String pName, Object pLastValue,
											Object pCurrentValue) {
										// FMMapCoord carries alpha in x and the z offset in z; y
										// stays 0 and is ignored.
										FMMapCoord mapCoord = (FMMapCoord) pCurrentValue;
										JniScene.groupTranslate(group.getHandle(), 0.0f,
												0.0f, (float) mapCoord.z);
										JniScene.alpha(group.getHandle(),
												(float) mapCoord.x);
										updateMap();
									}

									@Override
									public void afterAnimation(String pName) {
										// Counts completions against displayNums; only the last
										// finisher redraws line markers, calls afterGroupChanged
										// and releases groupAnimating.
										++FMMap.this.finishedGroupAnimations;
										if (FMMap.this.finishedGroupAnimations >= displayNums) {

											redrawLineMarkersAfterGroupChange();
											if (pListener != null) {
												pListener.afterGroupChanged();
											}
											FMMap.this.groupAnimating = false;
										}
										// Each finished animation is destroyed, so the next switch
										// creates fresh ones with its own interpolator and
										// listener.
										FMMap.this.animationFactory
												.destroyFMValueAnimation(pName);

									}
								});
					}
					// Groups farther from the old focus run longer: with focus 0, group index 3
					// gets 500 + 50 × 3 = 650 ms.
					fmValueAnimation.setDuration(500
							+ 50
							* Math.abs(i - this.focusIndex));
					fmValueAnimation
							.ofPosition(new FMMapCoord(fromStatues.get(i).alpha, 0.0,
									fromStatues.get(i).position.z),
									new FMMapCoord(toStatues.get(i).alpha, 0.0,
											toStatues.get(i).position.z)).start();
				}
				fromStatues.clear();
				toStatues.clear();
				// Focus is updated as soon as the animations start, not when they finish.
				this.focusIndex = index;
			} else {
				// A single displayed group switches at once without animation.
				setMultiDisplay(new int[] { pGroupId }, 0, pListener);
				groupAnimating = false;
			}
		}
	}

	void translate(FMScreenCoord from, FMScreenCoord to) {
		// Screen-space pan used by the package's gesture code.
		JniView.translate(getViewHandle(), from, to);
	}

	/**
	 * 按起始点到结束点的位移移动视图
	 * 
	 * @param from
	 *            移动起始点
	 * @param to
	 *            移动结束点
	 * @param isAnimation
	 *            是否带动画
	 */
	public void move(FMMapCoord from, FMMapCoord to, boolean isAnimation) {
		// Animated moves replace any running "anim_fm_move"; each frame translates by the
		// difference between the current and previous interpolated points, so the frames add up to
		// to minus from. Non-animated moves apply that difference in one step.
		mapView.stopGestureAnimation();
		if (isAnimation) {
			FMValueAnimation fmAnimateValue = this.animationFactory
					.getFMValueAnimation("anim_fm_move");
			if (fmAnimateValue != null) {
				fmAnimateValue.stop();
				this.animationFactory.destroyFMValueAnimation(fmAnimateValue
						.getName());
			}
			fmAnimateValue = this.animationFactory
					.createFMValueAnimation("anim_fm_move");
			fmAnimateValue.setInterpolator(new FMDecelerateInterpolator());
			fmAnimateValue
					.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

						@Override
						public void beforeAnimation(String pName) {
						}

						@Override
						public void updateAnimationFrame(String pName,
								Object pLastValue, Object pCurrentValue) {
							FMMapCoord lastMapCoord = (FMMapCoord) pLastValue;
							FMMapCoord currentMapCoord = (FMMapCoord) pCurrentValue;

							FMMapCoord d = FMMath.subtract(currentMapCoord,
									lastMapCoord);

							JniView.translateWithChangedMapCoord(
									FMMap.this.getViewHandle(), d);
							FMMap.this.updateMap();
						}

						@Override
						public void afterAnimation(String pName) {

						}
					});
			// 800 ms with deceleration.
			fmAnimateValue.ofPosition(from, to).setDuration(800).start();
		} else {
			JniView.translateWithChangedMapCoord(glView.getRender().viewHandle,
					FMMath.subtract(to, from));
			updateMap();
		}
	}

	/**
	 * 视图中心点移动到指定点
	 * 
	 * @param point
	 *            中心点
	 * @param isAnimation
	 *            是否带动画
	 */
	public void moveToCenter(FMMapCoord point, boolean isAnimation) {
		if (isAnimation) {
			// Animated: calls move with point as the start and the current center as the end, so
			// the total translation is the center minus point; non-animated uses translateTo.
			move(point, JniView.getMapCenter(getViewHandle()), true);
		} else {
			JniView.translateTo(getViewHandle(), point);
			updateMap();
		}
	}

	/**
	 * 视图中心点移动到指定点
	 * 
	 * @param point
	 *            中心点
	 */
	public void setMapCenter(FMMapCoord point) {
		// Always non-animated.
		moveToCenter(point, false);
	}

	/**
	 * 获取地图中心点
	 */
	public FMMapCoord getMapCenter() {
		return JniView.getMapCenter(getViewHandle());
	}

	void rotate(float degree) {
		// Degree and zoom values pass straight to native code.
		JniView.rotate(this.getViewHandle(), degree);
	}

	void incline(float degree) {
		JniView.incline(this.getViewHandle(), degree);
	}

	void zoomBy(float degree) {
		JniView.zoom(this.getViewHandle(), degree);
	}

	 /**
     * 拉远地图，有渐变效果
     */
	public void zoomOut() {
		// Scales the view to half over 500 ms; zoomIn scales to 1.5 times.
		animateZoomScale(1.0, 0.5);
	}

	 /**
     * 拉近地图，有渐变效果
     */
	public void zoomIn() {
		animateZoomScale(1.0, 1.5d);
	}

	/**
	 * Shares the name "anim_fm_zoom" with animateZoomLevel, so starting either cancels the other.
	 */
	private void animateZoomScale(double from, double to) {
		mapView.stopGestureAnimation();
		FMValueAnimation fmAnimateValue = this.animationFactory
				.getFMValueAnimation("anim_fm_zoom");
		if (fmAnimateValue != null) {
			fmAnimateValue.stop();
			this.animationFactory.destroyFMValueAnimation(fmAnimateValue
					.getName());
		}
		fmAnimateValue = this.animationFactory
				.createFMValueAnimation("anim_fm_zoom");
		fmAnimateValue.setInterpolator(new FMDecelerateInterpolator());
		fmAnimateValue
				.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

					@Override
					public void beforeAnimation(String pName) {

					}

					@Override
					public void updateAnimationFrame(String pName,
							Object pLastValue, Object pCurrentValue) {

						double lastAngle = (Double) pLastValue;
						double currentAngle = (Double) pCurrentValue;
						// Applies the ratio of successive values, so the per-frame factors
						// multiply to to/from. Example: 1.0 → 0.8 → 0.5 applies 0.8 then 0.625, a
						// total of 0.5.
						float step = (float) currentAngle / (float) lastAngle;

						FMMap.this.zoomBy(step);

						FMMap.this.updateMap();
					}

					@Override
					public void afterAnimation(String pName) {

					}
				});
		fmAnimateValue.ofDouble(from, to).setDuration(500).start();
	}

	private void animateZoomLevel(double from, double to) {
		mapView.stopGestureAnimation();
		FMValueAnimation fmAnimateValue = this.animationFactory
				.getFMValueAnimation("anim_fm_zoom");
		if (fmAnimateValue != null) {
			fmAnimateValue.stop();
			this.animationFactory.destroyFMValueAnimation(fmAnimateValue
					.getName());
		}
		fmAnimateValue = this.animationFactory
				.createFMValueAnimation("anim_fm_zoom");
		fmAnimateValue.setInterpolator(new FMDecelerateInterpolator());
		fmAnimateValue
				.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

					@Override
					public void beforeAnimation(String pName) {

					}

					@Override
					public void updateAnimationFrame(String pName,
							Object pLastValue, Object pCurrentValue) {

						// Sets the absolute interpolated level each frame instead of a relative
						// factor.
						float zoomScale = ((Double) pCurrentValue).floatValue();
						JniView.setZoomLevel(FMMap.this.getViewHandle(),
								zoomScale);
						FMMap.this.updateMap();
					}

					@Override
					public void afterAnimation(String pName) {

					}
				});
		fmAnimateValue.ofDouble(from, to).setDuration(500).start();
	}

	 /**
     * 设置地图缩放等级
     *
     * @param pLevel 缩放等级
     * @param pAnimated       是否需要动画 如果为true 则有缩放的效果
     */
	public void setZoomLevel(int pLevel, boolean pAnimated) {
		// Nothing happens when the current level already equals pLevel.
		float preZoomLevel = JniView.getZoomLevel(getViewHandle());
		if (preZoomLevel != pLevel) {
			int[] zl = JniView.getZoomLevelRange(getViewHandle());
			// Example: range [15, 20] and pLevel 25 gives 20; the animated branch interpolates
			// toward pLevel itself, and clampedLevel is used only by the immediate branch.
			int clampedLevel = (int) FMMath.clamp(pLevel, zl[0], zl[1]);
			if (pAnimated) {
				animateZoomLevel(preZoomLevel, pLevel);
			} else {
				JniView.setZoomLevel(getViewHandle(), clampedLevel);
				updateMap();
			}
		}
	}

	 /**
     * 设置地图尺比例
     *
     * @param ratio 尺比例
     */
	public void setRulerRatio(float ratio) {
		JniView.setRulerRatio(getViewHandle(), ratio);
		updateMap();
	}

	 /**
     * 获取地图缩放等级
     *
     * @return 当前缩放等级
     */
	public int getZoomLevel() {
		// Floors the native float level, so 17.8 becomes 17.
		return (int) Math.floor(JniView.getZoomLevel(getViewHandle()));
	}

	 /**
     * 获取地图尺规
     *
     * @return 当前尺规
     */
	public float getRulerRatio() {
		return JniView.getRulerRatio(getViewHandle());
	}

	 /**
     * 设置地图允许缩放的等级范围
     *
     * @param minZoom 最小缩放等级
     * @param maxZoom 最大缩放等级
     */
	public void setZoomLevelRange(int minZoom, int maxZoom) {

		// Passed to native code; setZoomLevel reads it back through getZoomLevelRange for
		// clamping.
		JniView.setZoomLevelRange(getViewHandle(), minZoom, maxZoom);
	}

	 /**
     * 设置地图允许缩放的尺范围
     *
     * @param minRulerRate 最小尺比例
     * @param maxRulerRate 最大尺比例
     */
	public void setRulerRatioRange(float minRulerRate, float maxRulerRate) {
		JniView.setRulerRatioRange(getViewHandle(), minRulerRate, maxRulerRate);
	}

	 /**
     * 获取允许缩放的等级范围
     *
     * @return int[2] 第一个元素为最小缩放等级，第二个元素为最大缩放等级
     */
	public int[] getZoomLevelRange() {
		return JniView.getZoomLevelRange(getViewHandle());
	}

	 /**
     * 获取允许缩放的尺范围
     *
     * @return float [2] 第一个元素为最小尺比例，第二个元素为最大尺比例
     */
	public float[] getRulerRatioRange() {
		return JniView.getRulerRatioRange(getViewHandle());
	}

	 /**
     * 获取当前的倾斜角度
     *
     * @return 视图当前的倾斜角度
     */
	public final float getTiltAngle() {
		return JniView.getTiltAngle(getViewHandle());
	}

	/**
	 * 设置地图的倾斜角度
	 *
	 * @param angle 角度值
	 **/
	public void setTiltAngle(float angle) {
		// Takes degrees and converts to radians before the native call.
		angle = (float) FMMath.degreeToRad(angle);
		JniView.setInclineAngle(getViewHandle(), angle);
		updateMap();
	}

	 /**
     * 获取当前的旋转角度
     *
     * @return 视图旋转角度
     */
	public final float getRotateAngle() {
		return JniView.getRotateAngle(getViewHandle());
	}

	/**
	 * 设置地图的旋转角度
	 *
	 * @param angle 角度值
	 */
	public void setRotateAngle(float angle) {
		// Degrees in, radians to native code; resetCompassToNorth calls this on every frame.
		angle = (float) FMMath.degreeToRad(angle);
		JniView.setRotateAngle(getViewHandle(), angle);
		updateMap();
	}

	 /**
     * 设置视图模式
     *
     * @param mode {@link FMViewMode}视图模式枚举
     */
	public final void setFMViewMode(final FMViewMode mode) {
		viewMode = mode;
		final float fovy;
		// 2D turns off the tilt gesture and uses a 90-degree field of view; 3D turns it on with 30
		// degrees.
		if (viewMode == FMViewMode.FMVIEW_MODE_2D) {
			mapView.getFMMapGestureEnableController().setEnableMapTilt(false);
			fovy = (float) FMMath.degreeToRad(90);

		} else {
			mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
			fovy = (float) FMMath.degreeToRad(30);
		}
		// The projection is set on the GL thread; mode and fovy are final so the runnable can
		// capture them.
		this.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				JniView.setProjection(FMMap.this.getViewHandle(),
						mode.getMode(), fovy);

			}
		});

		updateMap();
	}

	 /**
     * 获取视图当前模式
     *
     * @return 2D模式 FMVIEW_MODE_2D 3D模式 FMVIEW_MODE_3D
     */
	public final FMViewMode getCurrentFMViewMode() {
		return viewMode;
	}

	 /**
     * 获取当前主题文件路径
     *
     * @return 当前主题文件路径
     */
	public final String getCurrentThemePath() {
		return themePath;
	}

	 /**
     * 获取当前主题id
     *
     * @return 当前主题id
     */
	public final String getCurrentThemeId() {
		return themeId;
	}

	 /**
     * 获取当前地图路径
     *
     * @return 当前地图路径
     */
	public final String getCurrentMapPath() {
		return this.mapPath;
	}

	 /**
     * 获取当前地图id
     *
     * @return 当前地图id
     */
	public String getCurrentMapId() {
		return mapId;
	}

	void setCurrentMapId(String pMapId) {
		mapId = pMapId;
	}

	void setCurrentMapPath(String pMapFilePath) {
		mapPath = pMapFilePath;
	}

	final String getMapIdFromPath(String path) {
		// Takes the last segment after splitting on File.separator. Example: "a/b/1234.theme"
		// gives "1234.theme", then "1234". A name shorter than six characters makes substring
		// throw.
		String[] strs = path.split(File.separator);
		String name = strs[strs.length - 1];
		// 去掉末尾6个字符的文件扩展名
		int postfixLength = 6;
		name = name.substring(0, name.length() - postfixLength);
		return name;
	}

	/** Cancels the theme download still running, so its reply cannot switch to its theme later. */
	private void cancelThemeDownload() {
		// No-op when no theme id was ever recorded; the constructor records the default one.
		if (downloadingThemeId != null) {
			FMThemeDataManager.getDataManager().cancelDownloadTask(downloadingThemeId);
		}
	}

	/**
	 * 通过themeId来加载地图皮肤
	 * 
	 * @param themeId
	 *            必填 地图皮肤Id
	 */
	public void loadThemeById(String themeId) {

		// Path and id change immediately, before the theme is present or loaded.
		this.themePath = FMThemeDataManager.getFMThemeFilePath(themeId);
		this.themeId = themeId;
		FMThemeDataManager themeDataManager;
		// Local theme file: cancel any download, set the fallback id to this theme and mark a load
		// pending for the next frame.
		if (new File(themePath).exists()) {
			cancelThemeDownload();
			pendingThemeId = themeId;
			themeLoadPending.set(true);
			themeDownloading.set(false);
			updateMap();
		} else {
			File temp = new File(FMDataManager.getFMThemeResourceDirectory(),
					themeId);
			// Otherwise a same-named entry in the resource directory is tried; only a plain file
			// is unpacked into the theme directory.
			if (temp.exists()) {
				if (!temp.isDirectory()) {
					try {
						FMFileUtils
								.decompressionZipFile(
										temp,
										FMThemeDataManager
												.getFMThemeFileDirectory(themeId));
						// Deleted only after decompression succeeds; an IOException skips the
						// delete and is logged.
						temp.delete();
					} catch (IOException e) {
						FMLog.le("FMMap#loadThemeById", e.getMessage());
					}
				}
				// Checked again after unpacking; if the theme file now exists it is loaded like a
				// local one.
				if (new File(themePath).exists()) {
					cancelThemeDownload();
					pendingThemeId = themeId;
					themeLoadPending.set(true);
					themeDownloading.set(false);
					updateMap();
					return;
				}
			}

			// Both flags are raised before the download so loadThemeNow waits; case 22 or the
			// failure cases clear themeDownloading later.
			themeDownloading.set(true);
			themeLoadPending.set(true);
			themeDataManager = FMThemeDataManager.getDataManager();
			cancelThemeDownload();
			themeDataManager.download(mapView.getContext(), themeId, handler);
			// Recorded so a later load can cancel this download.
			downloadingThemeId = themeId;
		}
	}

	 /**
     * 设置地图皮肤
     *
     * @param filePath 皮肤文件路径
     */
	public void loadThemeByPath(String filePath) {
		// A missing file posts case 20 and then sets the fallback to the current theme id;
		// themePath and themeId are left unchanged.
		if (!new File(filePath).exists()) {
			Message msg = handler.obtainMessage(20);
			msg.obj = filePath;
			handler.sendMessage(msg);
			this.pendingThemeId = this.themeId;
		} else {
			// An existing file cancels any download, takes the new path and an id from its name,
			// and waits for the next frame to load.
			cancelThemeDownload();
			themePath = filePath;
			themeId = getMapIdFromPath(themePath);
			themeDownloading.set(false);
			themeLoadPending.set(true);
			updateMap();
		}
	}

	boolean loadThemeNow() {
		boolean success = false;
		// Runs only while a load is pending and no download is running.
		if (themeLoadPending.get() && !themeDownloading.get()) {
			File file = new File(themePath);
			// A missing file or a directory is logged and leaves themeLoadPending set, so every
			// later call tries again.
			if (!file.exists() || file.isDirectory()) {
				FMLog.le("realLoadTheme",
						"can't find the theme file(*.theme): " + themePath);
			} else {
				// Loads through the renderer's theme adapter; both flags are cleared whatever the
				// result.
				success = JniView.loadTheme(getViewHandle(),
						glView.getRender().themeAdapter, themePath);
				FMLog.e("FMMap#realLoadTheme", "theme: " + themePath);
				themeLoadPending.set(false);
				themeDownloading.set(false);
				updateMap();
				if (success) {
					// Success reports case 23 and failure case 21; the return value is true only
					// when the native load succeeded.
					Message msg = handler.obtainMessage(23);
					msg.obj = themePath;
					handler.sendMessage(msg);
					success = true;
				} else {
					Message msg = handler.obtainMessage(21);
					msg.obj = themePath;
					handler.sendMessage(msg);
				}
			}
		}
		return success;
	}

	 /**
     * 根据像素坐标值获取地图坐标
     *
     * @param pX 像素x
     * @param pY 像素y
     * @return 地图坐标结果
     */
	public FMPickMapCoordResult pickMapCoord(float pX, float pY) {
		// Native pick against the current view; no render is requested.
		return JniView.pickMapCoor(getViewHandle(), pX, pY);
	}

	/**
	 * 根据指定屏幕点，获取当前显示地图上该点的对象
	 * 
	 * @param x
	 *            屏幕点x
	 * @param y
	 *            屏幕点y
	 * @return 当前显示地图上该点的对象
	 */
	public Object pick(float x, float y) {
		// Passes both the view handle and the map database handle, the latter 0 when its lookup
		// fails.
		return JniView.pick(getViewHandle(), getDBHandle(), x, y);
	}

	 /**
     * 设置背景颜色
     *
     * @param color 颜色
     */
	public void setBackgroundColor(final int color) {
		backgroundColor.set(color);
		batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				// Runs on the GL thread; the color is captured as final.
				JniView.setBackgroundColor(getViewHandle(), color);
			}
		});
		updateMap();
	}

	 /**
     * 获取地图背景颜色
     *
     * @return 地图背景色
     */
	public int getBackgroundColor() {
		return backgroundColor.get();
	}

	 /**
     * 显示指南针，注意请检查assets 目录是否存在指南针图片 plate.png 和 compass.png
     */
	public void showCompass() {
		showCompassFromAssets("pic/plate.png", "pic/compass.png");
	}

	 /**
     * 显示指南针
     *
     * @param staticPath 指南针盘图片路径（assets目录下）
     * @param activePath 指南针指针路径（assets目录下）
     */
	public void showCompassFromAssets(final String staticPath,
			final String activePath) {
		// The null check sees only compasses already created on the GL thread; the assignment
		// happens later in the runnable.
		if (compass == null) {
			batchExecuteInGLThread(new Runnable() {

				@Override
				public void run() {
					compass = JniView.addCompass(getViewHandle(), staticPath,
							activePath);
				}
			});
		}
	}

	 /**
     * 隐藏指南针
     */
	public void hiddenCompass() {
		// Hides only a compass whose native handle is nonzero; no frame is requested here.
		if (compass != null && compass.handle != 0)
			JniView.setVisible(compass.handle, 0);
	}

	 /**
     * 在渲染线程中执行任务操作
     *
     * @param r Runnable 任务操作
     */
	public void batchExecuteInGLThread(Runnable r) {
		// Runs r on the GL thread before the next frame; pair it with updateMap when the change
		// must show.
		glView.queueEvent(r);
	}

	/**
	 * 获取底层OpenGL es视图引擎
	 * 
	 * @return 底层OpenGL es视图引擎
	 */
	public FMGLView getFMGLView() {
		return this.glView;
	}

	/**
	 * 获取地图渲染对象
	 * 
	 * @return 地图渲染对象
	 */
	public FMGLRenderer getRender() {
		return glView.getRender();
	}

	/**
	 * 获取OpenGL视图句柄
	 * @return OpenGL视图句柄，渲染对象不存在时为0
	 */
	public long getViewHandle() {
		// Returns 0 without a renderer, and after onDestroy zeroes the handle.
		if (glView.getRender() == null) {
			return 0;
		}
		return glView.getRender().viewHandle;
	}

	/**
	 * 获取当前地图句柄。
	 * @return 当前地图句柄，获取失败时为0
	 */
	public long getDBHandle() {
		// Looks up the analyser for the current mapPath on every call; either exception is logged
		// and yields 0.
		try {
			return FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath)
					.getDBHandle();
		} catch (FileNotFoundException e) {
			FMLog.le("FMMap#getDBHandle", e.getMessage());
		} catch (FMObjectException e) {
			FMLog.le("FMMap#getDBHandle", e.getMessage());
		}
		return 0;
	}

	 /**
     * 获取地图范围
     * @return FMMapExtent对象
     */
	public FMMapExtent getFMMapExtent() {
		return JniView.getMapExtent(getViewHandle());
	}

	 /**
     * 将地图充满屏幕
     */
	public void setFullScreen() {
		// Fits the map to the screen natively; no frame is requested.
		JniView.fullScreen(getViewHandle());
	}

	 /**
     * 将屏幕坐标转换成地图坐标
     *
     * @param pGroupId 分组Id
     * @param pFMScreenCoord 要转换的屏幕坐标
     * @return 地图坐标
     */
	public FMMapCoord toFMMapCoord(int pGroupId, FMScreenCoord pFMScreenCoord) {
		// Converts in the given group's frame.
		return JniView.toFMMapCoord(getViewHandle(), pGroupId, pFMScreenCoord);
	}

	 /**
     * 将地图坐标转换成屏幕坐标
     *
     * @param pGroupId 地图坐标的分组Id
     * @param pZType 地图坐标的Z值类型
     * @param pFMMapCoord 需要转换的地图坐标
     * @return 屏幕坐标
     */
	public FMScreenCoord toFMScreenCoord(int pGroupId, FMMapCoordZType pZType,
			FMMapCoord pFMMapCoord) {

		// The Z type is passed as its integer type value.
		return JniView.toFMScreenCoord(getViewHandle(), pGroupId,
				pZType.getType(), pFMMapCoord);
	}

	 /**
     * 设置地图最大和最小的缩放范围
     */
	public void setMapScaleRange(float pMin, float pMax) {
		JniScene.setSceneScaleRange(getViewHandle(), pMin, pMax);
	}

	 /**
     * 获取地图最大和最小的缩放范围
     *
     * @return float 数组，[0]最小值 [1]最大值
     */
	public float[] getMapScaleRange() {
		return JniScene.getSceneScaleRange(getViewHandle());
	}

	 /**
     * 获取当前地图状态
     *
     * @return 当前地图状态
     */
	public FMMapStatus getCurrentMapStatues() {
		// mapId is filled from this object, not from the native status.
		FMMapStatus mapStatus = JniScene.getFMMapStatues(getViewHandle());
		mapStatus.mapId = mapId;
		return mapStatus;
	}

	 /**
     * 清除地图视图数据
     */
	public void clearMapView() {

		// Native clear runs on the GL thread, then a frame is requested.
		batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				JniView.clearMap(FMMap.this.getViewHandle());
			}
		});
		updateMap();
	}

	 /**
     * 将手势分发给节点所在的图层
     */
	public boolean dispatchGesture(FMGesture pFMGesture, Object pObject,
			MotionEvent pMotionEvent1, MotionEvent pMotionEvent2,
			float pDistanceX, float pDistanceY, float pVelocityX,
			float pVelocityY) {
		// pObject must be an FMNode, or the cast throws. Each of five node type values selects one
		// marker class to read the group id from; any other type uses group 0.
		FMNode node = (FMNode) pObject;
		long objectType = node.getFMNodeType();
		long layerHandle = node.getLayerHandle();
		int groupId = 0;
		// 节点类型取值
		if (objectType == 524288L) {
			FMFacility facility = (FMFacility) node;
			groupId = facility.getGroupId();
		} else if (objectType == 16L) {
			FMModel model = (FMModel) node;
			groupId = model.getGroupId();
		} else if (objectType == 32768L) {
			FMImageMarker imageMarker = (FMImageMarker) node;
			groupId = imageMarker.getGroupId();
		} else if (objectType == 131072L) {
			FMLocationMarker locationMarker = (FMLocationMarker) node;
			groupId = locationMarker.getGroupId();
		} else if (objectType == 256L) {
			FMTextMarker textMarker = (FMTextMarker) node;
			groupId = textMarker.getGroupId();
		}

		ArrayList<FMLayer> layers = layers(groupId);
		int layerSize = layers.size() - 1;

		// Scans from the last layer to the first; the first visible gesture handler whose handle
		// matches the node's layer and that has a node listener decides the result.
		for (int i = layerSize; i >= 0; --i) {
			FMLayer layer = layers.get(i);
			if (layer instanceof FMGestureHandler
					&& layer.getLayerHandle() == layerHandle && layer.isVisible()
					&& layer.getOnFMNodeListener() != null) {
				// Velocities are passed before distances in this call.
				return layer.onGesture(pFMGesture, node, pMotionEvent1,
						pMotionEvent2, pVelocityX, pVelocityY, pDistanceX,
						pDistanceY);
			}
		}

		// No matching layer: the gesture is reported as unhandled.
		return false;
	}

	 /**
     * 设置地图单次击事件监听器，默认null
     *
     * @param pFMMapClickedEvent 地图单次击事件监听器
     */
	public void setOnFMMapClickListener(OnFMMapClickListener pFMMapClickedEvent) {
		// Stores the listener; null clears it.
		mapClickListener = pFMMapClickedEvent;
	}

	 /**
     * 获取地图单次击事件监听器
     *
     * @return 地图单次击事件监听器
     */
	public OnFMMapClickListener getOnMapClickListener() {
		return mapClickListener;
	}

	 /**
     * 设置地图长按事件监听器，默认null
     *
     * @param pFMMapLongPressedEvent 地图长按事件监听器
     */

	public void setOnFMMapLongPressListener(
			OnFMMapLongPressListener pFMMapLongPressedEvent) {
		// Replaces any earlier listener; null clears it.
		mapLongPressListener = pFMMapLongPressedEvent;
	}

	 /**
     * 获取地图长按事件监听器
     *
     * @return 长按事件监听器
     */
	public OnFMMapLongPressListener getOnMapLongPressListener() {
		return mapLongPressListener;
	}

	 /**
     * 设置地图更新监听器
     *
     * @param pFMMapUpdateEvent 地图更新监听器
     */
	public void setOnFMMapUpdateEvent(OnFMMapUpdateEvent pFMMapUpdateEvent) {
		// Single listener, separate from the list used by registerMapUpdateEvent.
		mapUpdateListener = pFMMapUpdateEvent;
	}

	 /**
     * 获取地图更新监听器
     *
     * @return 地图更新监听器
     */
	public OnFMMapUpdateEvent getOnMapUpdateEvent() {
		return mapUpdateListener;
	}

	 /**
     * 设置地图初始化监听器
     *
     * @param pOnFMMapInitListener 地图加载监听器
     */
	public void setOnFMMapInitListener(OnFMMapInitListener pOnFMMapInitListener) {
		// The handler reads this on the main thread for upgrade decisions and init failures.
		mapInitListener = pOnFMMapInitListener;
	}

	 /**
     * @return 地图初始化加载监听器
     */
	public OnFMMapInitListener getOnMapInitListener() {
		return mapInitListener;
	}

	 /**
     * 设置地图切换皮肤回调监听器
     *
     * @param pOnFMMapThemeListener 切换皮肤监听回调
     */
	public void setOnFMMapThemeListener(
			OnFMMapThemeListener pOnFMMapThemeListener) {
		// Used by theme cases 20, 21 and 23 in the handler.
		mapThemeListener = pOnFMMapThemeListener;
	}

	 /**
     * 地图皮肤加载回调监听器
     *
     * @return 地图皮肤加载回调
     */
	public OnFMMapThemeListener getOnFMMapThemeListener() {
		return mapThemeListener;
	}

	 /**
     * 设置指南针点击事件监听器
     *
     * @param pOnFMCompassListener 指南针监听点击器
     */
	public void setOnFMCompassListener(
			OnFMCompassListener pOnFMCompassListener) {
		// Stores the compass listener.
		compassListener = pOnFMCompassListener;
	}

	 /**
     * 获取指南针监听器
     *
     * @return 指南针监听器
     */
	public OnFMCompassListener getOnFMCompassListener() {
		return compassListener;
	}

	/**
	 * 注册地图视图监听器
	 *
	 * @param pOnFMMapUpdateEvent {@link com.norbetor.android.map.event.OnFMMapUpdateEvent}
	 */
	public void registerMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
		// A listener already present is logged and not added again.
		if (mapUpdateEvents.contains(pOnFMMapUpdateEvent))
			FMLog.le("registerMapUpdateEvent", "register twice...");
		else
			mapUpdateEvents.add(pOnFMMapUpdateEvent);
	}

	 /**
     * 删除地图视图监听器
     *
     * @param pOnFMMapUpdateEvent {@link com.norbetor.android.map.event.OnFMMapUpdateEvent}
     */
	public void removeMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
		// Removes the listener if present; otherwise nothing happens.
		if (mapUpdateEvents.contains(pOnFMMapUpdateEvent))
			mapUpdateEvents.remove(pOnFMMapUpdateEvent);
	}

	/**
	 * 保存地图状态
	 *
	 * @param pFMMapStatus
	 *            地图状态值 可与{@link #readMapStatus()}方法搭配使用
	 */
	public void saveMapStatus(FMMapStatus pFMMapStatus) {
		// Stores rotate, tilt, zoom and map id as one JSON string in the "fm_status" preferences
		// under the map id, replacing any earlier entry; commit writes synchronously.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("MAPID", pFMMapStatus.getMapId());
		map.put("ROTATE", pFMMapStatus.getRotateAngle());
		map.put("TILT", pFMMapStatus.getTiltAngle());
		map.put("ZOOM", pFMMapStatus.getZoomLevel());
		JSONObject json = new JSONObject(map);

		Context context = mapView.getContext();
		SharedPreferences.Editor editor = context.getSharedPreferences("fm_status", 0).edit();
		editor.putString(pFMMapStatus.getMapId(), json.toString());
		editor.commit();
	}

	/**
	 * 获取地图状态,通过解析json，如果没有保存过地图状态，则返回null
	 * 
	 * @return FMMapStatus地图状态值
	 */
	public FMMapStatus readMapStatus() {
		// The key comes from the current mapPath file name, not from mapId. Nothing saved gives
		// null; a string that fails to parse gives null, while a missing key after parsing returns
		// the partly filled status.
		String mapId  = FMMapRenderer.getMapIdFromPath(mapPath);
		Context context = mapView.getContext();
		SharedPreferences preferences = context.getSharedPreferences(
				"fm_status", 0);
		String jsonString = preferences.getString(mapId, null);
		FMMapStatus fmMapStatus = null;
		if (jsonString != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				fmMapStatus = new FMMapStatus();
				fmMapStatus.mapId = json.getString("MAPID");
				fmMapStatus.rotateAngle = (float) json.getDouble("ROTATE");
				fmMapStatus.tiltAngle = (float) json.getDouble("TILT");
				fmMapStatus.zoomLevel = json.getInt("ZOOM");
			} catch (JSONException e) {
				FMLog.le("FMMap#FMMapStatus", e.getMessage());
			}

		}
		return fmMapStatus;
	}

	/**
	 * 应用已保存的地图状态。
	 * 
	 * @param pFMMapStatus
	 *            地图状态值
	 */
	public void applyMapStatus(FMMapStatus pFMMapStatus) {
		// Tilt and rotation go through the degree-to-radian setters; zoom is applied without
		// animation and clamped to the allowed range.
		this.setTiltAngle(pFMMapStatus.getTiltAngle());
		this.setRotateAngle(pFMMapStatus.getRotateAngle());
		this.setZoomLevel(pFMMapStatus.zoomLevel, false);
	}

	 /**
     * 清空所有保存的地图的状态值,详细见：{@link #saveMapStatus(FMMapStatus)}
     */
	public void clearAllMapStatus() {
		Context context = mapView.getContext();
		// Removes saved statuses for every map, not just the current one.
		SharedPreferences.Editor editor = context.getSharedPreferences("fm_status", 0).edit();
		editor.clear();
		editor.commit();
	}

	 /**
     * 设置默认指南针方向，指向正北方
     */
	public void resetCompassToNorth() {

		float endRotateAngle = 0f;
		float rotateAngle = getCurrentMapStatues().rotateAngle;
		// Picks the shorter turn in degrees. Example: 270 gives 0 − 270 = −270 < −180, so it
		// becomes −90 and animates −90 → 0; −200 becomes 160 and animates 160 → 0.
		if (endRotateAngle - rotateAngle > 180) {
			rotateAngle = rotateAngle + 360;
		} else if (endRotateAngle - rotateAngle < -180) {
			rotateAngle = rotateAngle - 360;
		}
		rotateAngle = rotateAngle % 360;
		mapView.stopGestureAnimation();
		FMValueAnimation fmAnimateValue = this.animationFactory
				.getFMValueAnimation("anim_fm_compass");
		if (fmAnimateValue != null) {
			fmAnimateValue.stop();
			this.animationFactory.destroyFMValueAnimation(fmAnimateValue
					.getName());
		}
		fmAnimateValue = this.animationFactory
				.createFMValueAnimation("anim_fm_compass");
		fmAnimateValue.setInterpolator(new FMLinearInterpolator());
		// Linear over 800 ms; each frame sets the absolute angle through setRotateAngle, which
		// also requests a frame.
		fmAnimateValue.setDuration(800);
		fmAnimateValue
				.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

					@Override
					public void beforeAnimation(String pName) {

					}

					@Override
					public void updateAnimationFrame(String pName,
							Object pLastValue, Object pCurrentValue) {

						Double currentAngle = (Double) pCurrentValue;
						FMMap.this.setRotateAngle(currentAngle.floatValue());
					}

					@Override
					public void afterAnimation(String pName) {

					}
				});

		fmAnimateValue.ofDouble(rotateAngle, 0.0).start();
	}

	void clearMapState() {
		// Skipped when the view handle is 0, as after onDestroy's release; otherwise resets mode
		// and tilt gesture and clears layers and groups.
		if (getViewHandle() != 0) {
			this.viewMode = FMViewMode.FMVIEW_MODE_3D;
			mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
			layerProxy.clearAll();
			groupProxy.clear();
		}
	}

	void removeLineMarkersBeforeGroupChange() {
		// Must be paired with redrawLineMarkersAfterGroupChange around each group layout change,
		// as the group-switching methods do.
		FMLineLayer lineLayer = layerProxy.getFMLineLayer();
		for (FMLineMarker item : lineLayer.getAll()) {
			lineLayer.removeLineMarkerBeforeGroupChanged(item);
		}
	}

	void redrawLineMarkersAfterGroupChange() {
		// Redraws every line marker against the new group layout.
		FMLineLayer lineLayer = layerProxy.getFMLineLayer();
		for (FMLineMarker item : lineLayer.getAll()) {
			lineLayer.redrawLineMarkerAfterGroupChanged(item);
		}
	}
}
