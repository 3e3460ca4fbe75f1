/*
 * Keeps FMLocationMarker objects in a Java list and, once the layer has a native handle, sends
 * batch adds and removals to the native location layer on the GL thread. Taps and long presses
 * arrive through onGesture, which maps the native marker back to the cached Java instance by
 * handle before calling the listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMLocationMarker;

import java.util.ArrayList;

/**
 * 定位图层
 */
public final class FMLocationLayer extends FMLayer {
    /**
     * Order gives the indices used by getMarker and by addMarker's return value; duplicates are
     * allowed.
     */
    private ArrayList<FMLocationMarker> markers = new ArrayList<FMLocationMarker>();

    /**
     * 图层编号，默认为1
     */
    protected int layerId = 1;

    protected FMLocationLayer(long handle) {
        super(null, handle);
    }

    protected FMLocationLayer(long handle, FMMap map, int layerId) {
        super(map, handle);
        this.layerId = layerId;
    }

    /**
     * Handle 0 and layer id 1; adds stay Java-only until setLayerHandle gives a real handle.
     */
    protected static FMLocationLayer getFMLocationLayer(FMMap map) {
        return new FMLocationLayer(0, map, 1);
    }

    protected void setLayerHandle(long handle) {
        this.handle = handle;
    }

    protected int getLayerId() {
        return this.layerId;
    }

    /**
     * 添加点标注
     * <p>宏观效果相当于单个添加
     *
     * @param marker {@link FMLocationMarker}
     * @return 该点得序号
     */
    public int addMarker(FMLocationMarker marker) {
        // Returns the first identical entry, so re-adding a marker already held appends a
        // duplicate yet returns the earlier index.
        ArrayList<FMLocationMarker> markers = new ArrayList<FMLocationMarker>();
        markers.add(marker);
        addMarker(markers);
        return indexOfMarker(marker);
    }

    /**
     * 批量添加位置标注
     *
     * @param markers {@link FMLocationMarker}
     */
    public void addMarker(final ArrayList<FMLocationMarker> markers) {
        for (FMLocationMarker marker : markers) {
            marker.setFMMap(map);
            this.markers.add(marker);
        }

        // The caller's list is emptied here too, and markers cached while the handle is 0 are not
        // sent to native later by this class.
        if (handle == 0) {
            markers.clear();
            return;
        }

        // The caller's own list goes to native and is cleared on the GL thread afterwards, so the
        // caller must not reuse it until then.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                // layerId is passed as the dataType argument.
                JniLocationLayer.addLoactionMarkers(handle, layerId, markers);
                markers.clear();
            }
        });

        map.updateMap();
    }

    /**
     * 获取定位标注
     *
     * @param index 定位标注的索引号
     * @return {@link FMLocationMarker}
     */
    public FMLocationMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 获取所有Marker
     *
     * @return markers
     */
    public ArrayList<FMLocationMarker> getAll() {
        return markers;
    }

    /**
     * 获取定位标注的数量
     *
     * @return 定位标注的数量
     */
    public int getCount() {
        // Reports 0 while the handle is 0, even when markers are cached.
        return handle == 0 ? 0 : markers.size();
    }

    /**
     * 删除位置标注
     *
     * @param marker {@link FMLocationMarker}
     */
    public void removeMarker(final FMLocationMarker marker) {
        // Queued without checking the layer handle; the Java list changes at once.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                checkNode(marker);
                JniLocationLayer.removeMarker(handle, marker.getHandle());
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
                    JniLocationLayer.removeAll(handle);
                }
            });

            map.updateMap();
            markers.clear();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FMLocationLayer)) {
            return false;
        }

        FMLocationLayer locationLayer = (FMLocationLayer) o;
        // Equality rests only on the native handle.
        return handle == locationLayer.getLayerHandle();
    }

    @Override
    public boolean onGesture(FMGesture g, Object object, MotionEvent e1,
                             MotionEvent e2, float distanceX, float distanceY,
                             float velocityX, float velocityY) {
        boolean consumed = false;
        if (listener != null) {
            // object must be an FMLocationMarker; the lookup by handle gives the listener the
            // instance held here, or null when none matches.
            FMLocationMarker marker = findMarkerByHandle(((FMLocationMarker) object).getHandle());
            // Only single tap and long press reach the listener; other gestures return false.
            if (g == FMGesture.SINGLETAP) {
                consumed = listener.onClick(marker);
            } else if (g == FMGesture.LONGPRESS) {
                consumed = listener.onLongPress(marker);
            }
        }
        return consumed;
    }

    private FMLocationMarker findMarkerByHandle(long handle) {
        for (FMLocationMarker marker : markers) {
            if (marker.getHandle() == handle) {
                return marker;
            }
        }
        return null;
    }

    /*
     * 返回当前定位标注在列表中的序号
     */
    private int indexOfMarker(FMLocationMarker marker) {
        int index = -1;
        int length = markers.size();
        // Compares by identity, so only the very instance passed in is found.
        for (int i = 0; i < length; i++) {
            if (marker == markers.get(i)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
