/*
 * Carries a notification that a group's membership changed: sender, recipient, a type string that
 * starts as "kick", and one nested Item describing the member. The outer class converts its four
 * values for XML, JSON and dump, handing the item to Item's matching method, which covers fourteen
 * strings. Item's contact numbers are keyed differently across formats. XML uses the short NAME_
 * strings such as "p" and "m", while the JSON and dump paths key four of them by the longer
 * VARNAME_ strings such as "phone". In both classes, encode and decode keep the same field order.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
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
 * mip's message body entry.
 */
public class GroupMemberChangedNotify extends NotifyMsg {
    
    private static final long serialVersionUID = 4644147282797302412L;
     
    // for command
    private static final String NAME_FROM = "from";
    private static final String NAME_TO = "to";
    private static final String NAME_TYPE = "type";
    private static final String NAME_ITEM = "item";

    // for id
    private static final int ID_FROM = 1;
    private static final int ID_TO = 2;
    private static final int ID_TYPE = 3;
    private static final int ID_ITEM = 4;
    
    // for name
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_TO = null;
    private static final String VARNAME_TYPE = null;
    private static final String VARNAME_ITEM = null;

    /**
     * Returned by getCmdCode to identify this notify.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_GroupMemberChangedNotify;
    
    // fields
    private String from_;
    private String to_;
    /**
     * Starts as "kick", so a new instance encodes type "kick" unless setType is called. decodeOne
     * also hands "kick" in as the current value.
     */
    private String type_ = "kick";
    private Item item_;
    
    public String getFrom() {
        return from_;
    }
    public void setFrom(String from) {
        from_ = from;
    }
    public String getTo() {
        return to_;
    }
    public void setTo(String to) {
        to_ = to;
    }
    public String getType() {
        return type_;
    }
    public void setType(String type) {
        type_ = type;
    }
    public Item getItem() {
        return item_;
    }
    public void setItem(Item item) {
        item_ = item;
    }
    
