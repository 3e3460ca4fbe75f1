/*
 * Holds one shared formatter for the "yyyy-MM-dd HH:mm" date-time pattern.
 */
package com.welteza.utils;

import java.text.SimpleDateFormat;

/**
 * 日期格式
 */
public class DateUtils {
	public static final SimpleDateFormat time_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
