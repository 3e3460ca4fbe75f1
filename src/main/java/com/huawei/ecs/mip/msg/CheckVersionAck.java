/*
 * Holds the reply to the version-check command and converts it between Java fields, an XML form
 * and a JSON form, plus a readable dump. CheckVersionAck contains an Ability block, which in turn
 * contains an Addr block. Each of the three types overrides the same five hooks. The outer hooks
 * call the RootErrorMsg version first, so the inherited part comes before the reply's own fields.
 * XML entries carry a numeric ID, a name and an optional extra name. JSON and dump entries carry
 * only a string key, which does not always match the XML name.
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

/**
 * Each hook handles the fields in a fixed order, and getRootName gives "root" as the XML root
 * name. A field added here must be added to all five hooks, or the hook that lacks it will neither
 * write nor read it.
 */
public class CheckVersionAck extends RootErrorMsg
{
    /**
     * Capability block coded under the name ability; getRootName borrows the outer class's
     * NAME_ABILITY. Most entries are boolean flags, and a few carry an int, a short, a String, a
     * byte array or the nested Addr. Four flags have a companion value, such as CTD with
     * CTDAllowPhoneCall. The companion is passed to field_attr with the parent's element name and
     * its own attribute name.
     */
    public static class Ability extends BaseObj
    {
        /**
         * Fifteen flags coded under the name addr. In XML, allowUpload and allowDownload go
         * through attr, while the other thirteen go through field. In JSON and in the dump, all
         * fifteen are plain key/value entries.
         */
        public static class Addr extends BaseObj
        {
            private static final long serialVersionUID = 3493149542529992142L;

            /** 版本更新回包中Addr名称：addr */
            private static final String NAME_ADDR = "addr";

            /**
             * Names of the two flags coded with attr rather than field in XML.
             */
            private static final String NAME_ALLOWUPLOAD = "allowUpload";
            private static final String NAME_ALLOWDOWNLOAD = "allowDownload";

            /**
             * Names of the thirteen flags coded with field in XML. The same strings serve as JSON
             * and dump keys, except for the short-number flag.
             */
            private static final String NAME_ACCOUNT = "account";
            private static final String NAME_NICKNAME = "nickname";
            private static final String NAME_NAME = "name";
            private static final String NAME_SEX = "sex";
            private static final String NAME_DEPTNAME = "deptname";
            private static final String NAME_EMAIL = "email";
            private static final String NAME_FAX = "fax";
            private static final String NAME_ADDRESS = "address";
            private static final String NAME_SIGNATURE = "signature";
            private static final String NAME_MOBILE = "mobile";
            private static final String NAME_OFFICE = "office";
            /**
             * The XML name is short, but the JSON hooks and the dump key this flag by
             * VARNAME_SHORTNUMBER instead. So XML spells it short and JSON spells it shortNumber.
             */
            private static final String NAME_SHORTNUMBER = "short";
            private static final String NAME_BINDING = "binding";

            /** 版本更新回包中Addr节点属性编码：allowUpload、allowDownload */
            private static final int ID_ALLOWUPLOAD = 0x01;
            /**
             * Attribute IDs are 1 and 2. Every ID must stay distinct within addr, and each one
             * always travels with its matching NAME_ constant.
             */
            private static final int ID_ALLOWDOWNLOAD = 0x02;

            /**
             * Field IDs run from 0x0b (11) to 0x17 (23) without gaps, thirteen in all, one per
             * flag. Encode and decode list them in this same ascending order.
             */
            private static final int ID_ACCOUNT = 0x0b;
            private static final int ID_NAME = 0x0c;
            private static final int ID_SEX = 0x0d;
            private static final int ID_NICKNAME = 0x0e;
            private static final int ID_DEPTNAME = 0x0f;
            private static final int ID_EMAIL = 0x10;
            private static final int ID_FAX = 0x11;
            private static final int ID_ADDRESS = 0x12;
            private static final int ID_SIGNATURE = 0x13;
            private static final int ID_MOBILE = 0x14;
            private static final int ID_OFFICE = 0x15;
            private static final int ID_SHORTNUMBER = 0x16;
            private static final int ID_BINDING = 0x17;

            /**
             * Extra name passed last to every XML attr and field call. It is null for every addr
             * entry except the short-number flag.
             */
            private static final String VARNAME_ALLOWUPLOAD = null;
            private static final String VARNAME_ALLOWDOWNLOAD = null;
            private static final String VARNAME_ACCOUNT = null;
            private static final String VARNAME_NAME = null;
            private static final String VARNAME_SEX = null;
            private static final String VARNAME_NICKNAME = null;
            private static final String VARNAME_DEPTNAME = null;
            private static final String VARNAME_EMAIL = null;
            private static final String VARNAME_FAX = null;
            private static final String VARNAME_ADDRESS = null;
            private static final String VARNAME_SIGNATURE = null;
            private static final String VARNAME_MOBILE = null;
            private static final String VARNAME_OFFICE = null;
            /**
             * This value is also reused as the JSON and dump key for the short-number flag.
             */
            private static final String VARNAME_SHORTNUMBER = "shortNumber";
            private static final String VARNAME_BINDING = null;

            /**
             * Plain accessors: each getter returns the value last set or decoded, which is false
             * on a fresh instance.
             */
            public boolean isAllowUpload() {
                return allowUpload_;
            }

            public void setAllowUpload(boolean allowUpload) {
                allowUpload_ = allowUpload;
            }

            public boolean isAllowDownload() {
                return allowDownload_;
            }

            public void setAllowDownload(boolean allowDownload) {
                allowDownload_ = allowDownload;
            }

            public boolean isAccount() {
                return account_;
            }

