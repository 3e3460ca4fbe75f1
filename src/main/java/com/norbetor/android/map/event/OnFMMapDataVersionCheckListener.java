package com.norbetor.android.map.event;

/**
 * 地图版本检测event
 * <p>
 * 检测地图离线数据版本
 *
 */
public interface OnFMMapDataVersionCheckListener {
    /**
     * 地图离线数据版本检测回调接口
     *
     * @param currentVersion 本地当前数据存储的版本号
     * @param newVersion     最新的数据版本号
     */
    void onMapDataCheck(int currentVersion, int newVersion);
}
