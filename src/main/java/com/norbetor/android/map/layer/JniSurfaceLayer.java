/*
 * Native surface-layer calls; FMPolygonLayer uses addMarkers, removeMarker and removeAll with its
 * layer handle and each marker's handle.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMPolygonMarker;

import java.util.ArrayList;

/**
 * 面图层Jni
 */
class JniSurfaceLayer {
	public static native long createLayer(long mapViewHandle, int groupId);

	public static native void deleteLayer(long handle);

	public static native void addMarkers(long handle,
			ArrayList<FMPolygonMarker> markers);

	public static native void removeMarker(long handle, long markerHandle);

	public static native void removeAll(long handle);
}
