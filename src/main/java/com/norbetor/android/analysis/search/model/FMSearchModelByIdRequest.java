/*
 * Holds the parameters for looking up models by fid, optionally limited to a set of floor IDs, and
 * tags the request with the model table. Both values can be replaced through setters before the
 * request is used.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 根据ID搜索模型的参数
 */
public class FMSearchModelByIdRequest extends FMSearchRequest {
    private int[] groupIds;/* 所要搜索的模型所在楼层ID*/
    private String fid;/* 所要搜索的模型fid */

    /**
     * 通过模型fid搜索模型请求
     *
     * @param groupIds int数组，所要搜索的模型所在楼层ID
     * @param fid      所要搜索的模型fid
     */
    public FMSearchModelByIdRequest(int[] groupIds, String fid) {
        super(FMSearchAnalysisTable.FMMODEL);
        // Neither argument is checked; a null array or fid is stored as given, and the array is
        // shared with the caller by reference.
        this.groupIds = groupIds;
        this.fid = fid;
    }

    public void setFID(String fid) {
        this.fid = fid;
    }

    public String getFID() {
        return fid;
    }

    public void setGroupIds(int[] groupIds) {
        this.groupIds = groupIds;
    }

    public int[] getGroupIds() {
        return groupIds;
    }
}
