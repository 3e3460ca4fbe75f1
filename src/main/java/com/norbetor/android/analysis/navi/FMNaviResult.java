/*
 * One floor's leg of a route as returned by the native side: the floor group ID, the leg length
 * and its ordered points.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 导航结果解析类。<br/>
 * 用于解析间隔导航操作后的结果。
 */
public class FMNaviResult {
    private int groupId;
    private double length;
    private ArrayList<FMMapCoord> pointList;

    public FMNaviResult(int groupId, double length, ArrayList<FMMapCoord> pointList) {
        this.pointList = new ArrayList<>();
        this.groupId = groupId;
        this.length = length;
        // The incoming points are copied into a list of its own, so endpoint edits through
        // getPointList do not touch the caller's list.
        this.pointList.addAll(pointList);
    }

    /**
     * 返回地图楼层ID
     *
     * @return 楼层ID
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 返回导航点总长度
     *
     * @return 导航点总长度
     */
    public double getLength() {
        return length;
    }

    /**
     * 返回导航结果列表
     *
     * @return 导航结果列表
     */
    public ArrayList<FMMapCoord> getPointList() {
        // Returns the live list; attachEndpoints adds the start and end points through it, and the
        // stored length is not changed by that.
        return pointList;
    }
}
