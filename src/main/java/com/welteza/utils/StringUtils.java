/*
 * Formats epoch milliseconds as local-time date strings with a new formatter on each call, and
 * parses or checks strings leniently.
 */
package com.welteza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/** 转换失败返回0 **/
	public static long toLong(String str) {
		// Null, non-numeric or out-of-range text gives 0, the same as a real zero.
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** yyyy-MM-dd HH:mm:ss **/
	public static String getTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/** yyyy-MM-dd HH:mm **/
	public static String getTimeNosecend(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	/** yyyy-MM-dd **/
	public static String getTimeforYMD(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/** 个位数补0 **/
	public static String addZero(int num) {
		// Pads single digits only: 7 gives "07", while 12 stays "12".
		return num < 10 ? "0" + num : String.valueOf(num);
	}
}
