/*
 * Map model that wraps a native handle, a string id and a data type, with a name, an ename, a
 * group and a centre coordinate filled in later through protected setters. Colour is handled by
 * the native layer. setColor runs on the GL view's event queue when a map is bound and runs
 * directly otherwise, while getColor always reads natively on the caller's thread. Equality and
 * the hash code depend only on the handle.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 模型
 *
 */
public class FMModel extends FMNode {
    private String name;
    private String ename;
    private FMMapCoord centerMapCoord;
    /**
     * Stays -1 until setGroupId assigns a group.
     */
    private int groupId = -1;
    private String fid;
    private long dataType;

    protected FMModel(long hanlde, String fid, long type) {
        this.handle = hanlde;
        this.fid = fid;
        this.dataType = type;
        nodeType = FMNodeType.FMNODE_MODEL;
    }
    
    protected void setGroupId(int groupId){ this.groupId = groupId; }
    protected void setLayerHandle(long layerHandle){ this.layerHandle = layerHandle; }
    protected void setName(String name) { this.name = name; }
    protected void setEname(String ename) { this.ename = ename; }
    protected void setCenterMapCoord(FMMapCoord centerMapCoord) { this.centerMapCoord = centerMapCoord; }

    public String getName() { return this.name; }
    public String getEname() { return this.ename; }
    public FMMapCoord getCenterMapCoord() { return this.centerMapCoord; }
    public String getFID() { return this.fid; }
    public long getDataType() { return this.dataType; }
    public int getGroupId() { return groupId; }
    
    /**
     * 设置当前模型的颜色，已绑定地图时在GL线程中执行
     * @param color
     */
    public void setColor(final int color){
        // When queued, the colour is applied only once the GL thread runs the task, so a getColor
        // call right after this may still return the old colour.
        if(map != null) {
        	map.getFMGLView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    JniMarker.setFMModelColor(handle, color);	
                }
            });
        } else {
        	JniMarker.setFMModelColor(handle, color);
        }
    }
    public int getColor(){
        return JniMarker.getFMModelColor(handle);
    }
    
    
    /**
     * Two models are equal when they share a native handle; hashCode is derived from the same handle.
     */
    public boolean equals(Object obj) {
        if(obj instanceof FMModel) {
            // Compares only the handle, so the name, fid and centre play no part.
            return this.handle == ((FMModel) obj).handle;
        } 
        return false;
    }
    public int hashCode() {
        // Folds the 64-bit handle into 32 bits; a handle of 0x100000002 gives 2 ^ 1 = 3, and equal
        // handles always give equal hashes, as equals requires.
        return (int) (this.handle ^ (this.handle >>> 32));
    }
    public String toString() {
        // Includes the name, the FID, the data type and the centre coordinate's text.
        return "name: "+ this.name + " ,FID: " + this.fid+" ,type: "+dataType+"\n centerMapCoord: " + this.centerMapCoord.toString();
    }

}
