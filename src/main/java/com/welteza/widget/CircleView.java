/*
 * Draws a row of length dots around the middle of the view, painting the dot at the selected index
 * in a second color.
 */
package com.welteza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welteza.R;
import com.welteza.utils.DisplayUtil;

public class CircleView extends View {
	private int selected;
	private Paint paint = new Paint();
	private Paint selPaint;
	/**
	 * Static, so the value from the last constructor is shared by all instances; each dot is drawn
	 * with half of it as its radius.
	 */
	private static int radio = 0;
	private static final int margin = 20;
	private int length;

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getContext().getResources().getColor(R.color.circle_normal));
		selPaint = new Paint();
		selPaint.setColor(getContext().getResources().getColor(R.color.circle_sel));
		radio = DisplayUtil.dip2px(context, 8);
		selected = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dots sit radio + margin apart, and dot i is centred at left minus that step times
		// (length - i). For width 400, step 36 and length 3, left is 254 and the dots land at 146,
		// 182 and 218.
		int left = (getWidth() + ((radio + margin) * (length))) / 2;
		int top = (getHeight()) / 2;
		for (int i = length - 1; i >= 0; i--) {
			if (i == selected)
				canvas.drawCircle(left - (radio + margin) * (length - i), top, radio / 2, selPaint);
			else
				canvas.drawCircle(left - (radio + margin) * (length - i), top, radio / 2, paint);
		}
	}

	/**
	 * Does not redraw; the new count appears on the next invalidate, such as the one in
	 * setSelected.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	public void setSelected(int selected) {
		this.selected = selected;
		invalidate();
	}
}
