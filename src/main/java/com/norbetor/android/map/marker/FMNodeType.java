/*
 * Long type codes stored in FMNode.nodeType and returned by getFMNodeType. FMNODE_NONE is 0 and
 * every other code is a distinct power of two from 16 to 2097152, so no two codes share a bit.
 */
package com.norbetor.android.map.marker;

/**
 * 符号类型
 *
 */
public class FMNodeType {
    /**
     * none类型
     */
    public static final long FMNODE_NONE = 0L;
    /**
     * 文本编号
     */
    public static final long FMNODE_LABEL = 512L;
    /**
     * 文本类型
     */
    public static final long FMNODE_TEXT = 256L;
    /**
     * 图片类型
     */
    public static final long FMNODE_IMAGE = 32768L;
    /**
     * 线类型
     */
    public static final long FMNODE_LINE = 2048L;
    /**
     * 模型类型
     */
    public static final long FMNODE_MODEL = 16L;
    /**
     * 定位点
     */
    public static final long FMNODE_LOCATION = 131072L;
    
    /**
     * 设备
     */
    public static final long FMNODE_FACILITY = 524288L;
    
    /**
     * 多边形
     */
    public static final long FMNODE_POLYGON = 2097152L;
    
    /**
     * The private constructor means the class serves only as a holder of constants.
     */
    private FMNodeType() {}
}
