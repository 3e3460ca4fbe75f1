/*
 * A Java handle to a native feature record, reached through JNI. It holds the native pointer and
 * an ownership flag, and each getter and setter forwards to an IPMapSDKJNI function together with
 * that pointer. A record made with the public constructor owns its native memory and frees it in
 * delete, which finalize also calls. The protected constructor wraps an existing pointer with the
 * ownership it is given.
 */
package com.ty.mapsdk.swig;

public class IPXFeatureRecord {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected IPXFeatureRecord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so native calls can be given a missing record.
   */
  protected static long getCPtr(IPXFeatureRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Native deletion happens at most once and only when the record is owned. The pointer is always
   * zeroed, so later delete calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated call cannot free the same
        // memory twice.
        swigCMemOwn = false;
        IPMapSDKJNI.delete_IPXFeatureRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setGeometry(IPXGeosGeometry value) {
    // The Java value is passed along with its pointer. A null value yields pointer 0.
    IPMapSDKJNI.IPXFeatureRecord_geometry_set(swigCPtr, this, IPXGeosGeometry.getCPtr(value), value);
  }
  
  public IPXGeosGeometry getGeometry() {
    long cPtr = IPMapSDKJNI.IPXFeatureRecord_geometry_get(swigCPtr, this);
    // The geometry wrapper is created without ownership, so deleting it does not free the native
    // geometry. A 0 pointer yields null.
    return (cPtr == 0) ? null : new IPXGeosGeometry(cPtr, false);
  }
  
  public void setGeoID(String value) {
    IPMapSDKJNI.IPXFeatureRecord_geoID_set(swigCPtr, this, value);
  }
  
  public String getGeoID() {
    return IPMapSDKJNI.IPXFeatureRecord_geoID_get(swigCPtr, this);
  }
  
  public void setPoiID(String value) {
    IPMapSDKJNI.IPXFeatureRecord_poiID_set(swigCPtr, this, value);
  }
  
  public String getPoiID() {
    return IPMapSDKJNI.IPXFeatureRecord_poiID_get(swigCPtr, this);
  }
  
  public void setCategoryID(String value) {
    IPMapSDKJNI.IPXFeatureRecord_categoryID_set(swigCPtr, this, value);
  }
  
  public String getCategoryID() {
    return IPMapSDKJNI.IPXFeatureRecord_categoryID_get(swigCPtr, this);
  }
  
  public void setName(String value) {
    IPMapSDKJNI.IPXFeatureRecord_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return IPMapSDKJNI.IPXFeatureRecord_name_get(swigCPtr, this);
  }
  
  public void setSymbolID(int value) {
    IPMapSDKJNI.IPXFeatureRecord_symbolID_set(swigCPtr, this, value);
  }
  
  public int getSymbolID() {
    return IPMapSDKJNI.IPXFeatureRecord_symbolID_get(swigCPtr, this);
  }
  
  public void setFloorNumber(int value) {
    IPMapSDKJNI.IPXFeatureRecord_floorNumber_set(swigCPtr, this, value);
  }
  
  public int getFloorNumber() {
    return IPMapSDKJNI.IPXFeatureRecord_floorNumber_get(swigCPtr, this);
  }
  
  public void setLayer(int value) {
    IPMapSDKJNI.IPXFeatureRecord_layer_set(swigCPtr, this, value);
  }
  
  public int getLayer() {
    return IPMapSDKJNI.IPXFeatureRecord_layer_get(swigCPtr, this);
  }
  
  public void setLevelMax(int value) {
    IPMapSDKJNI.IPXFeatureRecord_levelMax_set(swigCPtr, this, value);
  }
  
  public int getLevelMax() {
    return IPMapSDKJNI.IPXFeatureRecord_levelMax_get(swigCPtr, this);
  }
  
  public void setLevelMin(int value) {
    IPMapSDKJNI.IPXFeatureRecord_levelMin_set(swigCPtr, this, value);
  }
  
  public int getLevelMin() {
    return IPMapSDKJNI.IPXFeatureRecord_levelMin_get(swigCPtr, this);
  }
  
  public IPXFeatureRecord() {
    // Allocates a new native record and takes ownership of it, so delete or finalize will free it.
    this(IPMapSDKJNI.new_IPXFeatureRecord(), true);
  }
  
}
