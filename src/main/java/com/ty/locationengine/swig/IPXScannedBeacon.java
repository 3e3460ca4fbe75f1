/*
 * Holds the native address and whether this object owns that memory; getCPtr turns a null wrapper
 * into address 0.
 */
package com.ty.locationengine.swig;

/**
 * Wraps a native scanned beacon by its pointer.
 */
public class IPXScannedBeacon {
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected IPXScannedBeacon(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IPXScannedBeacon obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
