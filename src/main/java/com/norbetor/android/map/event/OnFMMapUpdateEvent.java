package com.norbetor.android.map.event;

/**
 * 地图更新event
 */
public abstract interface OnFMMapUpdateEvent {
    /**
     * 地图更新timestamp 事件接口回调
     *
     * @param pTimestamp 当前更新timestamp
     */
    public abstract void onMapUpdate(long pTimestamp);
}