    @Override
    public void encodeOne(XmlOutputStream _os) {
       _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
       _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
       _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
       _os.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
    }
    
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        from_ = _is.attr(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, this.to_, VARNAME_TO);
        type_ = _is.attr(ID_TYPE, NAME_TYPE, this.type_, VARNAME_TYPE);
        item_ = (Item)_is.field(ID_ITEM, NAME_ITEM, this.item_, VARNAME_ITEM, Item.class);
    }
    
    @Override
    public void encodeOne(JsonOutStream _os) {
       _os.write(NAME_FROM, from_);
       _os.write(NAME_TO, to_);
       _os.write(NAME_TYPE, type_);
       _os.write(NAME_ITEM, item_, Item.class);
    }
    
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        from_ = _is.read(NAME_FROM, this.from_);
        to_ = _is.read(NAME_TO, this.to_);
        type_ = _is.read(NAME_TYPE, this.type_);
        item_ = _is.read(NAME_ITEM, this.item_, Item.class);
    }

    @Override
    public void dumpOne(Dumper d) {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_TYPE, type_);
        d.write(NAME_ITEM, item_);
    }
    
    @Override
    public String getRootName() {
        return "message";
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    /**
     * Member record holding identity, names, domain, contact numbers and a reason. XML writes
     * thirteen of its strings as attributes and reason through field; its root name is "item".
     */
    public static class Item extends BaseObj {
        
        private static final long serialVersionUID = 8811602928496775820L;
        
        // for command
        private static final String NAME_JID = "jid";
        private static final String NAME_NAME = "name";
        private static final String NAME_BD = "bd";
        private static final String NAME_ORIGINMOBILE = "originMobile";
        private static final String NAME_ORIGINOFFICE = "originOffice";
        private static final String NAME_DOMAIN = "domain";
        private static final String NAME_NATIVENAME = "nativeName";
        private static final String NAME_PHONE = "p";
        private static final String NAME_VOIP = "voip";
        private static final String NAME_VOIP2 = "voip2";
        private static final String NAME_MOBILE = "m";
        private static final String NAME_SHORTNUMBER = "sp";
        private static final String NAME_OFFICEPHONE = "op";
        private static final String NAME_REASON = "reason";

        // for id
        private static final int ID_JID = 1;
        private static final int ID_NAME = 3;
        private static final int ID_BD = 4;
        private static final int ID_DOMAIN = 5;
        private static final int ID_NATIVENAME = 6;
        private static final int ID_PHONE = 7;
        private static final int ID_VOIP = 8;
        private static final int ID_VOIP2 = 9;
        private static final int ID_MOBILE = 10;
        private static final int ID_SHORTNUMBER = 11;
        private static final int ID_OFFICEPHONE = 12;
        private static final int ID_ORIGINMOBILE = 13;
        private static final int ID_ORIGINOFFICE = 14;
        private static final int ID_REASON = -2;

        // for name
        private static final String VARNAME_JID = null;
        private static final String VARNAME_NAME = null;
        private static final String VARNAME_BD = null;
        private static final String VARNAME_DOMAIN = null;
        private static final String VARNAME_NATIVENAME = null;
        private static final String VARNAME_PHONE = "phone";
        private static final String VARNAME_VOIP = null;
        private static final String VARNAME_VOIP2 = null;
        private static final String VARNAME_MOBILE = "mobile";
        private static final String VARNAME_SHORTNUMBER = "shortnumber";
        private static final String VARNAME_OFFICEPHONE = "officephone";
        private static final String VARNAME_ORIGINMOBILE = null;
        private static final String VARNAME_ORIGINOFFICE = null;
        private static final String VARNAME_REASON = null;

        // fields
        private String jid_;
        private String name_;
        private String bd_;
        private String domain_;
        private String nativeName_;
        private String phone_;
        private String voip_;
        private String voip2_;
        private String mobile_;
        private String shortnumber_;
        private String officephone_;
        private String originMobile_;
        private String originOffice_;
        private String reason_;
        
        public String getJid() {
            return jid_;
        }
        public void setJid(String jid) {
            jid_ = jid;
        }
        public String getName() {
            return name_;
        }
        public void setName(String name) {
            name_ = name;
        }
        public String getBd() {
            return bd_;
        }
        public void setBd(String bd) {
            bd_ = bd;
        }
        public String getDomain() {
            return domain_;
        }
        public void setDomain(String domain) {
            domain_ = domain;
        }
        public String getNativeName() {
            return nativeName_;
        }
        public void setNativeName(String nativeName) {
            nativeName_ = nativeName;
        }
        public String getPhone() {
            return phone_;
        }
        public void setPhone(String phone) {
            phone_ = phone;
        }
        public String getVoip() {
            return voip_;
        }
        public void setVoip(String voip) {
            voip_ = voip;
        }
        public String getVoip2() {
            return voip2_;
        }
        public void setVoip2(String voip2) {
            voip2_ = voip2;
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
        public String getReason() {
            return reason_;
        }
        public void setReason(String reason) {
            reason_ = reason;
        }
        
        @Override
        public void encodeOne(XmlOutputStream _os) {
           _os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
           _os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
           _os.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
           _os.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
           _os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
           _os.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
           _os.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
           _os.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
           _os.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
           _os.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER, true);
           _os.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
           _os.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
           _os.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
           _os.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
        }
        
        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException {
            jid_ = _is.attr(ID_JID, NAME_JID, this.jid_, VARNAME_JID);
            name_ = _is.attr(ID_NAME, NAME_NAME, this.name_, VARNAME_NAME);
            bd_ = _is.attr(ID_BD, NAME_BD, this.bd_, VARNAME_BD);
            domain_ = _is.attr(ID_DOMAIN, NAME_DOMAIN, this.domain_, VARNAME_DOMAIN);
            nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, this.nativeName_, VARNAME_NATIVENAME);
            phone_ = _is.attr(ID_PHONE, NAME_PHONE, this.phone_, VARNAME_PHONE);
            voip_ = _is.attr(ID_VOIP, NAME_VOIP, this.voip_, VARNAME_VOIP);
            voip2_ = _is.attr(ID_VOIP2, NAME_VOIP2, this.voip2_, VARNAME_VOIP2);
            mobile_ = _is.attr(ID_MOBILE, NAME_MOBILE, this.mobile_, VARNAME_MOBILE);
            shortnumber_ = _is.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, this.shortnumber_, VARNAME_SHORTNUMBER);
            officephone_ = _is.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, this.officephone_, VARNAME_OFFICEPHONE);
            originMobile_ = _is.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, this.originMobile_, VARNAME_ORIGINMOBILE);
            originOffice_ = _is.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, this.originOffice_, VARNAME_ORIGINOFFICE);
            reason_ = _is.field(ID_REASON, NAME_REASON, this.reason_, VARNAME_REASON);
        }
        
        @Override
        public void encodeOne(JsonOutStream _os) {
           _os.write(NAME_JID, jid_);
           _os.write(NAME_NAME, name_);
           _os.write(NAME_BD, bd_);
           _os.write(NAME_DOMAIN, domain_);
           _os.write(NAME_NATIVENAME, nativeName_);
           _os.write(VARNAME_PHONE, phone_, true);
           _os.write(NAME_VOIP, voip_, true);
           _os.write(NAME_VOIP2, voip2_, true);
           _os.write(VARNAME_MOBILE, mobile_, true);
           _os.write(VARNAME_SHORTNUMBER, shortnumber_, true);
           _os.write(VARNAME_OFFICEPHONE, officephone_, true);
           _os.write(NAME_ORIGINMOBILE, originMobile_, true);
           _os.write(NAME_ORIGINOFFICE, originOffice_, true);
           _os.write(NAME_REASON, reason_);
        }
        
        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException {
            jid_ = _is.read(NAME_JID, this.jid_);
            name_ = _is.read(NAME_NAME, this.name_);
            bd_ = _is.read(NAME_BD, this.bd_);
            domain_ = _is.read(NAME_DOMAIN, this.domain_);
            nativeName_ = _is.read(NAME_NATIVENAME, this.nativeName_);
            phone_ = _is.read(VARNAME_PHONE, this.phone_);
            voip_ = _is.read(NAME_VOIP, this.voip_);
            voip2_ = _is.read(NAME_VOIP2, this.voip2_);
            mobile_ = _is.read(VARNAME_MOBILE, this.mobile_);
            shortnumber_ = _is.read(VARNAME_SHORTNUMBER, this.shortnumber_);
            officephone_ = _is.read(VARNAME_OFFICEPHONE, this.officephone_);
            originMobile_ = _is.read(NAME_ORIGINMOBILE, this.originMobile_);
            originOffice_ = _is.read(NAME_ORIGINOFFICE, this.originOffice_);
            reason_ = _is.read(NAME_REASON, this.reason_);
        }

        @Override
        public void dumpOne(Dumper d) {
            d.write(NAME_JID, jid_);
            d.write(NAME_NAME, name_);
            d.write(NAME_BD, bd_);
            d.write(NAME_DOMAIN, domain_);
            d.write(NAME_NATIVENAME, nativeName_);
            d.write(VARNAME_PHONE, phone_, true);
            d.write(NAME_VOIP, voip_, true);
            d.write(NAME_VOIP2, voip2_, true);
            d.write(VARNAME_MOBILE, mobile_, true);
            d.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            d.write(VARNAME_OFFICEPHONE, officephone_, true);
            d.write(NAME_ORIGINMOBILE, originMobile_, true);
            d.write(NAME_ORIGINOFFICE, originOffice_, true);
            d.write(NAME_REASON, reason_);
        }
        
        @Override
        public String getRootName() {
            return "item";
        }
    }

}
