/*
 * Caches FMGroup objects per group id for one map: lookups scan the list first and only call
 * FMGroup.getFMGroup on a miss, storing non-null results.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;

import java.util.ArrayList;

/**
 * 楼层组管理器
 */
public final class FMGroupProxy {
    private final FMMap map;
    private ArrayList<FMGroup> groups = new ArrayList<>();

    protected FMGroupProxy(FMMap map) {
        this.map = map;
    }

    /**
     * 获取FMGroup对象
     *
     * @param groupId 楼层id
     * @return FMGroup对象
     */
    public FMGroup getFMGroup(int groupId) {
        for (FMGroup g : groups) {
            if (groupId == g.getGroupId()) {
                return g;
            }
        }
        // A null result is returned but not cached, so the next call for that id tries the native
        // lookup again.
        FMGroup g = FMGroup.getFMGroup(map, groupId);
        addGroup(g);
        return g;
    }

    /**
     * 添加楼层组，避免重复添加同一对象
     *
     * @param group FMGroup对象
     */
    private void addGroup(FMGroup group) {
        if (group != null && !groups.contains(group)) {
            this.groups.add(group);
        }
    }

    /**
     * 清空所有楼层组
     */
    public void clear() {
        groups.clear();
    }
}
