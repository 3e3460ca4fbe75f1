/*
 * Defines the numeric protocol of a set of services: a table of component identifier strings and,
 * for each service, integer codes for the commands sent to it and the notifications it reports
 * back. Every service group counts commands up from a base of 0 and notifications up from 0xFFF
 * (4095). Within one group, any value of 4096 or more is therefore a notification, as long as
 * command offsets stay below 4095. System-wide commands sit higher still, from 0xFFFF. The class
 * has no state and no methods, only compile-time constants, which the Java compiler copies into
 * each class that uses them, so a changed value takes effect there only after that class is
 * recompiled.
 */
package dorranex;

public final class FastParam {

	/**
	 * Holds nine identifiers, written as brace-wrapped GUID text, which match by name the nine
	 * service groups below. FAST_SYSTEM_COMMAND has no identifier of its own. Compare these
	 * identifiers as whole strings.
	 */
	public static final class FAST_COM_ID {
		public final static String FAST_COM_REGISTER_ID = "{8836E13D-A307-43DF-8C88-B7783DC728BF}";
		public final static String FAST_COM_SIPSTACK_ID = "{3F765D68-5BE7-4BF1-A413-A02AF614461B}";
		public final static String FAST_COM_SIPCOMMON_ID = "{EC053AAE-EFE6-41e0-AA94-1BE960C3D3E5}";
		public final static String FAST_COM_CALL_ID = "{C45D3E81-2382-4C22-9BC6-4BDDBEF110CB}";
		public final static String FAST_COM_MEDIA_ID = "{9738FC28-424D-4a18-BA87-FCB19C629A14}";
		public final static String FAST_COM_COMFUNC_ID = "{C5D8AF2B-926A-4ff2-89FB-7FF4A733FA19}";
		public final static String FAST_COM_HTTP_ID = "{B1209C21-AD84-40B7-8D17-84583CC090ED}";
		public final static String FAST_COM_BFCP_ID = "{A488ABC8-4054-4a1b-A04F-7B4B0E178E56}";

		public final static String FAST_COM_SUBSCRIBE_ID = "{C560987C-AD84-40B7-8D17-84583CC090ED}";
	}

	/**
	 * Register commands take offsets 1 to 4 from a zero base, so FAST_REGISTER_CMD_REGISTER is 0 +
	 * 3 = 3. No register command is given the base value 0 itself.
	 */
	public final class FAST_REGISTER_SERVICE {
		public final static int FAST_REGISTER_CMD_BASEID = 0;
		public final static int FAST_REGISTER_CMD_CONFIG = FAST_REGISTER_CMD_BASEID + 1;
		public final static int FAST_REGISTER_CMD_CONFIGURE = FAST_REGISTER_CMD_BASEID + 2;
		public final static int FAST_REGISTER_CMD_REGISTER = FAST_REGISTER_CMD_BASEID + 3;
		public final static int FAST_REGISTER_CMD_DEREGISTER = FAST_REGISTER_CMD_BASEID + 4;
		
		/**
		 * Notifications begin just past 0xFFF, so FAST_REGISTER_NTF_REGISTER_RSP is 4095 + 1 =
		 * 4096 and FAST_REGISTER_NTF_SERVICE_LOST is 4095 + 4 = 4099. Comparing a value against
		 * this group's two bases is enough to tell a command from a notification.
		 */
		public final static int FAST_REGISTER_NTF_BASEID = 0xFFF;
		public final static int FAST_REGISTER_NTF_REGISTER_RSP = FAST_REGISTER_NTF_BASEID + 1;
		public final static int FAST_REGISTER_NTF_DEREGISTER_RSP = FAST_REGISTER_NTF_BASEID + 2;
		public final static int FAST_REGISTER_NTF_REGSTATE = FAST_REGISTER_NTF_BASEID + 3;
		public final static int FAST_REGISTER_NTF_SERVICE_LOST = FAST_REGISTER_NTF_BASEID + 4;
	}
	
	/**
	 * Defines only two commands, INIT as 1 and CONFIG as 2.
	 */
	public final class FAST_SIPSTACK_SERVICE {
		public final static int FAST_SIPSTACK_CMD_BASEID = 0;
		public final static int FAST_SIPSTACK_CMD_INIT = FAST_SIPSTACK_CMD_BASEID + 1;
		public final static int FAST_SIPSTACK_CMD_CONFIG = FAST_SIPSTACK_CMD_BASEID + 2;
		
		/**
		 * The notification base is declared with no notifications after it, which keeps the same
		 * 0xFFF layout as the other groups.
		 */
		public final static int FAST_SIPSTACK_NTF_BASEID = 0xFFF;
	}
	
