/*
 * Keeps a minimum log level per tag plus a default level, and appends accepted records to a log
 * file that is rotated by size. Levels come from PML settings: the constructor applies any
 * ECS_LOG_CFG setting through setup, which reads "all", then "default", then one child unit per
 * tag. getLogLevel falls back to the default for tags without their own entry, and isFileLoggable
 * compares a record's level against it. writeLogFile moves the file to a ".bak" copy before
 * appending when the size limit would be passed.
 */
package com.huawei.ecs.mtk.log;

import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.base.StringOutStream;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Base class of all loggers.
 * <p>
 * The <tt>LoggerBase</tt> provides tag based log level management. Every tag has
 * a log level. The record with lower level is ignored. Tags without their own level
 * use the default level.
 * <p>
 * The <tt>LoggerBase</tt> also provides log file management, moving the log file to
 * a <tt>.bak</tt> file when the size limit would be exceeded.
 */
public abstract class LoggerBase
{
    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////
	
    static int count = 0;    
    /**
     * Static, so every LoggerBase instance shares one default level; setup, setDefaultLevel or
     * setLogLevel on any logger changes it for all of them.
     */
    private static LogLevel default_level_ = LogLevel.INFO;
    /**
     * Only tags with their own level appear here; getLogLevel uses default_level_ for any other
     * tag.
     */
    private final Map<String, LogLevel> tags_ = new HashMap<String, LogLevel>();
    private String logfile_;
    /**
     * Size limit checked by writeLogFile; zero or a negative value turns rotation off.
     */
    private long maxSize_;
    
    //////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////
    
    public LoggerBase(String filename, long _maxSize)
    {
        this.logfile_ = filename;
        this.maxSize_ = _maxSize;

        // A non-empty ECS_LOG_CFG value is parsed as PML text; if it is unset or empty, the levels
        // stay as they are.
        String cfg = System.getenv("ECS_LOG_CFG");
        if (cfg != null && cfg.length() > 0)
             setup(cfg);
    }
    
    public LoggerBase()
    {
        // With no file name, writeLogFile returns without writing until setLogFile supplies one.
        this(null);
    }

    public LoggerBase(String filename)
    {
        // A limit of zero means the file is never rotated.
        this(filename, 0);
    }

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    public void setup(String pml)
    {
        PmlInStream pis = null;
        try
        {
            // If parsing fails, pis stays null, so an error is logged and no levels change.
            pis = new PmlInStream(pml);
        }
        catch (Exception e)
        {
            Logger.beginError().p("invalid file.").end();
        }
        if (pis != null)
        {
            Logger.beginInfo().p("logcfg = ").p(pml).end();
            setup(pis);
        }
    }

    public synchronized void setup(PmlInStream pis)
    {
        if (pis != null)
        {
            // "all" is applied before "default" and the tag children, so those can still override
            // it. For example, all=ERROR with default=DEBUG leaves existing tags at ERROR and
            // every other tag at DEBUG.
            LogLevel allLevel = LoggerBase.getLevel(pis.get("all"));
            if (allLevel != null)
            {
                Set<String> keys = tags_.keySet();
                for (String key : keys)
                    tags_.put(key, allLevel);
                default_level_ = allLevel;
            }

            LogLevel defaultLevel = LoggerBase.getLevel(pis.get("default"));
            if (defaultLevel != null)
                default_level_ = defaultLevel;

            List<Unit> children = pis.children();
            if (children == null)
                return;
            for (Unit u: children)
            {
                // Skipped because these two entries were handled above and are not tags.
                if (u.name().equals("all") || u.name().equals("default"))
                    continue;
                
                LogLevel level = LoggerBase.getLevel(u);
                // A child whose level resolves to null leaves its tag unchanged.
                if (level != null)
                    tags_.put(u.name(), level);
            }
        }
    }

    
    public static LogLevel getLevel(Unit u)
    {
        // A null unit or an empty value yields null, which callers treat as no setting.
        if (u.is_null())
            return null;
        String value = u.valueString();
        if (Util.empty(value))
            return null;
        return LogLevel.get(value);
    }
    
