package com.norbetor.android.map.event;

/**
 * 切换图层 监听接口
 *
 */
public interface OnFMSwitchGroupListener {
	/**
	 * 切换图层之前 会调用此方法
	 */
	void beforeGroupChanged();
	/**
	 * 切换图层之后 会调用此方法
	 */
	void afterGroupChanged();
}
