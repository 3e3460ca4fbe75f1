/*
 * Carries the reply to a full sync command: a flag, a timestamp string, a short total and three
 * collections of nested records (User, Group and Team), on top of whatever RootErrorMsg already
 * holds. Each class moves its state through four paths: XML encode and decode, JSON encode and
 * decode, and a Dumper write. The codec streams call the encodeOne, decodeOne and dumpOne
 * overrides, and the list fields hand each element on by its class. In every path the order of
 * steps is the same, and in each class the encode and decode methods use the same key for a field.
 * So a field added, renamed or removed must be changed in all five methods together, or the data
 * will no longer round-trip.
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
 * Top-level message whose XML root is "root" and whose command code is the fixed CC_FullSync. Its
 * own fields are handled after the parent's in every codec path, because each override calls super
 * first.
 */
public class FullSyncAck extends RootErrorMsg {
    
    /**
     * Java serialization checks this value against the one in serialized data. Changing it makes
     * instances serialized earlier fail to read back.
     */
    private static final long serialVersionUID = 510603768938008988L;
    
    /**
     * VARNAME constants are passed as the last argument to the XML field calls and, when they are
     * not null, they are also the JSON keys. In this class the JSON methods use NAME for the three
     * null ones (simplifyMode, timestamp and total) and VARNAME for the three list fields. So
     * groups appears as "tl" in XML but as "groups" in JSON.
     */
    private static final String VARNAME_SIMPLIFYMODE = null;
    private static final String VARNAME_TIMESTAMP = null;
    private static final String VARNAME_GROUPS = "groups";
    private static final String VARNAME_USERS = "users";
    private static final String VARNAME_GRPLIST = "grplist";
    private static final String VARNAME_TOTAL = null;

    /**
     * NAME constants are the XML field names, and they are the JSON keys where the matching
     * VARNAME is null. For example, the timestamp is written under "timestamp" in both formats,
     * while the users list is "ul" in XML and "users" in JSON.
     */
    private static final String NAME_SIMPLIFYMODE = "simplifyMode";
    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String NAME_GROUPS = "tl";
    private static final String NAME_USERS = "ul";
    private static final String NAME_GRPLIST = "gl";
    private static final String NAME_TOTAL = "total";

    /**
     * Element name given for each entry of the three XML lists. All three are the same "r", so in
     * XML only the enclosing list name ("tl", "ul" or "gl") and the class argument tell a Group
     * entry from a User or Team entry. Each nested class returns its constant from getRootName.
     */
    private static final String ELEMENTNAME_GROUPS = "r";
    private static final String ELEMENTNAME_USERS = "r";
    private static final String ELEMENTNAME_GRPLIST = "r";

    /**
     * Numeric ids passed to the XML field calls, running from 2 to 7 in the same order as the
     * encode and decode steps. This class assigns no id 1.
     */
    private static final int ID_SIMPLIFYMODE = 2;
    private static final int ID_TIMESTAMP = 3;
    private static final int ID_GROUPS = 4;
    private static final int ID_USERS = 5;
    private static final int ID_GRPLIST = 6;
    private static final int ID_TOTAL = 7;

    public boolean isSimplifyMode() {
        return simplifyMode_;
    }
    public void setSimplifyMode(boolean simplifyMode) {
        simplifyMode_ = simplifyMode;
    }
    public String getTimestamp() {
        return timestamp_;
    }
    public void setTimestamp(String timestamp) {
        timestamp_ = timestamp;
    }
    /**
     * Returns the stored reference itself, not a copy. Changes the caller makes to the collection
     * are seen by this message and by any later encode.
     */
    public Collection<Group> getGroups() {
        return groups_;
    }
    /**
     * Keeps the given collection as is, null included. It is not copied, so the caller and this
     * message share one collection.
     */
    public void setGroups(Collection<Group> groups) {
        groups_ = groups;
    }
    public Collection<User> getUsers() {
        return users_;
    }
    public void setUsers(Collection<User> users) {
        users_ = users;
    }
    public Collection<Team> getGrplist() {
        return grplist_;
    }
    public void setGrplist(Collection<Team> grplist) {
        grplist_ = grplist;
    }
    /**
     * A short, so it holds -32768 to 32767. A value set from a larger int must be cast by the
     * caller and wraps if it is out of range; for example, 40000 cast to short becomes -25536.
     */
    public short getTotal() {
        return total_;
    }
    public void setTotal(short total) {
        total_ = total;
    }

    /**
     * These fields start at Java defaults: false, null, null, null, null and 0. They stay that way
     * until a setter or a decode call replaces them.
     */
    private boolean simplifyMode_;
    private String timestamp_;
    private Collection<Group> groups_;
    private Collection<User> users_;
    private Collection<Team> grplist_;
    private short total_;

