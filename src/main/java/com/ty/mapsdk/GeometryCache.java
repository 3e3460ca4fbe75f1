package com.ty.mapsdk;

import com.ty.mapsdk.swig.IPXGeosGeometry;
import com.ty.mapsdk.swig.IPXGeosGeometryTypeId;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the wrappers of native geometries in use, so they are not collected and freed while the
 * native side works with them. A geometry replaces the one of its type cached before it, as a
 * new path buffer replaces the old one.
 */
final class GeometryCache {
    private static final Map<IPXGeosGeometryTypeId, IPXGeosGeometry> geometries = new HashMap<IPXGeosGeometryTypeId, IPXGeosGeometry>();

    private GeometryCache() {
    }

    public static synchronized void cache(IPXGeosGeometry geometry) {
        if (geometry != null) {
            geometries.put(geometry.getGeometryTypeId(), geometry);
        }
    }
}
