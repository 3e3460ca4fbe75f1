/*
 * Thin wrappers over android.util.Log. Each passes the message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.welteza.utils;

import android.util.Log;

/**
 * 日志
 */
public class DebugLog {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, String.valueOf(msg), tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
