/*
 * Looks up a view by id in an activity's content, returning null when no view matches.
 */
package com.welteza.utils;

import android.app.Activity;
import android.view.View;

/**
 * 查找界面中的控件
 */
public class ViewHelper {

	public static View getView(Activity activity, int id) {
		return activity.findViewById(id);
	}
}
