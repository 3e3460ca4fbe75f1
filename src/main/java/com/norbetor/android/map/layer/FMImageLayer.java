/*
 * Keeps a Java list of image markers for one floor group and mirrors adds and removals to a native
 * marker layer. The layer starts with a zero handle that setLayerHandle fills in later. Native
 * work is queued on the map's GL thread through batchExecuteInGLThread and followed by updateMap.
 * Gesture callbacks map the tapped native node back to the stored marker by handle before calling
 * the listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMImageMarker;

import java.util.ArrayList;

/**
 * 创建图片覆层
 */
public final class FMImageLayer extends FMLayer {
    /**
     * Ordered list; the indexes returned by addMarker and used by getMarker and removeMarker(int)
     * are positions in it.
     */
    private ArrayList<FMImageMarker> markers = new ArrayList<>();

    public FMImageLayer(FMMap map, int groupId) {
        super(map, 0L);
        this.groupId = groupId;
    }

    protected void setLayerHandle(long layerHandle) {
        this.handle = layerHandle;
    }

    /**
     * 增加FMImageMarker标注
     *
     * @param marker FMImageMarker标注
     * @return 标注在数组中的索引
     */
    public int addMarker(FMImageMarker marker) {
        // Wraps the marker in its own list because the batch overload clears the list it is given
        // after the native add.
        ArrayList<FMImageMarker> tmp = new ArrayList<>();
        tmp.add(marker);
        addMarker(tmp);
        return indexOfMarker(marker);
    }

    /**
     * 批量添加FMImageMarker标注
     *
     * @param markers FMImageMarker标注数组
     */
    public void addMarker(final ArrayList<FMImageMarker> markers) {
        // An empty batch returns early, so nothing is queued and the map is not redrawn.
        if (markers.isEmpty()) {
            return;
        }

        for (FMImageMarker marker : markers) {
            marker.setGroupId(groupId);
            marker.setFMMap(map);
            this.markers.add(marker);
        }

        // With a zero handle the markers are kept only in the Java list and no native add is
        // queued.
        if (handle != 0L) {
            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    checkLayer();
                    JniImageMarkerLayer.addImageMarkersWithImages(handle, markers);
                    // Clears the caller's list, not this layer's field, since the parameter
                    // shadows the field inside this runnable.
                    markers.clear();
                }
            });

            map.updateMap();
        }

    }

    /**
     * 移除指定标注
     *
     * @param index 标注在数组中的索引
     * @return FMImageMarker标注
     */
    public FMImageMarker removeMarker(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getCount()-1, before any
        // native work is queued.
        FMImageMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }

    /**
     * 移除指定标注
     *
     * @param marker FMImageMarker标注
     */
    public void removeMarker(final FMImageMarker marker) {
        // The native removal is queued, while the list entry is removed right away on the calling
        // thread.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                checkNode(marker);
                JniImageMarkerLayer.removeImageMarker(handle, marker.getHandle());
            }
        });

        map.updateMap();
        markers.remove(marker);
    }

    /**
     * 清空所有标注
     */
    @Override
    public void removeAll() {
        if (markers.isEmpty()) {
            return;
        }
        // Without a native handle there is nothing to clear natively, so only the list is emptied.
        if (handle == 0L) {
            markers.clear();
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                JniImageMarkerLayer.removeAll(handle);
            }
        });
        map.updateMap();
        markers.clear();
    }

    /**
     * 获取指定标注
     *
     * @param index 标注在数组中的索引
     * @return FMImageMarker标注
     */
    public FMImageMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 获取所有标注
     *
     * @return FMImageMarker标注数组
     */
    public ArrayList<FMImageMarker> getAll() {
        return markers;
    }

    /**
     * 获取当前选项卡内标注总数
     *
     * @return 标注总数
     */
    public int getCount() {
        return markers.size();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FMImageLayer && handle == ((FMImageLayer) obj).getLayerHandle();
    }

    @Override
    public boolean onGesture(FMGesture g, Object node, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
        boolean handler = false;
        if (listener != null) {
            // Looks up the stored marker by native handle; if none matches, the listener receives
            // null.
            FMImageMarker imageMarker = findMarkerByHandle(((FMImageMarker) node).getHandle());
            if (g == FMGesture.SINGLETAP) {
                handler = listener.onClick(imageMarker);
            } else if (g == FMGesture.LONGPRESS) {
                handler = listener.onLongPress(imageMarker);
            }
        }
        return handler;
    }

    private FMImageMarker findMarkerByHandle(long handle) {
        for (FMImageMarker imageMarker : markers) {
            if (imageMarker.getHandle() == handle) {
                return imageMarker;
            }
        }
        return null;
    }

    private int indexOfMarker(FMImageMarker marker) {
        // Compares by identity, not equals, and returns -1 when the marker is not in the list.
        int indexOf = -1, len = markers.size();
        for (int i = 0; i < len; i++) {
            if (marker == markers.get(i)) {
                indexOf = i;
                break;
            }
        }
        return indexOf;
    }
}
