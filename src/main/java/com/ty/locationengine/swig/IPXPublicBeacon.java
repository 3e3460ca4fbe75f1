/*
 * Holds the native address and whether this object owns that memory; getCPtr turns null into
 * address 0.
 */
package com.ty.locationengine.swig;

/**
 * Wraps a native public beacon by its pointer.
 */
public class IPXPublicBeacon {
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected IPXPublicBeacon(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IPXPublicBeacon obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
