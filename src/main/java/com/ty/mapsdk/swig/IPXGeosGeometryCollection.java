/*
 * Wraps a native geometry collection, keeping its own pointer while giving IPXGeosGeometry an
 * upcast pointer so base methods such as getGeometryTypeId work on it.
 */
package com.ty.mapsdk.swig;

public class IPXGeosGeometryCollection extends IPXGeosGeometry {
    private transient long swigCPtr;

    protected IPXGeosGeometryCollection(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosGeometryCollection_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosGeometryCollection obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosGeometryCollection(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        // swigCMemOwn was already cleared above when this wrapper owned the object, so the base
        // call only zeroes its own pointer and nothing is freed twice.
        super.delete();
    }
}
