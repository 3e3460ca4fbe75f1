/*
 * Holds the reply bound to the login command code as one flat record of user profile, server, call
 * and media settings, and converts it to and from XML and JSON and into a debug dump. Each of the
 * two encoders, the two decoders and dumpOne first hands off to the RootErrorMsg part and then
 * walks this class's fields in one fixed order. The XML path tags each field with a number from 3
 * to 106, while JSON and the dump go by name only. Two nested record types, Backup and VideoCodec,
 * travel through the same streams with their class passed in. VideoCodec itself holds FrameSize,
 * FrameRate and DataRate. The decoders hand each field's current value to the stream and store
 * what comes back, so the constructor's preset values are what the stream receives.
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
 * The message adds its own fields on top of RootErrorMsg. Each field is described by up to three
 * constants: an ID_ number, a NAME_ string and a VARNAME_ value. All five codec and dump methods
 * must list a field for it to travel in every format, so adding a field means touching the
 * declarations, the accessors and each of those methods.
 */
public class LoginAck extends RootErrorMsg {
	/**
	 * Java serialization compares this value with the one stored in a serialized stream. Changing
	 * it makes earlier serialized LoginAck objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5507734570264337556L;

	/**
	 * Each ID_ constant equals the number passed for that field in the XML encodeOne and
	 * decodeOne. Those methods pass literal numbers rather than these constants, so renumbering a
	 * field means changing the constant and both literal call sites together. The constants are
	 * ordered by name rather than by number. The numbers run from 3 to 106, and no field here uses
	 * 88.
	 */
	private static final int ID_ADDRESS = 41;
	private static final int ID_ANR = 58;
	private static final int ID_ASSISTANTLIST = 93;
	private static final int ID_AUDIOCODEC = 50;
	private static final int ID_AUDIODSCP = 59;
	private static final int ID_BACKUP = 42;
	private static final int ID_BINDNO = 39;
	private static final int ID_CALLLIMITTYPE = 53;
	private static final int ID_CALLNO = 5;
	private static final int ID_CONFADDR = 30;
	private static final int ID_CONFCODE = 45;
	private static final int ID_CONFUPDATE = 87;
	private static final int ID_CONTACT = 92;
	private static final int ID_CONTROLCFU = 64;
	private static final int ID_COUNTRYCODE = 18;
	private static final int ID_DATADSCP = 61;
	private static final int ID_DEPTDESC = 80;
	private static final int ID_DEPTDESCENGLISH = 99;
	private static final int ID_DEPTNAME = 40;
	private static final int ID_DIGITMAP = 85;
	private static final int ID_DISPLAYNAME = 94;
	private static final int ID_EMAIL = 36;
	private static final int ID_EMSACCOUNT = 76;
	private static final int ID_EMSADDRESS1 = 74;
	private static final int ID_EMSADDRESS2 = 75;
	private static final int ID_EMSPASSWORD = 77;
	private static final int ID_ENTERPRISEID = 72;
	private static final int ID_ENTVLEVEL = 22;
	private static final int ID_ESPACENUMBER = 32;
	private static final int ID_FAX = 35;
	private static final int ID_FAXLIST = 90;
	private static final int ID_FEC = 66;
	private static final int ID_FOREIGNNAME = 95;
	private static final int ID_FUNCID = 9;
	private static final int ID_HEADADDRESS = 7;
	private static final int ID_HEADID = 29;
	private static final int ID_HELP = 86;
	private static final int ID_HOLDDURATION = 65;
	private static final int ID_HOMEPAGE = 55;
	private static final int ID_HOMEPHONE = 102;
	private static final int ID_ID = 31;
	private static final int ID_ILBCMODE = 67;
	private static final int ID_IMNUM = 26;
	private static final int ID_IMPIN = 27;
	private static final int ID_IMUPORT = 11;
	private static final int ID_IMUSERVER = 10;
	private static final int ID_INTERPHONELIST = 98;
	private static final int ID_LASTLOCATION = 52;
	private static final int ID_LOCATION = 48;
	private static final int ID_MAADEPLOYID = 49;
	private static final int ID_MAADSCP = 63;
	private static final int ID_MAILADDRESS = 8;
	private static final int ID_MAILBOXNUM = 54;
	private static final int ID_MAXCONFNUM = 12;
	private static final int ID_MAXCONTACT = 106;
	private static final int ID_MAXSMSNUM = 13;
	private static final int ID_MOBILE = 4;
	private static final int ID_MOBILELIST = 100;
	private static final int ID_MSGSIZE = 43;
	private static final int ID_NAME = 3;
	private static final int ID_NATIVENAME = 46;
	private static final int ID_NOTESMAIL = 89;
	private static final int ID_OFFICEPHONE = 38;
	private static final int ID_OTHERINFO = 91;
	private static final int ID_OTHERLOGINTYPE = 82;
	private static final int ID_OUTGOINGACCCODE = 21;
	private static final int ID_PASSWORD = 69;
	private static final int ID_PASSWORDCALLACCESSCODE = 70;
	private static final int ID_PHONE = 34;
	private static final int ID_PHONELIST = 101;
	private static final int ID_PICSIZE = 44;
	private static final int ID_POSITION = 56;
	private static final int ID_POSTALCODE = 57;
	private static final int ID_REGEXPIRES = 104;
	private static final int ID_ROOM = 97;
	private static final int ID_SERVERDOMAIN = 20;
	private static final int ID_SERVERIP = 16;
	private static final int ID_SERVERPORT = 17;
	private static final int ID_SESSIONEXPIRES = 105;
	private static final int ID_SEX = 6;
	private static final int ID_SHORTPHONE = 37;
	private static final int ID_SIGNATURE = 28;
	private static final int ID_SIPDSCP = 62;
	private static final int ID_SNRACCESSCODE = 71;
	private static final int ID_SNRNUMBER = 68;
	private static final int ID_SRTPPOLICY = 78;
	private static final int ID_STAFFNO = 33;
	private static final int ID_TLSPOLICY = 79;
	private static final int ID_UCNUM = 24;
	private static final int ID_UCPIN = 25;
	private static final int ID_UMSERVERHTTP = 83;
	private static final int ID_UMSERVERHTTPS = 84;
	private static final int ID_UPDATE = 23;
	private static final int ID_USERAGENT = 19;
	private static final int ID_USERID = 81;
	private static final int ID_VIDEOCODEC = 103;
	private static final int ID_VIDEODSCP = 60;
	private static final int ID_VOICEMAILACCESSCODE = 51;
	private static final int ID_VOIP = 47;
	private static final int ID_VOIP2 = 73;
	private static final int ID_VOIPLIST = 96;
	private static final int ID_VOIPPIN = 15;
	private static final int ID_VOIPUNM = 14;
	/**
	 * The NAME_ strings name each field in XML and are the keys in JSON and the dump. Most match
	 * the Java field name without its trailing underscore. The exceptions are NAME_UPDATE
	 * ("isupdate") and NAME_CONFUPDATE ("isConfUpdate"), and the JSON and dump code uses other
	 * literals for those two fields.
	 */
	private static final String NAME_ADDRESS = "address";
	private static final String NAME_ANR = "ANR";
	private static final String NAME_ASSISTANTLIST = "assistantList";
	private static final String NAME_AUDIOCODEC = "audioCodec";
	private static final String NAME_AUDIODSCP = "audioDSCP";
	private static final String NAME_BACKUP = "backup";
	private static final String NAME_BINDNO = "bindNo";
	private static final String NAME_CALLLIMITTYPE = "callLimitType";
	private static final String NAME_CALLNO = "callno";
	private static final String NAME_CONFADDR = "confaddr";
	private static final String NAME_CONFCODE = "confCode";
	/**
	 * Within this class this constant is used only by the XML encodeOne and decodeOne. JSON and
	 * the dump write this field under the literal "confUpdate", so the same value carries a
	 * different name per format.
	 */
	private static final String NAME_CONFUPDATE = "isConfUpdate";
	private static final String NAME_CONTACT = "contact";
	private static final String NAME_CONTROLCFU = "controlCFU";
	private static final String NAME_COUNTRYCODE = "countrycode";
	private static final String NAME_DATADSCP = "dataDSCP";
	private static final String NAME_DEPTDESC = "deptDesc";
	private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";
	private static final String NAME_DEPTNAME = "deptName";
	private static final String NAME_DIGITMAP = "digitMap";
	private static final String NAME_DISPLAYNAME = "displayName";
	private static final String NAME_EMAIL = "email";
	private static final String NAME_EMSACCOUNT = "emsAccount";
	private static final String NAME_EMSADDRESS1 = "emsAddress1";
	private static final String NAME_EMSADDRESS2 = "emsAddress2";
	private static final String NAME_EMSPASSWORD = "emsPassword";
	private static final String NAME_ENTERPRISEID = "enterpriseID";
	private static final String NAME_ENTVLEVEL = "entvlevel";
	private static final String NAME_ESPACENUMBER = "eSpaceNumber";
	private static final String NAME_FAX = "fax";
	private static final String NAME_FAXLIST = "faxList";
	private static final String NAME_FEC = "fec";
	private static final String NAME_FOREIGNNAME = "foreignName";
	private static final String NAME_FUNCID = "funcid";
	private static final String NAME_HEADADDRESS = "headaddress";
	private static final String NAME_HEADID = "headid";
	private static final String NAME_HELP = "help";
	private static final String NAME_HOLDDURATION = "holdDuration";
	private static final String NAME_HOMEPAGE = "homepage";
	private static final String NAME_HOMEPHONE = "homePhone";
	private static final String NAME_ID = "id";
	private static final String NAME_ILBCMODE = "iLBCMode";
	private static final String NAME_IMNUM = "imnum";
	private static final String NAME_IMPIN = "impin";
	private static final String NAME_IMUPORT = "imuport";
	private static final String NAME_IMUSERVER = "imuserver";
	private static final String NAME_INTERPHONELIST = "interPhoneList";
	private static final String NAME_LASTLOCATION = "lastLocation";
	private static final String NAME_LOCATION = "location";
	private static final String NAME_MAADEPLOYID = "maaDeployID";
	private static final String NAME_MAADSCP = "maaDSCP";
	private static final String NAME_MAILADDRESS = "mailaddress";
	private static final String NAME_MAILBOXNUM = "mailBoxNum";
	private static final String NAME_MAXCONFNUM = "maxconfnum";
	private static final String NAME_MAXCONTACT = "maxContact";
	private static final String NAME_MAXSMSNUM = "maxsmsnum";
	private static final String NAME_MOBILE = "mobile";
	private static final String NAME_MOBILELIST = "mobileList";
	private static final String NAME_MSGSIZE = "msgSize";
	private static final String NAME_NAME = "name";
	private static final String NAME_NATIVENAME = "nativeName";
	private static final String NAME_NOTESMAIL = "notesMail";
	private static final String NAME_OFFICEPHONE = "officePhone";
	private static final String NAME_OTHERINFO = "otherInfo";
	private static final String NAME_OTHERLOGINTYPE = "otherLoginType";
	private static final String NAME_OUTGOINGACCCODE = "outgoingacccode";
	private static final String NAME_PASSWORD = "password";
	private static final String NAME_PASSWORDCALLACCESSCODE = "passwordCallAccessCode";
	private static final String NAME_PHONE = "phone";
	private static final String NAME_PHONELIST = "phoneList";
	private static final String NAME_PICSIZE = "picSize";
	private static final String NAME_POSITION = "position";
	private static final String NAME_POSTALCODE = "postalcode";
	private static final String NAME_REGEXPIRES = "regExpires";
	private static final String NAME_ROOM = "room";
	private static final String NAME_SERVERDOMAIN = "serverdomain";
	private static final String NAME_SERVERIP = "serverip";
	private static final String NAME_SERVERPORT = "serverport";
	private static final String NAME_SESSIONEXPIRES = "sessionExpires";
	private static final String NAME_SEX = "sex";
	private static final String NAME_SHORTPHONE = "shortPhone";
	private static final String NAME_SIGNATURE = "signature";
	private static final String NAME_SIPDSCP = "sipDSCP";
	private static final String NAME_SNRACCESSCODE = "SNRAccessCode";
	private static final String NAME_SNRNUMBER = "SNRNumber";
	private static final String NAME_SRTPPOLICY = "srtpPolicy";
	private static final String NAME_STAFFNO = "staffNo";
	private static final String NAME_TLSPOLICY = "tlsPolicy";
	private static final String NAME_UCNUM = "ucnum";
	private static final String NAME_UCPIN = "ucpin";
	private static final String NAME_UMSERVERHTTP = "umServerHttp";
	private static final String NAME_UMSERVERHTTPS = "umServerHttps";
	/**
	 * Like NAME_CONFUPDATE, this is used only on the XML path. JSON and the dump use the literal
	 * "update" for the same field, so an XML element "isupdate" and a JSON key "update" hold the
	 * same short.
	 */
	private static final String NAME_UPDATE = "isupdate";
	private static final String NAME_USERAGENT = "useragent";
	private static final String NAME_USERID = "userID";
	private static final String NAME_VIDEOCODEC = "videoCodec";
	private static final String NAME_VIDEODSCP = "videoDSCP";
	private static final String NAME_VOICEMAILACCESSCODE = "voiceMailAccessCode";
	private static final String NAME_VOIP = "voip";
	private static final String NAME_VOIP2 = "voip2";
	private static final String NAME_VOIPLIST = "voipList";
	private static final String NAME_VOIPPIN = "voippin";
	private static final String NAME_VOIPUNM = "voipunm";
	/**
	 * Every VARNAME_ constant in this class and in its nested types is null. Each one is passed as
	 * the last argument of the XML field or attr call for its field and appears nowhere else, so
	 * any non-null value given here would reach only the XML streams.
	 */
	private static final String VARNAME_ADDRESS = null;
	private static final String VARNAME_ANR = null;
	private static final String VARNAME_ASSISTANTLIST = null;
	private static final String VARNAME_AUDIOCODEC = null;
	private static final String VARNAME_AUDIODSCP = null;
	private static final String VARNAME_BACKUP = null;
	private static final String VARNAME_BINDNO = null;
	private static final String VARNAME_CALLLIMITTYPE = null;
	private static final String VARNAME_CALLNO = null;
	private static final String VARNAME_CONFADDR = null;
	private static final String VARNAME_CONFCODE = null;
	private static final String VARNAME_CONFUPDATE = null;
	private static final String VARNAME_CONTACT = null;
	private static final String VARNAME_CONTROLCFU = null;
	private static final String VARNAME_COUNTRYCODE = null;
	private static final String VARNAME_DATADSCP = null;
	private static final String VARNAME_DEPTDESC = null;
	private static final String VARNAME_DEPTDESCENGLISH = null;
	private static final String VARNAME_DEPTNAME = null;
	private static final String VARNAME_DIGITMAP = null;
	private static final String VARNAME_DISPLAYNAME = null;
	private static final String VARNAME_EMAIL = null;
	private static final String VARNAME_EMSACCOUNT = null;
	private static final String VARNAME_EMSADDRESS1 = null;
	private static final String VARNAME_EMSADDRESS2 = null;
	private static final String VARNAME_EMSPASSWORD = null;
	private static final String VARNAME_ENTERPRISEID = null;
	private static final String VARNAME_ENTVLEVEL = null;
	private static final String VARNAME_ESPACENUMBER = null;
	private static final String VARNAME_FAX = null;
	private static final String VARNAME_FAXLIST = null;
	private static final String VARNAME_FEC = null;
	private static final String VARNAME_FOREIGNNAME = null;
	private static final String VARNAME_FUNCID = null;
	private static final String VARNAME_HEADADDRESS = null;
	private static final String VARNAME_HEADID = null;
	private static final String VARNAME_HELP = null;
	private static final String VARNAME_HOLDDURATION = null;
	private static final String VARNAME_HOMEPAGE = null;
	private static final String VARNAME_HOMEPHONE = null;
	private static final String VARNAME_ID = null;
	private static final String VARNAME_ILBCMODE = null;
	private static final String VARNAME_IMNUM = null;
	private static final String VARNAME_IMPIN = null;
	private static final String VARNAME_IMUPORT = null;
	private static final String VARNAME_IMUSERVER = null;
	private static final String VARNAME_INTERPHONELIST = null;
	private static final String VARNAME_LASTLOCATION = null;
	private static final String VARNAME_LOCATION = null;
	private static final String VARNAME_MAADEPLOYID = null;
	private static final String VARNAME_MAADSCP = null;
	private static final String VARNAME_MAILADDRESS = null;
	private static final String VARNAME_MAILBOXNUM = null;
	private static final String VARNAME_MAXCONFNUM = null;
	private static final String VARNAME_MAXCONTACT = null;
	private static final String VARNAME_MAXSMSNUM = null;
	private static final String VARNAME_MOBILE = null;
	private static final String VARNAME_MOBILELIST = null;
	private static final String VARNAME_MSGSIZE = null;
	private static final String VARNAME_NAME = null;
	private static final String VARNAME_NATIVENAME = null;
	private static final String VARNAME_NOTESMAIL = null;
	private static final String VARNAME_OFFICEPHONE = null;
	private static final String VARNAME_OTHERINFO = null;
	private static final String VARNAME_OTHERLOGINTYPE = null;
	private static final String VARNAME_OUTGOINGACCCODE = null;
	private static final String VARNAME_PASSWORD = null;
	private static final String VARNAME_PASSWORDCALLACCESSCODE = null;
	private static final String VARNAME_PHONE = null;
	private static final String VARNAME_PHONELIST = null;
	private static final String VARNAME_PICSIZE = null;
	private static final String VARNAME_POSITION = null;
	private static final String VARNAME_POSTALCODE = null;
	private static final String VARNAME_REGEXPIRES = null;
	private static final String VARNAME_ROOM = null;
	private static final String VARNAME_SERVERDOMAIN = null;
	private static final String VARNAME_SERVERIP = null;
	private static final String VARNAME_SERVERPORT = null;
	private static final String VARNAME_SESSIONEXPIRES = null;
	private static final String VARNAME_SEX = null;
	private static final String VARNAME_SHORTPHONE = null;
	private static final String VARNAME_SIGNATURE = null;
	private static final String VARNAME_SIPDSCP = null;
	private static final String VARNAME_SNRACCESSCODE = null;
	private static final String VARNAME_SNRNUMBER = null;
	private static final String VARNAME_SRTPPOLICY = null;
	private static final String VARNAME_STAFFNO = null;
	private static final String VARNAME_TLSPOLICY = null;
	private static final String VARNAME_UCNUM = null;
	private static final String VARNAME_UCPIN = null;
	private static final String VARNAME_UMSERVERHTTP = null;
	private static final String VARNAME_UMSERVERHTTPS = null;
	private static final String VARNAME_UPDATE = null;
	private static final String VARNAME_USERAGENT = null;
	private static final String VARNAME_USERID = null;
	private static final String VARNAME_VIDEOCODEC = null;
	private static final String VARNAME_VIDEODSCP = null;
	private static final String VARNAME_VOICEMAILACCESSCODE = null;
	private static final String VARNAME_VOIP = null;
	private static final String VARNAME_VOIP2 = null;
	private static final String VARNAME_VOIPLIST = null;
	private static final String VARNAME_VOIPPIN = null;
	private static final String VARNAME_VOIPUNM = null;
	/**
	 * Public and static, so other code can read the command code without an instance. getCmdCode
	 * returns this same constant.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_Login;
	/**
	 * The instance fields below hold the decoded or to-be-encoded values, one per wire entry.
	 * Strings and the two nested objects start as null and numbers start at 0, except for the
	 * three fields the constructor presets. The short-typed fields go through the short overloads
	 * of every stream call, so their wire values must fit -32768..32767.
	 */
	private short callLimitType_;
	private int ANR_;
	private String SNRAccessCode_;
	private String SNRNumber_;
	private String address_;
	private String assistantList_;
	private String audioCodec_;
	private int audioDSCP_;
	/**
	 * Stays null until setBackup or a decoder supplies a Backup, because no code in this class
	 * creates one. Every codec method passes whatever reference is held here.
	 */
	private Backup backup_;
	private String bindNo_;
	private String callno_;
	private String confCode_;
	private short confUpdate_;
	private String confaddr_;
	private String contact_;
	private int controlCFU_;
	private String countrycode_;
	private int dataDSCP_;
	private String deptDescEnglish_;
	private String deptDesc_;
	private String deptName_;
	private String digitMap_;
	private String displayName_;
	private String eSpaceNumber_;
	private String email_;
	private String emsAccount_;
	private String emsAddress1_;
	private String emsAddress2_;
	private String emsPassword_;
	private String enterpriseID_;
	private short entvlevel_;
	private String faxList_;
	private String fax_;
	private int fec_;
	private String foreignName_;
	private String funcid_;
	private String headaddress_;
	private String headid_;
	private String help_;
	private int holdDuration_;
	private String homePhone_;
	private String homepage_;
	private String id_;
	private int iLBCMode_;
	private String imnum_;
	private String impin_;
	private String imuport_;
	private String imuserver_;
	private String interPhoneList_;
	private String lastLocation_;
	private short location_;
	private int maaDSCP_;
	private String maaDeployID_;
	private String mailBoxNum_;
	private String mailaddress_;
	private int maxContact_;
	private short maxconfnum_;
	private short maxsmsnum_;
	private String mobileList_;
	private String mobile_;
	private int msgSize_;
	private String name_;
	private String nativeName_;
	private String notesMail_;
	private String officePhone_;
	private String otherInfo_;
	private int otherLoginType_;
	private String outgoingacccode_;
	private String passwordCallAccessCode_;
	private String password_;
	private String phoneList_;
	private String phone_;
	private int picSize_;
	private String position_;
	private String postalcode_;
	private int regExpires_;
	private String room_;
	private String serverdomain_;
	/**
	 * These server fields belong to the outer message. Backup declares fields and NAME_ strings
	 * with the same names, but the two sets are separate storage and never copied into each other
	 * here.
	 */
	private String serverip_;
	private String serverport_;
	private int sessionExpires_;
	private String sex_;
	private String shortPhone_;
	private String signature_;
	private int sipDSCP_;
	private short srtpPolicy_;
	private String staffNo_;
	private short tlsPolicy_;
	private String ucnum_;
	private String ucpin_;
	private String umServerHttp_;
	private String umServerHttps_;
	private short update_;
	private String useragent_;
	private int userID_;
	/**
	 * Stays null until set or decoded. No code here builds a default VideoCodec, so the 192 and 15
	 * presets of its children appear only once those children exist.
	 */
	private VideoCodec videoCodec_;
	private int videoDSCP_;
	private String voip2_;
	private String voiceMailAccessCode_;
	private String voipList_;
	private String voipunm_;
	private String voippin_;
	private String voip_;