    /**
     * XML encoding: writes the parent's fields first, then this class's six fields in id order 2
     * to 7. decodeOne below reads them in the same order with the same ids and names.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        // Must come first so that the RootErrorMsg part of the message comes before the sync data.
        // decodeOne calls super at the same point, so moving it in only one method would put the
        // two out of step.
        super.encodeOne(_os);
        _os.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, simplifyMode_, VARNAME_SIMPLIFYMODE);
        _os.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // The list calls add the element name "r" and the element class, so each entry is encoded
        // by that class's own encodeOne. Group.encodeOne, for example, turns each Group into
        // attributes id, name, num and idx.
        _os.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        _os.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        _os.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        // Total goes last, as id 7, and is passed as a short. decodeOne stores the result back
        // into a short, so the type must stay matched in both methods.
        _os.field(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
    }

    /**
     * XML decoding mirrors encodeOne field by field. Each call passes the field's current value
     * along with the id, name, varname and, for lists, element name and class, and the result
     * replaces the field.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        // Reads the parent's part first, in the same place that encodeOne writes it.
        super.decodeOne(_is);
        simplifyMode_ = _is.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, simplifyMode_, VARNAME_SIMPLIFYMODE);
        timestamp_ = _is.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // The list decodes rely on the element class to build entries through Group, User and Team
        // decodeOne. Because every list uses the element name "r", the list name "tl", "ul" or
        // "gl" is what keeps them apart.
        groups_ = _is.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        users_ = _is.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        grplist_ = _is.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        total_ = _is.field(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
    }

    /**
     * JSON encoding writes the parent first and then six keys. The keys are simplifyMode,
     * timestamp and total taken from NAME, and groups, users and grplist taken from VARNAME.
     * decodeOne reads the same six keys, so a rename must be made in both methods.
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        super.encodeOne(_os);
        _os.write(NAME_SIMPLIFYMODE, simplifyMode_);
        _os.write(NAME_TIMESTAMP, timestamp_);
        // The JSON list writes take the element class, so each entry goes through that class's
        // JSON encodeOne. A Team in grplist, for example, becomes an object with the keys id,
        // name, recvmsg, announce, intro, owner and joinFlag.
        _os.write(VARNAME_GROUPS, groups_, Group.class);
        _os.write(VARNAME_USERS, users_, User.class);
        _os.write(VARNAME_GRPLIST, grplist_, Team.class);
        _os.write(NAME_TOTAL, total_);
    }

    /**
     * JSON decoding reads the same keys, in the same order, that encodeOne writes. Each read
     * passes the current field value and, for lists, the element class, and the result is stored
     * back.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        super.decodeOne(_is);
        // Reads under NAME_SIMPLIFYMODE because VARNAME_SIMPLIFYMODE is null. The key matches the
        // one encodeOne writes for this field.
        simplifyMode_ = _is.read(NAME_SIMPLIFYMODE, simplifyMode_);
        timestamp_ = _is.read(NAME_TIMESTAMP, timestamp_);
        // Uses VARNAME_GROUPS ("groups"), not NAME_GROUPS ("tl"), so the JSON and XML names of
        // this list differ.
        groups_ = _is.read(VARNAME_GROUPS, groups_, Group.class);
        users_ = _is.read(VARNAME_USERS, users_, User.class);
        grplist_ = _is.read(VARNAME_GRPLIST, grplist_, Team.class);
        total_ = _is.read(NAME_TOTAL, total_);
    }

    /**
     * Writes a readable dump using the same keys as the JSON path, after the parent's dump. The
     * lists are passed without an element class, so how their entries are shown is left to Dumper.
     */
    @Override
    public void dumpOne(Dumper d) {
        super.dumpOne(d);
        d.write(NAME_SIMPLIFYMODE, simplifyMode_);
        d.write(NAME_TIMESTAMP, timestamp_);
        d.write(VARNAME_GROUPS, groups_);
        d.write(VARNAME_USERS, users_);
        d.write(VARNAME_GRPLIST, grplist_);
        d.write(NAME_TOTAL, total_);
    }

    /**
     * The fixed root element name for this message, "root". The nested classes return "r" instead.
     */
    @Override
    public String getRootName() {
        return "root";
    }

    /**
     * Returns the static CMD_CODE. It is a constant, so every instance reports CC_FullSync.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    public static final CmdCode CMD_CODE = CmdCode.CC_FullSync;

    /**
     * One user entry of the users list: fifty fields, all strings except the boolean friend_. XML
     * writes every field as an attribute of the entry element. Encode, decode, JSON and dump all
     * visit the fields in one order: first id, domain and name, then the fields with a VARNAME,
     * then friend, then the fields whose VARNAME is null.
     */
    public static class User extends BaseObj {
        
        /**
         * Java serialization checks this value for User on its own, apart from the outer class's
         * value.
         */
        private static final long serialVersionUID = 8436939018256769785L;
        
        /**
         * id, domain and name have no VARNAME, so their JSON keys come from NAME and are the same
         * as their XML attribute names.
         */
        private static final String VARNAME_ID = null;
        private static final String VARNAME_DOMAIN = null;
        private static final String VARNAME_NAME = null;
        /**
         * Fields from account to address have both names. XML uses the short NAME (for account,
         * "en"), and JSON and the dump use the longer VARNAME ("account").
         */
        private static final String VARNAME_ACCOUNT = "account";
        private static final String VARNAME_SEX = "sex";
        private static final String VARNAME_PHONE = "phone";
        private static final String VARNAME_MOBILE = "mobile";
        private static final String VARNAME_SHORTNUMBER = "shortnumber";
        private static final String VARNAME_OFFICEPHONE = "officephone";
        private static final String VARNAME_BINDNUMBER = "bindnumber";
        private static final String VARNAME_FAX = "fax";
        private static final String VARNAME_EMAIL = "email";
        private static final String VARNAME_GROUPID = "groupid";
        private static final String VARNAME_DEPTNAME = "deptname";
        private static final String VARNAME_NICKNAME = "nickname";
        private static final String VARNAME_SIGNATURE = "signature";
        private static final String VARNAME_ADDRESS = "address";
        /**
         * The only VARNAME that JSON does not use. encodeOne, decodeOne and dumpOne on the JSON
         * side use the literal "friend" instead, so this field is "fr" in XML, "friend" in JSON,
         * and "isFriend" only as the XML varname argument.
         */
        private static final String VARNAME_FRIEND = "isFriend";
        /**
         * From here down each VARNAME is null, so JSON and the dump use the camel-case NAME, which
         * is also the XML attribute name.
         */
        private static final String VARNAME_NATIVENAME = null;
        private static final String VARNAME_ORIGINMOBILE = null;
        private static final String VARNAME_ORIGINOFFICE = null;
        private static final String VARNAME_HEADID = null;
        private static final String VARNAME_VOIP = null;
        private static final String VARNAME_HOMEPAGE = null;
        private static final String VARNAME_POSITION = null;
        private static final String VARNAME_POSTALCODE = null;
        private static final String VARNAME_VOIP2 = null;
        private static final String VARNAME_DEPTDESC = null;
        private static final String VARNAME_STAFFNO = null;
        private static final String VARNAME_NOTESMAIL = null;
        private static final String VARNAME_FAXLIST = null;
        private static final String VARNAME_OTHERINFO = null;
        private static final String VARNAME_CONTACT = null;
        private static final String VARNAME_ASSISTANTLIST = null;
        private static final String VARNAME_DISPLAYNAME = null;
        private static final String VARNAME_FOREIGNNAME = null;
        private static final String VARNAME_VOIPLIST = null;
        private static final String VARNAME_SOFTCLIENTINTERPHONE = null;
        private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN = null;
        private static final String VARNAME_ROOM = null;
        private static final String VARNAME_INTERPHONELIST = null;
        private static final String VARNAME_DEPTDESCENGLISH = null;
        private static final String VARNAME_TIMEZONE = null;
        private static final String VARNAME_SIMPLIFIEDPINYIN = null;
        private static final String VARNAME_MOBILELIST = null;
        private static final String VARNAME_PHONELIST = null;
        private static final String VARNAME_TIMEZONEVALUE = null;
        private static final String VARNAME_HOMEPHONE = null;
        private static final String VARNAME_SOFTCLIENTEXTPHONE = null;
        private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN = null;
        
