package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Notify the result of a group chat message.<br/>
 * Encode type: XML <br/>
 * Message root: { message }<br/>
 */
public class GroupChatResultNotify extends NotifyMsg {
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 6653051813565096912L;
 
    /**
     * XML Attribute field ID. The pair name is "from" 
     */
    private final static int ID_FROM = 1;
    
    /**
     * XML Attribute name. The id is ID_FROM. The value is "from" 
     */
    private final static String NAME_FROM = "from"; 
    
    /**
     * XML Attribute field ID. The pair name is "to" 
     */
    private final static int ID_TO = 2;
    
    /**
     * XML Attribute name. The id is ID_TO. The value is "to" 
     */
    private final static String NAME_TO = "to"; 
    
    /**
     * XML Attribute field ID. The pair name is "type" 
     */
    private final static int ID_TYPE = 3;
    
    /**
     * XML Attribute name. The id is ID_TYPE. The value is "type" 
     */
    private final static String NAME_TYPE = "type"; 
    
    /**
     * XML Element field ID. The pair value is "body" 
     */
    private final static int ID_BODY = 4;
    
    /**
     * XML Element name. The id is ID_BODY. The value is "body" 
     */
    private final static String NAME_BODY = "body";
    
    /**
     * XML Attribute field ID. The pair name is "jid" 
     */
    private final static int ID_BODYJID = 5;
    
    /**
     * XML Attribute name. The id is ID_BODYJID. The value is "jid" 
     */
    private final static String NAME_BODYJID = "jid"; 
    
    /**
     * XML Element field ID. The pair name is "reason" 
     */
    private final static int ID_REASON = 6;
    
    /**
     * XML Element name. The id is ID_REASON. The value is "reason" 
     */
    private final static String NAME_REASON = "reason"; 
    
    /**
     * Variable name for ID_FROM. 
     */
    private final static String VARNAME_FROM = null; 
    
    /**
     * Variable name for ID_TO. 
     */
    private final static String VARNAME_TO = null; 
    
    /**
     * Variable name for ID_TYPE. 
     */
    private final static String VARNAME_TYPE = null; 
    
    /**
     * Variable name for ID_BODY. 
     */
    private final static String VARNAME_BODY = null; 
    
    /**
     * Variable name for ID_REASON. 
     */
    private final static String VARNAME_REASON = null; 
    
    /**
     * Variable name for ID_BODYJID. 
     */
    private final static String VARNAME_BODYJID = "body_jid";
    
    /**
     * Command code of this message. The root name is "message" 
     */
    public final static CmdCode CMD_CODE = CmdCode.CC_GroupMsgResultNotify;
    
    /**
     * Sender of the notification. 
     */
    private String from_; 
    
    /**
     * Receiver of the notification. 
     */
    private String to_; 
    
    /**
     * Message type, "groupchatundeliver" by default. 
     */
    private String type_ = "groupchatundeliver"; 
    
    /**
     * Message content. 
     */
    private String body_; 
    
    /**
     * Message Number 
     */
    private String bodyJid_; 
    
    /**
     * Cause 
     */
    private String reason_; 
    
    
    /**
     * To get from. 
     */ 
    public String getFrom() {
        return from_;
    }
    
    /**
     * To set from. 
     */ 
    public void setFrom(String from) {
        this.from_ = from;
    }
    
    /**
     * To get to. 
     */ 
    public String getTo() {
        return to_;
    }
    
    /**
     * To set to. 
     */ 
    public void setTo(String to) {
        this.to_ = to;
    }
    
    /**
     * To get type. 
     */ 
    public String getType() {
        return type_;
    }
    
    /**
     * To set type. 
     */ 
    public void setType(String type) {
        this.type_ = type;
    }
    
    /**
     * To get body. 
     */ 
    public String getBody() {
        return body_;
    }
    
    /**
     * To set body. 
     */ 
    public void setBody(String body) {
        this.body_ = body;
    }
    
    /**
     * To get body_jid. 
     */ 
    public String getBody_jid() {
        return bodyJid_;
    }
    
    /**
     * To set body_jid. 
     */ 
    public void setBody_jid(String bodyJid) {
        this.bodyJid_ = bodyJid;
    }
    
    /**
     * To get reason. 
     */ 
    public String getReason() {
        return reason_;
    }
    
    /**
     * To set reason. 
     */ 
    public void setReason(String reason) {
        this.reason_ = reason;
    }
    
    
    /**
     * Encode the local field into XML format.
     * 
     * @param _os The XML out buffer.
     */
    public void encodeOne(XmlOutputStream _os) {
        // from, to and type are attributes of the root "message" element, not child elements. They
        // are written before any child field. The decoder reads them with attr calls in the same
        // order.
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM); 
        _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO); 
        // type_ defaults to "groupchatundeliver". Unless it is set or decoded, that value is
        // always sent.
        _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE); 
        // Only the body is written with the extra true flag, in XML, JSON and the dump alike. The
        // decoders read it without the flag.
        _os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true); 
        // bodyJid_ is the "jid" attribute of the "body" element. It must follow the body field
        // call, which creates that element.
        _os.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID); 
        _os.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON); 
    }
    
    /**
     * Decode the local field from XML format.
     * 
     * @param _is The XML input buffer.
     */
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        body_ = _is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
        // The jid is read from the "body" element's attribute, matching the encoder. If it is
        // absent, the current value is kept.
        bodyJid_ = _is.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);
        reason_ = _is.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
    }
    
    /**
     * Encode the local field into JSON format.
     * 
     * @param _os The Json out buffer.
     */
    public void encodeOne(JsonOutStream _os) {
        _os.write(NAME_FROM, from_); 
        _os.write(NAME_TO, to_); 
        _os.write(NAME_TYPE, type_); 
        _os.write(NAME_BODY, body_, true); 
        // In JSON, the jid is a separate top-level key "bodyJid" rather than an attribute of body.
        // decodeOne reads the same key.
        _os.write("bodyJid", bodyJid_); 
        _os.write(NAME_REASON, reason_); 
    }
    
    /**
     * Decode the local field from Json format.
     *  
     * @param _is The Json in buffer.
     */
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        // Each read falls back to the current value. A fresh instance keeps "groupchatundeliver"
        // for type when the key is missing, and null for the other fields.
        from_ = _is.read(NAME_FROM, from_);
        to_ = _is.read(NAME_TO, to_);
        type_ = _is.read(NAME_TYPE, type_);
        body_ = _is.read(NAME_BODY, body_);
        bodyJid_ = _is.read("bodyJid", bodyJid_);
        reason_ = _is.read(NAME_REASON, reason_);
    }
    
    /**
     * Dump the message.
     * 
     * @param d The dumper to write data to.
     */
    public void dumpOne(Dumper d) {
        d.write(NAME_FROM, from_); 
        d.write(NAME_TO, to_); 
        d.write(NAME_TYPE, type_); 
        d.write(NAME_BODY, body_, true); 
        d.write("bodyJid", bodyJid_); 
        d.write(NAME_REASON, reason_); 
    }
    
    
    /**
     * Get root element. The root element of this message is message.
     * 
     * @return The element "message"
     */
    @Override
    public String getRootName() {
        // The root element is "message", and it carries from, to and type as attributes.
        return "message";
    }
    
    /**
     * Command code of this message. The code is CC_GroupMsgResultNotify
     * 
     * @return Command code.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
}
