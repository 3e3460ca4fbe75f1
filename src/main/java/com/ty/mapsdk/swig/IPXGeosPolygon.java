/*
 * Wraps a native polygon as an IPXGeosGeometry subclass, giving its exterior ring and indexed
 * interior rings as IPXGeosLineString wrappers. Every ring is wrapped without ownership, so
 * deleting a ring never frees native memory.
 */
package com.ty.mapsdk.swig;

public class IPXGeosPolygon extends IPXGeosGeometry {
    private transient long swigCPtr;

    protected IPXGeosPolygon(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosPolygon_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosPolygon obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosPolygon(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public IPXGeosLineString getExteriorRing() {
        long cPtr = IPMapSDKJNI.IPXGeosPolygon_getExteriorRing(this.swigCPtr, this);
        // A zero native result becomes null.
        return cPtr == 0 ? null : new IPXGeosLineString(cPtr, false);
    }

    public long getNumInteriorRing() {
        return IPMapSDKJNI.IPXGeosPolygon_getNumInteriorRing(this.swigCPtr, this);
    }

    /**
     * Positions to try are bounded by getNumInteriorRing; nothing is checked on the Java side, and
     * a zero native result is returned as null.
     */
    public IPXGeosLineString getInteriorRingN(long xPosN) {
        long cPtr = IPMapSDKJNI.IPXGeosPolygon_getInteriorRingN(this.swigCPtr, this, xPosN);
        return cPtr == 0 ? null : new IPXGeosLineString(cPtr, false);
    }
}
