package com.huawei.ecs.mtk.log;

import java.lang.management.ManagementFactory;

/**
 * Simple logger writing records to a log file.
 */
public class SimpleLogger extends LoggerBase
{
    ///////////////////////////////////////////////////////////////////////////
    // Fields 
    ///////////////////////////////////////////////////////////////////////////

    public static final long MAX_LOG_FILE_SIZE  = 1024 * 1024 * 10;
    /**
     * Taken from the runtime MXBean name, which is usually "pid@host".
     */
    private String pid_; /**< Process identifier */

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public SimpleLogger()
    {
        this("/mip.log");        
    }

    public SimpleLogger(String logfile)
    {
        this(logfile, MAX_LOG_FILE_SIZE);
    }
    
    public SimpleLogger(String logfile, long _maxSize)
    {
        super (logfile, _maxSize);
        String jvmName = ManagementFactory.getRuntimeMXBean().getName();
        // If the name contains no '@', indexOf returns -1 and substring throws, so construction
        // fails.
        pid_ = jvmName.substring(0, jvmName.indexOf('@'));
    }

    /**
     * Retrieves the process identifier of the JVM.
     * @return The process identifier of the JVM.
     */
    public String getPid()
    {
        return pid_;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////////////////

    /** Console output is disabled. */
    public synchronized static void writeConsole(String s)
    {
    }

    public boolean isLoggable(String tag, LogLevel level)
    {
        return isFileLoggable(tag, level);
    }
    
    public void write(Logger record)
    {
        // Filtering happens here, and writeLogFile(String) skips the level check, so a record is
        // checked only once.
        if(isLoggable(record.tag_, record.level_))
            writeLog(record.toString());
    }

    /**
     * Writes the record to the log file and the console.
     */
    private void writeLog(String s)
    {
        writeLogFile(s);
        // Does nothing because console output is disabled. The call is kept so that the file write
        // stays first.
        writeConsole(s);        
    }
}
