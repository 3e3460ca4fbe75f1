/*
 * Carries the answer to a message-log request. It holds the error fields inherited from
 * RootErrorMsg, a record count, and a collection of MessageLog entries, each describing one logged
 * message with its sender, receiver, body, time and related fields. Every encode and decode method
 * first calls the superclass so that the inherited fields come first, then handles recordAmount
 * and the list. The list is coded with MessageLog.class as its item type. In XML each item goes
 * under the element name "message", which MessageLog also reports as its own root name.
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
 * GetMsgLogAck message. <br>
 *用于返回消息记录
 */

public class GetMsgLogAck extends RootErrorMsg {
    /**
     * Field IDs for the two fields this class adds; the inherited fields are coded by the
     * superclass calls that run before these.
     */
    private static final int ID_RECORDAMOUNT = 1;
    private static final int ID_LOGLIST = 2;
    
    private static final long serialVersionUID = 2316001560562807696L;

    private static final String NAME_RECORDAMOUNT = "recordAmount";
    private static final String NAME_LOGLIST = "logList"; 
    
    /**
     * Neither added field has an extra XML name.
     */
    private static final String VARNAME_RECORDAMOUNT = null;
    private static final String VARNAME_LOGLIST = null;
    

    
    /**
     * Set and read independently of logList, so no code in this class keeps the count and the list
     * size in agreement.
     */
    private int recordAmount_;
    /**
     * Holds whatever collection the setter or a decoder supplies and stays null until one of them
     * runs. getLogList hands back this same reference.
     */
    private Collection<MessageLog> logList_; 

    

    /**
     * @return the recordAmount
     */
    public int getRecordAmount() {
        return recordAmount_;
    }

    /**
     * @param recordAmount the recordAmount to set
     */
    public void setRecordAmount(int recordAmount) {
        recordAmount_ = recordAmount;
    }
    
    
    /**
     * @return the logList
     */
    public Collection<MessageLog> getLogList() {
        return logList_;
    }

    /**
     * @param logList the logList to set
     */
    public void setLogList(Collection<MessageLog> logList) {
        this.logList_ = logList;
    }
    
    
    
    
    
    
    
    /**
     * The class is Message Log.
     */
    public static class MessageLog extends BaseObj {
        /**
         * Field IDs for one log entry. They skip 2, so the XML methods pass 1 and then 3 through
         * 11, and no field in this class uses ID 2.
         */
        private static final int ID_ID = 1;
        private static final int ID_TO = 3;
        private static final int ID_FROM = 4;
        private static final int ID_TYPE = 5;
        private static final int ID_NAME = 6;
        private static final int ID_BODY = 7;
        private static final int ID_TIME = 8;
        private static final int ID_TITLE = 9;
        private static final int ID_AUTOREPLY = 10;
        private static final int ID_OWNER = 11;
        /**
         * No field of an entry has an extra XML name.
         */
        private static final String VARNAME_ID = null;   
        private static final String VARNAME_TO = null; 
        private static final String VARNAME_FROM = null; 
        private static final String VARNAME_TYPE = null; 
        private static final String VARNAME_NAME = null;      
        private static final String VARNAME_BODY = null;      
        private static final String VARNAME_TIME = null;
        private static final String VARNAME_TITLE = null;
        private static final String VARNAME_AUTOREPLY = null;
        private static final String VARNAME_OWNER = null;
        
        /**
         * Fixed serialization version for entries, separate from the outer message's own value.
         */
        private static final long serialVersionUID = 6005398651074941330L;
        
        private static final String NAME_ID = "id";
        private static final String NAME_TO = "to";
        private static final String NAME_FROM = "from"; 
        private static final String NAME_TYPE = "type"; 
        private static final String NAME_NAME = "name"; 
        private static final String NAME_BODY = "body"; 
        private static final String NAME_TIME = "time"; 
        private static final String NAME_TITLE = "title"; 
        private static final String NAME_AUTOREPLY = "autoReply"; 
        private static final String NAME_OWNER = "owner"; 

       
       
        private String id_;
        private String to_; 
        private String from_; 
        private String type_; 
        private String name_;
        private String body_;
        /**
         * time is an int and autoReply a short, and both stay 0 until set or decoded. An entry
         * whose time was never filled in therefore cannot be told apart from one with time 0.
         */
        private int time_;
        private String title_; 
        private short autoReply_;
        private String owner_;
        
        
        
        
        /**
         * @return the id
         */
        public String getId() {
            return id_;
        }

        /**
         * @param id the id to set
         */
        public void setId(String id) {
            id_ = id;
        }
        
        
        /**
         * @return the to
         */
        public String getTo() {
            return to_;
        }

        /**
         * @param to the to to set
         */
        public void setTo(String to) {
            to_ = to;
        }
        
        /**
         * @return the from
         */
        public String getFrom() {
            return from_;
        }

        /**
         * @param from the from to set
         */
        public void setFrom(String from) {
            from_ = from;
        }
        
        /**
         * @return the type
         */
        public String getType() {
            return type_;
        }

        /**
         * @param type the type to set
         */
        public void setType(String type) {
            type_ = type;
        }
        
        /**
         * @return the name
         */
        public String getName() {
            return name_;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            name_ = name;
        }

        /**
         * @return the body
         */
        public String getBody() {
            return body_;
        }

        /**
         * @param body the body to set
         */
        public void setBody(String body) {
            body_ = body;
        }
        
        /**
         * @return the time
         */
        public int getTime() {
            return time_;
        }

        /**
         * @param time the time to set
         */
        public void setTime(int time) {
            time_ = time;
        }
        