	/**
	 * Commands here are spaced in blocks of 50 per feature: configuration at 1, refer at 51,
	 * message at 101 and info at 151. The numbers between those blocks carry no constant.
	 */
	public final class FAST_SIPCOMMON_SERVICE {
		public final static int FAST_SIPCOMMON_CMD_BASEID = 0;
		public final static int FAST_SIPCOMMON_CMD_CONFIG = FAST_SIPCOMMON_CMD_BASEID + 1;
		public final static int FAST_SIPCOMMON_CMD_SEND_REFER = FAST_SIPCOMMON_CMD_BASEID + 51;
		public final static int FAST_SIPCOMMON_CMD_SEND_MESSAGE = FAST_SIPCOMMON_CMD_BASEID + 101;
		public final static int FAST_SIPCOMMON_CMD_SEND_INFO = FAST_SIPCOMMON_CMD_BASEID + 151;
		
		/**
		 * Notifications follow the same blocks from 0xFFF: refer results are 4096 to 4098, message
		 * results 4146 and 4147 (4095 + 51 and + 52), and info results 4196 and 4197 (4095 + 101
		 * and + 102).
		 */
		public final static int FAST_SIPCOMMON_NTF_BASEID = 0xFFF;
		public final static int FAST_SIPCOMMON_NTF_REFER_FAILURE = FAST_SIPCOMMON_NTF_BASEID + 1;
		public final static int FAST_SIPCOMMON_NTF_REFER_PENDING = FAST_SIPCOMMON_NTF_BASEID + 2;
		public final static int FAST_SIPCOMMON_NTF_REFER_INCOMING = FAST_SIPCOMMON_NTF_BASEID + 3;
		public final static int FAST_SIPCOMMON_NTF_MESSAGE_RSP = FAST_SIPCOMMON_NTF_BASEID + 51;
		public final static int FAST_SIPCOMMON_NTF_MESSAGE_INCOMING = FAST_SIPCOMMON_NTF_BASEID + 52;
		public final static int FAST_SIPCOMMON_NTF_INFO_RSP = FAST_SIPCOMMON_NTF_BASEID + 101;
		public final static int FAST_SIPCOMMON_NTF_INFO_INCOMING = FAST_SIPCOMMON_NTF_BASEID + 102;
	}

	/**
	 * Call commands and call notifications are numbered independently, so a command and a
	 * notification can share an offset while their values differ. For example, SEND_INFO is 17 and
	 * NTF_INFO is 4095 + 24 = 4119.
	 */
	public final class FAST_CALL_SERVICE {
		public final static int FAST_CALL_CMD_BASEID = 0;
		public final static int FAST_CALL_CMD_CONFIG = FAST_CALL_CMD_BASEID + 1;
		public final static int FAST_CALL_CMD_NEW = FAST_CALL_CMD_BASEID + 2;
		public final static int FAST_CALL_CMD_ANSWER = FAST_CALL_CMD_BASEID + 3;
		public final static int FAST_CALL_CMD_CLOSE = FAST_CALL_CMD_BASEID + 4;
		public final static int FAST_CALL_CMD_HOLD = FAST_CALL_CMD_BASEID + 5;
		public final static int FAST_CALL_CMD_RETRIEVE = FAST_CALL_CMD_BASEID + 6;
		public final static int FAST_CALL_CMD_TRANSFER = FAST_CALL_CMD_BASEID + 7;
		public final static int FAST_CALL_CMD_DEFLECT = FAST_CALL_CMD_BASEID + 8;
		public final static int FAST_CALL_CMD_SESSION_MODIFY = FAST_CALL_CMD_BASEID + 9; // VIDEO CALL: UPGRADE
		public final static int FAST_CALL_CMD_SESSION_MODIFY_ANSWER = FAST_CALL_CMD_BASEID + 10; // VIDEO CALL: ACCEPT UPGRADE
		public final static int FAST_CALL_CMD_SESSION_MODIFY_CANCEL = FAST_CALL_CMD_BASEID + 11;
		public final static int FAST_CALL_CMD_SESSION_MODIFY_DECLINE = FAST_CALL_CMD_BASEID + 12; // VIDEO CALL: REJECT UPGRADE

		/**
		 * Offsets 13 to 15, 19 to 29, 32 and 33 have no constant in this group. A new command
		 * should take one of those, or a number past 41, because the values are plain ints matched
		 * by number and a reused offset would be indistinguishable.
		 */
		public final static int FAST_CALL_CMD_SEND_INFO = FAST_CALL_CMD_BASEID + 17;
		public final static int FAST_CALL_CMD_MIX_AUDIO = FAST_CALL_CMD_BASEID + 18;
		/**
		 * The query commands are not declared in numeric order. Sorted by value they run
		 * GET_MODULE_STATE 30, GET_CALL_LIST 31, GET_REMOTENUM 34, GET_SESSIONTYPE 35,
		 * GET_SESSION_ID 36, GET_SUBJECT 37, GET_STATE 38, GET_STARTTIME 39 and GET_DURATION 40.
		 */
		public final static int FAST_CALL_CMD_GET_CALL_LIST = FAST_CALL_CMD_BASEID + 31;
		public final static int FAST_CALL_CMD_GET_STATE = FAST_CALL_CMD_BASEID + 38;
		public final static int FAST_CALL_CMD_GET_DURATION = FAST_CALL_CMD_BASEID + 40;
		public final static int FAST_CALL_CMD_GET_SESSION_ID = FAST_CALL_CMD_BASEID + 36;
		public final static int FAST_CALL_CMD_GET_SUBJECT = FAST_CALL_CMD_BASEID + 37;
		public final static int FAST_CALL_CMD_GET_SESSIONTYPE = FAST_CALL_CMD_BASEID + 35;
		public final static int FAST_CALL_CMD_GET_REMOTENUM = FAST_CALL_CMD_BASEID + 34;
		public final static int FAST_CALL_CMD_GET_STARTTIME = FAST_CALL_CMD_BASEID + 39;
		
