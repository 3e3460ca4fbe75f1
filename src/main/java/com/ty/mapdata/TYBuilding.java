/*
 * An immutable pair of IDs set in the constructor; nothing checks them for null or empty values.
 */
package com.ty.mapdata;

/**
 * A building, known by its city's and its own ID.
 */
public class TYBuilding {
    private String cityID;
    private String buildingID;

    public TYBuilding(String cityID, String buildingID) {
        this.cityID = cityID;
        this.buildingID = buildingID;
    }

    public String getCityID() {
        return cityID;
    }

    public String getBuildingID() {
        return buildingID;
    }
}
