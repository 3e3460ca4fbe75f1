/*
 * Holds the parameters for a facility search by type across a set of floors. The constructor tags
 * it with the facility table, and the setters let a caller replace the floors or the type before
 * the request is used.
 */
package com.norbetor.android.analysis.search.facility;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 按类型搜索设施点的参数
 *
 */
public class FMSearchFacilityByTypeRequest extends FMSearchRequest {
	/**
	 * 所要搜索的设施所在楼层ID
	 * <b>如果不知道要搜索楼层ID是哪些，请传入null</b>。
	 */
	private int[] groupIds;
	/**
	 * 设施类型
	 */
	private long type;

	/**
	 * 按类型搜索设施点的请求
	 * 
	 * @param groupIds
	 *            设施所在楼层ID数组
	 * @param type
	 *            设施类型
	 */
	public FMSearchFacilityByTypeRequest(int[] groupIds, long type) {
		super(FMSearchAnalysisTable.FMFACILITY);
		// The array is kept by reference, so later edits to the caller's array show through
		// getGroupIds; null is stored as given.
		this.groupIds = groupIds;
		this.type = type;
	}

	public int[] getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(int[] groupIds) {
		this.groupIds = groupIds;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}
}
