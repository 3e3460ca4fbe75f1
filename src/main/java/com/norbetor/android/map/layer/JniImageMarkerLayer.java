/*
 * Declares native calls that create and delete an image marker layer by handle, add FMImageMarker
 * lists, and remove one or all markers.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMImageMarker;

import java.util.ArrayList;

/**
 * 图片标注图层JNI
 */
class JniImageMarkerLayer {
	public static native long createImageMarkerLayer(long mapHandle, int groupId);

	public static native void deleteLayer(long handle);

	public static native void removeImageMarker(long handle, long markerHandle);

	public static native void addImageMarkersWithImages(long handle,
			ArrayList<FMImageMarker> markers);

	public static native void removeAll(long handle);
}