        /**
         * XML attribute names. From id to friend they are short codes; from nativeName on they are
         * full words. Both forms must stay as they are unless every sender and receiver changes
         * with them.
         */
        private static final String NAME_ID = "id";
        private static final String NAME_DOMAIN = "domain";
        private static final String NAME_NAME = "name";
        private static final String NAME_ACCOUNT = "en";
        private static final String NAME_SEX = "s";
        private static final String NAME_PHONE = "p";
        private static final String NAME_MOBILE = "m";
        private static final String NAME_SHORTNUMBER = "sp";
        private static final String NAME_OFFICEPHONE = "op";
        private static final String NAME_BINDNUMBER = "bd";
        private static final String NAME_FAX = "f";
        private static final String NAME_EMAIL = "e";
        private static final String NAME_GROUPID = "tid";
        private static final String NAME_DEPTNAME = "dn";
        private static final String NAME_NICKNAME = "nk";
        private static final String NAME_SIGNATURE = "si";
        private static final String NAME_ADDRESS = "ad";
        private static final String NAME_FRIEND = "fr";
        private static final String NAME_NATIVENAME = "nativeName";
        private static final String NAME_ORIGINMOBILE = "originMobile";
        private static final String NAME_ORIGINOFFICE = "originOffice";
        private static final String NAME_HEADID = "headid";
        private static final String NAME_VOIP = "voip";
        private static final String NAME_HOMEPAGE = "homepage";
        private static final String NAME_POSITION = "position";
        private static final String NAME_POSTALCODE = "postalcode";
        private static final String NAME_VOIP2 = "voip2";
        private static final String NAME_DEPTDESC = "deptDesc";
        private static final String NAME_STAFFNO = "staffNo";
        private static final String NAME_NOTESMAIL = "notesMail";
        private static final String NAME_FAXLIST = "faxList";
        private static final String NAME_OTHERINFO = "otherInfo";
        private static final String NAME_CONTACT = "contact";
        private static final String NAME_ASSISTANTLIST = "assistantList";
        private static final String NAME_DISPLAYNAME = "displayName";
        private static final String NAME_FOREIGNNAME = "foreignName";
        private static final String NAME_VOIPLIST = "voipList";
        private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone";
        private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain";
        private static final String NAME_ROOM = "room";
        private static final String NAME_INTERPHONELIST = "interPhoneList";
        private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";
        private static final String NAME_TIMEZONE = "timezone";
        private static final String NAME_SIMPLIFIEDPINYIN = "simplifiedPinyin";
        private static final String NAME_MOBILELIST = "mobileList";
        private static final String NAME_PHONELIST = "phoneList";
        private static final String NAME_TIMEZONEVALUE = "timezoneValue";
        private static final String NAME_HOMEPHONE = "homePhone";
        private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone";
        private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain";
        
        /**
         * XML ids follow the declaration and encode order. The numbers jump from 26 to 29, so 27
         * and 28 are not used by this class. A new field should take a number that has not been
         * used yet.
         */
        private static final int ID_ID = 1;
        private static final int ID_DOMAIN = 2;
        private static final int ID_NAME = 3;
        private static final int ID_ACCOUNT = 4;
        private static final int ID_SEX = 5;
        private static final int ID_PHONE = 6;
        private static final int ID_MOBILE = 7;
        private static final int ID_SHORTNUMBER = 8;
        private static final int ID_OFFICEPHONE = 9;
        private static final int ID_BINDNUMBER = 10;
        private static final int ID_FAX = 11;
        private static final int ID_EMAIL = 12;
        private static final int ID_GROUPID = 13;
        private static final int ID_DEPTNAME = 14;
        private static final int ID_NICKNAME = 15;
        private static final int ID_SIGNATURE = 16;
        private static final int ID_ADDRESS = 17;
        private static final int ID_FRIEND = 18;
        private static final int ID_NATIVENAME = 19;
        private static final int ID_ORIGINMOBILE = 20;
        private static final int ID_ORIGINOFFICE = 21;
        private static final int ID_HEADID = 22;
        private static final int ID_VOIP = 23;
        private static final int ID_HOMEPAGE = 24;
        private static final int ID_POSITION = 25;
        private static final int ID_POSTALCODE = 26;
        private static final int ID_VOIP2 = 29;
        private static final int ID_DEPTDESC = 30;
        private static final int ID_STAFFNO = 31;
        private static final int ID_NOTESMAIL = 32;
        private static final int ID_FAXLIST = 33;
        private static final int ID_OTHERINFO = 34;
        private static final int ID_CONTACT = 35;
        private static final int ID_ASSISTANTLIST = 36;
        private static final int ID_DISPLAYNAME = 37;
        private static final int ID_FOREIGNNAME = 38;
        private static final int ID_VOIPLIST = 39;
        private static final int ID_SOFTCLIENTINTERPHONE = 40;
        private static final int ID_SOFTCLIENTINTERPHONEDOMAIN = 41;
        private static final int ID_ROOM = 42;
        private static final int ID_INTERPHONELIST = 43;
        private static final int ID_DEPTDESCENGLISH = 44;
        private static final int ID_TIMEZONE = 45;
        private static final int ID_SIMPLIFIEDPINYIN = 46;
        private static final int ID_MOBILELIST = 47;
        private static final int ID_PHONELIST = 48;
        private static final int ID_TIMEZONEVALUE = 49;
        private static final int ID_HOMEPHONE = 50;
        private static final int ID_SOFTCLIENTEXTPHONE = 51;
        private static final int ID_SOFTCLIENTEXTPHONEDOMAIN = 52;
        
