/*
 * Callback fired when the compass is clicked.
 */
package com.norbetor.android.map.event;

/**
 * 指南针点击event
 *
 */
public interface OnFMCompassListener {
	 void onCompassClick();
}
