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
 * Get voicemail list instruction.<br/>
 * Encode type: XML <br/>
 * Message root: { root }<br/>
 */
public class GetVoiceMailList extends ArgMsg {
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 721733976791707630L;
 
    /**
     * XML Element field ID. The pair value is "ActionType" 
     */
    private final static int ID_ACTIONTYPE = 1;
    
    /**
     * XML Element name. The id is ID_ACTIONTYPE. The value is "ActionType" 
     */
    private final static String NAME_ACTIONTYPE = "ActionType";
    
    /**
     * XML Element field ID. The pair name is "user" 
     */
    private final static int ID_USER = 2;
    
    /**
     * XML Element name. The id is ID_USER. The value is "user" 
     */
    private final static String NAME_USER = "user"; 
    
    /**
     * XML Element field ID. The pair name is "mailBoxNum" 
     */
    private final static int ID_MAILBOXNUM = 3;
    
    /**
     * XML Element name. The id is ID_MAILBOXNUM. The value is "mailBoxNum" 
     */
    private final static String NAME_MAILBOXNUM = "mailBoxNum"; 
    
    /**
     * XML Element field ID. The pair name is "password" 
     */
    private final static int ID_PASSWORD = 4;
    
    /**
     * XML Element name. The id is ID_PASSWORD. The value is "password" 
     */
    private final static String NAME_PASSWORD = "password"; 
    
    /**
     * XML Element field ID. The pair name is "previd" 
     */
    private final static int ID_PREVID = 5;
    
    /**
     * XML Element name. The id is ID_PREVID. The value is "previd" 
     */
    private final static String NAME_PREVID = "previd"; 
    
    /**
     * XML Element field ID. The pair name is "limit" 
     */
    private final static int ID_LIMIT = 6;
    
    /**
     * XML Element name. The id is ID_LIMIT. The value is "limit" 
     */
    private final static String NAME_LIMIT = "limit"; 
    
    /**
     * XML Element field ID. The pair name is "order" 
     */
    private final static int ID_ORDER = 7;
    
    /**
     * XML Element name. The id is ID_ORDER. The value is "order" 
     */
    private final static String NAME_ORDER = "order"; 
    
    /**
     * Variable name for ID_ACTIONTYPE. 
     */
    private final static String VARNAME_ACTIONTYPE = null; 
    
    /**
     * Variable name for ID_USER. 
     */
    private final static String VARNAME_USER = null; 
    
    /**
     * Variable name for ID_MAILBOXNUM. 
     */
    private final static String VARNAME_MAILBOXNUM = null; 
    
    /**
     * Variable name for ID_PASSWORD. 
     */
    private final static String VARNAME_PASSWORD = null; 
    
    /**
     * Variable name for ID_PREVID. 
     */
    private final static String VARNAME_PREVID = null; 
    
    /**
     * Variable name for ID_LIMIT. 
     */
    private final static String VARNAME_LIMIT = null; 
    
    /**
     * Variable name for ID_ORDER. 
     */
    private final static String VARNAME_ORDER = null; 
    
    /**
     * Command code of this message. The root name is "root" 
     */
    public final static CmdCode CMD_CODE = CmdCode.CC_GetVoiceMailList;
    
    /**
     * Action type of the message. 
     */
    private String actionType_ = "GetVoiceMailList"; 
    
    /**
     * user name 
     */
    private String user_; 
    
    /**
     * MailBox Number 
     */
    private String mailBoxNum_; 
    
    /**
     * Mail box password 
     */
    private String password_; 
    
    /**
     * ID of first message to start the voicemail list 
     */
    private String previd_; 
    
    /**
     * Number of voice mails in this query 
     */
    private Short limit_; 
    
    /**
     * Voicemail delivery order 
     */
    private Short order_; 
    
    
    /**
     * To get actionType. 
     */ 
    public String getActionType() {
        return actionType_;
    }
    
    /**
     * To set actionType. 
     */ 
    public void setActionType(String actionType) {
        this.actionType_ = actionType;
    }
    
    /**
     * To get user. 
     */ 
    public String getUser() {
        return user_;
    }
    
    /**
     * To set user. 
     */ 
    public void setUser(String user) {
        this.user_ = user;
    }
    
    /**
     * To get mailBoxNum. 
     */ 
    public String getMailBoxNum() {
        return mailBoxNum_;
    }
    
    /**
     * To set mailBoxNum. 
     */ 
    public void setMailBoxNum(String mailBoxNum) {
        this.mailBoxNum_ = mailBoxNum;
    }
    
    /**
     * To get password. 
     */ 
    public String getPassword() {
        return password_;
    }
    
    /**
     * To set password. 
     */ 
    public void setPassword(String password) {
        this.password_ = password;
    }
    
    /**
     * To get previd. 
     */ 
    public String getPrevid() {
        return previd_;
    }
    
