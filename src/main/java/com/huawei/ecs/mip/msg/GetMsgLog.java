/*
 * Carries a request for a page of message-log records and converts it to and from XML and JSON,
 * and into a debug dump. A caller fills the fields through the setters, then the messaging layer
 * calls encodeOne with an XML or JSON stream. On receipt, decodeOne fills the same fields from the
 * matching stream. The ID, NAME and VARNAME constants are shared by the XML writer and reader,
 * which keeps the two sides in step. getCmdCode ties the object to CmdCode.CC_GetMsgLog, and
 * getRootName names the outer element "root".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * GetMsgLog request message.
 */

public class GetMsgLog extends ArgMsg {
    /**
     * Numeric field IDs handed to the XML stream with each field. They run from 1 to 8 in the
     * order encodeOne writes the fields, so a new field would take ID 9 and go last in both XML
     * methods.
     */
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_MESSAGETYPE = 2;
    private static final int ID_USER = 3;
    private static final int ID_STARTTIME = 4;
    private static final int ID_ENDTIME = 5;
    private static final int ID_PAGESIZE = 6;
    private static final int ID_PAGENUM = 7;
    private static final int ID_TARGETID = 8;
    /**
     * Fixed serialization version, so Java serialization of a GetMsgLog keeps matching as long as
     * this value is unchanged.
     */
    private static final long serialVersionUID = 2334399856134108048L;

    /**
     * XML element names. The action type is "ActionType" here, but the JSON and dump code use the
     * literal "actionType", so the two formats don't share this constant for that field.
     */
    private static final String NAME_ACTIONTYPE  = "ActionType";
    /**
     * In XML the message type travels as "msgType", with the extra name "messageType" from
     * VARNAME_MESSAGETYPE. JSON and the dump use "messageType" directly as their key.
     */
    private static final String NAME_MESSAGETYPE = "msgType"; 
    private static final String NAME_USER = "user"; 
    private static final String NAME_STARTTIME = "startTime"; 
    private static final String NAME_ENDTIME = "endTime"; 
    private static final String NAME_PAGESIZE = "pageSize"; 
    private static final String NAME_PAGENUM = "pageNum"; 
    private static final String NAME_TARGETID = "targetID"; 
    /**
     * Extra names passed as the last XML argument; only the message type has one, and every other
     * entry is null.
     */
    private static final String VARNAME_ACTIONTYPE  = null;
    private static final String VARNAME_MESSAGETYPE = "messageType";   
    private static final String VARNAME_USER = null; 
    private static final String VARNAME_STARTTIME = null; 
    private static final String VARNAME_ENDTIME = null; 
    private static final String VARNAME_PAGESIZE = null; 
    private static final String VARNAME_PAGENUM = null; 
    private static final String VARNAME_TARGETID = null; 

    /**
     * Starts as "GetMsgLog", so a request sent without setActionType still carries that action.
     * Decoding replaces it with whatever the stream returns.
     */
    private String actionType_ = "GetMsgLog";
    /**
     * The paging and time values stay 0 until set. No method here checks that startTime precedes
     * endTime or that the page values are positive.
     */
    private int messageType_;
    private String user_;
    private int startTime_;
    private int endTime_;
    private int pageSize_;
    private int pageNum_;
    private String targetID_;
    

    /**
     * @return the actionType
     */
    public String getActionType() {
        return actionType_;
    }

    /**
     * @param actionType the actionType to set
     */
    public void setActionType(String actionType) {
        actionType_ = actionType;
    }

    /**
     * @return the messageType
     */
    public int getMessageType() {
        return messageType_;
    }

    /**
     * @param messageType the messageType to set
     */
    public void setMessageType(int messageType) {
        messageType_ = messageType;
    }

    /**
     * @return the user
     */
    public String getUser() {
        return user_;
    }

    /**
     * @param user the user to set
     */
    public void setUser(String user) {
        user_ = user;
    }
    
    /**
     * @return the startTime
     */
    public int getStartTime() {
        return startTime_;
    }

    /**
     * @param startTime the start time to set
     */
    public void setStartTime(int startTime) {
        startTime_ = startTime;
    }
    
    /**
     * @return the endTime
     */
    public int getEndTime() {
        return endTime_;
    }

    /**
     * @param endTime the end time to set
     */
    public void setEndTime(int endTime) {
        endTime_ = endTime;
    }
    
