/*
 * Holds the native address and whether this object owns that memory; getCPtr turns null into
 * address 0.
 */
package com.ty.locationengine.swig;

/**
 * Wraps a native beacon key by its pointer.
 */
public class IPXBeacon {
  protected boolean swigCMemOwn;
  private long nativePtr;

  protected IPXBeacon(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IPXBeacon obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
