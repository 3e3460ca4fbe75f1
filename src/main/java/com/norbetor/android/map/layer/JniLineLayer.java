/*
 * Native calls used by FMLineLayer: addLines also takes the map view handle, removeLine serves
 * removeMarker, deleteLine serves group changes, and removeAll clears the layer.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMLineMarker;

import java.util.ArrayList;

/**
 * 线层JNI
 */
class JniLineLayer {
    public static native long getOrCreateLineLayer(long mapViewHandle);

    public static native void deleteLayer(long handle);

    public static native void removeLine(long handle, long lineHandle);

    public static native void addLines(long mapViewHandle, long handle, ArrayList<FMLineMarker> lines);

    public static native void removeAll(long handle);

    public static native void deleteLine(long handle, long lineHandle);
}
