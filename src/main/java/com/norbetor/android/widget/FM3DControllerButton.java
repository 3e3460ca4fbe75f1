/*
 * Shows a toggle button labelled "3D" with a density-scaled image above the text, switching
 * between a normal and a pressed drawable according to its own selected flag. The constructors
 * load both drawables, setDrawables can replace them, and setSelected (also reached through
 * initState) applies the chosen one.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.utils.FMLog;

/**
 * 3D模式切换按钮控件
 */
public final class FM3DControllerButton extends FMTextButton {
	/**
	 * Kept apart from the View's built-in selected state; isSelected reports this flag instead.
	 */
	private boolean mSelected = false;
	private Drawable mNormalD = null;
	private Drawable mSelectedD = null;

	public FM3DControllerButton(Context context) {
		super(context);
		
		// If loading fails the error is only logged and both drawables stay null until
		// setDrawables supplies replacements.
		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/3d_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/3d_press.png");
		} catch (Exception e) {								
			FMLog.le("FM3DControllerButton", e.getMessage());			}
	}

	public FM3DControllerButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/3d_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/3d_press.png");
		} catch (Exception e) {								
			FMLog.le("FM3DControllerButton", e.getMessage());		}
	}

	public void initState(boolean is3DMode) {
		setSelected(is3DMode);
		
		setTextColor(Color.parseColor("#666666"));
		setTextSize(8);
		
		mSelected = is3DMode;
	}
	
	@Override
	public boolean isSelected() {
		return mSelected;
	}
	
	/**
	 * 设置显示图片
	 * 
	 * @param pNormalDrawable 未选中时的图片
	 * @param pSelectedDrawable 选中时的图片
	 */
	public void setDrawables(Drawable pNormalDrawable,
			Drawable pSelectedDrawable) {
		mNormalD = pNormalDrawable;
		mSelectedD = pSelectedDrawable;
	}

	@Override
	public void setSelected(boolean pSelected) {
		mSelected = pSelected;
		
		final Drawable selectedD = pSelected ? mSelectedD : mNormalD;
		setText("3D");
		// The bounds scale the intrinsic size by device density, e.g. a 30-pixel-wide image at
		// density 2.0 is drawn 60 pixels wide. setCompoundDrawables uses whatever bounds the
		// drawable already has.
		selectedD
				.setBounds(
						0,
						0,
						(int) (selectedD.getIntrinsicWidth() * FMDevice
								.getDeviceDensity()),
						(int) (selectedD.getIntrinsicHeight() * FMDevice
								.getDeviceDensity()));
		setCompoundDrawables(null, selectedD, null, null);
	}
}
