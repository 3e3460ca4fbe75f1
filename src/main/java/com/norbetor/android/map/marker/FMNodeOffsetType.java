/*
 * Three offset modes for raising or lowering a scene node, each carrying an int from 0 to 2 that
 * getValue returns.
 */
package com.norbetor.android.map.marker;

/**
 * 场景点自动上浮/下浮
 */
public enum FMNodeOffsetType {
    /**
     * 以模型上浮/下浮
     */
    FMNODE_MODEL_ABOVE(0),
    
    /**
     * 以外包盒大小上浮/下浮
     */
    FMNODE_EXTENT_ABOVE(1),
    
    /**
     * 自定义上浮/下浮高度
     */
    FMNODE_CUSTOM_HEIGHT(2);
    
    private int value;
    
    FMNodeOffsetType(int id) {
        value = id;
    }
    
    public int getValue() {
        return value;
    }
}
