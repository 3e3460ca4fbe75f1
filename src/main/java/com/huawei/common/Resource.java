/*
 * Holds the program's shared constants as public static final fields, grouped by comments and by
 * nested classes. They cover string keys, numeric result and error codes, character set names, a
 * date pattern, paired video resolution tables, and a few counts and limits. There are no methods.
 * Every field except LINE_SEPARATOR and the two arrays is a compile-time constant, so Java inlines
 * its value into each class that reads it, and those classes must be recompiled after a value
 * changes.
 */
package com.huawei.common;

public class Resource {

	// return value

	public static final String OFFICE_NO = "p_officeNo";

	/**
	 * The p_ keys share one prefix and differ only in their suffix. Their values are all distinct
	 * and must stay so, because equals cannot tell two equal strings apart.
	 */
	public static final String SHORT_NO = "p_shortNo";
	
	public static final String NAME = "p_name";

	public static final String ID = "p_id";

	public static final String MOBILE = "p_mobil";

	public static final String MAIL = "p_mail";

	public static final String FAX = "p_fex";

	public static final String ACCOUNT = "p_account";

	public static final String BIND_NO = "p_bindNo";

	public static final String HOMETEL = "p_homeTel";
	
	public final static String ESPACEACCOUNT = "p_espaceAccount";

	/**
	 * PAGENUM and PAGECOUNT are strings, so they can go straight into text. Integer.parseInt turns
	 * them into 4 and 50 where arithmetic is needed.
	 */
	public static final String PAGENUM = "4";

	public static final String PAGECOUNT = "50";

	// new request return value
	public static final int REQUEST_OK = 1;

	/**
	 * The request codes are 1 for success, 0 for failure, -1 for timeout, -2 for error, and 4. A
	 * success test should compare with REQUEST_OK rather than check for a positive value, since 4
	 * is positive too.
	 */
	public static final int REQUEST_FAIL = 0;

	public static final int REQUEST_ERROR = -2;

	public static final int REQUEST_TIMEOUT = -1;

	public static final int REQUEST_LGOIN_FOUR = 4;

	// Xml type
	public static final String XML_TEXT_TYPE = "1";

	/**
	 * IM_STATUS_XA is the digit string "2" and IM_STATUS_XA_CHAR is "xa". The two never compare
	 * equal, so a value must be checked against the form it was stored in.
	 */
	public final static String IM_STATUS_XA = "2";

	public final static String IM_STATUS_XA_CHAR = "xa";

	public final static String IM_TWO_INDICATOR_AWAY = "0";

	public final static String IM_TWO_INDICATOR_ON = "1";

	/**
	 * IM_NOW_CHAT and IM_TWO_INDICATOR_AWAY are both "0", and IM_MY_FRIEND and IM_TWO_INDICATOR_ON
	 * are both "1". A bare value therefore does not reveal which group it came from.
	 */
	public final static String IM_NOW_CHAT = "0";

	public static final String IM_MY_FRIEND = "1";

	public static final String IM_STRANGER = "2";

	// get friend List
	public static final String FACCNAME = "f_accname";

	public static final String FNKNAME = "f_nkname";

	public static final String FMOBILE = "f_mobile";

	public static final String FFAX = "f_fax";

	public static final String FWRITE = "f_write";

	public static final String FTEL = "f_tel";

	public static final String FNAME = "f_name";

	public static final String FMAIL = "f_mail";

	public static final String UCNUM = "f_uc";

	/**
	 * The pattern follows SimpleDateFormat rules: MM is month and mm is minute, and HH is the
	 * 24-hour clock. Every formatted value is 19 characters: 4+1+2+1+2 for the date, one space,
	 * then 2+1+2+1+2 for the time.
	 */
	public static final String IM_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	// define return fail reason
	public static final String LOGIN_ACCOUNTNUM_OVERLIMIT = "AccountNum OverLimit";

	public static final String LOGIN_ACCOUNT_ERROR = "Account error";

