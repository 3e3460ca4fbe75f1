/*
 * Holds a text label node and renders its text into a bitmap with one static Paint that every
 * label shares. draw() and getTextSize() both load font size and typeface from the label's
 * LabelStyle, measure the text, and overwrite markerWidth and markerHeight with the measured size.
 * draw() also paints an optional stroke pass before the fill pass. Calls from different labels all
 * change that one Paint's state.
 */
package com.norbetor.android.map.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 标签文字注对象
 */
public final class FMLabel extends FMNode {

	/** 标注样式类 */
	protected static class LabelStyle {

		protected float strokeWidth = 2.0f;
		protected float fontSize = 12.0f;
		protected Typeface typeface = Typeface.SANS_SERIF;
		/**
		 * Both colours default to 0, which is fully transparent in ARGB, so neither the fill nor
		 * the default 2-pixel stroke shows until a colour is set.
		 */
		protected int fillColor;
		protected int strokeColor;

		public LabelStyle() {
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

		/**
		 * 获取填充颜色
		 * 
		 * @return 16进制颜色值
		 */
		public int getFillColor() {
			return fillColor;
		}

		/**
		 * 设置填充颜色
		 * 
		 * @param color
		 *            16进制颜色值。如：0xAARRGGBB
		 */
		public void setFillColor(int color) {
			fillColor = color;
		}

		/**
		 * 获取描边颜色。
		 * 
		 * @return 16进制颜色值
		 */
		public int getStrokeColor() {
			return strokeColor;
		}

		/**
		 * 设置标签的描边颜色。
		 * 
		 * @param color
		 *            16进制颜色值。如：0xAARRGGBB
		 */
		public void setStrokeColor(int color) {
			strokeColor = color;
		}

		/**
		 * 获取描边宽度。
		 * 
		 * @return 0时不进行描边
		 */
		public float getStrokeWidth() {
			return strokeWidth;
		}

		/**
		 * 设置文字描边的宽度。
		 * <p/>
		 * 注：宽度为0时，不进行绘制描边。默认值：2。
		 * 
		 * @param width
		 *            大于0.0f
		 */
		public void setStrokeWidth(float width) {
			strokeWidth = width;
		}

	}

	/**
	 * Every use sets size and typeface again before measuring. draw() sets style and colour before
	 * each pass but changes stroke width only when a stroke is drawn.
	 */
	private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LabelStyle labelStyle = new LabelStyle();
	private FMMapCoord position;
	private String fid;
	private int groupId;
	private String text;
	private int markerWidth, markerHeight;
	/**
	 * getTextSize returns this same array on every call, so a later call overwrites values an
	 * earlier caller still holds.
	 */
	private int[] textSize = new int[2];

	protected FMLabel() {
		nodeType = 512L;
	}

	protected FMLabel(long handle, String text) {
		this.handle = handle;
		this.text = text;
		nodeType = 512L;
	}

	protected void setWidth(int width) {
		markerWidth = width;
	}

	protected void setHeight(int height) {
		markerHeight = height;
	}

	protected void setText(String text) {
		this.text = text;
	}

	protected void setLayerHandle(long layerHandle) {
		this.layerHandle = layerHandle;
	}

	protected void setPosition(FMMapCoord position) {
		this.position = position;
	}

	protected void setFid(String fid) {
		this.fid = fid;
	}

	protected void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	protected LabelStyle getLabelStyle() {
		return labelStyle;
	}

	/**
	 * 获得文字注记的文本。
	 * 
	 * @return 文本数据
	 */
	public String getText() {
		return text;
	}

	public int getMarkerWidth() {
		return markerWidth;
	}

	public int getMarkerHeight() {
		return markerHeight;
	}

	/**
	 * Returns null for null or empty text. The bitmap is sized from the font's top to bottom
	 * extent, and the baseline is placed the font's top extent below the bitmap's upper edge.
	 */
	protected Bitmap draw() {
		Bitmap bitmap = null;
		if (text != null && !text.equals("")) {
			paint.setTextSize(labelStyle.getFontSize());
			paint.setTypeface(labelStyle.getTypeface());
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// top is negative, so negating it gives the distance from the upper edge to the
			// baseline. For example, top -11.1 and bottom 2.9 give a baseline of 12 and a height
			// of ceil(14.0) = 14.
			int baseline = (int) Math.ceil(-fontMetrics.top);
			// measureText is truncated toward zero, so 37.8 becomes a width of 37.
			int textWidth = (int) paint.measureText(text);
			int textHeight = (int) (Math.ceil(fontMetrics.bottom - fontMetrics.top)); 
			markerWidth = textWidth;
			markerHeight = textHeight;
			bitmap = Bitmap.createBitmap(textWidth, textHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// The stroke is drawn first so the fill pass covers the inner half of the centred
			// outline, leaving the outline visible around the glyphs.
			if (labelStyle.getStrokeWidth() > 0f) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(labelStyle.getStrokeWidth());
				paint.setColor(labelStyle.getStrokeColor());
				canvas.drawText(text, 0, baseline, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(labelStyle.getFillColor());
			canvas.drawText(text, 0, baseline, paint);
		}
		return bitmap;
	}
	
	/**
	 * Measures the same way as draw() but allocates no bitmap. For null or empty text it returns
	 * zeros and leaves markerWidth and markerHeight unchanged.
	 */
	protected int[] getTextSize(){
		if (text != null && !text.equals("")) {
			paint.setTextSize(labelStyle.getFontSize());
			paint.setTypeface(labelStyle.getTypeface());
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			int textWidth = (int) paint.measureText(text);
			int textHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
			this.markerWidth = textWidth;
			this.markerHeight = textHeight;
			textSize[0] = markerWidth;
			textSize[1] = markerHeight;
		}else{
			textSize[0] = 0;
			textSize[1] = 0;
		}
		return textSize;
	}
}
