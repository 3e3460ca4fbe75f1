/*
 * Wraps a native multi line string as an IPXGeosGeometryCollection, adding a member count and
 * access to members by position. Members come back typed only as IPXGeosGeometry, so callers learn
 * their kind from getGeometryTypeId.
 */
package com.ty.mapsdk.swig;

public class IPXGeosMultiLineString extends IPXGeosGeometryCollection {
    private transient long swigCPtr;

    protected IPXGeosMultiLineString(long cPtr, boolean cMemoryOwn) {
        super(IPMapSDKJNI.IPXGeosMultiLineString_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosMultiLineString obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees through this class's own native delete first; since that clears swigCMemOwn, the
     * collection and base delete calls that follow only zero their pointers.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosMultiLineString(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public long getNumGeometries() {
        return IPMapSDKJNI.IPXGeosMultiLineString_getNumGeometries(this.swigCPtr, this);
    }

    public IPXGeosGeometry getGeometryN(long posN) {
        long cPtr = IPMapSDKJNI.IPXGeosMultiLineString_getGeometryN(this.swigCPtr, this, posN);
        // Null for a zero native result; otherwise a non-owning IPXGeosGeometry rather than a line
        // string wrapper.
        return cPtr == 0 ? null : new IPXGeosGeometry(cPtr, false);
    }
}
