/*
 * Wraps a native multi polygon as an IPXGeosGeometryCollection, adding a member count and
 * positional access to members. Members are returned as plain IPXGeosGeometry wrappers that do not
 * own native memory.
 */
package com.ty.mapsdk.swig;

public class IPXGeosMultiPolygon extends IPXGeosGeometryCollection {
    private transient long swigCPtr;

    protected IPXGeosMultiPolygon(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosMultiPolygon_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosMultiPolygon obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * The owner flag is cleared here before the native delete, so the chained collection and base
     * delete calls only zero their pointers.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosMultiPolygon(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public long getNumGeometries() {
        return IPMapSDKJNI.IPXGeosMultiPolygon_getNumGeometries(this.swigCPtr, this);
    }

    public IPXGeosGeometry getGeometryN(long posN) {
        long cPtr = IPMapSDKJNI.IPXGeosMultiPolygon_getGeometryN(this.swigCPtr, this, posN);
        // A zero result becomes null; otherwise a borrowed base geometry, whose kind can be read
        // from getGeometryTypeId.
        return cPtr == 0 ? null : new IPXGeosGeometry(cPtr, false);
    }
}
