/*
 * Wraps a native multi point as an IPXGeosGeometryCollection, giving a member count and members by
 * position. Each member returns as a plain IPXGeosGeometry that never frees native memory.
 */
package com.ty.mapsdk.swig;

public class IPXGeosMutliPoint extends IPXGeosGeometryCollection {
    private transient long swigCPtr;

    protected IPXGeosMutliPoint(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosMutliPoint_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosMutliPoint obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees through the multi point's own native delete when owned; the chained delete calls then
     * find swigCMemOwn false and only zero their pointers.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosMutliPoint(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public long getNumGeometries() {
        return IPMapSDKJNI.IPXGeosMutliPoint_getNumGeometries(this.swigCPtr, this);
    }

    public IPXGeosGeometry getGeometryN(long xPosN) {
        long cPtr = IPMapSDKJNI.IPXGeosMutliPoint_getGeometryN(this.swigCPtr, this, xPosN);
        // A zero native result becomes null; other results are borrowed wrappers typed only as the
        // base geometry.
        return cPtr == 0 ? null : new IPXGeosGeometry(cPtr, false);
    }
}
