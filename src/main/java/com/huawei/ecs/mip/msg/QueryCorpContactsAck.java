/*
 * Defines the acknowledgement message bound to command code CC_QueryCorpContacts. It carries a
 * total, a collection of address-book entries (strings such as name, email and phone numbers) and
 * a collection of department entries (id, name, parent and two counts). Each collection is paired
 * with its own sum value, and the message also holds whatever the RootErrorMsg base holds. Each of
 * the three types writes and reads itself as XML (XmlOutputStream/XmlInputStream) and as JSON
 * (JsonOutStream/JsonInStream), and prints itself to a Dumper. The outer message lets the base
 * class go first in each of these methods and then handles its five fields in one fixed order; the
 * nested entries handle only their own fields, as XML attributes. Both nested classes use the
 * element name "record", and the outer list encoding and their getRootName share that constant.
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
 * Outer message type: it inherits from RootErrorMsg and overrides the encode, decode, dump and
 * root-name hooks. Its int fields start at 0 and its collections start null until a setter or a
 * decode call fills them.
 */
public class QueryCorpContactsAck extends RootErrorMsg {
	
    /**
     * Java serialization version for this class; if instances are Java-serialized, changing this
     * number makes previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = 5942334195087832057L;

    /**
     * The command code that getCmdCode returns; being static, it can be read without an instance.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryCorpContacts;

	/**
	 * Returns the fixed CMD_CODE, the same value for every instance whatever its field contents.
	 */
	@Override
	public CmdCode getCmdCode(){
		return CMD_CODE;
	}

	////////////////////////////////////////////////////////////////////////
	//数据
	
    private int total_;
    /**
     * Address-book entries; null until set or decoded. The setter keeps the caller's reference, so
     * changes the caller makes later still show up in the next encode or dump.
     */
    private Collection<QueryCorpContactsAck.EntAddrRecord> entAddrRecord_;
    /**
     * Sum value sent with entAddrRecord_. Nothing in this class derives it from the collection's
     * size or from total_, so whoever fills the message must set it explicitly; otherwise it stays
     * 0.
     */
    private int entAddrRecordSum_;
    /**
     * Department entries. They are handled the same way as entAddrRecord_: the reference is kept
     * without a copy and the field is null by default.
     */
    private Collection<QueryCorpContactsAck.DeptRecord> deptRecord_;
    /**
     * Sum value for deptRecord_. Like entAddrRecordSum_, it is independent of the collection size
     * and stays 0 unless set or decoded.
     */
    private int deptRecordSum_;

    
    public int getTotal() {
        return total_;
    }


    public void setTotal(int total) {
        this.total_ = total;
    }

    
    /**
     * Returns the stored reference itself, so modifying the returned collection changes what the
     * next encodeOne writes.
     */
    public Collection<QueryCorpContactsAck.EntAddrRecord> getEntAddrRecord() {
        return entAddrRecord_;
    }


    /**
     * Stores the given reference without copying. Passing null leaves the field null, and the
     * stream's field methods decide what is then written for it.
     */
    public void setEntAddrRecord(Collection<QueryCorpContactsAck.EntAddrRecord> entAddrRecord) {
        this.entAddrRecord_ = entAddrRecord;
    }


    /**
     * The underscore in this accessor's name matches VARNAME_ENTADDRRECORDSUM,
     * "entAddrRecord_sum".
     */
    public int getEntAddrRecord_sum() {
        return entAddrRecordSum_;
    }


    /**
     * Only writes the sum; the entAddrRecord_ collection is left as it is.
     */
    public void setEntAddrRecord_sum(int entAddrRecordSum) {
        this.entAddrRecordSum_ = entAddrRecordSum;
    }


    /**
     * Returns the stored department collection itself, not a copy.
     */
    public Collection<QueryCorpContactsAck.DeptRecord> getDeptRecord() {
        return deptRecord_;
    }


    /**
     * Keeps the caller's reference, as setEntAddrRecord does.
     */
    public void setDeptRecord(Collection<QueryCorpContactsAck.DeptRecord> deptRecord) {
        this.deptRecord_ = deptRecord;
    }


    /**
     * Independent of deptRecord_; setting a collection does not update this value.
     */
    public int getDeptRecord_sum() {
        return deptRecordSum_;
    }


    public void setDeptRecord_sum(int deptRecordSum) {
        this.deptRecordSum_ = deptRecordSum;
    }


    ////////////////////////////////////////////////////////////////////////
	//字段
    private static final String NAME_TOTAL = "total";
    /**
     * VARNAME is null for all three top-level data fields and non-null only for the two sums. The
     * value is passed unchanged as the last argument of the XML stream calls.
     */
    private static final String VARNAME_TOTAL = null;
    /**
     * Equals the literal id 3 that the XML encode and decode calls pass for total_; keep the two
     * in step when renumbering.
     */
    private static final int ID_TOTAL = 3;
    /**
     * Serves as the XML element name of the address-book list, its JSON key and its Dumper label.
     * The list's sum attribute is attached to this same element.
     */
    private static final String NAME_ENTADDRRECORD = "entAddrRecord";
    /**
     * Attribute name for the address-book sum. The department sum uses the same "sum" name, which
     * stays distinct in XML because each attribute sits on its own list element.
     */
    private static final String NAME_ENTADDRRECORDSUM = "sum";
    /**
     * Passed as the last argument of the field_attr calls for id 5.
     */
    private static final String VARNAME_ENTADDRRECORDSUM = "entAddrRecord_sum";
    /**
     * Equals the literal 5 used for the address-book sum in the XML calls, one past the list's id
     * 4.
     */
    private static final int ID_ENTADDRRECORDSUM = 5;
    private static final String VARNAME_ENTADDRRECORD = null;
    /**
     * Equals the literal 4 used when writing and reading the address-book list in XML.
     */
    private static final int ID_ENTADDRRECORD = 4;
    /**
     * Element name for each entry inside the address-book list. EntAddrRecord.getRootName returns
     * this same constant, so changing it renames both.
     */
    private static final String ELEMENTNAME_ENTADDRRECORD = "record";
    /**
     * Serves as the element name of the department list, its JSON key and its Dumper label; the
     * department sum attribute is placed on this element.
     */
    private static final String NAME_DEPTRECORD = "deptRecord";
    private static final String NAME_DEPTRECORDSUM = "sum";
    /**
     * Passed as the last argument of the field_attr calls for id 7.
     */
    private static final String VARNAME_DEPTRECORDSUM = "deptRecord_sum";
    /**
     * Equals the literal 7 in the XML calls for the department sum.
     */
    private static final int ID_DEPTRECORDSUM = 7;
    private static final String VARNAME_DEPTRECORD = null;
    /**
     * Equals the literal 6 used for the department list in the XML calls.
     */
    private static final int ID_DEPTRECORD = 6;
    /**
     * Entry element name for the department list, also returned by DeptRecord.getRootName. Both
     * entry kinds are written as "record" elements, under different list elements.
     */
    private static final String ELEMENTNAME_DEPTRECORD = "record";
    

