/*
 * Immutable: all four values are set in the constructor. MapDataPaths builds file paths from the
 * city, building and map IDs.
 */
package com.ty.mapsdk;

/**
 * A floor's map: its ID, the building and city it belongs to and its floor number.
 */
public class TYMapInfo {
    private String cityID;
    private String buildingID;
    private String mapID;
    private int floorNumber;

    public TYMapInfo(String cityID, String buildingID, String mapID, int floorNumber) {
        this.cityID = cityID;
        this.buildingID = buildingID;
        this.mapID = mapID;
        this.floorNumber = floorNumber;
    }

    public String getCityID() {
        return cityID;
    }

    public String getBuildingID() {
        return buildingID;
    }

    public String getMapID() {
        return mapID;
    }

    public int getFloorNumber() {
        return floorNumber;
    }
}
