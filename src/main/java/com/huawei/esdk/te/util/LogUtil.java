/*
 * Static pass-throughs that send d, i, w and e calls to the same-level android.util.Log methods,
 * with tag and message unchanged.
 */
package com.huawei.esdk.te.util;

import android.util.Log;

/**
 * Logging of the SDK's app-facing layer, handed to android.util.Log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
