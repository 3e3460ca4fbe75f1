/*
 * Builds log records and hands them to one process-wide LoggerBase. A record is started by a begin
 * method with a tag and level, filled by chained p() calls and sent by end(); until setLogger
 * installs a logger, records are built and then dropped. The static setup and level methods
 * forward to the installed logger, which reads the record's tag, level and text when writing it.
 */
package com.huawei.ecs.mtk.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log record, built with p(..) and handed to the installed LoggerBase by end(); the static
 * methods start records and manage that logger. Without a logger records are dropped.
 */
public class Logger
{
    public static final String VERSION__ = "2.0";

    /**
     * Volatile so a logger installed on one thread is seen by records ended on others; each use
     * copies it into a local first, so a concurrent setLogger(null) cannot strike between the null
     * check and the call.
     */
    private static volatile LoggerBase logger_;

    final String tag_;

    final LogLevel level_;

    /**
     * Taken when the record is created, not when it ends, so toString shows when the record was
     * begun.
     */
    private final long time_ = System.currentTimeMillis();

    private final StringBuilder text_ = new StringBuilder(64);

    private Logger(String tag, LogLevel level)
    {
        tag_ = (tag == null) ? "" : tag;
        level_ = level;
    }

    public Logger p(Object v)
    {
        // StringBuilder appends the string form of v, and a null v appends "null".
        text_.append(v);
        return this;
    }

    /**
     * The text is not cleared here, so ending a record twice hands it, with all its text, to the
     * logger twice.
     */
    public void end()
    {
        LoggerBase l = logger_;
        if (l != null)
            l.write(this);
    }

    public void end(String s)
    {
        p(s).end();
    }

    public String getTag()
    {
        return tag_;
    }

    public LogLevel getLevel()
    {
        return level_;
    }

    public String getText()
    {
        return text_.toString();
    }

    @Override
    public String toString()
    {
        // SimpleDateFormat instances are not thread-safe, so a new one per call is never shared;
        // the time shows in the default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time_));
        return time + " " + level_ + " [" + tag_ + "] " + text_;
    }

    // ---------------------------------------------------------------- records

    /**
     * An INFO record whose text starts with s.
     */
    public static Logger begin(String s)
    {
        // Unlike the other begin methods, this one starts the text with s and always uses the
        // empty tag.
        return new Logger(null, LogLevel.INFO).p(s);
    }

    public static Logger begin(String tag, LogLevel level)
    {
        return new Logger(tag, level);
    }

    public static Logger beginVerbose()
    {
        return beginVerbose(null);
    }

    public static Logger beginVerbose(String tag)
    {
        return new Logger(tag, LogLevel.VERBOSE);
    }

    public static Logger beginDebug()
    {
        return beginDebug(null);
    }

    public static Logger beginDebug(String tag)
    {
        return new Logger(tag, LogLevel.DEBUG);
    }

    public static Logger beginInfo()
    {
        return beginInfo(null);
    }

    public static Logger beginInfo(String tag)
    {
        return new Logger(tag, LogLevel.INFO);
    }

    public static Logger beginOut()
    {
        return beginOut(null);
    }

    public static Logger beginOut(String tag)
    {
        return new Logger(tag, LogLevel.OUT);
    }

    public static Logger beginError()
    {
        return beginError(null);
    }

    public static Logger beginError(String tag)
    {
        return new Logger(tag, LogLevel.ERROR);
    }

    public static void info(String msg)
    {
        beginInfo().p(msg).end();
    }

    public static void info(String tag, String msg)
    {
        beginInfo(tag).p(msg).end();
    }

    public static void error(String msg)
    {
        beginError().p(msg).end();
    }

    public static void error(String tag, String msg)
    {
        beginError(tag).p(msg).end();
    }

    // ---------------------------------------------------------------- logger management

    public static LoggerBase getLogger()
    {
        return logger_;
    }

    public static void setLogger(LoggerBase logger)
    {
        logger_ = logger;
    }

    /**
     * Applies a PML level setup such as "(default(INFO)TCP(DEBUG))" to the installed logger.
     */
    public static void setup(String pml)
    {
        LoggerBase l = logger_;
        if (l != null)
            l.setup(pml);
    }

    /**
     * @return the tag's previous explicit level, or null
     */
    public static LogLevel setLogLevel(String tag, LogLevel level)
    {
        LoggerBase l = logger_;
        // Null comes back both when no logger is installed and when the tag had no explicit level.
        return (l == null) ? null : l.setLogLevel(tag, level);
    }

    public static void open()
    {
        // Writes the version banner, with the pid when the logger has one, as an INFO record.
        beginInfo().p(copyright(true)).end();
    }

    public static void close()
    {
        beginInfo().p("logger closed").end();
    }

    /**
     * Records are written as they end; nothing is buffered.
     */
    public static void flush()
    {
    }

    public static String copyright(boolean withPid)
    {
        LoggerBase l = logger_;
        String s = "mip logger " + VERSION__;
        // The pid is added only when asked for and when an installed logger reports a non-null
        // pid, e.g. "mip logger 2.0 pid 123".
        if (withPid && l != null && l.getPid() != null)
            s += " pid " + l.getPid();
        return s;
    }
}
