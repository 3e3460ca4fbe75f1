/*
 * Enum-like class mapping native geometry type codes to eight constants, each given an int value
 * by its declaration order through nextValue. swigValue gives the int for a constant and
 * swigToEnum turns an int back into one, so reordering the constants changes which native code
 * each one matches.
 */
package com.ty.mapsdk.swig;

public final class IPXGeosGeometryTypeId {
    public static final IPXGeosGeometryTypeId GEOS_POINT = new IPXGeosGeometryTypeId("GEOS_POINT");
    public static final IPXGeosGeometryTypeId GEOS_LINESTRING = new IPXGeosGeometryTypeId("GEOS_LINESTRING");
    public static final IPXGeosGeometryTypeId GEOS_LINEARRING = new IPXGeosGeometryTypeId("GEOS_LINEARRING");
    public static final IPXGeosGeometryTypeId GEOS_POLYGON = new IPXGeosGeometryTypeId("GEOS_POLYGON");
    public static final IPXGeosGeometryTypeId GEOS_MULTIPOINT = new IPXGeosGeometryTypeId("GEOS_MULTIPOINT");
    public static final IPXGeosGeometryTypeId GEOS_MULTILINESTRING = new IPXGeosGeometryTypeId("GEOS_MULTILINESTRING");
    public static final IPXGeosGeometryTypeId GEOS_MULTIPOLYGON = new IPXGeosGeometryTypeId("GEOS_MULTIPOLYGON");
    public static final IPXGeosGeometryTypeId GEOS_GEOMETRYCOLLECTION = new IPXGeosGeometryTypeId("GEOS_GEOMETRYCOLLECTION");
    /**
     * Kept in declaration order, so each constant sits at the array index equal to its value.
     */
    private static IPXGeosGeometryTypeId[] swigValues = {GEOS_POINT, GEOS_LINESTRING, GEOS_LINEARRING, GEOS_POLYGON, GEOS_MULTIPOINT, GEOS_MULTILINESTRING, GEOS_MULTIPOLYGON, GEOS_GEOMETRYCOLLECTION};
    private static int nextValue = 0;
    private final String name;
    private final int value;

    public final int swigValue() {
        return this.value;
    }

    public final String toString() {
        return this.name;
    }

    /**
     * Example: 3 passes the fast path and returns GEOS_POLYGON; 8 or -1 fails the range check,
     * matches nothing in the scan below and throws.
     */
    public static IPXGeosGeometryTypeId swigToEnum(int swigValue) {
        // Fast path: values normally match their index in the table
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].value == swigValue) {
            return swigValues[swigValue];
        }
        for (int i = 0; i < swigValues.length; i++) {
            if (swigValues[i].value == swigValue) {
                return swigValues[i];
            }
        }
        throw new IllegalArgumentException("No enum " + IPXGeosGeometryTypeId.class + " with value " + swigValue);
    }

    /**
     * Values count up from 0 as the static constants are built, giving GEOS_POINT 0 through
     * GEOS_GEOMETRYCOLLECTION 7.
     */
    private IPXGeosGeometryTypeId(String swigName) {
        this.name = swigName;
        this.value = nextValue;
        nextValue++;
    }
}
