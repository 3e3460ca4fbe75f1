/*
 * Java handle to a native calibration object. swigCPtr holds the native address and swigCMemOwn
 * says whether this handle must free it. Each method passes the address plus this object to the
 * JNI layer. Once delete has run the address is 0 and the handle refers to nothing.
 */
package com.ty.mapsdk.swig;

/**
 * Wraps the native path calibration built from a path database: snaps points onto the union of
 * the paths, within a buffer of the set width.
 */
public class IPXPathCalibration {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Wraps an existing native address; with cMemoryOwn false, delete only forgets the address and
     * never frees it.
     */
    protected IPXPathCalibration(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Builds the native object from the path database at the given location; this handle owns it.
     */
    public IPXPathCalibration(String path) {
        this(IPMapSDKJNI.new_IPXPathCalibration(path), true);
    }

    /**
     * Frees the native object at garbage collection if delete was not called first.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized and safe to call twice: the flag is cleared before the native free and the
     * address is zeroed after it, so a second call does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXPathCalibration(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public int getPathCount() {
        return IPMapSDKJNI.IPXPathCalibration_getPathCount(this.swigCPtr, this);
    }

    public IPXGeosGeometry getUnionPaths() {
        long cPtr = IPMapSDKJNI.IPXPathCalibration_getUnionPaths(this.swigCPtr, this);
        // Wrapped without ownership (false), so deleting the returned geometry never frees the
        // native one; a 0 address gives null.
        return cPtr == 0 ? null : new IPXGeosGeometry(cPtr, false);
    }

    public IPXGeosGeometry getUnionPathBuffer() {
        long cPtr = IPMapSDKJNI.IPXPathCalibration_getUnionPathBuffer(this.swigCPtr, this);
        return cPtr == 0 ? null : new IPXGeosGeometry(cPtr, false);
    }

    public void setBufferWidth(double width) {
        IPMapSDKJNI.IPXPathCalibration_setBufferWidth(this.swigCPtr, this, width);
    }

    public IPXGeosCoordinate calibratePoint(IPXGeosCoordinate point) {
        // Unlike the getters, the returned coordinate is owned (true), so deleting it frees its
        // native memory.
        return new IPXGeosCoordinate(IPMapSDKJNI.IPXPathCalibration_calibratePoint(this.swigCPtr, this,
                IPXGeosCoordinate.getCPtr(point), point), true);
    }
}