    /**
     * @return the pageSize
     */
    public int getPageSize() {
        return pageSize_;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        pageSize_ = pageSize;
    }
    
    /**
     * @return the pageNum
     */
    public int getPageNum() {
        return pageNum_;
    }

    /**
     * @param pageNum the pageNum to set
     */
    public void setPageNum(int pageNum) {
        pageNum_ = pageNum;
    }
    
    
    
    /**
     * @return the targetID
     */
    public String getTargetID() {
        return targetID_;
    }

    /**
     * @param targetID the targetID to set
     */
    public void setTargetID(String targetID) {
        targetID_ = targetID;
    }

    
    
    /**
     * Writes all eight fields, each with its ID, XML name, value and extra name. decodeOne reads
     * the same eight with the same constants in the same order.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        _os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        _os.field(ID_MESSAGETYPE, NAME_MESSAGETYPE, messageType_, VARNAME_MESSAGETYPE);
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        _os.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        _os.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        _os.field(ID_PAGESIZE, NAME_PAGESIZE, pageSize_, VARNAME_PAGESIZE);
        _os.field(ID_PAGENUM, NAME_PAGENUM, pageNum_, VARNAME_PAGENUM);
        _os.field(ID_TARGETID, NAME_TARGETID, targetID_, VARNAME_TARGETID);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        // Each call passes the field's current value with the same ID, name and extra name used by
        // encodeOne, then stores what the stream returns. The element names must match on both
        // sides, such as "msgType" rather than "messageType".
        actionType_ = _is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        messageType_ = _is.field(ID_MESSAGETYPE, NAME_MESSAGETYPE, messageType_, VARNAME_MESSAGETYPE);
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        startTime_ = _is.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        endTime_ = _is.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        pageSize_ = _is.field(ID_PAGESIZE, NAME_PAGESIZE, pageSize_, VARNAME_PAGESIZE);
        pageNum_ = _is.field(ID_PAGENUM, NAME_PAGENUM, pageNum_, VARNAME_PAGENUM);
        targetID_ = _is.field(ID_TARGETID, NAME_TARGETID, targetID_, VARNAME_TARGETID);
    }

    /**
     * Two keys are literals that differ from their XML names, while the other six reuse the NAME
     * constants. Renaming one of those six constants therefore changes the XML name and the JSON
     * key at once.
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        _os.write("actionType", actionType_);
        _os.write("messageType", messageType_);
        _os.write(NAME_USER, user_);
        _os.write(NAME_STARTTIME, startTime_);
        _os.write(NAME_ENDTIME, endTime_);
        _os.write(NAME_PAGESIZE, pageSize_);
        _os.write(NAME_PAGENUM, pageNum_);
        _os.write(NAME_TARGETID, targetID_);
    }

    /**
     * Reads the same keys encodeOne writes; a key changed in only one of the two methods would
     * leave that field unrestored after a JSON round trip.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        actionType_ = _is.read("actionType", actionType_);
        messageType_ = _is.read("messageType", messageType_);
        user_ = _is.read(NAME_USER, user_);
        startTime_ = _is.read(NAME_STARTTIME, startTime_);
        endTime_ = _is.read(NAME_ENDTIME, endTime_);
        pageSize_ = _is.read(NAME_PAGESIZE, pageSize_);
        pageNum_ = _is.read(NAME_PAGENUM, pageNum_);
        targetID_ = _is.read(NAME_TARGETID, targetID_);
    }

    /**
     * The dump uses the same keys as the JSON writer, so a dump entry can be matched to its JSON
     * field by name.
     */
    @Override
    public void dumpOne(Dumper d) {
        d.write("actionType", actionType_);
        d.write("messageType", messageType_);
        d.write(NAME_USER, user_);
        d.write(NAME_STARTTIME, startTime_);
        d.write(NAME_ENDTIME, endTime_);
        d.write(NAME_PAGESIZE, pageSize_);
        d.write(NAME_PAGENUM, pageNum_);
        d.write(NAME_TARGETID, targetID_);
    }
    
    @Override
    public String getRootName() {
        return "root";
    }
    
    /** Command code of this Command Message. */
    public static final CmdCode CMD_CODE = CmdCode.CC_GetMsgLog;

    /**
     * Returns CMD_CODE, the same CmdCode.CC_GetMsgLog value that GetMsgLogAck returns.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }


}
