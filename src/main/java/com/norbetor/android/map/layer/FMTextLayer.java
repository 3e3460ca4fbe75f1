/*
 * Holds text markers for one group and mirrors adds and removals to a native text layer through
 * JniTextLayer once a handle is set, queueing native calls on the GL thread. onGesture maps a
 * tapped native marker back to the held instance by handle for the listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMTextMarker;

import java.util.ArrayList;

/**
 * 文字图层
 */
public class FMTextLayer extends FMLayer {
    /**
     * Insertion order gives indices for getMarker, removeMarker(int) and addMarker's return value;
     * duplicates are kept.
     */
    private ArrayList<FMTextMarker> markers = new ArrayList<FMTextMarker>();

    /**
     * @param map     {@link FMMap}
     */
    public FMTextLayer(FMMap map, int groupId) {
        // Handle 0 keeps every add Java-only until setLayerHandle is called.
        super(map, 0);
        this.groupId = groupId;
    }

    protected void setLayerHandle(long handle) {
        this.handle = handle;
    }


    /**
     * 添加文字标注
     *
     * @param marker {@link FMTextMarker}
     * @return 标注在列表中的序号
     */
    public int addMarker(FMTextMarker marker) {
        // Returns the first identical entry's index, the earlier one if the marker was already
        // present.
        ArrayList<FMTextMarker> markers = new ArrayList<FMTextMarker>();
        markers.add(marker);
        addMarker(markers);
        return indexOfMarker(marker);
    }

    /**
     * 批量添加文字标注
     *
     * @param markers {@link FMTextMarker}
     */
    public void addMarker(final ArrayList<FMTextMarker> markers) {
        for (FMTextMarker marker : markers) {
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
                JniTextLayer.addTextMarkers(handle, markers);
                markers.clear();
            }
        });
        map.updateMap();
    }

    /**
     * 获取文字标注数量
     *
     * @return 文字标注数量
     */
    public int getCount() {
        return markers.size();
    }

    /**
     * 获取文字标注
     *
     * @param index 标注索引号
     * @return {@link FMTextMarker}
     */
    public FMTextMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 获取所有Marker
     *
     * @return markers
     */
    public ArrayList<FMTextMarker> getAll() {
        return markers;
    }

    /**
     * 删除指定文字标注
     *
     * @param index 标注索引号
     * @return {@link FMTextMarker}
     */
    public FMTextMarker removeMarker(int index) {
        // A bad index throws before anything changes.
        FMTextMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }

    /**
     * 删除指定文字标注
     *
     * @param marker {@link FMTextMarker}
     */
    public void removeMarker(final FMTextMarker marker) {
        // Queued with no check on the layer handle; the list entry goes right away.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                checkNode(marker);
                JniTextLayer.removeTextMarker(handle, marker.getHandle());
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
                    JniTextLayer.removeAllTextMarkers(handle);
                }
            });

            map.updateMap();
            markers.clear();
        }
    }

    @Override
    public boolean onGesture(FMGesture g, Object object, MotionEvent e1,
                             MotionEvent e2, float distanceX, float distanceY,
                             float velocityX, float velocityY) {
        boolean consumed = false;
        if (listener != null) {
            // object must be an FMTextMarker; the lookup by handle gives the listener the instance
            // held here, or null when none matches.
            FMTextMarker marker = findMarkerByHandle(((FMTextMarker) object).getHandle());
            // Only single tap and long press reach the listener; other gestures return false.
            if (g == FMGesture.SINGLETAP) {
                consumed = listener.onClick(marker);
            } else if (g == FMGesture.LONGPRESS) {
                consumed = listener.onLongPress(marker);
            }
        }
        return consumed;
    }

    private FMTextMarker findMarkerByHandle(long handle) {
        for (FMTextMarker marker : markers) {
            if (marker.getHandle() == handle) {
                return marker;
            }
        }
        return null;
    }

    /*
     * 返回当前文字标注在列表中的序号
     */
    private int indexOfMarker(FMTextMarker marker) {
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