	/**
	 * A nested record of four strings that the outer message carries under the name "backup" as
	 * field 42. It has its own numbering from 1 to 4 and no superclass call in its codec methods,
	 * so only these four values are written or read.
	 */
	public static class Backup extends BaseObj {
		/**
		 * Backup is serialized as its own class, so it needs its own serialization id separate
		 * from the outer one.
		 */
		private static final long serialVersionUID = 8526762187712489956L;

		/**
		 * These private static constants shadow the outer class's ID_SERVERIP and related
		 * constants inside Backup. Here ID_SERVERIP is 1, not 16.
		 */
		private static final int ID_SERVERIP = 1;
		private static final int ID_SERVERPORT = 2;
		private static final int ID_UMSERVERHTTP = 3;
		private static final int ID_UMSERVERHTTPS = 4;
		/**
		 * The tag and key strings are the same as the outer class's server and UM fields. Inside
		 * Backup these shadowing constants are the ones used.
		 */
		private static final String NAME_SERVERIP = "serverip";
		private static final String NAME_SERVERPORT = "serverport";
		private static final String NAME_UMSERVERHTTP = "umServerHttp";
		private static final String NAME_UMSERVERHTTPS = "umServerHttps";
		private static final String VARNAME_SERVERIP = null;
		private static final String VARNAME_SERVERPORT = null;
		private static final String VARNAME_UMSERVERHTTP = null;
		private static final String VARNAME_UMSERVERHTTPS = null;

		/**
		 * All four start as null, since Backup has no constructor of its own. A freshly built
		 * Backup encodes null for every entry unless setters run first.
		 */
		private String serverip_;
		private String serverport_;
		private String umServerHttp_;
		private String umServerHttps_;

		/**
		 * The Backup accessors store and return references as given, with no null or format
		 * checks. A port, for example, stays a String here rather than a number.
		 */
		public String getUmServerHttps() {
			return this.umServerHttps_;
		}

		public void setUmServerHttps(final String umServerHttps) {
			this.umServerHttps_ = umServerHttps;
		}

		public String getUmServerHttp() {
			return this.umServerHttp_;
		}

		public void setUmServerHttp(final String umServerHttp) {
			this.umServerHttp_ = umServerHttp;
		}

		public String getServerport() {
			return this.serverport_;
		}

		public void setServerport(final String serverport) {
			this.serverport_ = serverport;
		}

		public String getServerip() {
			return this.serverip_;
		}

		public void setServerip(final String serverip) {
			this.serverip_ = serverip;
		}

		/**
		 * Writes the four entries in id order 1, 2, 3, 4. The decoder reads them with the same
		 * numbers, so the numbers must stay in step between the two methods.
		 */
		@Override
		public void encodeOne(final XmlOutputStream _os) {
			_os.field(1, NAME_SERVERIP, this.serverip_, VARNAME_SERVERIP);
			_os.field(2, NAME_SERVERPORT, this.serverport_, VARNAME_SERVERPORT);
			_os.field(3, NAME_UMSERVERHTTP, this.umServerHttp_, VARNAME_UMSERVERHTTP);
			_os.field(4, NAME_UMSERVERHTTPS, this.umServerHttps_, VARNAME_UMSERVERHTTPS);
		}

		/**
		 * Each read passes the current value and the same number and name used by encodeOne, then
		 * stores the result. On a fresh Backup that current value is null for all four.
		 */
		@Override
		public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
			this.serverip_ = _is.field(1, NAME_SERVERIP, this.serverip_, VARNAME_SERVERIP);
			this.serverport_ = _is.field(2, NAME_SERVERPORT, this.serverport_, VARNAME_SERVERPORT);
			this.umServerHttp_ = _is.field(3, NAME_UMSERVERHTTP, this.umServerHttp_, VARNAME_UMSERVERHTTP);
			this.umServerHttps_ = _is.field(4, NAME_UMSERVERHTTPS, this.umServerHttps_, VARNAME_UMSERVERHTTPS);
		}

		/**
		 * The JSON form uses names only, with no numbers. Unlike the outer message, none of these
		 * four calls passes an extra boolean flag.
		 */
		@Override
		public void encodeOne(final JsonOutStream _os) {
			_os.write(NAME_SERVERIP, this.serverip_);
			_os.write(NAME_SERVERPORT, this.serverport_);
			_os.write(NAME_UMSERVERHTTP, this.umServerHttp_);
			_os.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
		}

		/**
		 * Reads by the same four keys that encodeOne(JsonOutStream) writes. Renaming a NAME_
		 * constant changes both sides together because both use the constant.
		 */
		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException {
			this.serverip_ = _is.read(NAME_SERVERIP, this.serverip_);
			this.serverport_ = _is.read(NAME_SERVERPORT, this.serverport_);
			this.umServerHttp_ = _is.read(NAME_UMSERVERHTTP, this.umServerHttp_);
			this.umServerHttps_ = _is.read(NAME_UMSERVERHTTPS, this.umServerHttps_);
		}

		/**
		 * Dumps the four values under the same names used for JSON, in the same order as the
		 * encoders.
		 */
		@Override
		public void dumpOne(final Dumper d) {
			d.write(NAME_SERVERIP, this.serverip_);
			d.write(NAME_SERVERPORT, this.serverport_);
			d.write(NAME_UMSERVERHTTP, this.umServerHttp_);
			d.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
		}

