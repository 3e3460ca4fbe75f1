/*
 * Callback that delivers the picked date and time as one string.
 */
package com.welteza.callback;

public interface DateTimePickListener {
    void pickOk(String dateStr); // 选中的日期时间字符串
}
