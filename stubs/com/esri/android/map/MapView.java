// Stand-in for the ArcGIS Runtime Android MapView (not served): a view's center and resolution and the map-to-screen conversion; it draws nothing.
package com.esri.android.map;

import android.content.Context;
import android.view.View;

import com.esri.core.geometry.Point;

public class MapView extends View {
    private static final double METERS_PER_INCH = 0.0254;
    private Point center = new Point(0, 0);
    /** map units (meters) per pixel */
    private double resolution = 1.0;

    public MapView(Context context) {
        super(context);
    }

    /**
     * The animated flag is ignored, so the center jumps at once, where ArcGIS Runtime pans
     * smoothly to the point when the flag is true.
     */
    public void centerAt(Point point, boolean animated) {
        center = new Point(point.getX(), point.getY());
    }

    public double getResolution() {
        return resolution;
    }

    public void setResolution(double resolution) {
        this.resolution = resolution;
    }

    /** The map scale: one screen inch in map inches. */
    public double getScale() {
        return resolution * getResources().getDisplayMetrics().densityDpi / METERS_PER_INCH;
    }

    /** Screen pixels (y down) of a map point, the view's center showing the map's center. */
    public Point toScreenPoint(Point mapPoint) {
        if (mapPoint == null) {
            return null;
        }
        return new Point(getWidth() / 2.0 + (mapPoint.getX() - center.getX()) / resolution,
                getHeight() / 2.0 - (mapPoint.getY() - center.getY()) / resolution);
    }
}
