/*
 * A text label placed on the map. It holds the label text, a position, a group id, an offset mode
 * and a style object. The fluent setters change only that style object, and package code reads the
 * style and the mode's numeric value through protected getters. The native handle can be assigned
 * after construction. updatePosition and updateText queue a native update on the GL thread, then
 * change the Java field at once and ask the map to redraw.
 */
package com.norbetor.android.map.marker;

import android.graphics.Typeface;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 文本标注点类
 *
 */

public final class FMTextMarker extends FMNode {

    /**
     * Every marker starts in group 1 until setGroupId changes it.
     */
    private int groupId = 1;                                    // 标注点分组ID
    private String  text;                                       // 标注点文本
    private FMMapCoord position;                                // 标注点位置
    /**
     * The default mode lifts the label above the node's extent. setCustomOffsetHeight only works
     * after the mode has been switched to FMNODE_CUSTOM_HEIGHT.
     */
    private FMTextMarkerOffsetMode offsetMode               // 标注点显示模式
            = FMTextMarkerOffsetMode.FMNODE_EXTENT_ABOVE;
    /**
     * Each marker has its own style instance, created with the defaults set in TextMarkerStyle.
     */
    private TextMarkerStyle textStyle
            = new TextMarkerStyle();                            // 标注点文本样式

    protected FMTextMarker() {
        super();
        // Each of the three constructors sets this node type code, so a marker always carries 256
        // whatever path built it.
        nodeType = 256L;
    }

    /**
     * This constructor wraps a native object that already exists; text and position stay null
     * here.
     */
    protected FMTextMarker(long handle) {
        this.handle = handle;
        this.nodeType = 256L;
    }

    /**
     * 构造方法
     *
     * @param pPosition 标注点在地图上的位置
     * @param pText     标注点上的文字
     */
    public FMTextMarker(FMMapCoord pPosition, String pText) {
        super();
        // The coordinate is stored by reference, so a later setCustomOffsetHeight writes the z of
        // the caller's own object.
        position = pPosition;
        text = pText;
        nodeType = 256L;
    }

    protected void setHandle(long handle) {
        this.handle = handle;
    }

    protected void setLayerHandle(long lyrHandle) {
        this.layerHandle = lyrHandle;
    }

    protected TextMarkerStyle getTextStyle() {
        return textStyle;
    }

    /**
     * Gives the mode as a plain int: 0 for model-above, 1 for extent-above, 2 for custom height.
     */
    protected int getFMTextMarkerOffsetModeValue() {
        return offsetMode.getValue();
    }

    /**
     * 获取文本
     */
    public String getText() {
        return text;
    }

    /**
     * 获取文本标注点对应的坐标
     */
    public FMMapCoord getPosition() {
        return position;
    }

    /**
     * 设置组ID号
     *
     * @param groupId 文本标注点组ID号
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 获取组ID号
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 设置文本的高度
     *
     * @param pOffsetHeight 文本自定义的高度值
     * @see FMTextMarkerOffsetMode#FMNODE_CUSTOM_HEIGHT
     */
    public void setCustomOffsetHeight(float pOffsetHeight) {
        // The order of calls matters: call setFMTextMarkerOffsetMode(FMNODE_CUSTOM_HEIGHT) first,
        // otherwise this throws. For example, calling it on a fresh marker fails, because the
        // default mode is FMNODE_EXTENT_ABOVE.
        if (offsetMode != FMTextMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT) {
            throw new UnsupportedOperationException("The FMTextMarkerOffsetMode must be FMNODE_CUSTOM_HEIGHT..");
        }

        // Only the Java-side z changes here. No native update is queued and no redraw is
        // requested, unlike updatePosition.
        position.z = pOffsetHeight;
    }

    /**
     * 设置标注显示的模式
     */
    public void setFMTextMarkerOffsetMode(FMTextMarkerOffsetMode type) {
        // Switching the mode leaves the position's z and the native marker untouched.
        this.offsetMode = type;
    }

