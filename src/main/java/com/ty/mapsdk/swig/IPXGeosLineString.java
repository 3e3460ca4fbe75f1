/*
 * Wraps a native line string as an IPXGeosGeometry subclass, exposing its point count, coordinates
 * and length through IPMapSDKJNI. Coordinates it returns are wrapped without ownership, so
 * deleting them never frees native memory.
 */
package com.ty.mapsdk.swig;

public class IPXGeosLineString extends IPXGeosGeometry {
    private transient long swigCPtr;

    protected IPXGeosLineString(long cPtr, boolean cMemoryOwn) {
        // The base gets the upcast pointer for its own methods, while this class keeps the
        // original pointer for line string calls.
        super(IPMapSDKJNI.IPXGeosLineString_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosLineString obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosLineString(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * The index goes to native code unchecked on the Java side, and the result is wrapped as a
     * borrowed coordinate with no zero check.
     */
    public IPXGeosCoordinate getCoordinateN(int nIndex) {
        return new IPXGeosCoordinate(IPMapSDKJNI.IPXGeosLineString_getCoordinateN(this.swigCPtr, this, nIndex), false);
    }

    public long getNumPoints() {
        return IPMapSDKJNI.IPXGeosLineString_getNumPoints(this.swigCPtr, this);
    }

    public IPXGeosCoordinate getCoordinate() {
        long cPtr = IPMapSDKJNI.IPXGeosLineString_getCoordinate(this.swigCPtr, this);
        // A zero native result becomes null.
        return cPtr == 0 ? null : new IPXGeosCoordinate(cPtr, false);
    }

    public double getLength() {
        return IPMapSDKJNI.IPXGeosLineString_getLength(this.swigCPtr, this);
    }
}