        public String getId() {
            return id_;
        }
        public void setId(String id) {
            id_ = id;
        }
        public String getDomain() {
            return domain_;
        }
        public void setDomain(String domain) {
            domain_ = domain;
        }
        public String getName() {
            return name_;
        }
        public void setName(String name) {
            name_ = name;
        }
        public String getAccount() {
            return account_;
        }
        public void setAccount(String account) {
            account_ = account;
        }
        public String getSex() {
            return sex_;
        }
        public void setSex(String sex) {
            sex_ = sex;
        }
        public String getPhone() {
            return phone_;
        }
        public void setPhone(String phone) {
            phone_ = phone;
        }
        public String getMobile() {
            return mobile_;
        }
        public void setMobile(String mobile) {
            mobile_ = mobile;
        }
        public String getShortnumber() {
            return shortnumber_;
        }
        public void setShortnumber(String shortnumber) {
            shortnumber_ = shortnumber;
        }
        public String getOfficephone() {
            return officephone_;
        }
        public void setOfficephone(String officephone) {
            officephone_ = officephone;
        }
        public String getBindnumber() {
            return bindnumber_;
        }
        public void setBindnumber(String bindnumber) {
            bindnumber_ = bindnumber;
        }
        public String getFax() {
            return fax_;
        }
        public void setFax(String fax) {
            fax_ = fax;
        }
        public String getEmail() {
            return email_;
        }
        public void setEmail(String email) {
            email_ = email;
        }
        public String getGroupid() {
            return groupid_;
        }
        public void setGroupid(String groupid) {
            groupid_ = groupid;
        }
        public String getDeptname() {
            return deptname_;
        }
        public void setDeptname(String deptname) {
            deptname_ = deptname;
        }
        public String getNickname() {
            return nickname_;
        }
        public void setNickname(String nickname) {
            nickname_ = nickname;
        }
        public String getSignature() {
            return signature_;
        }
        public void setSignature(String signature) {
            signature_ = signature;
        }
        public String getAddress() {
            return address_;
        }
        public void setAddress(String address) {
            address_ = address;
        }
        /**
         * The only boolean in User. It is written as an attribute "fr" in XML and as the key
         * "friend" in JSON and the dump.
         */
        public boolean isFriend() {
            return friend_;
        }
        public void setFriend(boolean friend) {
            friend_ = friend;
        }
        public String getNativeName() {
            return nativeName_;
        }
        public void setNativeName(String nativeName) {
            nativeName_ = nativeName;
        }
        public String getOriginMobile() {
            return originMobile_;
        }
        public void setOriginMobile(String originMobile) {
            originMobile_ = originMobile;
        }
        public String getOriginOffice() {
            return originOffice_;
        }
        public void setOriginOffice(String originOffice) {
            originOffice_ = originOffice;
        }
        public String getHeadid() {
            return headid_;
        }
        public void setHeadid(String headid) {
            headid_ = headid;
        }
        public String getVoip() {
            return voip_;
        }
        public void setVoip(String voip) {
            voip_ = voip;
        }
        public String getHomepage() {
            return homepage_;
        }
        public void setHomepage(String homepage) {
            homepage_ = homepage;
        }
        public String getPosition() {
            return position_;
        }
        public void setPosition(String position) {
            position_ = position;
        }
        public String getPostalcode() {
            return postalcode_;
        }
        public void setPostalcode(String postalcode) {
            postalcode_ = postalcode;
        }
        public String getVoip2() {
            return voip2_;
        }
        public void setVoip2(String voip2) {
            voip2_ = voip2;
        }
        public String getDeptDesc() {
            return deptDesc_;
        }
        public void setDeptDesc(String deptDesc) {
            deptDesc_ = deptDesc;
        }
        public String getStaffNo() {
            return staffNo_;
        }
        public void setStaffNo(String staffNo) {
            staffNo_ = staffNo;
        }
        public String getNotesMail() {
            return notesMail_;
        }
        public void setNotesMail(String notesMail) {
            notesMail_ = notesMail;
        }
        public String getFaxList() {
            return faxList_;
        }
        public void setFaxList(String faxList) {
            faxList_ = faxList;
        }
        public String getOtherInfo() {
            return otherInfo_;
        }
        public void setOtherInfo(String otherInfo) {
            otherInfo_ = otherInfo;
        }
        public String getContact() {
            return contact_;
        }
        public void setContact(String contact) {
            contact_ = contact;
        }
        public String getAssistantList() {
            return assistantList_;
        }
        public void setAssistantList(String assistantList) {
            assistantList_ = assistantList;
        }
        public String getDisplayName() {
            return displayName_;
        }
        public void setDisplayName(String displayName) {
            displayName_ = displayName;
        }
        public String getForeignName() {
            return foreignName_;
        }
        public void setForeignName(String foreignName) {
            foreignName_ = foreignName;
        }
        public String getVoipList() {
            return voipList_;
        }
        public void setVoipList(String voipList) {
            voipList_ = voipList;
        }
        public String getSoftClientInterPhone() {
            return softClientInterPhone_;
        }
        public void setSoftClientInterPhone(String softClientInterPhone) {
            softClientInterPhone_ = softClientInterPhone;
        }
        public String getSoftClientInterPhoneDomain() {
            return softClientInterPhoneDomain_;
        }
        public void setSoftClientInterPhoneDomain(String softClientInterPhoneDomain) {
            softClientInterPhoneDomain_ = softClientInterPhoneDomain;
        }
        public String getRoom() {
            return room_;
        }
        public void setRoom(String room) {
            room_ = room;
        }
        public String getInterPhoneList() {
            return interPhoneList_;
        }
        public void setInterPhoneList(String interPhoneList) {
            interPhoneList_ = interPhoneList;
        }
        public String getDeptDescEnglish() {
            return deptDescEnglish_;
        }
        public void setDeptDescEnglish(String deptDescEnglish) {
            deptDescEnglish_ = deptDescEnglish;
        }
        public String getTimezone() {
            return timezone_;
        }
        public void setTimezone(String timezone) {
            timezone_ = timezone;
        }
        public String getSimplifiedPinyin() {
            return simplifiedPinyin_;
        }
        public void setSimplifiedPinyin(String simplifiedPinyin) {
            simplifiedPinyin_ = simplifiedPinyin;
        }
        public String getMobileList() {
            return mobileList_;
        }
        public void setMobileList(String mobileList) {
            mobileList_ = mobileList;
        }
        public String getPhoneList() {
            return phoneList_;
        }
        public void setPhoneList(String phoneList) {
            phoneList_ = phoneList;
        }
        public String getTimezoneValue() {
            return timezoneValue_;
        }
        public void setTimezoneValue(String timezoneValue) {
            timezoneValue_ = timezoneValue;
        }
        public String getHomePhone() {
            return homePhone_;
        }
        public void setHomePhone(String homePhone) {
            homePhone_ = homePhone;
        }
        public String getSoftClientExtPhone() {
            return softClientExtPhone_;
        }
        public void setSoftClientExtPhone(String softClientExtPhone) {
            softClientExtPhone_ = softClientExtPhone;
        }
        public String getSoftClientExtPhoneDomain() {
            return softClientExtPhoneDomain_;
        }
        public void setSoftClientExtPhoneDomain(String softClientExtPhoneDomain) {
            softClientExtPhoneDomain_ = softClientExtPhoneDomain;
        }