		public final static int FAST_CALL_CMD_SEND_NOTIFY = FAST_CALL_CMD_BASEID + 41;
		/**
		 * Written as the literal 30 rather than as an offset. With the base at 0 it equals
		 * FAST_CALL_CMD_BASEID + 30, but it would stay at 30 if the base were ever changed.
		 */
		public final static int FAST_CALL_CMD_GET_MODULE_STATE = 30;
		
		/**
		 * Offset 16 sits between the session-modify commands (9 to 12) and SEND_INFO (17), even
		 * though it is declared last in the group.
		 */
		public final static int FAST_CALL_CMD_VIDEO_MODIFY_SEPERATE_CONTROL = FAST_CALL_CMD_BASEID + 16;

		/**
		 * Call notifications run upward from 4096. Offsets 20, 26, 31 and 32 (values 4115, 4121,
		 * 4126 and 4127) are unassigned, which is why FAST_CALL_NTF_SESSION_MODIFIED_CANCELLED is
		 * 4095 + 21 = 4116 and the last entry, SERVER_RECORD, is 4095 + 35 = 4130.
		 */
		public final static int FAST_CALL_NTF_BASEID = 0xFFF;
		public final static int FAST_CALL_NTF_INCOMING = FAST_CALL_NTF_BASEID + 1;
		public final static int FAST_CALL_NTF_PROGRESS = FAST_CALL_NTF_BASEID + 2;
		public final static int FAST_CALL_NTF_RINGING = FAST_CALL_NTF_BASEID + 3;
		public final static int FAST_CALL_NTF_FORWARD = FAST_CALL_NTF_BASEID + 4;
		public final static int FAST_CALL_NTF_QUEUE = FAST_CALL_NTF_BASEID + 5;
		public final static int FAST_CALL_NTF_QUEUED = FAST_CALL_NTF_BASEID + 6;
		public final static int FAST_CALL_NTF_ALERTING = FAST_CALL_NTF_BASEID + 7;
		public final static int FAST_CALL_NTF_ANSWERED = FAST_CALL_NTF_BASEID + 8;
		public final static int FAST_CALL_NTF_TALKING = FAST_CALL_NTF_BASEID + 9;
		public final static int FAST_CALL_NTF_CLOSED = FAST_CALL_NTF_BASEID + 10;
		public final static int FAST_CALL_NTF_HOLDING = FAST_CALL_NTF_BASEID + 11;
		public final static int FAST_CALL_NTF_HELD = FAST_CALL_NTF_BASEID + 12;
		public final static int FAST_CALL_NTF_RETRIEVED = FAST_CALL_NTF_BASEID + 13;
		public final static int FAST_CALL_NTF_HOLD_FAILURE = FAST_CALL_NTF_BASEID + 14;
		public final static int FAST_CALL_NTF_RETRIEVE_FAILURE = FAST_CALL_NTF_BASEID + 15;
		public final static int FAST_CALL_NTF_SESSION_MODIFY_PROGRESS = FAST_CALL_NTF_BASEID + 16;
		public final static int FAST_CALL_NTF_SESSION_MODIFY_ALERTING = FAST_CALL_NTF_BASEID + 17;
		public final static int FAST_CALL_NTF_SESSION_MODIFIED = FAST_CALL_NTF_BASEID + 18;
		public final static int FAST_CALL_NTF_SESSION_MODIFY_RINGING = FAST_CALL_NTF_BASEID + 19;
		public final static int FAST_CALL_NTF_SESSION_MODIFIED_CANCELLED = FAST_CALL_NTF_BASEID + 21;
		public final static int FAST_CALL_NTF_SESSION_MODIFY_FAILURE = FAST_CALL_NTF_BASEID + 22;
		public final static int FAST_CALL_NTF_TRANSFER_FAILURE = FAST_CALL_NTF_BASEID + 23;
		public final static int FAST_CALL_NTF_INFO = FAST_CALL_NTF_BASEID + 24;
		public final static int FAST_CALL_NTF_IGNORE = FAST_CALL_NTF_BASEID + 25;
		public final static int FAST_CALL_NTF_TRANSFER_SUCCESS = FAST_CALL_NTF_BASEID + 27;
		public final static int FAST_CALL_NTF_NOTIFY = FAST_CALL_NTF_BASEID + 28;
		public final static int FAST_CALL_NTF_CALL_STATE_CHANGE = FAST_CALL_NTF_BASEID + 29;
		public final static int FAST_CALL_NTF_CALL_UPDATE = FAST_CALL_NTF_BASEID + 30;
		public final static int FAST_CALL_NTF_REFER = FAST_CALL_NTF_BASEID + 33;
		public final static int FAST_CALL_NTF_SESSION_MODIFY_ACK = FAST_CALL_NTF_BASEID + 34;
		public final static int FAST_CALL_NTF_SERVER_RECORD = FAST_CALL_NTF_BASEID + 35;
	}
	
