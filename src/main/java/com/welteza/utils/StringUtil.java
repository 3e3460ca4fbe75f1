/*
 * String checks: isNull also treats whitespace-only text and "null" in any casing as empty, while
 * isStringEmpty checks only for null and zero length.
 */
package com.welteza.utils;

/**
 * 字符串判断工具
 */
public class StringUtil {

	/** null、空串或"null"为空 **/
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	public static boolean isStringEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isStringEmpty(str);
	}

	/** 转换失败返回0 **/
	public static int getInt(String str) {
		// Null, blank or non-numeric text and values outside int range all give 0, the same as a
		// real zero.
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
