package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMNode;

import java.util.ArrayList;

/**
 * 设施图层
 */
public final class FMFacilityLayer extends FMLayer {
    private ArrayList<FMFacility> facilities = new ArrayList<>();
    private boolean loaded = false;

    protected FMFacilityLayer(long layerHandle) {
        super(null, layerHandle);
        facilities.clear();
    }

    protected FMFacilityLayer(long layerHandle, FMMap map, int groupId) {
        super(map, layerHandle);
        this.groupId = groupId;
    }

    /**
     * Returns null when the native facility layer for the group is missing (handle 0).
     */
    protected static FMFacilityLayer getFMFacilityLayer(FMMap map, int groupId) {
        long layerHandle = JniFacilityLayer.getFacilityLayer(map.getViewHandle(), groupId);
        if (layerHandle == 0L) {
            return null;
        } else {
            return new FMFacilityLayer(layerHandle, map, groupId);
        }
    }

    /**
     * Loads facilities from native code only on the first call, then returns the cached
     * list itself, so caller edits change this layer's state.
     */
    public ArrayList<FMFacility> getAll() {
        if (!loaded) {
            loaded = true;
            ArrayList<FMFacility> tmp = JniFacilityLayer.getFacilityMarkers(map.getDBHandle(), handle);
            for (FMFacility f : tmp) {
                f.setFMMap(map);
                facilities.add(f);
            }
        }
        return facilities;
    }

    /**
     * Skips markers already present so the same facility is never listed twice.
     */
    protected void add(FMFacility m) {
        if (!facilities.contains(m)) {
            m.setFMMap(map);
            facilities.add(m);
        }
    }

    public int getCount() {
        // Uses the native count plus any added markers until the native facilities are loaded, so
        // the count is right before getAll() has run; a zero handle always gives 0.
        return handle == 0L ? 0 : (!loaded ? JniFacilityLayer.getCount(handle) + facilities.size() : facilities.size());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FMFacilityLayer && handle == ((FMFacilityLayer) obj).getLayerHandle();
    }

    @Override
    public boolean onGesture(FMGesture g, Object node, MotionEvent e1, MotionEvent e2, float distanceX,
                             float distanceY, float velocityX, float velocityY) {
        boolean handler = false;
        if (listener != null) {
            // The node must be an FMNode here or this cast throws; it is bound to this map before
            // the listener sees it.
            FMNode n = (FMNode) node;
            n.setFMMap(map);
            if (g == FMGesture.SINGLETAP) {
                handler = listener.onClick(n);
            } else if (g == FMGesture.LONGPRESS) {
                handler = listener.onLongPress(n);
            }
        }
        return handler;
    }
}
