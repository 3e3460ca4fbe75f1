/*
 * Polygon marker built from one of three shapes: a circle made of a centre, a radius and a segment
 * count, a rectangle made of two corners, or a list of points. Each public constructor fills only
 * the fields for its shape and sets polygonType to 1, 2 or 0 respectively. Readers use
 * getPolygonType to tell whether getCircleCenter, getRect or getPositionList holds the data, since
 * the other fields keep their defaults of a null centre, an empty rect array and an empty list.
 * Fill and stroke settings go into one PolygonMarkerStyle. offsetMode picks how the polygon is
 * raised or lowered, and a custom height is accepted only after that mode is set to CUSTOM_HEIGHT.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 多边形标注，可由点列表、矩形或圆形创建
 */
public class FMPolygonMarker extends FMNode{
    private FMMapCoord circleCenter;
    private float circleRadius;
    
    /**
     * Refers to the caller's own list, not a copy, when the point-list constructor is used.
     */
    private ArrayList<FMMapCoord> positionList = new ArrayList<FMMapCoord>();
    
    /**
     * Stays an empty array unless the rectangle constructor fills it as [leftTop, rightBottom].
     */
    private FMMapCoord[] rect = new FMMapCoord[0];
    
    // 0: 点列表多边形, 1: 圆形, 2: 矩形
    private int polygonType = 0;
    
    private int groupId;
    
    /**
     * Defaults to the model-based offset, whose value is 0.
     */
    private FMPolygonMarkerOffsetMode offsetMode = FMPolygonMarkerOffsetMode.FMNODE_FMMODEL_ABOVE;
    /**
     * Stays -1 until it is set, which setCustomHeightOffset allows only in the custom-height mode.
     */
    private float customHeightOffset = -1.0f;
    
    private PolygonMarkerStyle polygonStyle = new PolygonMarkerStyle();
    
    /**
     * 多边形上浮/下浮类型
     * 
     */
    public enum FMPolygonMarkerOffsetMode{
        /**
         * 以模型上浮/下浮
         */
        FMNODE_FMMODEL_ABOVE(0),
        /**
         * 以外包盒大小上浮/下浮
         */
        FMNODE_EXTENT_ABOVE(1),
        /**
         * 自定义上浮/下浮高度
         */
        FMNODE_CUSTOM_HEIGHT(2);
        
        /**
         * Values run from 0 to 2 in the same order as FMNodeOffsetType, and getOffsetEnumValue
         * returns this int.
         */
        private int value;
        FMPolygonMarkerOffsetMode(int id) {
            value = id;
        }
        public int getValue() {
            return value;
        }
    }
    
    
    /**
     * Set only by the circle constructor and left at 0 for the other shapes.
     */
    private int circleSegments;
    
    public FMPolygonMarker(FMMapCoord center, float radius, int segements) {
        circleCenter = center;
        circleRadius = radius;
        
        // The radius and the segment count are stored as given, with no range check.
        this.circleSegments = segements;
        nodeType = FMNodeType.FMNODE_POLYGON;
        polygonType = 1;
    }
    
    public FMPolygonMarker(FMMapCoord leftTop, FMMapCoord rightBottom) {
        rect = new FMMapCoord[2];
        rect[0] = leftTop;
        rect[1] = rightBottom;
        nodeType = FMNodeType.FMNODE_POLYGON;
        polygonType = 2;
    }
    
    public FMPolygonMarker(ArrayList<FMMapCoord> pPositionList) { 
        positionList = pPositionList;
        nodeType = FMNodeType.FMNODE_POLYGON;
        polygonType = 0;
    }
    
    protected FMPolygonMarker(long handle) {
        // A polygon wrapped from a handle keeps polygonType 0 and all its shape fields at their
        // defaults.
        this.handle = handle;
        nodeType = FMNodeType.FMNODE_POLYGON;
    }
    protected void setHandle(long handle) {
        this.handle = handle;
    }
    
    protected void setLayerHandle(long layerHandle) {
        this.layerHandle = layerHandle;
    }
    
