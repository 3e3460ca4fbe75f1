package com.norbetor.android.map.event;

import com.norbetor.android.map.FMMapUpgradeInfo;

/**
 * 地图初始化event
 * <p>
 * 地图资源初始化完成时调用
 *
 */
public interface OnFMMapInitListener {
    /**
     * 地图初始化
     *
     * @param mapPath 地图路径
     */
    void onMapInitSuccess(String mapPath);

    /**
     * 地图初始化失败
     */
    void onMapInitFailure(String mapPath, int errorCode);

    /**
     * 地图版本升级接口
     *
     * @param upgradeInfo 地图可升级版本信息
     * @return true可以进行升级，false不升级使用旧的版本
     */
    boolean onUpgrade(FMMapUpgradeInfo upgradeInfo);
}
