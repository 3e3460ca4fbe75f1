/*
 * Wraps one floor group's native extent layer as an FMLayer, looked up by view handle and group
 * id; its gesture handler never consumes an event.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;

/**
 * 面图层
 */
public final class FMExtentLayer extends FMLayer {

    protected FMExtentLayer(FMMap map, long layerHandle, int groupId) {
        super(map, layerHandle);
        this.groupId = groupId;
    }

    /**
     * A zero native handle means no such layer, so this returns null instead of an object with an
     * unusable handle.
     */
    protected static FMExtentLayer getFMExtentLayer(FMMap map, int groupId) {
        long layerHandle = JniLayer.getFMExtentLayer(map.getViewHandle(), groupId);
        if (layerHandle == 0) {
            return null;
        } else {
            return new FMExtentLayer(map, layerHandle, groupId);
        }
    }

    @Override
    public boolean onGesture(FMGesture g, Object node, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
        return false;
    }
}