    protected PolygonMarkerStyle getPolygonStyle() {
        return polygonStyle;
    }
    
    protected int getOffsetEnumValue() {
        return this.offsetMode.getValue();
    }
    
    protected int getPolygonType(){
        return this.polygonType;
    }

    protected int getCircleSegments(){
        return this.circleSegments; 
    }
    
    public FMMapCoord getCircleCenter(){
        return circleCenter;
    }
    
    public float getCircleRadius() {
        return this.circleRadius;
    }
    
    public FMMapCoord[] getRect(){
        return this.rect;
    }
    
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    
    public int getGroupId() {
        return groupId;
    }
    
    public ArrayList<FMMapCoord> getPositionList() { 
        return positionList;
    }

    public void setFMPolygonMarkerOffsetMode(FMPolygonMarkerOffsetMode mode) {
        this.offsetMode = mode;
    }
    
    public FMPolygonMarkerOffsetMode getFMPolygonMarkerOffsetMode(){
        return this.offsetMode;
    }
    
    /**
     * 设置自定义上浮/下浮高度
     * @param height
     */
    public void setCustomHeightOffset(float height){
        // The order of calls matters: call setFMPolygonMarkerOffsetMode(FMNODE_CUSTOM_HEIGHT)
        // first, otherwise this throws and the height is left at -1.
        if(this.offsetMode != FMPolygonMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT){
            throw new UnsupportedOperationException("The FMPolygonMarkerOffsetMode must be CUSTOM_HEIGHT..");
        }
        customHeightOffset = height;
    }
    
    public float getCustomHeightOffset() {
        return this.customHeightOffset;
    }
    
    public void setPolygonColor(int pPolygonColor) {
        polygonStyle.setColor(pPolygonColor);
    }
    
    public void setPolygonAlpha(float pAlpha) {
        polygonStyle.setAlpha(pAlpha);
    }
    
    public int getPolygonColor() {
        return this.polygonStyle.getColor();
    }
    
    public float getPolygonAlpha() {
        return this.polygonStyle.getAlpha();
    }
    
    public void setStrokeWidth(float pStrokeWidth) {
        polygonStyle.setStrokeWidth(pStrokeWidth);
    }
    
    public float getStrokeWidth() {
        return this.polygonStyle.getStrokeWidth();
    }
    
    public void setStrokeColor(int pStrokeColor) {
        // Writes the style field directly, which has the same effect as
        // PolygonMarkerStyle.setStrokeColor.
        polygonStyle.strokeColor = pStrokeColor;
    }
    
    public int getStrokeColor() {
        return polygonStyle.strokeColor;
    }
    
    /**
     * 判断坐标是否在polygon内
     * @param pMapCoord
     * @return
     */
    public boolean contain(FMMapCoord pMapCoord){
        // The answer comes from the native object bound to handle, not from positionList, rect or
        // the circle fields.
        return JniMarker.polygonContain(handle, pMapCoord);
    }
    
    protected static class PolygonMarkerStyle{
        /**
         * Defaults are an opaque fill colour at alpha 0.5, a stroke width of 2 and an opaque
         * stroke colour; alpha is kept apart from the colour's own alpha byte.
         */
        private int color = 0xffff0000;
        private float alpha = 0.5f;
        private float strokeWidth = 2;
        private int strokeColor = 0xff00ff00;
        
        public int getColor() {
            return color;
        }
        public float getAlpha() {
            return alpha;
        }
        public void setColor(int pColor) {
            color = pColor;
        }
        public void setAlpha(float pAlpha) {
            alpha = pAlpha;
        }
        
        public void setStrokeWidth(float pStrokeWidth) {
            strokeWidth = pStrokeWidth;
        }
        
        public float getStrokeWidth() {
            return strokeWidth;
        }
        
        public void setStrokeColor(int pStrokeColor) {
            strokeColor = pStrokeColor;
        }
        
        public int getStrokeColor() {
            return strokeColor;
        }
        
    }
}
