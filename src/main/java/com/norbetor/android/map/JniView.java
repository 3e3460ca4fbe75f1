/*
 * Declares static native view operations whose bodies JNI supplies. Callers hold long handles:
 * createView returns one, and some calls take a map handle and a view handle together. Others
 * cover zoom, rotate, tilt, translation, coordinate conversion, picking, watermark, compass and
 * multi-group display. The class is package-private, so only code in this package calls it.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

class JniView {
	/**
	 * Returns the view handle that the other calls take.
	 */
	public static native long createView(int viewMode);

	/**
	 * Needs both the map handle and the view handle from createView, along with resource, texture
	 * and JSON paths; the meaning of the returned array is not shown here.
	 */
	public static native long[] initView(long mapHandle, long viewHandle, String resPath,
			String effictTexturePath, String oemJsonPath);

	public static native void setAllLoadFuc();
	
	public static native void setBackgroundColor(long handle, int color);

	public static native void setViewPort(long handle, float x, float y, float z, float w);

	public static native float getRulerRatio(long handle);

	public static native void setRulerRatio(long handle, float ratio);
	
	public static native float[] getRulerRatioRange(long handle);

	public static native void setRulerRatioRange(long handle, float minRatio, float maxRatio);

	public static native boolean loadTheme(long mapHandle, long viewHandle,
			String path);

	public static native void clearMap(long handle);

	public static native void setDPI(long handle, float dpi);
	
	public static native void setScalePointPixel(long handle, float pixel);

	public static native void setVisible(long handle, int mode);

	public static native boolean render(long handle);
	
	public static native void fullScreen(long handle);

	public static native FMMapExtent getMapExtent(long handle);

	public static native int[] getZoomLevelRange(long handle);

	public static native void setZoomLevelRange(long handle, float min, float max);

	public static native float getZoomLevel(long handle);

	public static native void setZoomLevel(long mapHandle, float zoomLevel);

	public static native void zoom(long mapHandle, float ratio);

	public static native float getRotateAngle(long handle);

	public static native void setRotateAngle(long handle, float angle);

	public static native void rotate(long handle, float angle);

	public static native void setInclineAngle(long handle, float angle);

	public static native float getTiltAngle(long handle);

	public static native void incline(long handle, float angle);

	public static native FMMapCoord getMapCenter(long handle);

	/**
	 * Takes start and end screen points, the same pair shape FMMapView passes to map.translate.
	 */
	public static native void translate(long handle, FMScreenCoord startPt,
			FMScreenCoord endPt);

	public static native void translateTo(long handle, FMMapCoord coord);

	public static native void translateWithChangedMapCoord(long handle,
			FMMapCoord coord);

	/**
	 * Converts a map coordinate to a screen coordinate for a given group and z-order; toFMMapCoord
	 * converts the other way.
	 */
	public static native FMScreenCoord toFMScreenCoord(long handle, int groupID, int zOrder,
			FMMapCoord coord);

	public static native FMMapCoord toFMMapCoord(long handle, int z, FMScreenCoord coord);

	public static native int[] getWaterMartSize(long handle);

	public static native boolean addWaterMarker(long handle, String fileName);
	
	/**
	 * Returns a plain Object; FMMapView treats a non-null hit from map.pick as either an FMCompass
	 * or an FMNode.
	 */
	public static native Object pick(long mapHandle, long handle, float mapX, float mapY);

	public static native FMPickMapCoordResult pickMapCoor(long handle, float screenX, float screenY);

	public static native FMCompass addCompass(long mapHandle, String path, String usrId);

	public static native void setWaterMartPosition(long handle, float x, float y);
	
	/**
	 * Takes the map handle together with the view handle.
	 */
	public static native void release(long mapHandle, long handle);
	
	public static native void setMultiDisplay(long viewHandle,int[] itemGroupIds, int count);
	
	/**
	 * Group ids and values are parallel arrays whose length is passed as count.
	 */
	public static native void setMultiDisplayWithAlpha(long viewHandle,
			int[] itemGroupIds, float[] values, int count);

	public static native void setProjection(long mapHandle, int srid, float rulerRatio);

}
