/*
 * Read-only copy of one navigation step, filled by FMNaviAnalyser.getNaviDescriptionData from the
 * builder's step records. The constructor is package-private, so only this package creates
 * instances.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 导航详细数据描述
 */
public class FMNaviDescriptionData {

    int startGroupId;
    FMMapCoord startCoord;
    /**
     * Empty, or a compass name when the step is the first of the route or the first after a floor
     * change.
     */
    String startDirection;
    int endGroupId;
    FMMapCoord endCoord;
    String endDirection;
    /**
     * Walking distance of the step; -1 marks the arrival step after a floor change, which has no
     * walking part.
     */
    float distance;

    FMNaviDescriptionData() {
    }

    /**
     * 获取起点楼层ID
     * @return  起点楼层ID
     */
    public int getStartGroupId() {
        return startGroupId;
    }

    /**
     * 获取起点坐标
     * @return 起点坐标
     */
    public FMMapCoord getStartCoord() {
        return startCoord;
    }

    /**
     * 获取起点方向导航描述
     * @return 起点方向导航描述
     */
    public String getStartDirection() {
        return startDirection;
    }

    /**
     * 获取终点楼层ID
     * @return 终点楼层ID
     */
    public int getEndGroupId() {
        return endGroupId;
    }

    /**
     * 获取终点坐标
     * @return  终点坐标
     */
    public FMMapCoord getEndCoord() {
        return endCoord;
    }

    /**
     * 获取终点方向导航描述
     * @return 终点方向导航描述
     */
    public String getEndDirection() {
        return endDirection;
    }

    /**
     * 获取导航距离
     * @return 导航距离
     */
    public float getDistance() {
        return distance;
    }
}
