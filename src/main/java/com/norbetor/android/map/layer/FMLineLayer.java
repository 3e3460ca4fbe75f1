/*
 * Keeps a Java list of line markers in step with a native line layer addressed by handle. Adding
 * runs each marker through redrawLineMarkerAfterGroupChanged, which rebuilds its draw segments for
 * the displayed groups and then calls attachMarker to check the line mode, record the marker and,
 * if the handle is nonzero, queue a native add on the GL thread. Removal reads the marker's native
 * line handles by reflection, queues their removal, then clears the marker and drops it from the
 * list. While the handle is 0 only the Java list changes.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.utils.FMLog;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 线层
 */
public final class FMLineLayer extends FMLayer {
    /**
     * Insertion order gives the indices used by getMarker, removeMarker(int) and the value
     * addMarker returns.
     */
    private ArrayList<FMLineMarker> markers = new ArrayList<FMLineMarker>();
    /**
     * 图层编号，默认为1
     */
    protected int layerId = 1;

    protected FMLineLayer(long handle) {
        super(null, handle);
    }

    protected FMLineLayer(long handle, FMMap map) {
        super(map, handle);
    }

    protected FMLineLayer(long handle, FMMap map, int layerId) {
        super(map, handle);
        this.layerId = layerId;
    }


    /**
     * Starts at handle 0, so markers added before setLayerHandle stay in the Java list and no
     * native add is queued for them.
     */
    protected static FMLineLayer getFMLineLayer(FMMap map, int layerId) {
        return new FMLineLayer(0, map, layerId);
    }

    protected static FMLineLayer getFMLineLayer(FMMap map) {
        return getFMLineLayer(map, 1);
    }

    /**
     * Only later adds reach the native layer; markers attached while the handle was 0 are not sent
     * again here.
     */
    protected void setLayerHandle(long handle) {
        this.handle = handle;
    }


    /**
     * 添加线标注
     * <p>宏观效果相当于单个添加
     *
     * @param marker 线标注
     * @return 线在list列表中的序号
     */
    public int addMarker(FMLineMarker marker) {
        // Returns the position by identity, or -1 if the marker was not attached. Example: adding
        // a third marker to a layer holding two returns 2; re-adding one already held returns its
        // existing index.
        ArrayList<FMLineMarker> markers = new ArrayList<FMLineMarker>();
        markers.add(marker);
        addMarker(markers);
        return indexOfMarker(marker);
    }

    /**
     * 批量添加线标注
     * <p><strong>该方法有利于提升性能，建议使用。</strong>
     *
     * @param markers 线标注列表
     */
    public void addMarker(final ArrayList<FMLineMarker> markers) {
        // Each marker is handled on its own, so one that fails is logged and the rest still go
        // through; the caller's list is left unchanged.
        for (FMLineMarker marker : markers) {
            redrawLineMarkerAfterGroupChanged(marker);
        }
    }

