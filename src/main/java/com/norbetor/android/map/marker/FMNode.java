package com.norbetor.android.map.marker;

import android.os.Bundle;

import com.norbetor.android.map.FMMap;

/**
 * Base class for map markers that holds the native handle, the layer handle, a type code,
 * visibility and selection flags, a rank, the owning map and a Bundle. A handle of 0 means no
 * native object is bound; setVisible and setSelected then only record the flag. Visibility is sent
 * natively on the calling thread, while selection is queued to the GL view whenever a map is set.
 */
public abstract class FMNode {
    protected FMNode(){ }
    /**
     * Subclass constructors replace this with a constant from FMNodeType.
     */
    protected long nodeType = FMNodeType.FMNODE_NONE;
    /**
     * A value of 0 means no native object; setVisible and setSelected check for it before any
     * native call.
     */
    protected long handle = 0;
    protected long layerHandle = 0;
    protected boolean isVisible = true;
    protected boolean isSelected = false;
    
    protected int rank;
    
    protected FMMap map;
    
    public final long getFMNodeType(){
        return nodeType;
    }

    public final long getHandle() {
        return handle;
    }
    public final long getLayerHandle(){
        return layerHandle;
    }

    /**
     * 存储和node相关一些临时变量
     */
    protected Bundle mBundle;
    public final Bundle getBundle() { return mBundle; }
    public final void setBundle(Bundle pBundle) { this.mBundle = pBundle; }
    public final void setVisible(boolean visible){
        // With handle 0 only the Java flag is stored, and nothing is sent natively.
        if(handle != 0){
            int visibleFlag = visible ? 1 : 0;
            JniMarker.setVisible(handle, visibleFlag);
        }
        isVisible = visible;
    }
    public final boolean isVisible(){ return isVisible; }
    
    public final boolean isSelected(){ return isSelected; }
    
    public final void setSelected(final boolean selected){
        // The flag is converted to 1 or 0 and copied into a final local so the queued Runnable can
        // capture it.
        if(handle != 0){
            int selectedFlag = 0;
            if(selected){ selectedFlag = 1;}
            
            if(map != null){
                final int capturedFlag = selectedFlag;
                map.getFMGLView().queueEvent(new Runnable(){
                    public void run() {
                        JniMarker.setSelected(handle, capturedFlag);
                    }
                });
            }else {
                JniMarker.setSelected(handle, selectedFlag);
            }
        }
        
        // Recorded at once, even when the native call is still waiting in the GL queue.
        isSelected = selected;
    }
    
    public final int getRank(){
        return rank;
    }
    public final void setRank(int rank){
        this.rank = rank;
    }

    public final void setFMMap(FMMap map){
        this.map = map;
    }

    public boolean equals(Object obj){
        if(obj instanceof FMNode) {
            // Any two nodes with the same handle are equal regardless of subclass, so all unbound
            // nodes (handle 0) are equal to one another.
            return this.handle == ((FMNode)obj).handle;
        }
        return false;
    }

    public int hashCode() {
        return (int) (this.handle ^ (this.handle >>> 32));
    }
}
