/*
 * Wraps android.util.Log with a fixed tag and one method per level, so callers pass only the
 * message text.
 */
package com.huawei.common;

import android.util.Log;

/**
 * A logger bound to one tag, handing its lines to android.util.Log.
 */
public class LogEx {
    /**
     * Set once in the constructor; every line this instance logs goes under it.
     */
    private final String tag;

    public LogEx(String tag) {
        this.tag = tag;
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void v(String msg) {
        Log.v(tag, msg);
    }

    public void w(String msg) {
        Log.w(tag, msg);
    }
}
