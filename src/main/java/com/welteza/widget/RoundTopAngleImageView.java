/*
 * Changes the parent's clip so that only the two top corners are rounded.
 */
package com.welteza.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 只有上方两角为圆角的ImageView
 */
public class RoundTopAngleImageView extends RoundAngleImageView {

	public RoundTopAngleImageView(Context context) {
		super(context);
	}

	public RoundTopAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void buildPath(Path path, RectF rect) {
		// Radii come in x/y pairs clockwise from top-left, so the first four values round top-left
		// and top-right and the zeros leave the bottom corners square.
		path.addRoundRect(rect, new float[] { radius, radius, radius, radius, 0, 0, 0, 0 }, Path.Direction.CW);
	}
}
