/*
 * Provides static logging calls that forward each message to one shared LogEx under a fixed tag.
 * When a user name has been set, each call prefixes the message with that name in square brackets.
 * setUser replaces the name for all later calls from any caller, because the buffer holding it is
 * static.
 */
package com.huawei.common;

public final class LogSDK
{
    private static final String TAG = "TESDK";

    private static final LogEx log = new LogEx(TAG);

    /**
     * Holds the current user name; an empty buffer means messages go out with no prefix.
     */
    private static final StringBuffer USER = new StringBuffer("");

    private LogSDK()
    {

    }

    public static void setUser(String user)
    {
        // Truncating to zero first makes each call replace the previous name rather than add to
        // it; setUser("") removes the prefix, while setUser(null) stores the four characters
        // "null", as StringBuffer.append does.
        USER.setLength(0);
        USER.append(user);
    }

    /**
     * debug日志输出
     * 
     * @param strLog
     */
    public static void d(String strLog)
    {
        if(USER != null && USER.length() != 0)
        {
            // With the user set to "u1", d("start") sends "[u1]start" to the underlying logger;
            // the same prefix rule is repeated in each of the other four levels.
            strLog = '[' + USER.toString() + ']' + strLog;
        }
        log.d(strLog);
    }

    /**
     * error日志输出
     * 
     * @param strLog
     */
    public static void e(String strLog)
    {
        if(USER != null && USER.length() != 0)
        {
            strLog = '[' + USER.toString() + ']' + strLog;
        }

        log.e(strLog);
    }

    /**
     * info日志输出
     * 
     * @param strLog
     */
    public static void i(String strLog)
    {
        if(USER != null && USER.length() != 0)
        {
            strLog = '[' + USER.toString() + ']' + strLog;
        }

        log.i(strLog);
    }

    /**
     * verbose日志输出
     * 
     * @param strLog
     */
    public static void v(String strLog)
    {
        if(USER != null && USER.length() != 0)
        {
            strLog = '[' + USER.toString() + ']' + strLog;
        }

        log.v(strLog);
    }

    /**
     * warn日志输出
     * 
     * @param strLog
     */
    public static void w(String strLog)
    {
        if(USER != null && USER.length() != 0)
        {
            strLog = '[' + USER.toString() + ']' + strLog;
        }

        log.w(strLog);
    }
}