	////////////////////////////////////////////////////////////////////////
	//编解码过程
    
    @Override
	public void encodeOne(XmlOutputStream _os) {
		// The base class writes its own content before this message's fields. decodeOne also calls
		// super first, so the reading order matches the writing order.
		super.encodeOne(_os);
        // The ids passed here run 3 to 7 in the order of the calls below; decodeOne uses the same
        // ids in the same order.
        _os.field(3, NAME_TOTAL, (total_), VARNAME_TOTAL);
        // Writes the collection under element entAddrRecord, with each item as a "record" element;
        // EntAddrRecord.class tells the stream the item type.
        _os.field(4, NAME_ENTADDRRECORD, entAddrRecord_, VARNAME_ENTADDRRECORD, ELEMENTNAME_ENTADDRRECORD, EntAddrRecord.class);
        // field_attr places the sum as attribute "sum". Its second argument names the element that
        // carries the attribute: the same NAME_ENTADDRRECORD the list was just written under.
        _os.field_attr(5, NAME_ENTADDRRECORD, NAME_ENTADDRRECORDSUM, (entAddrRecordSum_),VARNAME_ENTADDRRECORDSUM);
        _os.field(6, NAME_DEPTRECORD, deptRecord_, VARNAME_DEPTRECORD, ELEMENTNAME_DEPTRECORD, DeptRecord.class);
        // Same pattern for departments: attribute "sum" on the deptRecord element, id 7.
        _os.field_attr(7, NAME_DEPTRECORD, NAME_DEPTRECORDSUM, (deptRecordSum_),VARNAME_DEPTRECORDSUM);
        
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
		// Reads the base-class part first, mirroring encodeOne.
		super.decodeOne(_is);
        // The current value goes in with the key, and the value the stream returns overwrites the
        // field; the cast turns the stream's result into an int.
        total_ = (int)_is.field(3, NAME_TOTAL, (total_), VARNAME_TOTAL);
        // The raw Collection cast is unchecked. The item type reaches the stream only through
        // EntAddrRecord.class.
        entAddrRecord_ = (java.util.Collection)_is.field(4, NAME_ENTADDRRECORD, entAddrRecord_, VARNAME_ENTADDRRECORD, ELEMENTNAME_ENTADDRRECORD, EntAddrRecord.class);
        // Reads the "sum" attribute of the entAddrRecord element and takes it as sent, without
        // comparing it to the list just read.
        entAddrRecordSum_ = (int)_is.field_attr(5, NAME_ENTADDRRECORD, NAME_ENTADDRRECORDSUM, (entAddrRecordSum_),VARNAME_ENTADDRRECORDSUM);
        // Department list read the same way, with DeptRecord.class as the item type.
        deptRecord_ = (java.util.Collection)_is.field(6, NAME_DEPTRECORD, deptRecord_, VARNAME_DEPTRECORD, ELEMENTNAME_DEPTRECORD, DeptRecord.class);
        deptRecordSum_ = (int)_is.field_attr(7, NAME_DEPTRECORD, NAME_DEPTRECORDSUM, (deptRecordSum_),VARNAME_DEPTRECORDSUM);
        
	}

	@Override
	public void encodeOne(JsonOutStream _os) {
		// JSON output follows the XML order. The base class writes first, then total, each list
		// and its sum.
		super.encodeOne(_os);
        _os.write(NAME_TOTAL, (total_));
        // The list is written as one value under key entAddrRecord, with items typed by
        // EntAddrRecord.class.
        _os.write(NAME_ENTADDRRECORD, entAddrRecord_, EntAddrRecord.class);
        // The sum gets its own literal key here instead of NAME_ENTADDRRECORDSUM; otherwise both
        // sum calls in this method would use the key "sum". decodeOne and dumpOne use the same
        // literal.
        _os.write("entAddrRecordSum", (entAddrRecordSum_));
        _os.write(NAME_DEPTRECORD, deptRecord_, DeptRecord.class);
        // This literal key must match the one read in decodeOne(JsonInStream) and printed in
        // dumpOne.
        _os.write("deptRecordSum", (deptRecordSum_));
        
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		// Keys are read with the same names that encodeOne(JsonOutStream) wrote. Each current
		// field value is passed in with its key, and the returned value replaces it.
		super.decodeOne(_is);
        total_ = (int)_is.read(NAME_TOTAL, (total_));
        entAddrRecord_ = (java.util.Collection)_is.read(NAME_ENTADDRRECORD, entAddrRecord_, EntAddrRecord.class);
        // Reads the literal key "entAddrRecordSum", not "sum", matching the JSON writer.
        entAddrRecordSum_ = (int)_is.read("entAddrRecordSum", (entAddrRecordSum_));
        deptRecord_ = (java.util.Collection)_is.read(NAME_DEPTRECORD, deptRecord_, DeptRecord.class);
        // Reads "deptRecordSum", the literal key written by the JSON encoder.
        deptRecordSum_ = (int)_is.read("deptRecordSum", (deptRecordSum_));
        
	}

    @Override
    public void dumpOne(Dumper d) {
        // The base class prints first, then the five fields under the JSON key names, so a dump
        // matches the JSON form rather than the XML attribute names.
        super.dumpOne(d);
        d.write(NAME_TOTAL, total_);
        // Hands the whole collection to the Dumper, which decides how the items are printed.
        d.write(NAME_ENTADDRRECORD, entAddrRecord_);
        d.write("entAddrRecordSum", entAddrRecordSum_);
        d.write(NAME_DEPTRECORD, deptRecord_);
        d.write("deptRecordSum", deptRecordSum_);
    }

    @Override
    public String getRootName() {
        // Root element name for this message; the nested entries return "record" instead.
        return "root";
    }

	
    /**
     * One address-book entry with 47 String fields. Each field is written as an XML attribute with
     * ids 1 to 52, skipping 22, 23, 27, 28 and 31, and as a JSON key of the same name. None of its
     * codec or dump methods call super.
     */
    public static class EntAddrRecord extends BaseObj {
        
    	
    	////////////////////////////////////////////////////////////////////////
    	//数据
    	
        private String id_;
        /**
         * Every field is a String that starts null; setters store the value as given, with no
         * trimming or checking.
         */
        private String domain_;
        private String name_;
        private String eSpaceNumber_;
        private String staffNo_;
        private String sex_;
        private String phone_;
        private String mobile_;
        private String fax_;
        private String email_;
        private String shortphone_;
        private String officephone_;
        private String bindno_;
        private String deptname_;
        private String signature_;
        private String address_;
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

        
        public String getId() {
            return id_;
        }


        public void setId(String id) {
            this.id_ = id;
        }

        
        public String getDomain() {
            return domain_;
        }


        public void setDomain(String domain) {
            this.domain_ = domain;
        }

        
        public String getName() {
            return name_;
        }


        public void setName(String name) {
            this.name_ = name;
        }

        
        /**
         * The accessor spelling uses a capital E (getESpaceNumber), while the field, the key and
         * the constants use eSpaceNumber.
         */
        public String getESpaceNumber() {
            return eSpaceNumber_;
        }


