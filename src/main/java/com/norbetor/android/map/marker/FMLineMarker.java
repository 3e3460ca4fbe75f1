/*
 * Line marker that holds a list of FMSegment polylines, a style, a texture choice and an array of
 * native handles. The public constructor keeps the caller's segment list as it is and also builds
 * a deep copy in drawSegments, which the protected getter returns as the segments to draw. Because
 * of this, later edits to the caller's coordinates don't reach that copy. Every style setter
 * writes into one LineMarkerStyle, whose getFMLineTypeValue and getFMLineModeValue turn the enums
 * into ints. Each texture setter changes the source and the path together, and getTexturePath
 * joins them into one string.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;

import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

/**
 * 线标注
 */
public final class FMLineMarker extends FMNode{
    /**
     * This is the list object the caller passed to the public constructor, not a copy, so clear()
     * empties the caller's list too.
     */
    private ArrayList<FMSegment> segments = new ArrayList<FMSegment>();
    /**
     * Holds a clone of each segment in the caller's list, and stays empty for markers built from a
     * handle.
     */
    private ArrayList<FMSegment> drawSegments = new ArrayList<FMSegment>();
    
    /**
     * Starts with width 2, colour #33cc61, type FMLINE_TEXTURE_DEFAULT and mode FMLINE_PLANE.
     */
    private LineMarkerStyle lineStyle = new LineMarkerStyle();
    /**
     * 线类型
     */
    public enum FMLineType{
        /**
         * Each constant's value matches its ordinal, from 0 to 8;
         * LineMarkerStyle.getFMLineTypeValue returns this int.
         */
        FMLINE_FULL(0),
        FMLINE_DOTTED(1),
        FMLINE_DOTDASH(2),
        FMLINE_CENTER(3),
        FMLINE_DASHED(4),
        FMLINE_DOUBLEDOTDASH(5),
        FMLINE_TRIDOTDASH(6),
        FMLINE_TEXTURE(7),
        FMLINE_TEXTURE_DEFAULT(8);
        private int value;
        FMLineType(int v) {
            value=v;
        }
        public int getValue(){
            return value;
        }
    }
    /**
     * 线模式
     */
    public enum FMLineMode{
        @Deprecated
        FMLINE_PIXEL(0),
        /**
         * Values run 0 to 2 in declaration order; FMLINE_PIXEL is deprecated, and the style's
         * default is FMLINE_PLANE.
         */
        FMLINE_PLANE(1),
        FMLINE_CIRCLE(2);
        private int value;
        FMLineMode(int v) {
            value = v;
        }
        public int getValue(){
            return value;
        }
    }
    /**
     * The default texture is an asset path; the suffix of textureSource is added only in
     * getTexturePath, never stored here.
     */
    private String texturePath = "pic/line_track.png";
    private MarkerResourceType textureSource = MarkerResourceType.RESOURCE_PIC_ASSETS;
    
    /**
     * Starts as an empty array, and clear() resets it to a new empty array.
     */
    private long[] gaodeHandles = new long[0];
    
    /**
     * Wraps an existing native object, so both segment lists stay empty.
     */
    protected FMLineMarker(long handle) {
        this.handle = handle;
        nodeType = FMNodeType.FMNODE_LINE;
    }
    protected void setHandle(long handle){
        this.handle=handle;
    }
    protected void setLayerHandle(long layerHandle){
        this.layerHandle=layerHandle;
    }
    
    /**
     * For a list of two segments, segments is that same list, while drawSegments gets two new
     * FMSegment clones with copied coordinates.
     */
    public FMLineMarker(ArrayList<FMSegment> segments) {
        nodeType = FMNodeType.FMNODE_LINE;
        this.segments = segments;
        for (FMSegment seg : segments) {
            drawSegments.add(seg.clone());
        }
    }

    protected String getTexturePath(){
        // When the path is null or empty this only logs an error; the concatenation below still
        // runs.
        if(texturePath==null||"".equals(texturePath)){
            FMLog.le("FMLineMarker#getTexturePath", "can't find texture resource..");
        }
        // The source recorded by the last texture setter decides which suffix is added to the
        // path.
        return texturePath+textureSource.getSuffix();
    }
    
    protected LineMarkerStyle getLineStyle(){
        return lineStyle;
    }
    
    /**
     * 获取绘制的segments(构造时传入segments的副本)。
     * 
     * @return
     */
    protected ArrayList<FMSegment> getDrawSegments(){
        return drawSegments;
    }
    
