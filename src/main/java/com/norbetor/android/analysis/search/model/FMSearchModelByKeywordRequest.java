/*
 * Holds the parameters for a keyword search over models on the given floors and tags the request
 * with the model table. The floors and the keyword stay replaceable through setters until the
 * request is used.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 模型关键字搜索
 *
 */
public class FMSearchModelByKeywordRequest extends FMSearchRequest {
	/**
	 * 所要搜索的模型所在楼层ID 
	 * <p>
	 * <b>如果不知道要搜索楼层ID是哪些，请传入null</b>
	 * </p>
	 */
	private int[] groupIds;
	/**
	 * 关键字
	 */
	private String keyword;
	
	/**
	 * 模型关键字搜索请求
	 * @param groupIds 所要搜索的模型所在楼层ID
	 * @param keyword 关键字
	 */
	public FMSearchModelByKeywordRequest(int[] groupIds, String keyword) {
		super(FMSearchAnalysisTable.FMMODEL);
		// The floor array may be null per the field's own comment; it is kept by reference, so
		// caller edits to it remain visible here.
		this.groupIds = groupIds;
		this.keyword = keyword;
	}

	public void setGroupIds(int[] groupIds) {
		this.groupIds = groupIds;
	}

	public int[] getGroupIds() {
		return groupIds;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
