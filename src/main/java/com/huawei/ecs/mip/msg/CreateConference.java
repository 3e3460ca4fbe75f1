/*
 * Defines the request message for creating a conference and the two nested record types it
 * carries. Each type can write itself to and read itself from XML and JSON streams, and can print
 * itself through a Dumper. CreateConference holds scalar settings plus two collections, one of
 * LimitGroup and one of Num. For each collection, the coding calls pass the item class, LimitGroup
 * or Num, whose own encodeOne and decodeOne define an item's content. In every type, all five
 * coding methods visit the fields in the same order, and every decode passes the field's current
 * value in and assigns the returned value back to the field.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * Top-level message: getCmdCode ties it to CC_CreateConferenceCTC, the same code
 * CreateConferenceAck returns, and getRootName gives the fixed "root" rather than a name of its
 * own.
 */
public class CreateConference extends ArgMsg {

    /**
     * Pair of strings, id and owner. Its root name "limitGroup" matches ELEMENTNAME_LIMITGROUPLIST
     * in the outer class, so keep the two in step when renaming either.
     */
    public static class LimitGroup extends BaseObj{
        private static final long serialVersionUID = 7296175586490035122L;
        /**
         * Each field has a numeric id, a name and a null variant name: the XML calls take all
         * three, while the JSON and dump calls take only the name.
         */
        private static final int ID_ID = 1;
        private static final String NAME_ID = "id";
        private static final String VARNAME_ID = null;
        private String id_;

        public String getId(){
            return this.id_;
        }
        public void setId(String v){
            this.id_ = v;
        }
        
        private static final int ID_OWNER = 2;
        private static final String NAME_OWNER = "owner";
        private static final String VARNAME_OWNER = null;
        private String owner_;

        public String getOwner(){
            return this.owner_;
        }
        public void setOwner(String v){
            this.owner_ = v;
        }
        
        
        private final static String ELEMENTNAME = "limitGroup";
        @Override
        public void encodeOne(XmlOutputStream _os) {
            // Both fields are written as child fields through field, whereas Num writes its
            // scalars as attributes through attr.
            _os.field(ID_ID, NAME_ID, this.id_, VARNAME_ID);
            _os.field(ID_OWNER, NAME_OWNER, this.owner_, VARNAME_OWNER);
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            // Each read passes the current value along with id and name and stores the result, so
            // on a fresh object the value passed in is null for both fields.
            this.id_ = _is.field(ID_ID, NAME_ID, this.id_, VARNAME_ID);
            this.owner_ = _is.field(ID_OWNER, NAME_OWNER, this.owner_, VARNAME_OWNER);
        }