	/**
	 * Offsets here start at 2, and no command takes offset 1. The DIGITMAP commands cover creating
	 * a handle (4), matching (3) and releasing the handle (5).
	 */
	public final class FAST_COMFUNC_SERVICE {
		public final static int FAST_COMFUNC_CMD_BASEID = 0;
		public final static int FAST_COMFUNC_CMD_RSA_PUBLIC_ENCRYPT = FAST_COMFUNC_CMD_BASEID + 2;
		public final static int FAST_COMFUNC_CMD_DIGITMAP_MATCH = FAST_COMFUNC_CMD_BASEID + 3; // match				//工具类
		public final static int FAST_COMFUNC_CMD_DIGITMAP_CREATE_HANDLE = FAST_COMFUNC_CMD_BASEID + 4; // create handle 
		public final static int FAST_COMFUNC_CMD_DIGITMAP_DESTORY_HANDLE = FAST_COMFUNC_CMD_BASEID + 5; // destory handle
		
		public final static int FAST_COMFUNC_NTF_BASEID = 0xFFF;
	}
	
	public final class FAST_MEDIA_SERVICE {
		/**
		 * Error codes 0 to 5 live in the same group and start from the same zero base as the media
		 * commands, so their values overlap: FAST_MEDIA_ERR_CODE_NO_SESSION and
		 * FAST_MEDIA_CMD_CONFIG are both 1. Only the context decides whether a value is read as an
		 * error code or as a command.
		 */
		public final static int FAST_MEDIA_ERR_CODE_BASE = 0;
		
		/**
		 * NO_ERROR is 0, so a result of zero is the success case and each nonzero code from 1 to 5
		 * names a failure.
		 */
		public final static int FAST_MEDIA_ERR_CODE_NO_ERROR = FAST_MEDIA_ERR_CODE_BASE + 0;
		public final static int FAST_MEDIA_ERR_CODE_NO_SESSION = FAST_MEDIA_ERR_CODE_BASE + 1;
		public final static int FAST_MEDIA_ERR_CODE_INVALID_SESSION = FAST_MEDIA_ERR_CODE_BASE + 2;
		public final static int FAST_MEDIA_ERR_CODE_NO_FILE = FAST_MEDIA_ERR_CODE_BASE + 3;
		public final static int FAST_MEDIA_ERR_CODE_CMD_FAIL = FAST_MEDIA_ERR_CODE_BASE + 4;
		public final static int FAST_MEDIA_ERR_CODE_INVALID_PARAM = FAST_MEDIA_ERR_CODE_BASE + 5;
		
		
		
