/*
 * Static settings shared by the whole process: the root starts as null and the language as
 * Simplified Chinese, with no synchronization.
 */
package com.ty.mapsdk;

import java.io.File;

/**
 * The map SDK's settings: where the map files are and the labels' language.
 */
public class TYMapEnvironment {
    private static String rootDirectory = null;
    private static TYMapLanguage mapLanguage = TYMapLanguage.TYSimplifiedChinese;

    public static void setRootDirectoryForFiles(String directory) {
        rootDirectory = directory;
    }

    /**
     * The directory of a building's map files: root/cityID/buildingID (without ending slash).
     */
    public static String getDirectoryForBuilding(String cityID, String buildingID) {
        // With a null root, File treats cityID as a relative path, giving c1/b1, so the root must
        // be set first.
        return new File(new File(rootDirectory, cityID), buildingID).toString();
    }

    public static TYMapLanguage getMapLanguage() {
        return mapLanguage;
    }
}