        @Override
        public void encodeOne(JsonOutStream _os) {
            _os.write(NAME_ID, this.id_);
            _os.write(NAME_OWNER, this.owner_);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            this.id_ = _is.read(NAME_ID, this.id_);
            this.owner_ = _is.read(NAME_OWNER, this.owner_);
        }

        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_ID, this.id_);
            d.write(NAME_OWNER, this.owner_);
        }
        

        @Override
        public String getRootName() {
            return ELEMENTNAME;
        }
    }
    
    /**
     * One list entry: five scalars are written as XML attributes of a "num" element, and value_ is
     * written as that element's text content. In JSON all six become keys, with the text under
     * "value".
     */
    public static class Num extends BaseObj{
        private static final long serialVersionUID = 1670358711861043189L;
        /**
         * Unlike the other VARNAME constants, which are null, this holds "value". It is the JSON
         * and dump key for value_, and it is passed second to the XML content calls, with
         * NAME_VALUE, which is null, passed fourth.
         */
        private static final String VARNAME_VALUE = "value";
        private static final int ID_ACCOUNT = 1;
        private static final String NAME_ACCOUNT = "account";
        private static final String VARNAME_ACCOUNT = null;
        private String account_;

        public String getAccount(){
            return this.account_;
        }
        public void setAccount(String v){
            this.account_ = v;
        }

        private static final int ID_EMAIL = 3;
        private static final String NAME_EMAIL = "email";
        private static final String VARNAME_EMAIL = null;
        private String email_;

        public String getEmail(){
            return this.email_;
        }
        public void setEmail(String v){
            this.email_ = v;
        }

        private static final int ID_DISPLAYNAME = 4;
        private static final String NAME_DISPLAYNAME = "displayName";
        private static final String VARNAME_DISPLAYNAME = null;
        private String displayName_;

        public String getDisplayName(){
            return this.displayName_;
        }
        public void setDisplayName(String v){
            this.displayName_ = v;
        }

        private static final int ID_ESPACEACCOUNT = 5;
        private static final String NAME_ESPACEACCOUNT = "espaceAccount";
        private static final String VARNAME_ESPACEACCOUNT = null;
        private String espaceAccount_;

        public String getEspaceAccount(){
            return this.espaceAccount_;
        }
        public void setEspaceAccount(String v){
            this.espaceAccount_ = v;
        }
        
        private static final int ID_ROLE = 6;
        private static final String NAME_ROLE = "role";
        private static final String VARNAME_ROLE = null;
        /**
         * Starts at 1, so a Num whose setRole is never called still writes role 1 in XML, JSON and
         * the dump.
         */
        private int role_ = 1;

        public int getRole(){
            return this.role_;
        }
        public void setRole(int v){
            this.role_ = v;
        }

        /**
         * value_ is the only field with a negative id. It is used only by the XML content and
         * decode calls, not by the attr calls.
         */
        private static final int ID_VALUE = -10;
        private static final String NAME_VALUE = null;
        private String value_;

        public String getValue(){
            return this.value_;
        }
        public void setValue(String v){
            this.value_ = v;
        }

        private final static String ELEMENTNAME = "num";
        @Override
        public void encodeOne(XmlOutputStream _os) {
            // Attributes are written before the content, and decodeOne reads them in the same
            // order; add or move a field in both methods together.
            _os.attr(ID_ACCOUNT, NAME_ACCOUNT, this.account_, VARNAME_ACCOUNT);
            _os.attr(ID_EMAIL, NAME_EMAIL, this.email_, VARNAME_EMAIL);
            _os.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, this.displayName_, VARNAME_DISPLAYNAME);
            _os.attr(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, this.espaceAccount_, VARNAME_ESPACEACCOUNT);
            _os.attr(ID_ROLE, NAME_ROLE, this.role_, VARNAME_ROLE);
            _os.content(ID_VALUE, VARNAME_VALUE, this.value_, NAME_VALUE);
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            this.account_ = _is.attr(ID_ACCOUNT, NAME_ACCOUNT, this.account_, VARNAME_ACCOUNT);
            this.email_ = _is.attr(ID_EMAIL, NAME_EMAIL, this.email_, VARNAME_EMAIL);
            this.displayName_ = _is.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, this.displayName_, VARNAME_DISPLAYNAME);
            this.espaceAccount_ = _is.attr(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, this.espaceAccount_, VARNAME_ESPACEACCOUNT);
            // role_ is read as an int through the attr overload, with the current value, 1 on a
            // fresh Num, passed in.
            this.role_ = _is.attr(ID_ROLE, NAME_ROLE, this.role_, VARNAME_ROLE);
            this.value_ = _is.content(ID_VALUE, VARNAME_VALUE, this.value_, NAME_VALUE);
        }

        @Override
        public void encodeOne(JsonOutStream _os) {
            _os.write(NAME_ACCOUNT, this.account_);
            _os.write(NAME_EMAIL, this.email_);
            _os.write(NAME_DISPLAYNAME, this.displayName_);
            _os.write(NAME_ESPACEACCOUNT, this.espaceAccount_);
            _os.write(NAME_ROLE, this.role_);
            _os.write(VARNAME_VALUE, this.value_);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            this.account_ = _is.read(NAME_ACCOUNT, this.account_);
            this.email_ = _is.read(NAME_EMAIL, this.email_);
            this.displayName_ = _is.read(NAME_DISPLAYNAME, this.displayName_);
            this.espaceAccount_ = _is.read(NAME_ESPACEACCOUNT, this.espaceAccount_);
            this.role_ = _is.read(NAME_ROLE, this.role_);
            this.value_ = _is.read(VARNAME_VALUE, this.value_);
        }

        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_ACCOUNT, this.account_);
            d.write(NAME_EMAIL, this.email_);
            d.write(NAME_DISPLAYNAME, this.displayName_);
            d.write(NAME_ESPACEACCOUNT, this.espaceAccount_);
            d.write(NAME_ROLE, this.role_);
            d.write(VARNAME_VALUE, this.value_);
        }

        @Override
        public String getRootName() {
            return ELEMENTNAME;
        }
    }
    
    private static final long serialVersionUID = 3248221314706890741L;
    /**
     * Shared with CreateConferenceAck, whose getCmdCode returns the same constant.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_CreateConferenceCTC;

    private static final int ID_ACTIONTYPE = 1;
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String VARNAME_ACTIONTYPE = null;
    /**
     * Defaults to "Conf". The XML name is "ActionType", while the JSON and dump calls use the
     * literal key "actionType", so the two formats spell this key differently.
     */
    private String actionType_ = "Conf";

    public String getActionType(){
        return this.actionType_;
    }
    public void setActionType(String v){
        this.actionType_ = v;
    }

    private static final int ID_USER = 2;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;
    private String user_;

    public String getUser(){
        return this.user_;
    }
    public void setUser(String v){
        this.user_ = v;
    }

    private static final int ID_EMCEE = 3;
    private static final String NAME_EMCEE = "emcee";
    private static final String VARNAME_EMCEE = null;
    private String emcee_;

    public String getEmcee(){
        return this.emcee_;
    }
    public void setEmcee(String v){
        this.emcee_ = v;
    }

    private static final int ID_SBJ = 4;
    private static final String NAME_SBJ = "sbj";
    private static final String VARNAME_SBJ = null;
    private String sbj_;

    public String getSbj(){
        return this.sbj_;
    }
    public void setSbj(String v){
        this.sbj_ = v;
    }

    private static final int ID_LIMITGROUPLIST = 5;
    private static final String NAME_LIMITGROUPLIST = "limitGroupList";
    private static final String VARNAME_LIMITGROUPLIST = null;
    private static final String ELEMENTNAME_LIMITGROUPLIST = "limitGroup";
    /**
     * Null until setLimitGroupList is called or a decode assigns it. The getter returns the stored
     * reference, so a caller that changes the returned collection changes this message.
     */
    private Collection<LimitGroup> limitGroupList_;

    public Collection<LimitGroup> getLimitGroupList(){
        return this.limitGroupList_;
    }
    public void setLimitGroupList(Collection<LimitGroup> v){
        this.limitGroupList_ = v;
    }

    private static final int ID_STARTTIME = 6;
    private static final String NAME_STARTTIME = "startTime";
    private static final String VARNAME_STARTTIME = null;
    private int startTime_;

    public int getStartTime(){
        return this.startTime_;
    }
    public void setStartTime(int v){
        this.startTime_ = v;
    }

    private static final int ID_ENDTIME = 7;
    private static final String NAME_ENDTIME = "endTime";
    private static final String VARNAME_ENDTIME = null;
    private int endTime_;

    public int getEndTime(){
        return this.endTime_;
    }
    public void setEndTime(int v){
        this.endTime_ = v;
    }

    private static final int ID_TYPE = 8;
    private static final String NAME_TYPE = "type";
    private static final String VARNAME_TYPE = null;
    /**
     * Defaults to 1, as does mediaType_, while sendMail_, startTime_ and endTime_ start at 0.
     * Example: a new CreateConference with only setUser called still encodes ActionType "Conf",
     * type 1, mediaType 1, and 0 for startTime, endTime and sendMail.
     */
    private int type_ = 1;

    public int getType(){
        return this.type_;
    }
    public void setType(int v){
        this.type_ = v;
    }

    private static final int ID_MEDIATYPE = 9;
    private static final String NAME_MEDIATYPE = "mediaType";
    private static final String VARNAME_MEDIATYPE = null;
    private int mediaType_ = 1;

    public int getMediaType(){
        return this.mediaType_;
    }
    public void setMediaType(int v){
        this.mediaType_ = v;
    }

    private static final int ID_SENDMAIL = 10;
    private static final String NAME_SENDMAIL = "sendMail";
    private static final String VARNAME_SENDMAIL = null;
    private int sendMail_;

    public int getSendMail(){
        return this.sendMail_;
    }
    public void setSendMail(int v){
        this.sendMail_ = v;
    }

    private static final int ID_LIST = 11;
    private static final String NAME_LIST = "list";
    private static final String VARNAME_LIST = null;
    private static final String ELEMENTNAME_LIST = "num";
    /**
     * Participant entries, null until set or decoded. ELEMENTNAME_LIST "num" matches Num's root
     * name, just as ELEMENTNAME_LIMITGROUPLIST matches LimitGroup's.
     */
    private Collection<Num> list_;

    public Collection<Num> getList(){
        return this.list_;
    }
    public void setList(Collection<Num> v){
        this.list_ = v;
    }

    /**
     * Writes the eleven fields in id order from 1 to 11. The two collection calls also pass the
     * item element name and the item class, so items are tagged "limitGroup" or "num" and coded by
     * that class.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        _os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        _os.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
        _os.field(ID_EMCEE, NAME_EMCEE, this.emcee_, VARNAME_EMCEE);
        _os.field(ID_SBJ, NAME_SBJ, this.sbj_, VARNAME_SBJ);
        _os.field(ID_LIMITGROUPLIST, NAME_LIMITGROUPLIST, this.limitGroupList_, VARNAME_LIMITGROUPLIST, ELEMENTNAME_LIMITGROUPLIST, LimitGroup.class);
        _os.field(ID_STARTTIME, NAME_STARTTIME, this.startTime_, VARNAME_STARTTIME);
        _os.field(ID_ENDTIME, NAME_ENDTIME, this.endTime_, VARNAME_ENDTIME);
        _os.field(ID_TYPE, NAME_TYPE, this.type_, VARNAME_TYPE);
        _os.field(ID_MEDIATYPE, NAME_MEDIATYPE, this.mediaType_, VARNAME_MEDIATYPE);
        _os.field(ID_SENDMAIL, NAME_SENDMAIL, this.sendMail_, VARNAME_SENDMAIL);
        _os.field(ID_LIST, NAME_LIST, this.list_, VARNAME_LIST, ELEMENTNAME_LIST, Num.class);
    }

    /**
     * Reads in exactly the order encodeOne writes. Each field, the two collections included, ends
     * up holding whatever the stream call returns for it, with the defaults "Conf" and 1 passed in
     * on a fresh message.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        this.actionType_ = _is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        this.user_ = _is.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
        this.emcee_ = _is.field(ID_EMCEE, NAME_EMCEE, this.emcee_, VARNAME_EMCEE);
        this.sbj_ = _is.field(ID_SBJ, NAME_SBJ, this.sbj_, VARNAME_SBJ);
        this.limitGroupList_ = _is.field(ID_LIMITGROUPLIST, NAME_LIMITGROUPLIST, this.limitGroupList_, VARNAME_LIMITGROUPLIST, ELEMENTNAME_LIMITGROUPLIST, LimitGroup.class);
        this.startTime_ = _is.field(ID_STARTTIME, NAME_STARTTIME, this.startTime_, VARNAME_STARTTIME);
        this.endTime_ = _is.field(ID_ENDTIME, NAME_ENDTIME, this.endTime_, VARNAME_ENDTIME);
        this.type_ = _is.field(ID_TYPE, NAME_TYPE, this.type_, VARNAME_TYPE);
        this.mediaType_ = _is.field(ID_MEDIATYPE, NAME_MEDIATYPE, this.mediaType_, VARNAME_MEDIATYPE);
        this.sendMail_ = _is.field(ID_SENDMAIL, NAME_SENDMAIL, this.sendMail_, VARNAME_SENDMAIL);
        this.list_ = _is.field(ID_LIST, NAME_LIST, this.list_, VARNAME_LIST, ELEMENTNAME_LIST, Num.class);
    }

    /**
     * Same order as the XML path. Collections pass only the item class, with no per-item element
     * name, because JSON arrays carry no per-item tag.
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        _os.write("actionType", this.actionType_);
        _os.write(NAME_USER, this.user_);
        _os.write(NAME_EMCEE, this.emcee_);
        _os.write(NAME_SBJ, this.sbj_);
        _os.write(NAME_LIMITGROUPLIST, this.limitGroupList_, LimitGroup.class);
        _os.write(NAME_STARTTIME, this.startTime_);
        _os.write(NAME_ENDTIME, this.endTime_);
        _os.write(NAME_TYPE, this.type_);
        _os.write(NAME_MEDIATYPE, this.mediaType_);
        _os.write(NAME_SENDMAIL, this.sendMail_);
        _os.write(NAME_LIST, this.list_, Num.class);
    }

    /**
     * Keys must match those written by encodeOne(JsonOutStream), including the lower-case
     * "actionType", for a JSON round trip to fill the same fields.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        this.actionType_ = _is.read("actionType", this.actionType_);
        this.user_ = _is.read(NAME_USER, this.user_);
        this.emcee_ = _is.read(NAME_EMCEE, this.emcee_);
        this.sbj_ = _is.read(NAME_SBJ, this.sbj_);
        this.limitGroupList_ = _is.read(NAME_LIMITGROUPLIST, this.limitGroupList_, LimitGroup.class);
        this.startTime_ = _is.read(NAME_STARTTIME, this.startTime_);
        this.endTime_ = _is.read(NAME_ENDTIME, this.endTime_);
        this.type_ = _is.read(NAME_TYPE, this.type_);
        this.mediaType_ = _is.read(NAME_MEDIATYPE, this.mediaType_);
        this.sendMail_ = _is.read(NAME_SENDMAIL, this.sendMail_);
        this.list_ = _is.read(NAME_LIST, this.list_, Num.class);
    }

    /**
     * Uses the JSON key spellings, and passes collections without an item class.
     */
    @Override
    public void dumpOne(Dumper d) {
        d.write("actionType", this.actionType_);
        d.write(NAME_USER, this.user_);
        d.write(NAME_EMCEE, this.emcee_);
        d.write(NAME_SBJ, this.sbj_);
        d.write(NAME_LIMITGROUPLIST, this.limitGroupList_);
        d.write(NAME_STARTTIME, this.startTime_);
        d.write(NAME_ENDTIME, this.endTime_);
        d.write(NAME_TYPE, this.type_);
        d.write(NAME_MEDIATYPE, this.mediaType_);
        d.write(NAME_SENDMAIL, this.sendMail_);
        d.write(NAME_LIST, this.list_);
    }

    /**
     * Fixed "root", as CreateConferenceAck and CtcFieldNotify also return.
     */
    @Override
    public String getRootName() {
        return "root";
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    } 
}