    protected void setHandlesInGaodeMarker(long[] handles){
        this.gaodeHandles = handles;
    }
    
    protected long[] getHandlesInGaodeMarker(){
        return this.gaodeHandles;
    }
    
    public ArrayList<FMSegment> getSegments() {
        return segments;
    }

    public void setTextureImageFromSdcard(String sdFilePath){
        // A null or empty path is ignored, which keeps the earlier path and its source paired.
        if(sdFilePath==null||sdFilePath.equals("")) return;
        textureSource=MarkerResourceType.RESOURCE_PIC_SDCARD;
        texturePath=sdFilePath;
    }
    
    public void setTextureImageFromAssets(String assetsFileName){
        if(assetsFileName==null||assetsFileName.equals("")) return;
        textureSource=MarkerResourceType.RESOURCE_PIC_ASSETS;
        texturePath=assetsFileName;
    }
    
    public void setTextureImageFromRes(int resID){
        // Id 0 is ignored; any other id is stored as its decimal text, so 42 becomes "42" with the
        // RES source.
        if(resID==0) return;
        textureSource=MarkerResourceType.RESOURCE_PIC_RES;
        texturePath=String.valueOf(resID);
    }
    /**
     * 设置线宽
     * 
     * @param pLineWidth
     *            线宽
     * 
     */
    public void setLineWidth(float pLineWidth) {
        lineStyle.setLineWidth(pLineWidth);
    }

    /**
     * 获取线宽
     * 
     * @return
     */
    public float getLineWidth() {
        return this.lineStyle.getLineWidth();
    }

    /**
     * 设置线颜色
     * 
     * @param pFillColor
     */
    public void setLineFillColor(int pFillColor) {
        lineStyle.setFillColor(pFillColor);
    }

    /**
     * 获取线颜色
     * 
     * @return
     */
    public int getLineFillColor() {
        return this.lineStyle.getFillColor();
    }

    /**
     * 设置线类型
     * 
     * @param pLineType
     */
    public void setLineType(FMLineType pLineType) {
        lineStyle.setLineType(pLineType);
    }

    /**
     * 获取线类型
     * 
     * @return
     */
    public FMLineType getLineType() {
        return lineStyle.getLineType();
    }

    /**
     * 设置线模式
     * 
     * @param pLineMode
     */
    public void setLineMode(FMLineMode pLineMode) {
        lineStyle.setLineMode(pLineMode);
    }

    /**
     * 获取线模式
     * 
     * @return
     */
    public FMLineMode getLineMode() {
        return lineStyle.getLineMode();
    }
    
    public void clear() {
    	// Empties the points of every original segment first, and those are the caller's objects;
    	// the clones in drawSegments are separate objects and are cleared in their own loop.
    	for (FMSegment seg : segments) {
    		seg.clear();
    	}
        segments.clear();
        for (FMSegment seg : drawSegments) {
    		seg.clear();
    	}
        drawSegments.clear();
        gaodeHandles = new long[0];
    }
    
    /**
     * Plain holder with no checks, so any width or colour set here is kept exactly as given.
     */
    protected static class LineMarkerStyle{
        private float lineWidth = 2;
        private int fillColor = Color.parseColor("#33cc61");
        private FMLineType lineType = FMLineType.FMLINE_TEXTURE_DEFAULT; 
        private FMLineMode lineMode =  FMLineMode.FMLINE_PLANE; 
        public LineMarkerStyle() { }
        public float getLineWidth() {
            return lineWidth;
        }
        public void setLineWidth(float pLineWidth) {
            lineWidth = pLineWidth;
        }
        public int getFillColor() {
            return fillColor;
        }
        public void setFillColor(int pFillColor) {
            fillColor = pFillColor;
        }
        public FMLineType getLineType() {
            return lineType;
        }
        public void setLineType(FMLineType pLineType) {
            lineType = pLineType;
        }
        public FMLineMode getLineMode() {
            return lineMode;
        }
        public void setLineMode(FMLineMode pLineMode) {
            lineMode = pLineMode;
        }
        /**
         * Converts the enum into the int value used outside this class; with the default type this
         * yields 8.
         */
        protected int getFMLineTypeValue() {
            return lineType.getValue();
        }
        protected int getFMLineModeValue() {
            return lineMode.getValue(); 
        }
    }

}
