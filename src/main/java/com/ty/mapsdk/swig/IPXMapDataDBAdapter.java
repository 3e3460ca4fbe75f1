/*
 * Wraps a native map data store created from a file path. open and close return success as
 * booleans, and each floor query returns a newly owned VectorOfFeatureRecord of IPXFeatureRecord
 * entries; delete or finalization frees the native adapter.
 */
package com.ty.mapsdk.swig;

public class IPXMapDataDBAdapter {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected IPXMapDataDBAdapter(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IPXMapDataDBAdapter obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_IPXMapDataDBAdapter(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * The path goes to native code unchanged, and the new wrapper owns the native adapter.
     */
    public IPXMapDataDBAdapter(String path) {
        this(IPMapSDKJNI.new_IPXMapDataDBAdapter(path), true);
    }

    public boolean open() {
        return IPMapSDKJNI.IPXMapDataDBAdapter_open(this.swigCPtr, this);
    }

    public boolean close() {
        return IPMapSDKJNI.IPXMapDataDBAdapter_close(this.swigCPtr, this);
    }

    /**
     * The vector is wrapped as owned, so its delete or finalization frees the native vector, while
     * records fetched from it with get are borrowed.
     */
    public VectorOfFeatureRecord getAllRecordsOnFloor(int floorId) {
        return new VectorOfFeatureRecord(IPMapSDKJNI.IPXMapDataDBAdapter_getAllRecordsOnFloor(this.swigCPtr, this, floorId), true);
    }
}
