/*
 * Wraps a native coordinate pair held as a raw pointer in swigCPtr, with x and y read and written
 * through static IPMapSDKJNI calls. Whether delete frees the native object depends on swigCMemOwn:
 * the public constructor allocates and owns one, while the protected constructor can wrap a
 * pointer owned elsewhere.
 */
package com.ty.mapsdk.swig;

public class IPXGeosCoordinate {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXGeosCoordinate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXGeosCoordinate obj) {
        // A null wrapper maps to pointer 0, so callers can hand a missing argument straight to
        // native code.
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees at most once: the owner flag is cleared before the native delete, and the pointer is
     * zeroed even for borrowed objects, so a second call or the later finalizer does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXGeosCoordinate(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setX(double value) {
        IPMapSDKJNI.IPXGeosCoordinate_x_set(this.swigCPtr, this, value);
    }

    public double getX() {
        return IPMapSDKJNI.IPXGeosCoordinate_x_get(this.swigCPtr, this);
    }

    public void setY(double value) {
        IPMapSDKJNI.IPXGeosCoordinate_y_set(this.swigCPtr, this, value);
    }

    public double getY() {
        return IPMapSDKJNI.IPXGeosCoordinate_y_get(this.swigCPtr, this);
    }

    public IPXGeosCoordinate() {
        this(IPMapSDKJNI.new_IPXGeosCoordinate(), true);
    }
}
