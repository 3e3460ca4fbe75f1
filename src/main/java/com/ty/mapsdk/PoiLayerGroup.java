/*
 * Groups a facility layer and a text label layer and exposes their POI operations to the map view.
 * Rendering scheme, selection, highlighting, filtering and lookups go to the facility layer, while
 * brand data goes to the label layer. refreshAll passes one shared list of screen rectangles
 * through the facility layer and then the label layer.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GroupLayer;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 对外暴露PoiLayer相关的方法
 */
class PoiLayerGroup extends GroupLayer {
    static {
        PoiLayerGroup.class.getSimpleName();
    }

    private FacilityLayer facilityLayer;
    private TextLabelLayer assetLayer;
    private TYMapView mapView;

    // 当前的poi
    private List<ScreenRect> pois = new ArrayList<ScreenRect>();

    public PoiLayerGroup(Context context, TYMapView mapView, TYRenderingScheme renderScheme, SpatialReference spatialReference) {
        this.mapView = mapView;
        facilityLayer = new FacilityLayer(context, this, renderScheme, spatialReference, null);
        this.addLayer(facilityLayer);

        assetLayer = new TextLabelLayer(context, this, spatialReference, null);
        this.addLayer(assetLayer);
    }

    public final void setRenderingScheme(TYRenderingScheme renderingScheme) {
        facilityLayer.setRenderingScheme(renderingScheme);
    }

    public final void setAssetData(Map<String, BrandInfo> brands) {
        assetLayer.setBrands(brands);
    }

    public final TYMapView getMapView() {
        return this.mapView;
    }

    public final synchronized void refreshAll() {
        // The list is emptied and handed to the facility layer before the label layer, so anything
        // the facility layer puts in it is seen by the label layer in the same pass; synchronized
        // keeps two refreshes from mixing entries in this one shared list.
        pois.clear();
        facilityLayer.refreshPois(pois);
        assetLayer.refreshLabels(pois);
    }

    public final void clearAll() {
        // Removes the graphics of both layers; the rendering scheme and brand data stay set.
        facilityLayer.removeAll();
        assetLayer.removeAll();
    }

    public final void setFacilityGraphics(Graphic[] graphics) {
        facilityLayer.setGraphics(graphics);
    }

    public final void setAssetGraphics(Graphic[] graphics) {
        assetLayer.setGraphics(graphics);
    }

    public final void clearSelection() {
        //清除设施图层选择
        facilityLayer.clearSelection();
        //清除高亮
        facilityLayer.clearHighlights();
    }

    public final List<Integer> getAllFacilityCategoryIDOnCurrentFloor() {
        return facilityLayer.getAllFacilityCategoryIDOnCurrentFloor();
    }

    public final void clearHighlights() {
        facilityLayer.clearHighlights();
    }

    /**
     * 根据指定的分类来过滤Poi
     *
     * @param categoryID
     */
    public final void filterByCategory(int categoryID) {
        facilityLayer.filterByCategory(categoryID);
    }

    /**
     * 查询Poi
     *
     * @param pid
     */
    public final TYPoi findPoi(String pid, TYPoi.POI_LAYER layer) {
        TYPoi poi = null;
        // Only POI_FACILITY is looked up; any other layer value leaves poi null.
        switch (layer) {
            case POI_FACILITY:
                poi = facilityLayer.findPoiById(pid);
                break;
        }
        return poi;
    }

    /**
     * 高亮Poi
     *
     * @param poi
     */
    public final void highlightPoi(TYPoi poi) {
        // Highlighting likewise acts only for facility POIs; POIs of other layers are ignored.
        switch (poi.getLayer()) {
            case POI_FACILITY:
                facilityLayer.highlightById(poi.getPoiID());
                break;
        }
    }

    /**
     * 选择屏幕上的某一点(x, y)，容差固定为5像素
     * 返回是否有选择到实体
     */
    public final boolean selectAt(float x, float y, int tolerance) {
        boolean selection = false;

        //only for facility
        //find selected graphic IDs
        int[] graphics = facilityLayer.getGraphicIDs(x, y, 5);
        // IDs hit at the point are passed to setSelectedGraphics with true, and the method reports
        // true only when at least one ID came back; a null or empty result selects nothing.
        if (graphics != null && graphics.length > 0) {
            facilityLayer.setSelectedGraphics(graphics, true);

            selection = true;
        }

        return selection;
    }

    /**
     * 在指定的点(位置)查找Poi
     */
    public final List<TYPoi> findPoisAt(float x, float y, int tolerance) {
        List<TYPoi> tyPois = new ArrayList<TYPoi>();

        //find in facility layer
        List<TYPoi> facilityPois = collectFacilityPois(x, y, 5);
        tyPois.addAll(facilityPois);

        return tyPois;
    }

    //查找指定位置的设施Poi
    private List<TYPoi> collectFacilityPois(float x, float y, int tolerance) {
        List<TYPoi> tyPois = new ArrayList<TYPoi>();

        // Each graphic ID returned becomes one TYPoi, in the order the layer returns them; a null
        // or empty result gives an empty list.
        int[] graphics = facilityLayer.getGraphicIDs(x, y, tolerance);
        if (graphics != null && graphics.length > 0) {
            for (int id : graphics) {
                Graphic g = facilityLayer.getGraphic(id);

                int category;
                // CATEGORY_ID may be stored as String or Integer
                Object categoryObject = g.getAttributeValue("CATEGORY_ID");
                // Example: the string "12" is parsed to 12 and an Integer 12 is unboxed; a
                // non-numeric string throws NumberFormatException.
                if (categoryObject.getClass() == String.class)
                    category = Integer.parseInt((String) categoryObject);
                else
                    category = (Integer) categoryObject;

                // The other attributes are cast to String, so each must be a String or null; the
                // geometry is passed on as stored.
                TYPoi poi = new TYPoi((String) g.getAttributeValue("GEO_ID"),
                        (String) g.getAttributeValue("POI_ID"),
                        (String) g.getAttributeValue("FLOOR_ID"),
                        (String) g.getAttributeValue("BUILDING_ID"),
                        (String) g.getAttributeValue("NAME"),
                        g.getGeometry(),
                        category,
                        TYPoi.POI_LAYER.POI_FACILITY);
                tyPois.add(poi);
            }
            return tyPois;
        }

        return tyPois;
    }
}