	public static final String LOGIN_SERVER_TIMEOUT = "Time out";

	public static final String LOGIN_SERVER_ERROR = "Conect error";

	/**
	 * LOGIN_ACCOUNT_MAX_NUM is an int limit of 10, separate from the failure text strings declared
	 * above it.
	 */
	public static final int LOGIN_ACCOUNT_MAX_NUM = 10;

	// ser MAA return fail reason
	public static final int MAA_SUEECSS = 0;

	/**
	 * These codes lie outside the REQUEST_ range of -2 to 4, so the two sets never collide.
	 * MAA_SUEECSS, however, is 0, the same value as REQUEST_FAIL.
	 */
	public static class REG_ERR_CODE {
		public static final int ERR_REG_TIMEOUT = 503;

		public static final int ERR_ACCOUNT_ERROR = 403;

		public static final int ERR_ACCOUNT_COUNT_OVER = 402;

		public static final int ERR_CERT_WRONG = 801;

		public static final int ERR_CERT_RECV_FAILED = 802;

		public static final int ERR_LICENSE_APPLY_FAILED = 1001;
	}

	public static final String CERTIFICATE_ERROR = "Certificate error";

	public static final String NETWORK_INVALID = "Network invalid";

	public static final String LICENSEAPPLY_FAILED = "License apply failed";

	public static final String ERROR_LOCKCOUNT = "errorLoginCount";

	public static final String SYNCHRO_CONTACTS_FIELDS = "synfields";

	// save the needUpdate of service
	public static final short COERCEUPDATE = 1;

	/**
	 * The update levels are shorts declared out of numeric order: NOUPDATE 0, COERCEUPDATE 1,
	 * NEEDUPDATE 2. A greater-than test would rank NEEDUPDATE above COERCEUPDATE, so test each
	 * level by equality.
	 */
	public static final short NEEDUPDATE = 2;

	public static final short NOUPDATE = 0;

	// update flag
	public static final String OPT_ADD = "0";

	/**
	 * Unlike the short update levels, these option flags are strings. They must be compared with
	 * equals, and an int or char zero never equals OPT_ADD.
	 */
	public static final String OPT_DEL = "1";

	public static final String OPT_MDY = "2";

	/**
	 * Every Java platform must support these three charset names. Passing them to
	 * String.getBytes(String) therefore does not fail in practice, though the checked
	 * UnsupportedEncodingException still has to be handled.
	 */
	public static final String ASCII = "US-ASCII";

	public static final String ISO = "ISO-8859-1";

	public static final String ENC = "UTF-8";

	public static final int CONTACT_SYNCED = 0;

	public static final String LOCAL = "LOCAL";

	public static final String ENTERPTISE = "ENTERPTISE";

	public static final int PHONE_RECORD_NUM = 10;

	public static final int PHONEBOOK_RECORD_NUM = 50;

	public final static int EMOTION_COUNT = 80;

	public final static int SIGNATURE_NUM = 50;

	// CoA login
	public final static String CFG_NAME = "eSpaceCfg";

	public final static String CFG_KEY = "MobileOfficeeSpace";

	/**
	 * CFG_USER, CFG_SERVER, CFG_PORT, CFG_TSP, CFG_LAN and CFG_VERSION hold the same strings as
	 * their S_CFG_ counterparts. CFG_PWD ("loginpsw") and S_CFG_PWD ("password") differ, so only
	 * the password key separates the two groups by value.
	 */
	public final static String CFG_USER = "loginuser";

	public final static String CFG_PWD = "loginpsw";

	public final static String CFG_SERVER = "serviceurl";

	public final static String CFG_PORT = "serviceport";

	public final static String CFG_TSP = "timestamp";

	public final static String CFG_LAN = "language";

	/**
	 * CFG_AUTO equals EXTRA_CHECK_AUTO_LOGIN ("autologin"), so any lookup by value treats the two
	 * as one key.
	 */
	public final static String CFG_AUTO = "autologin";

	public final static String CFG_VERSION = "version";