		/**
		 * Media commands fall into numeric bands: capabilities 2 to 7, sessions 10 and 11, volume
		 * 15 to 18, open, close, start and stop 20 to 23, control, state and preview 24 to 34,
		 * file playback 40 and 41, recording 43 to 45, and the remaining device and capture
		 * commands 60 to 78.
		 */
		public final static int FAST_MEDIA_CMD_BASEID = 0;
		public final static int FAST_MEDIA_CMD_CONFIG = FAST_MEDIA_CMD_BASEID + 1;
		public final static int FAST_MEDIA_CMD_GET_AUDIO_CAPS = FAST_MEDIA_CMD_BASEID + 2;
		public final static int FAST_MEDIA_CMD_GET_VIDEO_CAPS = FAST_MEDIA_CMD_BASEID + 3;
		public final static int FAST_MEDIA_CMD_SET_AUDIO_CAPS = FAST_MEDIA_CMD_BASEID + 4;
		public final static int FAST_MEDIA_CMD_SET_VIDEO_CAPS = FAST_MEDIA_CMD_BASEID + 5;
		public final static int FAST_MEDIA_CMD_GET_DATA_CAPS = FAST_MEDIA_CMD_BASEID + 6;
		public final static int FAST_MEDIA_CMD_SET_DATA_CAPS = FAST_MEDIA_CMD_BASEID + 7;
		public final static int FAST_MEDIA_CMD_CREAT_SESSION = FAST_MEDIA_CMD_BASEID + 10;
		public final static int FAST_MEDIA_CMD_DELETE_SESSION = FAST_MEDIA_CMD_BASEID + 11;
		public final static int FAST_MEDIA_CMD_GET_SPEAKER_VOLUME = FAST_MEDIA_CMD_BASEID + 15;
		public final static int FAST_MEDIA_CMD_SET_SPEAKER_VOLUME = FAST_MEDIA_CMD_BASEID + 16;
		public final static int FAST_MEDIA_CMD_GET_MICROPHONE_VOLUME = FAST_MEDIA_CMD_BASEID + 17;
		public final static int FAST_MEDIA_CMD_SET_MICROPHONE_VOLUME = FAST_MEDIA_CMD_BASEID + 18;
		public final static int FAST_MEDIA_CMD_OPEN = FAST_MEDIA_CMD_BASEID + 20;
		public final static int FAST_MEDIA_CMD_CLOSE = FAST_MEDIA_CMD_BASEID + 21;
		public final static int FAST_MEDIA_CMD_START = FAST_MEDIA_CMD_BASEID + 22;
		public final static int FAST_MEDIA_CMD_STOP = FAST_MEDIA_CMD_BASEID + 23;
		public final static int FAST_MEDIA_CMD_VIDEO_CONTROL = FAST_MEDIA_CMD_BASEID + 24; // setup video display(decode) window/paramter
		public final static int FAST_MEDIA_CMD_OPERATE_DATA = FAST_MEDIA_CMD_BASEID + 25; // draw, adjust order and so on
		public final static int FAST_MEDIA_CMD_MODIFY_BFCP = FAST_MEDIA_CMD_BASEID + 26;
		public final static int FAST_MEDIA_CMD_GET_MEDIA_INFO = FAST_MEDIA_CMD_BASEID + 27;
		public final static int FAST_MEDIA_CMD_GET_VIDEO_STATE = FAST_MEDIA_CMD_BASEID + 28;
		public final static int FAST_MEDIA_CMD_GET_DATA_STATE = FAST_MEDIA_CMD_BASEID + 29;
		public final static int FAST_MEDIA_CMD_AUDIO_PREVIEW = FAST_MEDIA_CMD_BASEID + 30;
		public final static int FAST_MEDIA_CMD_END_AUDIO_PREVIEW = FAST_MEDIA_CMD_BASEID + 31;
		public final static int FAST_MEDIA_CMD_VIDEO_PREVIEW = FAST_MEDIA_CMD_BASEID + 32;
		public final static int FAST_MEDIA_CMD_END_VIDEO_PREVIEW = FAST_MEDIA_CMD_BASEID + 33;
		public final static int FAST_MEDIA_CMD_DATA_CONTROL = FAST_MEDIA_CMD_BASEID + 34;
		public final static int FAST_MEDIA_CMD_PLAY_FILE = FAST_MEDIA_CMD_BASEID + 40;
		public final static int FAST_MEDIA_CMD_END_PLAY_FILE = FAST_MEDIA_CMD_BASEID + 41;
		public final static int FAST_MEDIA_CMD_START_RECORD = FAST_MEDIA_CMD_BASEID + 43;
		public final static int FAST_MEDIA_CMD_STOP_RECORD = FAST_MEDIA_CMD_BASEID + 44;
		public final static int FAST_MEDIA_CMD_PAUSE_RECORD = FAST_MEDIA_CMD_BASEID + 45;
		public final static int FAST_MEDIA_CMD_LEAVE_WORD = FAST_MEDIA_CMD_BASEID + 60;
		public final static int FAST_MEDIA_CMD_END_LEAVE_WORD = FAST_MEDIA_CMD_BASEID + 61;
		public final static int FAST_MEDIA_CMD_REDIAL = FAST_MEDIA_CMD_BASEID + 62;
		public final static int FAST_MEDIA_CMD_GRAB_SCREEN = FAST_MEDIA_CMD_BASEID + 63;
		public final static int FAST_MEDIA_CMD_END_GRAB_SCREEN = FAST_MEDIA_CMD_BASEID + 64;
		public final static int FAST_MEDIA_CMD_SYNTHESIZE_CAMERA = FAST_MEDIA_CMD_BASEID + 65;
		public final static int FAST_MEDIA_CMD_VIDEO_SNAP = FAST_MEDIA_CMD_BASEID + 66;
		public final static int FAST_MEDIA_CMD_VIDEO_START_RECORD = FAST_MEDIA_CMD_BASEID + 67;
		public final static int FAST_MEDIA_CMD_VIDEO_STOP_RECORD = FAST_MEDIA_CMD_BASEID + 68;
		public final static int FAST_MEDIA_CMD_CLOSE_CONNECT = FAST_MEDIA_CMD_BASEID + 72;
		public final static int FAST_MEDIA_CMD_SET_AUDIO_ROUTE = FAST_MEDIA_CMD_BASEID + 74; // route audio to earpiece or loudspeaker
		public final static int FAST_MEDIA_CMD_GET_AUDIO_ROUTE = FAST_MEDIA_CMD_BASEID + 75; // get current audio route mode
		public final static int FAST_MEDIA_CMD_VOICE_MSG_OPERATION = FAST_MEDIA_CMD_BASEID + 76;
		public final static int FAST_MEDIA_CMD_VIBRATE = FAST_MEDIA_CMD_BASEID + 77;
		public final static int FAST_MEDIA_CMD_GET_DEVICE_STATUS = FAST_MEDIA_CMD_BASEID + 78;
		/**
		 * SET_SVN (73), GET_RECYCLE_STATUS (70) and SET_RECYCLE_STATUS (71) are declared after
		 * offset 78 but fill numbers below it. Offset 69 is the only number between 60 and 78 with
		 * no constant.
		 */
		public final static int FAST_MEDIA_CMD_SET_SVN = FAST_MEDIA_CMD_BASEID + 73;
		public final static int FAST_MEDIA_CMD_GET_RECYCLE_STATUS = FAST_MEDIA_CMD_BASEID + 70;
		public final static int FAST_MEDIA_CMD_SET_RECYCLE_STATUS = FAST_MEDIA_CMD_BASEID + 71;
		 