        /**
         * Every String starts as null until it is set or decoded. friend_ starts as false.
         */
        private String id_;
        private String domain_;
        private String name_;
        private String account_;
        private String sex_;
        private String phone_;
        private String mobile_;
        private String shortnumber_;
        private String officephone_;
        private String bindnumber_;
        private String fax_;
        private String email_;
        private String groupid_;
        private String deptname_;
        private String nickname_;
        private String signature_;
        private String address_;
        private boolean friend_;
        private String nativeName_;
        private String originMobile_;
        private String originOffice_;
        private String headid_;
        private String voip_;
        private String homepage_;
        private String position_;
        private String postalcode_;
        private String voip2_;
        private String deptDesc_;
        private String staffNo_;
        private String notesMail_;
        private String faxList_;
        private String otherInfo_;
        private String contact_;
        private String assistantList_;
        private String displayName_;
        private String foreignName_;
        private String voipList_;
        private String softClientInterPhone_;
        private String softClientInterPhoneDomain_;
        private String room_;
        private String interPhoneList_;
        private String deptDescEnglish_;
        private String timezone_;
        private String simplifiedPinyin_;
        private String mobileList_;
        private String phoneList_;
        private String timezoneValue_;
        private String homePhone_;
        private String softClientExtPhone_;
        private String softClientExtPhoneDomain_;

