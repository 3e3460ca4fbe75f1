/*
 * Wraps a native route network dataset that answers shortest path queries between two IPXGeosPoint
 * values and reports its contents as text. The public constructor allocates and owns an empty
 * dataset; datasets read by IPXRouteNetworkDBAdapter are borrowed instead.
 */
package com.ty.mapsdk.swig;

public class IPXRouteNetworkDataset {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXRouteNetworkDataset(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXRouteNetworkDataset obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXRouteNetworkDataset(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public IPXRouteNetworkDataset() {
        this(IPMapSDKJNI.new_IPXRouteNetworkDataset(), true);
    }

    public IPXGeosLineString getShorestPath(IPXGeosPoint spoint, IPXGeosPoint epoint) {
        // Null points go to native code as pointer 0, and passing this and both points keeps them
        // reachable while the call runs.
        long cPtr = IPMapSDKJNI.IPXRouteNetworkDataset_getShorestPath(this.swigCPtr, this, IPXGeosPoint.getCPtr(spoint), spoint, IPXGeosPoint.getCPtr(epoint), epoint);
        // The path is a borrowed line string, or null for a zero native result.
        return cPtr == 0 ? null : new IPXGeosLineString(cPtr, false);
    }

    public final String toString() {
        // The text comes entirely from native code; being final, toString cannot be overridden by
        // a subclass.
        return IPMapSDKJNI.IPXRouteNetworkDataset_toString(this.swigCPtr, this);
    }
}
