/*
 * A static pass-through to the JNI version query.
 */
package com.ty.locationengine.swig;

/**
 * The location engine's module functions.
 */
public class TYLocationEngine {
  public static String getBLELibraryVersion() {
    return TYLocationEngineJNI.getBLELibraryVersion();
  }
}
