/*
 * Converts dp to whole pixels at the screen density, rounding to nearest: 10 dp at density 1.5
 * gives 10 * 1.5 + 0.5 = 15.5, which truncates to 15.
 */
package com.welteza.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
