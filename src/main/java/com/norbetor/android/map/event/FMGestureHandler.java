package com.norbetor.android.map.event;

import android.view.MotionEvent;

/**
 * 手势event接口
 *
 */
public interface FMGestureHandler {
	/**
	 * 判断并处理发生的手势
	 */
	boolean onGesture(FMGesture gesture, Object element, MotionEvent e1, MotionEvent e2, 
			float velocityX, float velocityY, float distanceX, float distanceY);
}