            public void setAccount(boolean account) {
                account_ = account;
            }

            public boolean isName() {
                return name_;
            }

            public void setName(boolean name) {
                name_ = name;
            }

            public boolean isSex() {
                return sex_;
            }

            public void setSex(boolean sex) {
                sex_ = sex;
            }

            public boolean isNickname() {
                return nickname_;
            }

            public void setNickname(boolean nickname) {
                nickname_ = nickname;
            }

            public boolean isDeptname() {
                return deptname_;
            }

            public void setDeptname(boolean deptname) {
                deptname_ = deptname;
            }

            public boolean isEmail() {
                return email_;
            }

            public void setEmail(boolean email) {
                email_ = email;
            }

            public boolean isFax() {
                return fax_;
            }

            public void setFax(boolean fax) {
                fax_ = fax;
            }

            public boolean isAddress() {
                return address_;
            }

            public void setAddress(boolean address) {
                address_ = address;
            }

            public boolean isSignature() {
                return signature_;
            }

            public void setSignature(boolean signature) {
                signature_ = signature;
            }

            public boolean isMobile() {
                return mobile_;
            }

            public void setMobile(boolean mobile) {
                mobile_ = mobile;
            }

            public boolean isOffice() {
                return office_;
            }

            public void setOffice(boolean office) {
                office_ = office;
            }

            public boolean isShortNumber() {
                return shortNumber_;
            }

            public void setShortNumber(boolean shortNumber) {
                shortNumber_ = shortNumber;
            }

            public boolean isBinding() {
                return binding_;
            }

            public void setBinding(boolean binding) {
                binding_ = binding;
            }

            /**
             * All fifteen flags start false. Decode passes each current value into the stream and
             * stores what comes back, so a reused instance feeds its previous values into the next
             * decode.
             */
            private boolean allowUpload_;
            private boolean allowDownload_;

            private boolean account_;
            private boolean name_;
            private boolean sex_;
            private boolean nickname_;
            private boolean deptname_;
            private boolean email_;
            private boolean fax_;
            private boolean address_;
            private boolean signature_;
            private boolean mobile_;
            private boolean office_;
            private boolean shortNumber_;
            private boolean binding_;

