/*
 * Groups four POI sublayers for one floor: facilities, rooms, a highlight overlay and assets.
 * Callers load each one through the set*Graphics methods. Screen-point hit tests and id lookups
 * read the room and asset layers and build TYPoi objects from the graphics' attributes.
 * Highlighting copies room geometries into the overlay layer, where they accumulate until
 * clearSelection or clearAll removes them. Lookups by id or by map coordinate are answered only by
 * the room layer.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GroupLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;

import java.util.ArrayList;
import java.util.List;

class PoiGroupLayer extends GroupLayer {
    @SuppressWarnings("unused")
    private static final String TAG = PoiGroupLayer.class.getSimpleName();

    private FacilityLayer facilityLayer;
    private RoomLayer roomLayer;
    private GraphicsLayer highlightLayer;
    private FillLayer assetLayer;

	public PoiGroupLayer(Context context, TYRenderingScheme renderingScheme, SpatialReference spatialRef, Envelope extent) {
        super();

        facilityLayer = new FacilityLayer(context, renderingScheme, spatialRef, null);
        this.addLayer(facilityLayer);

        roomLayer = new RoomLayer(context, renderingScheme, spatialRef, null);
        this.addLayer(roomLayer);

        highlightLayer = new GraphicsLayer();
        // The highlight graphics are added with a null symbol, so this renderer's default
        // highlight fill is what draws them.
        highlightLayer.setRenderer(new SimpleRenderer(renderingScheme.getDefaultHighlightFillSymbol()));
        this.addLayer(highlightLayer);

        assetLayer = new FillLayer(context, renderingScheme, spatialRef, null);
        this.addLayer(assetLayer);
	}

    public final void setRenderingScheme(TYRenderingScheme rs) {
        facilityLayer.setRenderingScheme(rs);

        roomLayer.setRenderingScheme(rs);

        assetLayer.setRenderingScheme(rs);
    }

	public final void clearAll() {
        facilityLayer.removeAll();

        roomLayer.removeAll();

        highlightLayer.removeAll();

        assetLayer.removeAll();
	}

    public final void setFacilityGraphics(Graphic[] graphics) {
        facilityLayer.setGraphics(graphics);
    }

    public final void setRoomGraphics(Graphic[] graphics) {
        roomLayer.setGraphics(graphics);
    }

    public final void setAssetGraphics(Graphic[] graphics) {
        assetLayer.setGraphics(graphics);
    }

    /**
     * This drops the room layer's own selection state as well as every geometry copied into the
     * highlight overlay.
     */
    public final void clearSelection() {
        roomLayer.clearSelection();

        highlightLayer.removeAll();
    }

    /**
     * Only room POIs can be looked up; other layers yield null.
     */
    public final TYPoi findPoi(String pid, TYPoi.POI_LAYER layer) {
        TYPoi result = null;
        switch (layer) {
            case POI_ROOM:
                // The room layer answers from its POI_ID map, so this is null when no loaded room
                // graphic carries that id.
                result = roomLayer.findPoiById(pid);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The id is looked up again in the room layer, so the geometry comes from the loaded graphic,
     * not from the passed poi. A poi whose room is no longer loaded highlights nothing. Highlights
     * add to any already shown.
     */
    public final void highlightPoi(TYPoi poi) {
        switch (poi.getLayer()) {
            case POI_ROOM:
                TYPoi roomPoi = roomLayer.findPoiById(poi.getPoiID());
                if (roomPoi != null) {
                    highlightLayer.addGraphic(new Graphic(roomPoi.getGeometry(), null));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when at least one room graphic lies under the screen point. Each hit's geometry
     * is copied into the highlight layer without removing earlier highlights.
     */
    public final boolean highlightAtPoint(float x, float y, int tolerance) {
        boolean hit = false;

        int[] roomIDs = roomLayer.getGraphicIDs(x, y, 5);
        if (roomIDs != null && roomIDs.length > 0) {
            hit = true;
            for (int roomID : roomIDs) {
                Graphic graphic = roomLayer.getGraphic(roomID);
                highlightLayer.addGraphic(new Graphic(graphic.getGeometry(), null));
            }
        }

        return hit;
    }

    /**
     * Asset POIs come first in the list and room POIs after them, so a caller taking the first
     * element gets an asset when both are hit.
     */
    public final List<TYPoi> findPoisAt(float x, float y, int tolerance) {
        List<TYPoi> poiList = new ArrayList<TYPoi>();

        poiList.addAll(findAssetPois(x, y, 5));

        poiList.addAll(findRoomPois(x, y, 5));

        return poiList;
    }

    /**
     * Turns every room graphic under the screen point into a TYPoi tagged POI_ROOM. The list is
     * empty when nothing is hit.
     */
    private List<TYPoi> findRoomPois(float x, float y, int tolerance) {
        List<TYPoi> poiList = new ArrayList<TYPoi>();

        int[] roomIDs = roomLayer.getGraphicIDs(x, y, tolerance);
        if (roomIDs != null && roomIDs.length > 0) {
            for (int roomID : roomIDs) {
                Graphic g = roomLayer.getGraphic(roomID);

                Object categoryObj = g.getAttributeValue("CATEGORY_ID");
                int categoryID;
                // CATEGORY_ID may be stored as text or as an Integer: "12" is parsed to 12, and an
                // Integer is unboxed. The attribute must be present, since getClass is called on
                // it.
                if (categoryObj.getClass() == String.class) {
                    categoryID = Integer.parseInt((String)categoryObj);
                }
                else {
                    categoryID = (Integer)categoryObj;
                }

                TYPoi poi = new TYPoi((String)g.getAttributeValue("GEO_ID"),
                        (String)g.getAttributeValue("POI_ID"),
                        (String)g.getAttributeValue("FLOOR_ID"),
                        (String)g.getAttributeValue("BUILDING_ID"),
                        (String)g.getAttributeValue("NAME"),
                        g.getGeometry(),
                        categoryID,
                        TYPoi.POI_LAYER.POI_ROOM);
                poiList.add(poi);
            }
            return poiList;
        }

        return poiList;
    }

    /**
     * Asset graphics without a name are skipped.
     */
    private List<TYPoi> findAssetPois(float x, float y, int tolerance) {
        List<TYPoi> poiList = new ArrayList<TYPoi>();

        int[] assetIDs = assetLayer.getGraphicIDs(x, y, tolerance);
        if (assetIDs != null && assetIDs.length > 0) {
            for (int assetID : assetIDs) {
                Graphic g = assetLayer.getGraphic(assetID);

                // The category is converted before the NAME check, so even an unnamed asset must
                // carry a CATEGORY_ID.
                Object categoryObj = g.getAttributeValue("CATEGORY_ID");
                int categoryID;
                if (categoryObj.getClass() == String.class) {
                    categoryID = Integer.parseInt((String)categoryObj);
                }
                else {
                    categoryID = (Integer)categoryObj;
                }

                String poiName = (String) g.getAttributeValue("NAME");
                if (poiName != null) {
                    TYPoi poi = new TYPoi((String)g.getAttributeValue("GEO_ID"),
                            (String)g.getAttributeValue("POI_ID"),
                            (String)g.getAttributeValue("FLOOR_ID"),
                            (String)g.getAttributeValue("BUILDING_ID"),
                            poiName,
                            g.getGeometry(),
                            categoryID,
                            TYPoi.POI_LAYER.POI_ASSET);
                    poiList.add(poi);
                }
            }
            return poiList;
        }

        return poiList;
    }

    /**
     * Unlike the screen-point methods, this takes map coordinates and tests containment against
     * the loaded room geometries.
     */
    public final TYPoi extractRoomPoiOnCurrentFloor(double x, double y) {
        return roomLayer.findPoiAt(x, y);
    }
}
