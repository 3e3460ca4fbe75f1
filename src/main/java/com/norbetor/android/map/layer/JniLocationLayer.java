/*
 * Native location-layer calls; FMLocationLayer passes its layerId as dataType to
 * addLoactionMarkers and removes markers by their own handles.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMLocationMarker;

import java.util.ArrayList;

/**
 * 定位图层JNI
 */
class JniLocationLayer {
    public static native long createLoactionLayer(long mapViewHandle);

    public static native void addLoactionMarkers(long handle, int dataType, ArrayList<FMLocationMarker> markers);

    public static native void removeMarker(long handle, long markerHandle);

    public static native void deleteLayer(long handle);

    public static native void removeAll(long handle);
}