        public void setESpaceNumber(String eSpaceNumber) {
            this.eSpaceNumber_ = eSpaceNumber;
        }

        
        public String getStaffNo() {
            return staffNo_;
        }


        public void setStaffNo(String staffNo) {
            this.staffNo_ = staffNo;
        }

        
        public String getSex() {
            return sex_;
        }


        public void setSex(String sex) {
            this.sex_ = sex;
        }

        
        public String getPhone() {
            return phone_;
        }


        public void setPhone(String phone) {
            this.phone_ = phone;
        }

        
        public String getMobile() {
            return mobile_;
        }


        public void setMobile(String mobile) {
            this.mobile_ = mobile;
        }

        
        public String getFax() {
            return fax_;
        }


        public void setFax(String fax) {
            this.fax_ = fax;
        }

        
        public String getEmail() {
            return email_;
        }


        public void setEmail(String email) {
            this.email_ = email;
        }

        
        public String getShortphone() {
            return shortphone_;
        }


        public void setShortphone(String shortphone) {
            this.shortphone_ = shortphone;
        }

        
        public String getOfficephone() {
            return officephone_;
        }


        public void setOfficephone(String officephone) {
            this.officephone_ = officephone;
        }

        
        public String getBindno() {
            return bindno_;
        }


        public void setBindno(String bindno) {
            this.bindno_ = bindno;
        }

        
        public String getDeptname() {
            return deptname_;
        }


        public void setDeptname(String deptname) {
            this.deptname_ = deptname;
        }

        
        public String getSignature() {
            return signature_;
        }


        public void setSignature(String signature) {
            this.signature_ = signature;
        }

        
        public String getAddress() {
            return address_;
        }


        public void setAddress(String address) {
            this.address_ = address;
        }

        
        public String getNativeName() {
            return nativeName_;
        }


        public void setNativeName(String nativeName) {
            this.nativeName_ = nativeName;
        }

        
        public String getOriginMobile() {
            return originMobile_;
        }


        public void setOriginMobile(String originMobile) {
            this.originMobile_ = originMobile;
        }

        
        public String getOriginOffice() {
            return originOffice_;
        }


        public void setOriginOffice(String originOffice) {
            this.originOffice_ = originOffice;
        }

        
        public String getHeadid() {
            return headid_;
        }


        public void setHeadid(String headid) {
            this.headid_ = headid;
        }

        
        public String getVoip() {
            return voip_;
        }


        public void setVoip(String voip) {
            this.voip_ = voip;
        }

        
        public String getHomepage() {
            return homepage_;
        }


        public void setHomepage(String homepage) {
            this.homepage_ = homepage;
        }

        
        public String getPosition() {
            return position_;
        }


        public void setPosition(String position) {
            this.position_ = position;
        }

        
        public String getPostalcode() {
            return postalcode_;
        }


        public void setPostalcode(String postalcode) {
            this.postalcode_ = postalcode;
        }

        
        public String getVoip2() {
            return voip2_;
        }


        public void setVoip2(String voip2) {
            this.voip2_ = voip2;
        }

        
        public String getDeptDesc() {
            return deptDesc_;
        }


        public void setDeptDesc(String deptDesc) {
            this.deptDesc_ = deptDesc;
        }

        
        public String getNotesMail() {
            return notesMail_;
        }


        public void setNotesMail(String notesMail) {
            this.notesMail_ = notesMail;
        }

        
        public String getFaxList() {
            return faxList_;
        }


        public void setFaxList(String faxList) {
            this.faxList_ = faxList;
        }

        
        public String getOtherInfo() {
            return otherInfo_;
        }


        public void setOtherInfo(String otherInfo) {
            this.otherInfo_ = otherInfo;
        }

        
        public String getContact() {
            return contact_;
        }


        public void setContact(String contact) {
            this.contact_ = contact;
        }

        
        public String getAssistantList() {
            return assistantList_;
        }


        public void setAssistantList(String assistantList) {
            this.assistantList_ = assistantList;
        }

        
        public String getDisplayName() {
            return displayName_;
        }


        public void setDisplayName(String displayName) {
            this.displayName_ = displayName;
        }

        
        public String getForeignName() {
            return foreignName_;
        }


        public void setForeignName(String foreignName) {
            this.foreignName_ = foreignName;
        }

        
        public String getVoipList() {
            return voipList_;
        }


        public void setVoipList(String voipList) {
            this.voipList_ = voipList;
        }

        
        public String getSoftClientInterPhone() {
            return softClientInterPhone_;
        }


        public void setSoftClientInterPhone(String softClientInterPhone) {
            this.softClientInterPhone_ = softClientInterPhone;
        }

        
        public String getSoftClientInterPhoneDomain() {
            return softClientInterPhoneDomain_;
        }


        public void setSoftClientInterPhoneDomain(String softClientInterPhoneDomain) {
            this.softClientInterPhoneDomain_ = softClientInterPhoneDomain;
        }

        
        public String getRoom() {
            return room_;
        }


        public void setRoom(String room) {
            this.room_ = room;
        }

        
        public String getInterPhoneList() {
            return interPhoneList_;
        }


        public void setInterPhoneList(String interPhoneList) {
            this.interPhoneList_ = interPhoneList;
        }

        
        public String getDeptDescEnglish() {
            return deptDescEnglish_;
        }


        public void setDeptDescEnglish(String deptDescEnglish) {
            this.deptDescEnglish_ = deptDescEnglish;
        }

        
        public String getTimezone() {
            return timezone_;
        }


        public void setTimezone(String timezone) {
            this.timezone_ = timezone;
        }

        
        public String getSimplifiedPinyin() {
            return simplifiedPinyin_;
        }


        public void setSimplifiedPinyin(String simplifiedPinyin) {
            this.simplifiedPinyin_ = simplifiedPinyin;
        }

        
        public String getMobileList() {
            return mobileList_;
        }


        public void setMobileList(String mobileList) {
            this.mobileList_ = mobileList;
        }

        
        public String getPhoneList() {
            return phoneList_;
        }


        public void setPhoneList(String phoneList) {
            this.phoneList_ = phoneList;
        }

        
        public String getTimezoneValue() {
            return timezoneValue_;
        }


        public void setTimezoneValue(String timezoneValue) {
            this.timezoneValue_ = timezoneValue;
        }

        
        public String getHomePhone() {
            return homePhone_;
        }


        public void setHomePhone(String homePhone) {
            this.homePhone_ = homePhone;
        }

        
        public String getSoftClientExtPhone() {
            return softClientExtPhone_;
        }


        public void setSoftClientExtPhone(String softClientExtPhone) {
            this.softClientExtPhone_ = softClientExtPhone;
        }

        
        public String getSoftClientExtPhoneDomain() {
            return softClientExtPhoneDomain_;
        }


        public void setSoftClientExtPhoneDomain(String softClientExtPhoneDomain) {
            this.softClientExtPhoneDomain_ = softClientExtPhoneDomain;
        }


