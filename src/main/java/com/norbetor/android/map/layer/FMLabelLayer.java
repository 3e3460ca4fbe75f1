/*
 * Wraps a floor group's native label layer and caches its labels on the Java side; labels are
 * fetched from native code on demand, and gestures are never consumed.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMLabel;

import java.util.ArrayList;

/**
 * 文本注记图层
 */
public final class FMLabelLayer extends FMLayer {
    private ArrayList<FMLabel> labels = new ArrayList<FMLabel>();

    protected FMLabelLayer(long layerHandle) {
        super(null, layerHandle);
    }

    protected FMLabelLayer(long layerHandle, FMMap map, int groupId) {
        super(map, layerHandle);
        this.groupId = groupId;
    }

    protected static FMLabelLayer getFMLabelLayer(FMMap map, int groupId) {
        long layerHandle = JniTextLayer.getLabelLayer(map.getViewHandle(), groupId);
        if (layerHandle == 0L) {
            return null;
        } else {
            return new FMLabelLayer(layerHandle, map, groupId);
        }
    }

    /**
     * 获取所有label标注
     *
     * @return label标注数组
     */
    public ArrayList<FMLabel> getAll() {
        // Uses emptiness as the load flag, so a layer with no labels queries native code again on
        // every call; the cached list itself is returned, so caller edits change it.
        if (labels.isEmpty()) {
            ArrayList<FMLabel> tmp = JniTextLayer.getAllLabel(handle);
            for (FMLabel l : tmp) {
                l.setFMMap(map);
                labels.add(l);
            }
            // Only the temporary list is cleared; the labels were already copied into the cache.
            tmp.clear();
        }

        return labels;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FMLabelLayer && handle == ((FMLabelLayer) obj).getLayerHandle();
    }


    @Override
    public boolean onGesture(FMGesture g, Object node, MotionEvent e1, MotionEvent e2, float distanceX,
                             float distanceY, float velocityX, float velocityY) {
        return false;
    }
}
