/*
 * A mutable name and location, both null until they are set; the location is kept by reference,
 * not copied.
 */
package com.ty.mapsdk;

import com.ty.mapdata.TYLocalPoint;

/**
 * A named place on a floor.
 */
public class TYLandmark {
    private String name;
    private TYLocalPoint location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TYLocalPoint getLocation() {
        return location;
    }

    public void setLocation(TYLocalPoint location) {
        this.location = location;
    }
}
