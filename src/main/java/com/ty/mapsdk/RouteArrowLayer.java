/*
 * Animates direction arrows along route polylines by redrawing all arrow graphics every 500 ms
 * through a Handler. Each redraw shifts the starting offset and spaces arrows by a distance
 * proportional to the map scale. For each arrow it finds the segment the arrow falls in from
 * cumulative segment lengths, then places a rotated picture marker there by linear interpolation.
 * startAnimation begins the repeating redraw, and stopAnimation ends it and clears the layer.
 */
package com.ty.mapsdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.ty.locationengine.ble.Vector2D;

import java.util.ArrayList;
import java.util.List;

class RouteArrowLayer extends GraphicsLayer {

    static {
        RouteArrowLayer.class.getSimpleName();
    }

    private TYMapView mapView;
    private Context context;
    /**
     * Phase of the first arrow along each line; it cycles 0.002, 0.004, about 0.006, then back to
     * 0.002, which makes the arrows appear to move.
     */
    private double arrowOffset = 0.0;
    /**
     * Checked by the runnable so that it stops posting itself again after stopAnimation.
     */
    private boolean animating = false;
    private List<Polyline> routeLines = null;

    public RouteArrowLayer(Context context, TYMapView mapView) {
        super(RenderingMode.STATIC);
        this.context = context;
        this.mapView = mapView;
    }

    /**
     * Created with the looper of the thread that builds the layer, so every redraw runs on that
     * thread.
     */
    private Handler handler = new Handler();

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating)
                return;

            drawArrows();
            handler.postDelayed(animationRunnable, 500);
        }
    };

    public final void startAnimation(List<Polyline> routeLines) {

        animating = true;

        // Dropping any pending run first keeps a single repeating chain when startAnimation is
        // called again.
        handler.removeCallbacks(animationRunnable);

        this.routeLines = routeLines;
        if (this.routeLines == null || this.routeLines.size() == 0) {
            this.routeLines = null;
            return;
        }

        drawArrows();
        handler.postDelayed(animationRunnable, 500);
    }

    public final void stopAnimation() {
        animating = false;
        routeLines = null;
        this.removeAll();
    }

    public final void drawArrows() {
        this.removeAll();

        double direction;
        double arrowLength = 0.005;

        double arrowSpace = 0.005;

        // Trace: 0 becomes 0.002, then 0.004, then about 0.006; at that value the check resets to
        // 0 and the add gives 0.002 again.
        if (arrowOffset >= 0.005)
            arrowOffset = 0;

        arrowOffset += 0.002;

        if (this.routeLines != null) {

            for (Polyline polyline : this.routeLines) {
                double o = arrowOffset; // (米）
                // Spacing grows in proportion to the map scale; example: scale 2000 gives s =
                // 0.005 * 2000 = 10.
                double s = arrowSpace * mapView.getScale();
                double l = arrowLength * mapView.getScale(); // （米）

                Polyline pl = polyline;

                double lineLength = pl.calculateLength2D();
                int n = pl.getPointCount() - 1;


                // Example: a line of length 100 with s = 10 and o = 0.002 gives (int)(99.998 / 10)
                // = 9 arrows, at positions 0.002, 10.002, up to 80.002.
                int arrow = (int) ((lineLength - o) / s);
                if (arrow > 0) {
                    double length = 0;
                    List<Double> distances = new ArrayList<Double>();
                    distances.add(0.0);
                    // distances holds the length from the start to each vertex, beginning with 0.0
                    // for vertex 0.
                    for (int i = 0; i < n; i++) {
                        length += GeometryEngine.distance(pl.getPoint(i),
                                pl.getPoint(i + 1), null);
                        distances.add(length);

                    }

                    // 每个箭头所在的线段序号
                    int idx = 0;
                    List<Integer> arrowsSegment = new ArrayList<Integer>();
                    for (int i = 0; i < arrow; i++) {
                        double position = i * s + o;
                        double length1 = distances.get(idx);
                        // idx is not reset between arrows because positions only increase; it
                        // stops one past the vertex that starts the arrow's segment, hence idx -
                        // 1. Example: distances 0, 30, 100 and position 40.002 stop at idx 2,
                        // giving segment 1.
                        while (length1 <= position) {
                            idx++;
                            length1 = distances.get(idx);
                        }
                        arrowsSegment.add(idx - 1);
                    }

                    int drawableId = context.getResources().getIdentifier("route_arrow", "drawable", context.getPackageName());
                    for (int i = 0; i < arrow; i++) {
                        int arrowIdx = arrowsSegment.get(i);
                        Point p1 = pl.getPoint(arrowIdx);
                        Point p2 = pl.getPoint(arrowIdx + 1);
                        double seg_length = GeometryEngine.distance(p1, p2, null);
                        double previous_length = distances.get(arrowIdx);

                        Vector2D v = new Vector2D(p2.getX() - p1.getX(), p2.getY() - p1.getY());
                        direction = v.getAngle();

                        // t is the arrow's fraction along its segment, the position minus the
                        // distance to the segment start over the segment length; example: 40.002
                        // on the segment from 30 to 100 gives t of about 0.143.
                        double t = (i * s - previous_length + o)
                                / seg_length;
                        double x = p1.getX() * (1 - t) + p2.getX() * (t);
                        double y = p1.getY() * (1 - t) + p2.getY() * (t);

                        Point arrowLocation = new Point(x, y);

                        Drawable arrow1 = context.getResources().getDrawable(drawableId);
                        TYPictureMarkerSymbol arrowSymbol = new TYPictureMarkerSymbol(arrow1);
                        arrowSymbol.setWidth(6.0f * (float) 1.0);
                        arrowSymbol.setHeight(4.5f * (float) 1.0);
                        // Each arrow is turned to the angle of its segment as given by
                        // Vector2D.getAngle.
                        arrowSymbol.setAngle((float) direction);
                        Graphic graphic = new Graphic(arrowLocation, arrowSymbol);
                        this.addGraphic(graphic);
                    }
                }
            }
        }
    }
}
