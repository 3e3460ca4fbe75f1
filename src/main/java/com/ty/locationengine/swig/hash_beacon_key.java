/*
 * Wraps a native hashing object for IPXBeacon keys. HashBeaconKey forwards the key's address to
 * TYLocationEngineJNI, sending 0 for null, and returns the native hash as a long. The no-argument
 * constructor owns the native object, which delete() or finalize() frees once.
 */
package com.ty.locationengine.swig;

public class hash_beacon_key {
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected hash_beacon_key(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(hash_beacon_key obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // The owner flag is reset before freeing, so a repeated call cannot free twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TYLocationEngineJNI.delete_hash_beacon_key(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public long HashBeaconKey(IPXBeacon key) {
    return TYLocationEngineJNI.hash_beacon_key_HashBeaconKey(nativePtr, this, IPXBeacon.getCPtr(key), key);
  }

  public hash_beacon_key() {
    this(TYLocationEngineJNI.new_hash_beacon_key(), true);
  }

}
