/*
 * Represents one floor group by its native handle and group id. Visibility goes straight to
 * JniLayer on the group handle, group metadata is found once in the map's info and cached, and the
 * layer getters delegate to the map's FMLayerProxy with this group id. getFMGroup keeps the last
 * object it built in a static field and reuses it when native code returns the same handle.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;

/**
 * 分组，分组是图层的集合（一个图层集合），用于管理所有楼层使用
 */
public final class FMGroup {
    private long handle = 0L;
    private FMGroupInfo groupInfo = null;
    private FMMap map = null;
    private int groupId;
    /**
     * Static, so shared by every map; it holds only the most recently built group, so reuse covers
     * one group at a time.
     */
    protected static FMGroup group;

    protected FMGroup(FMMap map, long handle, int groupId) {
        this.map = map;
        this.handle = handle;
        this.groupId = groupId;
    }

    protected FMGroup(long handle) {
        this(null, handle, 0);
    }

    /**
     * Example: two calls in a row for group 1 with an unchanged native handle return the same
     * object, but calls for 1, then 2, then 1 build a new object for the third call.
     */
    protected static FMGroup getFMGroup(FMMap map, int groupId) {
        long handle = JniGroup.getFMGroup(map.getViewHandle(), groupId);
        if (handle == 0) {
            return null;
        } else {
            if (group != null && group.getHandle() == handle) {
                return group;
            }

            group = new FMGroup(map, handle, groupId);
            return group;
        }
    }

    public long getHandle() {
        return handle;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * 获取FMGroupInfo对象
     *
     * @return 当前楼层组的FMGroupInfo对象，未找到时为null
     */
    public FMGroupInfo getGroupInfo() {
        // Cached on the first match; if no group info matches, the field stays null and the search
        // runs again on the next call.
        if (groupInfo == null) {
            for (FMGroupInfo info : map.getFMMapInfo().getGroups()) {
                if (info.getGroupId() == groupId) {
                    groupInfo = info;
                    break;
                }
            }
        }

        return groupInfo;
    }

    /**
     * 设置所在楼层组的可见性
     *
     * @param v true,可见，false不可见
     */
    public void setVisible(boolean v) {
        if (handle != 0L) {
            int isVisible = v ? 1 : 0;
            JniLayer.setVisible(handle, isVisible);
        }
    }

    /**
     * 获取楼层组的可见性
     *
     * @return 可见性；true可见；false不可见
     */
    public boolean isVisible() {
        return handle != 0L && JniLayer.getVisible(handle) == 1;
    }

    /**
     * 获取面图层对象
     *
     * @return FMExtentLayer对象
     */
    public FMExtentLayer getFMExtentLayer() {
        return map.getFMLayerProxy().getFMExtentLayer(groupId);
    }

    /**
     * 获取模型图层对象
     *
     * @return 模型图层对象
     */
    public FMModelLayer getFMModelLayer() {
        return map.getFMLayerProxy().getFMModelLayer(groupId);
    }

    /**
     * 获取文本注记图层对象
     *
     * @return 文本注记图层对象
     */
    public FMLabelLayer getFMLabelLayer() {
        return map.getFMLayerProxy().getFMLabelLayer(groupId);
    }

    /**
     * 获取设施图层对象
     *
     * @return 设施图层对象
     */
    public FMFacilityLayer getFMFacilityLayer() {
        return map.getFMLayerProxy().getFMFacilityLayer(groupId);
    }
}
