/*
 * Holds one floor's room polygons and colours them by their COLOR attribute through a unique-value
 * renderer built from the rendering scheme. setGraphics replaces every graphic and rebuilds two
 * maps keyed by POI_ID. findPoiById and findPoiAt read those maps to build TYPoi objects, so they
 * only see what the last setGraphics call loaded. A new rendering scheme rebuilds the renderer
 * without touching the graphics.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.renderer.UniqueValue;
import com.esri.core.renderer.UniqueValueRenderer;
import com.esri.core.symbol.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RoomLayer extends GraphicsLayer  {
    @SuppressWarnings("unused")
    private static final String TAG = RoomLayer.class.getSimpleName();

    private TYRenderingScheme renderingScheme;
    /**
     * Both maps are keyed by the POI_ID attribute: one to the graphic and one to the id the layer
     * assigned it. If two graphics share a POI_ID, the later one wins in both maps.
     */
    private Map<String, Graphic> poiGraphics = new HashMap<String, Graphic>();
    private Map<String, Integer> poiGraphicIds = new HashMap<String, Integer>();

    public RoomLayer(Context context, TYRenderingScheme renderingScheme, SpatialReference spatialRef, Envelope extent) {
        super(spatialRef, null);

        this.renderingScheme = renderingScheme;
        this.setRenderer(createRenderer());
    }

    public final void setRenderingScheme(TYRenderingScheme rs) {
        this.renderingScheme = rs;
        this.setRenderer(createRenderer());
    }

    /**
     * Each colour id in the scheme's fill dictionary becomes a unique value matched against the
     * COLOR attribute. For example, COLOR 3 with a dictionary entry for 3 draws with that fill. A
     * COLOR value missing from the dictionary falls back to the default fill.
     */
    private Renderer createRenderer() {
        UniqueValueRenderer roomRenderer = new UniqueValueRenderer();
        List<UniqueValue> uvInfo = new ArrayList<UniqueValue>();

        //--------------------------
        // units
        //--------------------------
        for (Integer colorID : renderingScheme.getFillSymbolDictionary().keySet()) {
            SimpleFillSymbol sfs = renderingScheme.getFillSymbolDictionary().get(colorID);
            UniqueValue uv = new UniqueValue();
            uv.setSymbol(sfs);
            // The value is wrapped in an Integer array because unique values are matched per
            // field, and only field1 is set.
            uv.setValue(new Integer[]{colorID});
            uvInfo.add(uv);
        }

        //--------------------------
        // default and all others
        //--------------------------
        roomRenderer.setDefaultSymbol(renderingScheme.getDefaultFillSymbol());

        roomRenderer.setField1("COLOR");

        roomRenderer.setUniqueValueInfos(uvInfo);

        return roomRenderer;
    }

    public final void setGraphics(Graphic[] graphics) {
        // The maps are cleared together with the graphics, so lookups never return rooms from a
        // previous load. A null or empty array leaves the layer empty.
        this.removeAll();

        poiGraphics.clear();
        poiGraphicIds.clear();

        if (graphics != null && graphics.length > 0) {
            // The returned ids line up with the input order, which is what lets gids[i] be paired
            // with graphics[i] below.
            int[] gids = this.addGraphics(graphics);

            for (int i = 0; i < graphics.length; i++) {
                String poiID = (String)graphics[i].getAttributeValue("POI_ID");

                poiGraphics.put(poiID, graphics[i]);
                poiGraphicIds.put(poiID, gids[i]);
            }
        }
    }

    public final TYPoi findPoiById(String pid) {
        TYPoi result = null;

        // Returns null for an unknown id. Otherwise it builds a room TYPoi from the stored
        // graphic's attributes, parsing CATEGORY_ID the same way as the screen-point lookups.
        Graphic graphic = poiGraphics.get(pid);
        if (graphic != null) {
            Object categoryObj = graphic.getAttributeValue("CATEGORY_ID");
            int categoryID;
            if (categoryObj.getClass() == String.class) {
                categoryID = Integer.parseInt((String)categoryObj);
            }
            else {
                categoryID = (Integer)categoryObj;
            }

            String geoID = (String)graphic.getAttributeValue("GEO_ID");
            String poiID = (String)graphic.getAttributeValue("POI_ID");
            String floorID = (String)graphic.getAttributeValue("FLOOR_ID");
            String buildingID = (String)graphic.getAttributeValue("BUILDING_ID");
            String name = (String)graphic.getAttributeValue("NAME");

            result = new TYPoi(geoID, poiID, floorID, buildingID, name, graphic.getGeometry(), categoryID, TYPoi.POI_LAYER.POI_ROOM);
        }

        return result;
    }

    /**
     * Scans the rooms in HashMap order and returns the first whose geometry contains the point in
     * the layer's spatial reference. Where rooms overlap, which one is returned is not fixed.
     * Returns null if no room contains the point, and the name may be null.
     */
    public final TYPoi findPoiAt(double x, double y) {
        TYPoi poi = null;

        for (String poiID : poiGraphics.keySet()) {
            Graphic graphic = poiGraphics.get(poiID);
            if (!GeometryEngine.contains(graphic.getGeometry(), new Point(x, y), this.getSpatialReference())) {
                continue;
            }

            Object categoryObj = graphic.getAttributeValue("CATEGORY_ID");
            int categoryID;
            if (categoryObj.getClass() == String.class) {
                categoryID = Integer.parseInt((String)categoryObj);
            }
            else {
                categoryID = (Integer)categoryObj;
            }
            String geoID = (String)graphic.getAttributeValue("GEO_ID");
            String floorID = (String)graphic.getAttributeValue("FLOOR_ID");
            String buildingID = (String)graphic.getAttributeValue("BUILDING_ID");
            String name = null;
            Object nameObject = graphic.getAttributeValue("NAME");
            if (nameObject != null) {
                name = (String)nameObject;
            }
            poi = new TYPoi(geoID, poiID, floorID, buildingID, name, graphic.getGeometry(), categoryID, TYPoi.POI_LAYER.POI_ROOM);

            break;
        }

        return poi;
    }

}
