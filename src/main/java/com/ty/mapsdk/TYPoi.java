/*
 * Holds one point of interest as plain data. Every field is set once by the constructor, and no
 * setter changes it afterwards. The getters read a subset of the fields, and the nested enum tells
 * which of the three layers the POI belongs to.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Geometry;

/**
 * A point of interest on a floor: a room, facility or asset.
 */
public class TYPoi {
    public enum POI_LAYER {
        POI_ROOM, POI_FACILITY, POI_ASSET
    }

    private String geoID;
    private String poiID;
    private String floorID;
    private String buildingID;
    private String name;
    private Geometry geometry;
    private int categoryID;
    private POI_LAYER layer;

    /**
     * Stores the references as given, with no null checks. The geometry is not copied, so a caller
     * that changes it changes what getGeometry returns.
     */
    public TYPoi(String geoID, String poiID, String floorID, String buildingID, String name,
            Geometry geometry, int categoryID, POI_LAYER layer) {
        this.geoID = geoID;
        this.poiID = poiID;
        this.floorID = floorID;
        this.buildingID = buildingID;
        this.name = name;
        this.geometry = geometry;
        this.categoryID = categoryID;
        this.layer = layer;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public POI_LAYER getLayer() {
        return layer;
    }
}