        ////////////////////////////////////////////////////////////////////////
    	//字段
        private static final long serialVersionUID = 5279460194495353844L;
        /**
         * Each field has a NAME (the XML attribute name and the JSON key), a VARNAME that is null
         * for every field of this class, and an ID equal to the literal number passed in the XML
         * calls.
         */
        private static final String NAME_ID = "id";
        private static final String VARNAME_ID = null;
        private static final int ID_ID = 1;
        private static final String NAME_DOMAIN = "domain";
        private static final String VARNAME_DOMAIN = null;
        private static final int ID_DOMAIN = 2;
        private static final String NAME_NAME = "name";
        private static final String VARNAME_NAME = null;
        private static final int ID_NAME = 3;
        private static final String NAME_ESPACENUMBER = "eSpaceNumber";
        private static final String VARNAME_ESPACENUMBER = null;
        private static final int ID_ESPACENUMBER = 4;
        private static final String NAME_STAFFNO = "staffNo";
        private static final String VARNAME_STAFFNO = null;
        private static final int ID_STAFFNO = 5;
        private static final String NAME_SEX = "sex";
        private static final String VARNAME_SEX = null;
        private static final int ID_SEX = 6;
        private static final String NAME_PHONE = "phone";
        private static final String VARNAME_PHONE = null;
        private static final int ID_PHONE = 7;
        private static final String NAME_MOBILE = "mobile";
        private static final String VARNAME_MOBILE = null;
        private static final int ID_MOBILE = 8;
        private static final String NAME_FAX = "fax";
        private static final String VARNAME_FAX = null;
        private static final int ID_FAX = 9;
        private static final String NAME_EMAIL = "email";
        private static final String VARNAME_EMAIL = null;
        private static final int ID_EMAIL = 10;
        private static final String NAME_SHORTPHONE = "shortphone";
        private static final String VARNAME_SHORTPHONE = null;
        private static final int ID_SHORTPHONE = 11;
        private static final String NAME_OFFICEPHONE = "officephone";
        private static final String VARNAME_OFFICEPHONE = null;
        private static final int ID_OFFICEPHONE = 12;
        private static final String NAME_BINDNO = "bindno";
        private static final String VARNAME_BINDNO = null;
        private static final int ID_BINDNO = 13;
        private static final String NAME_DEPTNAME = "deptname";
        private static final String VARNAME_DEPTNAME = null;
        private static final int ID_DEPTNAME = 14;
        private static final String NAME_SIGNATURE = "signature";
        private static final String VARNAME_SIGNATURE = null;
        private static final int ID_SIGNATURE = 15;
        private static final String NAME_ADDRESS = "address";
        private static final String VARNAME_ADDRESS = null;
        private static final int ID_ADDRESS = 16;
        private static final String NAME_NATIVENAME = "nativeName";
        private static final String VARNAME_NATIVENAME = null;
        private static final int ID_NATIVENAME = 17;
        private static final String NAME_ORIGINMOBILE = "originMobile";
        private static final String VARNAME_ORIGINMOBILE = null;
        private static final int ID_ORIGINMOBILE = 18;
        private static final String NAME_ORIGINOFFICE = "originOffice";
        private static final String VARNAME_ORIGINOFFICE = null;
        private static final int ID_ORIGINOFFICE = 19;
        private static final String NAME_HEADID = "headid";
        private static final String VARNAME_HEADID = null;
        private static final int ID_HEADID = 20;
        private static final String NAME_VOIP = "voip";
        private static final String VARNAME_VOIP = null;
        private static final int ID_VOIP = 21;
        private static final String NAME_HOMEPAGE = "homepage";
        private static final String VARNAME_HOMEPAGE = null;
        /**
         * Ids jump from 21 to 24 here. No field of this class uses 22 or 23, nor 27, 28 or 31
         * further on.
         */
        private static final int ID_HOMEPAGE = 24;
        private static final String NAME_POSITION = "position";
        private static final String VARNAME_POSITION = null;
        private static final int ID_POSITION = 25;
        private static final String NAME_POSTALCODE = "postalcode";
        private static final String VARNAME_POSTALCODE = null;
        private static final int ID_POSTALCODE = 26;
        private static final String NAME_VOIP2 = "voip2";
        private static final String VARNAME_VOIP2 = null;
        private static final int ID_VOIP2 = 29;
        private static final String NAME_DEPTDESC = "deptDesc";
        private static final String VARNAME_DEPTDESC = null;
        private static final int ID_DEPTDESC = 30;
        private static final String NAME_NOTESMAIL = "notesMail";
        private static final String VARNAME_NOTESMAIL = null;
        private static final int ID_NOTESMAIL = 32;
        private static final String NAME_FAXLIST = "faxList";
        private static final String VARNAME_FAXLIST = null;
        private static final int ID_FAXLIST = 33;
        private static final String NAME_OTHERINFO = "otherInfo";
        private static final String VARNAME_OTHERINFO = null;
        private static final int ID_OTHERINFO = 34;
        private static final String NAME_CONTACT = "contact";
        private static final String VARNAME_CONTACT = null;
        private static final int ID_CONTACT = 35;
        private static final String NAME_ASSISTANTLIST = "assistantList";
        private static final String VARNAME_ASSISTANTLIST = null;
        private static final int ID_ASSISTANTLIST = 36;
        private static final String NAME_DISPLAYNAME = "displayName";
        private static final String VARNAME_DISPLAYNAME = null;
        private static final int ID_DISPLAYNAME = 37;
        private static final String NAME_FOREIGNNAME = "foreignName";
        private static final String VARNAME_FOREIGNNAME = null;
        private static final int ID_FOREIGNNAME = 38;
        private static final String NAME_VOIPLIST = "voipList";
        private static final String VARNAME_VOIPLIST = null;
        private static final int ID_VOIPLIST = 39;
        private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone";
        private static final String VARNAME_SOFTCLIENTINTERPHONE = null;
        private static final int ID_SOFTCLIENTINTERPHONE = 40;
        private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain";
        private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN = null;
        private static final int ID_SOFTCLIENTINTERPHONEDOMAIN = 41;
        private static final String NAME_ROOM = "room";
        private static final String VARNAME_ROOM = null;
        private static final int ID_ROOM = 42;
        private static final String NAME_INTERPHONELIST = "interPhoneList";
        private static final String VARNAME_INTERPHONELIST = null;
        private static final int ID_INTERPHONELIST = 43;
        private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";
        private static final String VARNAME_DEPTDESCENGLISH = null;
        private static final int ID_DEPTDESCENGLISH = 44;
        private static final String NAME_TIMEZONE = "timezone";
        private static final String VARNAME_TIMEZONE = null;
        private static final int ID_TIMEZONE = 45;
        private static final String NAME_SIMPLIFIEDPINYIN = "simplifiedPinyin";
        private static final String VARNAME_SIMPLIFIEDPINYIN = null;
        private static final int ID_SIMPLIFIEDPINYIN = 46;
        private static final String NAME_MOBILELIST = "mobileList";
        private static final String VARNAME_MOBILELIST = null;
        private static final int ID_MOBILELIST = 47;
        private static final String NAME_PHONELIST = "phoneList";
        private static final String VARNAME_PHONELIST = null;
        private static final int ID_PHONELIST = 48;
        private static final String NAME_TIMEZONEVALUE = "timezoneValue";
        private static final String VARNAME_TIMEZONEVALUE = null;
        private static final int ID_TIMEZONEVALUE = 49;
        private static final String NAME_HOMEPHONE = "homePhone";
        private static final String VARNAME_HOMEPHONE = null;
        private static final int ID_HOMEPHONE = 50;
        private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone";
        private static final String VARNAME_SOFTCLIENTEXTPHONE = null;
        private static final int ID_SOFTCLIENTEXTPHONE = 51;
        private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain";
        private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN = null;
        private static final int ID_SOFTCLIENTEXTPHONEDOMAIN = 52;
        

