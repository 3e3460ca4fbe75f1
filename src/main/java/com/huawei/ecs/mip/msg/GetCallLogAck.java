/*
 * Holds a reply to a call-log query, made of whatever RootErrorMsg carries plus a record count and
 * a collection of nested Log entries, and converts it to and from XML and JSON and into a dump.
 * Each encodeOne, decodeOne and dumpOne runs the superclass version first and then handles
 * recordAmount_ followed by logList_. Encoder and decoder therefore agree on order, with the
 * inherited part always leading. The list is handed to the streams together with Log.class and the
 * element name "log", and Log supplies the per-entry field handling through its own overrides.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * Reports CC_GetCallLog as its command code and "root" as its top-level element name; the
 * inherited part is always written ahead of this class's two fields.
 */
public class GetCallLogAck extends RootErrorMsg
{
    /**
     * 属性名称: logList 属性ID: 5
     */
    private static final String NAME_LOGLIST     = "logList";
    
    /**
     * Paired with NAME_LOGLIST in both the XML encoder and decoder, so changing the tag or name on
     * one side only breaks their agreement.
     */
    private static final int ID_LOGLIST          = 5;
    
    /**
     * Name given to each list item in XML; Log.getRootName returns this same constant, so an
     * entry's own root name and its element name inside the list cannot drift apart.
     */
    private static final String ELEMENTNAME_LOGLIST = "log";
    
    /**
     * 属性名称: recordAmount 属性ID: 3
     */
    private static final String NAME_RECORDAMOUNT = "recordAmount";
    
    private static final int ID_RECORDAMOUNT     = 3;
    
    private static final long serialVersionUID   = 2882925124998370227L;
    
    /**
     * Static and shared by every instance; getCmdCode returns it.
     */
    public static final CmdCode CMD_CODE          = CmdCode.CC_GetCallLog;
    
    /**
     * Plain count sent alongside the list and 0 by default; nothing in this class ties it to the
     * size of logList_, so a sender has to set both.
     */
    private int recordAmount_;
    
    /**
     * 内嵌子结构对象
     */
    private Collection<Log> logList_;
    
    /**
     * Constructor
     */
    public GetCallLogAck()
    {
    }
    
    /**
     * 获取 recordAmount_
     * @return 返回 recordAmount_
     */
    public int getRecordAmount()
    {
        return recordAmount_;
    }
    
    /**
     * 设置 recordAmount_
     * @param recordAmount 要设置的 recordAmount_
     */
    public void setRecordAmount(int recordAmount)
    {
        this.recordAmount_ = recordAmount;
    }
    
    /**
     * 获取 logList_
     * @return 返回 logList_
     */
    public Collection<Log> getLogList()
    {
        // Returns the stored collection itself, not a copy, so changes made through it show up in
        // the next encode; it is null until set or decoded.
        return logList_;
    }
    
