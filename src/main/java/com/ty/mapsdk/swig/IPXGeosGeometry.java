/*
 * Base wrapper for native geometries: it holds the pointer and owner flag, frees the native object
 * on delete or finalization only when it owns it, and maps the native type code to an
 * IPXGeosGeometryTypeId.
 */
package com.ty.mapsdk.swig;

public class IPXGeosGeometry {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXGeosGeometry(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosGeometry obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosGeometry(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public IPXGeosGeometryTypeId getGeometryTypeId() {
        // swigToEnum throws IllegalArgumentException if the native code matches none of the eight
        // known values.
        return IPXGeosGeometryTypeId.swigToEnum(IPMapSDKJNI.IPXGeosGeometry_getGeometryTypeId(this.swigCPtr, this));
    }
}