        /**
         * Writes all fifty fields as XML attributes in id order, starting from id 1. No super call
         * is made here, unlike the outer class, so nothing from BaseObj is encoded ahead of these
         * attributes.
         */
        @Override
        public void encodeOne(XmlOutputStream _os) {
            _os.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            _os.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            _os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            _os.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            _os.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            // Some calls carry an extra true argument: phone, mobile, shortnumber, officephone,
            // bindnumber, email, originMobile, originOffice, voip and voip2. The JSON write and
            // the dump pass the same flag for the same ten fields; decodeOne passes it for none of
            // them.
            _os.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
            _os.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
            _os.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER, true);
            _os.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
            _os.attr(ID_BINDNUMBER, NAME_BINDNUMBER, bindnumber_, VARNAME_BINDNUMBER, true);
            _os.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            _os.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
            _os.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            _os.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            _os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            _os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            _os.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            // friend_ is a boolean, so this goes to the boolean form of attr, with "fr" as the
            // attribute name and "isFriend" as the varname.
            _os.attr(ID_FRIEND, NAME_FRIEND, friend_, VARNAME_FRIEND);
            _os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            _os.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
            _os.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
            _os.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
            _os.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
            _os.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
            _os.attr(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
            _os.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
            _os.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
            _os.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
            _os.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            _os.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
            _os.attr(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
            _os.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
            _os.attr(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
            _os.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
            _os.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            _os.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
            _os.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
            _os.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
            _os.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            _os.attr(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
            _os.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
            _os.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
            _os.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
            _os.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_, VARNAME_SIMPLIFIEDPINYIN);
            _os.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
            _os.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
            _os.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_, VARNAME_TIMEZONEVALUE);
            _os.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
            _os.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
            _os.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
        }

        /**
         * Reads the same fifty attributes in the same order as encodeOne writes them. Each call
         * passes the field's current value and the result replaces it. The extra true argument
         * used on the encode side is not passed here.
         */
        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            id_ = _is.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            domain_ = _is.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            name_ = _is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            account_ = _is.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            sex_ = _is.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            phone_ = _is.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
            mobile_ = _is.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
            shortnumber_ = _is.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER);
            officephone_ = _is.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE);
            bindnumber_ = _is.attr(ID_BINDNUMBER, NAME_BINDNUMBER, bindnumber_, VARNAME_BINDNUMBER);
            fax_ = _is.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            email_ = _is.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
            groupid_ = _is.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            deptname_ = _is.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            nickname_ = _is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            signature_ = _is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            address_ = _is.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            // The boolean read stores its result straight into friend_. Its type must stay matched
            // to the encode side, or the overload used will change.
            friend_ = _is.attr(ID_FRIEND, NAME_FRIEND, friend_, VARNAME_FRIEND);
            nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            originMobile_ = _is.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
            originOffice_ = _is.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
            headid_ = _is.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
            voip_ = _is.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
            homepage_ = _is.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
            position_ = _is.attr(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
            postalcode_ = _is.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
            voip2_ = _is.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
            deptDesc_ = _is.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
            staffNo_ = _is.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            notesMail_ = _is.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
            faxList_ = _is.attr(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
            otherInfo_ = _is.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
            contact_ = _is.attr(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
            assistantList_ = _is.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
            displayName_ = _is.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            foreignName_ = _is.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
            voipList_ = _is.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
            softClientInterPhone_ = _is.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
            softClientInterPhoneDomain_ = _is.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            room_ = _is.attr(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
            interPhoneList_ = _is.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
            deptDescEnglish_ = _is.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
            timezone_ = _is.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
            simplifiedPinyin_ = _is.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_, VARNAME_SIMPLIFIEDPINYIN);
            mobileList_ = _is.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
            phoneList_ = _is.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
            timezoneValue_ = _is.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_, VARNAME_TIMEZONEVALUE);
            homePhone_ = _is.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
            softClientExtPhone_ = _is.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
            softClientExtPhoneDomain_ = _is.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
        }

        /**
         * JSON keys follow one rule: VARNAME where it is not null, NAME where it is. friend is the
         * only exception. For example, account_ goes out under "account" while nativeName_ goes
         * out under "nativeName".
         */
        @Override
        public void encodeOne(JsonOutStream _os) {
            _os.write(NAME_ID, id_);
            _os.write(NAME_DOMAIN, domain_);
            _os.write(NAME_NAME, name_);
            // From here to address the key is VARNAME, the long name, not the short XML code.
            // Using NAME_ACCOUNT here would write "en" and break the match with decodeOne, which
            // reads "account".
            _os.write(VARNAME_ACCOUNT, account_);
            _os.write(VARNAME_SEX, sex_);
            // The ten phone-number and email fields get the extra true argument in the JSON write
            // as well. The set of fields matches the XML encode and the dump.
            _os.write(VARNAME_PHONE, phone_, true);
            _os.write(VARNAME_MOBILE, mobile_, true);
            _os.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            _os.write(VARNAME_OFFICEPHONE, officephone_, true);
            _os.write(VARNAME_BINDNUMBER, bindnumber_, true);
            _os.write(VARNAME_FAX, fax_);
            _os.write(VARNAME_EMAIL, email_, true);
            _os.write(VARNAME_GROUPID, groupid_);
            _os.write(VARNAME_DEPTNAME, deptname_);
            _os.write(VARNAME_NICKNAME, nickname_);
            _os.write(VARNAME_SIGNATURE, signature_);
            _os.write(VARNAME_ADDRESS, address_);
            // A literal key, not VARNAME_FRIEND. decodeOne and dumpOne use the same literal, so
            // the three must be changed together.
            _os.write("friend", friend_);
            // Because VARNAME_NATIVENAME and the VARNAMEs after it are null, the keys switch back
            // to NAME from this field to the end of the method.
            _os.write(NAME_NATIVENAME, nativeName_);
            _os.write(NAME_ORIGINMOBILE, originMobile_, true);
            _os.write(NAME_ORIGINOFFICE, originOffice_, true);
            _os.write(NAME_HEADID, headid_);
            _os.write(NAME_VOIP, voip_, true);
            _os.write(NAME_HOMEPAGE, homepage_);
            _os.write(NAME_POSITION, position_);
            _os.write(NAME_POSTALCODE, postalcode_);
            _os.write(NAME_VOIP2, voip2_, true);
            _os.write(NAME_DEPTDESC, deptDesc_);
            _os.write(NAME_STAFFNO, staffNo_);
            _os.write(NAME_NOTESMAIL, notesMail_);
            _os.write(NAME_FAXLIST, faxList_);
            _os.write(NAME_OTHERINFO, otherInfo_);
            _os.write(NAME_CONTACT, contact_);
            _os.write(NAME_ASSISTANTLIST, assistantList_);
            _os.write(NAME_DISPLAYNAME, displayName_);
            _os.write(NAME_FOREIGNNAME, foreignName_);
            _os.write(NAME_VOIPLIST, voipList_);
            _os.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
            _os.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
            _os.write(NAME_ROOM, room_);
            _os.write(NAME_INTERPHONELIST, interPhoneList_);
            _os.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
            _os.write(NAME_TIMEZONE, timezone_);
            _os.write(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
            _os.write(NAME_MOBILELIST, mobileList_);
            _os.write(NAME_PHONELIST, phoneList_);
            _os.write(NAME_TIMEZONEVALUE, timezoneValue_);
            _os.write(NAME_HOMEPHONE, homePhone_);
            _os.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
            _os.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
        }

        /**
         * Reads the keys that encodeOne writes, in the same order, each time passing the current
         * value and storing the result. Like the XML decode, it does not pass the true flag.
         */
        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            id_ = _is.read(NAME_ID, id_);
            domain_ = _is.read(NAME_DOMAIN, domain_);
            name_ = _is.read(NAME_NAME, name_);
            account_ = _is.read(VARNAME_ACCOUNT, account_);
            sex_ = _is.read(VARNAME_SEX, sex_);
            phone_ = _is.read(VARNAME_PHONE, phone_);
            mobile_ = _is.read(VARNAME_MOBILE, mobile_);
            shortnumber_ = _is.read(VARNAME_SHORTNUMBER, shortnumber_);
            officephone_ = _is.read(VARNAME_OFFICEPHONE, officephone_);
            bindnumber_ = _is.read(VARNAME_BINDNUMBER, bindnumber_);
            fax_ = _is.read(VARNAME_FAX, fax_);
            email_ = _is.read(VARNAME_EMAIL, email_);
            groupid_ = _is.read(VARNAME_GROUPID, groupid_);
            deptname_ = _is.read(VARNAME_DEPTNAME, deptname_);
            nickname_ = _is.read(VARNAME_NICKNAME, nickname_);
            signature_ = _is.read(VARNAME_SIGNATURE, signature_);
            address_ = _is.read(VARNAME_ADDRESS, address_);
            // Must stay the literal "friend" to match the JSON encode.
            friend_ = _is.read("friend", friend_);
            nativeName_ = _is.read(NAME_NATIVENAME, nativeName_);
            originMobile_ = _is.read(NAME_ORIGINMOBILE, originMobile_);
            originOffice_ = _is.read(NAME_ORIGINOFFICE, originOffice_);
            headid_ = _is.read(NAME_HEADID, headid_);
            voip_ = _is.read(NAME_VOIP, voip_);
            homepage_ = _is.read(NAME_HOMEPAGE, homepage_);
            position_ = _is.read(NAME_POSITION, position_);
            postalcode_ = _is.read(NAME_POSTALCODE, postalcode_);
            voip2_ = _is.read(NAME_VOIP2, voip2_);
            deptDesc_ = _is.read(NAME_DEPTDESC, deptDesc_);
            staffNo_ = _is.read(NAME_STAFFNO, staffNo_);
            notesMail_ = _is.read(NAME_NOTESMAIL, notesMail_);
            faxList_ = _is.read(NAME_FAXLIST, faxList_);
            otherInfo_ = _is.read(NAME_OTHERINFO, otherInfo_);
            contact_ = _is.read(NAME_CONTACT, contact_);
            assistantList_ = _is.read(NAME_ASSISTANTLIST, assistantList_);
            displayName_ = _is.read(NAME_DISPLAYNAME, displayName_);
            foreignName_ = _is.read(NAME_FOREIGNNAME, foreignName_);
            voipList_ = _is.read(NAME_VOIPLIST, voipList_);
            softClientInterPhone_ = _is.read(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
            softClientInterPhoneDomain_ = _is.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
            room_ = _is.read(NAME_ROOM, room_);
            interPhoneList_ = _is.read(NAME_INTERPHONELIST, interPhoneList_);
            deptDescEnglish_ = _is.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
            timezone_ = _is.read(NAME_TIMEZONE, timezone_);
            simplifiedPinyin_ = _is.read(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
            mobileList_ = _is.read(NAME_MOBILELIST, mobileList_);
            phoneList_ = _is.read(NAME_PHONELIST, phoneList_);
            timezoneValue_ = _is.read(NAME_TIMEZONEVALUE, timezoneValue_);
            homePhone_ = _is.read(NAME_HOMEPHONE, homePhone_);
            softClientExtPhone_ = _is.read(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
            softClientExtPhoneDomain_ = _is.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
        }

        /**
         * Dumps with the same keys and the same true flags as the JSON encode. A dump shows the
         * field under its JSON name, for example "account" rather than "en".
         */
        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_ID, id_);
            d.write(NAME_DOMAIN, domain_);
            d.write(NAME_NAME, name_);
            d.write(VARNAME_ACCOUNT, account_);
            d.write(VARNAME_SEX, sex_);
            d.write(VARNAME_PHONE, phone_, true);
            d.write(VARNAME_MOBILE, mobile_, true);
            d.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            d.write(VARNAME_OFFICEPHONE, officephone_, true);
            d.write(VARNAME_BINDNUMBER, bindnumber_, true);
            d.write(VARNAME_FAX, fax_);
            d.write(VARNAME_EMAIL, email_, true);
            d.write(VARNAME_GROUPID, groupid_);
            d.write(VARNAME_DEPTNAME, deptname_);
            d.write(VARNAME_NICKNAME, nickname_);
            d.write(VARNAME_SIGNATURE, signature_);
            d.write(VARNAME_ADDRESS, address_);
            d.write("friend", friend_);
            d.write(NAME_NATIVENAME, nativeName_);
            d.write(NAME_ORIGINMOBILE, originMobile_, true);
            d.write(NAME_ORIGINOFFICE, originOffice_, true);
            d.write(NAME_HEADID, headid_);
            d.write(NAME_VOIP, voip_, true);
            d.write(NAME_HOMEPAGE, homepage_);
            d.write(NAME_POSITION, position_);
            d.write(NAME_POSTALCODE, postalcode_);
            d.write(NAME_VOIP2, voip2_, true);
            d.write(NAME_DEPTDESC, deptDesc_);
            d.write(NAME_STAFFNO, staffNo_);
            d.write(NAME_NOTESMAIL, notesMail_);
            d.write(NAME_FAXLIST, faxList_);
            d.write(NAME_OTHERINFO, otherInfo_);
            d.write(NAME_CONTACT, contact_);
            d.write(NAME_ASSISTANTLIST, assistantList_);
            d.write(NAME_DISPLAYNAME, displayName_);
            d.write(NAME_FOREIGNNAME, foreignName_);
            d.write(NAME_VOIPLIST, voipList_);
            d.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
            d.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
            d.write(NAME_ROOM, room_);
            d.write(NAME_INTERPHONELIST, interPhoneList_);
            d.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
            d.write(NAME_TIMEZONE, timezone_);
            d.write(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
            d.write(NAME_MOBILELIST, mobileList_);
            d.write(NAME_PHONELIST, phoneList_);
            d.write(NAME_TIMEZONEVALUE, timezoneValue_);
            d.write(NAME_HOMEPHONE, homePhone_);
            d.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
            d.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
        }
        
        /**
         * Returns "r", the shared element name, so a User written alone uses the same element name
         * as an entry of the users list.
         */
        @Override
        public String getRootName() {
            return ELEMENTNAME_USERS;
        }
    }

    /**
     * One entry of the groups list with four fields: id, name, a short num and an int idx. None of
     * them has a VARNAME, so the XML attribute names and the JSON keys are the same.
     */
    public static class Group extends BaseObj {
        
        private static final long serialVersionUID = 8243284234278659059L;
        
        /**
         * All null, so the JSON and dump paths use the NAME constants as keys.
         */
        private static final String VARNAME_ID = null;
        private static final String VARNAME_NAME = null;
        private static final String VARNAME_NUM = null;
        private static final String VARNAME_IDX = null;
        
        private static final String NAME_ID = "id";
        private static final String NAME_NAME = "name";
        private static final String NAME_NUM = "num";
        private static final String NAME_IDX = "idx";
        
        /**
         * XML ids 1 to 4, in the order used by every codec method below.
         */
        private static final int ID_ID = 1;
        private static final int ID_NAME = 2;
        private static final int ID_NUM = 3;
        private static final int ID_IDX = 4;
        
        public String getId() {
            return id_;
        }
        public void setId(String id) {
            id_ = id;
        }
        public String getName() {
            return name_;
        }
        public void setName(String name) {
            name_ = name;
        }
        /**
         * A short, like the outer total_. The XML attr call and the JSON read are passed a short,
         * and their results are stored back into a short, so the range is -32768 to 32767.
         */
        public short getNum() {
            return num_;
        }
        public void setNum(short num) {
            num_ = num;
        }
        /**
         * An int, not a short like num_. The encode and decode calls pass it as an int, so
         * switching to another type means changing all five methods.
         */
        public int getIdx() {
            return idx_;
        }
        public void setIdx(int idx) {
            idx_ = idx;
        }

        private String id_;
        private String name_;
        private short num_;
        private int idx_;

        /**
         * Writes the four fields as attributes of the element, in id order, with no super call
         * first.
         */
        @Override
        public void encodeOne(XmlOutputStream _os) {
            _os.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            _os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            _os.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            _os.attr(ID_IDX, NAME_IDX, idx_, VARNAME_IDX);
        }

        /**
         * Reads the four attributes in the order that encodeOne writes them. Each result is stored
         * back over the current value.
         */
        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            id_ = _is.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            name_ = _is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            num_ = _is.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            idx_ = _is.attr(ID_IDX, NAME_IDX, idx_, VARNAME_IDX);
        }

        /**
         * JSON keys are the same as the XML attribute names, because no Group field has a VARNAME.
         */
        @Override
        public void encodeOne(JsonOutStream _os) {
            _os.write(NAME_ID, id_);
            _os.write(NAME_NAME, name_);
            _os.write(NAME_NUM, num_);
            _os.write(NAME_IDX, idx_);
        }

        /**
         * Reads the same four keys that encodeOne writes. Each read is given the current field
         * value.
         */
        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            id_ = _is.read(NAME_ID, id_);
            name_ = _is.read(NAME_NAME, name_);
            num_ = _is.read(NAME_NUM, num_);
            idx_ = _is.read(NAME_IDX, idx_);
        }

        /**
         * Dumps the four fields under the same names used in XML and JSON.
         */
        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_ID, id_);
            d.write(NAME_NAME, name_);
            d.write(NAME_NUM, num_);
            d.write(NAME_IDX, idx_);
        }

		/**
		 * Returns "r", the element name also used for the users and grplist entries.
		 */
		@Override
		public String getRootName() {
			return ELEMENTNAME_GROUPS;
		}
    }

    /**
     * One entry of the grplist list. It has four strings (id, name, announce, owner) plus intro,
     * an int recvmsg and a short joinFlag. As in Group, no field has a VARNAME, so every format
     * uses the same names.
     */
    public static class Team extends BaseObj {
        
        private static final long serialVersionUID = 7644305483839501565L;
        
        /**
         * All null, so JSON and the dump key each field by its NAME, the same as the XML
         * attribute.
         */
        private static final String VARNAME_ID = null;
        private static final String VARNAME_NAME = null;
        private static final String VARNAME_RECVMSG = null;
        private static final String VARNAME_ANNOUNCE = null;
        private static final String VARNAME_INTRO = null;
        private static final String VARNAME_OWNER = null;
        private static final String VARNAME_JOINFLAG = null;
        
        private static final String NAME_ID = "id";
        private static final String NAME_NAME = "name";
        private static final String NAME_RECVMSG = "recvmsg";
        private static final String NAME_ANNOUNCE = "announce";
        private static final String NAME_INTRO = "intro";
        private static final String NAME_OWNER = "owner";
        private static final String NAME_JOINFLAG = "joinFlag";
        
        private static final int ID_ID = 1;
        private static final int ID_NAME = 2;
        private static final int ID_RECVMSG = 3;
        private static final int ID_ANNOUNCE = 4;
        private static final int ID_INTRO = 5;
        private static final int ID_OWNER = 6;
        private static final int ID_JOINFLAG = 7;
        
        public String getId() {
            return id_;
        }
        public void setId(String id) {
            id_ = id;
        }
        public String getName() {
            return name_;
        }
        public void setName(String name) {
            name_ = name;
        }
        /**
         * recvmsg is an int and joinFlag is a short. Each is passed to the codec calls with that
         * exact type, so changing one type means changing encode, decode, JSON and dump together.
         */
        public int getRecvmsg() {
            return recvmsg_;
        }
        public void setRecvmsg(int recvmsg) {
            recvmsg_ = recvmsg;
        }
        public String getAnnounce() {
            return announce_;
        }
        public void setAnnounce(String announce) {
            announce_ = announce;
        }
        public String getIntro() {
            return intro_;
        }
        public void setIntro(String intro) {
            intro_ = intro;
        }
        public String getOwner() {
            return owner_;
        }
        public void setOwner(String owner) {
            owner_ = owner;
        }
        /**
         * A short, so it holds -32768 to 32767. Callers passing an int must cast it, and
         * out-of-range values wrap.
         */
        public short getJoinFlag() {
            return joinFlag_;
        }
        public void setJoinFlag(short joinFlag) {
            joinFlag_ = joinFlag;
        }

        private String id_;
        private String name_;
        private int recvmsg_;
        private String announce_;
        private String intro_;
        private String owner_;
        private short joinFlag_;

        /**
         * Writes the seven fields as attributes in id order 1 to 7, with no super call first.
         */
        @Override
        public void encodeOne(XmlOutputStream _os) {
            _os.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            _os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            _os.attr(ID_RECVMSG, NAME_RECVMSG, recvmsg_, VARNAME_RECVMSG);
            _os.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);
            _os.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);
            _os.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
            _os.attr(ID_JOINFLAG, NAME_JOINFLAG, joinFlag_, VARNAME_JOINFLAG);
        }

        /**
         * Reads the seven attributes in encode order. Each call passes the current value and the
         * result is stored back.
         */
        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            id_ = _is.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            name_ = _is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            recvmsg_ = _is.attr(ID_RECVMSG, NAME_RECVMSG, recvmsg_, VARNAME_RECVMSG);
            announce_ = _is.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);
            intro_ = _is.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);
            owner_ = _is.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
            joinFlag_ = _is.attr(ID_JOINFLAG, NAME_JOINFLAG, joinFlag_, VARNAME_JOINFLAG);
        }

        /**
         * Writes seven JSON keys, named exactly as the XML attributes. decodeOne reads the same
         * keys in the same order.
         */
        @Override
        public void encodeOne(JsonOutStream _os) {
            _os.write(NAME_ID, id_);
            _os.write(NAME_NAME, name_);
            _os.write(NAME_RECVMSG, recvmsg_);
            _os.write(NAME_ANNOUNCE, announce_);
            _os.write(NAME_INTRO, intro_);
            _os.write(NAME_OWNER, owner_);
            _os.write(NAME_JOINFLAG, joinFlag_);
        }

        /**
         * Mirrors the JSON encode. Each read is passed the current field value and its typed
         * result is stored back.
         */
        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            id_ = _is.read(NAME_ID, id_);
            name_ = _is.read(NAME_NAME, name_);
            recvmsg_ = _is.read(NAME_RECVMSG, recvmsg_);
            announce_ = _is.read(NAME_ANNOUNCE, announce_);
            intro_ = _is.read(NAME_INTRO, intro_);
            owner_ = _is.read(NAME_OWNER, owner_);
            joinFlag_ = _is.read(NAME_JOINFLAG, joinFlag_);
        }

        /**
         * Dumps the seven fields under the same names used in XML and JSON.
         */
        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_ID, id_);
            d.write(NAME_NAME, name_);
            d.write(NAME_RECVMSG, recvmsg_);
            d.write(NAME_ANNOUNCE, announce_);
            d.write(NAME_INTRO, intro_);
            d.write(NAME_OWNER, owner_);
            d.write(NAME_JOINFLAG, joinFlag_);
        }

		/**
		 * Returns "r", the same element name as Group and User entries, so a list's own name tells
		 * a Team list apart in XML.
		 */
		@Override
		public String getRootName() {
			return ELEMENTNAME_GRPLIST;
		}
    }
}