    	////////////////////////////////////////////////////////////////////////
    	//编解码过程
        
        @Override
    	public void encodeOne(XmlOutputStream _os) {
            // Writes every field as an attribute of the entry element, in ascending id order;
            // decodeOne reads them in the same order.
            _os.attr(1, NAME_ID, (id_), VARNAME_ID);
            _os.attr(2, NAME_DOMAIN, (domain_), VARNAME_DOMAIN);
            _os.attr(3, NAME_NAME, (name_), VARNAME_NAME);
            _os.attr(4, NAME_ESPACENUMBER, (eSpaceNumber_), VARNAME_ESPACENUMBER);
            _os.attr(5, NAME_STAFFNO, (staffNo_), VARNAME_STAFFNO);
            _os.attr(6, NAME_SEX, (sex_), VARNAME_SEX);
            // The extra true is given only for phone, mobile, email, shortphone, officephone,
            // bindno, originMobile, originOffice, voip and voip2. The JSON writer and dumpOne pass
            // true for exactly these ten fields; neither decode method takes such a flag.
            _os.attr(7, NAME_PHONE, (phone_), VARNAME_PHONE, true);
            _os.attr(8, NAME_MOBILE, (mobile_), VARNAME_MOBILE, true);
            _os.attr(9, NAME_FAX, (fax_), VARNAME_FAX);
            _os.attr(10, NAME_EMAIL, (email_), VARNAME_EMAIL, true);
            _os.attr(11, NAME_SHORTPHONE, (shortphone_), VARNAME_SHORTPHONE, true);
            _os.attr(12, NAME_OFFICEPHONE, (officephone_), VARNAME_OFFICEPHONE, true);
            _os.attr(13, NAME_BINDNO, (bindno_), VARNAME_BINDNO, true);
            _os.attr(14, NAME_DEPTNAME, (deptname_), VARNAME_DEPTNAME);
            _os.attr(15, NAME_SIGNATURE, (signature_), VARNAME_SIGNATURE);
            _os.attr(16, NAME_ADDRESS, (address_), VARNAME_ADDRESS);
            _os.attr(17, NAME_NATIVENAME, (nativeName_), VARNAME_NATIVENAME);
            _os.attr(18, NAME_ORIGINMOBILE, (originMobile_), VARNAME_ORIGINMOBILE, true);
            _os.attr(19, NAME_ORIGINOFFICE, (originOffice_), VARNAME_ORIGINOFFICE, true);
            _os.attr(20, NAME_HEADID, (headid_), VARNAME_HEADID);
            _os.attr(21, NAME_VOIP, (voip_), VARNAME_VOIP, true);
            // Id 24 follows 21 directly. The number passed is what the XML stream receives, not
            // the field's position in the class.
            _os.attr(24, NAME_HOMEPAGE, (homepage_), VARNAME_HOMEPAGE);
            _os.attr(25, NAME_POSITION, (position_), VARNAME_POSITION);
            _os.attr(26, NAME_POSTALCODE, (postalcode_), VARNAME_POSTALCODE);
            // voip2 is one of the ten flagged fields. A field added with this flag needs true in
            // the JSON writer and dumpOne as well.
            _os.attr(29, NAME_VOIP2, (voip2_), VARNAME_VOIP2, true);
            _os.attr(30, NAME_DEPTDESC, (deptDesc_), VARNAME_DEPTDESC);
            _os.attr(32, NAME_NOTESMAIL, (notesMail_), VARNAME_NOTESMAIL);
            _os.attr(33, NAME_FAXLIST, (faxList_), VARNAME_FAXLIST);
            _os.attr(34, NAME_OTHERINFO, (otherInfo_), VARNAME_OTHERINFO);
            _os.attr(35, NAME_CONTACT, (contact_), VARNAME_CONTACT);
            _os.attr(36, NAME_ASSISTANTLIST, (assistantList_), VARNAME_ASSISTANTLIST);
            _os.attr(37, NAME_DISPLAYNAME, (displayName_), VARNAME_DISPLAYNAME);
            _os.attr(38, NAME_FOREIGNNAME, (foreignName_), VARNAME_FOREIGNNAME);
            _os.attr(39, NAME_VOIPLIST, (voipList_), VARNAME_VOIPLIST);
            _os.attr(40, NAME_SOFTCLIENTINTERPHONE, (softClientInterPhone_), VARNAME_SOFTCLIENTINTERPHONE);
            _os.attr(41, NAME_SOFTCLIENTINTERPHONEDOMAIN, (softClientInterPhoneDomain_), VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            _os.attr(42, NAME_ROOM, (room_), VARNAME_ROOM);
            _os.attr(43, NAME_INTERPHONELIST, (interPhoneList_), VARNAME_INTERPHONELIST);
            _os.attr(44, NAME_DEPTDESCENGLISH, (deptDescEnglish_), VARNAME_DEPTDESCENGLISH);
            _os.attr(45, NAME_TIMEZONE, (timezone_), VARNAME_TIMEZONE);
            _os.attr(46, NAME_SIMPLIFIEDPINYIN, (simplifiedPinyin_), VARNAME_SIMPLIFIEDPINYIN);
            _os.attr(47, NAME_MOBILELIST, (mobileList_), VARNAME_MOBILELIST);
            _os.attr(48, NAME_PHONELIST, (phoneList_), VARNAME_PHONELIST);
            _os.attr(49, NAME_TIMEZONEVALUE, (timezoneValue_), VARNAME_TIMEZONEVALUE);
            _os.attr(50, NAME_HOMEPHONE, (homePhone_), VARNAME_HOMEPHONE);
            _os.attr(51, NAME_SOFTCLIENTEXTPHONE, (softClientExtPhone_), VARNAME_SOFTCLIENTEXTPHONE);
            // Highest id, 52. A new attribute needs an unused id and must be added to the other
            // four methods too, together with its three constants.
            _os.attr(52, NAME_SOFTCLIENTEXTPHONEDOMAIN, (softClientExtPhoneDomain_), VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
            
    	}

    	@Override
    	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            // Each attribute is read by id and name with the current field value passed in; the
            // returned value, cast to String, replaces the field.
            id_ = (String)_is.attr(1, NAME_ID, (id_), VARNAME_ID);
            domain_ = (String)_is.attr(2, NAME_DOMAIN, (domain_), VARNAME_DOMAIN);
            name_ = (String)_is.attr(3, NAME_NAME, (name_), VARNAME_NAME);
            eSpaceNumber_ = (String)_is.attr(4, NAME_ESPACENUMBER, (eSpaceNumber_), VARNAME_ESPACENUMBER);
            staffNo_ = (String)_is.attr(5, NAME_STAFFNO, (staffNo_), VARNAME_STAFFNO);
            sex_ = (String)_is.attr(6, NAME_SEX, (sex_), VARNAME_SEX);
            // No flag argument is passed on reading, even for the fields that carry true when
            // written.
            phone_ = (String)_is.attr(7, NAME_PHONE, (phone_), VARNAME_PHONE);
            mobile_ = (String)_is.attr(8, NAME_MOBILE, (mobile_), VARNAME_MOBILE);
            fax_ = (String)_is.attr(9, NAME_FAX, (fax_), VARNAME_FAX);
            email_ = (String)_is.attr(10, NAME_EMAIL, (email_), VARNAME_EMAIL);
            shortphone_ = (String)_is.attr(11, NAME_SHORTPHONE, (shortphone_), VARNAME_SHORTPHONE);
            officephone_ = (String)_is.attr(12, NAME_OFFICEPHONE, (officephone_), VARNAME_OFFICEPHONE);
            bindno_ = (String)_is.attr(13, NAME_BINDNO, (bindno_), VARNAME_BINDNO);
            deptname_ = (String)_is.attr(14, NAME_DEPTNAME, (deptname_), VARNAME_DEPTNAME);
            signature_ = (String)_is.attr(15, NAME_SIGNATURE, (signature_), VARNAME_SIGNATURE);
            address_ = (String)_is.attr(16, NAME_ADDRESS, (address_), VARNAME_ADDRESS);
            nativeName_ = (String)_is.attr(17, NAME_NATIVENAME, (nativeName_), VARNAME_NATIVENAME);
            originMobile_ = (String)_is.attr(18, NAME_ORIGINMOBILE, (originMobile_), VARNAME_ORIGINMOBILE);
            originOffice_ = (String)_is.attr(19, NAME_ORIGINOFFICE, (originOffice_), VARNAME_ORIGINOFFICE);
            headid_ = (String)_is.attr(20, NAME_HEADID, (headid_), VARNAME_HEADID);
            voip_ = (String)_is.attr(21, NAME_VOIP, (voip_), VARNAME_VOIP);
            homepage_ = (String)_is.attr(24, NAME_HOMEPAGE, (homepage_), VARNAME_HOMEPAGE);
            position_ = (String)_is.attr(25, NAME_POSITION, (position_), VARNAME_POSITION);
            postalcode_ = (String)_is.attr(26, NAME_POSTALCODE, (postalcode_), VARNAME_POSTALCODE);
            voip2_ = (String)_is.attr(29, NAME_VOIP2, (voip2_), VARNAME_VOIP2);
            deptDesc_ = (String)_is.attr(30, NAME_DEPTDESC, (deptDesc_), VARNAME_DEPTDESC);
            notesMail_ = (String)_is.attr(32, NAME_NOTESMAIL, (notesMail_), VARNAME_NOTESMAIL);
            faxList_ = (String)_is.attr(33, NAME_FAXLIST, (faxList_), VARNAME_FAXLIST);
            otherInfo_ = (String)_is.attr(34, NAME_OTHERINFO, (otherInfo_), VARNAME_OTHERINFO);
            contact_ = (String)_is.attr(35, NAME_CONTACT, (contact_), VARNAME_CONTACT);
            assistantList_ = (String)_is.attr(36, NAME_ASSISTANTLIST, (assistantList_), VARNAME_ASSISTANTLIST);
            displayName_ = (String)_is.attr(37, NAME_DISPLAYNAME, (displayName_), VARNAME_DISPLAYNAME);
            foreignName_ = (String)_is.attr(38, NAME_FOREIGNNAME, (foreignName_), VARNAME_FOREIGNNAME);
            voipList_ = (String)_is.attr(39, NAME_VOIPLIST, (voipList_), VARNAME_VOIPLIST);
            softClientInterPhone_ = (String)_is.attr(40, NAME_SOFTCLIENTINTERPHONE, (softClientInterPhone_), VARNAME_SOFTCLIENTINTERPHONE);
            softClientInterPhoneDomain_ = (String)_is.attr(41, NAME_SOFTCLIENTINTERPHONEDOMAIN, (softClientInterPhoneDomain_), VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            room_ = (String)_is.attr(42, NAME_ROOM, (room_), VARNAME_ROOM);
            interPhoneList_ = (String)_is.attr(43, NAME_INTERPHONELIST, (interPhoneList_), VARNAME_INTERPHONELIST);
            deptDescEnglish_ = (String)_is.attr(44, NAME_DEPTDESCENGLISH, (deptDescEnglish_), VARNAME_DEPTDESCENGLISH);
            timezone_ = (String)_is.attr(45, NAME_TIMEZONE, (timezone_), VARNAME_TIMEZONE);
            simplifiedPinyin_ = (String)_is.attr(46, NAME_SIMPLIFIEDPINYIN, (simplifiedPinyin_), VARNAME_SIMPLIFIEDPINYIN);
            mobileList_ = (String)_is.attr(47, NAME_MOBILELIST, (mobileList_), VARNAME_MOBILELIST);
            phoneList_ = (String)_is.attr(48, NAME_PHONELIST, (phoneList_), VARNAME_PHONELIST);
            timezoneValue_ = (String)_is.attr(49, NAME_TIMEZONEVALUE, (timezoneValue_), VARNAME_TIMEZONEVALUE);
            homePhone_ = (String)_is.attr(50, NAME_HOMEPHONE, (homePhone_), VARNAME_HOMEPHONE);
            softClientExtPhone_ = (String)_is.attr(51, NAME_SOFTCLIENTEXTPHONE, (softClientExtPhone_), VARNAME_SOFTCLIENTEXTPHONE);
            softClientExtPhoneDomain_ = (String)_is.attr(52, NAME_SOFTCLIENTEXTPHONEDOMAIN, (softClientExtPhoneDomain_), VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
            
    	}

    	@Override
    	public void encodeOne(JsonOutStream _os) {
            // Writes the 47 fields as JSON keys in the same order as the XML attributes, using the
            // NAME constants, which are identical to the attribute names.
            _os.write(NAME_ID, (id_));
            _os.write(NAME_DOMAIN, (domain_));
            _os.write(NAME_NAME, (name_));
            _os.write(NAME_ESPACENUMBER, (eSpaceNumber_));
            _os.write(NAME_STAFFNO, (staffNo_));
            _os.write(NAME_SEX, (sex_));
            // true is passed here for the same ten fields as in the XML writer.
            _os.write(NAME_PHONE, (phone_), true);
            _os.write(NAME_MOBILE, (mobile_), true);
            _os.write(NAME_FAX, (fax_));
            _os.write(NAME_EMAIL, (email_), true);
            _os.write(NAME_SHORTPHONE, (shortphone_), true);
            _os.write(NAME_OFFICEPHONE, (officephone_), true);
            _os.write(NAME_BINDNO, (bindno_), true);
            _os.write(NAME_DEPTNAME, (deptname_));
            _os.write(NAME_SIGNATURE, (signature_));
            _os.write(NAME_ADDRESS, (address_));
            _os.write(NAME_NATIVENAME, (nativeName_));
            _os.write(NAME_ORIGINMOBILE, (originMobile_), true);
            _os.write(NAME_ORIGINOFFICE, (originOffice_), true);
            _os.write(NAME_HEADID, (headid_));
            _os.write(NAME_VOIP, (voip_), true);
            _os.write(NAME_HOMEPAGE, (homepage_));
            _os.write(NAME_POSITION, (position_));
            _os.write(NAME_POSTALCODE, (postalcode_));
            _os.write(NAME_VOIP2, (voip2_), true);
            _os.write(NAME_DEPTDESC, (deptDesc_));
            _os.write(NAME_NOTESMAIL, (notesMail_));
            _os.write(NAME_FAXLIST, (faxList_));
            _os.write(NAME_OTHERINFO, (otherInfo_));
            _os.write(NAME_CONTACT, (contact_));
            _os.write(NAME_ASSISTANTLIST, (assistantList_));
            _os.write(NAME_DISPLAYNAME, (displayName_));
            _os.write(NAME_FOREIGNNAME, (foreignName_));
            _os.write(NAME_VOIPLIST, (voipList_));
            _os.write(NAME_SOFTCLIENTINTERPHONE, (softClientInterPhone_));
            _os.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, (softClientInterPhoneDomain_));
            _os.write(NAME_ROOM, (room_));
            _os.write(NAME_INTERPHONELIST, (interPhoneList_));
            _os.write(NAME_DEPTDESCENGLISH, (deptDescEnglish_));
            _os.write(NAME_TIMEZONE, (timezone_));
            _os.write(NAME_SIMPLIFIEDPINYIN, (simplifiedPinyin_));
            _os.write(NAME_MOBILELIST, (mobileList_));
            _os.write(NAME_PHONELIST, (phoneList_));
            _os.write(NAME_TIMEZONEVALUE, (timezoneValue_));
            _os.write(NAME_HOMEPHONE, (homePhone_));
            _os.write(NAME_SOFTCLIENTEXTPHONE, (softClientExtPhone_));
            _os.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, (softClientExtPhoneDomain_));
            
    	}

    	@Override
    	public void decodeOne(JsonInStream _is) throws JsonCodecException {
            // Mirrors encodeOne(JsonOutStream): same keys in the same order, each read passing the
            // current value and storing the String the stream returns.
            id_ = (String)_is.read(NAME_ID, (id_));
            domain_ = (String)_is.read(NAME_DOMAIN, (domain_));
            name_ = (String)_is.read(NAME_NAME, (name_));
            eSpaceNumber_ = (String)_is.read(NAME_ESPACENUMBER, (eSpaceNumber_));
            staffNo_ = (String)_is.read(NAME_STAFFNO, (staffNo_));
            sex_ = (String)_is.read(NAME_SEX, (sex_));
            phone_ = (String)_is.read(NAME_PHONE, (phone_));
            mobile_ = (String)_is.read(NAME_MOBILE, (mobile_));
            fax_ = (String)_is.read(NAME_FAX, (fax_));
            email_ = (String)_is.read(NAME_EMAIL, (email_));
            shortphone_ = (String)_is.read(NAME_SHORTPHONE, (shortphone_));
            officephone_ = (String)_is.read(NAME_OFFICEPHONE, (officephone_));
            bindno_ = (String)_is.read(NAME_BINDNO, (bindno_));
            deptname_ = (String)_is.read(NAME_DEPTNAME, (deptname_));
            signature_ = (String)_is.read(NAME_SIGNATURE, (signature_));
            address_ = (String)_is.read(NAME_ADDRESS, (address_));
            nativeName_ = (String)_is.read(NAME_NATIVENAME, (nativeName_));
            originMobile_ = (String)_is.read(NAME_ORIGINMOBILE, (originMobile_));
            originOffice_ = (String)_is.read(NAME_ORIGINOFFICE, (originOffice_));
            headid_ = (String)_is.read(NAME_HEADID, (headid_));
            voip_ = (String)_is.read(NAME_VOIP, (voip_));
            homepage_ = (String)_is.read(NAME_HOMEPAGE, (homepage_));
            position_ = (String)_is.read(NAME_POSITION, (position_));
            postalcode_ = (String)_is.read(NAME_POSTALCODE, (postalcode_));
            voip2_ = (String)_is.read(NAME_VOIP2, (voip2_));
            deptDesc_ = (String)_is.read(NAME_DEPTDESC, (deptDesc_));
            notesMail_ = (String)_is.read(NAME_NOTESMAIL, (notesMail_));
            faxList_ = (String)_is.read(NAME_FAXLIST, (faxList_));
            otherInfo_ = (String)_is.read(NAME_OTHERINFO, (otherInfo_));
            contact_ = (String)_is.read(NAME_CONTACT, (contact_));
            assistantList_ = (String)_is.read(NAME_ASSISTANTLIST, (assistantList_));
            displayName_ = (String)_is.read(NAME_DISPLAYNAME, (displayName_));
            foreignName_ = (String)_is.read(NAME_FOREIGNNAME, (foreignName_));
            voipList_ = (String)_is.read(NAME_VOIPLIST, (voipList_));
            softClientInterPhone_ = (String)_is.read(NAME_SOFTCLIENTINTERPHONE, (softClientInterPhone_));
            softClientInterPhoneDomain_ = (String)_is.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, (softClientInterPhoneDomain_));
            room_ = (String)_is.read(NAME_ROOM, (room_));
            interPhoneList_ = (String)_is.read(NAME_INTERPHONELIST, (interPhoneList_));
            deptDescEnglish_ = (String)_is.read(NAME_DEPTDESCENGLISH, (deptDescEnglish_));
            timezone_ = (String)_is.read(NAME_TIMEZONE, (timezone_));
            simplifiedPinyin_ = (String)_is.read(NAME_SIMPLIFIEDPINYIN, (simplifiedPinyin_));
            mobileList_ = (String)_is.read(NAME_MOBILELIST, (mobileList_));
            phoneList_ = (String)_is.read(NAME_PHONELIST, (phoneList_));
            timezoneValue_ = (String)_is.read(NAME_TIMEZONEVALUE, (timezoneValue_));
            homePhone_ = (String)_is.read(NAME_HOMEPHONE, (homePhone_));
            softClientExtPhone_ = (String)_is.read(NAME_SOFTCLIENTEXTPHONE, (softClientExtPhone_));
            softClientExtPhoneDomain_ = (String)_is.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, (softClientExtPhoneDomain_));
            
    	}

