/*
 * Draws a spinning 270-degree arc as a progress indicator. updateSizes sets the intrinsic size and
 * the stroke width. draw strokes the arc inside the bounds at the current rotation. start runs an
 * endless one-second animator that advances the rotation and redraws both the drawable and the
 * parent view.
 */
package com.welteza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 转动的圆弧进度图
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
	public static final int LARGE = 0;
	public static final int DEFAULT = 1;

	/**
	 * Restricts size arguments to LARGE or DEFAULT for source checks only; SOURCE retention drops
	 * the annotation from compiled code.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ LARGE, DEFAULT })
	public @interface ProgressDrawableSize {
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final View parent;
	private final float density;
	private float size;
	private float rotation;
	private ValueAnimator animator;

	public MaterialProgressDrawable(Context context, View parent) {
		this.parent = parent;
		density = context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		updateSizes(DEFAULT);
	}

	public void setColorSchemeColors(int... colors) {
		// Only the first color is used, and calling with no colors throws
		// ArrayIndexOutOfBoundsException.
		paint.setColor(colors[0]);
		invalidateSelf();
	}

	public void updateSizes(@ProgressDrawableSize int size) {
		// Any value other than LARGE gets the DEFAULT dimensions. At density 2, DEFAULT gives an
		// 80 px square with a 5 px stroke; LARGE would give 112 px with 6 px.
		this.size = (size == LARGE ? 56 : 40) * density;
		paint.setStrokeWidth((size == LARGE ? 3f : 2.5f) * density);
		invalidateSelf();
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) size;
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) size;
	}

	@Override
	public void draw(Canvas canvas) {
		// The stroke straddles the arc's path, so insetting by twice its width keeps it inside the
		// bounds; an 80 px square with a 5 px stroke draws the arc in a 60 px square.
		float inset = paint.getStrokeWidth() * 2;
		bounds.set(getBounds());
		bounds.inset(inset, inset);
		// The arc starts at the rotation angle, measured clockwise from the 3 o'clock position,
		// and leaves a 90-degree gap.
		canvas.drawArc(bounds, rotation, 270, false, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		animator = ValueAnimator.ofFloat(0, 360);
		animator.setDuration(1000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rotation = (Float) animation.getAnimatedValue();
				invalidateSelf();
				// The parent is invalidated too, so the view showing this drawable redraws on
				// every frame.
				parent.invalidate();
			}
		});
		animator.start();
	}

	@Override
	public void stop() {
		if (animator != null) {
			animator.cancel();
			// Clearing the animator makes isRunning false. rotation keeps its last value until a
			// new start animates from 0 again.
			animator = null;
		}
	}

	@Override
	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}
}