	public final static String CFG_CALLRINGID = "callringid";

	public final static String CFG_NOTIFYRINGID = "notifyringid";

	public static final String DB_PREFIX = "e";

	public static final int MAX_LEN = 5;

	/**
	 * The separator is read once, when the class is initialised, through System.getProperty. It is
	 * "\n" on Unix-like systems and "\r\n" on Windows. Because it is not a compile-time constant,
	 * readers get the runtime value rather than an inlined copy.
	 */
	public static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	// for push service
	public static final String EXTRA_CHAT_NOTIFICATION = "MESSAGE_NOTIFY";

	// check whether auto login
	public static final String EXTRA_CHECK_AUTO_LOGIN = "autologin";

	public static final String FIX_GROUP_ABILITY = "fixGroupAbility";
	
	public static final String CFG_PHONE_NUMBER = "phoneNumber";
	
	/**
	 * The group TCP v3 flags are ints 1 and 0, so a zero read from an unset int field already
	 * means unsupported.
	 */
	public static final int SUPPORT_GROUP_TCPV3 = 1;
	
	public static final int UNSUPPORT_GROUP_TCPV3 = 0;
	
	/**
	 * The enterprise authorisation levels are bytes 0, 1 and 2, running from all to none.
	 */
	public static final byte ENT_AUTH_ALL = 0;

	public static final byte ENT_AUTH_PART = 1;

	public static final byte ENT_AUTH_NONE = 2;
	/**
	 * The encryption types are 2, 1 and 0, and -1 marks RSA as unsupported. All four differ, so a
	 * single int can carry any of them.
	 */
	public static final int RSA_ENCRYPT_TYPE = 2;
	public static final int AES_ENCRYPT_TYPE = 1;
	public static final int SESSION_ENCRYPT_TYPE = 0;
	public static final int UNSUPPORT_RSA_ENCRYPT = -1;
	public static final int KEYLENGTH = 16;
	// server supply encrypt type
	public static final String S_SUPPORT_ENCRYPT_TYPE = "ServerSupportEncryptType";
	
	public static final String S_GROUP_TCPV3 = "tcpv3GroupSupport";

	/**
	 * S_CFG_NAME and S_CFG_LOGIN begin with "$_", which keeps them distinct from CFG_NAME even
	 * though the rest of the text overlaps.
	 */
	public static final String S_CFG_NAME = "$_eSpaceCfg";

	public static final String S_CFG_USER = "loginuser";

	public static final String S_CFG_PWD = "password";

	public static final String S_CFG_USERNAME = "name";

	public static final String S_CFG_SERVER = "serviceurl";

	public static final String S_CFG_PORT = "serviceport";

	public static final String S_CFG_TSP = "timestamp";

	public static final String S_CFG_CONF_TSP = "configtimestamp";

	public static final String S_CFG_LAN = "language";

	public static final String S_CFG_ENCRYPTVALUE = "encryptvalue";

	public static final String S_CFG_VERSION = "version";

	// multi_svn
	public static final String S_CFG_SVNENABLE = "enablesvn";

	public static final String S_CFG_SVN_SERVERADDRESS = "svnServerAddress";

	public static final String S_CFG_SVN_SERVERPORT = "svnServerPort";

	public static final String S_CFG_SVN_ACCOUNT = "svnAccount";

	public static final String S_CFG_SVN_WORDPASS = "svnPassword";

	// push service
	public static final String S_CFG_DEVICID = "devicId";

	public static final String S_CFG_MOBILE_TYPE = "mobiletype";

	public static final String S_CFG_INTTRANS = "intTransId";

	public static final String S_CFG_IM_VIBRATE = "IM_vibrate";

	public static final String S_CFG_IM_RING_TONE = "IM_ringTone";

	// store update flag
	public static final String S_CFG_UPF = "updateFlag";

	public static final String S_CFG_MOBILE_OS_TYPE = "mobileostype";
	
	public static final String S_CFG_ADDRBOOK_VERSION_INFO = "addrbookversioninfo";
	
