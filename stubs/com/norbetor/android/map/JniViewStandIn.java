// Stand-in for FMKernel's native view side (a Robolectric shadow of JniView): view handles and camera state; the key check refuses every key; it draws nothing.
package com.norbetor.android.map;

import android.graphics.Bitmap;

import com.norbetor.android.FMKernel;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Native view bindings. Most calls take a view handle; some also take the map handle.
 */
@Implements(JniView.class)
public class JniViewStandIn {
	@Implementation
	protected static long createView(int viewMode) {
		return FMKernel.put(new FMKernel.View());
	}

	/**
	 * Ties a view to the map's data once the key is accepted: the scene and theme adapter handles,
	 * else null.
	 */
	@Implementation
	protected static long[] initView(long viewHandle, long mapHandle, String mapPath, String sdkKey,
			String sha1AndPackage) {
		if (!FMKernel.acceptsKey(sdkKey, sha1AndPackage)) {
			return null;
		}
		FMKernel.bindView(viewHandle, mapHandle);
		return new long[] {viewHandle, viewHandle};
	}

	@Implementation
	protected static void setAllLoadFuc() {
	}

	@Implementation
	protected static void setBackgroundColor(long handle, int color) {
	}

	@Implementation
	protected static void setViewPort(long handle, float x, float y, float z, float w) {
	}

	@Implementation
	protected static float getRulerRatio(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? 0f : view.rulerRatio;
	}

