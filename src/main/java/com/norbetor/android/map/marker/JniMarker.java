/*
 * Bridges marker operations to a native library. Every method is a static native call whose first
 * argument is a long handle to a native object, such as a marker, a model or a geometry. The Java
 * marker classes pass their stored handle together with the new angle, position, size, text, color
 * or image.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

class JniMarker {

    public native static void updateAngleImageMarker(long imgPtr, float angle);

    public native static void updateOPLocationMarker(long opLoc,
            int opLocType, int opLocState,
            float angle, FMMapCoord location);

    public native static void updateOrientationLocationMarker(long orientationLoc,
            float angle);

    public native static void updatePositionLocationMarker(long orientationLoc,
                                                            int opLocType,
                                                            int opLocState,
                                                            FMMapCoord location);

    public native static void updatePositionImageMarker(long imgPtr, FMMapCoord position);

    public native static void updateHeightImageMarker(long imgPtr, float height);

    /**
     * The bitmap is passed as an untyped Object together with its width and height in separate
     * ints.
     */
    public native static void updateImageForImageMarker(long imgPtr, Object bitmap, int w, int h);

    public native static void updateImageMarkerSize(long imgPtr, float width, float height);

    public native static void updateImageMarkerPO(long imgPtr, FMMapCoord bgPosition, float height);

    public native static void updateText(long pTextMaker, String pText);

    public native static void updatePositionTextMarker(long pTextMaker, FMMapCoord position);

    /**
     * Visibility and selection are passed as int flags, not booleans.
     */
    public native static void setVisible(long handle, int visible);

    public native static void setSelected(long handle, int selected);

    public native static void setFMModelColor(long handle, int color);

    public native static int getFMModelColor(long handle);

    /**
     * 判断坐标点是否在几何对象的区域中
     *
     * @param geoPtr 几何对象句柄
     * @param coord  当前点坐标对象 mapCoord
     * @return 指定点是否在几何对象中
     */
    public static native boolean polygonContain(long geoPtr, FMMapCoord coord);
}
