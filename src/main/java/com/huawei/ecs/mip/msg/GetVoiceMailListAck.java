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
 * get voicemail list result.<br/>
 * Encode type: XML <br/>
 * Message root: { root }<br/>
 */
public class GetVoiceMailListAck extends RootErrorMsg {
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 5433441468486250478L;
 
    /**
     * XML Element field ID. The pair value is "list" 
     */
    private final static int ID_LIST = 3;
    
    /**
     * XML Element name. The id is ID_LIST. The value is "list" 
     */
    private final static String NAME_LIST = "list";
    
    /**
     * XML Element name of each item in the list. 
     */
    private final static String ELEMENTNAME_LIST = "message"; 
    
    /**
     * Variable name for ID_LIST. 
     */
    private final static String VARNAME_LIST = null; 
    
    /**
     * Command code of this message. The root name is "root" 
     */
    public final static CmdCode CMD_CODE = CmdCode.CC_GetVoiceMailList;
    
    /**
     * 	Voice mail list 
     */
    private Collection<Message> list_; 
    
    
    /**
     * To get list. 
     */ 
    public Collection<Message> getList() {
        return list_;
    }
    
    /**
     * To set list. 
     */ 
    public void setList(Collection<Message> list) {
        this.list_ = list;
    }
    
    
    /**
     * Encode the local field into XML format.
     * 
     * @param _os The XML out buffer.
     */
    public void encodeOne(XmlOutputStream _os) {
        // The parent fields are encoded first, then the list. decodeOne follows the same order, so
        // the super call must stay ahead of the list in both methods.
        super.encodeOne(_os);
        // The list is written under the element "list", with each entry wrapped in a "message"
        // element. Message.class tells the stream how to encode each item. ID_LIST is 3, which
        // leaves 1 and 2 to the fields RootErrorMsg handles.
        _os.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Message.class); 
    }
    
    /**
     * Decode the local field from XML format.
     * 
     * @param _is The XML input buffer.
     */
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        super.decodeOne(_is);
        // The existing list_ is passed as the fallback. If "list" is absent, a fresh instance
        // keeps null and a reused instance keeps its old list. Message.class lets the stream build
        // each item.
        list_ = _is.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Message.class);
    }
    
    /**
     * Encode the local field into JSON format.
     * 
     * @param _os The Json out buffer.
     */
    public void encodeOne(JsonOutStream _os) {
        super.encodeOne(_os);
        // JSON uses the same "list" key. No per-item element name is given here, since only the
        // XML form wraps entries in "message".
        _os.write(NAME_LIST, list_, Message.class); 
    }
    
    /**
     * Decode the local field from Json format.
     *  
     * @param _is The Json in buffer.
     */
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        super.decodeOne(_is);
        // Same fallback rule as the XML decoder: a missing "list" key leaves list_ unchanged.
        list_ = _is.read(NAME_LIST, list_, Message.class);
    }
    
    /**
     * Dump the message.
     * 
     * @param d The dumper to write data to.
     */
    public void dumpOne(Dumper d) {
        super.dumpOne(d);
        // Unlike the codecs, the dump passes no item class. Each entry is written as the object it
        // already is.
        d.write(NAME_LIST, list_); 
    }
    
    
    /**
     * Get root element. The root element of this message is root.
     * 
     * @return The element "root"
     */
    @Override
    public String getRootName() {
        // This is the same root name and command code as the GetVoiceMailList request. Callers
        // must rely on the message direction, not on these values, to pick the class.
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
    
    
    /**
     * A voice mail entry of the list.<br/>
     */
    public static class Message extends BaseObj {
        /**
         * Serial version id.
         */
        private static final long serialVersionUID = 4036933243196574365L;
     
        /**
         * XML Element field ID. The pair value is "id" 
         */
        private final static int ID_ID = 1;
        
        /**
         * XML Element name. The id is ID_ID. The value is "id" 
         */
        private final static String NAME_ID = "id";
        
        /**
         * XML Element field ID. The pair name is "type" 
         */
        private final static int ID_TYPE = 2;
        
        /**
         * XML Element name. The id is ID_TYPE. The value is "type" 
         */
        private final static String NAME_TYPE = "type"; 
        
        /**
         * XML Element field ID. The pair name is "from" 
         */
        private final static int ID_FROM = 3;
        
        /**
         * XML Element name. The id is ID_FROM. The value is "from" 
         */
        private final static String NAME_FROM = "from"; 
        
        /**
         * XML Element field ID. The pair name is "name" 
         */
        private final static int ID_NAME = 4;
        
        /**
         * XML Element name. The id is ID_NAME. The value is "name" 
         */
        private final static String NAME_NAME = "name"; 
        
        /**
         * XML Element field ID. The pair name is "time" 
         */
        private final static int ID_TIME = 5;
        
        /**
         * XML Element name. The id is ID_TIME. The value is "time" 
         */
        private final static String NAME_TIME = "time"; 
        
        /**
         * XML Element field ID. The pair name is "duration" 
         */
        private final static int ID_DURATION = 6;
        
        /**
         * XML Element name. The id is ID_DURATION. The value is "duration" 
         */
        private final static String NAME_DURATION = "duration"; 
        
        /**
         * XML Element field ID. The pair name is "status" 
         */
        private final static int ID_STATUS = 7;
        
        /**
         * XML Element name. The id is ID_STATUS. The value is "status" 
         */
        private final static String NAME_STATUS = "status"; 
        
        /**
         * XML Element field ID. The pair name is "importance" 
         */
        private final static int ID_IMPORTANCE = 8;
        
        /**
         * XML Element name. The id is ID_IMPORTANCE. The value is "importance" 
         */
        private final static String NAME_IMPORTANCE = "importance"; 
        
        /**
         * XML Element field ID. The pair name is "sensitivity" 
         */
        private final static int ID_SENSITIVITY = 9;
        
        /**
         * XML Element name. The id is ID_SENSITIVITY. The value is "sensitivity" 
         */
        private final static String NAME_SENSITIVITY = "sensitivity"; 
        
        /**
         * XML Element field ID. The pair name is "shortCode" 
         */
        private final static int ID_SHORTCODE = 10;
        
        /**
         * XML Element name. The id is ID_SHORTCODE. The value is "shortCode" 
         */
        private final static String NAME_SHORTCODE = "shortCode"; 
        
        /**
         * XML Attribute field ID. The pair name is "domain" 
         */
        private final static int ID_FROMDOMAIN = 11;
        
        /**
         * XML Attribute name. The id is ID_FROMDOMAIN. The value is "domain" 
         */
        private final static String NAME_FROMDOMAIN = "domain";
        
        /**
         * Variable name for ID_ID. 
         */
        private final static String VARNAME_ID = null; 
        
        /**
         * Variable name for ID_TYPE. 
         */
        private final static String VARNAME_TYPE = null; 
        
        /**
         * Variable name for ID_FROM. 
         */
        private final static String VARNAME_FROM = null; 
        
        /**
         * Variable name for ID_NAME. 
         */
        private final static String VARNAME_NAME = null; 
        
        /**
         * Variable name for ID_TIME. 
         */
        private final static String VARNAME_TIME = null; 
        
        /**
         * Variable name for ID_DURATION. 
         */
        private final static String VARNAME_DURATION = null; 
        
        /**
         * Variable name for ID_STATUS. 
         */
        private final static String VARNAME_STATUS = null; 
        
        /**
         * Variable name for ID_IMPORTANCE. 
         */
        private final static String VARNAME_IMPORTANCE = null; 
        
        /**
         * Variable name for ID_SENSITIVITY. 
         */
        private final static String VARNAME_SENSITIVITY = null; 
        
        /**
         * Variable name for ID_SHORTCODE. 
         */
        private final static String VARNAME_SHORTCODE = null; 
        
        /**
         * Variable name for ID_FROMDOMAIN. 
         */
        private final static String VARNAME_FROMDOMAIN = "from_domain";
        
        /**
         * ID of the voice mail. 
         */
        private String id_; 
        
        /**
         * Message type. 
         */
        private short type_ = -1; 
        
        /**
         * The caller phone number. 
         */
        private String from_; 
        
        /**
         * The caller name. 
         */
        private String name_; 
        
        /**
         * Voice mail receive time. 
         */
        private int time_; 
        
        /**
         * Time length 
         */
        private int duration_; 
        
        /**
         * Status 
         */
        private short status_ = -1; 
        
        /**
         * Voicemail emergency level 
         */
        private String importance_; 
        
        /**
         * Private level of voice mail 
         */
        private String sensitivity_; 
        
        /**
         * Sender phone number 
         */
        private String shortCode_; 
        
        /**
         * Sender domain information 
         */
        private String fromDomain_; 
        
        
        /**
         * To get id. 
         */ 
        public String getId() {
            return id_;
        }
        
        /**
         * To set id. 
         */ 
        public void setId(String id) {
            this.id_ = id;
        }
        
        /**
         * To get type. 
         */ 
        public short getType() {
            return type_;
        }
        
        /**
         * To set type. 
         */ 
        public void setType(short type) {
            this.type_ = type;
        }
        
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
         * To get from_domain. 
         */ 
        public String getFrom_domain() {
            // The getter and setter use the from_domain spelling to match VARNAME_FROMDOMAIN,
            // while the field itself is fromDomain_.
            return fromDomain_;
        }
        
        /**
         * To set from_domain. 
         */ 
        public void setFrom_domain(String fromDomain) {
            this.fromDomain_ = fromDomain;
        }
        
        /**
         * To get name. 
         */ 
        public String getName() {
            return name_;
        }
        
        /**
         * To set name. 
         */ 
        public void setName(String name) {
            this.name_ = name;
        }
        
        /**
         * To get time. 
         */ 
        public int getTime() {
            return time_;
        }
        
        /**
         * To set time. 
         */ 
        public void setTime(int time) {
            this.time_ = time;
        }
        
        /**
         * To get duration. 
         */ 
        public int getDuration() {
            return duration_;
        }
        
        /**
         * To set duration. 
         */ 
        public void setDuration(int duration) {
            this.duration_ = duration;
        }
        
        /**
         * To get status. 
         */ 
        public short getStatus() {
            return status_;
        }
        
        /**
         * To set status. 
         */ 
        public void setStatus(short status) {
            this.status_ = status;
        }
        
        /**
         * To get importance. 
         */ 
        public String getImportance() {
            return importance_;
        }
        
        /**
         * To set importance. 
         */ 
        public void setImportance(String importance) {
            this.importance_ = importance;
        }
        
        /**
         * To get sensitivity. 
         */ 
        public String getSensitivity() {
            return sensitivity_;
        }
        
        /**
         * To set sensitivity. 
         */ 
        public void setSensitivity(String sensitivity) {
            this.sensitivity_ = sensitivity;
        }
        
        /**
         * To get shortCode. 
         */ 
        public String getShortCode() {
            return shortCode_;
        }
        
        /**
         * To set shortCode. 
         */ 
        public void setShortCode(String shortCode) {
            this.shortCode_ = shortCode;
        }
        
        
        /**
         * Encode the local field into XML format.
         * 
         * @param _os The XML out buffer.
         */
        public void encodeOne(XmlOutputStream _os) {
            // Elements are written in ID order. The only exception is the domain attribute (ID
            // 11), which is written right after "from" because it attaches to that element.
            _os.field(ID_ID, NAME_ID, id_, VARNAME_ID); 
            // type_ and status_ start at -1. If no value was set or decoded, -1 is what gets sent.
            // time_ and duration_ default to 0.
            _os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE); 
            _os.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM); 
            // fromDomain_ is encoded as the "domain" attribute of the "from" element, not as an
            // element of its own. It must come after the "from" field call, since it targets the
            // element just written.
            _os.field_attr(ID_FROMDOMAIN, NAME_FROM, NAME_FROMDOMAIN, fromDomain_, VARNAME_FROMDOMAIN); 
            _os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME); 
            _os.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME); 
            _os.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION); 
            _os.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS); 
            _os.field(ID_IMPORTANCE, NAME_IMPORTANCE, importance_, VARNAME_IMPORTANCE); 
            _os.field(ID_SENSITIVITY, NAME_SENSITIVITY, sensitivity_, VARNAME_SENSITIVITY); 
            _os.field(ID_SHORTCODE, NAME_SHORTCODE, shortCode_, VARNAME_SHORTCODE); 
        }
        
        /**
         * Decode the local field from XML format.
         * 
         * @param _is The XML input buffer.
         */
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            id_ = _is.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            type_ = _is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            from_ = _is.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            // The domain is read back from the "domain" attribute of "from". This keeps the same
            // placement as the encoder, right after the "from" field.
            fromDomain_ = _is.field_attr(ID_FROMDOMAIN, NAME_FROM, NAME_FROMDOMAIN, fromDomain_, VARNAME_FROMDOMAIN);
            name_ = _is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            time_ = _is.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            duration_ = _is.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
            status_ = _is.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS);
            importance_ = _is.field(ID_IMPORTANCE, NAME_IMPORTANCE, importance_, VARNAME_IMPORTANCE);
            sensitivity_ = _is.field(ID_SENSITIVITY, NAME_SENSITIVITY, sensitivity_, VARNAME_SENSITIVITY);
            shortCode_ = _is.field(ID_SHORTCODE, NAME_SHORTCODE, shortCode_, VARNAME_SHORTCODE);
        }
        
        /**
         * Encode the local field into JSON format.
         * 
         * @param _os The Json out buffer.
         */
        public void encodeOne(JsonOutStream _os) {
            // The JSON keys mostly reuse the XML names, with one exception. The domain goes under
            // its own key "fromDomain" here, while in XML it is the "domain" attribute on "from".
            _os.write(NAME_ID, id_); 
            _os.write(NAME_TYPE, type_); 
            _os.write(NAME_FROM, from_); 
            _os.write("fromDomain", fromDomain_); 
            _os.write(NAME_NAME, name_); 
            _os.write(NAME_TIME, time_); 
            _os.write(NAME_DURATION, duration_); 
            _os.write(NAME_STATUS, status_); 
            _os.write(NAME_IMPORTANCE, importance_); 
            _os.write(NAME_SENSITIVITY, sensitivity_); 
            _os.write(NAME_SHORTCODE, shortCode_); 
        }
        
        /**
         * Decode the local field from Json format.
         *  
         * @param _is The Json in buffer.
         */
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            id_ = _is.read(NAME_ID, id_);
            // Primitive fields fall back to their present value when the key is absent: -1 for
            // type and status on a fresh entry, and 0 for time and duration.
            type_ = _is.read(NAME_TYPE, type_);
            from_ = _is.read(NAME_FROM, from_);
            // The key must match the encoder's "fromDomain". If it is missing, the current value
            // is kept, which is null for a fresh entry.
            fromDomain_ = _is.read("fromDomain", fromDomain_);
            name_ = _is.read(NAME_NAME, name_);
            time_ = _is.read(NAME_TIME, time_);
            duration_ = _is.read(NAME_DURATION, duration_);
            status_ = _is.read(NAME_STATUS, status_);
            importance_ = _is.read(NAME_IMPORTANCE, importance_);
            sensitivity_ = _is.read(NAME_SENSITIVITY, sensitivity_);
            shortCode_ = _is.read(NAME_SHORTCODE, shortCode_);
        }
        
        /**
         * Dump the message.
         * 
         * @param d The dumper to write data to.
         */
        public void dumpOne(Dumper d) {
            // The dump order and keys follow the JSON encoder, including "fromDomain".
            d.write(NAME_ID, id_); 
            d.write(NAME_TYPE, type_); 
            d.write(NAME_FROM, from_); 
            d.write("fromDomain", fromDomain_); 
            d.write(NAME_NAME, name_); 
            d.write(NAME_TIME, time_); 
            d.write(NAME_DURATION, duration_); 
            d.write(NAME_STATUS, status_); 
            d.write(NAME_IMPORTANCE, importance_); 
            d.write(NAME_SENSITIVITY, sensitivity_); 
            d.write(NAME_SHORTCODE, shortCode_); 
        }
        
        
        /**
         * Get root element. The root element of this message is message.
         * 
         * @return The element "message"
         */
        @Override
        public String getRootName() {
            return "message";
        }
    }

}