	// lock modify
	public final static String S_CFG_LOGIN = "$_eSpaceTp";

	public final static String S_ALLOW_DATA_CONFERENCE = "allowDataConference";

	public final static String S_ALLOW_PHONECALL = "allowPhoneCall";

	public static final String S_CFG_NEW_MESSAGE_TITLE_ID = "NewMessageTitleID";

	public static final String S_CFG_NOTIFY_CHAT_ID = "notifyChatID";

	public final static String S_CFG_SIP_LOG_SWITCH = "isLogOpen";

	public final static String S_CFG_SIP_LOG_PATH = "sipLogPath";

	public static final String HTTP_LOG_PATH = "http_log_path";

	public static final String NOTIFY_MESSAGE_TYPE = "notifymessagetype";

	public static final String IS_FIRST_LOGIN = "isFirstLogin";

	public static final String EXTRA_BROADCAST_RECEIVER_PERMISSION = "BroadcastReceiverPermission";

	/**
	 * The contact sync levels rise from 0 (none) through 1 (part) to 2 (full), so their numeric
	 * order matches their extent.
	 */
	public static final int SYN_CONTACT_NO = 0;

	public static final int SYN_CONTACT_PART = 1;

	public static final int SYN_CONTACT_FULL = 2;
	
	public static final int FRIEND_STATE_CHANGED = 1;
	
	/**
	 * The two tables pair by index, and an index picks both width and height. Index 2 gives 352 by
	 * 288, index 5 gives 160 by 120, and index 8 gives 1280 by 720. Both hold nine entries, so an
	 * edit to one needs the same position edited in the other.
	 */
	public static final int[] VIDEOXRESOLUTION = {128,176,352,704,1408,160,320,640,1280};
	public static final int[] VIDEOYRESOLUTION = {96,144,288,576,1152,120,240,480,720};

	public static final String IS_ZIP = "0";

	public static final String SERVICE_ERROR_DATA = "error";
	
	/**
	 * The value contains a space, "lave count", so it must be matched exactly, including that
	 * character.
	 */
	public static final String SERVICE_ERRORLOGIN_LAVECOUNT = "lave count";
	
	public static final String SERVICE_RESPONSE_RESULT = "result";
	
	public static final String SERVICE_RESPONSE_TYPE = "type";
	
	public static final String SERVICE_RESPONSE_DATA = "data";
	
	public static final String SERVICE_CLIENT_TYPE = "clientType";
	
	public static final String ADD_USER_DOMAIN = "addUserDomain";
	
	public static final String SAVE_SET_COMMON = "SetCommon";
	
	public static final String SAVE_VOIP_ACCOUNT = "VoIP";
	
	public static final String S_CFG_MANE = "TEMobile_SDK_config";
	
	public static final String S_CFG_LOCKTIME = "lockTime";
	
	public static final String S_CFG_LOCKCOUNT = "lockCount";
	
	public static final String S_IS_CTC = "isCTC";
	
	public static final String S_IS_CTD = "isCTD";
	
	public static final String S_IS_VOIP = "isVoip";
	
	public static final String S_IS_WIFIONLY = "isWifiOnly";
	
	public static final String S_IS_SECREAT = "isSecreat";
	
	public static final String S_IS_CALLFORWARD = "isCallForward";
	
	public static final String S_UM_ABILITY = "umAbility";
	
	public static final String S_SERVER_TYPE = "serverType";
	public static final String S_ENCTYPT2_TYPE = "encrypt2Ability";
	public static final String SDK_CONFIG_PARAM = "eSpaceSDKConfig";
	
	public static final String EXTRA_PROTOCOL_VERSION = "protocolVersion";

	public static final String GET_CONF_LIST = "GetConfList";

	public static final String GET_USER_INFO = "GetConfUserInfo";

	public static class CONF_REPORT_NOTIFICATION {

