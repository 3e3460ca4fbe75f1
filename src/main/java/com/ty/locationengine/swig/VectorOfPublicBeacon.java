/*
 * Wraps a native vector of IPXPublicBeacon elements, held as the address in nativePtr. Every
 * method passes that address and this object to TYLocationEngineJNI. Wrappers built by the public
 * constructors own the native vector and free it once, through delete() or finalize(). A wrapper
 * made with cMemoryOwn false only drops its address.
 */
package com.ty.locationengine.swig;

public class VectorOfPublicBeacon {
  /**
   * True only while this wrapper must free the native vector.
   */
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected VectorOfPublicBeacon(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(VectorOfPublicBeacon obj) {
    // A null wrapper maps to address 0, the same value delete() leaves behind.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize() and an explicit call can't both free the vector. The flag is
   * cleared before the free, so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TYLocationEngineJNI.delete_VectorOfPublicBeacon(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public VectorOfPublicBeacon() {
    this(TYLocationEngineJNI.new_VectorOfPublicBeacon__SWIG_0(), true);
  }

  public VectorOfPublicBeacon(long n) {
    this(TYLocationEngineJNI.new_VectorOfPublicBeacon__SWIG_1(n), true);
  }

  public long size() {
    return TYLocationEngineJNI.VectorOfPublicBeacon_size(nativePtr, this);
  }

  public long capacity() {
    return TYLocationEngineJNI.VectorOfPublicBeacon_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    TYLocationEngineJNI.VectorOfPublicBeacon_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return TYLocationEngineJNI.VectorOfPublicBeacon_isEmpty(nativePtr, this);
  }

  public void clear() {
    TYLocationEngineJNI.VectorOfPublicBeacon_clear(nativePtr, this);
  }

  public void add(IPXPublicBeacon x) {
    TYLocationEngineJNI.VectorOfPublicBeacon_add(nativePtr, this, IPXPublicBeacon.getCPtr(x), x);
  }

  public IPXPublicBeacon get(int i) {
    // Passing false means the returned beacon never frees the element it points at when it is
    // deleted.
    return new IPXPublicBeacon(TYLocationEngineJNI.VectorOfPublicBeacon_get(nativePtr, this, i), false);
  }

  public void set(int i, IPXPublicBeacon val) {
    TYLocationEngineJNI.VectorOfPublicBeacon_set(nativePtr, this, i, IPXPublicBeacon.getCPtr(val), val);
  }

}
