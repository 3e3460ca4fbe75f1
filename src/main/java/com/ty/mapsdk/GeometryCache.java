/*
 * Holds strong references to native geometry wrappers in a static list that this class only ever
 * adds to. Nulls are skipped, and access is synchronized for concurrent callers.
 */
package com.ty.mapsdk;

import com.ty.mapsdk.swig.IPXGeosGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the wrappers of native geometries in use, so they are not collected and freed while the
 * native side works with them.
 */
final class GeometryCache {
    private static final List<IPXGeosGeometry> geometries = new ArrayList<IPXGeosGeometry>();

    private GeometryCache() {
    }

    public static synchronized void cache(IPXGeosGeometry geometry) {
        if (geometry != null) {
            geometries.add(geometry);
        }
    }
}