        @Override
        public void dumpOne(Dumper d) {
            // Prints the same fields under the same names as the JSON form.
            d.write(NAME_ID, id_);
            d.write(NAME_DOMAIN, domain_);
            d.write(NAME_NAME, name_);
            d.write(NAME_ESPACENUMBER, eSpaceNumber_);
            d.write(NAME_STAFFNO, staffNo_);
            d.write(NAME_SEX, sex_);
            // The flagged set here matches both writers: phone through bindno (except fax),
            // originMobile, originOffice, voip and voip2.
            d.write(NAME_PHONE, phone_, true);
            d.write(NAME_MOBILE, mobile_, true);
            d.write(NAME_FAX, fax_);
            d.write(NAME_EMAIL, email_, true);
            d.write(NAME_SHORTPHONE, shortphone_, true);
            d.write(NAME_OFFICEPHONE, officephone_, true);
            d.write(NAME_BINDNO, bindno_, true);
            d.write(NAME_DEPTNAME, deptname_);
            d.write(NAME_SIGNATURE, signature_);
            d.write(NAME_ADDRESS, address_);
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

        @Override
        public String getRootName() {
            // Returns "record", the same constant the outer message uses as the entry element name
            // for this list.
            return ELEMENTNAME_ENTADDRRECORD;
        }
    	
    }

    
    /**
     * One department entry with three Strings and two ints, written as XML attributes with ids 1
     * to 5 and as JSON keys. Like EntAddrRecord, its methods do not call super, and it returns
     * "record" as its root name.
     */
    public static class DeptRecord extends BaseObj {
        
    	
    	////////////////////////////////////////////////////////////////////////
    	//数据
    	
