package com.norbetor.android.map.layer;

import android.os.Bundle;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGestureHandler;
import com.norbetor.android.map.event.OnFMNodeListener;
import com.norbetor.android.map.marker.FMNode;

/**
 * 图层接口，所有图层接口都在此图层基础上派生
 */
public abstract class FMLayer implements FMGestureHandler {
    /**
     * Volatile because GL-thread tasks and busy-waits read the handle while another thread may set
     * it.
     */
    protected volatile long handle = 0L;
    /**
     * -1 marks a layer not tied to a group; the proxy looks up line and location layers under this
     * key.
     */
    protected int groupId = -1;
    protected boolean isVisible = true;
    protected OnFMNodeListener listener = null;
    protected final FMMap map;

    protected FMLayer(FMMap map, long layerHandle) {
        this.map = map;
        this.handle = layerHandle;
    }

    public void removeAll() {
    }

    /**
     * 获取图层句柄
     *
     * @return 图层句柄
     */
    public final long getLayerHandle() {
        return handle;
    }

    /**
     * 获取图层所在楼层组的groupId
     *
     * @return 楼层组id
     */
    public final int getLayerGroupId() {
        return groupId;
    }

    /**
     * 设置图层可见性
     *
     * @param visible 可见性；true可见；false不可见
     */
    public final void setVisible(final boolean visible) {
        // Native visibility is set on the GL thread only when a handle exists; the Java flag is
        // always updated.
        if (handle != 0L) {
            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    int v = visible ? 1 : 0;
                    JniLayer.setVisible(handle, v);
                }
            });
        }

        this.isVisible = visible;
    }

    /**
     * 获取图层可见性
     *
     * @return 可见性；true可见；false不可见
     */
    public final boolean isVisible() {
        if (handle != 0L) {
            // Combines native state with the Java flag without overwriting the flag, so a pending
            // GL-thread update cannot permanently clear it.
            return JniLayer.getVisible(handle) == 1 && this.isVisible;
        }
        return isVisible;
    }

    public final void setOnFMNodeListener(OnFMNodeListener listener) {
        this.listener = listener;
    }

    public final OnFMNodeListener getOnFMNodeListener() {
        return listener;
    }

    protected Bundle mBundle;

    /**
     * 设置附加信息
     */
    public final void setBundle(Bundle pBundle) {
        this.mBundle = pBundle;
    }

    /**
     * 获取附加信息
     */
    public final Bundle getBundle() {
        return mBundle;
    }

    @Override
    public boolean equals(Object obj) {
        // Layers are equal when their native handles match, so two unattached layers (handle 0)
        // compare equal.
        return obj instanceof FMLayer && this.handle == ((FMLayer) obj).handle;
    }

    @Override
    public int hashCode() {
        return (int) (this.handle ^ (this.handle >>> 32));
    }

    // Busy-waits until the node has a native handle.
    protected final void checkNode(FMNode node) {
        // Spins without sleeping, so it blocks the calling thread until another thread assigns the
        // handle.
        while (node.getHandle() == 0L) {
        }
    }

    // Busy-waits until the layer has a native handle.
    protected final void checkLayer() {
        while (handle == 0L) {
        }
    }
}