    public synchronized void setDefaultLevel(LogLevel level)
    {
        Logger.beginInfo().p("default = ").p(level).end();
        default_level_ = level;
    }
    
    /** 
     * Set log level of all tags and the default level.
     *
     * @param  level  Minimal log level.
     */
    public void setLogLevel(LogLevel level)
    {
        Logger.beginInfo().p("all = ").p(level).end();
        synchronized (this)
        {
            default_level_ = level;
            Iterator<Entry<String, LogLevel>> i = tags_.entrySet().iterator();
            while (i.hasNext())
            {
                // Only tags already in the map change; tags added later keep their own level.
                i.next().setValue(level);
            }
        }
    }

    public LogLevel setLogLevel(String tag, LogLevel level)
    {
        Logger.beginInfo().p(tag).p(" = ").p(level).end();
        synchronized (this)
        {
            // Returns the tag's previous own level, or null if the tag had none, even though the
            // default applied before.
            LogLevel old = tags_.get(tag);
            tags_.put(tag, level);
            return old;
        }
    }

    public synchronized LogLevel getLogLevel(String tag)
    {
        LogLevel ll = tags_.get(tag);
        if (ll == null)
            ll = default_level_;
        return ll;
    }

    public synchronized void setLogFile(String filename)
    {
        logfile_ = filename;    
    }
    
    public synchronized String getLogFile()
    {
        return logfile_;        
    }
    
    public long getMaxLogFileSize()
    {
        return maxSize_;
    }
    
    public void setMaxLogFileSize(long _maxSize)
    {
        maxSize_ = _maxSize;
    }

    /**
     * Appends to the log file if one is set, first moving it to a .bak file
     * when the size limit would be exceeded.
     */
    protected synchronized void writeLogFile(String s)
    {
        if (logfile_ == null)
            return;
        
        String bakfile = null;
        boolean needRename = false;
        boolean renameSuccess = false;
        long sizeLimit = getMaxLogFileSize ();
        if(sizeLimit > 0)
        {
        	File oldfile = new File(logfile_);
            // Adds the file length in bytes to the character count of s; a missing file counts as
            // 0. With a 100-byte limit, a 90-byte file and a 20-character record, 110 > 100, so
            // the file is rotated.
            if (oldfile.length() + s.length() > sizeLimit)
            {
                needRename = true;
                bakfile = logfile_ + ".bak";
                File newfile = new File(bakfile);
                // The old backup is removed so the rename can succeed; only one backup is kept.
                if (newfile.exists())
                    newfile.delete();
                renameSuccess = oldfile.renameTo(newfile);
            }
        }
        // Opened after the rename, so a successful rename starts a new file; a failed one keeps
        // appending to the old file.
        FileOutStream fos = new FileOutStream(logfile_, true);
        if (needRename)
        {
        	final String s1 = renameSuccess ? "success" : "failure";
        	StringOutStream os = StringOutStream.begin();
        	os.p("rename to ").p(bakfile).p(" ").p(s1);
        	if(count > 0)
        		os.nl().p(Logger.copyright(false));
            fos.println(Logger.beginInfo().p(os).toString());
        }
        fos.println(s);
        fos.close();
        count ++;
    }

    public synchronized String toString()
    {
    	PmlOutStream pos = new PmlOutStream();
    	// Writes the default first, then each tag in HashMap order.
    	pos.write("default", default_level_);
    	for(Entry<String, LogLevel> tag: tags_.entrySet())
    		pos.write(tag.getKey(), tag.getValue());
        return pos.toPml();
    }

    /** The process identifier of the logger.  May return null if not available. */
    public String getPid()
    {
        return null;
    }

    protected void writeLogFile(String tag, LogLevel level, String s)
    {
        if (isFileLoggable(tag, level))
            writeLogFile(s);
    }

    public boolean isFileLoggable(String tag, LogLevel level)
    {
        // A record passes when its level value is at least the value of the tag's effective level.
        return level.value() >= getLogLevel(tag).value();
    }

    public abstract boolean isLoggable(String tag, LogLevel level);
    public abstract void write(Logger record);
}