		/**
		 * The report codes run without gaps from 0 (success) to 20 (NOTIFY_CONF_LIST), which
		 * leaves 1 through 19 as booking failures.
		 */
		public static final int BOOK_CONF_SUCCESS = 0;// BOOK_CONF_SUCCESS；

		public static final int BOOK_CONF_INVALID_USER = 1;// BOOK_CONF_INVALID_USER；

		public static final int BOOK_CONF_NO_EXIST_USER = 2;// BOOK_CONF_NO_EXIST_USER；

		public static final int BOOK_CONF_PWD_ERROR = 3;// BOOK_CONF_PWD_ERROR

		public static final int BOOK_CONF_SYSTEM_ERROR = 4;// BOOK_CONF_SYSTEM_ERROR

		public static final int BOOK_CONF_CONFERENCE_COLLIDE = 5;// BOOK_CONF_CONFERENCE_COLLIDE

		public static final int BOOK_CONF_CARD_ALREADY_ON_LINE = 6;// BOOK_CONF_CARD_
		// ALREADY_ON_LINE

		public static final int BOOK_CONF_USER_FORBIDDENEDE = 7;// BOOK_CONF_USER_FORBIDDENEDE

		public static final int BOOK_CONF_PWD_CHG_INVALID = 8;// BOOK_CONF_PWD_CHG_INVALID

		public static final int BOOK_CONF_OUT_OF_MONEY = 9;// BOOK_CONF_OUT_OF_MONEY

		public static final int BOOK_CONF_NETWORK_ERROR = 10;// BOOK_CONF_NETWORK_ERROR

		public static final int BOOK_CONF_UNKNOWN_REASON = 11;// BOOK_CONF_UNKNOWN_REASON；

		// book error
		public static final int BOOK_CONF_EXIST_SITECALL = 12;// BOOK_CONF_EXIST_SITECALL

		public static final int BOOK_CONF_FAIL_PEER_NOCAPS = 13;// BOOK_CONF_FAIL_PEER_NOCAPS

		public static final int BOOK_CONF_FAIL_SENDDATA_TOMCU = 14;// BOOK_CONF_FAIL_SENDDATA_TOMCU

		public static final int BOOK_CONF_CANNOT_SETUPCHANNEL = 15;// BOOK_CONF_CANNOT_SETUPCHANNEL

		public static final int BOOK_CONF_FAIL_E1_LINEBUSY = 16;// BOOK_CONF_FAIL_E1_LINEBUSY

		public static final int BOOK_CONF_FAIL_PEER_REJECT = 17;// BOOK_CONF_FAIL_PEER_REJECT

		public static final int BOOK_CONF_TIME_OUT = 18;// BOOK_CONF_TIME_OUT

		public static final int BOOK_CONF_GK_AUTHOR_FAILED = 19;// BOOK_CONF_GK_AUTHOR_FAILED
		// book error end

		public static final int NOTIFY_CONF_LIST = 20;// NOTIFY_CONF_LIST

		/**
		 * NOTIFY_CONF_LIST_STR is the string form that goes with code 20 in this class.
		 */
		public static final String NOTIFY_CONF_LIST_STR = "CONFLIST";

	}

	/**
	 * There is one string for each failure code 1 through 19 of CONF_REPORT_NOTIFICATION, matched
	 * by field name suffix. The link exists only by name, so adding a code means adding its string
	 * here by hand.
	 */
	public static class CONF_FAIL_REASON {

		public static final String CONF_FAIL_INVALID_USER = "INVALID_USER";

		public static final String CONF_FAIL_NO_EXIST_USER = "NO_EXIST_USER";

		public static final String CONF_FAIL_PWD_ERROR = "PWD_ERROR";

		public static final String CONF_FAIL_SYSTEM_ERROR = "SYSTEM_ERROR";

		public static final String CONF_FAIL_CONFERENCE_COLLIDE = "CONFERENCE_COLLIDE";

		public static final String CONF_FAIL_CARD_ALREADY_ON_LINE = "CARD_ALREADY_ON_LINE";

		public static final String CONF_FAIL_USER_FORBIDDENEDE = "USER_FORBIDDENEDE";