            /**
             * Writes the two attribute flags first, then the thirteen element flags in ID order.
             * The XML decoder below uses the same ID, name and extra-name triples in the same
             * order.
             */
            @Override
            public void encodeOne(XmlOutputStream _os) {
                _os.attr(ID_ALLOWUPLOAD, NAME_ALLOWUPLOAD, allowUpload_, VARNAME_ALLOWUPLOAD);
                _os.attr(ID_ALLOWDOWNLOAD, NAME_ALLOWDOWNLOAD, allowDownload_, VARNAME_ALLOWDOWNLOAD);

                _os.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
                _os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
                _os.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
                _os.field(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                _os.field(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
                _os.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
                _os.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
                _os.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
                _os.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
                _os.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
                _os.field(ID_OFFICE, NAME_OFFICE, office_, VARNAME_OFFICE);
                _os.field(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortNumber_, VARNAME_SHORTNUMBER);
                _os.field(ID_BINDING, NAME_BINDING, binding_, VARNAME_BINDING);
            }

            /**
             * Mirror of the XML encoder. Each call receives the field's current value, and its
             * result replaces the field. The triples here must match encodeOne exactly for a round
             * trip to restore the same flags.
             */
            @Override
            public void decodeOne(XmlInputStream _is) throws XmlCodecException {
                // The two attribute flags use attr here too, matching how the encoder wrote them.
                allowUpload_ = _is.attr(ID_ALLOWUPLOAD, NAME_ALLOWUPLOAD, allowUpload_, VARNAME_ALLOWUPLOAD);
                allowDownload_ = _is.attr(ID_ALLOWDOWNLOAD, NAME_ALLOWDOWNLOAD, allowDownload_, VARNAME_ALLOWDOWNLOAD);

                account_ = _is.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
                name_ = _is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
                sex_ = _is.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
                nickname_ = _is.field(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                deptname_ = _is.field(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
                email_ = _is.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
                fax_ = _is.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
                address_ = _is.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
                signature_ = _is.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
                mobile_ = _is.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
                office_ = _is.field(ID_OFFICE, NAME_OFFICE, office_, VARNAME_OFFICE);
                shortNumber_ = _is.field(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortNumber_, VARNAME_SHORTNUMBER);
                binding_ = _is.field(ID_BINDING, NAME_BINDING, binding_, VARNAME_BINDING);
            }

            /**
             * Writes all fifteen flags as key/value entries, with no attribute/element split. The
             * keys are the NAME_ strings, except for shortNumber.
             */
            @Override
            public void encodeOne(JsonOutStream _os) {
                _os.write(NAME_ALLOWUPLOAD, allowUpload_);
                _os.write(NAME_ALLOWDOWNLOAD, allowDownload_);

                _os.write(NAME_ACCOUNT, account_);
                _os.write(NAME_NAME, name_);
                _os.write(NAME_SEX, sex_);
                _os.write(NAME_NICKNAME, nickname_);
                _os.write(NAME_DEPTNAME, deptname_);
                _os.write(NAME_EMAIL, email_);
                _os.write(NAME_FAX, fax_);
                _os.write(NAME_ADDRESS, address_);
                _os.write(NAME_SIGNATURE, signature_);
                _os.write(NAME_MOBILE, mobile_);
                _os.write(NAME_OFFICE, office_);
                // The key comes from VARNAME_SHORTNUMBER, not NAME_SHORTNUMBER. So JSON output
                // carries shortNumber while XML output carries short.
                _os.write(VARNAME_SHORTNUMBER, shortNumber_);
                _os.write(NAME_BINDING, binding_);
            }

            /**
             * Reads the keys the JSON encoder writes, in the same order. Each read gets the
             * current field value and replaces it with the returned value.
             */
            @Override
            public void decodeOne(JsonInStream _is) throws JsonCodecException {
                allowUpload_ = _is.read(NAME_ALLOWUPLOAD, allowUpload_);
                allowDownload_ = _is.read(NAME_ALLOWDOWNLOAD, allowDownload_);

                account_ = _is.read(NAME_ACCOUNT, account_);
                name_ = _is.read(NAME_NAME, name_);
                sex_ = _is.read(NAME_SEX, sex_);
                nickname_ = _is.read(NAME_NICKNAME, nickname_);
                deptname_ = _is.read(NAME_DEPTNAME, deptname_);
                email_ = _is.read(NAME_EMAIL, email_);
                fax_ = _is.read(NAME_FAX, fax_);
                address_ = _is.read(NAME_ADDRESS, address_);
                signature_ = _is.read(NAME_SIGNATURE, signature_);
                mobile_ = _is.read(NAME_MOBILE, mobile_);
                office_ = _is.read(NAME_OFFICE, office_);
                // Uses the same shortNumber key as the JSON encoder. Reader and writer must agree
                // on this key for the flag to round-trip.
                shortNumber_ = _is.read(VARNAME_SHORTNUMBER, shortNumber_);
                binding_ = _is.read(NAME_BINDING, binding_);
            }

            /**
             * Debug output labelled like the JSON keys, including shortNumber. No encode or decode
             * path shown here uses it.
             */
            @Override
            public void dumpOne(Dumper d) {
                d.write(NAME_ALLOWUPLOAD, allowUpload_);
                d.write(NAME_ALLOWDOWNLOAD, allowDownload_);

                d.write(NAME_ACCOUNT, account_);
                d.write(NAME_NAME, name_);
                d.write(NAME_SEX, sex_);
                d.write(NAME_NICKNAME, nickname_);
                d.write(NAME_DEPTNAME, deptname_);
                d.write(NAME_EMAIL, email_);
                d.write(NAME_FAX, fax_);
                d.write(NAME_ADDRESS, address_);
                d.write(NAME_SIGNATURE, signature_);
                d.write(NAME_MOBILE, mobile_);
                d.write(NAME_OFFICE, office_);
                d.write(VARNAME_SHORTNUMBER, shortNumber_);
                d.write(NAME_BINDING, binding_);
            }

            /**
             * Element name for an Addr block. It equals the NAME_ADDR string that Ability uses
             * when it codes its addr_ field.
             */
            @Override
            public String getRootName() {
                return NAME_ADDR;
            }
        }

        private static final long serialVersionUID = 738705118561797582L;

        /** 版本更新回包中ability名称：isVoip */
        private static final String NAME_VOIP = "isVoip";

        /** 版本更新回包中ability名称：userDomain */

        private static final String NAME_VOIPUSERDOMAIN = "userDomain";

        /** 版本更新回包中ability名称：addr */
        private static final String NAME_ADDR = "addr";

        /** 版本更新回包中ability名称：isCTD */
        private static final String NAME_CTD = "isCTD";
        /**
         * For each flag with a companion value, the extra name joins the parent's XML name and the
         * attribute name with an underscore. For example, isCTD plus allowPhoneCall gives
         * isCTD_allowPhoneCall, and the accessor names use that same spelling.
         */
        private static final String VARNAME_CTDALLOWPHONECALL = "isCTD_allowPhoneCall";
        private static final String NAME_CTDALLOWPHONECALL = "allowPhoneCall";

        /** 版本更新回包中ability名称：isTransPhone */
        private static final String NAME_TRANSPHONE = "isTransPhone";
        /**
         * num is the attribute paired with isTransPhone; it carries the short transPhoneNum_.
         */
        private static final String VARNAME_TRANSPHONENUM = "isTransPhone_num";
        private static final String NAME_TRANSPHONENUM = "num";

        /** 版本更新回包中ability名称：isCTC */
        private static final String NAME_CTC = "isCTC";
        /**
         * Same pairing for isCTC with allowModifyEmcee.
         */
        private static final String VARNAME_CTCALLOWMODIFYEMCEE = "isCTC_allowModifyEmcee";
        private static final String NAME_CTCALLOWMODIFYEMCEE = "allowModifyEmcee";

        /** 版本更新回包中ability名称：isSMS */
        private static final String NAME_SMS = "isSMS";

        /** 版本更新回包中ability名称: isCallForward */
        private static final String NAME_CALLFORWARD = "isCallForward";

        /** 版本更新回包中ability名称: isManageConf */
        private static final String NAME_MANAGECONF = "isManageConf";

        /** 版本更新回包中ability名称: isDataConf */
        private static final String NAME_DATACONF = "isDataConf";

        /** 版本更新回包中ability名称：serverType */
        private static final String NAME_SERVERTYPE = "serverType";

        /** 版本更新回包中ability名称：encrypt */
        private static final String NAME_ENCRYPT = "encrypt";

        /** 版本更新回包中ability名称：sensitive */
        private static final String NAME_SENSITIVE = "sensitive";

        /** 版本更新回包中ability名称：login3G */
        private static final String NAME_LOGIN3G = "login3G";

        /** 版本更新回包中ability名称：key */
        private static final String NAME_KEY = "key";

        /** 版本更新回包中ability名称：networkType */
        private static final String NAME_NETWORKTYPE = "networkType";

        /** 版本更新回包中ability名称：encrypt2 */
        private static final String NAME_ENCRYPT2 = "encrypt2";

        /** 版本更新回包中ability名称：tcpv3GroupSupport */
        private static final String NAME_TCPV3GROUPSUPPORT = "tcpv3GroupSupport";

        /** 版本更新回包中ability名称：serviceName */
        private static final String NAME_SERVICENAME = "serviceName";

        /** 版本更新回包中ability节点编码 */
        private static final int ID_VOIP = 0x01;
        /**
         * Ability IDs run from 0x01 to 0x18, but 0x0b (11) and 0x0e (14) are not assigned. So
         * ID_SMS 0x0a is followed by ID_CALLFORWARD 0x0c, and ID_MANAGECONF 0x0d by ID_DATACONF
         * 0x0f. Each companion takes the ID right after its parent, for example ID_CTD 0x04 and
         * ID_CTDALLOWPHONECALL 0x05.
         */
        private static final int ID_VOIPUSERDOMAIN = 0x02;
        private static final int ID_ADDR = 0x03;
        private static final int ID_CTD = 0x04;
        private static final int ID_CTDALLOWPHONECALL = 0x05;
        private static final int ID_TRANSPHONE = 0x06;
        private static final int ID_TRANSPHONENUM = 0x07;
        private static final int ID_CTC = 0x08;
        private static final int ID_CTCALLOWMODIFYEMCEE = 0x09;
        private static final int ID_SMS = 0x0a;
        private static final int ID_CALLFORWARD = 0x0c;
        private static final int ID_MANAGECONF = 0x0d;
        private static final int ID_DATACONF = 0x0f;
        private static final int ID_SERVERTYPE = 0x10;
        private static final int ID_ENCRYPT = 0x11;
        private static final int ID_SENSITIVE = 0x12;
        private static final int ID_LOGIN3G = 0x13;
        private static final int ID_KEY = 0x14;
        private static final int ID_NETWORKTYPE = 0x15;
        private static final int ID_ENCRYPT2 = 0x16;
        private static final int ID_TCPV3GROUPSUPPORT = 0x17;
        private static final int ID_SERVICENAME = 0x18;

        /**
         * Extra names for the XML calls, null for each entry without a companion.
         * VARNAME_VOIPUSERDOMAIN is declared among them but is non-null, like the other companion
         * names.
         */
        private static final String VARNAME_VOIP = null;
        private static final String VARNAME_ADDR = null;
        private static final String VARNAME_CTD = null;
        private static final String VARNAME_VOIPUSERDOMAIN = "isVoip_userDomain";
        private static final String VARNAME_TRANSPHONE = null;
        private static final String VARNAME_CTC = null;
        private static final String VARNAME_SMS = null;
        private static final String VARNAME_CALLFORWARD = null;
        private static final String VARNAME_MANAGECONF = null;
        private static final String VARNAME_DATACONF = null;
        private static final String VARNAME_SERVERTYPE = null;
        private static final String VARNAME_ENCRYPT = null;
        private static final String VARNAME_SENSITIVE = null;
        private static final String VARNAME_LOGIN3G = null;
        private static final String VARNAME_KEY = null;
        private static final String VARNAME_NETWORKTYPE = null;
        private static final String VARNAME_ENCRYPT2 = null;
        private static final String VARNAME_TCPV3GROUPSUPPORT = null;
        private static final String VARNAME_SERVICENAME = null;

        /**
         * Values of one ability block. Booleans start false, numbers 0 and references null, unless
         * initialized below. The encoders pass whatever is present, defaults included.
         */
        private boolean voip_;
        private boolean voipUserDomain_;
        /**
         * Null until set or decoded. Both the XML and JSON paths pass Addr.class alongside this
         * field.
         */
        private Addr addr_;
        private boolean CTD_;
        private boolean CTDAllowPhoneCall_;
        private boolean transPhone_;
        /**
         * A short, so only values from -32768 to 32767 fit. It is the num companion of
         * isTransPhone.
         */
        private short transPhoneNum_;
        private boolean CTC_;
        private boolean CTCAllowModifyEmcee_;
        private boolean SMS_;
        private boolean callForward_;
        private boolean manageConf_;
        private boolean dataConf_;
        private String serverType_;
        private int encrypt_;
        private int sensitive_;
        private int login3G_;
        /**
         * Stored by reference: setKey keeps the caller's array and getKey returns that same array.
         * Changing it after a set or get changes what the next encode passes on.
         */
        private byte[] key_;
        /**
         * Starts at 2, not 0. An instance never set or decoded encodes networkType as 2, and
         * decode passes 2 in as the current value.
         */
        private int networkType_ = 2;
        /**
         * Starts at -1. An unset instance encodes encrypt2 as -1, and decode passes -1 in as the
         * current value.
         */
        private int encrypt2_ = -1;
        private int tcpv3GroupSupport_;
        private String serviceName_;

        public boolean isVoip() {
            return voip_;
        }

        public void setVoip(boolean voip) {
            voip_ = voip;
        }

        /**
         * The accessor names keep the extra-name spelling isVoip_userDomain rather than the field
         * name voipUserDomain_.
         */
        public boolean isVoip_userDomain() {
            return voipUserDomain_;
        }

        public void setVoip_userDomain(boolean voipUserDomain) {
            voipUserDomain_ = voipUserDomain;
        }

        /**
         * Returns null when no Addr was set or produced by decode.
         */
        public Addr getAddr() {
            return addr_;
        }

        public void setAddr(Addr addr) {
            addr_ = addr;
        }

        public boolean isCTD() {
            return CTD_;
        }

        public void setCTD(boolean CTD) {
            CTD_ = CTD;
        }

        public boolean isCTD_allowPhoneCall() {
            return CTDAllowPhoneCall_;
        }

        public void setCTD_allowPhoneCall(boolean CTDAllowPhoneCall) {
            CTDAllowPhoneCall_ = CTDAllowPhoneCall;
        }

        public boolean isTransPhone() {
            return transPhone_;
        }

        public void setTransPhone(boolean transPhone) {
            transPhone_ = transPhone;
        }

        public short getTransPhone_num() {
            return transPhoneNum_;
        }

        public void setTransPhone_num(short transPhoneNum) {
            transPhoneNum_ = transPhoneNum;
        }

        public boolean isCTC() {
            return CTC_;
        }

        public void setCTC(boolean CTC) {
            CTC_ = CTC;
        }

        public boolean isCTC_allowModifyEmcee() {
            return CTCAllowModifyEmcee_;
        }

        public void setCTC_allowModifyEmcee(boolean CTCAllowModifyEmcee) {
            CTCAllowModifyEmcee_ = CTCAllowModifyEmcee;
        }

        public boolean isSMS() {
            return SMS_;
        }

        public void setSMS(boolean SMS) {
            SMS_ = SMS;
        }

        public boolean isCallForward() {
            return callForward_;
        }

        public void setCallForward(boolean callForward) {
            callForward_ = callForward;
        }

        public boolean isManageConf() {
            return manageConf_;
        }

        public void setManageConf(boolean manageConf) {
            manageConf_ = manageConf;
        }

        public boolean isDataConf() {
            return dataConf_;
        }

        public void setDataConf(boolean dataConf) {
            dataConf_ = dataConf;
        }

        public String getServerType() {
            return serverType_;
        }

        public void setServerType(String serverType) {
            serverType_ = serverType;
        }

        public int getEncrypt() {
            return encrypt_;
        }

        public void setEncrypt(int encrypt) {
            encrypt_ = encrypt;
        }

        public int getSensitive() {
            return sensitive_;
        }

        public void setSensitive(int sensitive) {
            sensitive_ = sensitive;
        }

        public int getLogin3G() {
            return login3G_;
        }

        public void setLogin3G(int login3G) {
            login3G_ = login3G;
        }

        public byte[] getKey() {
            return key_;
        }

        public void setKey(byte[] key) {
            key_ = key;
        }

        public int getNetworkType() {
            return networkType_;
        }

        public void setNetworkType(int networkType) {
            networkType_ = networkType;
        }

        public int getEncrypt2() {
            return encrypt2_;
        }

        public void setEncrypt2(int encrypt2) {
            encrypt2_ = encrypt2;
        }

        public int getTcpv3GroupSupport() {
            return tcpv3GroupSupport_;
        }

        public void setTcpv3GroupSupport(int tcpv3GroupSupport) {
            tcpv3GroupSupport_ = tcpv3GroupSupport;
        }

        public String getServiceName() {
            return serviceName_;
        }

        public void setServiceName(String serviceName) {
            serviceName_ = serviceName;
        }

        /**
         * Writes the 22 ability entries in ascending ID order. Each companion comes right after
         * its parent and is written with field_attr, for example isCTD followed by isCTD with
         * allowPhoneCall.
         */
        @Override
        public void encodeOne(XmlOutputStream _os)
        {
            _os.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
            _os.field_attr(ID_VOIPUSERDOMAIN, NAME_VOIP, NAME_VOIPUSERDOMAIN, voipUserDomain_, VARNAME_VOIPUSERDOMAIN);
            // Nested block: addr_ may be null here. The class literal is passed either way, and
            // both decoders pass the same class when reading it back.
            _os.field(ID_ADDR, NAME_ADDR, addr_, VARNAME_ADDR, Addr.class);
            _os.field(ID_CTD, NAME_CTD, CTD_, VARNAME_CTD);
            _os.field_attr(ID_CTDALLOWPHONECALL, NAME_CTD, NAME_CTDALLOWPHONECALL, CTDAllowPhoneCall_, VARNAME_CTDALLOWPHONECALL);
            _os.field(ID_TRANSPHONE, NAME_TRANSPHONE, transPhone_, VARNAME_TRANSPHONE);
            _os.field_attr(ID_TRANSPHONENUM, NAME_TRANSPHONE, NAME_TRANSPHONENUM, transPhoneNum_, VARNAME_TRANSPHONENUM);
            _os.field(ID_CTC, NAME_CTC, CTC_, VARNAME_CTC);
            _os.field_attr(ID_CTCALLOWMODIFYEMCEE, NAME_CTC, NAME_CTCALLOWMODIFYEMCEE, CTCAllowModifyEmcee_,
                    VARNAME_CTCALLOWMODIFYEMCEE);
            _os.field(ID_SMS, NAME_SMS, SMS_, VARNAME_SMS);
            _os.field(ID_CALLFORWARD, NAME_CALLFORWARD, callForward_, VARNAME_CALLFORWARD);
            _os.field(ID_MANAGECONF, NAME_MANAGECONF, manageConf_, VARNAME_MANAGECONF);
            _os.field(ID_DATACONF, NAME_DATACONF, dataConf_, VARNAME_DATACONF);
            _os.field(ID_SERVERTYPE, NAME_SERVERTYPE, serverType_, VARNAME_SERVERTYPE);
            _os.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
            _os.field(ID_SENSITIVE, NAME_SENSITIVE, sensitive_, VARNAME_SENSITIVE);
            _os.field(ID_LOGIN3G, NAME_LOGIN3G, login3G_, VARNAME_LOGIN3G);
            _os.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
            _os.field(ID_NETWORKTYPE, NAME_NETWORKTYPE, networkType_, VARNAME_NETWORKTYPE);
            _os.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
            _os.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_, VARNAME_TCPV3GROUPSUPPORT);
            _os.field(ID_SERVICENAME, NAME_SERVICENAME, serviceName_, VARNAME_SERVICENAME);
        }

        /**
         * Reads the same 22 entries, in the same order and with the same triples as the XML
         * encoder. On a fresh instance the stream therefore receives the defaults, such as
         * networkType_ 2 and encrypt2_ -1.
         */
        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException
        {
            voip_ = _is.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
            voipUserDomain_ = _is.field_attr(ID_VOIPUSERDOMAIN, NAME_VOIP, NAME_VOIPUSERDOMAIN, voipUserDomain_,
                    VARNAME_VOIPUSERDOMAIN);
            // The cast is needed because this overload returns a supertype. A returned object of
            // another class would throw ClassCastException here.
            addr_ = (Addr) _is.field(ID_ADDR, NAME_ADDR, addr_, VARNAME_ADDR, Addr.class);
            CTD_ = _is.field(ID_CTD, NAME_CTD, CTD_, VARNAME_CTD);
            CTDAllowPhoneCall_ = _is.field_attr(ID_CTDALLOWPHONECALL, NAME_CTD, NAME_CTDALLOWPHONECALL, CTDAllowPhoneCall_,
                    VARNAME_CTDALLOWPHONECALL);
            transPhone_ = _is.field(ID_TRANSPHONE, NAME_TRANSPHONE, transPhone_, VARNAME_TRANSPHONE);
            transPhoneNum_ = _is.field_attr(ID_TRANSPHONENUM, NAME_TRANSPHONE, NAME_TRANSPHONENUM, transPhoneNum_,
                    VARNAME_TRANSPHONENUM);
            CTC_ = _is.field(ID_CTC, NAME_CTC, CTC_, VARNAME_CTC);
            CTCAllowModifyEmcee_ = _is.field_attr(ID_CTCALLOWMODIFYEMCEE, NAME_CTC, NAME_CTCALLOWMODIFYEMCEE, CTCAllowModifyEmcee_,
                    VARNAME_CTCALLOWMODIFYEMCEE);
            SMS_ = _is.field(ID_SMS, NAME_SMS, SMS_, VARNAME_SMS);
            callForward_ = _is.field(ID_CALLFORWARD, NAME_CALLFORWARD, callForward_, VARNAME_CALLFORWARD);
            manageConf_ = _is.field(ID_MANAGECONF, NAME_MANAGECONF, manageConf_, VARNAME_MANAGECONF);
            dataConf_ = _is.field(ID_DATACONF, NAME_DATACONF, dataConf_, VARNAME_DATACONF);
            serverType_ = _is.field(ID_SERVERTYPE, NAME_SERVERTYPE, serverType_, VARNAME_SERVERTYPE);
            encrypt_ = _is.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
            sensitive_ = _is.field(ID_SENSITIVE, NAME_SENSITIVE, sensitive_, VARNAME_SENSITIVE);
            login3G_ = _is.field(ID_LOGIN3G, NAME_LOGIN3G, login3G_, VARNAME_LOGIN3G);
            // Whatever array the stream returns replaces the previous key_ reference.
            key_ = _is.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
            networkType_ = _is.field(ID_NETWORKTYPE, NAME_NETWORKTYPE, networkType_, VARNAME_NETWORKTYPE);
            encrypt2_ = _is.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
            tcpv3GroupSupport_ = _is.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_,
                    VARNAME_TCPV3GROUPSUPPORT);
            serviceName_ = _is.field(ID_SERVICENAME, NAME_SERVICENAME, serviceName_, VARNAME_SERVICENAME);
        }

        /**
         * JSON keys here differ from the XML names for the entries before serverType, except addr.
         * They use literals such as voip, CTD and SMS instead of isVoip, isCTD and isSMS.
         * Companions become flat keys such as CTDAllowPhoneCall. From serverType on, the NAME_
         * constants are shared with XML.
         */
        @Override
        public void encodeOne(JsonOutStream _os)
        {
            _os.write("voip", voip_);
            _os.write("voipUserDomain", voipUserDomain_);
            _os.write(NAME_ADDR, addr_, Addr.class);
            _os.write("CTD", CTD_);
            _os.write("CTDAllowPhoneCall", CTDAllowPhoneCall_);
            _os.write("transPhone", transPhone_);
            _os.write("transPhoneNum", transPhoneNum_);
            _os.write("CTC", CTC_);
            _os.write("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
            _os.write("SMS", SMS_);
            _os.write("callForward", callForward_);
            _os.write("manageConf", manageConf_);
            _os.write("dataConf", dataConf_);
            _os.write(NAME_SERVERTYPE, serverType_);
            _os.write(NAME_ENCRYPT, encrypt_);
            _os.write(NAME_SENSITIVE, sensitive_);
            _os.write(NAME_LOGIN3G, login3G_);
            _os.write(NAME_KEY, key_);
            _os.write(NAME_NETWORKTYPE, networkType_);
            _os.write(NAME_ENCRYPT2, encrypt2_);
            _os.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
            _os.write(NAME_SERVICENAME, serviceName_);
        }

        /**
         * Must use the same literal keys as the JSON encoder. Each read receives the current value
         * and its result replaces it.
         */
        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException
        {
            voip_ = _is.read("voip", voip_);
            voipUserDomain_ = _is.read("voipUserDomain", voipUserDomain_);
            // Same cast as in the XML decoder, with the same ClassCastException risk for an
            // unexpected type.
            addr_ = (Addr) _is.read(NAME_ADDR, addr_, Addr.class);
            CTD_ = _is.read("CTD", CTD_);
            CTDAllowPhoneCall_ = _is.read("CTDAllowPhoneCall", CTDAllowPhoneCall_);
            transPhone_ = _is.read("transPhone", transPhone_);
            transPhoneNum_ = _is.read("transPhoneNum", transPhoneNum_);
            CTC_ = _is.read("CTC", CTC_);
            CTCAllowModifyEmcee_ = _is.read("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
            SMS_ = _is.read("SMS", SMS_);
            callForward_ = _is.read("callForward", callForward_);
            manageConf_ = _is.read("manageConf", manageConf_);
            dataConf_ = _is.read("dataConf", dataConf_);
            serverType_ = _is.read(NAME_SERVERTYPE, serverType_);
            encrypt_ = _is.read(NAME_ENCRYPT, encrypt_);
            sensitive_ = _is.read(NAME_SENSITIVE, sensitive_);
            login3G_ = _is.read(NAME_LOGIN3G, login3G_);
            key_ = _is.read(NAME_KEY, key_);
            networkType_ = _is.read(NAME_NETWORKTYPE, networkType_);
            encrypt2_ = _is.read(NAME_ENCRYPT2, encrypt2_);
            tcpv3GroupSupport_ = _is.read(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
            serviceName_ = _is.read(NAME_SERVICENAME, serviceName_);
        }

        /**
         * Dump labels copy the JSON keys, so the label is voip rather than isVoip.
         */
        @Override
        public void dumpOne(Dumper d)
        {
            d.write("voip", voip_);
            d.write("voipUserDomain", voipUserDomain_);
            // Unlike the encoders, the dump passes no class literal and hands over addr_ as it is,
            // possibly null.
            d.write(NAME_ADDR, addr_);
            d.write("CTD", CTD_);
            d.write("CTDAllowPhoneCall", CTDAllowPhoneCall_);
            d.write("transPhone", transPhone_);
            d.write("transPhoneNum", transPhoneNum_);
            d.write("CTC", CTC_);
            d.write("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
            d.write("SMS", SMS_);
            d.write("callForward", callForward_);
            d.write("manageConf", manageConf_);
            d.write("dataConf", dataConf_);
            d.write(NAME_SERVERTYPE, serverType_);
            d.write(NAME_ENCRYPT, encrypt_);
            d.write(NAME_SENSITIVE, sensitive_);
            d.write(NAME_LOGIN3G, login3G_);
            d.write(NAME_KEY, key_);
            d.write(NAME_NETWORKTYPE, networkType_);
            d.write(NAME_ENCRYPT2, encrypt2_);
            d.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
            d.write(NAME_SERVICENAME, serviceName_);
        }

        /**
         * NAME_ABILITY is also the name the outer class uses when coding this block, so both
         * levels name it ability.
         */
        @Override
        public String getRootName()
        {
            return NAME_ABILITY;
        }
    }

    private static final long serialVersionUID = 3459057041187467661L;

    /** 版本更新回包中节点名称：vr */
    private static final String NAME_VR = "vr";

    /** 版本更新回包中节点名称：uflag */
    private static final String NAME_UFLAG = "uflag";

    /** 版本更新回包中节点名称：url */
    private static final String NAME_URL = "url";

    /** 版本更新回包中节点名称：length */
    private static final String NAME_LENGTH = "length";

    /** 版本更新回包中节点名称：isSecreat */
    private static final String NAME_SECREAT = "isSecreat";

    /** 版本更新回包中节点名称：ability */
    private static final String NAME_ABILITY = "ability";

    /** 版本更新回包中节点名称：forwardAddress */
    private static final String NAME_FORWARDADDRESS = "forwardAddress";

    /** 版本更新回包中节点编码：1 */
    private static final int ID_VR = 0x01;

    /** 版本更新回包中节点编码：2 */
    private static final int ID_UFLAG = 0x02;

    /** 版本更新回包中节点编码：3 */
    private static final int ID_URL = 0x03;

    /** 版本更新回包中节点编码：4 */
    private static final int ID_LENGTH = 0x04;

    /** 版本更新回包中节点编码：5 */
    private static final int ID_SECREAT = 0x05;

    /** 版本更新回包中节点编码：6 */
    private static final int ID_ABILITY = 0x06;

    /**
     * 版本更新回包中根节点“root” 转发地址节点编码
     */
    private static final int ID_FORWARDADDRESS = -3;

    /**
     * Extra names for the top-level XML calls; every one is null.
     */
    private static final String VARNAME_VR = null;
    private static final String VARNAME_UFLAG = null;
    private static final String VARNAME_URL = null;
    private static final String VARNAME_LENGTH = null;
    private static final String VARNAME_SECREAT = null;
    private static final String VARNAME_ABILITY = null;
    private static final String VARNAME_FORWARDADDRESS = null;

    /**
     * Top-level reply values. vr_, url_, ability_ and forwardAddress_ are null, and uflag_ is 0,
     * until set or decoded.
     */
    private String vr_;
    private short uflag_;
    private String url_;
    /**
     * Integer rather than int, so it can be null. A fresh reply hands null to every encoder and to
     * the dump.
     */
    private Integer length_;
    private boolean secreat_;
    private Ability ability_;
    private String forwardAddress_;

    /** 获取命令类型(CC_VersionCheck)。 */
    public static final CmdCode CMD_CODE = CmdCode.CC_VersionCheck;

    /** 版本更新回包中节点名称：vr */
    public String getVr() {
        return vr_;
    }

    public void setVr(String vr) {
        vr_ = vr;
    }

    /** 版本更新回包中节点名称：uflag */
    public short getUflag() {
        return uflag_;
    }

    public void setUflag(short uflag) {
        uflag_ = uflag;
    }

    /** 版本更新回包中节点名称：url */
    public String getUrl() {
        return url_;
    }

    public void setUrl(String url) {
        url_ = url;
    }

    /** 版本更新回包中节点名称：length */
    public Integer getLength() {
        // May return null. Unboxing the result into an int without a check would throw
        // NullPointerException.
        return length_;
    }

    public void setLength(Integer length) {
        length_ = length;
    }

    /** 版本更新回包中节点名称：isSecreat */
    public boolean isSecreat() {
        return secreat_;
    }

    public void setSecreat(boolean secreat) {
        secreat_ = secreat;
    }

    /** 版本更新回包中节点名称：ability. */
    public Ability getAbility() {
        // Null until set, or whatever the decoder stored.
        return ability_;
    }

    public void setAbility(Ability ability) {
        ability_ = ability;
    }

    /** 版本更新回包中节点名称：forwardAddress. */
    public String getForwardAddress() {
        return forwardAddress_;
    }

    public void setForwardAddress(String forwardAddress) {
        forwardAddress_ = forwardAddress;
    }

    /**
     * Codes the inherited part, then the seven own fields with forwardAddress last. The XML
     * decoder keeps the same sequence.
     */
    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // Must come first. The decoder also calls super before reading this class's fields, so
        // moving either call breaks the matching order.
        super.encodeOne(_os);

        /* Add non-attribute fields. */
        _os.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        _os.field(ID_UFLAG, NAME_UFLAG, uflag_, VARNAME_UFLAG);
        _os.field(ID_URL, NAME_URL, url_, VARNAME_URL);
        _os.field(ID_LENGTH, NAME_LENGTH, length_, VARNAME_LENGTH);
        _os.field(ID_SECREAT, NAME_SECREAT, secreat_, VARNAME_SECREAT);
        // Ability.class is passed with ability_, which may be null, as with addr inside Ability.
        _os.field(ID_ABILITY, NAME_ABILITY, ability_, VARNAME_ABILITY, Ability.class);

        // Its ID, -3, is the only negative ID in this file and lies outside the 1–6 run of the
        // other top-level fields. Encode and decode both use ID_FORWARDADDRESS.
        _os.field(ID_FORWARDADDRESS, NAME_FORWARDADDRESS, forwardAddress_, VARNAME_FORWARDADDRESS);
    }

    /**
     * Mirrors the XML encoder: super first, then the same seven triples. Each call receives the
     * current value and its result replaces it.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        super.decodeOne(_is);

        /* Get non-attribute fields. */
        vr_ = _is.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        uflag_ = _is.field(ID_UFLAG, NAME_UFLAG, uflag_, VARNAME_UFLAG);
        url_ = _is.field(ID_URL, NAME_URL, url_, VARNAME_URL);
        length_ = _is.field(ID_LENGTH, NAME_LENGTH, length_, VARNAME_LENGTH);
        secreat_ = _is.field(ID_SECREAT, NAME_SECREAT, secreat_, VARNAME_SECREAT);
        // The cast is needed because this overload returns a supertype. An object of another class
        // would throw ClassCastException.
        ability_ = (Ability) _is.field(ID_ABILITY, NAME_ABILITY, ability_, VARNAME_ABILITY, Ability.class);

        forwardAddress_ = _is.field(ID_FORWARDADDRESS, NAME_FORWARDADDRESS, forwardAddress_, VARNAME_FORWARDADDRESS);
    }

    /**
     * JSON keys equal the XML names except for the secret flag, which is written as secreat
     * instead of isSecreat.
     */
    @Override
    public void encodeOne(JsonOutStream _os)
    {
        // Inherited part first, as in the XML encoder.
        super.encodeOne(_os);

        /* Write non-attribute fields. */
        _os.write(NAME_VR, vr_);
        _os.write(NAME_UFLAG, uflag_);
        _os.write(NAME_URL, url_);
        _os.write(NAME_LENGTH, length_);
        // Literal key secreat, not NAME_SECREAT (isSecreat). The JSON decoder and the dump use the
        // same literal, so all three must change together.
        _os.write("secreat", secreat_);
        _os.write(NAME_ABILITY, ability_, Ability.class);

        _os.write(NAME_FORWARDADDRESS, forwardAddress_);
    }

    /**
     * Reads the inherited part through super, then the keys the JSON encoder wrote, secreat
     * included.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        super.decodeOne(_is);

        /* Read non-attribute fields. */
        vr_ = _is.read(NAME_VR, vr_);
        uflag_ = _is.read(NAME_UFLAG, uflag_);
        url_ = _is.read(NAME_URL, url_);
        length_ = _is.read(NAME_LENGTH, length_);
        secreat_ = _is.read("secreat", secreat_);
        ability_ = (Ability) _is.read(NAME_ABILITY, ability_, Ability.class);

        forwardAddress_ = _is.read(NAME_FORWARDADDRESS, forwardAddress_);
    }

    /**
     * Debug dump: inherited part first, then the own fields under the JSON key spellings.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);

        /* Dump non-attribute fields. */
        d.write(NAME_VR, vr_);
        d.write(NAME_UFLAG, uflag_);
        d.write(NAME_URL, url_);
        d.write(NAME_LENGTH, length_);
        d.write("secreat", secreat_);
        d.write(NAME_ABILITY, ability_);

        d.write(NAME_FORWARDADDRESS, forwardAddress_);
    }

    @Override
    public String getRootName()
    {
        // Root element name for the whole reply. Ability and Addr supply ability and addr for
        // their nested blocks.
        return "root";
    }
}