		/**
		 * Matches NAME_BACKUP in the outer class, the name under which the outer message places
		 * this object.
		 */
		@Override
		public String getRootName() {
			return "backup";
		}
	}

	/**
	 * Groups three nested tables of integers: frame size, frame rate and data rate. Each table is
	 * itself a BaseObj, passed to the streams with its class. The outer message carries this
	 * object as field 103 under "videoCodec".
	 */
	public static class VideoCodec extends BaseObj {
		/**
		 * Separate serialization id for this nested class. Changing it breaks reading of
		 * previously serialized VideoCodec objects.
		 */
		private static final long serialVersionUID = 1815324910962865111L;

		/**
		 * The numbers follow frameSize 1, frameRate 2, dataRate 3. The encoders write in that
		 * numeric order, not in the alphabetical order these constants are declared in.
		 */
		private static final int ID_DATARATE = 3;
		private static final int ID_FRAMERATE = 2;
		private static final int ID_FRAMESIZE = 1;
		private static final String NAME_DATARATE = "dataRate";
		private static final String NAME_FRAMERATE = "frameRate";
		private static final String NAME_FRAMESIZE = "frameSize";
		private static final String VARNAME_DATARATE = null;
		private static final String VARNAME_FRAMERATE = null;
		private static final String VARNAME_FRAMESIZE = null;

		/**
		 * All three child references start as null because VideoCodec has no constructor. A caller
		 * must create and set the children for their preset values to be encoded.
		 */
		private DataRate dataRate_;
		private FrameRate frameRate_;
		private FrameSize frameSize_;

		/**
		 * These accessors hand back the held child object itself, so changing the returned
		 * DataRate changes what this VideoCodec encodes.
		 */
		public DataRate getDataRate() {
			return this.dataRate_;
		}

		public void setDataRate(final DataRate dataRate) {
			this.dataRate_ = dataRate;
		}

		public FrameRate getFrameRate() {
			return this.frameRate_;
		}

		public void setFrameRate(final FrameRate frameRate) {
			this.frameRate_ = frameRate;
		}

		public FrameSize getFrameSize() {
			return this.frameSize_;
		}

		public void setFrameSize(final FrameSize frameSize) {
			this.frameSize_ = frameSize;
		}

		/**
		 * Passes each child's class so the stream can encode a nested object. The order frameSize,
		 * frameRate, dataRate must match decodeOne(XmlInputStream).
		 */
		@Override
		public void encodeOne(final XmlOutputStream _os) {
			_os.field(1, NAME_FRAMESIZE, this.frameSize_, VARNAME_FRAMESIZE, FrameSize.class);
			_os.field(2, NAME_FRAMERATE, this.frameRate_, VARNAME_FRAMERATE, FrameRate.class);
			_os.field(3, NAME_DATARATE, this.dataRate_, VARNAME_DATARATE, DataRate.class);
		}

		/**
		 * The field call with a class argument returns a value that is cast back to the child
		 * type. If it returned another type, the cast would throw ClassCastException.
		 */
		@Override
		public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
			this.frameSize_ = (FrameSize) _is.field(1, NAME_FRAMESIZE, this.frameSize_, VARNAME_FRAMESIZE, FrameSize.class);
			this.frameRate_ = (FrameRate) _is.field(2, NAME_FRAMERATE, this.frameRate_, VARNAME_FRAMERATE, FrameRate.class);
			this.dataRate_ = (DataRate) _is.field(3, NAME_DATARATE, this.dataRate_, VARNAME_DATARATE, DataRate.class);
		}

		/**
		 * Same child order and class arguments as the XML encoder, but keyed by name only.
		 */
		@Override
		public void encodeOne(final JsonOutStream _os) {
			_os.write(NAME_FRAMESIZE, this.frameSize_, FrameSize.class);
			_os.write(NAME_FRAMERATE, this.frameRate_, FrameRate.class);
			_os.write(NAME_DATARATE, this.dataRate_, DataRate.class);
		}

		/**
		 * Unlike the XML decoder, these reads are assigned without a cast, since the typed read
		 * overload is used with the class argument.
		 */
		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException {
			this.frameSize_ = _is.read(NAME_FRAMESIZE, this.frameSize_, FrameSize.class);
			this.frameRate_ = _is.read(NAME_FRAMERATE, this.frameRate_, FrameRate.class);
			this.dataRate_ = _is.read(NAME_DATARATE, this.dataRate_, DataRate.class);
		}

		/**
		 * The dump passes the child objects without a class argument, in the same order as the
		 * encoders.
		 */
		@Override
		public void dumpOne(final Dumper d) {
			d.write(NAME_FRAMESIZE, this.frameSize_);
			d.write(NAME_FRAMERATE, this.frameRate_);
			d.write(NAME_DATARATE, this.dataRate_);
		}

		/**
		 * Matches NAME_VIDEOCODEC in the outer class, where this object is written as field 103.
		 */
		@Override
		public String getRootName() {
			return "videoCodec";
		}

		/**
		 * Six integers, one for each pairing of p2p, conf or mcu with soft or hard. The
		 * constructor below gives all six the same start value of 192.
		 */
		public static class DataRate extends BaseObj {
			private static final long serialVersionUID = 7876802354929252278L;

			/**
			 * Numbered 1 to 6 in the order p2pSoft, p2pHard, confSoft, confHard, mcuSoft, mcuHard.
			 * This is the order every codec and dump method in this class follows.
			 */
			private static final int ID_CONFHARD = 4;
			private static final int ID_CONFSOFT = 3;
			private static final int ID_MCUHARD = 6;
			private static final int ID_MCUSOFT = 5;
			private static final int ID_P2PHARD = 2;
			private static final int ID_P2PSOFT = 1;
			private static final String NAME_CONFHARD = "confHard";
			private static final String NAME_CONFSOFT = "confSoft";
			private static final String NAME_MCUHARD = "mcuHard";
			private static final String NAME_MCUSOFT = "mcuSoft";
			private static final String NAME_P2PHARD = "p2pHard";
			private static final String NAME_P2PSOFT = "p2pSoft";
			private static final String VARNAME_CONFHARD = null;
			private static final String VARNAME_CONFSOFT = null;
			private static final String VARNAME_MCUHARD = null;
			private static final String VARNAME_MCUSOFT = null;
			private static final String VARNAME_P2PHARD = null;
			private static final String VARNAME_P2PSOFT = null;
			/**
			 * The constructor overwrites all six, so a new DataRate never holds the Java default
			 * of 0 here.
			 */
			private int confHard_;
			private int confSoft_;
			private int mcuHard_;
			private int mcuSoft_;
			private int p2pHard_;
			private int p2pSoft_;

			/**
			 * Plain int accessors with no range checks, so any int, including negatives, is stored
			 * and later encoded as given.
			 */
			public int getP2pSoft() {
				return this.p2pSoft_;
			}

			public void setP2pSoft(final int p2pSoft) {
				this.p2pSoft_ = p2pSoft;
			}

			public int getP2pHard() {
				return this.p2pHard_;
			}

			public void setP2pHard(final int p2pHard) {
				this.p2pHard_ = p2pHard;
			}

			public int getConfSoft() {
				return this.confSoft_;
			}

			public void setConfSoft(final int confSoft) {
				this.confSoft_ = confSoft;
			}

			public int getConfHard() {
				return this.confHard_;
			}

			public void setConfHard(final int confHard) {
				this.confHard_ = confHard;
			}

			public int getMcuSoft() {
				return this.mcuSoft_;
			}

			public void setMcuSoft(final int mcuSoft) {
				this.mcuSoft_ = mcuSoft;
			}

			public int getMcuHard() {
				return this.mcuHard_;
			}

			public void setMcuHard(final int mcuHard) {
				this.mcuHard_ = mcuHard;
			}

			/**
			 * Uses attr calls where Backup uses field calls, with numbers 1 to 6. The decoder must
			 * use attr with the same numbers for the values to be read back.
			 */
			@Override
			public void encodeOne(final XmlOutputStream _os) {
				_os.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				_os.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				_os.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				_os.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				_os.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				_os.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * Each attr read receives the current value. For a DataRate built by its constructor,
			 * that is 192 for every slot.
			 */
			@Override
			public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
				this.p2pSoft_ = _is.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				this.p2pHard_ = _is.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				this.confSoft_ = _is.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				this.confHard_ = _is.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				this.mcuSoft_ = _is.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				this.mcuHard_ = _is.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * JSON writes the six ints by name in the same order as the XML attributes.
			 */
			@Override
			public void encodeOne(final JsonOutStream _os) {
				_os.write(NAME_P2PSOFT, this.p2pSoft_);
				_os.write(NAME_P2PHARD, this.p2pHard_);
				_os.write(NAME_CONFSOFT, this.confSoft_);
				_os.write(NAME_CONFHARD, this.confHard_);
				_os.write(NAME_MCUSOFT, this.mcuSoft_);
				_os.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Reads back the six keys written by encodeOne(JsonOutStream) and stores each returned
			 * int.
			 */
			@Override
			public void decodeOne(JsonInStream _is) throws JsonCodecException {
				this.p2pSoft_ = _is.read(NAME_P2PSOFT, this.p2pSoft_);
				this.p2pHard_ = _is.read(NAME_P2PHARD, this.p2pHard_);
				this.confSoft_ = _is.read(NAME_CONFSOFT, this.confSoft_);
				this.confHard_ = _is.read(NAME_CONFHARD, this.confHard_);
				this.mcuSoft_ = _is.read(NAME_MCUSOFT, this.mcuSoft_);
				this.mcuHard_ = _is.read(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Dumps the six values by name in the same order as both encoders.
			 */
			@Override
			public void dumpOne(final Dumper d) {
				d.write(NAME_P2PSOFT, this.p2pSoft_);
				d.write(NAME_P2PHARD, this.p2pHard_);
				d.write(NAME_CONFSOFT, this.confSoft_);
				d.write(NAME_CONFHARD, this.confHard_);
				d.write(NAME_MCUSOFT, this.mcuSoft_);
				d.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Matches NAME_DATARATE in VideoCodec, under which this object is placed as field 3.
			 */
			@Override
			public String getRootName() {
				return "dataRate";
			}

			/**
			 * Presets all six rates to 192. For example, an untouched DataRate encodes p2pSoft=192
			 * through mcuHard=192, and decodeOne hands 192 to the stream for each slot.
			 */
			public DataRate() {
				this.p2pSoft_ = 192;
				this.p2pHard_ = 192;
				this.confSoft_ = 192;
				this.confHard_ = 192;
				this.mcuSoft_ = 192;
				this.mcuHard_ = 192;
			}
		}

		/**
		 * Same six-slot layout, numbering and codec order as DataRate, but with 15 as the preset
		 * value for every slot.
		 */
		public static class FrameRate extends BaseObj {
			/**
			 * Own serialization id for FrameRate.
			 */
			private static final long serialVersionUID = 8672861069713461413L;

			/**
			 * Same numbering as DataRate: p2pSoft 1 up to mcuHard 6.
			 */
			private static final int ID_CONFHARD = 4;
			private static final int ID_CONFSOFT = 3;
			private static final int ID_MCUHARD = 6;
			private static final int ID_MCUSOFT = 5;
			private static final int ID_P2PHARD = 2;
			private static final int ID_P2PSOFT = 1;
			private static final String NAME_CONFHARD = "confHard";
			private static final String NAME_CONFSOFT = "confSoft";
			private static final String NAME_MCUHARD = "mcuHard";
			private static final String NAME_MCUSOFT = "mcuSoft";
			private static final String NAME_P2PHARD = "p2pHard";
			private static final String NAME_P2PSOFT = "p2pSoft";
			private static final String VARNAME_CONFHARD = null;
			private static final String VARNAME_CONFSOFT = null;
			private static final String VARNAME_MCUHARD = null;
			private static final String VARNAME_MCUSOFT = null;
			private static final String VARNAME_P2PHARD = null;
			private static final String VARNAME_P2PSOFT = null;
			/**
			 * All six are set to 15 by the constructor below.
			 */
			private int confHard_;
			private int confSoft_;
			private int mcuHard_;
			private int mcuSoft_;
			private int p2pHard_;
			private int p2pSoft_;

			/**
			 * Plain accessors with no bounds; a value such as 0 or -1 is stored and encoded
			 * unchanged.
			 */
			public int getP2pSoft() {
				return this.p2pSoft_;
			}

			public void setP2pSoft(final int p2pSoft) {
				this.p2pSoft_ = p2pSoft;
			}

			public int getP2pHard() {
				return this.p2pHard_;
			}

			public void setP2pHard(final int p2pHard) {
				this.p2pHard_ = p2pHard;
			}

			public int getConfSoft() {
				return this.confSoft_;
			}

			public void setConfSoft(final int confSoft) {
				this.confSoft_ = confSoft;
			}

			public int getConfHard() {
				return this.confHard_;
			}

			public void setConfHard(final int confHard) {
				this.confHard_ = confHard;
			}

			public int getMcuSoft() {
				return this.mcuSoft_;
			}

			public void setMcuSoft(final int mcuSoft) {
				this.mcuSoft_ = mcuSoft;
			}

			public int getMcuHard() {
				return this.mcuHard_;
			}

			public void setMcuHard(final int mcuHard) {
				this.mcuHard_ = mcuHard;
			}

			/**
			 * Writes the six values through attr with numbers 1 to 6, in the same order as
			 * DataRate.
			 */
			@Override
			public void encodeOne(final XmlOutputStream _os) {
				_os.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				_os.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				_os.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				_os.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				_os.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				_os.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * Receives 15 as the current value for each slot on a freshly constructed FrameRate.
			 */
			@Override
			public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
				this.p2pSoft_ = _is.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				this.p2pHard_ = _is.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				this.confSoft_ = _is.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				this.confHard_ = _is.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				this.mcuSoft_ = _is.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				this.mcuHard_ = _is.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * JSON output by name in the same slot order.
			 */
			@Override
			public void encodeOne(final JsonOutStream _os) {
				_os.write(NAME_P2PSOFT, this.p2pSoft_);
				_os.write(NAME_P2PHARD, this.p2pHard_);
				_os.write(NAME_CONFSOFT, this.confSoft_);
				_os.write(NAME_CONFHARD, this.confHard_);
				_os.write(NAME_MCUSOFT, this.mcuSoft_);
				_os.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Reads the six keys back and stores each returned int.
			 */
			@Override
			public void decodeOne(JsonInStream _is) throws JsonCodecException {
				this.p2pSoft_ = _is.read(NAME_P2PSOFT, this.p2pSoft_);
				this.p2pHard_ = _is.read(NAME_P2PHARD, this.p2pHard_);
				this.confSoft_ = _is.read(NAME_CONFSOFT, this.confSoft_);
				this.confHard_ = _is.read(NAME_CONFHARD, this.confHard_);
				this.mcuSoft_ = _is.read(NAME_MCUSOFT, this.mcuSoft_);
				this.mcuHard_ = _is.read(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * The dump follows the same slot order.
			 */
			@Override
			public void dumpOne(final Dumper d) {
				d.write(NAME_P2PSOFT, this.p2pSoft_);
				d.write(NAME_P2PHARD, this.p2pHard_);
				d.write(NAME_CONFSOFT, this.confSoft_);
				d.write(NAME_CONFHARD, this.confHard_);
				d.write(NAME_MCUSOFT, this.mcuSoft_);
				d.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Matches NAME_FRAMERATE in VideoCodec, where this object is field 2.
			 */
			@Override
			public String getRootName() {
				return "frameRate";
			}

			/**
			 * Presets all six rates to 15. An untouched FrameRate therefore encodes 15 in every
			 * slot.
			 */
			public FrameRate() {
				this.p2pSoft_ = 15;
				this.p2pHard_ = 15;
				this.confSoft_ = 15;
				this.confHard_ = 15;
				this.mcuSoft_ = 15;
				this.mcuHard_ = 15;
			}
		}

		/**
		 * Same six-slot layout and numbering as DataRate and FrameRate. It declares no
		 * constructor, so every slot starts at the Java default of 0.
		 */
		public static class FrameSize extends BaseObj {
			/**
			 * Own serialization id for FrameSize.
			 */
			private static final long serialVersionUID = 8672861065284669605L;

			/**
			 * Same numbering: p2pSoft 1 through mcuHard 6.
			 */
			private static final int ID_CONFHARD = 4;
			private static final int ID_CONFSOFT = 3;
			private static final int ID_MCUHARD = 6;
			private static final int ID_MCUSOFT = 5;
			private static final int ID_P2PHARD = 2;
			private static final int ID_P2PSOFT = 1;
			private static final String NAME_CONFHARD = "confHard";
			private static final String NAME_CONFSOFT = "confSoft";
			private static final String NAME_MCUHARD = "mcuHard";
			private static final String NAME_MCUSOFT = "mcuSoft";
			private static final String NAME_P2PHARD = "p2pHard";
			private static final String NAME_P2PSOFT = "p2pSoft";
			private static final String VARNAME_CONFHARD = null;
			private static final String VARNAME_CONFSOFT = null;
			private static final String VARNAME_MCUHARD = null;
			private static final String VARNAME_MCUSOFT = null;
			private static final String VARNAME_P2PHARD = null;
			private static final String VARNAME_P2PSOFT = null;
			/**
			 * No constructor sets these, so they stay 0 until a setter or decoder changes them.
			 */
			private int confHard_;
			private int confSoft_;
			private int mcuHard_;
			private int mcuSoft_;
			private int p2pHard_;
			private int p2pSoft_;

			/**
			 * Plain accessors; the int values are stored and encoded exactly as given.
			 */
			public int getP2pSoft() {
				return this.p2pSoft_;
			}

			public void setP2pSoft(final int p2pSoft) {
				this.p2pSoft_ = p2pSoft;
			}

			public int getP2pHard() {
				return this.p2pHard_;
			}

			public void setP2pHard(final int p2pHard) {
				this.p2pHard_ = p2pHard;
			}

			public int getConfSoft() {
				return this.confSoft_;
			}

			public void setConfSoft(final int confSoft) {
				this.confSoft_ = confSoft;
			}

			public int getConfHard() {
				return this.confHard_;
			}

			public void setConfHard(final int confHard) {
				this.confHard_ = confHard;
			}

			public int getMcuSoft() {
				return this.mcuSoft_;
			}

			public void setMcuSoft(final int mcuSoft) {
				this.mcuSoft_ = mcuSoft;
			}

			public int getMcuHard() {
				return this.mcuHard_;
			}

			public void setMcuHard(final int mcuHard) {
				this.mcuHard_ = mcuHard;
			}

			/**
			 * Writes through attr in slot order 1 to 6; a fresh FrameSize writes 0 for each slot.
			 */
			@Override
			public void encodeOne(final XmlOutputStream _os) {
				_os.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				_os.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				_os.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				_os.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				_os.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				_os.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * Hands the stream the current value, which is 0 on a fresh FrameSize, and stores the
			 * returned value.
			 */
			@Override
			public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
				this.p2pSoft_ = _is.attr(1, NAME_P2PSOFT, this.p2pSoft_, VARNAME_P2PSOFT);
				this.p2pHard_ = _is.attr(2, NAME_P2PHARD, this.p2pHard_, VARNAME_P2PHARD);
				this.confSoft_ = _is.attr(3, NAME_CONFSOFT, this.confSoft_, VARNAME_CONFSOFT);
				this.confHard_ = _is.attr(4, NAME_CONFHARD, this.confHard_, VARNAME_CONFHARD);
				this.mcuSoft_ = _is.attr(5, NAME_MCUSOFT, this.mcuSoft_, VARNAME_MCUSOFT);
				this.mcuHard_ = _is.attr(6, NAME_MCUHARD, this.mcuHard_, VARNAME_MCUHARD);
			}

			/**
			 * JSON output by name, same order as the XML attributes.
			 */
			@Override
			public void encodeOne(final JsonOutStream _os) {
				_os.write(NAME_P2PSOFT, this.p2pSoft_);
				_os.write(NAME_P2PHARD, this.p2pHard_);
				_os.write(NAME_CONFSOFT, this.confSoft_);
				_os.write(NAME_CONFHARD, this.confHard_);
				_os.write(NAME_MCUSOFT, this.mcuSoft_);
				_os.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Reads the same six keys back.
			 */
			@Override
			public void decodeOne(JsonInStream _is) throws JsonCodecException {
				this.p2pSoft_ = _is.read(NAME_P2PSOFT, this.p2pSoft_);
				this.p2pHard_ = _is.read(NAME_P2PHARD, this.p2pHard_);
				this.confSoft_ = _is.read(NAME_CONFSOFT, this.confSoft_);
				this.confHard_ = _is.read(NAME_CONFHARD, this.confHard_);
				this.mcuSoft_ = _is.read(NAME_MCUSOFT, this.mcuSoft_);
				this.mcuHard_ = _is.read(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * The dump follows the same order as the encoders.
			 */
			@Override
			public void dumpOne(final Dumper d) {
				d.write(NAME_P2PSOFT, this.p2pSoft_);
				d.write(NAME_P2PHARD, this.p2pHard_);
				d.write(NAME_CONFSOFT, this.confSoft_);
				d.write(NAME_CONFHARD, this.confHard_);
				d.write(NAME_MCUSOFT, this.mcuSoft_);
				d.write(NAME_MCUHARD, this.mcuHard_);
			}

			/**
			 * Matches NAME_FRAMESIZE in VideoCodec, where this object is field 1.
			 */
			@Override
			public String getRootName() {
				return "frameSize";
			}
		}
	}

	/**
	 * The outer accessors store and return the raw field with no checks. A null string set here is
	 * handed unchanged to every codec method.
	 */
	public String getName() {
		return this.name_;
	}

	public void setName(final String name) {
		this.name_ = name;
	}

	public String getMobile() {
		return this.mobile_;
	}

	public void setMobile(final String mobile) {
		this.mobile_ = mobile;
	}

	public String getCallno() {
		return this.callno_;
	}

	public void setCallno(final String callno) {
		this.callno_ = callno;
	}

	public String getSex() {
		return this.sex_;
	}

	public void setSex(final String sex) {
		this.sex_ = sex;
	}

	public String getHeadaddress() {
		return this.headaddress_;
	}

	public void setHeadaddress(final String headaddress) {
		this.headaddress_ = headaddress;
	}

	public String getMailaddress() {
		return this.mailaddress_;
	}

	public void setMailaddress(final String mailaddress) {
		this.mailaddress_ = mailaddress;
	}

	public String getFuncid() {
		return this.funcid_;
	}

	public void setFuncid(final String funcid) {
		this.funcid_ = funcid;
	}

	public String getImuserver() {
		return this.imuserver_;
	}

	public void setImuserver(final String imuserver) {
		this.imuserver_ = imuserver;
	}

	public String getImuport() {
		return this.imuport_;
	}

	public void setImuport(final String imuport) {
		this.imuport_ = imuport;
	}

	/**
	 * Short-typed, so a caller holding an int needs an explicit cast, and that cast wraps
	 * out-of-range values. For example, (short) 40000 is stored as -25536.
	 */
	public short getMaxconfnum() {
		return this.maxconfnum_;
	}

	public void setMaxconfnum(final short maxconfnum) {
		this.maxconfnum_ = maxconfnum;
	}

	/**
	 * Also a short, with the same -32768..32767 range as maxconfnum.
	 */
	public short getMaxsmsnum() {
		return this.maxsmsnum_;
	}

	public void setMaxsmsnum(final short maxsmsnum) {
		this.maxsmsnum_ = maxsmsnum;
	}

	public String getVoipunm() {
		return this.voipunm_;
	}

	public void setVoipunm(final String voipunm) {
		this.voipunm_ = voipunm;
	}

	public String getVoippin() {
		return this.voippin_;
	}

	public void setVoippin(final String voippin) {
		this.voippin_ = voippin;
	}

	/**
	 * Reads the outer message's own server address field. Backup's serverip is separate and is
	 * reached through getBackup.
	 */
	public String getServerip() {
		return this.serverip_;
	}

	public void setServerip(final String serverip) {
		this.serverip_ = serverip;
	}

	public String getServerport() {
		return this.serverport_;
	}

	public void setServerport(final String serverport) {
		this.serverport_ = serverport;
	}

	public String getCountrycode() {
		return this.countrycode_;
	}

	public void setCountrycode(final String countrycode) {
		this.countrycode_ = countrycode;
	}

	public String getUseragent() {
		return this.useragent_;
	}

	public void setUseragent(final String useragent) {
		this.useragent_ = useragent;
	}

	public String getServerdomain() {
		return this.serverdomain_;
	}

	public void setServerdomain(final String serverdomain) {
		this.serverdomain_ = serverdomain;
	}

	public String getOutgoingacccode() {
		return this.outgoingacccode_;
	}

	public void setOutgoingacccode(final String outgoingacccode) {
		this.outgoingacccode_ = outgoingacccode;
	}

	/**
	 * Another short field, carried as number 22 in XML and under "entvlevel" in JSON and the dump.
	 */
	public short getEntvlevel() {
		return this.entvlevel_;
	}

	public void setEntvlevel(final short entvlevel) {
		this.entvlevel_ = entvlevel;
	}

	/**
	 * This value is named "isupdate" in XML but "update" in JSON and the dump. Code that inspects
	 * raw output must look for the name that matches the format.
	 */
	public short getUpdate() {
		return this.update_;
	}

	public void setUpdate(final short update) {
		this.update_ = update;
	}

	public String getUcnum() {
		return this.ucnum_;
	}

	public void setUcnum(final String ucnum) {
		this.ucnum_ = ucnum;
	}

	public String getUcpin() {
		return this.ucpin_;
	}

	public void setUcpin(final String ucpin) {
		this.ucpin_ = ucpin;
	}

	public String getImnum() {
		return this.imnum_;
	}

	public void setImnum(final String imnum) {
		this.imnum_ = imnum;
	}

	public String getImpin() {
		return this.impin_;
	}

	public void setImpin(final String impin) {
		this.impin_ = impin;
	}

	public String getSignature() {
		return this.signature_;
	}

	public void setSignature(final String signature) {
		this.signature_ = signature;
	}

	public String getHeadid() {
		return this.headid_;
	}

	public void setHeadid(final String headid) {
		this.headid_ = headid;
	}

	public String getConfaddr() {
		return this.confaddr_;
	}

	public void setConfaddr(final String confaddr) {
		this.confaddr_ = confaddr;
	}

	public String getId() {
		return this.id_;
	}

	public void setId(final String id) {
		this.id_ = id;
	}

	public String getESpaceNumber() {
		return this.eSpaceNumber_;
	}

	public void setESpaceNumber(final String eSpaceNumber) {
		this.eSpaceNumber_ = eSpaceNumber;
	}

	public String getStaffNo() {
		return this.staffNo_;
	}

	public void setStaffNo(final String staffNo) {
		this.staffNo_ = staffNo;
	}

	public String getPhone() {
		return this.phone_;
	}

	public void setPhone(final String phone) {
		this.phone_ = phone;
	}

	public String getFax() {
		return this.fax_;
	}

	public void setFax(final String fax) {
		this.fax_ = fax;
	}

	public String getEmail() {
		return this.email_;
	}

	public void setEmail(final String email) {
		this.email_ = email;
	}

	public String getShortPhone() {
		return this.shortPhone_;
	}

	public void setShortPhone(final String shortPhone) {
		this.shortPhone_ = shortPhone;
	}

	public String getOfficePhone() {
		return this.officePhone_;
	}

	public void setOfficePhone(final String officePhone) {
		this.officePhone_ = officePhone;
	}

	public String getBindNo() {
		return this.bindNo_;
	}

	public void setBindNo(final String bindNo) {
		this.bindNo_ = bindNo;
	}

	public String getDeptName() {
		return this.deptName_;
	}

	public void setDeptName(final String deptName) {
		this.deptName_ = deptName;
	}

	public String getAddress() {
		return this.address_;
	}

	public void setAddress(final String address) {
		this.address_ = address;
	}

	/**
	 * Returns the held reference itself, so changes a caller makes to the returned Backup show up
	 * in the next encode of this message.
	 */
	public Backup getBackup() {
		return this.backup_;
	}

	/**
	 * Stores the reference as given. Null is accepted and is then what every codec method passes
	 * for field 42.
	 */
	public void setBackup(final Backup backup) {
		this.backup_ = backup;
	}

	/**
	 * Plain int with no range check; the value is written as field 43 in XML and "msgSize" in
	 * JSON.
	 */
	public int getMsgSize() {
		return this.msgSize_;
	}

	public void setMsgSize(final int msgSize) {
		this.msgSize_ = msgSize;
	}

	public int getPicSize() {
		return this.picSize_;
	}

	public void setPicSize(final int picSize) {
		this.picSize_ = picSize;
	}

	public String getConfCode() {
		return this.confCode_;
	}

	public void setConfCode(final String confCode) {
		this.confCode_ = confCode;
	}

	public String getNativeName() {
		return this.nativeName_;
	}

	public void setNativeName(final String nativeName) {
		this.nativeName_ = nativeName;
	}

	public String getVoip() {
		return this.voip_;
	}

	public void setVoip(final String voip) {
		this.voip_ = voip;
	}

	/**
	 * Short-typed like the other compact numeric settings, so values are limited to -32768..32767.
	 */
	public short getLocation() {
		return this.location_;
	}

	public void setLocation(final short location) {
		this.location_ = location;
	}

	public String getMaaDeployID() {
		return this.maaDeployID_;
	}

	public void setMaaDeployID(final String maaDeployID) {
		this.maaDeployID_ = maaDeployID;
	}

	public String getAudioCodec() {
		return this.audioCodec_;
	}

	public void setAudioCodec(final String audioCodec) {
		this.audioCodec_ = audioCodec;
	}

	public String getVoiceMailAccessCode() {
		return this.voiceMailAccessCode_;
	}

	public void setVoiceMailAccessCode(final String voiceMailAccessCode) {
		this.voiceMailAccessCode_ = voiceMailAccessCode;
	}

	public String getLastLocation() {
		return this.lastLocation_;
	}

	public void setLastLocation(final String lastLocation) {
		this.lastLocation_ = lastLocation;
	}

	/**
	 * The constructor presets this to -1 rather than 0, so a new instance reports -1 until a
	 * setter or decoder changes it.
	 */
	public short getCallLimitType() {
		return this.callLimitType_;
	}

	public void setCallLimitType(final short callLimitType) {
		this.callLimitType_ = callLimitType;
	}

	public String getMailBoxNum() {
		return this.mailBoxNum_;
	}

	public void setMailBoxNum(final String mailBoxNum) {
		this.mailBoxNum_ = mailBoxNum;
	}

	public String getHomepage() {
		return this.homepage_;
	}

	public void setHomepage(final String homepage) {
		this.homepage_ = homepage;
	}

	public String getPosition() {
		return this.position_;
	}

	public void setPosition(final String position) {
		this.position_ = position;
	}

	public String getPostalcode() {
		return this.postalcode_;
	}

	public void setPostalcode(final String postalcode) {
		this.postalcode_ = postalcode;
	}

	/**
	 * The getter and setter keep the upper-case name ANR, and the wire name is also "ANR".
	 */
	public int getANR() {
		return this.ANR_;
	}

	public void setANR(final int ANR) {
		this.ANR_ = ANR;
	}

	public int getAudioDSCP() {
		return this.audioDSCP_;
	}

	public void setAudioDSCP(final int audioDSCP) {
		this.audioDSCP_ = audioDSCP;
	}

	public int getVideoDSCP() {
		return this.videoDSCP_;
	}

	public void setVideoDSCP(final int videoDSCP) {
		this.videoDSCP_ = videoDSCP;
	}

	public int getDataDSCP() {
		return this.dataDSCP_;
	}

	public void setDataDSCP(final int dataDSCP) {
		this.dataDSCP_ = dataDSCP;
	}

	public int getSipDSCP() {
		return this.sipDSCP_;
	}

	public void setSipDSCP(final int sipDSCP) {
		this.sipDSCP_ = sipDSCP;
	}

	public int getMaaDSCP() {
		return this.maaDSCP_;
	}

	public void setMaaDSCP(final int maaDSCP) {
		this.maaDSCP_ = maaDSCP;
	}

	public int getControlCFU() {
		return this.controlCFU_;
	}

	public void setControlCFU(final int controlCFU) {
		this.controlCFU_ = controlCFU;
	}

	public int getHoldDuration() {
		return this.holdDuration_;
	}

	public void setHoldDuration(final int holdDuration) {
		this.holdDuration_ = holdDuration;
	}

	public int getFec() {
		return this.fec_;
	}

	public void setFec(final int fec) {
		this.fec_ = fec;
	}

	/**
	 * The constructor presets this to 30, so a freshly built message reports 30 here and encodes
	 * 30 unless changed.
	 */
	public int getILBCMode() {
		return this.iLBCMode_;
	}

	public void setILBCMode(final int iLBCMode) {
		this.iLBCMode_ = iLBCMode;
	}

	public String getSNRNumber() {
		return this.SNRNumber_;
	}

	/**
	 * The parameter is spelled sNRNumber while the field is SNRNumber_. Both refer to the same
	 * value stored unchanged.
	 */
	public void setSNRNumber(final String sNRNumber) {
		this.SNRNumber_ = sNRNumber;
	}

	/**
	 * Carried as field 69. Each encoder and the dump pass the extra true flag for it, as they do
	 * for the other fields in that flagged group.
	 */
	public String getPassword() {
		return this.password_;
	}

	public void setPassword(final String password) {
		this.password_ = password;
	}

	public String getPasswordCallAccessCode() {
		return this.passwordCallAccessCode_;
	}

	public void setPasswordCallAccessCode(final String passwordCallAccessCode) {
		this.passwordCallAccessCode_ = passwordCallAccessCode;
	}

	public String getSNRAccessCode() {
		return this.SNRAccessCode_;
	}

	public void setSNRAccessCode(final String sNRAccessCode) {
		this.SNRAccessCode_ = sNRAccessCode;
	}

	public String getEnterpriseID() {
		return this.enterpriseID_;
	}

	public void setEnterpriseID(final String enterpriseID) {
		this.enterpriseID_ = enterpriseID;
	}

	public String getVoip2() {
		return this.voip2_;
	}

	public void setVoip2(final String voip2) {
		this.voip2_ = voip2;
	}

	public String getEmsAddress1() {
		return this.emsAddress1_;
	}

	public void setEmsAddress1(final String emsAddress1) {
		this.emsAddress1_ = emsAddress1;
	}

	public String getEmsAddress2() {
		return this.emsAddress2_;
	}

	public void setEmsAddress2(final String emsAddress2) {
		this.emsAddress2_ = emsAddress2;
	}

	public String getEmsAccount() {
		return this.emsAccount_;
	}

	public void setEmsAccount(final String emsAccount) {
		this.emsAccount_ = emsAccount;
	}

	public String getEmsPassword() {
		return this.emsPassword_;
	}

	public void setEmsPassword(final String emsPassword) {
		this.emsPassword_ = emsPassword;
	}

	/**
	 * Short-typed, as is tlsPolicy below, so values must fit -32768..32767.
	 */
	public short getSrtpPolicy() {
		return this.srtpPolicy_;
	}

	public void setSrtpPolicy(final short srtpPolicy) {
		this.srtpPolicy_ = srtpPolicy;
	}

	public short getTlsPolicy() {
		return this.tlsPolicy_;
	}

	public void setTlsPolicy(final short tlsPolicy) {
		this.tlsPolicy_ = tlsPolicy;
	}

	public String getDeptDesc() {
		return this.deptDesc_;
	}

	public void setDeptDesc(final String deptDesc) {
		this.deptDesc_ = deptDesc;
	}

	/**
	 * Unlike id, which is a String, userID is an int field numbered 81.
	 */
	public int getUserID() {
		return this.userID_;
	}

	public void setUserID(final int userID) {
		this.userID_ = userID;
	}

	/**
	 * Preset to -1 by the constructor, as is callLimitType.
	 */
	public int getOtherLoginType() {
		return this.otherLoginType_;
	}

	public void setOtherLoginType(final int otherLoginType) {
		this.otherLoginType_ = otherLoginType;
	}

	public String getUmServerHttp() {
		return this.umServerHttp_;
	}

	public void setUmServerHttp(final String umServerHttp) {
		this.umServerHttp_ = umServerHttp;
	}

	public String getUmServerHttps() {
		return this.umServerHttps_;
	}

	public void setUmServerHttps(final String umServerHttps) {
		this.umServerHttps_ = umServerHttps;
	}

	public String getDigitMap() {
		return this.digitMap_;
	}

	public void setDigitMap(final String digitMap) {
		this.digitMap_ = digitMap;
	}

	public String getHelp() {
		return this.help_;
	}

	public void setHelp(final String help) {
		this.help_ = help;
	}

	/**
	 * Short-typed, carried as number 87 under "isConfUpdate" in XML but as "confUpdate" in JSON
	 * and the dump.
	 */
	public short getConfUpdate() {
		return this.confUpdate_;
	}

	public void setConfUpdate(final short confUpdate) {
		this.confUpdate_ = confUpdate;
	}

	public String getNotesMail() {
		return this.notesMail_;
	}

	public void setNotesMail(final String notesMail) {
		this.notesMail_ = notesMail;
	}

	public String getFaxList() {
		return this.faxList_;
	}

	public void setFaxList(final String faxList) {
		this.faxList_ = faxList;
	}

	public String getOtherInfo() {
		return this.otherInfo_;
	}

	public void setOtherInfo(final String otherInfo) {
		this.otherInfo_ = otherInfo;
	}

	public String getContact() {
		return this.contact_;
	}

	public void setContact(final String contact) {
		this.contact_ = contact;
	}

	public String getAssistantList() {
		return this.assistantList_;
	}

	public void setAssistantList(final String assistantList) {
		this.assistantList_ = assistantList;
	}

	public String getDisplayName() {
		return this.displayName_;
	}

	public void setDisplayName(final String displayName) {
		this.displayName_ = displayName;
	}

	public String getForeignName() {
		return this.foreignName_;
	}

	public void setForeignName(final String foreignName) {
		this.foreignName_ = foreignName;
	}

	public String getVoipList() {
		return this.voipList_;
	}

	public void setVoipList(final String voipList) {
		this.voipList_ = voipList;
	}

	public String getRoom() {
		return this.room_;
	}

	public void setRoom(final String room) {
		this.room_ = room;
	}

	public String getInterPhoneList() {
		return this.interPhoneList_;
	}

	public void setInterPhoneList(final String interPhoneList) {
		this.interPhoneList_ = interPhoneList;
	}

	public String getDeptDescEnglish() {
		return this.deptDescEnglish_;
	}

	public void setDeptDescEnglish(final String deptDescEnglish) {
		this.deptDescEnglish_ = deptDescEnglish;
	}

	public String getMobileList() {
		return this.mobileList_;
	}

	public void setMobileList(final String mobileList) {
		this.mobileList_ = mobileList;
	}

	public String getPhoneList() {
		return this.phoneList_;
	}

	public void setPhoneList(final String phoneList) {
		this.phoneList_ = phoneList;
	}

	public String getHomePhone() {
		return this.homePhone_;
	}

	public void setHomePhone(final String homePhone) {
		this.homePhone_ = homePhone;
	}

	/**
	 * Returns the held VideoCodec itself, which may be null. Its children may also be null if they
	 * were never set or decoded.
	 */
	public VideoCodec getVideoCodec() {
		return this.videoCodec_;
	}

	public void setVideoCodec(final VideoCodec videoCodec) {
		this.videoCodec_ = videoCodec;
	}

	public int getRegExpires() {
		return this.regExpires_;
	}

	public void setRegExpires(final int regExpires) {
		this.regExpires_ = regExpires;
	}

	public int getSessionExpires() {
		return this.sessionExpires_;
	}

	public void setSessionExpires(final int sessionExpires) {
		this.sessionExpires_ = sessionExpires;
	}

	/**
	 * The last field in every codec order, carried as number 106. Any new field added after it in
	 * the codecs should also be added to the declarations and accessors.
	 */
	public int getMaxContact() {
		return this.maxContact_;
	}

	public void setMaxContact(final int maxContact) {
		this.maxContact_ = maxContact;
	}

	/**
	 * Writes the superclass part, then each field with its number, name, value and VARNAME_
	 * argument. Sixteen fields get an extra true argument; the JSON encoder and the dump pass it
	 * for the same fields.
	 */
	@Override
	public void encodeOne(final XmlOutputStream _os) {
		// Runs first, so the RootErrorMsg content always comes before this class's numbered fields
		// in the output.
		super.encodeOne(_os);
		// Numbering in this class starts at 3. Each literal matches the field's ID_ constant; for
		// example, name is 3 = ID_NAME.
		_os.field(3, NAME_NAME, this.name_, VARNAME_NAME);
		// The trailing true is passed for mobile here and for the same group of fields in the JSON
		// encoder and the dump. Decoders never pass it, so keep the group identical across the
		// three writers when changing it.
		_os.field(4, NAME_MOBILE, this.mobile_, VARNAME_MOBILE, true);
		_os.field(5, NAME_CALLNO, this.callno_, VARNAME_CALLNO, true);
		_os.field(6, NAME_SEX, this.sex_, VARNAME_SEX);
		_os.field(7, NAME_HEADADDRESS, this.headaddress_, VARNAME_HEADADDRESS);
		_os.field(8, NAME_MAILADDRESS, this.mailaddress_, VARNAME_MAILADDRESS, true);
		_os.field(9, NAME_FUNCID, this.funcid_, VARNAME_FUNCID);
		_os.field(10, NAME_IMUSERVER, this.imuserver_, VARNAME_IMUSERVER);
		_os.field(11, NAME_IMUPORT, this.imuport_, VARNAME_IMUPORT);
		// Resolves to the short overload because maxconfnum_ is a short. Changing a field's type
		// changes which stream overload every method calls.
		_os.field(12, NAME_MAXCONFNUM, this.maxconfnum_, VARNAME_MAXCONFNUM);
		_os.field(13, NAME_MAXSMSNUM, this.maxsmsnum_, VARNAME_MAXSMSNUM);
		_os.field(14, NAME_VOIPUNM, this.voipunm_, VARNAME_VOIPUNM);
		_os.field(15, NAME_VOIPPIN, this.voippin_, VARNAME_VOIPPIN, true);
		_os.field(16, NAME_SERVERIP, this.serverip_, VARNAME_SERVERIP);
		_os.field(17, NAME_SERVERPORT, this.serverport_, VARNAME_SERVERPORT);
		_os.field(18, NAME_COUNTRYCODE, this.countrycode_, VARNAME_COUNTRYCODE);
		_os.field(19, NAME_USERAGENT, this.useragent_, VARNAME_USERAGENT);
		_os.field(20, NAME_SERVERDOMAIN, this.serverdomain_, VARNAME_SERVERDOMAIN);
		_os.field(21, NAME_OUTGOINGACCCODE, this.outgoingacccode_, VARNAME_OUTGOINGACCCODE);
		_os.field(22, NAME_ENTVLEVEL, this.entvlevel_, VARNAME_ENTVLEVEL);
		// Written under NAME_UPDATE, "isupdate", with number 23. The JSON path writes the same
		// value as "update".
		_os.field(23, NAME_UPDATE, this.update_, VARNAME_UPDATE);
		_os.field(24, NAME_UCNUM, this.ucnum_, VARNAME_UCNUM);
		_os.field(25, NAME_UCPIN, this.ucpin_, VARNAME_UCPIN, true);
		_os.field(26, NAME_IMNUM, this.imnum_, VARNAME_IMNUM);
		_os.field(27, NAME_IMPIN, this.impin_, VARNAME_IMPIN, true);
		_os.field(28, NAME_SIGNATURE, this.signature_, VARNAME_SIGNATURE);
		_os.field(29, NAME_HEADID, this.headid_, VARNAME_HEADID);
		_os.field(30, NAME_CONFADDR, this.confaddr_, VARNAME_CONFADDR);
		_os.field(31, NAME_ID, this.id_, VARNAME_ID);
		_os.field(32, NAME_ESPACENUMBER, this.eSpaceNumber_, VARNAME_ESPACENUMBER);
		_os.field(33, NAME_STAFFNO, this.staffNo_, VARNAME_STAFFNO);
		_os.field(34, NAME_PHONE, this.phone_, VARNAME_PHONE, true);
		_os.field(35, NAME_FAX, this.fax_, VARNAME_FAX);
		_os.field(36, NAME_EMAIL, this.email_, VARNAME_EMAIL, true);
		_os.field(37, NAME_SHORTPHONE, this.shortPhone_, VARNAME_SHORTPHONE, true);
		_os.field(38, NAME_OFFICEPHONE, this.officePhone_, VARNAME_OFFICEPHONE, true);
		_os.field(39, NAME_BINDNO, this.bindNo_, VARNAME_BINDNO, true);
		_os.field(40, NAME_DEPTNAME, this.deptName_, VARNAME_DEPTNAME);
		_os.field(41, NAME_ADDRESS, this.address_, VARNAME_ADDRESS);
		// Passes Backup.class so the stream can encode the nested object. It is written as field
		// 42 even when backup_ is null, with null handed to the stream.
		_os.field(42, NAME_BACKUP, this.backup_, VARNAME_BACKUP, Backup.class);
		_os.field(43, NAME_MSGSIZE, this.msgSize_, VARNAME_MSGSIZE);
		_os.field(44, NAME_PICSIZE, this.picSize_, VARNAME_PICSIZE);
		_os.field(45, NAME_CONFCODE, this.confCode_, VARNAME_CONFCODE);
		_os.field(46, NAME_NATIVENAME, this.nativeName_, VARNAME_NATIVENAME);
		_os.field(47, NAME_VOIP, this.voip_, VARNAME_VOIP, true);
		_os.field(48, NAME_LOCATION, this.location_, VARNAME_LOCATION);
		_os.field(49, NAME_MAADEPLOYID, this.maaDeployID_, VARNAME_MAADEPLOYID);
		_os.field(50, NAME_AUDIOCODEC, this.audioCodec_, VARNAME_AUDIOCODEC);
		_os.field(51, NAME_VOICEMAILACCESSCODE, this.voiceMailAccessCode_, VARNAME_VOICEMAILACCESSCODE);
		_os.field(52, NAME_LASTLOCATION, this.lastLocation_, VARNAME_LASTLOCATION);
		_os.field(53, NAME_CALLLIMITTYPE, this.callLimitType_, VARNAME_CALLLIMITTYPE);
		_os.field(54, NAME_MAILBOXNUM, this.mailBoxNum_, VARNAME_MAILBOXNUM);
		_os.field(55, NAME_HOMEPAGE, this.homepage_, VARNAME_HOMEPAGE);
		_os.field(56, NAME_POSITION, this.position_, VARNAME_POSITION);
		_os.field(57, NAME_POSTALCODE, this.postalcode_, VARNAME_POSTALCODE);
		_os.field(58, NAME_ANR, this.ANR_, VARNAME_ANR);
		_os.field(59, NAME_AUDIODSCP, this.audioDSCP_, VARNAME_AUDIODSCP);
		_os.field(60, NAME_VIDEODSCP, this.videoDSCP_, VARNAME_VIDEODSCP);
		_os.field(61, NAME_DATADSCP, this.dataDSCP_, VARNAME_DATADSCP);
		_os.field(62, NAME_SIPDSCP, this.sipDSCP_, VARNAME_SIPDSCP);
		_os.field(63, NAME_MAADSCP, this.maaDSCP_, VARNAME_MAADSCP);
		_os.field(64, NAME_CONTROLCFU, this.controlCFU_, VARNAME_CONTROLCFU);
		_os.field(65, NAME_HOLDDURATION, this.holdDuration_, VARNAME_HOLDDURATION);
		_os.field(66, NAME_FEC, this.fec_, VARNAME_FEC);
		_os.field(67, NAME_ILBCMODE, this.iLBCMode_, VARNAME_ILBCMODE);
		_os.field(68, NAME_SNRNUMBER, this.SNRNumber_, VARNAME_SNRNUMBER);
		// One of the flagged group, written with the trailing true like the phone and pin fields
		// above.
		_os.field(69, NAME_PASSWORD, this.password_, VARNAME_PASSWORD, true);
		_os.field(70, NAME_PASSWORDCALLACCESSCODE, this.passwordCallAccessCode_, VARNAME_PASSWORDCALLACCESSCODE, true);
		_os.field(71, NAME_SNRACCESSCODE, this.SNRAccessCode_, VARNAME_SNRACCESSCODE);
		_os.field(72, NAME_ENTERPRISEID, this.enterpriseID_, VARNAME_ENTERPRISEID);
		_os.field(73, NAME_VOIP2, this.voip2_, VARNAME_VOIP2, true);
		_os.field(74, NAME_EMSADDRESS1, this.emsAddress1_, VARNAME_EMSADDRESS1);
		_os.field(75, NAME_EMSADDRESS2, this.emsAddress2_, VARNAME_EMSADDRESS2);
		_os.field(76, NAME_EMSACCOUNT, this.emsAccount_, VARNAME_EMSACCOUNT);
		_os.field(77, NAME_EMSPASSWORD, this.emsPassword_, VARNAME_EMSPASSWORD, true);
		_os.field(78, NAME_SRTPPOLICY, this.srtpPolicy_, VARNAME_SRTPPOLICY);
		_os.field(79, NAME_TLSPOLICY, this.tlsPolicy_, VARNAME_TLSPOLICY);
		_os.field(80, NAME_DEPTDESC, this.deptDesc_, VARNAME_DEPTDESC);
		_os.field(81, NAME_USERID, this.userID_, VARNAME_USERID);
		_os.field(82, NAME_OTHERLOGINTYPE, this.otherLoginType_, VARNAME_OTHERLOGINTYPE);
		_os.field(83, NAME_UMSERVERHTTP, this.umServerHttp_, VARNAME_UMSERVERHTTP);
		_os.field(84, NAME_UMSERVERHTTPS, this.umServerHttps_, VARNAME_UMSERVERHTTPS);
		_os.field(85, NAME_DIGITMAP, this.digitMap_, VARNAME_DIGITMAP);
		_os.field(86, NAME_HELP, this.help_, VARNAME_HELP);
		// Number 87 under "isConfUpdate". The next field jumps to 89, since no field in this class
		// uses 88.
		_os.field(87, NAME_CONFUPDATE, this.confUpdate_, VARNAME_CONFUPDATE);
		// Continues at 89; decodeOne(XmlInputStream) uses the same 87-to-89 jump, so the two stay
		// aligned.
		_os.field(89, NAME_NOTESMAIL, this.notesMail_, VARNAME_NOTESMAIL);
		_os.field(90, NAME_FAXLIST, this.faxList_, VARNAME_FAXLIST);
		_os.field(91, NAME_OTHERINFO, this.otherInfo_, VARNAME_OTHERINFO);
		_os.field(92, NAME_CONTACT, this.contact_, VARNAME_CONTACT);
		_os.field(93, NAME_ASSISTANTLIST, this.assistantList_, VARNAME_ASSISTANTLIST);
		_os.field(94, NAME_DISPLAYNAME, this.displayName_, VARNAME_DISPLAYNAME);
		_os.field(95, NAME_FOREIGNNAME, this.foreignName_, VARNAME_FOREIGNNAME);
		_os.field(96, NAME_VOIPLIST, this.voipList_, VARNAME_VOIPLIST);
		_os.field(97, NAME_ROOM, this.room_, VARNAME_ROOM);
		_os.field(98, NAME_INTERPHONELIST, this.interPhoneList_, VARNAME_INTERPHONELIST);
		_os.field(99, NAME_DEPTDESCENGLISH, this.deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
		_os.field(100, NAME_MOBILELIST, this.mobileList_, VARNAME_MOBILELIST);
		_os.field(101, NAME_PHONELIST, this.phoneList_, VARNAME_PHONELIST);
		_os.field(102, NAME_HOMEPHONE, this.homePhone_, VARNAME_HOMEPHONE);
		// Nested object written with its class as number 103. Its own three children are numbered
		// 1 to 3 inside it.
		_os.field(103, NAME_VIDEOCODEC, this.videoCodec_, VARNAME_VIDEOCODEC, VideoCodec.class);
		_os.field(104, NAME_REGEXPIRES, this.regExpires_, VARNAME_REGEXPIRES);
		_os.field(105, NAME_SESSIONEXPIRES, this.sessionExpires_, VARNAME_SESSIONEXPIRES);
		// The highest number in use, 106. A new field would need a fresh number here and in
		// decodeOne, plus a new ID_ constant.
		_os.field(106, NAME_MAXCONTACT, this.maxContact_, VARNAME_MAXCONTACT);
	}

	/**
	 * Mirrors encodeOne(XmlOutputStream) field by field with the same numbers and names. No extra
	 * true flag is passed on the read side.
	 */
	@Override
	public void decodeOne(final XmlInputStream _is) throws XmlCodecException {
		// Reads the superclass part first, matching the write order of encodeOne.
		super.decodeOne(_is);
		// Every read hands the stream the field's current value and stores the result. The preset
		// -1 and 30 values are therefore what the stream receives for those fields.
		this.name_ = _is.field(3, NAME_NAME, this.name_, VARNAME_NAME);
		this.mobile_ = _is.field(4, NAME_MOBILE, this.mobile_, VARNAME_MOBILE);
		this.callno_ = _is.field(5, NAME_CALLNO, this.callno_, VARNAME_CALLNO);
		this.sex_ = _is.field(6, NAME_SEX, this.sex_, VARNAME_SEX);
		this.headaddress_ = _is.field(7, NAME_HEADADDRESS, this.headaddress_, VARNAME_HEADADDRESS);
		this.mailaddress_ = _is.field(8, NAME_MAILADDRESS, this.mailaddress_, VARNAME_MAILADDRESS);
		this.funcid_ = _is.field(9, NAME_FUNCID, this.funcid_, VARNAME_FUNCID);
		this.imuserver_ = _is.field(10, NAME_IMUSERVER, this.imuserver_, VARNAME_IMUSERVER);
		this.imuport_ = _is.field(11, NAME_IMUPORT, this.imuport_, VARNAME_IMUPORT);
		// The short field picks the short overload, so the returned value is stored without a
		// cast.
		this.maxconfnum_ = _is.field(12, NAME_MAXCONFNUM, this.maxconfnum_, VARNAME_MAXCONFNUM);
		this.maxsmsnum_ = _is.field(13, NAME_MAXSMSNUM, this.maxsmsnum_, VARNAME_MAXSMSNUM);
		this.voipunm_ = _is.field(14, NAME_VOIPUNM, this.voipunm_, VARNAME_VOIPUNM);
		this.voippin_ = _is.field(15, NAME_VOIPPIN, this.voippin_, VARNAME_VOIPPIN);
		this.serverip_ = _is.field(16, NAME_SERVERIP, this.serverip_, VARNAME_SERVERIP);
		this.serverport_ = _is.field(17, NAME_SERVERPORT, this.serverport_, VARNAME_SERVERPORT);
		this.countrycode_ = _is.field(18, NAME_COUNTRYCODE, this.countrycode_, VARNAME_COUNTRYCODE);
		this.useragent_ = _is.field(19, NAME_USERAGENT, this.useragent_, VARNAME_USERAGENT);
		this.serverdomain_ = _is.field(20, NAME_SERVERDOMAIN, this.serverdomain_, VARNAME_SERVERDOMAIN);
		this.outgoingacccode_ = _is.field(21, NAME_OUTGOINGACCCODE, this.outgoingacccode_, VARNAME_OUTGOINGACCCODE);
		this.entvlevel_ = _is.field(22, NAME_ENTVLEVEL, this.entvlevel_, VARNAME_ENTVLEVEL);
		// Read under "isupdate" with number 23, matching the XML encoder, not the "update" key
		// used by JSON.
		this.update_ = _is.field(23, NAME_UPDATE, this.update_, VARNAME_UPDATE);
		this.ucnum_ = _is.field(24, NAME_UCNUM, this.ucnum_, VARNAME_UCNUM);
		this.ucpin_ = _is.field(25, NAME_UCPIN, this.ucpin_, VARNAME_UCPIN);
		this.imnum_ = _is.field(26, NAME_IMNUM, this.imnum_, VARNAME_IMNUM);
		this.impin_ = _is.field(27, NAME_IMPIN, this.impin_, VARNAME_IMPIN);
		this.signature_ = _is.field(28, NAME_SIGNATURE, this.signature_, VARNAME_SIGNATURE);
		this.headid_ = _is.field(29, NAME_HEADID, this.headid_, VARNAME_HEADID);
		this.confaddr_ = _is.field(30, NAME_CONFADDR, this.confaddr_, VARNAME_CONFADDR);
		this.id_ = _is.field(31, NAME_ID, this.id_, VARNAME_ID);
		this.eSpaceNumber_ = _is.field(32, NAME_ESPACENUMBER, this.eSpaceNumber_, VARNAME_ESPACENUMBER);
		this.staffNo_ = _is.field(33, NAME_STAFFNO, this.staffNo_, VARNAME_STAFFNO);
		this.phone_ = _is.field(34, NAME_PHONE, this.phone_, VARNAME_PHONE);
		this.fax_ = _is.field(35, NAME_FAX, this.fax_, VARNAME_FAX);
		this.email_ = _is.field(36, NAME_EMAIL, this.email_, VARNAME_EMAIL);
		this.shortPhone_ = _is.field(37, NAME_SHORTPHONE, this.shortPhone_, VARNAME_SHORTPHONE);
		this.officePhone_ = _is.field(38, NAME_OFFICEPHONE, this.officePhone_, VARNAME_OFFICEPHONE);
		this.bindNo_ = _is.field(39, NAME_BINDNO, this.bindNo_, VARNAME_BINDNO);
		this.deptName_ = _is.field(40, NAME_DEPTNAME, this.deptName_, VARNAME_DEPTNAME);
		this.address_ = _is.field(41, NAME_ADDRESS, this.address_, VARNAME_ADDRESS);
		// The class-argument form is cast back to Backup; a different returned type would raise
		// ClassCastException here.
		this.backup_ = (Backup) _is.field(42, NAME_BACKUP, this.backup_, VARNAME_BACKUP, Backup.class);
		this.msgSize_ = _is.field(43, NAME_MSGSIZE, this.msgSize_, VARNAME_MSGSIZE);
		this.picSize_ = _is.field(44, NAME_PICSIZE, this.picSize_, VARNAME_PICSIZE);
		this.confCode_ = _is.field(45, NAME_CONFCODE, this.confCode_, VARNAME_CONFCODE);
		this.nativeName_ = _is.field(46, NAME_NATIVENAME, this.nativeName_, VARNAME_NATIVENAME);
		this.voip_ = _is.field(47, NAME_VOIP, this.voip_, VARNAME_VOIP);
		this.location_ = _is.field(48, NAME_LOCATION, this.location_, VARNAME_LOCATION);
		this.maaDeployID_ = _is.field(49, NAME_MAADEPLOYID, this.maaDeployID_, VARNAME_MAADEPLOYID);
		this.audioCodec_ = _is.field(50, NAME_AUDIOCODEC, this.audioCodec_, VARNAME_AUDIOCODEC);
		this.voiceMailAccessCode_ = _is.field(51, NAME_VOICEMAILACCESSCODE, this.voiceMailAccessCode_, VARNAME_VOICEMAILACCESSCODE);
		this.lastLocation_ = _is.field(52, NAME_LASTLOCATION, this.lastLocation_, VARNAME_LASTLOCATION);
		// On a new instance the stream receives -1 here, the constructor's preset, rather than 0.
		this.callLimitType_ = _is.field(53, NAME_CALLLIMITTYPE, this.callLimitType_, VARNAME_CALLLIMITTYPE);
		this.mailBoxNum_ = _is.field(54, NAME_MAILBOXNUM, this.mailBoxNum_, VARNAME_MAILBOXNUM);
		this.homepage_ = _is.field(55, NAME_HOMEPAGE, this.homepage_, VARNAME_HOMEPAGE);
		this.position_ = _is.field(56, NAME_POSITION, this.position_, VARNAME_POSITION);
		this.postalcode_ = _is.field(57, NAME_POSTALCODE, this.postalcode_, VARNAME_POSTALCODE);
		this.ANR_ = _is.field(58, NAME_ANR, this.ANR_, VARNAME_ANR);
		this.audioDSCP_ = _is.field(59, NAME_AUDIODSCP, this.audioDSCP_, VARNAME_AUDIODSCP);
		this.videoDSCP_ = _is.field(60, NAME_VIDEODSCP, this.videoDSCP_, VARNAME_VIDEODSCP);
		this.dataDSCP_ = _is.field(61, NAME_DATADSCP, this.dataDSCP_, VARNAME_DATADSCP);
		this.sipDSCP_ = _is.field(62, NAME_SIPDSCP, this.sipDSCP_, VARNAME_SIPDSCP);
		this.maaDSCP_ = _is.field(63, NAME_MAADSCP, this.maaDSCP_, VARNAME_MAADSCP);
		this.controlCFU_ = _is.field(64, NAME_CONTROLCFU, this.controlCFU_, VARNAME_CONTROLCFU);
		this.holdDuration_ = _is.field(65, NAME_HOLDDURATION, this.holdDuration_, VARNAME_HOLDDURATION);
		this.fec_ = _is.field(66, NAME_FEC, this.fec_, VARNAME_FEC);
		// The stream receives 30 here on a new instance, from the constructor preset.
		this.iLBCMode_ = _is.field(67, NAME_ILBCMODE, this.iLBCMode_, VARNAME_ILBCMODE);
		this.SNRNumber_ = _is.field(68, NAME_SNRNUMBER, this.SNRNumber_, VARNAME_SNRNUMBER);
		this.password_ = _is.field(69, NAME_PASSWORD, this.password_, VARNAME_PASSWORD);
		this.passwordCallAccessCode_ = _is.field(70, NAME_PASSWORDCALLACCESSCODE, this.passwordCallAccessCode_, VARNAME_PASSWORDCALLACCESSCODE);
		this.SNRAccessCode_ = _is.field(71, NAME_SNRACCESSCODE, this.SNRAccessCode_, VARNAME_SNRACCESSCODE);
		this.enterpriseID_ = _is.field(72, NAME_ENTERPRISEID, this.enterpriseID_, VARNAME_ENTERPRISEID);
		this.voip2_ = _is.field(73, NAME_VOIP2, this.voip2_, VARNAME_VOIP2);
		this.emsAddress1_ = _is.field(74, NAME_EMSADDRESS1, this.emsAddress1_, VARNAME_EMSADDRESS1);
		this.emsAddress2_ = _is.field(75, NAME_EMSADDRESS2, this.emsAddress2_, VARNAME_EMSADDRESS2);
		this.emsAccount_ = _is.field(76, NAME_EMSACCOUNT, this.emsAccount_, VARNAME_EMSACCOUNT);
		this.emsPassword_ = _is.field(77, NAME_EMSPASSWORD, this.emsPassword_, VARNAME_EMSPASSWORD);
		this.srtpPolicy_ = _is.field(78, NAME_SRTPPOLICY, this.srtpPolicy_, VARNAME_SRTPPOLICY);
		this.tlsPolicy_ = _is.field(79, NAME_TLSPOLICY, this.tlsPolicy_, VARNAME_TLSPOLICY);
		this.deptDesc_ = _is.field(80, NAME_DEPTDESC, this.deptDesc_, VARNAME_DEPTDESC);
		this.userID_ = _is.field(81, NAME_USERID, this.userID_, VARNAME_USERID);
		// The stream receives the preset -1 here on a new instance.
		this.otherLoginType_ = _is.field(82, NAME_OTHERLOGINTYPE, this.otherLoginType_, VARNAME_OTHERLOGINTYPE);
		this.umServerHttp_ = _is.field(83, NAME_UMSERVERHTTP, this.umServerHttp_, VARNAME_UMSERVERHTTP);
		this.umServerHttps_ = _is.field(84, NAME_UMSERVERHTTPS, this.umServerHttps_, VARNAME_UMSERVERHTTPS);
		this.digitMap_ = _is.field(85, NAME_DIGITMAP, this.digitMap_, VARNAME_DIGITMAP);
		this.help_ = _is.field(86, NAME_HELP, this.help_, VARNAME_HELP);
		this.confUpdate_ = _is.field(87, NAME_CONFUPDATE, this.confUpdate_, VARNAME_CONFUPDATE);
		// Reads number 89 right after 87, the same gap as the encoder.
		this.notesMail_ = _is.field(89, NAME_NOTESMAIL, this.notesMail_, VARNAME_NOTESMAIL);
		this.faxList_ = _is.field(90, NAME_FAXLIST, this.faxList_, VARNAME_FAXLIST);
		this.otherInfo_ = _is.field(91, NAME_OTHERINFO, this.otherInfo_, VARNAME_OTHERINFO);
		this.contact_ = _is.field(92, NAME_CONTACT, this.contact_, VARNAME_CONTACT);
		this.assistantList_ = _is.field(93, NAME_ASSISTANTLIST, this.assistantList_, VARNAME_ASSISTANTLIST);
		this.displayName_ = _is.field(94, NAME_DISPLAYNAME, this.displayName_, VARNAME_DISPLAYNAME);
		this.foreignName_ = _is.field(95, NAME_FOREIGNNAME, this.foreignName_, VARNAME_FOREIGNNAME);
		this.voipList_ = _is.field(96, NAME_VOIPLIST, this.voipList_, VARNAME_VOIPLIST);
		this.room_ = _is.field(97, NAME_ROOM, this.room_, VARNAME_ROOM);
		this.interPhoneList_ = _is.field(98, NAME_INTERPHONELIST, this.interPhoneList_, VARNAME_INTERPHONELIST);
		this.deptDescEnglish_ = _is.field(99, NAME_DEPTDESCENGLISH, this.deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
		this.mobileList_ = _is.field(100, NAME_MOBILELIST, this.mobileList_, VARNAME_MOBILELIST);
		this.phoneList_ = _is.field(101, NAME_PHONELIST, this.phoneList_, VARNAME_PHONELIST);
		this.homePhone_ = _is.field(102, NAME_HOMEPHONE, this.homePhone_, VARNAME_HOMEPHONE);
		// Cast back to VideoCodec after the class-argument read, like the Backup field.
		this.videoCodec_ = (VideoCodec) _is.field(103, NAME_VIDEOCODEC, this.videoCodec_, VARNAME_VIDEOCODEC, VideoCodec.class);
		this.regExpires_ = _is.field(104, NAME_REGEXPIRES, this.regExpires_, VARNAME_REGEXPIRES);
		this.sessionExpires_ = _is.field(105, NAME_SESSIONEXPIRES, this.sessionExpires_, VARNAME_SESSIONEXPIRES);
		// The last XML read, matching the encoder's final number 106.
		this.maxContact_ = _is.field(106, NAME_MAXCONTACT, this.maxContact_, VARNAME_MAXCONTACT);
	}

	/**
	 * Writes the superclass part, then every field by name only. The order and the set of
	 * true-flagged fields match the XML encoder, but "update" and "confUpdate" are literal keys
	 * here.
	 */
	@Override
	public void encodeOne(final JsonOutStream _os) {
		// Superclass content comes first, as in the XML encoder.
		super.encodeOne(_os);
		_os.write(NAME_NAME, this.name_);
		// Same trailing true as the XML encoder and the dump for this field and for the rest of
		// the flagged group.
		_os.write(NAME_MOBILE, this.mobile_, true);
		_os.write(NAME_CALLNO, this.callno_, true);
		_os.write(NAME_SEX, this.sex_);
		_os.write(NAME_HEADADDRESS, this.headaddress_);
		_os.write(NAME_MAILADDRESS, this.mailaddress_, true);
		_os.write(NAME_FUNCID, this.funcid_);
		_os.write(NAME_IMUSERVER, this.imuserver_);
		_os.write(NAME_IMUPORT, this.imuport_);
		_os.write(NAME_MAXCONFNUM, this.maxconfnum_);
		_os.write(NAME_MAXSMSNUM, this.maxsmsnum_);
		_os.write(NAME_VOIPUNM, this.voipunm_);
		_os.write(NAME_VOIPPIN, this.voippin_, true);
		_os.write(NAME_SERVERIP, this.serverip_);
		_os.write(NAME_SERVERPORT, this.serverport_);
		_os.write(NAME_COUNTRYCODE, this.countrycode_);
		_os.write(NAME_USERAGENT, this.useragent_);
		_os.write(NAME_SERVERDOMAIN, this.serverdomain_);
		_os.write(NAME_OUTGOINGACCCODE, this.outgoingacccode_);
		_os.write(NAME_ENTVLEVEL, this.entvlevel_);
		// Uses the literal "update" rather than NAME_UPDATE ("isupdate"). decodeOne(JsonInStream)
		// and dumpOne use the same literal, so JSON round-trips match while XML uses the other
		// name.
		_os.write("update", this.update_);
		_os.write(NAME_UCNUM, this.ucnum_);
		_os.write(NAME_UCPIN, this.ucpin_, true);
		_os.write(NAME_IMNUM, this.imnum_);
		_os.write(NAME_IMPIN, this.impin_, true);
		_os.write(NAME_SIGNATURE, this.signature_);
		_os.write(NAME_HEADID, this.headid_);
		_os.write(NAME_CONFADDR, this.confaddr_);
		_os.write(NAME_ID, this.id_);
		_os.write(NAME_ESPACENUMBER, this.eSpaceNumber_);
		_os.write(NAME_STAFFNO, this.staffNo_);
		_os.write(NAME_PHONE, this.phone_, true);
		_os.write(NAME_FAX, this.fax_);
		_os.write(NAME_EMAIL, this.email_, true);
		_os.write(NAME_SHORTPHONE, this.shortPhone_, true);
		_os.write(NAME_OFFICEPHONE, this.officePhone_, true);
		_os.write(NAME_BINDNO, this.bindNo_, true);
		_os.write(NAME_DEPTNAME, this.deptName_);
		_os.write(NAME_ADDRESS, this.address_);
		// The nested Backup is written with its class, so the stream can recurse into
		// Backup.encodeOne(JsonOutStream).
		_os.write(NAME_BACKUP, this.backup_, Backup.class);
		_os.write(NAME_MSGSIZE, this.msgSize_);
		_os.write(NAME_PICSIZE, this.picSize_);
		_os.write(NAME_CONFCODE, this.confCode_);
		_os.write(NAME_NATIVENAME, this.nativeName_);
		_os.write(NAME_VOIP, this.voip_, true);
		_os.write(NAME_LOCATION, this.location_);
		_os.write(NAME_MAADEPLOYID, this.maaDeployID_);
		_os.write(NAME_AUDIOCODEC, this.audioCodec_);
		_os.write(NAME_VOICEMAILACCESSCODE, this.voiceMailAccessCode_);
		_os.write(NAME_LASTLOCATION, this.lastLocation_);
		_os.write(NAME_CALLLIMITTYPE, this.callLimitType_);
		_os.write(NAME_MAILBOXNUM, this.mailBoxNum_);
		_os.write(NAME_HOMEPAGE, this.homepage_);
		_os.write(NAME_POSITION, this.position_);
		_os.write(NAME_POSTALCODE, this.postalcode_);
		_os.write(NAME_ANR, this.ANR_);
		_os.write(NAME_AUDIODSCP, this.audioDSCP_);
		_os.write(NAME_VIDEODSCP, this.videoDSCP_);
		_os.write(NAME_DATADSCP, this.dataDSCP_);
		_os.write(NAME_SIPDSCP, this.sipDSCP_);
		_os.write(NAME_MAADSCP, this.maaDSCP_);
		_os.write(NAME_CONTROLCFU, this.controlCFU_);
		_os.write(NAME_HOLDDURATION, this.holdDuration_);
		_os.write(NAME_FEC, this.fec_);
		_os.write(NAME_ILBCMODE, this.iLBCMode_);
		_os.write(NAME_SNRNUMBER, this.SNRNumber_);
		_os.write(NAME_PASSWORD, this.password_, true);
		_os.write(NAME_PASSWORDCALLACCESSCODE, this.passwordCallAccessCode_, true);
		_os.write(NAME_SNRACCESSCODE, this.SNRAccessCode_);
		_os.write(NAME_ENTERPRISEID, this.enterpriseID_);
		_os.write(NAME_VOIP2, this.voip2_, true);
		_os.write(NAME_EMSADDRESS1, this.emsAddress1_);
		_os.write(NAME_EMSADDRESS2, this.emsAddress2_);
		_os.write(NAME_EMSACCOUNT, this.emsAccount_);
		_os.write(NAME_EMSPASSWORD, this.emsPassword_, true);
		_os.write(NAME_SRTPPOLICY, this.srtpPolicy_);
		_os.write(NAME_TLSPOLICY, this.tlsPolicy_);
		_os.write(NAME_DEPTDESC, this.deptDesc_);
		_os.write(NAME_USERID, this.userID_);
		_os.write(NAME_OTHERLOGINTYPE, this.otherLoginType_);
		_os.write(NAME_UMSERVERHTTP, this.umServerHttp_);
		_os.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
		_os.write(NAME_DIGITMAP, this.digitMap_);
		_os.write(NAME_HELP, this.help_);
		// Literal "confUpdate" rather than NAME_CONFUPDATE ("isConfUpdate"). The JSON decoder
		// reads the same literal.
		_os.write("confUpdate", this.confUpdate_);
		_os.write(NAME_NOTESMAIL, this.notesMail_);
		_os.write(NAME_FAXLIST, this.faxList_);
		_os.write(NAME_OTHERINFO, this.otherInfo_);
		_os.write(NAME_CONTACT, this.contact_);
		_os.write(NAME_ASSISTANTLIST, this.assistantList_);
		_os.write(NAME_DISPLAYNAME, this.displayName_);
		_os.write(NAME_FOREIGNNAME, this.foreignName_);
		_os.write(NAME_VOIPLIST, this.voipList_);
		_os.write(NAME_ROOM, this.room_);
		_os.write(NAME_INTERPHONELIST, this.interPhoneList_);
		_os.write(NAME_DEPTDESCENGLISH, this.deptDescEnglish_);
		_os.write(NAME_MOBILELIST, this.mobileList_);
		_os.write(NAME_PHONELIST, this.phoneList_);
		_os.write(NAME_HOMEPHONE, this.homePhone_);
		// Writes the nested VideoCodec with its class, recursing into its three children.
		_os.write(NAME_VIDEOCODEC, this.videoCodec_, VideoCodec.class);
		_os.write(NAME_REGEXPIRES, this.regExpires_);
		_os.write(NAME_SESSIONEXPIRES, this.sessionExpires_);
		// The final JSON key, matching the last read in decodeOne(JsonInStream).
		_os.write(NAME_MAXCONTACT, this.maxContact_);
	}

	/**
	 * Reads the superclass part, then each key and stores the returned value. The keys and
	 * literals must match those used by encodeOne(JsonOutStream) for a round trip to restore the
	 * same fields.
	 */
	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		// Superclass fields are read before this class's keys.
		super.decodeOne(_is);
		// Each read passes the current value and assigns the result, so the constructor presets
		// are what the stream receives here as well.
		this.name_ = _is.read(NAME_NAME, this.name_);
		this.mobile_ = _is.read(NAME_MOBILE, this.mobile_);
		this.callno_ = _is.read(NAME_CALLNO, this.callno_);
		this.sex_ = _is.read(NAME_SEX, this.sex_);
		this.headaddress_ = _is.read(NAME_HEADADDRESS, this.headaddress_);
		this.mailaddress_ = _is.read(NAME_MAILADDRESS, this.mailaddress_);
		this.funcid_ = _is.read(NAME_FUNCID, this.funcid_);
		this.imuserver_ = _is.read(NAME_IMUSERVER, this.imuserver_);
		this.imuport_ = _is.read(NAME_IMUPORT, this.imuport_);
		this.maxconfnum_ = _is.read(NAME_MAXCONFNUM, this.maxconfnum_);
		this.maxsmsnum_ = _is.read(NAME_MAXSMSNUM, this.maxsmsnum_);
		this.voipunm_ = _is.read(NAME_VOIPUNM, this.voipunm_);
		this.voippin_ = _is.read(NAME_VOIPPIN, this.voippin_);
		this.serverip_ = _is.read(NAME_SERVERIP, this.serverip_);
		this.serverport_ = _is.read(NAME_SERVERPORT, this.serverport_);
		this.countrycode_ = _is.read(NAME_COUNTRYCODE, this.countrycode_);
		this.useragent_ = _is.read(NAME_USERAGENT, this.useragent_);
		this.serverdomain_ = _is.read(NAME_SERVERDOMAIN, this.serverdomain_);
		this.outgoingacccode_ = _is.read(NAME_OUTGOINGACCCODE, this.outgoingacccode_);
		this.entvlevel_ = _is.read(NAME_ENTVLEVEL, this.entvlevel_);
		// Must stay the same literal as the JSON encoder. Switching only one side to NAME_UPDATE
		// would make "update" written but "isupdate" read.
		this.update_ = _is.read("update", this.update_);
		this.ucnum_ = _is.read(NAME_UCNUM, this.ucnum_);
		this.ucpin_ = _is.read(NAME_UCPIN, this.ucpin_);
		this.imnum_ = _is.read(NAME_IMNUM, this.imnum_);
		this.impin_ = _is.read(NAME_IMPIN, this.impin_);
		this.signature_ = _is.read(NAME_SIGNATURE, this.signature_);
		this.headid_ = _is.read(NAME_HEADID, this.headid_);
		this.confaddr_ = _is.read(NAME_CONFADDR, this.confaddr_);
		this.id_ = _is.read(NAME_ID, this.id_);
		this.eSpaceNumber_ = _is.read(NAME_ESPACENUMBER, this.eSpaceNumber_);
		this.staffNo_ = _is.read(NAME_STAFFNO, this.staffNo_);
		this.phone_ = _is.read(NAME_PHONE, this.phone_);
		this.fax_ = _is.read(NAME_FAX, this.fax_);
		this.email_ = _is.read(NAME_EMAIL, this.email_);
		this.shortPhone_ = _is.read(NAME_SHORTPHONE, this.shortPhone_);
		this.officePhone_ = _is.read(NAME_OFFICEPHONE, this.officePhone_);
		this.bindNo_ = _is.read(NAME_BINDNO, this.bindNo_);
		this.deptName_ = _is.read(NAME_DEPTNAME, this.deptName_);
		this.address_ = _is.read(NAME_ADDRESS, this.address_);
		// The typed read returns a Backup directly, so no cast is needed here, unlike the XML
		// decoder.
		this.backup_ = _is.read(NAME_BACKUP, this.backup_, Backup.class);
		this.msgSize_ = _is.read(NAME_MSGSIZE, this.msgSize_);
		this.picSize_ = _is.read(NAME_PICSIZE, this.picSize_);
		this.confCode_ = _is.read(NAME_CONFCODE, this.confCode_);
		this.nativeName_ = _is.read(NAME_NATIVENAME, this.nativeName_);
		this.voip_ = _is.read(NAME_VOIP, this.voip_);
		this.location_ = _is.read(NAME_LOCATION, this.location_);
		this.maaDeployID_ = _is.read(NAME_MAADEPLOYID, this.maaDeployID_);
		this.audioCodec_ = _is.read(NAME_AUDIOCODEC, this.audioCodec_);
		this.voiceMailAccessCode_ = _is.read(NAME_VOICEMAILACCESSCODE, this.voiceMailAccessCode_);
		this.lastLocation_ = _is.read(NAME_LASTLOCATION, this.lastLocation_);
		this.callLimitType_ = _is.read(NAME_CALLLIMITTYPE, this.callLimitType_);
		this.mailBoxNum_ = _is.read(NAME_MAILBOXNUM, this.mailBoxNum_);
		this.homepage_ = _is.read(NAME_HOMEPAGE, this.homepage_);
		this.position_ = _is.read(NAME_POSITION, this.position_);
		this.postalcode_ = _is.read(NAME_POSTALCODE, this.postalcode_);
		this.ANR_ = _is.read(NAME_ANR, this.ANR_);
		this.audioDSCP_ = _is.read(NAME_AUDIODSCP, this.audioDSCP_);
		this.videoDSCP_ = _is.read(NAME_VIDEODSCP, this.videoDSCP_);
		this.dataDSCP_ = _is.read(NAME_DATADSCP, this.dataDSCP_);
		this.sipDSCP_ = _is.read(NAME_SIPDSCP, this.sipDSCP_);
		this.maaDSCP_ = _is.read(NAME_MAADSCP, this.maaDSCP_);
		this.controlCFU_ = _is.read(NAME_CONTROLCFU, this.controlCFU_);
		this.holdDuration_ = _is.read(NAME_HOLDDURATION, this.holdDuration_);
		this.fec_ = _is.read(NAME_FEC, this.fec_);
		this.iLBCMode_ = _is.read(NAME_ILBCMODE, this.iLBCMode_);
		this.SNRNumber_ = _is.read(NAME_SNRNUMBER, this.SNRNumber_);
		this.password_ = _is.read(NAME_PASSWORD, this.password_);
		this.passwordCallAccessCode_ = _is.read(NAME_PASSWORDCALLACCESSCODE, this.passwordCallAccessCode_);
		this.SNRAccessCode_ = _is.read(NAME_SNRACCESSCODE, this.SNRAccessCode_);
		this.enterpriseID_ = _is.read(NAME_ENTERPRISEID, this.enterpriseID_);
		this.voip2_ = _is.read(NAME_VOIP2, this.voip2_);
		this.emsAddress1_ = _is.read(NAME_EMSADDRESS1, this.emsAddress1_);
		this.emsAddress2_ = _is.read(NAME_EMSADDRESS2, this.emsAddress2_);
		this.emsAccount_ = _is.read(NAME_EMSACCOUNT, this.emsAccount_);
		this.emsPassword_ = _is.read(NAME_EMSPASSWORD, this.emsPassword_);
		this.srtpPolicy_ = _is.read(NAME_SRTPPOLICY, this.srtpPolicy_);
		this.tlsPolicy_ = _is.read(NAME_TLSPOLICY, this.tlsPolicy_);
		this.deptDesc_ = _is.read(NAME_DEPTDESC, this.deptDesc_);
		this.userID_ = _is.read(NAME_USERID, this.userID_);
		this.otherLoginType_ = _is.read(NAME_OTHERLOGINTYPE, this.otherLoginType_);
		this.umServerHttp_ = _is.read(NAME_UMSERVERHTTP, this.umServerHttp_);
		this.umServerHttps_ = _is.read(NAME_UMSERVERHTTPS, this.umServerHttps_);
		this.digitMap_ = _is.read(NAME_DIGITMAP, this.digitMap_);
		this.help_ = _is.read(NAME_HELP, this.help_);
		// Same literal "confUpdate" as the encoder, not NAME_CONFUPDATE.
		this.confUpdate_ = _is.read("confUpdate", this.confUpdate_);
		this.notesMail_ = _is.read(NAME_NOTESMAIL, this.notesMail_);
		this.faxList_ = _is.read(NAME_FAXLIST, this.faxList_);
		this.otherInfo_ = _is.read(NAME_OTHERINFO, this.otherInfo_);
		this.contact_ = _is.read(NAME_CONTACT, this.contact_);
		this.assistantList_ = _is.read(NAME_ASSISTANTLIST, this.assistantList_);
		this.displayName_ = _is.read(NAME_DISPLAYNAME, this.displayName_);
		this.foreignName_ = _is.read(NAME_FOREIGNNAME, this.foreignName_);
		this.voipList_ = _is.read(NAME_VOIPLIST, this.voipList_);
		this.room_ = _is.read(NAME_ROOM, this.room_);
		this.interPhoneList_ = _is.read(NAME_INTERPHONELIST, this.interPhoneList_);
		this.deptDescEnglish_ = _is.read(NAME_DEPTDESCENGLISH, this.deptDescEnglish_);
		this.mobileList_ = _is.read(NAME_MOBILELIST, this.mobileList_);
		this.phoneList_ = _is.read(NAME_PHONELIST, this.phoneList_);
		this.homePhone_ = _is.read(NAME_HOMEPHONE, this.homePhone_);
		// Typed read of the nested VideoCodec with its class, no cast needed.
		this.videoCodec_ = _is.read(NAME_VIDEOCODEC, this.videoCodec_, VideoCodec.class);
		this.regExpires_ = _is.read(NAME_REGEXPIRES, this.regExpires_);
		this.sessionExpires_ = _is.read(NAME_SESSIONEXPIRES, this.sessionExpires_);
		// Last JSON read, matching the encoder's final key.
		this.maxContact_ = _is.read(NAME_MAXCONTACT, this.maxContact_);
	}

	/**
	 * Produces the debug dump in the same field order as the encoders, using the JSON names. This
	 * includes the literals "update" and "confUpdate" and the same trailing true flags.
	 */
	@Override
	public void dumpOne(final Dumper d) {
		// Superclass content is dumped first.
		super.dumpOne(d);
		d.write(NAME_NAME, this.name_);
		// Passes the same extra true as both encoders for this field. The flagged group is the
		// same sixteen fields in all three writers.
		d.write(NAME_MOBILE, this.mobile_, true);
		d.write(NAME_CALLNO, this.callno_, true);
		d.write(NAME_SEX, this.sex_);
		d.write(NAME_HEADADDRESS, this.headaddress_);
		d.write(NAME_MAILADDRESS, this.mailaddress_, true);
		d.write(NAME_FUNCID, this.funcid_);
		d.write(NAME_IMUSERVER, this.imuserver_);
		d.write(NAME_IMUPORT, this.imuport_);
		d.write(NAME_MAXCONFNUM, this.maxconfnum_);
		d.write(NAME_MAXSMSNUM, this.maxsmsnum_);
		d.write(NAME_VOIPUNM, this.voipunm_);
		d.write(NAME_VOIPPIN, this.voippin_, true);
		d.write(NAME_SERVERIP, this.serverip_);
		d.write(NAME_SERVERPORT, this.serverport_);
		d.write(NAME_COUNTRYCODE, this.countrycode_);
		d.write(NAME_USERAGENT, this.useragent_);
		d.write(NAME_SERVERDOMAIN, this.serverdomain_);
		d.write(NAME_OUTGOINGACCCODE, this.outgoingacccode_);
		d.write(NAME_ENTVLEVEL, this.entvlevel_);
		// Uses "update", the JSON name, not the XML "isupdate".
		d.write("update", this.update_);
		d.write(NAME_UCNUM, this.ucnum_);
		d.write(NAME_UCPIN, this.ucpin_, true);
		d.write(NAME_IMNUM, this.imnum_);
		d.write(NAME_IMPIN, this.impin_, true);
		d.write(NAME_SIGNATURE, this.signature_);
		d.write(NAME_HEADID, this.headid_);
		d.write(NAME_CONFADDR, this.confaddr_);
		d.write(NAME_ID, this.id_);
		d.write(NAME_ESPACENUMBER, this.eSpaceNumber_);
		d.write(NAME_STAFFNO, this.staffNo_);
		d.write(NAME_PHONE, this.phone_, true);
		d.write(NAME_FAX, this.fax_);
		d.write(NAME_EMAIL, this.email_, true);
		d.write(NAME_SHORTPHONE, this.shortPhone_, true);
		d.write(NAME_OFFICEPHONE, this.officePhone_, true);
		d.write(NAME_BINDNO, this.bindNo_, true);
		d.write(NAME_DEPTNAME, this.deptName_);
		d.write(NAME_ADDRESS, this.address_);
		// The nested Backup is passed without a class argument, unlike the encoders.
		d.write(NAME_BACKUP, this.backup_);
		d.write(NAME_MSGSIZE, this.msgSize_);
		d.write(NAME_PICSIZE, this.picSize_);
		d.write(NAME_CONFCODE, this.confCode_);
		d.write(NAME_NATIVENAME, this.nativeName_);
		d.write(NAME_VOIP, this.voip_, true);
		d.write(NAME_LOCATION, this.location_);
		d.write(NAME_MAADEPLOYID, this.maaDeployID_);
		d.write(NAME_AUDIOCODEC, this.audioCodec_);
		d.write(NAME_VOICEMAILACCESSCODE, this.voiceMailAccessCode_);
		d.write(NAME_LASTLOCATION, this.lastLocation_);
		d.write(NAME_CALLLIMITTYPE, this.callLimitType_);
		d.write(NAME_MAILBOXNUM, this.mailBoxNum_);
		d.write(NAME_HOMEPAGE, this.homepage_);
		d.write(NAME_POSITION, this.position_);
		d.write(NAME_POSTALCODE, this.postalcode_);
		d.write(NAME_ANR, this.ANR_);
		d.write(NAME_AUDIODSCP, this.audioDSCP_);
		d.write(NAME_VIDEODSCP, this.videoDSCP_);
		d.write(NAME_DATADSCP, this.dataDSCP_);
		d.write(NAME_SIPDSCP, this.sipDSCP_);
		d.write(NAME_MAADSCP, this.maaDSCP_);
		d.write(NAME_CONTROLCFU, this.controlCFU_);
		d.write(NAME_HOLDDURATION, this.holdDuration_);
		d.write(NAME_FEC, this.fec_);
		d.write(NAME_ILBCMODE, this.iLBCMode_);
		d.write(NAME_SNRNUMBER, this.SNRNumber_);
		d.write(NAME_PASSWORD, this.password_, true);
		d.write(NAME_PASSWORDCALLACCESSCODE, this.passwordCallAccessCode_, true);
		d.write(NAME_SNRACCESSCODE, this.SNRAccessCode_);
		d.write(NAME_ENTERPRISEID, this.enterpriseID_);
		d.write(NAME_VOIP2, this.voip2_, true);
		d.write(NAME_EMSADDRESS1, this.emsAddress1_);
		d.write(NAME_EMSADDRESS2, this.emsAddress2_);
		d.write(NAME_EMSACCOUNT, this.emsAccount_);
		d.write(NAME_EMSPASSWORD, this.emsPassword_, true);
		d.write(NAME_SRTPPOLICY, this.srtpPolicy_);
		d.write(NAME_TLSPOLICY, this.tlsPolicy_);
		d.write(NAME_DEPTDESC, this.deptDesc_);
		d.write(NAME_USERID, this.userID_);
		d.write(NAME_OTHERLOGINTYPE, this.otherLoginType_);
		d.write(NAME_UMSERVERHTTP, this.umServerHttp_);
		d.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
		d.write(NAME_DIGITMAP, this.digitMap_);
		d.write(NAME_HELP, this.help_);
		// Same literal as the JSON path, "confUpdate".
		d.write("confUpdate", this.confUpdate_);
		d.write(NAME_NOTESMAIL, this.notesMail_);
		d.write(NAME_FAXLIST, this.faxList_);
		d.write(NAME_OTHERINFO, this.otherInfo_);
		d.write(NAME_CONTACT, this.contact_);
		d.write(NAME_ASSISTANTLIST, this.assistantList_);
		d.write(NAME_DISPLAYNAME, this.displayName_);
		d.write(NAME_FOREIGNNAME, this.foreignName_);
		d.write(NAME_VOIPLIST, this.voipList_);
		d.write(NAME_ROOM, this.room_);
		d.write(NAME_INTERPHONELIST, this.interPhoneList_);
		d.write(NAME_DEPTDESCENGLISH, this.deptDescEnglish_);
		d.write(NAME_MOBILELIST, this.mobileList_);
		d.write(NAME_PHONELIST, this.phoneList_);
		d.write(NAME_HOMEPHONE, this.homePhone_);
		// The nested VideoCodec is passed as an object, so its own dumpOne writes the three
		// children.
		d.write(NAME_VIDEOCODEC, this.videoCodec_);
		d.write(NAME_REGEXPIRES, this.regExpires_);
		d.write(NAME_SESSIONEXPIRES, this.sessionExpires_);
		// The last dumped entry, in step with the encoders' final field.
		d.write(NAME_MAXCONTACT, this.maxContact_);
	}

	/**
	 * The outer message reports "root", while its nested objects report "backup", "videoCodec",
	 * "frameSize", "frameRate" and "dataRate".
	 */
	@Override
	public String getRootName() {
		return "root";
	}

	/**
	 * Returns the static CMD_CODE, so every instance reports the login command code.
	 */
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	/**
	 * The implicit superclass constructor runs first, then three fields are preset: callLimitType
	 * and otherLoginType to -1 and iLBCMode to 30. Every other field keeps its Java default until
	 * set or decoded.
	 */
	public LoginAck() {
		this.callLimitType_ = -1;
		this.iLBCMode_ = 30;
		this.otherLoginType_ = -1;
	}
}