		/**
		 * Media notification offsets start at 60 rather than 1 and are declared out of order. The
		 * highest, FAST_MEDIA_NTF_DATA_STATISTIC_NETINFO, is 4095 + 105 = 4200.
		 */
		public final static int FAST_MEDIA_NTF_BASEID = 0xFFF;
		public final static int FAST_MEDIA_NTF_VIDEO_DEVICE_MODIFIED = FAST_MEDIA_NTF_BASEID + 62;
		public final static int FAST_MEDIA_NTF_AUDIO_OPERATION = FAST_MEDIA_NTF_BASEID + 63;
		public final static int FAST_MEDIA_NTF_VIDEO_OPERATION = FAST_MEDIA_NTF_BASEID + 61;
		/**
		 * Audio and video counterparts do not keep a fixed spacing: FIRST_PACKET is offset 60 and
		 * VIDEO_FIRST_PACKET 82, while END_FILE is 70 and VIDEO_END_FILE 84. Never derive one code
		 * from another's offset; always use the named constant.
		 */
		public final static int FAST_MEDIA_NTF_FIRST_PACKET = FAST_MEDIA_NTF_BASEID + 60;
		public final static int FAST_MEDIA_NTF_REFRESH_VIEW = FAST_MEDIA_NTF_BASEID + 66;
		public final static int FAST_MEDIA_NTF_VIDEO_DECODE_SUCCESS = FAST_MEDIA_NTF_BASEID + 67;
		public final static int FAST_MEDIA_NTF_DATA_DECODE_SUCCESS = FAST_MEDIA_NTF_BASEID + 68;
		public final static int FAST_MEDIA_NTF_DEVICE_CHANGE = FAST_MEDIA_NTF_BASEID + 75;
		public final static int FAST_MEDIA_NTF_DEVICE_STATUS_CHANGE = FAST_MEDIA_NTF_BASEID + 76;
		public final static int FAST_MEDIA_NTF_END_FILE = FAST_MEDIA_NTF_BASEID + 70;
		public final static int FAST_MEDIA_NTF_DTMF_PACKET = FAST_MEDIA_NTF_BASEID + 80;
		public final static int FAST_MEDIA_NTF_CODEC_INFO = FAST_MEDIA_NTF_BASEID + 64;
		public final static int FAST_MEDIA_NTF_STATISTIC_NETINFO = FAST_MEDIA_NTF_BASEID + 81;
		public final static int FAST_MEDIA_NTF_VIDEO_DEVICE_CHANGE = FAST_MEDIA_NTF_BASEID + 83;
		public final static int FAST_MEDIA_NTF_VIDEO_END_FILE = FAST_MEDIA_NTF_BASEID + 84;
		public final static int FAST_MEDIA_NTF_VIDEO_FIRST_PACKET = FAST_MEDIA_NTF_BASEID + 82;
		public final static int FAST_MEDIA_NTF_VIDEO_STATISTIC_NETINFO = FAST_MEDIA_NTF_BASEID + 87;
		public final static int FAST_MEDIA_NTF_DATA_STATISTIC_NETINFO = FAST_MEDIA_NTF_BASEID + 105;
		public final static int FAST_MEDIA_NTF_INVOLUME_CHANGE = FAST_MEDIA_NTF_BASEID + 72;
		public final static int FAST_MEDIA_NTF_OUTVOLUME_CHANGE = FAST_MEDIA_NTF_BASEID + 73;
		public final static int FAST_MEDIA_NTF_DATA_FRAMESIZE_CHANGE = FAST_MEDIA_NTF_BASEID + 88;
		public final static int FAST_MEDIA_NTF_VIDEO_FRAMESIZE_CHANGE = FAST_MEDIA_NTF_BASEID + 85;
		public final static int FAST_MEDIA_NTF_VIDEO_NETQUALITY_CHANGE = FAST_MEDIA_NTF_BASEID + 86;
		public final static int FAST_MEDIA_NTF_NETQUALITY_CHANGE = FAST_MEDIA_NTF_BASEID + 74;
		public final static int FAST_MEDIA_NTF_AUDIO_END_FILE = FAST_MEDIA_NTF_BASEID + 97;
		public final static int FAST_MEDIA_NTF_SPEAKER_LEVEL = FAST_MEDIA_NTF_BASEID + 94;
		public final static int FAST_MEDIA_NTF_MICROPHONE_LEVEL = FAST_MEDIA_NTF_BASEID + 93;
		public final static int FAST_MEDIA_NTF_CURRENT_EARPIECE_MODE = FAST_MEDIA_NTF_BASEID + 96;
		public final static int FAST_MEDIA_NTF_RTCP_APP = FAST_MEDIA_NTF_BASEID + 95;
		public final static int FAST_MEDIA_NTF_ERROR_INFO = FAST_MEDIA_NTF_BASEID + 99;
		public final static int FAST_MEDIA_NTF_VIDEO_RECORD_INFO = FAST_MEDIA_NTF_BASEID + 98;
		public final static int FAST_MEDIA_NTF_STATISTIC_MOS = FAST_MEDIA_NTF_BASEID + 90;
		public final static int FAST_MEDIA_NTF_STATISTIC_CHANGE = FAST_MEDIA_NTF_BASEID + 91;
		public final static int FAST_MEDIA_NTF_FILE_RECORD = FAST_MEDIA_NTF_BASEID + 92;
	}

