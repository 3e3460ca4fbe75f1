// Stand-in for the JNI class of the location engine's native library (not available): the declarations its SWIG proxies call; under Robolectric (instrumentedPackages) each is a no-op returning a default.
package com.ty.locationengine.swig;

public class TYLocationEngineJNI {
  public final static native long new_VectorOfPublicBeacon__SWIG_0();
  public final static native long new_VectorOfPublicBeacon__SWIG_1(long jarg1);
  public final static native long VectorOfPublicBeacon_size(long jarg1, VectorOfPublicBeacon jarg1_);
  public final static native long VectorOfPublicBeacon_capacity(long jarg1, VectorOfPublicBeacon jarg1_);
  public final static native void VectorOfPublicBeacon_reserve(long jarg1, VectorOfPublicBeacon jarg1_, long jarg2);
  public final static native boolean VectorOfPublicBeacon_isEmpty(long jarg1, VectorOfPublicBeacon jarg1_);
  public final static native void VectorOfPublicBeacon_clear(long jarg1, VectorOfPublicBeacon jarg1_);
  public final static native void VectorOfPublicBeacon_add(long jarg1, VectorOfPublicBeacon jarg1_, long jarg2, IPXPublicBeacon jarg2_);
  public final static native long VectorOfPublicBeacon_get(long jarg1, VectorOfPublicBeacon jarg1_, int jarg2);
  public final static native void VectorOfPublicBeacon_set(long jarg1, VectorOfPublicBeacon jarg1_, int jarg2, long jarg3, IPXPublicBeacon jarg3_);
  public final static native void delete_VectorOfPublicBeacon(long jarg1);
  public final static native long new_VectorOfScannedBeaconPointer__SWIG_0();
  public final static native long new_VectorOfScannedBeaconPointer__SWIG_1(long jarg1);
  public final static native long VectorOfScannedBeaconPointer_size(long jarg1, VectorOfScannedBeaconPointer jarg1_);
  public final static native long VectorOfScannedBeaconPointer_capacity(long jarg1, VectorOfScannedBeaconPointer jarg1_);
  public final static native void VectorOfScannedBeaconPointer_reserve(long jarg1, VectorOfScannedBeaconPointer jarg1_, long jarg2);
  public final static native boolean VectorOfScannedBeaconPointer_isEmpty(long jarg1, VectorOfScannedBeaconPointer jarg1_);
  public final static native void VectorOfScannedBeaconPointer_clear(long jarg1, VectorOfScannedBeaconPointer jarg1_);
  public final static native void VectorOfScannedBeaconPointer_add(long jarg1, VectorOfScannedBeaconPointer jarg1_, long jarg2, IPXScannedBeacon jarg2_);
  public final static native long VectorOfScannedBeaconPointer_get(long jarg1, VectorOfScannedBeaconPointer jarg1_, int jarg2);
  public final static native void VectorOfScannedBeaconPointer_set(long jarg1, VectorOfScannedBeaconPointer jarg1_, int jarg2, long jarg3, IPXScannedBeacon jarg3_);
  public final static native void delete_VectorOfScannedBeaconPointer(long jarg1);
  public final static native long new_hash_beacon_key();
  public final static native void delete_hash_beacon_key(long jarg1);
  public final static native long new_equal_beacon_key();
  public final static native void delete_equal_beacon_key(long jarg1);
  public final static native long hash_beacon_key_HashBeaconKey(long jarg1, hash_beacon_key jarg1_, long jarg2, IPXBeacon jarg2_);
  public final static native boolean equal_beacon_key_EqualBeaconKey(long jarg1, equal_beacon_key jarg1_, long jarg2, IPXBeacon jarg2_, long jarg3, IPXBeacon jarg3_);
  public final static native String getBLELibraryVersion();
}
