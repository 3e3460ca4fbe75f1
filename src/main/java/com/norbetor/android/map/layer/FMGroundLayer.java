/*
 * Wraps a ground layer for one floor group, obtained through the native createLayer call with the
 * view handle and group id; gestures on it are never consumed.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;

/**
 * 地面图层
 */
public class FMGroundLayer extends FMLayer {

    protected FMGroundLayer(FMMap map, long layerHandle, int groupId) {
        super(map, layerHandle);
        this.groupId = groupId;
    }

    /**
     * Returns null when the native call yields a zero handle; otherwise each call wraps the handle
     * in a new object.
     */
    protected static FMGroundLayer getFMGroundLayer(FMMap map, int groupId) {
        long layerHandle = JniGroundLayer.createLayer(map.getViewHandle(), groupId);
        if (layerHandle == 0) {
            return null;
        } else {
            return new FMGroundLayer(map, layerHandle, groupId);
        }
    }

    @Override
    public boolean onGesture(FMGesture g, Object node, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
        return false;
    }
}