	/**
	 * HTTP commands run 1 to 6 with no gaps: INIT and UNINIT at 1 and 2, then sending a request,
	 * downloading, uploading and cancelling a session at 3 to 6.
	 */
	public final class FAST_HTTP_SERVICE {
		public final static int FAST_HTTP_CMD_BASEID = 0;
		public final static int FAST_HTTP_CMD_INIT = FAST_HTTP_CMD_BASEID + 1;
		public final static int FAST_HTTP_CMD_UNINIT = FAST_HTTP_CMD_BASEID + 2;
		public final static int FAST_HTTP_CMD_SEND_REQ = FAST_HTTP_CMD_BASEID + 3;//字符串形式
		public final static int FAST_HTTP_CMD_DOWNLOAD_FILE = FAST_HTTP_CMD_BASEID + 4;//下载
		public final static int FAST_HTTP_CMD_UPLOAD_FILE = FAST_HTTP_CMD_BASEID + 5;//上传
		public final static int FAST_HTTP_CMD_CANCEL_SESSION = FAST_HTTP_CMD_BASEID + 6;

		/**
		 * Notifications here are 4096 for a response, 4097 when a file transfer ends and 4098 for
		 * transfer progress.
		 */
		public final static int FAST_HTTP_NTF_BASEID = 0xFFF;
		public final static int FAST_HTTP_NTF_RSP = FAST_HTTP_NTF_BASEID + 1;//字符串形式
		public final static int FAST_HTTP_NTP_TRANS_FILE_END = FAST_HTTP_NTF_BASEID + 2;//上传、下载结束
		public final static int FAST_HTTP_NTP_TRANS_FILE_PROGRES = FAST_HTTP_NTF_BASEID + 3;//上传、下载进度
		
		
		
	}
	/**
	 * BFCP commands take offsets 1 to 8 and its notifications 4096 to 4099, each range numbered
	 * without gaps.
	 */
	public final class FAST_BFCP_SERVICE {

		
		public final static int FAST_BFCP_CMD_BASEID = 0;
		public final static int FAST_BFCP_CMD_INIT = FAST_BFCP_CMD_BASEID + 1;
		public final static int FAST_BFCP_CMD_CREATE = FAST_BFCP_CMD_BASEID + 2;
		public final static int FAST_BFCP_CMD_UPDATE = FAST_BFCP_CMD_BASEID + 3;
		public final static int FAST_BFCP_CMD_START = FAST_BFCP_CMD_BASEID + 4;
		public final static int FAST_BFCP_CMD_STOP = FAST_BFCP_CMD_BASEID + 5;
		public final static int FAST_BFCP_CMD_CLOSE = FAST_BFCP_CMD_BASEID + 6;
		public final static int FAST_BFCP_CMD_UNINIT = FAST_BFCP_CMD_BASEID + 7;
		public final static int FAST_BFCP_CMD_GET_STATE = FAST_BFCP_CMD_BASEID + 8;

