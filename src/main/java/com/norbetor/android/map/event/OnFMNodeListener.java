package com.norbetor.android.map.event;

import com.norbetor.android.map.marker.FMNode;

/**
 * FMNode点击event
 */
public interface OnFMNodeListener {
    /**
     * 点击FMNode后调用此方法，返回值为true时表示自行处理点击事件
     */
    boolean onClick(FMNode clickedNode);

    /**
     * 长按FMNode后调用此方法，返回值为true时表示自行处理点击事件
     */
    boolean onLongPress(FMNode clickedNode);
}
