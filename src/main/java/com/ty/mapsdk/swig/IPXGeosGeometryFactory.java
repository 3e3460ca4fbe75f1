/*
 * Wraps a native geometry factory whose createPoint turns an IPXGeosCoordinate into an
 * IPXGeosPoint; the public constructor allocates and owns the factory, which delete or
 * finalization frees.
 */
package com.ty.mapsdk.swig;

public class IPXGeosGeometryFactory {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXGeosGeometryFactory(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosGeometryFactory obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosGeometryFactory(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public IPXGeosPoint createPoint(IPXGeosCoordinate coord) {
        // A null coord goes to native code as pointer 0; a zero result becomes null, and any other
        // is wrapped without ownership, so deleting the returned point never frees the native
        // point.
        long cPtr = IPMapSDKJNI.IPXGeosGeometryFactory_createPoint(this.swigCPtr, this, IPXGeosCoordinate.getCPtr(coord), coord);
        return cPtr == 0 ? null : new IPXGeosPoint(cPtr, false);
    }

    public IPXGeosGeometryFactory() {
        this(IPMapSDKJNI.new_IPXGeosGeometryFactory(), true);
    }
}