		public final static int FAST_BFCP_NTF_BASEID = 0xFFF;
		public final static int FAST_BFCP_NTF_SENDING = FAST_BFCP_NTF_BASEID + 1;
		public final static int FAST_BFCP_NTF_RECVING = FAST_BFCP_NTF_BASEID + 2;
		public final static int FAST_BFCP_NTF_START_FAILURE = FAST_BFCP_NTF_BASEID + 3;
		public final static int FAST_BFCP_NTF_STOPPED = FAST_BFCP_NTF_BASEID + 4;
	}

	/**
	 * Subscribe commands take offsets 1 to 5 with no gaps.
	 */
	public final class FAST_SUBSCRIBE_SERVICE {
		public final static int FAST_SUBSCRIBE_CMD_BASEID = 0;
		public final static int FAST_SUBSCRIBE_CMD_CONFIG = FAST_SUBSCRIBE_CMD_BASEID + 1;
		public final static int FAST_SUBSCRIBE_CMD_SUBSCRIBE = FAST_SUBSCRIBE_CMD_BASEID + 2;
		public final static int FAST_SUBSCRIBE_CMD_DESUBSCRIBE = FAST_SUBSCRIBE_CMD_BASEID + 3;
		public final static int FAST_SUBSCRIBE_CMD_INQUIRE = FAST_SUBSCRIBE_CMD_BASEID + 4;
		public final static int FAST_SUBSCRIBE_CMD_REFRESH_SUBSCRIBE = FAST_SUBSCRIBE_CMD_BASEID + 5;

		/**
		 * The twelve notifications come in threes: success, failure and notify. Offsets 1 to 3 are
		 * the plain subscription results, and 4 to 6, 7 to 9 and 10 to 12 repeat the same pattern
		 * for REG, PRES and CHAT. For example, FAST_SUBSCRIBE_NTF_PRES_FAILURE is 4095 + 8 = 4103.
		 */
		public final static int FAST_SUBSCRIBE_NTF_BASEID = 0xFFF;
		public final static int FAST_SUBSCRIBE_NTF_SUCCESS = FAST_SUBSCRIBE_NTF_BASEID + 1;
		public final static int FAST_SUBSCRIBE_NTF_FAILURE = FAST_SUBSCRIBE_NTF_BASEID + 2;
		public final static int FAST_SUBSCRIBE_NTF_NOTIFY = FAST_SUBSCRIBE_NTF_BASEID + 3;
		public final static int FAST_SUBSCRIBE_NTF_REG_SUCCESS = FAST_SUBSCRIBE_NTF_BASEID + 4;
		public final static int FAST_SUBSCRIBE_NTF_REG_FAILURE = FAST_SUBSCRIBE_NTF_BASEID + 5;
		public final static int FAST_SUBSCRIBE_NTF_REG_NOTIFY = FAST_SUBSCRIBE_NTF_BASEID + 6;
		public final static int FAST_SUBSCRIBE_NTF_PRES_SUCCESS = FAST_SUBSCRIBE_NTF_BASEID + 7;
		public final static int FAST_SUBSCRIBE_NTF_PRES_FAILURE = FAST_SUBSCRIBE_NTF_BASEID + 8;
		public final static int FAST_SUBSCRIBE_NTF_PRES_NOTIFY = FAST_SUBSCRIBE_NTF_BASEID + 9;
		public final static int FAST_SUBSCRIBE_NTF_CHAT_SUCCESS = FAST_SUBSCRIBE_NTF_BASEID + 10;
		public final static int FAST_SUBSCRIBE_NTF_CHAT_FAILURE = FAST_SUBSCRIBE_NTF_BASEID + 11;
		public final static int FAST_SUBSCRIBE_NTF_CHAT_NOTIFY = FAST_SUBSCRIBE_NTF_BASEID + 12;
	}

	public final class FAST_SYSTEM_COMMAND {
		/**
		 * System commands start at 0xFFFF (65535), above every per-service code defined here, the
		 * highest of which is 4200. FAST_SYSTEM_CMD_LOGSWITCH is therefore 65535 + 5 = 65540.
		 * Unlike the other groups, the base value itself is also a command, NONE.
		 */
		public final static int FAST_SYSTEM_CMD_BASEID = 0xFFFF;
		public final static int FAST_SYSTEM_CMD_NONE = FAST_SYSTEM_CMD_BASEID + 0;
		public final static int FAST_SYSTEM_CMD_INIT = FAST_SYSTEM_CMD_BASEID + 1;
		public final static int FAST_SYSTEM_CMD_UNINIT = FAST_SYSTEM_CMD_BASEID + 2;
		public final static int FAST_SYSTEM_CMD_ACTIVE = FAST_SYSTEM_CMD_BASEID + 3;
		public final static int FAST_SYSTEM_CMD_INACTIVE = FAST_SYSTEM_CMD_BASEID + 4;
		public final static int FAST_SYSTEM_CMD_LOGSWITCH = FAST_SYSTEM_CMD_BASEID + 5;
		
	}

}