        /**
         * @return the title
         */
        public String getTitle() {
            return title_;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            title_ = title;
        }
        
        
        /**
         * @return the autoReply
         */
        public short getAutoReply() {
            return autoReply_;
        }

        /**
         * @param autoReply the autoReply to set
         */
        public void setAutoReply(short autoReply) {
            autoReply_ = autoReply;
        }

        
        /**
         * @return the owner
         */
        public String getOwner() {
            return owner_;
        }

        /**
         * @param owner the owner to set
         */
        public void setOwner(String owner) {
            owner_ = owner;
        }
        
        

        /**
         * Writes the ten fields in ID order. Only body gets the extra true argument, and the JSON
         * writer and the dump pass the same flag for body, so any change to how body is written
         * has to be made on all three paths.
         */
        @Override
        public void encodeOne(XmlOutputStream _os) {
            _os.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            _os.field(ID_TO, NAME_TO, to_, VARNAME_TO);
            _os.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            _os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            _os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            _os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
            _os.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            _os.field(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
            _os.field(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
            _os.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);           
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            // Reads the fields in the same order and with the same constants as encodeOne, passing
            // each current value and storing the result. Body is read without the extra flag used
            // when writing it.
            id_ = _is.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            to_ = _is.field(ID_TO, NAME_TO, to_, VARNAME_TO);
            from_ = _is.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            type_ = _is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            name_ = _is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            body_ = _is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
            time_ = _is.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            title_ = _is.field(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
            autoReply_ = _is.field(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
            owner_ = _is.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        }

        @Override
        public void encodeOne(JsonOutStream _os) {
            // JSON keys reuse the XML element names, so each NAME constant sets both the XML name
            // and the JSON key.
            _os.write(NAME_ID, id_);
            _os.write(NAME_TO, to_);
            _os.write(NAME_FROM, from_);
            _os.write(NAME_TYPE, type_);
            _os.write(NAME_NAME, name_);
            _os.write(NAME_BODY, body_, true);
            _os.write(NAME_TIME, time_);
            _os.write(NAME_TITLE, title_);
            _os.write(NAME_AUTOREPLY, autoReply_);
            _os.write(NAME_OWNER, owner_);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            // Reads back the same ten keys in the writer's order; autoReply is read into a short
            // and time into an int, matching their field types.
            id_ = _is.read(NAME_ID, id_);
            to_ = _is.read(NAME_TO, to_);
            from_ = _is.read(NAME_FROM, from_);
            type_ = _is.read(NAME_TYPE, type_);
            name_ = _is.read(NAME_NAME, name_);
            body_ = _is.read(NAME_BODY, body_);
            time_ = _is.read(NAME_TIME, time_);
            title_ = _is.read(NAME_TITLE, title_);
            autoReply_ = _is.read(NAME_AUTOREPLY, autoReply_);
            owner_ = _is.read(NAME_OWNER, owner_);
        }

        @Override
        public void dumpOne(Dumper d) {
            // The dump mirrors the JSON writer key for key, including the extra flag on body.
            d.write(NAME_ID, id_);
            d.write(NAME_TO, to_);
            d.write(NAME_FROM, from_);
            d.write(NAME_TYPE, type_);
            d.write(NAME_NAME, name_);
            d.write(NAME_BODY, body_, true);
            d.write(NAME_TIME, time_);
            d.write(NAME_TITLE, title_);
            d.write(NAME_AUTOREPLY, autoReply_);
            d.write(NAME_OWNER, owner_);
        }

        /**
         * Returns "message", the same name the outer message gives each list item in XML, so a
         * single entry's root name matches its list element name.
         */
        @Override
        public String getRootName() {
            return ELEMENTNAME_LOGLIST;
        }
    }   //end of MessageLog    
    
    
    
    
    /** the logList_ of elements name */
    private static final String ELEMENTNAME_LOGLIST = "message";
    /** Command code of this Command Message. */
    public static final CmdCode CMD_CODE = CmdCode.CC_GetMsgLog;

    /**
     * Superclass fields come first, then recordAmount, then the list. Each list item is written
     * under "message", with MessageLog.class as the item type.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        super.encodeOne(_os);
        _os.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
        _os.field(ID_LOGLIST, NAME_LOGLIST, logList_,  VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, MessageLog.class);
    }

    /**
     * Follows encodeOne step for step, so the three reads line up with the three writes. The
     * decoded collection replaces logList_ entirely rather than adding to it.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        super.decodeOne(_is);
        recordAmount_ = _is.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
        logList_ = _is.field(ID_LOGLIST , NAME_LOGLIST, logList_,  VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, MessageLog.class);
    }

    /**
     * JSON writes the list under "logList" with MessageLog.class and no per-item element name;
     * only the XML path uses "message".
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        super.encodeOne(_os);
        _os.write(NAME_RECORDAMOUNT, recordAmount_);
        _os.write(NAME_LOGLIST, logList_, MessageLog.class);
    }

    /**
     * Reads in the same order as the JSON writer, and the returned collection replaces the current
     * one.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        super.decodeOne(_is);
        recordAmount_ = _is.read(NAME_RECORDAMOUNT, recordAmount_);
        logList_ = _is.read(NAME_LOGLIST, logList_, MessageLog.class);
    }

    /**
     * The dump writes the list without the item class that both encoders pass.
     */
    @Override
    public void dumpOne(Dumper d) {
        super.dumpOne(d);
        d.write("recordAmount", recordAmount_);
        d.write("logList", logList_);
    }

    /**
     * Uses the same "root" outer name as the request.
     */
    @Override
    public String getRootName() {
        return "root";
    }

    /**
     * Returns CmdCode.CC_GetMsgLog, the same code GetMsgLog returns, so the command code alone
     * does not tell the request from the answer; the class does.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    
}
