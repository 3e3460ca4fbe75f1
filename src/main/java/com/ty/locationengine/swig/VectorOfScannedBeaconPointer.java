/*
 * Wraps a native vector of IPXScannedBeacon entries, held as the address in nativePtr. Each method
 * forwards that address and this object to TYLocationEngineJNI. Wrappers from the public
 * constructors own the native vector. delete() frees it at most once, whether it is called
 * directly or from finalize(). Non-owning wrappers just zero the address.
 */
package com.ty.locationengine.swig;

public class VectorOfScannedBeaconPointer {
  /**
   * Ownership flag; it is set to false before the native delete so the vector is freed at most
   * once.
   */
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected VectorOfScannedBeaconPointer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(VectorOfScannedBeaconPointer obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After the first call nativePtr is 0, so later calls skip freeing entirely.
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TYLocationEngineJNI.delete_VectorOfScannedBeaconPointer(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public VectorOfScannedBeaconPointer() {
    this(TYLocationEngineJNI.new_VectorOfScannedBeaconPointer__SWIG_0(), true);
  }

  public VectorOfScannedBeaconPointer(long n) {
    this(TYLocationEngineJNI.new_VectorOfScannedBeaconPointer__SWIG_1(n), true);
  }

  public long size() {
    return TYLocationEngineJNI.VectorOfScannedBeaconPointer_size(nativePtr, this);
  }

  public long capacity() {
    return TYLocationEngineJNI.VectorOfScannedBeaconPointer_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    TYLocationEngineJNI.VectorOfScannedBeaconPointer_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return TYLocationEngineJNI.VectorOfScannedBeaconPointer_isEmpty(nativePtr, this);
  }

  public void clear() {
    TYLocationEngineJNI.VectorOfScannedBeaconPointer_clear(nativePtr, this);
  }

  public void add(IPXScannedBeacon x) {
    TYLocationEngineJNI.VectorOfScannedBeaconPointer_add(nativePtr, this, IPXScannedBeacon.getCPtr(x), x);
  }

  public IPXScannedBeacon get(int i) {
    // A zero address from the native side becomes null here, so callers must check get's result.
    // The returned wrapper is non-owning.
    long cPtr = TYLocationEngineJNI.VectorOfScannedBeaconPointer_get(nativePtr, this, i);
    return (cPtr == 0) ? null : new IPXScannedBeacon(cPtr, false);
  }

  public void set(int i, IPXScannedBeacon val) {
    // A null val is passed as address 0 by IPXScannedBeacon.getCPtr.
    TYLocationEngineJNI.VectorOfScannedBeaconPointer_set(nativePtr, this, i, IPXScannedBeacon.getCPtr(val), val);
  }

}