		public static final String CONF_FAIL_PWD_CHG_INVALID = "PWD_CHG_INVALID";

		public static final String CONF_FAIL_OUT_OF_MONEY = "OUT_OF_MONEY";

		public static final String CONF_FAIL_NETWORK_ERROR = "NETWORK_ERROR";

		public static final String CONF_FAIL_UNKNOWN_REASON = "UNKNOWN_REASON";

		public static final String CONF_FAIL_EXIST_SITECALL = "EXIST_SITECAL";

		public static final String CONF_FAIL_FAIL_PEER_NOCAPS = "FAIL_PEER_NOCAPS";

		public static final String CONF_FAIL_FAIL_SENDDATA_TOMCU = "FAIL_SENDDATA_TOMCU";

		public static final String CONF_FAIL_CANNOT_SETUPCHANNEL = "CANNOT_SETUPCHANNEL";

		public static final String CONF_FAIL_FAIL_E1_LINEBUSY = "FAIL_E1_LINEBUSY";

		public static final String CONF_FAIL_FAIL_PEER_REJECT = "FAIL_PEER_REJECT";

		public static final String CONF_FAIL_TIME_OUT = "TIME_OUT";

		public static final String CONF_FAIL_GK_AUTHOR_FAILED = "GK_AUTHOR_FAILED";

	}

	public static class Num {
		public static final int ZERO = 0;

		public static final int ONE = 1;

		public static final int TWO = 2;

		public static final int THREE = 3;

		public static final int FOUR = 4;

		public static final int FIVE = 5;

		public static final int SIX = 6;

		public static final int SEVEN = 7;

		public static final int EIGHT = 8;

		public static final int NINE = 9;

		public static final int TEN = 10;

		public static final int ELEVEN = 11;

		public static final int TWELVE = 12;

		public static final int THIRTEEN = 13;

		public static final int FOURTEEN = 14;

		public static final int FIFTEEN = 15;

		public static final int SIXTEEN = 16;

		public static final int SEVENTEEN = 17;

		public static final int EIGHTEEN = 18;

		public static final int NINETEEN = 19;

		public static final int TWENTY = 20;

		public static final int THIRTY = 30;
		
		/**
		 * ONE_K is 1024 (2 to the 10th power), not 1000.
		 */
		public static final int ONE_K = 1024;

	}

	public static final class DefaultConfigValue {
		public static final String SDK_VERSION = "1.8.0_2005";
	}
	
	public static final class Constant {
		/**
		 * UTC_TIME_MULTIPLE is a long, so multiplying an int count of seconds by it promotes the
		 * result to long. For example, 3000000 times 1000 gives 3000000000, which fits in a long
		 * but would overflow an int, whose maximum is 2147483647.
		 */
		public static final long UTC_TIME_MULTIPLE = 1000L;
		/**
		 * The hex literals 0x0000 and 0x0001 fit in a short without a cast.
		 */
		public static final short TRANSFER_TYPE_PRESENCE_UC1X = 0x0000;
		public static final short TRANSFER_TYPE_CALL_UC2 = 0x0001;
	}
	
	public static class CharCharacter {
		public static final String EMPTY = "";
		public static final String SPACE = " ";
		/**
		 * ZERO here is the string "0", which equals neither Num.ZERO (the int 0) nor a char.
		 */
		public static final String ZERO = "0";
	}
	
	//IM return result of adding user
	public static class IMAddUserRes{
		/**
		 * No result is 0. An int that was never assigned, which defaults to 0, therefore matches
		 * none of ACCEPT, ERROR, REFUSE or WAIT_FOR_VALIDATE.
		 */
		public static final int ACCEPT = 1;
		public static final int ERROR  = -1;
		public static final int REFUSE  = 2;
		public static final int WAIT_FOR_VALIDATE  = 3;
	}
	
	public static class CallTransformRes {
		public static final int MAX_LENGTH = 13;
		public static final int NO_LIMIT = 4;
	}
}
