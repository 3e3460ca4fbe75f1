package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;

import java.util.ArrayList;

/**
 * 模型图层
 */
public final class FMModelLayer extends FMLayer {
    /**
     * Cache that getAll fills from the native layer the first time it is called while the cache is
     * empty.
     */
    private ArrayList<FMModel> models = new ArrayList<FMModel>();
    private boolean loaded = false;

    protected FMModelLayer(long handle) {
        super(null, handle);
    }

    /**
     * @param map     {@link FMMap}
     */
    protected FMModelLayer(FMMap map, long handle, int groupId) {
        super(map, handle);
        this.groupId = groupId;
    }

    /**
     * 根据楼层id获取模型图层
     *
     * @param map     {@link FMMap}
     * @param groupId 楼层id
     * @return {@link FMModelLayer}
     */
    protected static FMModelLayer getFMModelLayer(FMMap map, int groupId) {
        // Returns null when the native side has no model layer for the group.
        long handle = JniModelLayer.getFMModelLayer(map.getViewHandle(), groupId);
        return handle == 0 ? null : new FMModelLayer(map, handle, groupId);
    }

    /**
     * 获取所有模型
     *
     * @return 模型数组列表
     */
    public ArrayList<FMModel> getAll() {
        // The native fetch happens only on the first call, also when models were added before.
        if (!loaded) {
            loaded = true;
            ArrayList<FMModel> models = JniModelLayer.getFMModels(handle,
                    map.getDBHandle());
            for (FMModel model : models) {
                model.setFMMap(map);
                this.models.add(model);
            }
        }
        return models;
    }

    /**
     * 获取模型的数量 (FMModel)
     *
     * @return 模型数量
     */
    public int getCount() {
        // Until the native models are loaded this adds the native count to the added models;
        // afterwards it returns the cache size.
        return handle == 0 ? 0 : !loaded ? JniModelLayer.getCount(handle) + models.size()
                : models.size();
    }

    @Override
    public void removeAll() {

    }

    protected void add(FMModel model) {
        if (!models.contains(model)) {
            model.setFMMap(map);
            models.add(model);
        }
    }

    @Override
    public boolean onGesture(FMGesture g, Object object, MotionEvent e1,
                             MotionEvent e2, float distanceX, float distanceY,
                             float velocityX, float velocityY) {
        boolean consumed = false;
        if (listener != null) {
            // Tapped nodes are passed to the listener directly rather than looked up in the cache;
            // the map is attached first.
            FMNode node = (FMNode) object;
            node.setFMMap(map);
            if (g == FMGesture.SINGLETAP) {
                consumed = listener.onClick(node);
            } else if (g == FMGesture.LONGPRESS) {
                consumed = listener.onLongPress(node);
            }
        }
        return consumed;
    }
}
