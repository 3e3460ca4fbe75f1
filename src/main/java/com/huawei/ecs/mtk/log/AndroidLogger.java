/*
 * Sends finished log records to the Android system log. Each record is first checked against the
 * level set for its tag, then its text is written under that tag, using ECS when the tag is empty.
 */
package com.huawei.ecs.mtk.log;

import android.util.Log;

/**
 * Writes records to the Android log, under their tag (or "ECS"), filtered by the tag levels.
 */
public class AndroidLogger extends LoggerBase
{
    @Override
    public boolean isLoggable(String tag, LogLevel level)
    {
        return isFileLoggable(tag, level);
    }

    @Override
    public void write(Logger record)
    {
        if (!isLoggable(record.tag_, record.level_))
            return;
        // Logger turns a null tag into an empty one, so only the empty tag needs this fallback.
        String tag = record.tag_.length() == 0 ? "ECS" : record.tag_;
        Log.println(priority(record.level_), tag, record.getText());
    }

    private static int priority(LogLevel level)
    {
        // OUT has no Android priority of its own and, like INFO, is logged at INFO.
        switch (level)
        {
        case VERBOSE:
            return Log.VERBOSE;
        case DEBUG:
            return Log.DEBUG;
        case ERROR:
            return Log.ERROR;
        default:
            return Log.INFO;
        }
    }
}