    /**
     * checkLineMode throws before the list is touched, so a rejected marker is never recorded. The
     * contains check uses equals, so an equal marker is listed once, but the native add is queued
     * again on every call while the handle is nonzero.
     */
    void attachMarker(final FMLineMarker marker) {
        marker.setFMMap(map);
        checkLineMode(marker);
        if (!this.markers.contains(marker)) {
            this.markers.add(marker);
        }
        if (handle == 0) {
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                // Built inside the runnable so the native call sees only this marker; it is
                // cleared once addLines returns.
                ArrayList<FMLineMarker> markers = new ArrayList<FMLineMarker>(1);
                markers.add(marker);
                JniLineLayer.addLines(map.getViewHandle(), handle, markers);
                markers.clear();
            }
        });
        map.updateMap();
    }

    /**
     * 获取线标注
     *
     * @param index 线的序号
     * @return {@link FMLineMarker}
     */
    public FMLineMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 获取所有Marker
     *
     * @return markers
     */
    public ArrayList<FMLineMarker> getAll() {
        return markers;
    }


    /**
     * 删除线标注
     *
     * @param index 线的序号
     * @return {@link FMLineMarker}
     */
    public FMLineMarker removeMarker(final int index) {
        // The lookup comes first, so a bad index throws before anything is removed.
        final FMLineMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }


    /**
     * 通过线标注删除
     *
     * @param marker {@link FMLineMarker}
     */
    public void removeMarker(final FMLineMarker marker) {
        // Starts empty, so any reflection failure, including a getter declared only on a
        // superclass (getDeclaredMethod does not find those), skips the native removal while the
        // Java-side removal still happens.
        long[] handles = new long[0];
        try {
            Method method = marker.getClass().getDeclaredMethod("getHandlesInGaodeMarker");
            method.setAccessible(true);
            handles = (long[]) method.invoke(marker);
        } catch (Exception e) {

        }

        if (handles.length != 0) {
            // handles is assigned twice and so cannot be captured by the anonymous Runnable; this
            // final copy is what the GL-thread task reads.
            final long[] handles_1 = new long[handles.length];
            System.arraycopy(handles, 0, handles_1, 0, handles_1.length);

            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    checkLayer();
                    checkNode(marker);
                    for (long handle : handles_1) {
                        // A handle of 0 has no native line and is skipped.
                        if (handle == 0) {
                            continue;
                        }
                        // The loop variable shadows the field, so the layer handle is named
                        // through FMLineLayer.this.
                        JniLineLayer.removeLine(FMLineLayer.this.handle, handle);
                    }
                }
            });

        }

        // These run at once on the calling thread, while the native removal runs later on the GL
        // thread.
        map.updateMap();
        marker.clear();
        markers.remove(marker);
    }

    @Override
    public void removeAll() {
        if (!markers.isEmpty()) {
            // A layer with no native handle has no native lines, so only the markers are cleared.
            if (handle != 0L) {
                map.batchExecuteInGLThread(new Runnable() {
                    @Override
                    public void run() {
                        checkLayer();
                        JniLineLayer.removeAll(handle);
                    }
                });
                map.updateMap();
            }
            // Every marker is cleared and the list emptied whether or not a native handle exists.
            for (FMLineMarker marker : markers) {
                marker.clear();
            }
            markers.clear();
        }
    }


    /**
     * 获取线标注的数量
     *
     * @return 线标注数量
     */
    public int getCount() {
        return markers.size();
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FMLineLayer)) {
            return false;
        }

        FMLineLayer facilityLayer = (FMLineLayer) o;
        // Equality rests only on the native handle, so two line layers both at handle 0 compare
        // equal.
        return handle == facilityLayer.getLayerHandle();
    }

    /**
     * Returns false for every gesture, so none is consumed here.
     */
    @Override
    public boolean onGesture(FMGesture g, Object object, MotionEvent e1,
                             MotionEvent e2, float distanceX, float distanceY,
                             float velocityX, float velocityY) {
        // TODO 待实现
        return false;
    }

    /*
     * 返回当前线标注在列表中的序号
     */
    private int indexOfMarker(FMLineMarker marker) {
        int index = -1;
        int length = markers.size();
        for (int i = 0; i < length; i++) {
            // Compares by identity, whereas attachMarker's contains check uses equals.
            if (marker == markers.get(i)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * 线标注的楼层分组改变时，底层删除对应的线数据
     */
    public void removeLineMarkerBeforeGroupChanged(final FMLineMarker pLineMarker) {
        // Uses deleteLine rather than removeLine and leaves the marker in the list and uncleared,
        // so redrawLineMarkerAfterGroupChanged can send it again for the new groups. Null is
        // ignored.
        if (pLineMarker != null) {
            long[] handles = new long[0];
            try {
                Method method = pLineMarker.getClass().getDeclaredMethod("getHandlesInGaodeMarker");
                method.setAccessible(true);
                handles = (long[]) method.invoke(pLineMarker);
            } catch (Exception e) {
            }

            if (handles.length != 0) {
                final long[] handles_1 = new long[handles.length];
                System.arraycopy(handles, 0, handles_1, 0, handles_1.length);
                map.batchExecuteInGLThread(new Runnable() {
                    @Override
                    public void run() {
                        checkLayer();
                        checkNode(pLineMarker);
                        for (long handle : handles_1) {
                            // A handle of 0 has no native line and is skipped.
                            if (handle == 0) {
                                continue;
                            }
                            JniLineLayer.deleteLine(FMLineLayer.this.handle, handle);
                        }

                    }
                });
            }

            map.updateMap();
        }
    }

    /**
     * 线标注的楼层分组改变时，底层重新绘制对应的线数据
     */
    public void redrawLineMarkerAfterGroupChanged(final FMLineMarker pLineMarker) {
        // Keeps clones of the segments whose group id is among map.getDisplayGroupIds(); where
        // kept segments are not adjacent in the source, an empty segment with the later group id
        // is put between them. Example: groups [1, 2, 1] with display ids [1] give [clone 0,
        // empty(1), clone 2]. attachMarker then records and sends the marker.
        if (pLineMarker != null) {
            try {
                Method method = pLineMarker.getClass().getDeclaredMethod("getDrawSegments");
                method.setAccessible(true);
                ArrayList<FMSegment> segments = (ArrayList<FMSegment>) method.invoke(pLineMarker);
                // Cleared before refilling; nothing is set back on the marker, so the rebuild acts
                // only through the list the getter returned.
                segments.clear();
                int[] groupids = map.getDisplayGroupIds();
                int preSegmentIdx = -1;
                for (int i = 0; i < pLineMarker.getSegments().size(); i++) {
                    FMSegment segment = pLineMarker.getSegments().get(i);
                    int len = groupids.length;
                    for (int j = 0; j < len; j++) {
                        int groupid = groupids[j];
                        if (segment.getGroupId() == groupid) {
                            // preSegmentIdx is -1 until a segment is kept, so no break comes
                            // before the first kept one; a gap above 1 means a skipped segment
                            // lies between.
                            if (preSegmentIdx != -1 && Math.abs(i - preSegmentIdx) > 1) {
                                segments.add(new FMSegment(groupid, new ArrayList<>()));
                            }
                            segments.add(segment.clone());
                            preSegmentIdx = i;
                            break;
                        }
                    }
                }
                attachMarker(pLineMarker);
            } catch (Exception e) {
                // Catches every failure, including the IllegalArgumentException from
                // checkLineMode, so addMarker never sees it and the single add returns -1 for a
                // rejected new marker.
                FMLog.le("FMLineLayer#redrawLineMarkerAfterGroupChanged",e.getMessage());
            }
        }
    }

    /**
     * Pixel mode rejects both texture types, circle mode rejects only the default texture type,
     * and every other pairing passes.
     */
    private void checkLineMode(FMLineMarker marker) {
        if (marker.getLineMode() == FMLineMarker.FMLineMode.FMLINE_PIXEL) {
            if (marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE || marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT) {
                FMLog.le("FMLineLayer#addMarker", "FMLineMode.FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE*");
                throw new IllegalArgumentException("FMLineMode#FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE*");
            }
        } else if (marker.getLineMode() == FMLineMarker.FMLineMode.FMLINE_CIRCLE && marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT) {
            FMLog.le("FMLineLayer#addMarker", "FMLineMode.FMLINE_CIRCLE can't use FMLineType.FMLINE_TEXTURE_DEFAULT");
            throw new IllegalArgumentException("FMLineMode#FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE_DEFAULT");
        }
    }
}
