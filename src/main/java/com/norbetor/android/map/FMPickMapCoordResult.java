/*
 * Holds a pick result that pairs a map coordinate with the group id it was resolved against. The
 * constructor is protected, so values come from this package or its subclasses.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 屏幕坐标映射到地图中的二维坐标
 * 
 * 
 */
public class FMPickMapCoordResult {
    /**
     * 地图坐标
     */
    private FMMapCoord mapCoord;
    /**
     * 楼层的id，组id
     */
    private int groupId;
    
    /**
     * 构造函数
     * 
     * @param groupId  当前显示楼层的id
     * @param mapCoor           地图坐标
     */
    protected FMPickMapCoordResult(int groupId , FMMapCoord mapCoor) {
        this.groupId = groupId;
        this.mapCoord = mapCoor;
    }
    
    /**
     * 获取地图坐标
     * 
     * @return                  地图坐标
     */
    public FMMapCoord getMapCoord() {
        return mapCoord;
    }
    
    /**
     * 获取当前屏幕最上方的组的id
     * 
     * @return                  组ID
     */
    public int getGroupId() {
        return groupId;
    }
    
    /**
     * Calls mapCoord.toString() directly, so a null coordinate would throw here.
     */
    public String toString() {
        return "groupId:" + groupId + " mapCoor:" + mapCoord.toString();
    }
}
