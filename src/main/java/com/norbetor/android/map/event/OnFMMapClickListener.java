package com.norbetor.android.map.event;

/**
 * 地图点击监听接口
 * <p>
 * 地图被单击时调用
 *
 */
public interface OnFMMapClickListener {
	/**
	 * 当地图上的某点被点击，此方法被调用
	 * @param x 屏幕坐标x
	 * @param y 屏幕坐标y
	 */
	void onMapClick(float x, float y);
}
