/*
 * Wraps a native growable list of IPXFeatureRecord with size, capacity and element access through
 * IPMapSDKJNI. Lists built with either public constructor, or returned by
 * IPXMapDataDBAdapter.getAllRecordsOnFloor, own their native storage and free it on delete or
 * finalization. Records read back are borrowed wrappers, so their lifetime depends on the native
 * list and not on the Java record object.
 */
package com.ty.mapsdk.swig;

public class VectorOfFeatureRecord {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected VectorOfFeatureRecord(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorOfFeatureRecord obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                IPMapSDKJNI.delete_VectorOfFeatureRecord(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public VectorOfFeatureRecord() {
        this(IPMapSDKJNI.new_VectorOfFeatureRecord__SWIG_0(), true);
    }

    /**
     * The int goes to native code unchanged, and the new list is owned by this wrapper.
     */
    public VectorOfFeatureRecord(int n) {
        this(IPMapSDKJNI.new_VectorOfFeatureRecord__SWIG_1(n), true);
    }

    public int size() {
        return IPMapSDKJNI.VectorOfFeatureRecord_size(this.swigCPtr, this);
    }

    public int capacity() {
        return IPMapSDKJNI.VectorOfFeatureRecord_capacity(this.swigCPtr, this);
    }

    public void reserve(int n) {
        IPMapSDKJNI.VectorOfFeatureRecord_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return IPMapSDKJNI.VectorOfFeatureRecord_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        IPMapSDKJNI.VectorOfFeatureRecord_clear(this.swigCPtr, this);
    }

    public void add(IPXFeatureRecord x) {
        // A null record is passed as pointer 0, and passing x along keeps it reachable for the
        // duration of the call.
        IPMapSDKJNI.VectorOfFeatureRecord_add(this.swigCPtr, this, IPXFeatureRecord.getCPtr(x), x);
    }

    /**
     * Index i goes to native code unchecked on the Java side; a zero result gives null, otherwise
     * a wrapper that never frees the record.
     */
    public IPXFeatureRecord get(int i) {
        long cPtr = IPMapSDKJNI.VectorOfFeatureRecord_get(this.swigCPtr, this, i);
        return cPtr == 0 ? null : new IPXFeatureRecord(cPtr, false);
    }

    public void set(int index, IPXFeatureRecord val) {
        // As with add, a null val becomes pointer 0 and the index is not checked on the Java side.
        IPMapSDKJNI.VectorOfFeatureRecord_set(this.swigCPtr, this, index, IPXFeatureRecord.getCPtr(val), val);
    }
}
