/*
 * Holds the parameters for a circular facility search on one floor. The constructor tags the
 * request with the facility table through the superclass and stores the floor ID, centre and
 * radius. These values can only be read back afterwards, because there are no setters.
 */
package com.norbetor.android.analysis.search.facility;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 圆形搜索请求参数
 *
 */
public class FMSearchFacilityByCircleRequest extends FMSearchRequest {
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
	 * 设施点圆形搜索请求
	 * 
	 * @param groupId
	 *            要搜索的设施所在的楼层ID，必须正确传入。
	 * @param pCenterCoord
	 *            圆心坐标(单位米)
	 * @param pRadius
	 *            搜索半径，单位米
	 */
	public FMSearchFacilityByCircleRequest(int groupId, FMMapCoord pCenterCoord, float pRadius) {
		// Passing FMFACILITY to the superclass fixes which analysis table this request targets,
		// and nothing here can change it later.
		super(FMSearchAnalysisTable.FMFACILITY);
		this.groupId = groupId;
		// The centre coordinate is stored by reference, so changes made to that FMMapCoord after
		// construction are seen by getCenterCoord.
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
