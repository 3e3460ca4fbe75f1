/*
 * Orders the log levels from VERBOSE to ERROR with the fixed numbers 0 to 4, and finds a level by
 * its name for setups given as text.
 */
package com.huawei.ecs.mtk.log;

/**
 * Log levels in rising order; a record passes when its level is at least the tag's level.
 */
public enum LogLevel
{
    VERBOSE(0), DEBUG(1), INFO(2), OUT(3), ERROR(4);

    private final int value_;

    LogLevel(int value)
    {
        value_ = value;
    }

    public int value()
    {
        return value_;
    }

    /**
     * The level of that name (any case), or null.
     */
    public static LogLevel get(String name)
    {
        if (name != null)
        {
            for (LogLevel l : values())
            {
                // The name is trimmed and matched ignoring case, so " debug " gives DEBUG; an
                // unknown name or null gives null.
                if (l.name().equalsIgnoreCase(name.trim()))
                    return l;
            }
        }
        return null;
    }
}