    /**
     * 获取当前文本标注点的显示模式
     */
    public FMTextMarkerOffsetMode getFMTextMarkerOffsetMode() {
        return this.offsetMode;
    }


    /**
     * 设置文本标注点的轮廓线的宽度
     *
     * @param pTextStrokeWidth 轮廓线的宽度
     * @return 当前标注点对象
     */
    public FMTextMarker setTextStrokeWidth(float pTextStrokeWidth) {
        // Returns this so style calls can be chained, for example
        // setTextSize(16).setTextFillColor(c). Nothing is sent to the native marker here.
        textStyle.setStrokeWidth(pTextStrokeWidth);
        return this;
    }

    /**
     * 设置文本标注点的文字填充色
     *
     * @param pFillColor 填充色
     * @return 当前标注点对象
     */
    public FMTextMarker setTextFillColor(int pFillColor) {
        textStyle.setFillColor(pFillColor);
        return this;
    }

    /**
     * 设置文本标注点的轮廓线颜色
     *
     * @param pStrokeColor 轮廓线颜色
     * @return 当前标注点对象
     */
    public FMTextMarker setTextStrokeColor(int pStrokeColor) {
        textStyle.setStrokeColor(pStrokeColor);
        return this;
    }

    /**
     * 设置文本的字体尺寸
     *
     * @param pTextSize 字体尺寸
     * @return 当前标注点对象
     */
    public FMTextMarker setTextSize(int pTextSize) {
        // The int size is widened to the float that the style stores.
        textStyle.setFontSize(pTextSize);
        return this;
    }

    /**
     * 更新文本标注点对应的坐标
     *
     * @param newPos 新的位置
     */
    public void updatePosition(final FMMapCoord newPos) {
        // The native call runs later on the map's GL thread, inside a batch. map is inherited from
        // the node and must be set before this is called.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                // The queued task spins until a nonzero handle has been assigned, for example
                // through setHandle, before it passes the handle to native code.
                while (handle == 0) {}
                JniMarker.updatePositionTextMarker(handle, newPos);
            }
        });

        // The Java field changes right away on the calling thread, possibly before the queued
        // native update has run. updateMap then requests a redraw.
        position = newPos;
        map.updateMap();
    }

    /**
     * 更新文本标注点对应的文字内容
     *
     * @param pText 更新后的文本
     */
    public void updateText(final String pText) {
        // A null text is rejected before anything is queued, so native code never receives null.
        if (pText == null) {
            throw new NullPointerException("pText can't be null...");
        }

        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                while (handle == 0) {}
                JniMarker.updateText(handle, pText);
            }
        });

        // As in updatePosition, the field is set before the GL task has necessarily run.
        text = pText;
        map.updateMap();
    }

    protected static class TextMarkerStyle {
        /**
         * The colors are packed ARGB ints: the stroke defaults to opaque white and the fill to
         * opaque black, with stroke width 2, font size 12 and a sans-serif typeface.
         */
        private int strokeColor = 0xffffffff;
        private float strokeWidth = 2f;
        private float fontSize = 12f;
        private Typeface typeface = Typeface.SANS_SERIF;
        private int fillColor = 0xff000000;

        public TextMarkerStyle() {
        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int color) {
            this.fillColor = color;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int color) {
            this.strokeColor = color;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(float width) {
            this.strokeWidth = width;
        }
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for a null text, but position must be non-null here.
        return "text: " + text + " " + position.toString();
    }

    /**
     * The int values 0, 1 and 2 are what getFMTextMarkerOffsetModeValue hands out.
     */
    public enum FMTextMarkerOffsetMode {
        FMNODE_MODEL_ABOVE(0), FMNODE_EXTENT_ABOVE(1), FMNODE_CUSTOM_HEIGHT(2);

        private int value;

        FMTextMarkerOffsetMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
