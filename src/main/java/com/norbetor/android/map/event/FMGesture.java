package com.norbetor.android.map.event;

/**
 * 手势类型
 *
 */
public enum FMGesture {
	/** 单击*/
	SINGLETAP,
	/** 双击*/
	DOUBLETAP,
	/** 长按*/
	LONGPRESS,
	/** 滑*/
	SWIPE,
	/** 拖*/
	DRAG
}
