/*
 * An Esri MapView that can report its zoom level and holds a flag for label overlap detection,
 * which is on by default.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.MapView;

/**
 * The map view of the indoor map SDK.
 */
public class TYMapView extends MapView {
    /**
     * Resolution (meters per pixel) of zoom level 0; each level halves it, as in the common web
     * map tiling scheme.
     */
    private static final double LEVEL0_RESOLUTION = 156543.03392804097;

    public enum TYMapViewMode {
        TYMapViewModeDefault, TYMapViewModeFollowing
    }

    private boolean labelOverlapDetectingEnabled = true;

    public TYMapView(Context context) {
        super(context);
    }

    /** The zoom level the view's resolution is nearest to. */
    public int getCurrentLevel() {
        // level = round(log2(L0 / resolution)). For a resolution of 0.597, the ratio is about
        // 262,000, close to 2^18, so the level is 18.
        return (int) Math.round(Math.log(LEVEL0_RESOLUTION / getResolution()) / Math.log(2));
    }

    /** Whether labels that overlap others are hidden. */
    public boolean isLabelOverlapDetectingEnabled() {
        return labelOverlapDetectingEnabled;
    }
}
