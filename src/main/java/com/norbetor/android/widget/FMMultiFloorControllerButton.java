/*
 * A toggle button with the fixed label 多层 and one of two SDK-loaded icons above the text, chosen
 * by selection state; isSelected reports its own flag, not the view's.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.utils.FMLog;

public final class FMMultiFloorControllerButton extends FMTextButton {
	private boolean mSelected = false;
	private Drawable mNormalD = null;
	private Drawable mSelectedD = null;

	public FMMultiFloorControllerButton(Context context) {
		super(context);
		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/multi_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/multi_press.png");
		} catch (Exception e) {
			// A failed load is logged and leaves the drawables null; setDrawables can supply them
			// before setSelected runs.
			FMLog.le("FMMultiFloorControllerButton", e.getMessage());
		}

	}

	public FMMultiFloorControllerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/multi_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable(
					"pic/multi_press.png");
		} catch (Exception e) {
			FMLog.le("FMMultiFloorControllerButton", e.getMessage());
		}
	}

	/**
	 * setSelected sets the icon and label first; the text colour and size are applied afterwards.
	 */
	public void initState(boolean isMultiFloor) {
		setSelected(isMultiFloor);
		setTextColor(Color.parseColor("#666666"));
		setTextSize(8);// 设置文本字体显示大小
		mSelected = isMultiFloor;
	}

	@Override
	public boolean isSelected() {
		return mSelected;
	}

	public void setDrawables(Drawable pNormalDrawable,
			Drawable pSelectedDrawable) {
		mNormalD = pNormalDrawable;
		mSelectedD = pSelectedDrawable;
	}

	@Override
	public void setSelected(boolean pSelected) {
		mSelected = pSelected;

		// Bounds are scaled by density: a 24x24 intrinsic icon at density 2 gets 48x48 bounds,
		// drawn above the text.
		Drawable compoundDrawable = mSelected ? mSelectedD : mNormalD;
		setText("多层");
		compoundDrawable.setBounds(0, 0,
				(int) (compoundDrawable.getIntrinsicWidth() / 1 * FMDevice
						.getDeviceDensity()),
				(int) (compoundDrawable.getIntrinsicHeight() / 1 * FMDevice
						.getDeviceDensity()));
		setCompoundDrawables(null, compoundDrawable, null, null);
	}
}
