/*
 * Builds screen-space rectangles around a bare point or a text label, in the units of the given
 * screen point. ScreenRect.overlaps compares these rectangles.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Point;

class LabelBorders {

    static {
        LabelBorders.class.getSimpleName();
    }

    public static ScreenRect createPointBorder(Point screenPoint) {
        if (screenPoint == null) return null;

        // The point border is a fixed 26-unit square centred on the point. For (100, 50) it spans
        // x 87 to 113 and y 37 to 63.
        double l = screenPoint.getX() - 13.0;
        double t = screenPoint.getY() - 13.0;
        double r = screenPoint.getX() + 13.0;
        double b = screenPoint.getY() + 13.0;

        ScreenRect border = new ScreenRect(l, r, b, t);
        return border;
    }

    public static ScreenRect createLabelBorder(TextLabel textLabel, Point screenPoint) {
        // The label rectangle is twice the symbol size in each direction, centred on the point. A
        // 20×10 symbol at (100, 50) gives x 80 to 120 and y 40 to 60.
        double labelPixelWidth = 2.0 * textLabel.getSymbolSize().width;
        double labelPixelHeight = 2.0 * textLabel.getSymbolSize().height;

        double l = screenPoint.getX() - 0.5 * labelPixelWidth;
        double r = screenPoint.getX() + 0.5 * labelPixelWidth;
        double t = screenPoint.getY() - 0.5 * labelPixelHeight;
        double b = screenPoint.getY() + 0.5 * labelPixelHeight;

        ScreenRect rect = new ScreenRect(l, r, b, t);
        return rect;
    }
}
