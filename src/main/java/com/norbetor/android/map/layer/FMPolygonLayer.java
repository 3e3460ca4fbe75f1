/*
 * Holds polygon markers for one group in a Java list and mirrors adds and removals to a native
 * surface layer through JniSurfaceLayer, queued on the GL thread once a native handle is set. A
 * layer starts at handle 0, so markers added before setLayerHandle exist only in the list.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMPolygonMarker;

import java.util.ArrayList;

/**
 * 面层
 */
public class FMPolygonLayer extends FMLayer {
    /**
     * Insertion order gives indices for getMarker, removeMarker(int) and addMarker's return value;
     * duplicates are kept.
     */
    private ArrayList<FMPolygonMarker> markers = new ArrayList<FMPolygonMarker>();


    /**
     * @param map     {@link FMMap}
     */
    public FMPolygonLayer(FMMap map, int groupId) {
        // Handle 0 keeps every add Java-only until setLayerHandle is called.
        super(map, 0);
        this.groupId = groupId;
    }

    protected void setLayerHandle(long handle) {
        this.handle = handle;
    }


    /**
     * 添加面
     *
     * @param marker {@link FMPolygonMarker}
     * @return 面编号
     */
    public int addMarker(FMPolygonMarker marker) {
        // Returns the first identical entry's index, the earlier one if the marker was already
        // present.
        ArrayList<FMPolygonMarker> markers = new ArrayList<FMPolygonMarker>();
        markers.add(marker);
        addMarker(markers);
        return indexOfMarker(marker);
    }

    /**
     * 批量添加面
     *
     * @param markers {@link FMPolygonMarker}
     */
    public void addMarker(final ArrayList<FMPolygonMarker> markers) {
        for (FMPolygonMarker marker : markers) {
            // Each marker's group id is overwritten with the layer's.
            marker.setGroupId(groupId);
            marker.setFMMap(map);
            this.markers.add(marker);
        }
        // Also empties the caller's list; these markers are not sent to native later by this
        // class.
        if (handle == 0) {
            markers.clear();
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                // Native gets the caller's own list, cleared after the call, so the caller must
                // leave it alone until the GL task runs.
                JniSurfaceLayer.addMarkers(handle, markers);
                markers.clear();
            }
        });
        map.updateMap();
    }

    /**
     * 获取面标注
     *
     * @param index 面在面层中的编号
     * @return {@link FMPolygonMarker}
     */
    public FMPolygonMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 获取所有Marker
     *
     * @return markers
     */
    public ArrayList<FMPolygonMarker> getAll() {
        return markers;
    }

    /**
     * 获取面标注数量
     *
     * @return 面数量
     */
    public int getCount() {
        return markers.size();
    }

    /**
     * 删除指定面标注
     *
     * @param index 面编号
     * @return {@link FMPolygonMarker}
     */
    public FMPolygonMarker removeMarker(int index) {
        // A bad index throws before anything changes.
        FMPolygonMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }

    /**
     * 删除指定面标注
     *
     * @param marker {@link FMPolygonMarker}
     */
    public void removeMarker(final FMPolygonMarker marker) {
        // Queued with no check on the layer handle; the list entry goes right away.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                checkNode(marker);
                JniSurfaceLayer.removeMarker(handle, marker.getHandle());
            }
        });

        map.updateMap();
        markers.remove(marker);
    }

    @Override
    public void removeAll() {
        if (!markers.isEmpty()) {
            if (handle == 0L) {
                markers.clear();
                return;
            }
            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    checkLayer();
                    JniSurfaceLayer.removeAll(handle);
                }
            });
            map.updateMap();
            markers.clear();
        }
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FMPolygonLayer)) {
            return false;
        }

        FMPolygonLayer facilityLayer = (FMPolygonLayer) o;
        // Equality rests only on the native handle; two layers both at handle 0 are equal.
        return handle == facilityLayer.getLayerHandle();
    }


    /**
     * No gesture is consumed by this layer.
     */
    @Override
    public boolean onGesture(FMGesture g, Object object, MotionEvent e1,
                             MotionEvent e2, float distanceX, float distanceY,
                             float velocityX, float velocityY) {
        // TODO 待实现
        return false;
    }

    /*
     * 返回当前面标注在列表中的序号
     */
    private int indexOfMarker(FMPolygonMarker marker) {
        int index = -1;
        int length = markers.size();
        for (int i = 0; i < length; i++) {
            if (marker == markers.get(i)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
