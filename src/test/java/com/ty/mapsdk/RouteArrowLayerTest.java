package com.ty.mapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.symbol.MarkerSymbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Arrows along a route, spaced by the map scale and turned along their segment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteArrowLayerTest {

    @Test
    public void arrowsFollowTheRouteAtScaleSpacing() {
        Context context = RuntimeEnvironment.getApplication();
        TYMapView mapView = new TYMapView(context);
        // scale 1:2000, so arrows are 0.005 * 2000 = 10 m apart
        mapView.setResolution(2000 * 0.0254 / context.getResources().getDisplayMetrics().densityDpi);
        RouteArrowLayer layer = new RouteArrowLayer(context, mapView);
        Polyline route = new Polyline();
        route.startPath(0, 0);
        route.lineTo(0, 50);
        route.lineTo(40, 50);

        layer.startAnimation(Collections.singletonList(route));

        // 90 m from the first offset 0.002 m: 8 arrows, 5 heading north, then 3 east
        for (int id = 1; id <= 8; id++) {
            assertEquals(id <= 5 ? 0f : 90f, ((MarkerSymbol) layer.getGraphic(id).getSymbol()).getAngle(), 1e-6);
        }
        assertNull(layer.getGraphic(9));
        Point sixth = (Point) layer.getGraphic(6).getGeometry();
        assertEquals(0.002, sixth.getX(), 1e-9);
        assertEquals(50.0, sixth.getY(), 1e-9);

        layer.stopAnimation();
        assertNull(layer.getGraphic(1));
    }
}
