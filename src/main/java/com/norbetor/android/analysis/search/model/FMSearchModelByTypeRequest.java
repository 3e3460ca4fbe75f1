/*
 * Holds the parameters for a model search by type on the given floors and tags the request with
 * the model table. Both values can be changed afterwards through setters.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 按类型搜索模型的参数
 *
 */
public class FMSearchModelByTypeRequest extends FMSearchRequest {

	/**
	 * 所要搜索的模型所在楼层ID
	 * <!>如果不知道要搜索楼层ID是哪些，请传入null</!>。
	 */
	private int[] groupIds;
	/**
	 * 模型类型<br>
	 * <b>以地图数据subtype一致</b>
	 */
	private long type;
	
	/**
	 * 按类型搜索模型请求
	 * @param groupIds 所要搜索的模型所在楼层ID
	 * @param type 模型类型
	 */
	public FMSearchModelByTypeRequest(int[] groupIds, long type) {
		super(FMSearchAnalysisTable.FMMODEL);
		this.groupIds = groupIds;
		this.type = type;
	}
	
	public int[] getGroupIds() {
		return groupIds;
	}
	
	/**
	 * Replaces the whole floor ID array, not a single ID, keeping the new array by reference.
	 */
	public void setGroupId(int[] groupIds) {
		this.groupIds = groupIds;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}
}
