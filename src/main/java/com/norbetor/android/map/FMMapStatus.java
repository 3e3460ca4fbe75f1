package com.norbetor.android.map;

import java.io.Serializable;

/**
 * This class is designed for storing the initialized map data.
 *
 */
public class FMMapStatus implements Serializable {
    /**
     * tilt angle
     */
    float tiltAngle;
    /**
     * rotation degree
     */
    float rotateAngle;
    /**
     * zoom level
     */
    int zoomLevel;

    /**
     * map ID
     */
    String mapId;

    /**
     * Rotation captured from the native scene when the map finished loading.
     */
    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Set from the map path's file name after the status is captured.
     */
    public String getMapId() {
        return mapId;
    }

}
