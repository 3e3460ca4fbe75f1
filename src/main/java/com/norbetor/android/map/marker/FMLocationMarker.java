/*
 * Location marker with a group id, a position, a rotation angle, a size and separate active and
 * static images, where each image is kept as a path plus a resource type. Each update method works
 * in two places. It queues a native call on the map's GL thread, and it also stores the new value
 * in the Java field and asks the map to redraw straight away. Getters therefore show the new value
 * before the native side has applied it. The queued task spins until the native handle is
 * non-zero, so setFMMap must be called before any update, and a handle must be assigned at some
 * point.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 定位点标注，可设置活动/静态图片、位置与旋转角度。
 */
public final class FMLocationMarker extends FMNode{
    /**
     * Defaults to 1 and is passed to the native update calls that take a group.
     */
    private int groupId = 1;
    private String staticImagePath;
    private MarkerResourceType staticImageType = MarkerResourceType.RESOURCE_PIC_ASSETS;

    private String activeImagePath;
    private MarkerResourceType activeImageType = MarkerResourceType.RESOURCE_PIC_ASSETS;
    
    /**
     * Volatile so that a value written on one thread is visible to getAngle called on another;
     * position below is volatile for the same reason.
     */
    private volatile float angle = 0.0f;
    
    /**
     * Raw size, 64 by default; getW and getH divide it by the device density.
     */
    private int markerWidth = 64;
    private int markerHeight = 64;
    
    private volatile FMMapCoord position;
    
    protected FMLocationMarker(){
        this.nodeType = FMNodeType.FMNODE_LOCATION;
    }
    
    public FMLocationMarker(int pGroupId, FMMapCoord pPosition) {
    	this.groupId = pGroupId;
        this.position = pPosition;
        this.nodeType = FMNodeType.FMNODE_LOCATION;
    }
    
    protected FMLocationMarker(long handle){
        this.handle=handle;
        this.nodeType= FMNodeType.FMNODE_LOCATION;
    }
    protected void setHandle(long handle){
        this.handle=handle;
    }
    protected void setLayerHandle(long layerHandle){
        this.layerHandle=layerHandle;
    }
    protected String getActiveImagePath() {
        // The active and static images each keep their own resource type, so each path gets the
        // suffix of its own source.
        return activeImagePath+activeImageType.getSuffix();
    }
    
    protected String getStaticImagePath() {
        return staticImagePath+staticImageType.getSuffix();
    }

    protected int getW() {
        // Integer truncation applies: 64 at density 3.0 gives 21 (21.33 cut down), and at density
        // 2.0 it gives 32.
        return (int) (markerWidth / FMDevice.getDeviceDensity());
    }

    protected int getH() {
        return (int) (markerHeight / FMDevice.getDeviceDensity());
    }
    /**
     * 设置旋转角度
     * 
     * @param pAngle
     */
    public void setAngle(float pAngle) {
        this.angle = pAngle;
    }
    
    /**
     * 获取旋转角度
     * 
     * @return
     */
    public float getAngle(){
        return this.angle;
    }
    /**
     * 获取坐标
     * 
     * @return
     */
    public FMMapCoord getPosition() {
        return position;
    }
    public void setActiveImageFromSdcard(String sdFilePath){
        // A null or empty path is ignored; like the other five image setters, this one changes
        // type and path together.
        if(sdFilePath==null||sdFilePath.equals("")) return;
        activeImageType=MarkerResourceType.RESOURCE_PIC_SDCARD;
        activeImagePath=sdFilePath;
    }
    
    public void setActiveImageFromAssets(String assetsFileName){
        if(assetsFileName==null||assetsFileName.equals("")) return;
        activeImageType=MarkerResourceType.RESOURCE_PIC_ASSETS;
        activeImagePath=assetsFileName;
    }
    
    public void setActiveImageFromRes(int resID){
        if(resID==0) return;
        activeImageType=MarkerResourceType.RESOURCE_PIC_RES;
        activeImagePath=String.valueOf(resID);
    }
    
    public void setStaticImageFromSdcard(String sdFilePath){
        if(sdFilePath==null||sdFilePath.equals("")) return;
        staticImageType=MarkerResourceType.RESOURCE_PIC_SDCARD;
        staticImagePath=sdFilePath;
    }
    
    public void setStaticImageFromAssets(String assetsFileName){
        if(assetsFileName==null||assetsFileName.equals("")) return;
        staticImageType=MarkerResourceType.RESOURCE_PIC_ASSETS;
        staticImagePath=assetsFileName;
    }
    
    public void setStaticImageFromRes(int resID){
        if(resID==0) return;
        staticImageType=MarkerResourceType.RESOURCE_PIC_RES;
        staticImagePath=String.valueOf(resID);
    }
    /**
     * 获取图片宽度
     * 
     * @return
     */
    public int getMarkerWidth() {
        return markerWidth;
    }
    
    /**
     * 获取图片高度
     * 
     * @return
     */
    public int getMarkerHeight() {
        return markerHeight;
    }
    
    /**
     * 设置图片宽度
     * 
     * @param pMarkerWidth
     */
    public void setMarkerWidth(int pMarkerWidth) {
        markerWidth = pMarkerWidth;

    }
    /**
     * 设置图片高度
     * 
     * @param pMarkerHeight
     */
    public void setMarkerHeight(int pMarkerHeight) {
        markerHeight = pMarkerHeight;
    }

    public int getGroupId() {
        return this.groupId;
    }
    
    public void updatePosition(final FMMapCoord newPos){
        // Needs map to be set through setFMMap, because it is dereferenced here; newPos is
        // captured by the Runnable.
        map.batchExecuteInGLThread(new Runnable(){
            // Loops on the GL thread for as long as handle is 0, so the native update is never
            // sent with handle 0.
            public void run() {
                // 等待原生句柄创建完成
                while(handle==0);
                JniMarker.updatePositionLocationMarker(handle, groupId,1,newPos);
            }
        });
        // Updated on the calling thread before the queued task has run.
        position = newPos;
        map.updateMap();
    }
    
    public void updateAngle(final float angle){
        map.batchExecuteInGLThread(new Runnable(){
            // Spins on the GL thread until handle is non-zero, then sends only the new
            // orientation.
            public void run() {
                while(handle==0);
                JniMarker.updateOrientationLocationMarker(handle, angle);
            }
        });
        this.angle = angle;
        map.updateMap();
    }
    
    /**
     * Works like the two methods above, but the GL task also asks the map to redraw after the
     * native update, in addition to the immediate redraw request.
     */
    public void updateAngleAndPosition(final float angle, final FMMapCoord newPos){
        map.batchExecuteInGLThread(new Runnable(){
            public void run() {
                while(handle==0);
                JniMarker.updateOPLocationMarker(handle, groupId, 1, angle, newPos);
                map.updateMap();
            }
        });
        
        this.position = newPos;
        this.angle = angle;
        map.updateMap();
    }
    
    public String toString(){
    	// Returns the text of the current position.
    	return this.position.toString();
    }
}