	@Implementation
	protected static void setRulerRatio(long handle, float ratio) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.rulerRatio = Math.max(view.minRulerRatio, Math.min(view.maxRulerRatio, ratio));
		}
	}

	@Implementation
	protected static float[] getRulerRatioRange(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? null : new float[] {view.minRulerRatio, view.maxRulerRatio};
	}

	@Implementation
	protected static void setRulerRatioRange(long handle, float minRatio, float maxRatio) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.minRulerRatio = minRatio;
			view.maxRulerRatio = maxRatio;
		}
	}

	/** Applies a theme file to the view; the handle pair is the view's and its theme adapter's. */
	@Implementation
	protected static boolean loadTheme(long mapHandle, long viewHandle, String path) {
		FMKernel.View view = view(mapHandle);
		if (view == null || viewHandle == 0 || !new File(path).isFile()) {
			return false;
		}
		view.theme = path;
		return true;
	}

	@Implementation
	protected static void clearMap(long handle) {
	}

	@Implementation
	protected static void setDPI(long handle, float dpi) {
	}

	@Implementation
	protected static void setScalePointPixel(long handle, float pixel) {
	}

	@Implementation
	protected static void setVisible(long handle, int mode) {
	}

	/** Whether a frame was drawn: this stand-in draws none. */
	@Implementation
	protected static boolean render(long handle) {
		return false;
	}

	@Implementation
	protected static void fullScreen(long handle) {
	}

	@Implementation
	protected static FMMapExtent getMapExtent(long handle) {
		FMKernel.View view = view(handle);
		JSONArray extent = view == null || view.map == null ? null : view.map.json.optJSONArray("extent");
		if (extent == null) {
			return null;
		}
		FMMapExtent mapExtent = new FMMapExtent();
		mapExtent.setMinX(extent.optDouble(0));
		mapExtent.setMinY(extent.optDouble(1));
		mapExtent.setMaxX(extent.optDouble(2));
		mapExtent.setMaxY(extent.optDouble(3));
		return mapExtent;
	}

	@Implementation
	protected static int[] getZoomLevelRange(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? new int[] {0, 0} : new int[] {view.minZoom, view.maxZoom};
	}

	@Implementation
	protected static void setZoomLevelRange(long handle, float min, float max) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.minZoom = (int) min;
			view.maxZoom = (int) max;
		}
	}

	@Implementation
	protected static float getZoomLevel(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? 0f : view.zoomLevel;
	}

	@Implementation
	protected static void setZoomLevel(long mapHandle, float zoomLevel) {
		FMKernel.View view = view(mapHandle);
		if (view != null) {
			view.zoomLevel = Math.max(view.minZoom, Math.min(view.maxZoom, zoomLevel));
		}
	}

	/**
	 * Zoom factor relative to the current view. FMMap.zoomBy passes multiplicative ratios, where 1
	 * means no change; each doubling is one zoom level.
	 */
	@Implementation
	protected static void zoom(long mapHandle, float ratio) {
		FMKernel.View view = view(mapHandle);
		if (view != null && ratio > 0) {
			setZoomLevel(mapHandle, view.zoomLevel + (float) (Math.log(ratio) / Math.log(2)));
		}
	}

	@Implementation
	protected static float getRotateAngle(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? 0f : view.rotate;
	}

	@Implementation
	protected static void setRotateAngle(long handle, float angle) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.rotate = angle;
		}
	}

	/**
	 * Incremental rotation and incline, matching how gesture frames pass per-step differences.
	 */
	@Implementation
	protected static void rotate(long handle, float angle) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.rotate += angle;
		}
	}

	@Implementation
	protected static void setInclineAngle(long handle, float angle) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.tilt = angle;
		}
	}

	@Implementation
	protected static float getTiltAngle(long handle) {
		FMKernel.View view = view(handle);
		return view == null ? 0f : view.tilt;
	}

	@Implementation
	protected static void incline(long handle, float angle) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.tilt += angle;
		}
	}

	@Implementation
	protected static FMMapCoord getMapCenter(long handle) {
		FMKernel.View view = view(handle);
		if (view == null || view.map == null) {
			return null;
		}
		if (view.center == null) {
			JSONArray c = view.map.json.optJSONArray("center");
			view.center = c == null ? new FMMapCoord() : new FMMapCoord(c.optDouble(0), c.optDouble(1), c.optDouble(2, 0));
		}
		return view.center.clone();
	}

	/**
	 * Pans so the map point under startPt moves to endPt, in screen coordinates; without a drawn
	 * scene there is no screen projection, so the center stays.
	 */
	@Implementation
	protected static void translate(long handle, FMScreenCoord startPt, FMScreenCoord endPt) {
	}

	@Implementation
	protected static void translateTo(long handle, FMMapCoord coord) {
		FMKernel.View view = view(handle);
		if (view != null) {
			view.center = coord.clone();
		}
	}

	/** Shifts the map content by coord, so the center moves the other way. */
	@Implementation
	protected static void translateWithChangedMapCoord(long handle, FMMapCoord coord) {
		FMMapCoord center = getMapCenter(handle);
		if (center != null) {
			view(handle).center = new FMMapCoord(center.x - coord.x, center.y - coord.y, center.z);
		}
	}

	/** Without a drawn scene no map point has a screen position. */
	@Implementation
	protected static FMScreenCoord toFMScreenCoord(long handle, int groupID, int zOrder,
			FMMapCoord coord) {
		return null;
	}

	@Implementation
	protected static FMMapCoord toFMMapCoord(long handle, int z, FMScreenCoord coord) {
		return null;
	}

	/** The watermark's size in pixels: the picture's. */
	@Implementation
	protected static int[] getWaterMartSize(long handle) {
		Bitmap mark = bitmap(view(handle) == null ? null : "pic/watermarker.png");
		return mark == null ? new int[0] : new int[] {mark.getWidth(), mark.getHeight()};
	}

	@Implementation
	protected static boolean addWaterMarker(long handle, String fileName) {
		return view(handle) != null && bitmap(fileName) != null;
	}

	/**
	 * Returns a hit object or null; nothing is drawn, so nothing is hit.
	 */
	@Implementation
	protected static Object pick(long mapHandle, long handle, float mapX, float mapY) {
		return null;
	}

	@Implementation
	protected static FMPickMapCoordResult pickMapCoor(long handle, float screenX, float screenY) {
		return null;
	}

	@Implementation
	protected static FMCompass addCompass(long mapHandle, String path, String usrId) {
		if (view(mapHandle) == null || bitmap(path) == null || bitmap(usrId) == null) {
			return null;
		}
		return new FMCompass(FMKernel.put(new FMKernel.Group(0)));
	}

	@Implementation
	protected static void setWaterMartPosition(long handle, float x, float y) {
	}

	/**
	 * Frees the native view. The handle must not be used after this call.
	 */
	@Implementation
	protected static void release(long mapHandle, long handle) {
		FMKernel.remove(mapHandle);
	}

	@Implementation
	protected static void setMultiDisplay(long viewHandle, int[] itemGroupIds, int count) {
		FMKernel.View view = view(viewHandle);
		if (view != null) {
			view.displayedGroups = itemGroupIds.clone();
		}
	}

	@Implementation
	protected static void setMultiDisplayWithAlpha(long viewHandle,
			int[] itemGroupIds, float[] values, int count) {
		setMultiDisplay(viewHandle, itemGroupIds, count);
	}

	@Implementation
	protected static void setProjection(long mapHandle, int srid, float rulerRatio) {
		FMKernel.View view = view(mapHandle);
		if (view != null) {
			view.projection = srid;
		}
	}

	private static FMKernel.View view(long handle) {
		return FMKernel.get(handle, FMKernel.View.class);
	}

	private static Bitmap bitmap(String asset) {
		try {
			return asset == null ? null : FMMapSDK.getFMResourceManager().getBitmap(asset);
		} catch (Exception e) {
			return null;
		}
	}
}
