/*
 * Wraps a native route network store created from a file path. open and close return success as
 * booleans, and readRouteNetworkDataset yields an IPXRouteNetworkDataset used for shortest path
 * queries; delete or finalization frees the native adapter when owned.
 */
package com.ty.mapsdk.swig;

public class IPXRouteNetworkDBAdapter {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXRouteNetworkDBAdapter(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXRouteNetworkDBAdapter obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXRouteNetworkDBAdapter(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * The path is handed to native code as given, and this wrapper owns the resulting adapter.
     */
    public IPXRouteNetworkDBAdapter(String path) {
        this(IPMapSDKJNI.new_IPXRouteNetworkDBAdapter(path), true);
    }

    public boolean open() {
        return IPMapSDKJNI.IPXRouteNetworkDBAdapter_open(this.swigCPtr, this);
    }

    public boolean close() {
        return IPMapSDKJNI.IPXRouteNetworkDBAdapter_close(this.swigCPtr, this);
    }

    /**
     * The dataset is wrapped without ownership, so deleting it does not free the native dataset; a
     * zero result comes back as null, so check it before routing.
     */
    public IPXRouteNetworkDataset readRouteNetworkDataset() {
        long cPtr = IPMapSDKJNI.IPXRouteNetworkDBAdapter_readRouteNetworkDataset(this.swigCPtr, this);
        return cPtr == 0 ? null : new IPXRouteNetworkDataset(cPtr, false);
    }
}
