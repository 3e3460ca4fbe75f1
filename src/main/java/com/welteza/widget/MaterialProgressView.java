/*
 * ImageView that shows a spinning MaterialProgressDrawable and runs its animation only while the
 * view is attached and visible.
 */
package com.welteza.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialProgressView extends ImageView {
	private MaterialProgressDrawable mProgress;
	private boolean attached;
	/**
	 * Last value given to setVisibility, starting at GONE, so the first VISIBLE call counts as a
	 * change.
	 */
	private int visible = GONE;

	public MaterialProgressView(Context context) {
		this(context, null);
	}

	public MaterialProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mProgress = new MaterialProgressDrawable(context, this);
		mProgress.setColorSchemeColors(Color.WHITE);
		mProgress.updateSizes(0);
		mProgress.setAlpha(255);
		setImageDrawable(mProgress);
	}

	public void setColorSchemeColors(int color) {
		mProgress.setColorSchemeColors(color);
	}

	public void updateSizes(@MaterialProgressDrawable.ProgressDrawableSize int size) {
		mProgress.updateSizes(size);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Restarts the animation when the view is attached while visible.
		if (mProgress != null && getVisibility() == VISIBLE) {
			mProgress.stop();
			mProgress.start();
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		if (mProgress != null) {
			mProgress.stop();
		}
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int v) {
		// The drawable is touched only when the requested visibility differs from the last one. A
		// visible request starts it only if the view is attached, since onAttachedToWindow starts
		// it otherwise.
		boolean showMe = visible != v;
		super.setVisibility(v);
		if (mProgress != null && showMe) {
			if (v != GONE && v != INVISIBLE) {
				mProgress.stop();
				if (attached) {
					mProgress.start();
				}
			} else {
				mProgress.stop();
			}
		}
		visible = v;
	}

}
