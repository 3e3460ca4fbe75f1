package com.norbetor.android.map.event;

/**
 * 地图长按监听接口
 *
 */
public interface OnFMMapLongPressListener {
	/**
	 * 当地图上的某点被长按时此方法被调用
	 *
	 * @param x 屏幕坐标x
	 * @param y 屏幕坐标y
	 */
	void onMapLongPress(float x, float y);
}