    /**
     * 设置 logList_
     * @param logList 要设置的 logList_
     */
    public void setLogList(Collection<Log> logList)
    {
        // Keeps the caller's reference as given, null included.
        this.logList_ = logList;
    }
    
    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // Superclass fields go out first; decodeOne reads them back in the same position.
        super.encodeOne(_os);
        _os.field(ID_RECORDAMOUNT,
            NAME_RECORDAMOUNT,
            recordAmount_,
            VARNAME_RECORDAMOUNT);
        // Besides the tag and name, the list call takes the per-item element name and Log.class as
        // the entry type.
        _os.field(ID_LOGLIST,
            NAME_LOGLIST,
            logList_,
            VARNAME_LOGLIST,
            ELEMENTNAME_LOGLIST,
            Log.class);
    }
    
    @Override
    public void decodeOne(XmlInputStream _is)
        throws XmlCodecException
    {
        super.decodeOne(_is);
        // Each read passes the field's current value in and overwrites the field with whatever the
        // stream returns.
        recordAmount_ = _is.field(ID_RECORDAMOUNT,
            NAME_RECORDAMOUNT,
            recordAmount_,
            VARNAME_RECORDAMOUNT);
        // Assigns the returned collection to logList_ rather than adding entries to the one
        // already held.
        logList_ = _is.field(ID_LOGLIST,
            NAME_LOGLIST,
            logList_,
            VARNAME_LOGLIST,
            ELEMENTNAME_LOGLIST,
            Log.class);
    }
    
    /**
     * JSON keys are the plain NAME_ strings; the numeric IDs and VARNAME_ constants are used only
     * on the XML path.
     */
    @Override
    public void encodeOne(JsonOutStream _os)
    {
        super.encodeOne(_os);
        _os.write(NAME_RECORDAMOUNT, recordAmount_);
        _os.write(NAME_LOGLIST, logList_, Log.class);
    }
    
    /**
     * Keys and order mirror the JSON encoder above, after the superclass read.
     */
    @Override
    public void decodeOne(JsonInStream _is)
        throws JsonCodecException
    {
        super.decodeOne(_is);
        recordAmount_ = _is.read(NAME_RECORDAMOUNT, recordAmount_);
        logList_ = _is.read(NAME_LOGLIST, logList_, Log.class);
    }
    
    /**
     * Dumps the same two fields after the superclass dump; here the list is passed without an
     * entry type.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);
        d.write(NAME_RECORDAMOUNT, recordAmount_);
        d.write(NAME_LOGLIST, logList_);
    }
    
    /**
     * 数据成员“recordAmount”的变量名
     */
    private static final String VARNAME_RECORDAMOUNT = null;
    
    /**
     * 数据成员“logList”的变量名
     */
    private static final String VARNAME_LOGLIST    = null;
    
    /**
     * Top-level name "root", distinct from the "log" name each entry reports.
     */
    @Override
    public String getRootName()
    {
        return "root";
    }
    
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
    /**
     * One call-log entry with an ID, caller and callee strings and three int values; its codec and
     * dump overrides make no superclass call, so only these six fields are handled.
     */
    public static class Log extends BaseObj
    {
        private static final long serialVersionUID = 5144576562869938687L;
        
        private static final String NAME_LOGID     = "logID";
        
        private static final int ID_LOGID          = 1;
        
        private static final String NAME_CALLER    = "caller";
        
        private static final int ID_CALLER         = 2;
        
        private static final String NAME_CALLEE    = "callee";
        
        private static final int ID_CALLEE         = 3;
        
        private static final String NAME_TIME      = "time";
        
        private static final int ID_TIME           = 4;
        
        private static final String NAME_DURATION  = "duration";
        
        private static final int ID_DURATION       = 5;
        
        private static final String NAME_TYPE      = "type";
        
        private static final int ID_TYPE           = 6;
        
        private String logID_;
        
        private String caller_;
        
        private String callee_;
        
        /**
         * Defaults to 0, as do duration_ and type_; no range check is applied to any of them.
         */
        private int time_;
        
        private int duration_;
        
        private int type_;
        
        /**
         * Constructor
         */
        public Log()
        {
        }
        
        /**
         * 获取 logID_
         * @return 返回 logID_
         */
        public String getLogID()
        {
            return logID_;
        }
        
        /**
         * 设置 logID_
         * @param logID 要设置的 logID_
         */
        public void setLogID(String logID)
        {
            this.logID_ = logID;
        }
        
        /**
         * 获取 caller_
         * @return 返回 caller_
         */
        public String getCaller()
        {
            return caller_;
        }
        
        /**
         * 设置 caller_
         * @param caller 要设置的 caller_
         */
        public void setCaller(String caller)
        {
            this.caller_ = caller;
        }
        
        /**
         * 获取 callee_
         * @return 返回 callee_
         */
        public String getCallee()
        {
            return callee_;
        }
        
        /**
         * 设置 callee_
         * @param callee 要设置的 callee_
         */
        public void setCallee(String callee)
        {
            this.callee_ = callee;
        }
        
        /**
         * 获取 time_
         * @return 返回 time_
         */
        public int getTime()
        {
            return time_;
        }
        
        /**
         * 设置 time_
         * @param time 要设置的 time_
         */
        public void setTime(int time)
        {
            this.time_ = time;
        }
        
        /**
         * 获取 duration_
         * @return 返回 duration_
         */
        public int getDuration()
        {
            return duration_;
        }
        
        /**
         * 设置 duration_
         * @param duration 要设置的 duration_
         */
        public void setDuration(int duration)
        {
            this.duration_ = duration;
        }
        
        /**
         * 获取 type_
         * @return 返回 type_
         */
        public int getType()
        {
            return type_;
        }
        
        /**
         * 设置 type_
         * @param type 要设置的 type_
         */
        public void setType(int type)
        {
            this.type_ = type;
        }
        
        /**
         * Writes the six fields with tags 1 to 6 in tag order; decodeOne reads them in the same
         * order.
         */
        @Override
        public void encodeOne(XmlOutputStream _os)
        {
            _os.field(ID_LOGID, NAME_LOGID, logID_, VARNAME_LOGID);
            _os.field(ID_CALLER, NAME_CALLER, caller_, VARNAME_CALLER);
            _os.field(ID_CALLEE, NAME_CALLEE, callee_, VARNAME_CALLEE);
            _os.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            _os.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
            _os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        }
        
        /**
         * Each field is replaced by the stream's result with its current value passed in, so a
         * reused Log has its values overwritten in place.
         */
        @Override
        public void decodeOne(XmlInputStream _is)
            throws XmlCodecException
        {
            logID_ = _is.field(ID_LOGID, NAME_LOGID, logID_, VARNAME_LOGID);
            caller_ = _is.field(ID_CALLER, NAME_CALLER, caller_, VARNAME_CALLER);
            callee_ = _is.field(ID_CALLEE, NAME_CALLEE, callee_, VARNAME_CALLEE);
            time_ = _is.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            duration_ = _is.field(ID_DURATION,
                NAME_DURATION,
                duration_,
                VARNAME_DURATION);
            type_ = _is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        }
        
        /**
         * Uses only the names, with the same six keys in the same order as the XML path.
         */
        @Override
        public void encodeOne(JsonOutStream _os)
        {
            _os.write(NAME_LOGID, logID_);
            _os.write(NAME_CALLER, caller_);
            _os.write(NAME_CALLEE, callee_);
            _os.write(NAME_TIME, time_);
            _os.write(NAME_DURATION, duration_);
            _os.write(NAME_TYPE, type_);
        }
        
        /**
         * Mirrors the JSON encoder's keys and order.
         */
        @Override
        public void decodeOne(JsonInStream _is)
            throws JsonCodecException
        {
            logID_ = _is.read(NAME_LOGID, logID_);
            caller_ = _is.read(NAME_CALLER, caller_);
            callee_ = _is.read(NAME_CALLEE, callee_);
            time_ = _is.read(NAME_TIME, time_);
            duration_ = _is.read(NAME_DURATION, duration_);
            type_ = _is.read(NAME_TYPE, type_);
        }
        
        /**
         * Dumps the six fields in the same order as both encoders.
         */
        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_LOGID, logID_);
            d.write(NAME_CALLER, caller_);
            d.write(NAME_CALLEE, callee_);
            d.write(NAME_TIME, time_);
            d.write(NAME_DURATION, duration_);
            d.write(NAME_TYPE, type_);
        }
        
        /**
         * 数据成员“logID”的变量名
         */
        private static final String VARNAME_LOGID  = null;
        
        /**
         * 数据成员“caller”的变量名
         */
        private static final String VARNAME_CALLER = null;
        
        /**
         * 数据成员“callee”的变量名
         */
        private static final String VARNAME_CALLEE = null;
        
        /**
         * 数据成员“time”的变量名
         */
        private static final String VARNAME_TIME   = null;
        
        /**
         * 数据成员“duration”的变量名
         */
        private static final String VARNAME_DURATION = null;
        
        /**
         * 数据成员“type”的变量名
         */
        private static final String VARNAME_TYPE   = null;
        
        /**
         * Returns "log", the constant the outer message also uses as the XML element name for list
         * items.
         */
        @Override
        public String getRootName()
        {
            return ELEMENTNAME_LOGLIST;
        }
    }
}
