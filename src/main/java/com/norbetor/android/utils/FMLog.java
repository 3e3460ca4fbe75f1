/*
 * Wraps Android logging behind two switches. i, e and w log only while the mutable
 * FMLOG_DEBUG_OPEN flag is true, which is false by default. le, li and lw check the constant
 * FMLOG_SDK_DEBUG_OPEN, which is true, so they always log.
 */
package com.norbetor.android.utils;

import android.util.Log;

public class FMLog {
    /**
     * SDK调试开关
     */
    public static final boolean FMLOG_SDK_DEBUG_OPEN = true;

    /**
     * 模块调试开关
     */
    public static boolean FMLOG_DEBUG_OPEN = false;

    private FMLog() {
    }

    public static void i(String tag, String message) {
        // The flag is public and non-final, so any caller can switch the module logs on at
        // runtime.
        if (FMLOG_DEBUG_OPEN) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (FMLOG_DEBUG_OPEN) {
            Log.e(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (FMLOG_DEBUG_OPEN) {
            Log.e(tag, message);
        }
    }

    /**
     * 仅供sdk使用
     */
    public static void le(String tag, String message) {
        // The flag is a compile-time constant, so this check always passes.
        if (FMLOG_SDK_DEBUG_OPEN) {
            Log.e(tag, message);
        }
    }

    /**
     * 仅供sdk使用
     */
    public static void li(String tag, String message) {
        if (FMLOG_SDK_DEBUG_OPEN) {
            Log.i(tag, message);
        }
    }

    /**
     * 仅供sdk使用
     */
    public static void lw(String tag, String message) {
        if (FMLOG_SDK_DEBUG_OPEN) {
            Log.w(tag, message);
        }
    }
}