        private String id_;
        private String deptName_;
        /**
         * Stored as given; nothing here checks it against the id_ of any other entry in the list.
         */
        private String parentDept_;
        /**
         * The int fields start at 0 and are written with the same attr and write calls as the
         * strings; the decode methods cast the results back to int.
         */
        private int count_;
        /**
         * Holds a value supplied by the sender; nothing in this class relates it to the other
         * entries in the list.
         */
        private int children_;

        
        public String getId() {
            return id_;
        }


        public void setId(String id) {
            this.id_ = id;
        }

        
        public String getDeptName() {
            return deptName_;
        }


        public void setDeptName(String deptName) {
            this.deptName_ = deptName;
        }

        
        public String getParentDept() {
            return parentDept_;
        }


        public void setParentDept(String parentDept) {
            this.parentDept_ = parentDept;
        }

        
        public int getCount() {
            return count_;
        }


        public void setCount(int count) {
            this.count_ = count;
        }

        
        public int getChildren() {
            return children_;
        }


        public void setChildren(int children) {
            this.children_ = children;
        }


        ////////////////////////////////////////////////////////////////////////
    	//字段
        private static final long serialVersionUID = 2450867571445515768L;
        /**
         * Uses the same NAME, VARNAME and ID scheme as EntAddrRecord; VARNAME is null for all five
         * fields, and the ids run 1 to 5 without gaps.
         */
        private static final String NAME_ID = "id";
        private static final String VARNAME_ID = null;
        private static final int ID_ID = 1;
        private static final String NAME_DEPTNAME = "deptName";
        private static final String VARNAME_DEPTNAME = null;
        private static final int ID_DEPTNAME = 2;
        private static final String NAME_PARENTDEPT = "parentDept";
        private static final String VARNAME_PARENTDEPT = null;
        private static final int ID_PARENTDEPT = 3;
        private static final String NAME_COUNT = "count";
        private static final String VARNAME_COUNT = null;
        private static final int ID_COUNT = 4;
        private static final String NAME_CHILDREN = "children";
        private static final String VARNAME_CHILDREN = null;
        private static final int ID_CHILDREN = 5;
        

