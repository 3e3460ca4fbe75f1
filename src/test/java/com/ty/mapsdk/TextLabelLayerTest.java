package com.ty.mapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** POI labels are placed greedily around what is already on screen and hidden outside their levels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLabelLayerTest {

    @Test
    public void overlappingAndOutOfLevelLabelsAreHidden() {
        Context context = RuntimeEnvironment.getApplication();
        TYMapView mapView = new TYMapView(context);
        mapView.layout(0, 0, 480, 800);
        mapView.setResolution(1.0); // 1 m a pixel: level 17
        mapView.centerAt(new Point(0, 0), false);
        TextLabelLayer layer = new TextLabelLayer(context,
                new PoiLayerGroup(context, mapView, new TYRenderingScheme(), null), null, null);
        layer.setGraphics(new Graphic[] {
                label("A", 0, 0, 0, 0),      // on the facility icon at the center
                label("B", 100, 0, 0, 0),    // clear of it
                label("C", 130, 0, 0, 0),    // 22 px from B: inside the 20 px margin
                label("D", -150, 0, 16, 10), // levels 10..16 only
                label("", 0, 200, 0, 0)});   // no name: no label

        List<ScreenRect> obstacles = new ArrayList<>();
        obstacles.add(LabelBorders.createPointBorder(mapView.toScreenPoint(new Point(0, 0))));
        layer.refreshLabels(obstacles);

        assertNull(layer.getGraphic(1).getSymbol());
        assertNotNull(layer.getGraphic(2).getSymbol());
        assertNull(layer.getGraphic(3).getSymbol());
        assertNull(layer.getGraphic(4).getSymbol());
        assertNull(layer.getGraphic(5));
        assertEquals(2, obstacles.size());
    }

    private static Graphic label(String name, double x, double y, int maxLevel, int minLevel) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("NAME", name);
        attributes.put("LEVEL_MAX", maxLevel);
        attributes.put("LEVEL_MIN", minLevel);
        attributes.put("POI_ID", "poi-" + name);
        return new Graphic(new Point(x, y), null, attributes);
    }
}