    /**
     * To set previd. 
     */ 
    public void setPrevid(String previd) {
        this.previd_ = previd;
    }
    
    /**
     * To get limit. 
     */ 
    public Short getLimit() {
        return limit_;
    }
    
    /**
     * To set limit. 
     */ 
    public void setLimit(Short limit) {
        this.limit_ = limit;
    }
    
    /**
     * To get order. 
     */ 
    public Short getOrder() {
        return order_;
    }
    
    /**
     * To set order. 
     */ 
    public void setOrder(Short order) {
        this.order_ = order;
    }
    
    
    /**
     * Encode the local field into XML format.
     * 
     * @param _os The XML out buffer.
     */
    public void encodeOne(XmlOutputStream _os) {
        // Fields are written in ID order 1 to 7. decodeOne reads them in the same order, so a new
        // field needs a new ID and a matching place in both methods. The XML element is
        // "ActionType", with a capital A.
        _os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE); 
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER); 
        _os.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM); 
        // Only the password gets the extra true argument here. The matching read in decodeOne
        // takes no such flag, so whatever the flag changes applies on the way out only.
        _os.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD, true); 
        _os.field(ID_PREVID, NAME_PREVID, previd_, VARNAME_PREVID); 
        // limit_ and order_ are boxed Short, so they can be null when the caller never set them.
        // They go to the stream as objects, not as primitives with a default.
        _os.field(ID_LIMIT, NAME_LIMIT, limit_, VARNAME_LIMIT); 
        _os.field(ID_ORDER, NAME_ORDER, order_, VARNAME_ORDER); 
    }
    
    /**
     * Decode the local field from XML format.
     * 
     * @param _is The XML input buffer.
     */
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        // Each read passes the current field value as the fallback. A fresh instance therefore
        // keeps "GetVoiceMailList" for the action type, and null for the rest, when an element is
        // absent.
        actionType_ = _is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        mailBoxNum_ = _is.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        password_ = _is.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD);
        previd_ = _is.field(ID_PREVID, NAME_PREVID, previd_, VARNAME_PREVID);
        limit_ = _is.field(ID_LIMIT, NAME_LIMIT, limit_, VARNAME_LIMIT);
        order_ = _is.field(ID_ORDER, NAME_ORDER, order_, VARNAME_ORDER);
    }
    
    /**
     * Encode the local field into JSON format.
     * 
     * @param _os The Json out buffer.
     */
    public void encodeOne(JsonOutStream _os) {
        // The JSON key is lower-case "actionType", while XML uses NAME_ACTIONTYPE ("ActionType").
        // The two formats are not interchangeable by name for this field.
        _os.write("actionType", actionType_); 
        _os.write(NAME_USER, user_); 
        _os.write(NAME_MAILBOXNUM, mailBoxNum_); 
        // This mirrors the XML encoder: the password is the only value written with the extra true
        // flag. dumpOne does the same, so all three outputs treat it alike.
        _os.write(NAME_PASSWORD, password_, true); 
        _os.write(NAME_PREVID, previd_); 
        _os.write(NAME_LIMIT, limit_); 
        _os.write(NAME_ORDER, order_); 
    }
    
    /**
     * Decode the local field from Json format.
     *  
     * @param _is The Json in buffer.
     */
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        // These keys must stay identical to the ones in encodeOne(JsonOutStream), or a round trip
        // drops the field back to its current value.
        actionType_ = _is.read("actionType", actionType_);
        user_ = _is.read(NAME_USER, user_);
        mailBoxNum_ = _is.read(NAME_MAILBOXNUM, mailBoxNum_);
        password_ = _is.read(NAME_PASSWORD, password_);
        previd_ = _is.read(NAME_PREVID, previd_);
        limit_ = _is.read(NAME_LIMIT, limit_);
        order_ = _is.read(NAME_ORDER, order_);
    }
    
    /**
     * Dump the message.
     * 
     * @param d The dumper to write data to.
     */
    public void dumpOne(Dumper d) {
        // The dump uses the same key spelling as the JSON encoder, including lower-case
        // "actionType" and the flagged password.
        d.write("actionType", actionType_); 
        d.write(NAME_USER, user_); 
        d.write(NAME_MAILBOXNUM, mailBoxNum_); 
        d.write(NAME_PASSWORD, password_, true); 
        d.write(NAME_PREVID, previd_); 
        d.write(NAME_LIMIT, limit_); 
        d.write(NAME_ORDER, order_); 
    }
    
    
    /**
     * Get root element. The root element of this message is root.
     * 
     * @return The element "root"
     */
    @Override
    public String getRootName() {
        // The reply GetVoiceMailListAck also returns "root" and shares this command code. The root
        // name alone cannot tell the request from its reply.
        return "root";
    }
    
    /**
     * Command code of this message. The code is CC_GetVoiceMailList
     * 
     * @return Command code.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
}
