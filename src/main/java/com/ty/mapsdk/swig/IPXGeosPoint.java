/*
 * Wraps a native point as an IPXGeosGeometry subclass with x and y read through IPMapSDKJNI;
 * IPXGeosGeometryFactory.createPoint produces these, and IPXRouteNetworkDataset.getShorestPath
 * takes two as route ends.
 */
package com.ty.mapsdk.swig;

public class IPXGeosPoint extends IPXGeosGeometry {
    private transient long swigCPtr;

    protected IPXGeosPoint(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosPoint_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosPoint obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * When owned, frees through the point's own native delete, then the base delete only zeroes
     * its pointer because the owner flag is already cleared.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosPoint(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public double getX() {
        return IPMapSDKJNI.IPXGeosPoint_getX(this.swigCPtr, this);
    }

    public double getY() {
        return IPMapSDKJNI.IPXGeosPoint_getY(this.swigCPtr, this);
    }
}