    	////////////////////////////////////////////////////////////////////////
    	//编解码过程
        
        @Override
    	public void encodeOne(XmlOutputStream _os) {
            // Writes the five fields as attributes of the "record" element, in id order.
            _os.attr(1, NAME_ID, (id_), VARNAME_ID);
            _os.attr(2, NAME_DEPTNAME, (deptName_), VARNAME_DEPTNAME);
            _os.attr(3, NAME_PARENTDEPT, (parentDept_), VARNAME_PARENTDEPT);
            // The int fields use the same attr call as the strings above.
            _os.attr(4, NAME_COUNT, (count_), VARNAME_COUNT);
            _os.attr(5, NAME_CHILDREN, (children_), VARNAME_CHILDREN);
            
    	}

    	@Override
    	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            id_ = (String)_is.attr(1, NAME_ID, (id_), VARNAME_ID);
            deptName_ = (String)_is.attr(2, NAME_DEPTNAME, (deptName_), VARNAME_DEPTNAME);
            parentDept_ = (String)_is.attr(3, NAME_PARENTDEPT, (parentDept_), VARNAME_PARENTDEPT);
            // The current count_ is passed in alongside the key; the stream's result, cast to int,
            // replaces it.
            count_ = (int)_is.attr(4, NAME_COUNT, (count_), VARNAME_COUNT);
            children_ = (int)_is.attr(5, NAME_CHILDREN, (children_), VARNAME_CHILDREN);
            
    	}

    	@Override
    	public void encodeOne(JsonOutStream _os) {
            // Uses the same keys as the XML attribute names, in the same order.
            _os.write(NAME_ID, (id_));
            _os.write(NAME_DEPTNAME, (deptName_));
            _os.write(NAME_PARENTDEPT, (parentDept_));
            _os.write(NAME_COUNT, (count_));
            _os.write(NAME_CHILDREN, (children_));
            
    	}

    	@Override
    	public void decodeOne(JsonInStream _is) throws JsonCodecException {
            // Reads the keys written by encodeOne(JsonOutStream); the int fields are cast back
            // from the stream's result.
            id_ = (String)_is.read(NAME_ID, (id_));
            deptName_ = (String)_is.read(NAME_DEPTNAME, (deptName_));
            parentDept_ = (String)_is.read(NAME_PARENTDEPT, (parentDept_));
            count_ = (int)_is.read(NAME_COUNT, (count_));
            children_ = (int)_is.read(NAME_CHILDREN, (children_));
            
    	}

        @Override
        public void dumpOne(Dumper d) {
            // Prints all five fields under their NAME constants, with no flag argument for any of
            // them.
            d.write(NAME_ID, id_);
            d.write(NAME_DEPTNAME, deptName_);
            d.write(NAME_PARENTDEPT, parentDept_);
            d.write(NAME_COUNT, count_);
            d.write(NAME_CHILDREN, children_);
            
    	}

        @Override
        public String getRootName() {
            // Same "record" name as EntAddrRecord; in the outer message the two entry kinds differ
            // only by their parent list element.
            return ELEMENTNAME_DEPTRECORD;
        }

    	
    }

    
}
