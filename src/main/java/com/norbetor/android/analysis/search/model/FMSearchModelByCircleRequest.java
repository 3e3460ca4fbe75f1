/*
 * Holds the parameters for a circular model search on one floor. It carries the same three values
 * as the facility circle request. The only difference is that the superclass is told to target the
 * model table, so results come from models rather than facilities.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 圆形搜索请求参数
 *
 */
public class FMSearchModelByCircleRequest extends FMSearchRequest {
	/**
	 * 楼层Id
	 */
    private int groupId;
    /**
     * 圆心坐标
     */
    private FMMapCoord centerCoord;
    /**
     * 半径，单位米
     */
    private float radius;

    /**
     * 模型搜索圆形请求
     *
     * @param groupId      要搜索的模型所在的楼层ID，必须正确传入。
     * @param pCenterCoord 搜索中心坐标，单位{@code FMMapCoord}
     * @param pRadius      搜索半径，单位{@code FMMapCoord}
     */
    public FMSearchModelByCircleRequest(int groupId, FMMapCoord pCenterCoord, float pRadius) {
        // FMMODEL is what routes this request to the model table; it is the only line that differs
        // from the facility version.
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupId = groupId;
        // The FMMapCoord is stored by reference, not copied, so the caller must not mutate it
        // while the request is in use.
        this.centerCoord = pCenterCoord;
        this.radius = pRadius;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getCenterCoord() {
        return centerCoord;
    }

    public float getRadius() {
        return radius;
    }
}
