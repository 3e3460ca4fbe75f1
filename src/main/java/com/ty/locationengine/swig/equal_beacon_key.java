/*
 * Wraps a native equality object for IPXBeacon keys. EqualBeaconKey forwards both beacons'
 * addresses to TYLocationEngineJNI and returns its answer; a null key goes as 0. The no-argument
 * constructor owns the native object, which delete() or finalize() frees once.
 */
package com.ty.locationengine.swig;

public class equal_beacon_key {
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected equal_beacon_key(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(equal_beacon_key obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // Clearing the flag first stops a second delete() from freeing it again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TYLocationEngineJNI.delete_equal_beacon_key(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean EqualBeaconKey(IPXBeacon key1, IPXBeacon key2) {
    return TYLocationEngineJNI.equal_beacon_key_EqualBeaconKey(nativePtr, this, IPXBeacon.getCPtr(key1), key1, IPXBeacon.getCPtr(key2), key2);
  }

  public equal_beacon_key() {
    this(TYLocationEngineJNI.new_equal_beacon_key(), true);
  }

}
