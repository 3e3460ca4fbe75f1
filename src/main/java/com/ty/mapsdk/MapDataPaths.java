/*
 * Turns a floor's map info into data file paths below its building's directory.
 */
package com.ty.mapsdk;

import java.io.File;

/**
 * Where a floor's map data files are, in its building's directory.
 */
final class MapDataPaths {
    private MapDataPaths() {
    }

    /** The floor's landmarks: "<mapID>_Landmark.json", an Esri JSON feature set. */
    public static String getLandmarkPath(TYMapInfo mapInfo) {
        String dir = TYMapEnvironment.getDirectoryForBuilding(mapInfo.getCityID(), mapInfo.getBuildingID());
        // For building directory root/c1/b1 and mapID F1 this gives root/c1/b1/F1_Landmark.json; a
        // null mapID gives null_Landmark.json.
        return new File(dir, String.format("%s_Landmark.json", mapInfo.getMapID())).toString();
    }
}
