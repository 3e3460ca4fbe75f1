/*
 * Adds one gesture-animation switch, on by default, to the enable controllers. Its setter returns
 * this so calls can chain, and only this package can construct it.
 */
package com.norbetor.android.map;

public class FMAnimatorEnableController extends FMEnableController {
	private boolean enableGestureAnimating = true;

	FMAnimatorEnableController() {
	}

	public boolean isEnableGestureAnimating() {
		return enableGestureAnimating;
	}

	/** 是否启用手势动画，默认可使用 */
	public FMAnimatorEnableController setEnableGestureAnimating(boolean enableGestureAnimating) {
		this.enableGestureAnimating = enableGestureAnimating;
		return this;
	}
}
