/*
 * Wraps a native call-service library in one Java manager. One of the two loadLib methods loads
 * the shared libraries and starts the JNI bridge. The setCfg methods push settings as numeric item
 * ids with string values, and the call, media, licence and digit-map methods forward to private
 * native functions. Events enter through processNotifyCallback, which switches on a message type
 * and parses tag-delimited text from content. It then updates callMap, realCall and the
 * registration fields and hands the result to the TupCallNotify given at construction. Deregister
 * and refresh calls reuse telNum, which a type 1 event sets.
 */
package mimenia;

import android.content.Context;
import android.content.IntentFilter;

import com.huawei.AudioDeviceAndroid;

import common.AndroidSceneMode;
import common.AuthType;
import common.DeviceStatus;
import common.Log;
import common.RejectVideoType;
import common.TupBool;
import common.TupCallNotify;
import common.TupCallParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import object.ChangePwdParam;
import object.DecodeSuccessInfo;
import object.HdacceleRate;
import object.KickOutInfo;
import object.LicenseManageParam;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupDevice;
import object.TupDmResult;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;
import object.VideoWndInfo;

/**
 * Instance state splits into two kinds: fixed references (callback, Context) set in the
 * constructor, and mutable call and registration state that notifyCallback rewrites as events
 * arrive; the class has no synchronization, so concurrent event delivery and caller access share
 * these fields unguarded.
 */
public class TupCallManager {

	/**
	 * Receives every parsed event; notifyCallback calls it without a null check, so the
	 * constructor argument must be non-null before any event is processed.
	 */
	private TupCallNotify callBack;
	/**
	 * Shared scratch value, not tied to one call: every call starter and most event cases
	 * overwrite it, so after any of them it holds the last id seen, or -1 when an event lacked a
	 * parsable callId tag.
	 */
	private int callId;
	/**
	 * This and the next three fields are overwritten together by each successful registration
	 * result (message type 1); the setters below change them only until the next such event.
	 */
	private int sipAccountID;
	private int regState;
	private int reasonCode;
	private String userNum;
	/**
	 * Number passed to deregister and to start and stop refresh; it keeps its initial value until
	 * setTelNum or a registration result replaces it.
	 */
	private String telNum = "";

	/**
	 * The call most recently touched by an event and the object every call-related callback
	 * receives; it starts null, and event cases that miss callMap leave it pointing at whichever
	 * call was handled before.
	 */
	private TupCall realCall;

	/**
	 * Context used both to register the shared headset receiver and, in setAndroidObjects, as the
	 * audio device context; the manager keeps it for its whole lifetime.
	 */
	private Context context;
	/**
	 * Last list parsed from a message type 158 event, replaced wholesale each time a non-null list
	 * arrives.
	 */
	private List<String> historyNums;
	/**
	 * Call objects keyed by call id. Call starters, incoming-call and start-result events and
	 * setRealCallData add entries, and only the call-destroy event (type 8) removes one, so other
	 * event cases find a call only between those two points.
	 */
	private Map<Integer, TupCall> callMap = new HashMap<Integer, TupCall>();

	/**
	 * Cache of the last non-empty device list returned by tupGetDevices; an empty native answer
	 * leaves the previous list here.
	 */
	private List<TupDevice> tupDevices;
	/**
	 * Last voicemail-waiting list from a message type 49 event, kept only when the parser returns
	 * non-null.
	 */
	private List<TupMsgWaitInfo> tupMsgWaitInfos;

	/**
	 * Static, so every manager instance shares one AudioDeviceAndroid and therefore one
	 * broadcastReceiver; registering it from two managers on different contexts registers the same
	 * receiver object twice.
	 */
	private static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();
	/**
	 * Sentinel for unset int settings: every setCfg method skips an int getter that returns -1, so
	 * -1 itself can never be sent as a value through them.
	 */
	private int NOT_SET = -1;
	/**
	 * Flag strings used by setAssistStreamEnable and the forced-IDR block; for example true
	 * becomes item 81 with value "1".
	 */
	private String SETCFG_FALSE = "0";
	private String SETCFG_TRUE = "1";

	/**
	 * Returns the account id stored by the last registration result or by setSipAccountID,
	 * whichever ran last.
	 */
	public int getSipAccountID() {
		return sipAccountID;
	}

	/**
	 * Any value set here is replaced when the next registration result (type 1) arrives.
	 */
	public void setSipAccountID(int sipAccountID) {
		this.sipAccountID = sipAccountID;
	}

	public int getRegState() {
		return regState;
	}

	public void setRegState(int regState) {
		this.regState = regState;
	}

	public int getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	/**
	 * Returns the number that callDeregister and the refresh calls will pass to the native layer.
	 */
	public String getTelNum() {
		return telNum;
	}

	/**
	 * Changes the number used by deregister and refresh calls until a registration result
	 * overwrites it.
	 */
	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	/**
	 * Stores the callback and context only; no native work happens here, so a loadLib method must
	 * run before any call that reaches a native function.
	 */
	public TupCallManager(TupCallNotify callBack, Context context) {
		this.callBack = callBack;
		this.context = context;
	}

	/**
	 * Loads the native libraries in this fixed sequence, then binds the JNI layer; if any library
	 * is missing, System.loadLibrary throws UnsatisfiedLinkError and the remaining libraries and
	 * jniInit are not reached.
	 */
	public void loadLibForUC() {
		// load libs
		java.lang.System.loadLibrary("securec");
		// Each library is loaded before the ones listed after it, so a library that needs an
		// earlier one finds it already in the process; moving a line can break that.
		java.lang.System.loadLibrary("ipsi_osal");
		java.lang.System.loadLibrary("ipsi_crypto");
		java.lang.System.loadLibrary("ipsi_pse");
		java.lang.System.loadLibrary("ipsi_ssl");
		java.lang.System.loadLibrary("tup_os_adapter");
		java.lang.System.loadLibrary("tup_commonlib");
		java.lang.System.loadLibrary("tup_dns");
		java.lang.System.loadLibrary("tup_logone");
		java.lang.System.loadLibrary("tup_publiclib");
		java.lang.System.loadLibrary("tup_msg");
		java.lang.System.loadLibrary("tup_xml");
		java.lang.System.loadLibrary("HME-Audio");
		java.lang.System.loadLibrary("HME-Video");
		java.lang.System.loadLibrary("tupmediahme");
		java.lang.System.loadLibrary("tupmediaservice");
		java.lang.System.loadLibrary("tup_https_clt");
		java.lang.System.loadLibrary("tupsipc");
		java.lang.System.loadLibrary("tupcallservice");

		// tupJniInit is native, so it can only bind once the libraries above are loaded; calling
		// it earlier fails with UnsatisfiedLinkError.
		jniInit();
	}

	/**
	 * Same sequence as loadLibForUC with two differences: it also loads tupbfcpservice, and it
	 * loads tup_dns after the media and BFCP libraries instead of right after tup_commonlib.
	 */
	public void loadLibForTE() {
		// load libs
		java.lang.System.loadLibrary("securec");
		java.lang.System.loadLibrary("ipsi_osal");
		java.lang.System.loadLibrary("ipsi_crypto");
		java.lang.System.loadLibrary("ipsi_pse");
		java.lang.System.loadLibrary("ipsi_ssl");
		java.lang.System.loadLibrary("tup_os_adapter");
		java.lang.System.loadLibrary("tup_commonlib");
		java.lang.System.loadLibrary("tup_logone");
		java.lang.System.loadLibrary("tup_publiclib");
		java.lang.System.loadLibrary("tup_msg");
		java.lang.System.loadLibrary("tup_xml");
		java.lang.System.loadLibrary("HME-Audio");
		java.lang.System.loadLibrary("HME-Video");
		java.lang.System.loadLibrary("tupmediahme");
		java.lang.System.loadLibrary("tupmediaservice");
		java.lang.System.loadLibrary("tupbfcpservice");
		java.lang.System.loadLibrary("tup_dns");
		java.lang.System.loadLibrary("tup_https_clt");
		java.lang.System.loadLibrary("tupsipc");
		java.lang.System.loadLibrary("tupcallservice");

		// Run only after the whole list, for the same reason as in loadLibForUC; run only one of
		// the two loadLib methods per process.
		jniInit();
	}

	/**
	 * 设置为TE场景需设置android上下文
	 */
	public void setAndroidObjects() {
		// Sets the context.
		AudioDeviceAndroid.SetContext(context);
		// Sets the video objects.
		Tupmedia.getInstance().SetAndroidObjectsForVideo();
	}

	/**
	 * 说明：设置视频场景值，只在看视频要调用设置
	 * 
	 * @param mode
	 *            0：为看视频场景；1：视频通话场景
	 */
	public int SetSceneMode(AndroidSceneMode mode) {
		// Sets the Scene mode.
		return Tupmedia.getInstance().SetSceneMode(mode.getIndex());
	};

	/**
	 * 注册手机蓝牙监听与手机耳机监听
	 */
	public void registerReceiver() {
		// register for headset broadcasts
		IntentFilter filter = new IntentFilter();
		// The shared receiver is woken for SCO audio state, wired headset plug and two Bluetooth
		// headset state actions; an action not added here never reaches it.
		filter.addAction("android.media.SCO_AUDIO_STATE_CHANGED");
		filter.addAction("android.intent.action.HEADSET_PLUG");
		filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
		filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
		// Pair with unregisterReceiver on the same context; Android throws
		// IllegalArgumentException when unregistering a receiver that is not currently registered.
		context.registerReceiver(Boradcast.broadcastReceiver, filter);
	}

	/**
	 * 去除手机蓝牙监听与手机耳机监听
	 */
	public void unregisterReceiver() {
		// unregister
		context.unregisterReceiver(Boradcast.broadcastReceiver);
	}

	/**
	 * Called only at the end of the loadLib methods, after every library has loaded.
	 */
	private void jniInit() {
		tupJniInit();
	}

	/**
	 * Called only from finalize, so native teardown happens when the garbage collector finalizes
	 * this manager, with no fixed time and no guarantee it runs.
	 */
	private void jniUninit() {
		tupJniUninit();
	}

	/**
	 * Every native below resolves against the loaded libraries; calling any of them before a
	 * loadLib method completes throws UnsatisfiedLinkError.
	 */
	private native void tupJniInit();

	private native void tupJniUninit();

	private native int tupCreateVideoWindow(int callId, int wndType, int wndId);

	private native int tupUpdateVideoWindow(int callId, int wndType, int wndId);

	/**
	 * Takes the whole window description as one string, which updateVideoWindow builds from
	 * VideoWndInfo.toString.
	 */
	private native int tupUpdateVideoWindowWithFull(String info, int wndId);

	private native int tupOpenPreview(int type, int camId);

	private native int tupClosePreview();

	/**
	 * Returns tag-delimited text that digitmapMatch splits into result, length and number.
	 */
	private native String tupDigitmapMatch(int type, String strNumber);

	private native int tupDigitmapCreateHandle(int type, String number);

	private native int tupDigitmapDestroyHandle(int handle);

	private native int tupMediaGetSpeakVolume();

	private native int tupMediaSetMicVolume(int step, int type);

	private native int tupMediaSetSpeakVolume(int step, int type);

	private native int tupMediaGetMicLevel();

	private native int tupMediaGetSpeakLevel();

	private native int tupMediaSetAudioOutdev(int index);

	private native int tupMediaSetAudioIndev(int index);

	private native int tupMediaStartPlay(int handle, String file);

	private native int tupMediaStartPlayEx(int handle, int microsec, String file);

	private native int tupMediaStopPlay(int handle);

	private native int tupMediaSetMicIndex(int index);

	private native int tupMediaSetSpeakIndex(int index);

	private native int tupMediaSetVideoIndex(int index);

	/**
	 * Returns device text that tupGetDevices treats as empty for no devices and otherwise hands to
	 * TupParser.
	 */
	private native String tupMediaGetDevices(int type);

	private native int tupVideoControl(String strParam);

	private native int tupDataControl(String strParam);

	private native int tupSetMboileVideoOrient(int callId, int type, String orient);

	private native int tupMediaStartRecord(int type, String path, int mode);

	private native int tupMediaStopRecord(int type);

	private native int tupEnableIpAddrCall();

	private native int tupdisableIpAddrCall();

	private native int tupSetMobileAudioRoute(int audioRoute);

	private native int tupGetMobileAudioRoute();

	/**
	 * Returns text that getHdaccelerate turns into an HdacceleRate through TupParser.
	 */
	private native String tupMediaGetHdaccelerate();

	private native int tupChangeRegisterPassword(String passwordChangeParam);

	private native int tupSetLicenseManageParam(String manageParam);

	private native void tupLogStart(int userPort, int monitorPort, int level, String path);

	private native void tupHmeLogInfo(int audioLogEnable, int videoLogEnable, int dataLogEnable, int webLogEnable);

	private native void tupLogStop();

	private native int tupCallInit();

	private native int tupCallUninit();

	/**
	 * Its return is passed straight back by callRegister; the final registration outcome arrives
	 * later as a type 1 event.
	 */
	private native int tupCallRegister(String username, String pwd, String scUrl);

	private native int tupCallDeregister(String telNum);

	private native int tupCallStartRefreshRegister(String telNum);

	private native int tupCallStopRefreshRegister(String telNum);

	/**
	 * The type argument is 0 from makeCall and 1 from makeVideoCall, matching the type given to
	 * the TupCall each creates; a return of 0 is treated as a failed start.
	 */
	private native int tupStartCall(String Num, int type);

	/**
	 * Takes only the number and is used by startAnonmousCall; tupStartAnonymousCall below also
	 * takes a type and is used with 1 by StartAnonymousVideoCall.
	 */
	private native int tupStartAnonmousCall(String Num);

	private native int tupStartAnonymousCall(int type, String Num);

	private native int tupStartData(int type);

	private native int tupStopData(int type);

	/**
	 * The four config setters take an item id and a string value; every caller in this file treats
	 * a return of 1 as failure and anything else as success.
	 */
	private native int tupSetCfgSIP(int id, String value);

	private native int tupSetCfgMedia(int id, String value);

	private native int tupSetCfgAudioVideo(int id, String value);

	private native int tupSetCfgBFCP(int id, String value);

	private native int tupSetVideoCaptureFile(int id, String value);

	private native int tupGetLicenseType();

	private native int tupApplyLicense();

	private native int tupReleaseLicense();

	private native int tupSetIPTservice(int id, String value);

	/**
	 * 说明：初始化
	 * 
	 * @return 成功：0 失败：1
	 */
	public int callInit() {
		// Forwards the native result unchanged; needs a loadLib method to have run first.
		return tupCallInit();
	}

	/**
	 * 说明：反初始化
	 * 
	 * @return 成功：0 失败：1
	 */
	public int callUninit() {
		return tupCallUninit();
	};

	/**
	 * Formats the value through TupCallParam and sends it as audio/video item 61; unlike the
	 * setCfg methods it returns the native result instead of only logging a failure.
	 */
	public int setAudioPlayfileAdditioninfo(int audioPlayfileAdditioninfo) {
		return tupSetCfgAudioVideo(61, TupCallParam.getAudioPlayfileAdditioninfoData(audioPlayfileAdditioninfo));
	}

	/**
	 * 说明：设置BFCP相关配置
	 * 
	 * @param tupCallCfgBFCP
	 *            为空的字段 不会设置
	 */
	public void setCfgBFCP(TupCallCfgBFCP tupCallCfgBFCP) {
		// Each block uses a short-circuit test, so the native setter runs only when the field is
		// set, and a return of 1 is logged while the remaining blocks still run; nothing is
		// returned. Example: a loss rate of -1 is skipped, while 5 sends item 94 with "5". The
		// argument itself must be non-null.
		if (tupCallCfgBFCP.getBFCPDataNetLossRate() != NOT_SET
				&& 1 == tupSetCfgBFCP(94,
						String.valueOf(tupCallCfgBFCP.getBFCPDataNetLossRate()))) {
			Log.d("huawei", "setBFCPDataNetLossRate is fail");
		}
		// Object-valued settings are sent as their toString text, so that method defines the
		// string the native layer receives.
		if (tupCallCfgBFCP.getH264QualityLevelTable() != null
				&& 1 == tupSetCfgBFCP(95,
						tupCallCfgBFCP.getH264QualityLevelTable().toString())) {
			Log.d("huawei", "setH264QualityLevelTable is fail");
		}
		if (tupCallCfgBFCP.getBfcpParam() != null
				&& 1 == tupSetCfgBFCP(96, tupCallCfgBFCP.getBfcpParam().toString())) {
			Log.d("huawei", "setBfcpParam is fail");
		}
		if (tupCallCfgBFCP.getBfcpPortRange() != null
				&& 1 == tupSetCfgBFCP(97, tupCallCfgBFCP.getBfcpPortRange().toString())) {
			Log.d("huawei", "setBfcpParam is fail");
		}

		// From here the settings go through the audio/video setter rather than the BFCP one; only
		// the item id tells the native layer which setting is meant.
		if (tupCallCfgBFCP.getDataLevel() != null
				&& 1 == tupSetCfgAudioVideo(103, tupCallCfgBFCP.getDataLevel())) {
			Log.d("huawei", "setDataLevel is fail");
		}
		// A TupBool flag counts as unset when it is null or TUP_BUT, so TUP_BUT is the marker
		// callers use to leave a flag alone; this one is sent via toString.
		if (tupCallCfgBFCP.getDataArq() != null && TupBool.TUP_BUT != tupCallCfgBFCP.getDataArq()
				&& 1 == tupSetCfgAudioVideo(104, tupCallCfgBFCP.getDataArq().toString())) {
			Log.d("huawei", "setDataArq is fail");
		}
		if (NOT_SET != tupCallCfgBFCP.getDataTactic()
				&& 1 == tupSetCfgAudioVideo(105,
						String.valueOf(tupCallCfgBFCP.getDataTactic()))) {
			Log.d("huawei", "setDataTactic is fail");
		}
		if (null != tupCallCfgBFCP.getDataCodec()
				&& 1 == tupSetCfgAudioVideo(106, tupCallCfgBFCP.getDataCodec())) {
			Log.d("huawei", "setDataCodec is fail");
		}
		// This flag is sent as its getIndex number rather than its toString text, so the two forms
		// are not interchangeable between items.
		if (null != tupCallCfgBFCP.getDataErrorcorrecting()
				&& tupCallCfgBFCP.getDataErrorcorrecting() != TupBool.TUP_BUT && 1 == tupSetCfgAudioVideo(
						107, String.valueOf(tupCallCfgBFCP.getDataErrorcorrecting().getIndex()))) {
			Log.d("huawei", "setDataErrorcorrecting is fail");
		}
		if (null != tupCallCfgBFCP.getDataFramesize()
				&& 1 == tupSetCfgAudioVideo(108, tupCallCfgBFCP.getDataFramesize())) {
			Log.d("huawei", "setDataFramesize is fail");
		}
		if (null != tupCallCfgBFCP.getDataDatarate()
				&& 1 == tupSetCfgAudioVideo(109, tupCallCfgBFCP.getDataDatarate())) {
			Log.d("huawei", "setDataDatarate is fail");
		}
		if (null != tupCallCfgBFCP.getDataDatarate()
				&& 1 == tupSetCfgAudioVideo(109, tupCallCfgBFCP.getDataDatarate())) {
			Log.d("huawei", "setDataDatarate is fail");
		}
		if (null != tupCallCfgBFCP.getDataFramerate()
				&& 1 == tupSetCfgAudioVideo(111, tupCallCfgBFCP.getDataFramerate())) {
			Log.d("huawei", "setDATAFramerate is fail");
		}
		// Int setting guarded by NOT_SET and sent as its decimal text; for example 30 becomes
		// "30".
		if (NOT_SET != tupCallCfgBFCP.getDataKeyframeinterval()
				&& 1 == tupSetCfgAudioVideo(112,
						String.valueOf(tupCallCfgBFCP.getDataKeyframeinterval()))) {
			Log.d("huawei", "setDataKeyframeinterval is fail");
		}
		if (null != tupCallCfgBFCP.getDataArs()
				&& 1 == tupSetCfgAudioVideo(116, tupCallCfgBFCP.getDataArs())) {
			Log.d("huawei", "setDataArs is fail");
		}
		if (null != tupCallCfgBFCP.getDataPortRange()
				&& 1 == tupSetCfgAudioVideo(113, tupCallCfgBFCP.getDataPortRange())) {
			Log.d("huawei", "setDataPortRange is fail");
		}
		// The value is the object's toString text, the same form setCfgAudioAndVideo sends for
		// item 70.
		if (null != tupCallCfgBFCP.getDataHdaccelerate()
				&& 1 == tupSetCfgAudioVideo(110, tupCallCfgBFCP.getDataHdaccelerate().toString())) {
			Log.d("huawei", "setVideoHdaccelerate is fail");
		}

	}

	/**
	 * 说明：配置SIP信息
	 * 
	 * @param tupCallCfgSIP
	 *            为空的字段 不会设置
	 */
	public void setCfgSIP(TupCallCfgSIP tupCallCfgSIP) {
		// Applies each set SIP field in the order written; null strings and NOT_SET ints are
		// skipped, a failed item is only logged, and later items are still attempted. The argument
		// must be non-null, since the first getter is called on it directly.
		if (null != tupCallCfgSIP.getServerRegPrimary()
				&& 1 == tupSetCfgSIP(1, tupCallCfgSIP.getServerRegPrimary())) {
			Log.d("huawei", "setServerRegPrimary is fail");
		}
		if (null != tupCallCfgSIP.getServerRegBackup()
				&& 1 == tupSetCfgSIP(2, tupCallCfgSIP.getServerRegBackup())) {
			Log.d("huawei", "setServerRegBackup is fail");
		}
		// The two extra backup registration servers use their own item ids; leaving a field null
		// keeps whatever the native layer already holds for it.
		if (null != tupCallCfgSIP.getServerRegBackup2()
				&& 1 == tupSetCfgSIP(86, tupCallCfgSIP.getServerRegBackup2())) {
			Log.d("huawei", "setServerRegBackup2 is fail");
		}
		if (null != tupCallCfgSIP.getServerRegBackup3()
				&& 1 == tupSetCfgSIP(87, tupCallCfgSIP.getServerRegBackup3())) {
			Log.d("huawei", "setServerRegBackup3 is fail");
		}
		if (null != tupCallCfgSIP.getServerRegLocal()
				&& 1 == tupSetCfgSIP(3, tupCallCfgSIP.getServerRegLocal())) {
			Log.d("huawei", "setServerRegLocal is fail");
		}
		if (null != tupCallCfgSIP.getServerProxyPrimary()
				&& 1 == tupSetCfgSIP(4, tupCallCfgSIP.getServerProxyPrimary())) {
			Log.d("huawei", "setServerProxyPrimary is fail");
		}
		if (null != tupCallCfgSIP.getReferMode()
				&& 1 == tupSetCfgSIP(131, tupCallCfgSIP.getReferMode().toString())) {
			Log.d("huawei", "SetReferMode is fail");
		}
		if (null != tupCallCfgSIP.getServerProxyBackup()
				&& 1 == tupSetCfgSIP(5, tupCallCfgSIP.getServerProxyBackup())) {
			Log.d("huawei", "setServerProxyBackup is fail");
		}
		if (null != tupCallCfgSIP.getServerProxyBackup2()
				&& 1 == tupSetCfgSIP(88, tupCallCfgSIP.getServerProxyBackup2())) {
			Log.d("huawei", "setServerProxyBackup is fail");
		}
		if (null != tupCallCfgSIP.getServerProxyBackup3()
				&& 1 == tupSetCfgSIP(89, tupCallCfgSIP.getServerProxyBackup3())) {
			Log.d("huawei", "setServerProxyBackup is fail");
		}
		if (null != tupCallCfgSIP.getServerProxyLocal()
				&& 1 == tupSetCfgSIP(6, tupCallCfgSIP.getServerProxyLocal())) {
			Log.d("huawei", "setServerProxyLocal is fail");
		}
		// Example: a port of 5060 sends item 9 with "5060", while the default -1 sends nothing.
		if (NOT_SET != tupCallCfgSIP.getSipPort()
				&& 1 == tupSetCfgSIP(9, String.valueOf(tupCallCfgSIP.getSipPort()))) {
			Log.d("huawei", "setSipPort is fail");
		}
		if (NOT_SET != tupCallCfgSIP.getSipRegistTimeout() && 1 == tupSetCfgSIP(10,
				String.valueOf(tupCallCfgSIP.getSipRegistTimeout()))) {
			Log.d("huawei", "setSipRegistTimeout is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipSubscribeTimeout() && 1 == tupSetCfgSIP(11,
				String.valueOf(tupCallCfgSIP.getSipSubscribeTimeout()))) {
			Log.d("huawei", "setSipSubscribeTimeout is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipReregisterTimeout() && 1 == tupSetCfgSIP(12,
				String.valueOf(tupCallCfgSIP.getSipReregisterTimeout()))) {
			Log.d("huawei", "setSipReregisterTimeout is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipSwitchCallTimeout() && 1 == tupSetCfgSIP(13,
				String.valueOf(tupCallCfgSIP.getSipSwitchCallTimeout()))) {
			Log.d("huawei", "setSipSwitchCallTimeout is fail");
		}

		// Sent as the flag's getIndex number, not its toString text, unlike the 100rel and DSCP
		// flags below.
		if (null != tupCallCfgSIP.isSipSessionTimerEnable()
				&& tupCallCfgSIP.isSipSessionTimerEnable() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(14,
						String.valueOf(tupCallCfgSIP.isSipSessionTimerEnable().getIndex()))) {
			Log.d("huawei", "setSipSessionTimerEnable is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipSessionTime()
				&& 1 == tupSetCfgSIP(15, String.valueOf(tupCallCfgSIP.getSipSessionTime()))) {
			Log.d("huawei", "setSipSessionTime is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipRejectType()
				&& 1 == tupSetCfgSIP(16, String.valueOf(tupCallCfgSIP.getSipRejectType()))) {
			Log.d("huawei", "setSipRejectType is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getSipTransMode()
				&& 1 == tupSetCfgSIP(17, String.valueOf(tupCallCfgSIP.getSipTransMode()))) {
			Log.d("huawei", "setSipTransMode is fail");
		}

		if (null != tupCallCfgSIP.getSipTlsRootcertpath()
				&& 1 == tupSetCfgSIP(18, tupCallCfgSIP.getSipTlsRootcertpath())) {
			Log.d("huawei", "setSipTlsRootcertpath is fail");
		}

		// These two flags are sent via toString, after the usual null and TUP_BUT checks.
		if (null != tupCallCfgSIP.getSipSupport100rel() && TupBool.TUP_BUT != tupCallCfgSIP.getSipSupport100rel()
				&& 1 == tupSetCfgSIP(19, tupCallCfgSIP.getSipSupport100rel().toString())) {
			Log.d("huawei", "setSipSupport100rel is fail");
		}

		if (null != tupCallCfgSIP.getDscpEnable() && TupBool.TUP_BUT != tupCallCfgSIP.getDscpEnable()
				&& 1 == tupSetCfgSIP(20, tupCallCfgSIP.getDscpEnable().toString())) {
			Log.d("huawei", "setDscpEnable is fail");
		}
		if (NOT_SET != tupCallCfgSIP.getDscpSip()
				&& 1 == tupSetCfgSIP(21, String.valueOf(tupCallCfgSIP.getDscpSip()))) {
			Log.d("huawei", "setDscpSip is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getEnvSolution()
				&& 1 == tupSetCfgSIP(22, String.valueOf(tupCallCfgSIP.getEnvSolution()))) {
			Log.d("huawei", "setEnvSolution is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getEnvDisasterRecoveryMode()
				&& 1 == tupSetCfgSIP(23,
						String.valueOf(tupCallCfgSIP.getEnvDisasterRecoveryMode()))) {
			Log.d("huawei", "setEnvDisasterRecoveryMode is fail");
		}

		if (NOT_SET != tupCallCfgSIP.getEnvProductType()
				&& 1 == tupSetCfgSIP(24, String.valueOf(tupCallCfgSIP.getEnvProductType()))) {
			Log.d("huawei", "setEnvProductType is fail");
		}

		if (null != tupCallCfgSIP.getEnvUseagent()
				&& 1 == tupSetCfgSIP(25, tupCallCfgSIP.getEnvUseagent())) {
			Log.d("huawei", "setEnvUseagent is fail");
		}
		if (null != tupCallCfgSIP.getServrightDnd()
				&& 1 == tupSetCfgSIP(26, tupCallCfgSIP.getServrightDnd())) {
			Log.d("huawei", "setServrightDnd is fail");
		}
		if (null != tupCallCfgSIP.getServrightCfu()
				&& 1 == tupSetCfgSIP(27, tupCallCfgSIP.getServrightCfu())) {
			Log.d("huawei", "setServrightCfu is fail");
		}
		if (null != tupCallCfgSIP.getServrightCfb()
				&& 1 == tupSetCfgSIP(28, tupCallCfgSIP.getServrightCfb())) {
			Log.d("huawei", "setServrightCfb is fail");
		}

		if (null != tupCallCfgSIP.getServrightCfnr()
				&& 1 == tupSetCfgSIP(29, tupCallCfgSIP.getServrightCfnr())) {
			Log.d("huawei", "setServrightCfnr is fail");
		}

		if (null != tupCallCfgSIP.getServrightCfna()
				&& 1 == tupSetCfgSIP(30, tupCallCfgSIP.getServrightCfna())) {
			Log.d("huawei", "setServrightCfna is fail");
		}

		if (null != tupCallCfgSIP.getServrightCallwait()
				&& 1 == tupSetCfgSIP(31, tupCallCfgSIP.getServrightCallwait())) {
			Log.d("huawei", "setServrightCallwait is fail");
		}

		// Passed through as given; the setter does not check its format.
		if (null != tupCallCfgSIP.getNetAddress()
				&& 1 == tupSetCfgSIP(32, tupCallCfgSIP.getNetAddress())) {
			Log.d("huawei", "setNetAddress is fail");
		}
		
		if (null != tupCallCfgSIP.getOutGoingCode()
				&& 1 == tupSetCfgSIP(33, tupCallCfgSIP.getOutGoingCode())) {
			Log.d("huawei", "setOutGoingCode is fail");
		}
		if (null != tupCallCfgSIP.getMobileVvmRight()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getMobileVvmRight()
				&& 1 == tupSetCfgSIP(34,
						tupCallCfgSIP.getMobileVvmRight().toString())) {
			Log.d("huawei", "setMobileVvmRight is fail");
		}
		
		// Each allowed-method flag below uses its own item id and the same null and TUP_BUT guard,
		// so any of them can be set alone.
		if (null != tupCallCfgSIP.getAllowInfo()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowInfo()
				&& 1 == tupSetCfgSIP(136,
						tupCallCfgSIP.getAllowInfo().toString())) {
			Log.d("huawei", "setAllowInfo is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowMessage()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowMessage()
				&& 1 == tupSetCfgSIP(132,
						tupCallCfgSIP.getAllowMessage().toString())) {
			Log.d("huawei", "setAllowMessage is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowNotify()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowNotify()
				&& 1 == tupSetCfgSIP(138,
						tupCallCfgSIP.getAllowNotify().toString())) {
			Log.d("huawei", "setAllowNotify is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowPrack()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowPrack()
				&& 1 == tupSetCfgSIP(133,
						tupCallCfgSIP.getAllowPrack().toString())) {
			Log.d("huawei", "setAllowPrack is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowRefer()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowRefer()
				&& 1 == tupSetCfgSIP(137,
						tupCallCfgSIP.getAllowRefer().toString())) {
			Log.d("huawei", "setAllowRefer is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowSubscribe()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowSubscribe()
				&& 1 == tupSetCfgSIP(135,
						tupCallCfgSIP.getAllowSubscribe().toString())) {
			Log.d("huawei", "setAllowSubscribe is fail");
		}
		
		if (null != tupCallCfgSIP.getAllowUpdate()
				&& TupBool.TUP_BUT != tupCallCfgSIP.getAllowUpdate()
				&& 1 == tupSetCfgSIP(134,
						tupCallCfgSIP.getAllowUpdate().toString())) {
			Log.d("huawei", "setAllowUpdate is fail");
		}
		
		if (null != tupCallCfgSIP.getAnonymousNum()
				&& 1 == tupSetCfgSIP(126, tupCallCfgSIP.getAnonymousNum())) {
			Log.d("huawei", "setAnonymousNum is fail");
		}
		if (NOT_SET != tupCallCfgSIP.getDSCPValue()
				&& 1 == tupSetCfgSIP(90,
						String.valueOf(tupCallCfgSIP.getDSCPValue()))) {
			Log.d("huawei",
					"setMobileVvmRight is fail");
		}
		
		// Only the BUTT value counts as unset here and there is no null test, so this field needs
		// a non-null value before the method is called.
		if (RejectVideoType.CALL_D_REJECTVIDEOTYPE_BUTT != tupCallCfgSIP
				.getRejectVideoType()
				&& 1 == tupSetCfgSIP(91,
						String.valueOf(tupCallCfgSIP.getRejectVideoType().getIndex()))) {

			Log.d("huawei",
					"setMobileVvmRight is fail");
		}

		if (null != tupCallCfgSIP.getIfUseVPPCallId()
				&& tupCallCfgSIP.getIfUseVPPCallId() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(92,
						String.valueOf(tupCallCfgSIP.getIfUseVPPCallId().getIndex()))) {

			Log.d("huawei",
					"setMobileVvmRight is fail");
		}
		if (null != tupCallCfgSIP.getSessionTimerLenient()
				&& tupCallCfgSIP.getSessionTimerLenient() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(121,
						String.valueOf(tupCallCfgSIP.getSessionTimerLenient().getIndex()))) {
			Log.d("huawei",
					"setSessionTimerLenient is fail");
		}

		// String.valueOf on a non-null enum gives its toString text, so these three flags go out
		// in the same form as the toString-based flags above.
		if (null != tupCallCfgSIP.getSubAuthType()
				&& tupCallCfgSIP.getSubAuthType() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(124,
						String.valueOf(tupCallCfgSIP.getSubAuthType()))) {
			Log.d("huawei", "SetSubAuthType is fail");
		}

		if (null != tupCallCfgSIP.getCheckCSeq()
				&& tupCallCfgSIP.getCheckCSeq() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(125,
						String.valueOf(tupCallCfgSIP.getCheckCSeq()))) {
			Log.d("huawei", "setCheckCSeq is fail");
		}

		if (null != tupCallCfgSIP.getTlsNoStandard()
				&& tupCallCfgSIP.getTlsNoStandard() != TupBool.TUP_BUT
				&& 1 == tupSetCfgSIP(129,
						String.valueOf(tupCallCfgSIP.getTlsNoStandard()))) {
			Log.d("huawei", "SetTlsNoStandard is fail");
		}
		
		// TLS version and refer-auto-bye are ints guarded by NOT_SET and sent as decimal text.
		if (NOT_SET != tupCallCfgSIP.getTlsVersion()
				&& 1 == tupSetCfgSIP(139,
						String.valueOf(tupCallCfgSIP.getTlsVersion()))) {
			Log.d("huawei",
					"setTlsVersion is fail");
		} 
		
		if (NOT_SET != tupCallCfgSIP.getReferAutoBye()
				&& 1 == tupSetCfgSIP(140,
						String.valueOf(tupCallCfgSIP.getReferAutoBye()))) {
			Log.d("huawei",
					"setReferAutoBye is fail");
		}
		
		// Content type is a plain string item; null leaves it untouched.
		if (null != tupCallCfgSIP.getContentType()
				&& 1 == tupSetCfgSIP(141,
						tupCallCfgSIP.getContentType())) {
			Log.d("huawei",
					"setContentType is fail");
		}

	}

	/**
	 * 说明：配置媒体配置
	 * 
	 * @param tupCallCfgMedia
	 *            为空的字段 不会设置
	 */
	public void setCfgMedia(TupCallCfgMedia tupCallCfgMedia) {
		// Same pattern as setCfgSIP for media items: null or TUP_BUT flags and NOT_SET ints are
		// skipped, failures are logged, and processing continues. The argument must be non-null.
		if (tupCallCfgMedia.getMediaSrtpmki() != null && TupBool.TUP_BUT != tupCallCfgMedia.getMediaSrtpmki()
				&& 1 == tupSetCfgMedia(35, tupCallCfgMedia.getMediaSrtpmki().toString())) {
			Log.d("huawei", "setMediaSrtpmki is fail");
		}
		if (NOT_SET != tupCallCfgMedia.getMediaSrtpMode()
				&& 1 == tupSetCfgMedia(36, String.valueOf(tupCallCfgMedia.getMediaSrtpMode()))) {
			Log.d("huawei", "setMediaSrtpMode is fail");
		}
		if (tupCallCfgMedia.getMediaMergeSrtpRtp() != null && TupBool.TUP_BUT != tupCallCfgMedia.getMediaMergeSrtpRtp()
				&& 1 == tupSetCfgMedia(37,
						tupCallCfgMedia.getMediaMergeSrtpRtp().toString())) {
			Log.d("huawei", "setMediaMergeSrtpRtp is fail");
		}

		if (NOT_SET != tupCallCfgMedia.getMediaRtpPriority() && 1 == tupSetCfgMedia(38,
				String.valueOf(tupCallCfgMedia.getMediaRtpPriority()))) {
			Log.d("huawei", "setMediaRtpPriority is fail");
		}

		// The crypto suite string is passed through unchanged; the method does not validate it.
		if (null != tupCallCfgMedia.getMediaCryptosuite()
				&& 1 == tupSetCfgMedia(39, tupCallCfgMedia.getMediaCryptosuite())) {
			Log.d("huawei", "setMediaCryptosuite is fail");
		}

		if (null != tupCallCfgMedia.getMediaSdpOlineInfo()
				&& 1 == tupSetCfgMedia(40, tupCallCfgMedia.getMediaSdpOlineInfo())) {
			Log.d("huawei", "setMediaSdpOlineInfo is fail");
		}

		if (NOT_SET != tupCallCfgMedia.getMediaMosTime()
				&& 1 == tupSetCfgMedia(41, String.valueOf(tupCallCfgMedia.getMediaMosTime()))) {
			Log.d("huawei", "setMediaMostime is fail");
		}

		if (NOT_SET != tupCallCfgMedia.getMediaMosThreshold() && 1 == tupSetCfgMedia(42,
				String.valueOf(tupCallCfgMedia.getMediaMosThreshold()))) {
			Log.d("huawei", "setMediaMosThreshold is fail");
		}

		if (null != tupCallCfgMedia.getMediaMosSendInfoSwitch()
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaMosSendInfoSwitch()
				&& 1 == tupSetCfgMedia(43,
						tupCallCfgMedia.getMediaMosSendInfoSwitch().toString())) {
			Log.d("huawei", "setMediaMosSendInfoSwitch is fail");
		}

		if (null != tupCallCfgMedia.getMediaSendonlyfree()
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaSendonlyfree()
				&& 1 == tupSetCfgMedia(44,
						tupCallCfgMedia.getMediaSendonlyfree().toString())) {
			Log.d("huawei", "setMediaSendonlyfree is fail");
		}

		if (null != tupCallCfgMedia.getMediaUsepackmode()
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaUsepackmode()
				&& 1 == tupSetCfgMedia(45,
						tupCallCfgMedia.getMediaUsepackmode().toString())) {
			Log.d("huawei", "setMediaUsepackmode is fail");
		}

		if (null != tupCallCfgMedia.getMediaRecordfileInfo()
				&& 1 == tupSetCfgMedia(46, tupCallCfgMedia.getMediaRecordfileInfo())) {
			Log.d("huawei", "setMediaRecordfileInfo is fail");
		}

		if (tupCallCfgMedia.getMediaSetQosInfo() != null
				&& 1 == tupSetCfgMedia(127, tupCallCfgMedia.getMediaSetQosInfo())) {
			Log.d("huawei", "setMediaSetQosInfo is fail");
		}
		// These three flags are sent as getIndex numbers rather than toString text.
		if (tupCallCfgMedia.getMediaIframeMethod() != null
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaIframeMethod()
				&& 1 == tupSetCfgMedia(98,
						String.valueOf(tupCallCfgMedia.getMediaIframeMethod().getIndex()))) {
			Log.d("huawei", "setMediaIframeMethod is fail");
		}

		if (tupCallCfgMedia.getMediaDelPort0Line() != null
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaDelPort0Line()
				&& 1 == tupSetCfgMedia(100,
						String.valueOf(tupCallCfgMedia.getMediaDelPort0Line().getIndex()))) {
			Log.d("huawei",
					"SetMediaDelPort0Line is fail");
		}

		if (tupCallCfgMedia.getMediaFluidControl() != null
				&& TupBool.TUP_BUT != tupCallCfgMedia.getMediaFluidControl()
				&& 1 == tupSetCfgMedia(99,
						String.valueOf(tupCallCfgMedia.getMediaFluidControl().getIndex()))) {
			Log.d("huawei",
					"setMediaFluidControl is fail");
		}
		// The render info object is serialized with toString before sending.
		if (tupCallCfgMedia.getVideoRenderInfo() != null
				&& 1 == tupSetCfgMedia(102, tupCallCfgMedia.getVideoRenderInfo().toString())) {
			Log.d("huawei",
					"getVideoRenderInfo is fail");
		}
		
		if (NOT_SET != tupCallCfgMedia.getCt()
				&& 1 == tupSetCfgMedia(119, String.valueOf(tupCallCfgMedia.getCt()))) {
			Log.d("huawei", "setCt is fail");
		}

		// String.valueOf on the TupBool yields its toString text, the same form as the toString
		// flags above.
		if (tupCallCfgMedia.getEnableBFCP() != null && TupBool.TUP_BUT != tupCallCfgMedia.getEnableBFCP()
				&&1 == tupSetCfgMedia(123, String.valueOf(tupCallCfgMedia.getEnableBFCP()))) {
			Log.d("huawei", "SetEnableBFCP is fail");
		}
	}

	/**
	 * 说明：设置辅流功能的开关
	 * 
	 * @param mediaAssitStreamEnable
	 *            true:开启辅流; false: 关闭辅流
	 */
	public void setAssistStreamEnable(final boolean mediaAssitStreamEnable) {
		// Maps the boolean to the flag strings; for example false sends item 81 with "0".
		if (1 == tupSetCfgMedia(81,
				mediaAssitStreamEnable ? SETCFG_TRUE : SETCFG_FALSE)) {
			Log.d("huawei", "setAssistStreamEnable is fail");
		}
	}

	/**
	 * 说明：设置辅流数据采集
	 * 
	 * @param mediaAssitStreamDataCaptureFunction
	 *            填写1或者2或者3 1:仅仅采集数据流；2：仅仅采集数据流采集声音；3模式：用于数据流采集和屏幕内容采集，开启
	 *            组播 必须配置3
	 */
	public void setAssistStreamDataCaptureFunction(final int mediaAssitStreamDataCaptureFunction) {
		// Sends the number as decimal text with no range check; for example 3 sends "3", and
		// values outside 1 to 3 still reach the native layer.
		if (1 == tupSetCfgMedia(82,
				String.valueOf(mediaAssitStreamDataCaptureFunction))) {
			Log.d("huawei", "setAssistStreamDataCaptureFunction is fail");
		}
	}

	/**
	 * 说明：启动辅流功能
	 * 
	 * @param handle
	 *            api_call_CreateCall成功返回的句柄
	 * @return 0：成功；1：失败
	 */
	public int startAssistData(int handle) {
		// Returns the native result unchanged; stopAssistData is the matching call.
		return tupStartData(handle);

	}

	/**
	 * 说明：停止辅流功能
	 * 
	 * @param handle
	 *            api_call_CreateCall成功返回的句柄
	 * @return 0：成功；1：失败
	 */
	public int stopAssistData(int handle) {
		return tupStopData(handle);
	}

	/**
	 * 说明：设置通话录像文件
	 * 
	 * @param handle
	 *            api_call_CreateCall成功返回的句柄；
	 * @param path
	 *            文件路径，要求该路径存在
	 * @return 0：成功；1：失败
	 */
	public int setVideoCaptureFile(int handle, String path) {
		// The path string is passed through as given, with no check here that it exists.
		return tupSetVideoCaptureFile(handle, path);
	}

	/**
	 * 说明：使能企业通讯录
	 */
	public void enableCorporate_directory() {
		// Always sends "1"; nothing in this class sends the matching off value for this item.
		if (1 == tupSetCfgMedia(83, "1")) {
			Log.d("huawei", "enableCorporate_directory is fail");
		}
	}

	/**
	 * 说明：使能Precence
	 */
	public void enablePrecence() {
		// Same fixed "1" pattern as enableCorporate_directory, on a different item.
		if (1 == tupSetCfgMedia(85, "1")) {
			Log.d("huawei", "enablePrecence is fail");
		}
	}

	/**
	 * 说明：设置音频视频相关配置
	 * 
	 * @param tupCallCfgAudioVideo
	 *            为空的字段 不会设置
	 */
	public void setCfgAudioAndVideo(TupCallCfgAudioVideo tupCallCfgAudioVideo) {
		// Applies audio then video settings in order with the same skip-and-log pattern; the
		// argument must be non-null.
		if (null != tupCallCfgAudioVideo.getAudioCodec()
				&& 1 == tupSetCfgAudioVideo(47, tupCallCfgAudioVideo.getAudioCodec())) {
			Log.d("huawei", "setAudioCodec is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getAudioAnr()
				&& 1 == tupSetCfgAudioVideo(48,
						String.valueOf(tupCallCfgAudioVideo.getAudioAnr()))) {
			Log.d("huawei", "setAudioAnr is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioAec()
				&& 1 == tupSetCfgAudioVideo(49,
						String.valueOf(tupCallCfgAudioVideo.getAudioAec()))) {
			Log.d("huawei", "setAudioAec is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioAgc()
				&& 1 == tupSetCfgAudioVideo(50,
						String.valueOf(tupCallCfgAudioVideo.getAudioAgc()))) {
			Log.d("huawei", "setAudioAgc is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioDtmfMode()
				&& 1 == tupSetCfgAudioVideo(51,
						String.valueOf(tupCallCfgAudioVideo.getAudioDtmfMode()))) {
			Log.d("huawei", "setAudioDtmfMode is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioDtmfPt()
				&& 1 == tupSetCfgAudioVideo(52,
						String.valueOf(tupCallCfgAudioVideo.getAudioDtmfPt()))) {
			Log.d("huawei", "setAudioDtmfPt is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioIlbcmode()
				&& 1 == tupSetCfgAudioVideo(53,
						String.valueOf(tupCallCfgAudioVideo.getAudioIlbcmode()))) {
			Log.d("huawei", "setAudioIlbcmode is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getAudioPackettime()
				&& 1 == tupSetCfgAudioVideo(54,
						String.valueOf(tupCallCfgAudioVideo.getAudioPackettime()))) {
			Log.d("huawei", "setAudioPackettime is fail");
		}

		// Unlike the flag checks in setCfgSIP, this and the other flag blocks in this method test
		// only for TUP_BUT, so these getters must return a non-null value, TUP_BUT when unset, or
		// toString throws NullPointerException.
		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getAudioNetatelevel()
				&& 1 == tupSetCfgAudioVideo(55,
						tupCallCfgAudioVideo.getAudioNetatelevel().toString())) {
			Log.d("huawei", "setAudioNetatelevel is fail");
		}

		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getAudioVadflag()
				&& 1 == tupSetCfgAudioVideo(56,
						tupCallCfgAudioVideo.getAudioVadflag().toString())) {
			Log.d("huawei", "setAudioVadflag is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioClockrate()
				&& 1 == tupSetCfgAudioVideo(57,
						String.valueOf(tupCallCfgAudioVideo.getAudioClockrate()))) {
			Log.d("huawei", "setAudioClockrate is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioChannels()
				&& 1 == tupSetCfgAudioVideo(58,
						String.valueOf(tupCallCfgAudioVideo.getAudioChannels()))) {
			Log.d("huawei", "setAudioChannels is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getAudioBits()
				&& 1 == tupSetCfgAudioVideo(59,
						String.valueOf(tupCallCfgAudioVideo.getAudioBits()))) {
			Log.d("huawei", "setAudioBits is fail");
		}
		// Close-wait time is an int guarded by NOT_SET, sent on the audio/video setter.
		if (NOT_SET != tupCallCfgAudioVideo.getAudioCloseWait()
				&& 1 == tupSetCfgAudioVideo(141,
						String.valueOf(tupCallCfgAudioVideo.getAudioCloseWait()))) {
			Log.d("huawei", "setAudioCloseWait is fail");
		} 
		
		if (null != tupCallCfgAudioVideo.getAudioPortRange()
				&& 1 == tupSetCfgAudioVideo(60,
						tupCallCfgAudioVideo.getAudioPortRange())) {
			Log.d("huawei", "setAudioPortRange is fail");
		}

		// ////////////////////视频///////////////////

		if (null != tupCallCfgAudioVideo.getVideoLevel()
				&& 1 == tupSetCfgAudioVideo(62, tupCallCfgAudioVideo.getVideoLevel())) {
			Log.d("huawei", "setVideoLevel is fail");
		}

		if (null != tupCallCfgAudioVideo.getVideoDefaultImage() && 1 == tupSetCfgAudioVideo(
				63, tupCallCfgAudioVideo.getVideoDefaultImage())) {
			Log.d("huawei", "setVideoDefaultImage is fail");
		}

		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getVideoArq()
				&& 1 == tupSetCfgAudioVideo(64, tupCallCfgAudioVideo.getVideoArq().toString())) {
			Log.d("huawei", "setVideoArq is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getVideoTactic()
				&& 1 == tupSetCfgAudioVideo(65,
						String.valueOf(tupCallCfgAudioVideo.getVideoTactic()))) {
			Log.d("huawei", "setVideoTactic is fail");
		}

		if (null != tupCallCfgAudioVideo.getVideoCodec()
				&& 1 == tupSetCfgAudioVideo(66, tupCallCfgAudioVideo.getVideoCodec())) {
			Log.d("huawei", "setVideoCodec is fail");
		}
		// Sent as the getIndex number, while the ARQ flag above is sent as toString text.
		if (tupCallCfgAudioVideo.getVideoErrorcorrecting() != TupBool.TUP_BUT
				&& 1 == tupSetCfgAudioVideo(67,
						String.valueOf(tupCallCfgAudioVideo.getVideoErrorcorrecting().getIndex()))) {
			Log.d("huawei", "setVideoErrorcorrecting is fail");
		}

		if (null != tupCallCfgAudioVideo.getVideoFramesize()
				&& 1 == tupSetCfgAudioVideo(68,
						tupCallCfgAudioVideo.getVideoFramesize())) {
			Log.d("huawei", "setVideoFramesize is fail");
		}
		if (null != tupCallCfgAudioVideo.getVideoDatarate()
				&& 1 == tupSetCfgAudioVideo(69,
						tupCallCfgAudioVideo.getVideoDatarate())) {
			Log.d("huawei", "setVideoDatarate is fail");
		}

		// The HD acceleration object goes out as its toString text.
		if (null != tupCallCfgAudioVideo.getVideoHdaccelerate()
				&& 1 == tupSetCfgAudioVideo(70,
						tupCallCfgAudioVideo.getVideoHdaccelerate().toString())) {
			Log.d("huawei", "setVideoHdaccelerate is fail");
		}

		if (null != tupCallCfgAudioVideo.getVideoFramerate()
				&& 1 == tupSetCfgAudioVideo(71,
						tupCallCfgAudioVideo.getVideoFramerate())) {
			Log.d("huawei", "setVideoFramerate is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getVideoCoderQuality()
				&& 1 == tupSetCfgAudioVideo(72,
						String.valueOf(tupCallCfgAudioVideo.getVideoCoderQuality()))) {
			Log.d("huawei", "setVideoCoderQuality is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getVideoKeyframeinterval()
				&& 1 == tupSetCfgAudioVideo(73,
						String.valueOf(tupCallCfgAudioVideo.getVideoKeyframeinterval()))) {
			Log.d("huawei", "setVideoKeyframeinterval is fail");
		}

		if (null != tupCallCfgAudioVideo.getVideoArs()
				&& 1 == tupSetCfgAudioVideo(74, tupCallCfgAudioVideo.getVideoArs())) {
			Log.d("huawei", "setVideoArs is fail");
		}
		if (NOT_SET != tupCallCfgAudioVideo.getVideoCaptureRotation()
				&& 1 == tupSetCfgAudioVideo(75,
						String.valueOf(tupCallCfgAudioVideo.getVideoCaptureRotation()))) {
			Log.d("huawei", "setVideoCaptureRotation is fail");
		}
		if (null != tupCallCfgAudioVideo.getVideoPortRange()
				&& 1 == tupSetCfgAudioVideo(76,
						tupCallCfgAudioVideo.getVideoPortRange())) {
			Log.d("huawei", "setVideoPortRange is fail");
		}

		if (null != tupCallCfgAudioVideo.getAudioBandLimit()
				&& 1 == tupSetCfgAudioVideo(122,
						tupCallCfgAudioVideo.getAudioBandLimit().toString())) {
			Log.d("huawei", "setVideoPortRange is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getDscpAudio() && 1 == tupSetCfgAudioVideo(77,
				String.valueOf(tupCallCfgAudioVideo.getDscpAudio()))) {
			Log.d("huawei", "setDscpAudio is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getDscpVideo() && 1 == tupSetCfgAudioVideo(78,
				String.valueOf(tupCallCfgAudioVideo.getDscpVideo()))) {
			Log.d("huawei", "setDscpVideo is fail");
		}

		// Any set value other than 1 is sent as "0"; for example 1 gives "1", while 0 or 2 both
		// give "0".
		if (NOT_SET != tupCallCfgAudioVideo.GetForceIdrInfo() && 1 == tupSetCfgAudioVideo(79,
				(1 == tupCallCfgAudioVideo.GetForceIdrInfo()) ? SETCFG_TRUE : SETCFG_FALSE)) {
			Log.d("huawei", "setForceIdrInfo is fail");
		}
		
		if (NOT_SET != tupCallCfgAudioVideo.getVideoNetLossRate() && 1 == tupSetCfgAudioVideo(93,
				String.valueOf(tupCallCfgAudioVideo.getVideoNetLossRate()))) {
			Log.d("huawei", "setVideoNetLossRate is fail");
		}
		
		// Same guard as the single-condition blocks, written as a nested test: a null object sends
		// nothing.
		if(tupCallCfgAudioVideo.getAudioRFC2198() !=null){
			if(1 == tupSetCfgAudioVideo(101,tupCallCfgAudioVideo.getAudioRFC2198().toString())){
				Log.d("huawei", "setAudioRFC2198 is fail");
			}
		}
		
		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getLowBandWidthAbility()
				&& 1 == tupSetCfgAudioVideo(115,
						tupCallCfgAudioVideo.getLowBandWidthAbility().toString())) {
			Log.d("huawei", "setLowBandWidthAbility is fail");
		}

		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getCaptureRotateCtrlMode()
				&& 1 == tupSetCfgAudioVideo(128,
						tupCallCfgAudioVideo.getCaptureRotateCtrlMode().toString())) {
			Log.d("huawei", "setCaptureRotateMode is fail");
		}

		if (TupBool.TUP_BUT != tupCallCfgAudioVideo.getVideoClarityFluencyEnable()
				&& 1 == tupSetCfgAudioVideo(130,
						tupCallCfgAudioVideo.getVideoClarityFluencyEnable().toString())) {
			Log.d("huawei", "setVideoClarityFluencyEnable is fail");
		}

		if (NOT_SET != tupCallCfgAudioVideo.getPreviewType() && 1 == tupSetCfgAudioVideo(117,
				String.valueOf(tupCallCfgAudioVideo.getPreviewType()))) {
			Log.d("huawei", "setPreviewType is fail");
		}

		// Null-guarded object sent through String.valueOf, which gives its toString text.
		if (null != tupCallCfgAudioVideo.getVideoDisplayRotation()
				&& 1 == tupSetCfgAudioVideo(118,
						String.valueOf(tupCallCfgAudioVideo.getVideoDisplayRotation()))) {
			Log.d("huawei", "setVideoDisplayRotation is fail");
		}

		// Both tables are sent as their toString text on separate item ids.
		if (null != tupCallCfgAudioVideo.getH264QualityLevelTable()
				&& 1 == tupSetCfgAudioVideo(84,
						tupCallCfgAudioVideo.getH264QualityLevelTable().toString())) {
			Log.d("huawei", "setH264QualityLevelTable is fail");
		}
		
		if (null != tupCallCfgAudioVideo.getVideoParamTable()
				&& 1 == tupSetCfgAudioVideo(114, tupCallCfgAudioVideo.getVideoParamTable().toString())) {
			Log.d("huawei", "setH264QualityLevelTable is fail");
		}
		
	}

	/**
	 * 说明：启动日志模块
	 * 
	 * @param logLevel
	 *            日志级别，易级别较高
	 * @param logType
	 *            日志类型 0:自定义格式 1:HME日志格式
	 * @param logCount
	 *            日志文件的最大个数
	 * @param path
	 *            日志地址，地址不存在，服务会自动建；\"|\"：标准输出（开发调试使用）
	 */
	public void logStart(int logLevel, int logType, int logCount, String path) {
		// Logs the path, then passes the four arguments to the native logger in the same order.
		Log.v("huawei", "call service log start path:" + path);
		tupLogStart(logLevel, logType, logCount, path);
	}

	/**
	 * 说明：启动HmeLog日志模块，logI阶段使用
	 * 
	 * @param audioLogEnable
	 *            是否启动audio日志开关
	 * @param videoLogEnable
	 *            是否启动video日志开关
	 * @param dataLogEnable
	 *            是否启动data日志开关
	 * @param mediaLogEnable
	 *            是否启动媒体日志开关
	 */
	public void hmeLogInfo(int audioLogEnable, int videoLogEnable, int dataLogEnable, int mediaLogEnable) {
		// Each switch is an int passed unchanged to the native layer.
		tupHmeLogInfo(audioLogEnable, videoLogEnable, dataLogEnable, mediaLogEnable);
	}

	/**
	 * 说明：停止日志
	 */
	public void logStop() {
		// Logs before stopping, so this line is written while the native logger is still running.
		Log.v("huawei", "call service log stop");
		tupLogStop();
	}

	/**
	 * 说明：注册
	 * 
	 * @param username
	 *            注册名
	 * @param pwd
	 *            注册密码
	 * @param scUrl
	 *            http://ip:port
	 * @return sipAccountID SIP账号实例ID，取值范围：0x1 ~ 0xfffffffe
	 */
	public int callRegister(String username, String pwd, String scUrl) {

		// The native return is passed back directly; sipAccountID, telNum and the other
		// registration fields change only when the later type 1 event arrives.
		return tupCallRegister(username, pwd, scUrl);
	}

	/**
	 * 说明：取消注册
	 * 
	 * @return 0：成功；1：失败
	 */
	public int callDeregister() {
		// Uses the telNum field, so it targets the number from the last registration result or
		// setTelNum.
		return tupCallDeregister(telNum);
	}

	/**
	 * 说明：停止刷新注册超时
	 * 
	 * @return 0：成功；1：失败
	 */
	public int callStopRefreshRegister() {
		// Same telNum source as callDeregister.
		return tupCallStopRefreshRegister(telNum);
	}

	/**
	 * 说明：启动刷新注册超时
	 * 
	 * @return 0：成功；1：失败
	 */
	public int callStartRefreshRegister() {
		// Same telNum source as callDeregister.
		return tupCallStartRefreshRegister(telNum);
	}

	/**
	 * 说明：呼叫电话（语音呼叫）
	 * 
	 * @param toNumber
	 *            被呼叫的电话号码 号码串，取值范围：最大长度为63字节
	 * @return callID 话单实例ID map中
	 */
	public TupCall makeCall(String toNumber) {
		// A native id of 0 means the call did not start: the method then returns null and leaves
		// callMap alone. Otherwise it builds an audio TupCall (type 0) marked as outgoing.
		// Example: a native 5 stores the call under 5 and returns it. The callId field is
		// overwritten either way.
		TupCall tupCall = null;

		callId = tupStartCall(toNumber, 0);
		if (0 != callId) {
			tupCall = new TupCall(callId, 0);
			tupCall.setCaller(true);
			tupCall.setNormalCall(true);
			tupCall.setToNumber(toNumber);
			// Storing the object lets later events for this id update it in place through
			// setRealCallData, and keeps toNumber, which that merge only changes from event data
			// for outgoing calls.
			callMap.put(callId, tupCall);
		}

		return tupCall;
	}

	/**
	 * 说明：匿名呼叫电话（语音呼叫）
	 * 
	 * @param toNumber
	 *            被呼叫的电话号码 号码串，取值范围：最大长度为63字节
	 * @return callID 话单实例ID
	 */
	public int startAnonmousCall(String toNumber) {
		// Returns an int id rather than a TupCall: -1 when the number is missing or the native
		// start returns 0, otherwise the native id. Example: "" gives -1 without any native call;
		// a native 7 gives 7.
		int nCallId = -1;

		// Null is tested before equals, so a null number is rejected without an exception.
		if (toNumber == null || toNumber.equals("")) {
			Log.e("huawei", "toNumber wrong");
			return nCallId;
		}

		callId = tupStartAnonmousCall(toNumber);

		if (0 != callId) {
			TupCall tupCall = new TupCall(callId, 0);
			tupCall.setCaller(true);
			tupCall.setNormalCall(true);
			tupCall.setToNumber(toNumber);
			callMap.put(callId, tupCall);
			nCallId = callId;
		}

		return nCallId;
	}

	/**
	 * 说明：匿名呼叫电话（带视频呼叫）
	 * 
	 * @param toNumber
	 *            被呼叫的电话号码
	 * @return 呼叫对象，失败时为null
	 */
	public TupCall StartAnonymousVideoCall(String toNumber) {
		TupCall tupCall = null;

		// Starts with type 1 and builds a type 1 TupCall, the anonymous counterpart of
		// makeVideoCall; it returns null when the native id is 0.
		callId = tupStartAnonymousCall(1, toNumber);
		if (0 != callId) {
			tupCall = new TupCall(callId, 1);
			tupCall.setCaller(true);
			tupCall.setNormalCall(true);
			tupCall.setToNumber(toNumber);
			callMap.put(callId, tupCall);
		}

		return tupCall;
	}

	/**
	 * 说明：呼叫电话（带视频呼叫）
	 * 
	 * @param toNumber
	 *            被呼叫的电话号码 号码串，取值范围：最大长度为63字节
	 * @return callID 话单实例ID
	 */
	public TupCall makeVideoCall(String toNumber) {
		TupCall tupCall = null;

		// Identical to makeCall except that type 1 is sent and stored, marking the call as video.
		callId = tupStartCall(toNumber, 1);
		if (0 != callId) {
			tupCall = new TupCall(callId, 1);
			tupCall.setCaller(true);
			tupCall.setNormalCall(true);
			tupCall.setToNumber(toNumber);
			callMap.put(callId, tupCall);
		}

		return tupCall;
	}

	/**
	 * 视频边框检测
	 * 
	 * @param callId
	 * @param wndId
	 * @param orient
	 *            (0,1,2) 重力感应器的状态
	 * @param width
	 *            输出给到编解码预览的宽
	 * @param height
	 *            输出给到编解码预览的高
	 * @param captureNo
	 *            枚举，用于设备支持情况判断
	 * @return 0：成功；1：失败
	 */
	public int setMboileVideoOrient(int callId, int wndId, int orient, int width, int height, int captureNo) {
		// The four orientation values are packed into one string by TupCallParam before the native
		// call; the method does not check them.
		return tupSetMboileVideoOrient(callId, wndId,
				TupCallParam.getVideoOrient(orient, width, height, captureNo));
	}

	/**
	 * 说明：创建视频窗口
	 * 
	 * @param callId
	 *            呼叫实例ID，若为预览，此项填-1，其他取值范围：0x1 ~ 0xfffffffe
	 * @param wndType
	 *            窗口类型，取值如下： 0：表示为本地预览，包括视频通话本地显示和本地设备预览。 1：表示视频本地显示。 2：表示视频接收显示
	 *            3：表示视频接收到本地的预览抓图显示（不同时生效）。
	 * @return 0：成功；1：失败
	 */
	public int createVideoWindow(int callId, int wndType) {
		// Delegates with window id 0, the same as calling the three-argument overload with 0.
		int wndId = 0;

		return tupCreateVideoWindow(callId, wndType, wndId);
	}

	public int createVideoWindow(int callId, int wndType, int wndId) {
		return tupCreateVideoWindow(callId, wndType, wndId);
	}

	/**
	 * 说明：删除/更新视频视窗
	 * 
	 * @param callId
	 *            话单实例ID
	 * @param wndType
	 *            窗口类型,除本地预览标识为2其他为1或2
	 * @param wndId
	 *            android显示窗口句柄
	 * @return 0：成功；1：失败
	 */
	public int updateVideoWindow(int callId, int wndType, int wndId) {
		// The native result is returned unchanged; the javadoc lists the window types.
		return tupUpdateVideoWindow(callId, wndType, wndId);
	}

	/**
	 * 说明：删除/更新视频视窗扩展接口
	 * 
	 * @param param
	 * @param wndId
	 *            android显示窗口句柄
	 * @return 0：成功；1：失败
	 */
	public int updateVideoWindow(VideoWndInfo param, int wndId) {
		Log.d("huawei", "updateVideoWindow in");
		// The whole window description is the VideoWndInfo toString text, so param must be
		// non-null.
		return tupUpdateVideoWindowWithFull(param.toString(), wndId);
	}

	/**
	 * 说明：打开本地视频预览
	 * 
	 * @param camerId
	 *            摄像头ID
	 * @return 0：成功；1：失败
	 */
	public int openPreview(int camerId, int type) {
		// Both arguments are forwarded in the order given.
		return tupOpenPreview(camerId, type);
	}

	/**
	 * 说明：关闭本地视频预览
	 * 
	 * @return 0：成功；1：失败
	 */
	public int closePreview() {
		return tupClosePreview();
	}

	/**
	 * 说明：设置媒体音量大小
	 * 
	 * @param type
	 *            类型;音频设备类型枚举量：0：扬声器，1：麦克风，2：耳机的麦克风
	 * @param step
	 *            大小（0-100）
	 * @return 0：成功; 1：失败
	 */
	public int mediaSetSpeakVolume(int step, int type) {
		// Forwards the step and type unchanged; the range in the javadoc is not checked here.
		return tupMediaSetSpeakVolume(step, type);
	}

	/**
	 * 说明：获取媒体音量大小
	 * 
	 * @return 0：成功; 1：失败
	 */
	public int mediaGetSpeakVolume() {
		return tupMediaGetSpeakVolume();
	}

	/**
	 * 说明：设置麦克风音量
	 * 
	 * @param type
	 *            类型;音频设备类型枚举量：0：扬声器，1：麦克风，2：耳机的麦克风
	 * @param level
	 *            音量大小（1-16）
	 * @return 0：成功；1：失败
	 */
	public int mediaSetMicVolume(int level, int type) {
		// Forwards the level and type unchanged with no range check.
		return tupMediaSetMicVolume(level, type);
	}

	/**
	 * 说明：获取类型为音频设备类型类型枚举量的音量级别
	 * 
	 * @return level
	 */
	public int mediaGetMicLevel() {
		return tupMediaGetMicLevel();
	}

	/**
	 * 说明：获取播放音量级别
	 * 
	 * @return level
	 */
	public int mediaGetSpeakLevel() {
		return tupMediaGetSpeakLevel();
	}

	/**
	 * 说明：设置音频播放设备
	 * 
	 * @param index
	 *            音频设备号（获取列表的index）-1为默认设备
	 * @return 0：成功; 1：失败
	 */
	public int mediaSetAudioOutdev(int index) {
		return tupMediaSetAudioOutdev(index);
	}

	/**
	 * 说明：设置音频采集设备
	 * 
	 * @param index
	 *            音频设备号（获取列表的index） -1为默认设备
	 * @return 0：成功; 1：失败
	 */
	public int mediaSetAudioIndev(int index) {
		return tupMediaSetAudioIndev(index);
	}

	/**
	 * 说明：播放语音文件
	 * 
	 * @param microsec
	 *            语音文件的播放时长
	 * @param file
	 *            语音文件地址
	 * @return 0：成功; 1：失败
	 */
	public int mediaStartplay(int microsec, String file) {
		// Arguments are forwarded in the order given; stop playback with mediaStopplay.
		return tupMediaStartPlay(microsec, file);
	}

	/**
	 * 说明：播放语音文件扩展接口
	 * 
	 * @param microsec
	 *            语音文件的播放时长
	 * @param countTimes
	 *            语音文件播放次数
	 * @param file
	 *            语音文件地址
	 * @return 0：成功; 1：失败
	 */
	public int mediaStartplayEx(int microsec, int countTimes, String file) {
		return tupMediaStartPlayEx(microsec, countTimes, file);
	}

	/**
	 * * 说明：停止播放语音文件
	 * 
	 * @return 0：成功; 1：失败
	 */
	public int mediaStopplay(int microsec) {
		return tupMediaStopPlay(microsec);
	}

	/**
	 * 说明：设置麦克风设备序号
	 * 
	 * @param index
	 *            麦克风设备序号
	 * @return 成功:0 失败:1
	 */
	public int mediaSetMicIndex(int index) {
		return tupMediaSetMicIndex(index);
	}

	/**
	 * 说明：设置扬声器设备序号
	 * 
	 * @param index
	 *            扬声器设备序号
	 * @return 成功:0 失败:1
	 */
	public int mediaSetSpeakIndex(int index) {
		return tupMediaSetSpeakIndex(index);
	}

	/**
	 * 说明：设置语音设备序号
	 * 
	 * @param index
	 *            语音设备序号
	 * @return 成功:0 失败:1
	 */
	public int mediaSetVideoIndex(int index) {
		return tupMediaSetVideoIndex(index);
	}

	/**
	 * 视频基本操作指令
	 * 
	 * @param handle
	 *            句柄
	 * @param cmdType
	 *            操作类型 0：表示启动本地摄像头，不用重启会话，
	 * @param cmdValue
	 *            操作控制值 0：表示发送 1：接收 2;发送和接收
	 * @return 0：成功；1：失败
	 */
	public int vedioControl(int handle, int cmdType, int cmdValue) {
		// The three values are packed into one string by TupCallParam.getVideoControl; the native
		// side receives only that string.
		return tupVideoControl(TupCallParam.getVideoControl(handle, cmdType, cmdValue));
	}

	/**
	 * 数据基本操作指令
	 * 
	 * @param handle
	 *            句柄
	 * @param cmdType
	 *            操作类型 0：表示启动本地摄像头，不用重启会话，
	 * @param cmdValue
	 *            操作控制值 0：表示发送 1：接收 2;发送和接收
	 * @return 0：成功；1：失败
	 */
	public int dataControl(int handle, int cmdType, int cmdValue) {
		// Same packing as vedioControl, but through getDataControl and the data-control native.
		return tupDataControl(TupCallParam.getDataControl(handle, cmdType, cmdValue));
	}

	/**
	 * 说明：设置设备音频路由（拥有多个音频输出设备时可用）
	 * 
	 * @param audioRoute
	 *            设备音频路由(线控，TE设备使用)
	 * @return 0：成功；1：失败
	 */
	public int setMobileAudioRoute(int audioRoute) {
		return tupSetMobileAudioRoute(audioRoute);
	}

	/**
	 * 说明：获取移动设备音频路由
	 * 
	 * @return -1 或 设备音频路由
	 */
	public int getMobileAudioRoute() {
		return tupGetMobileAudioRoute();
	}

	/**
	 * 说明：开启录音
	 * 
	 * @param handle
	 *            呼叫实例ID，若为预览，此项填-1，其他取值范围：0x1 ~ 0xfffffffe
	 * @param path
	 *            媒体文件路径
	 * @param isAudio
	 *            1为音频
	 * @return 0：成功; 1：失败
	 */
	public int mediaStartRecord(int handle, String path, int isAudio) {
		// The three arguments reach the native recorder unchanged; stop it with mediaStopRecord
		// using the same handle.
		return tupMediaStartRecord(handle, path, isAudio);

	}

	/**
	 * 说明：停止录音
	 * 
	 * @param handle
	 *            呼叫实例ID，若为预览，此项填-1，其他取值范围：0x1 ~ 0xfffffffe
	 * @return 0：成功; 1：失败
	 */
	public int mediaStopRecord(int handle) {
		return tupMediaStopRecord(handle);
	}

	/**
	 * 说明：获取设备列表
	 * 
	 * @param deviceType
	 *            ：设备类型，取值为：
	 *            0：表示摄像头，
	 *            1：扬声器设备（播放声音设备） 2：麦克风设备（表示录音设备）
	 */
	public List<TupDevice> tupGetDevices(int deviceType) {
		// An empty native answer is logged and gives null, so callers must handle null. Any other
		// text is parsed, cached in tupDevices and returned.
		String devices = tupMediaGetDevices(deviceType);
		if (!devices.equals("")) {
			tupDevices = TupParser.parserTupmediaDevices(devices);
			return tupDevices;
		} else {
			Log.v("huawei", "no tupDevice");
		}
		return null;

	}

	/**
	 * 说明：创建数字本句柄
	 * 
	 * @param maxlen
	 *            匹配的最大长度
	 * @param digitmapStr
	 *            数字本串
	 * @return 0：成功；其他：失败
	 */
	public int digitmapCreateHandle(int maxlen, String digitmapStr) {
		// Returns the native handle or status; release it with digitmapDestroyHandle.
		return tupDigitmapCreateHandle(maxlen, digitmapStr);
	}

	/**
	 * 说明：销毁数字本句柄
	 * 
	 * @param handle
	 *            句柄
	 * @return 0：成功；1：失败
	 */
	public int digitmapDestroyHandle(int handle) {
		return tupDigitmapDestroyHandle(handle);
	}

	/**
	 * 说明：匹配数字本串
	 * 
	 * @param digitHandle
	 *            句柄
	 * @param numStr
	 *            匹配的号码串
	 * @return 匹配结果 参考DmResult!
	 */
	public TupDmResult digitmapMatch(int digitHandle, String numStr) {
		// Pulls three tagged values out of the native text, with -1 as the stringToInt fallback
		// for result and length. Example: text containing result 0, length 4 and pszNum 1234
		// yields a TupDmResult of 0, 4 and "1234".
		String dmString = tupDigitmapMatch(digitHandle, numStr);
		int result = TupParser.stringToInt(
				TupParser.findStringElement(dmString, "<result>", "</result>", ""), -1);
		int length = TupParser.stringToInt(
				TupParser.findStringElement(dmString, "<length>", "</length>", ""), -1);
		String Number = TupParser.findStringElement(dmString, "<pszNum>", "</pszNum>", "");
		TupDmResult dRet = new TupDmResult();
		dRet.setResult(result);
		dRet.setLength(length);
		dRet.setPszNum(Number);
		return dRet;
	}

	/**
	 * 说明：使能IP地址呼叫
	 * 
	 * @param 无
	 * 
	 * @return 成功:0
	 */
	public int enableIpAddrCall() {
		// Forwards and returns the native result unchanged.
		return tupEnableIpAddrCall();
	}

	/**
	 * 说明：禁止IP地址呼叫
	 * 
	 * @param 无
	 * 
	 * @return 成功:0
	 */
	public int disableIpAddrCall() {
		return tupdisableIpAddrCall();
	}

	/**
	 * 说明：获取高清加速硬云接口信息
	 * 
	 * @return HdacceleRate 成功：帧率、加速器类型、清晰度
	 */
	public HdacceleRate getHdaccelerate() {
		// The freshly built object is replaced by the parser's result, so the caller gets exactly
		// what parseHdacceleRate returns.
		HdacceleRate m = new HdacceleRate();
		return m=TupParser.parseHdacceleRate(tupMediaGetHdaccelerate());
	}

	/**
	 * 说明：修改SIP注册密码接口
	 * 
	 * @return MM_SUCCESS 成功：0 失败：1
	 */
	public int changeRegisterPassword(ChangePwdParam param) {
		// The parameter object is sent as its toString text; the outcome is also reported later as
		// a message type 125 event.
		return tupChangeRegisterPassword(param.toString());
	}

	/**
	 * 说明：SetLicenseManageParam参数接口
	 * 
	 * @return MM_SUCCESS 成功：0 失败：1
	 */
	public int setLicenseManageParam(LicenseManageParam param) {
		// The manage parameters go out as their toString text.
		return tupSetLicenseManageParam(param.toString());
	}

	/**
	 * 说明：获取Licence类型
	 * 
	 * @return 0：成功；1：失败
	 */
	public int GetLicenseType() {
		// Returns the immediate native status; the licence type itself arrives as a message type
		// 129 event.
		return tupGetLicenseType();
	}

	/**
	 * 说明：申请Licence
	 */
	public int ApplyLicense() {
		// The result is also reported later as a message type 130 event.
		return tupApplyLicense();
	}

	/**
	 * 说明：释放Licence
	 */
	public int ReleaseLicense() {
		// The result is also reported later as a message type 132 event.
		return tupReleaseLicense();
	}

	/**
	 * Catches any Exception thrown while parsing or inside a callback and prints its stack trace,
	 * so one bad message is not passed back to the caller; Errors are not caught.
	 */
	public void processNotifyCallback(int msgType, String content) {
		try {
			notifyCallback(msgType, content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on msgType. Call-state cases refresh realCall and callMap before the callback
	 * fires. Statistics cases build a fresh value object and pass it on without storing it.
	 * Account and licence cases pass parsed numbers straight through.
	 */
	private void notifyCallback(int msgType, String content) {

		Log.w("huawei", "msgType = " + msgType);
		TupVideoQuality videoQuality = null;
		TupVideoStatistic videoStatistic = null;
		TupAudioStatistic audioStatistic = null;
		TupCallQos tupCallQos = null;
		TupCallLocalQos tupCallLocalQos = null;

		TupAudioQuality audioQuailty = null;
		DecodeSuccessInfo decodeSuccessInfo = null;
		TupRegisterResult registerResult = null;
		TupCall tempCall = null;
		List<TupMsgWaitInfo> msgWaitInfos = null;
		KickOutInfo kickOutInfo = null;
		List<String> nums = null;
		// Types without a case fall to default and are ignored without any callback.
		switch (msgType) {
		case 1:

			// A null parse result means no fields change and no callback is made.
			registerResult = TupParser.parserRegisterAck(content);
			Log.w("huawei", "regiter result!");
			if (registerResult != null) {
				// These values feed the getters and the deregister and refresh calls that read
				// telNum.
				sipAccountID = registerResult.getSipAccountID();
				regState = registerResult.getRegState();
				reasonCode = registerResult.getReasonCode();
				userNum = registerResult.getUserNum();
				telNum = registerResult.getTelNum();

				Log.w("huawei", "regiter result![" + regState + "]");
				callBack.onRegisterResult(registerResult);
			}
			break;

		case 2:
			// Missing or unparsable tags give -1 here and in the cases below, through the fallback
			// passed to stringToInt.
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			int startCallResult = TupParser.stringToInt(TupParser
					.findStringElement(content, "<startResult>", "</startResult>", ""), -1);

			// When the id is known, that call becomes realCall; otherwise the current realCall
			// object is given this id and also stored under it.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setStartCallResult(startCallResult);
			} else {
				realCall.setCallId(callId);
				realCall.setStartCallResult(startCallResult);
				callMap.put(callId, realCall);
			}
			callBack.onCallStartResult(realCall);
			break;
		case 3:
			// Incoming call: the parsed object becomes realCall, is marked as not the caller,
			// takes its caller number from telNumber and is stored under its own id.
			tempCall = TupParser.paserCallInfo(content);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setCaller(false);
				realCall.setFromNumber(tempCall.getTelNumber());
				callMap.put(realCall.getCallId(), realCall);
				callBack.onCallComing(realCall);
			}
			break;
		case 4:
			// Cases 4 to 7 merge the event into the stored call via setRealCallData; when parsing
			// fails, the callback still fires with the previous realCall.
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallGoing(realCall);
			break;
		case 5:
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallRingBack(realCall);
			break;
		case 6:
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallConnected(realCall);
			break;
		case 7:

			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallEnded(realCall);
			break;
		case 8:
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			// The only removal from callMap, so events for this id after destruction no longer
			// find the call.
			callMap.remove(realCall.getCallId());
			callBack.onCallDestroy(realCall);
			break;
		case 9:

			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			// Only realCall changes here; on a miss the callback receives the previous realCall.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallRTPCreated(realCall);
			break;
		case 10:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int orientType = TupParser.stringToInt(
					TupParser.findStringElement(content, "<orientType>", "</orientType>", ""),
					-1);

			// The orientation is written only when the call is found in callMap.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setOrientType(orientType);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallAddVideo(realCall);
			break;
		case 11:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallDelVideo(realCall);
			break;
		case 12:

			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int modifyVideoResult = TupParser.stringToInt(
					TupParser.findStringElement(content, "<videoResult>", "</videoResult>", ""),
					-1);

			int isviedo = TupParser.stringToInt(
					TupParser.findStringElement(content, "<isVideo>", "</isVideo>", ""), -1);

			int orientTypes = TupParser.stringToInt(
					TupParser.findStringElement(content, "<orientType>", "</orientType>", ""),
					-1);
			// Both branches set the same three values on realCall; the only difference is whether
			// realCall is first switched to the looked-up call.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setModifyVideoResult(modifyVideoResult);
				realCall.setIsviedo(isviedo);
				realCall.setOrientType(orientTypes);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
				realCall.setModifyVideoResult(modifyVideoResult);
				realCall.setIsviedo(isviedo);
				realCall.setOrientType(orientTypes);
			}
			callBack.onCallViedoResult(realCall);
			break;
		case 13:

			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int mediaType = TupParser.stringToInt(
					TupParser.findStringElement(content, "<mediaType>", "</mediaType>", ""), -1);

			int event = TupParser.stringToInt(
					TupParser.findStringElement(content, "<event>", "</event>", ""), -1);

			// Same two-branch pattern as case 12, for media type and event.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setMediaType(mediaType);
				realCall.setEvent(event);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
				realCall.setMediaType(mediaType);
				realCall.setEvent(event);
			}
			Log.w("huawei", "realCall" + realCall.getMediaType());
			callBack.onCallRefreshView(realCall);
			break;
		case 15:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int route = TupParser.stringToInt(
					TupParser.findStringElement(content, "<route>", "</route>", ""), -1);

			// The route is stored only on a call found in callMap.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setRoute(route);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onMobileRouteChange(realCall);
			break;

		case 16:
			// Only the handle tag is read and passed on; no call state changes.
			int answerId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<handle>", "</handle>", ""), -1);

			callBack.onAudioEndFile(answerId);
			break;
		case 17:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int netError = TupParser.stringToInt(
					TupParser.findStringElement(content, "<netError>", "</netError>", ""), -1);

			int netLevel = TupParser.stringToInt(
					TupParser.findStringElement(content, "<netLevel>", "</netLevel>", ""), -1);

			// A fresh quality object is built for each event and is not kept by the manager.
			audioQuailty = new TupAudioQuality();
			audioQuailty.setCallId(callId);
			audioQuailty.setAudioNetError(netError);
			audioQuailty.setAudioNetLevel(netLevel);
			callBack.onNetQualityChange(audioQuailty);
			break;
		case 18:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int lost = TupParser.stringToInt(
					TupParser.findStringElement(content, "<lost>", "</lost>", ""), -1);

			int delay = TupParser.stringToInt(
					TupParser.findStringElement(content, "<delay>", "</delay>", ""), -1);

			int jitter = TupParser.stringToInt(
					TupParser.findStringElement(content, "<jitter>", "</jitter>", ""), -1);
			// Audio statistics are passed on without touching callMap or realCall.
			audioStatistic = new TupAudioStatistic();
			audioStatistic.setCallId(callId);
			audioStatistic.setAudioLost(lost);
			audioStatistic.setAudioDelay(delay);
			audioStatistic.setAudioJitter(jitter);
			callBack.onStatisticNetinfo(audioStatistic);
			break;
		case 19:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int mos = TupParser.stringToInt(
					TupParser.findStringElement(content, "<mos>", "</mos>", ""), -1);

			callBack.onStatisticMos(callId, mos);
			break;
		case 20:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			// The MOS value uses -1.0F as its float fallback, and the string fields are passed
			// through as extracted.
			float fmosValue = TupParser.stringToFloat(
					TupParser.findStringElement(content, "<mosval>", "</mosval>", ""), -1.0F);

			int lostValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<lostval>", "</lostval>", ""), -1);

			int delayValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<delayval>", "</delayval>", ""), -1);

			int jitterValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<jitterval>", "</jitterval>", ""), -1);
			int Abnormitytime = TupParser.stringToInt(TupParser.findStringElement(content,
					"<abnormityTime>", "</abnormityTime>", ""), -1);

			String audioCodec = TupParser.findStringElement(content, "<AudioCodec>", "</AudioCodec>", "");

			String localIP = TupParser.findStringElement(content, "<LocalIP>", "</LocalIP>", "");

			String remoteIP = TupParser.findStringElement(content, "<RemoteIP>", "</RemoteIP>", "");

			String hmeVersion = TupParser.findStringElement(content, "<HMEVersion>", "</HMEVersion>",
					"");

			tupCallQos = new TupCallQos();

			tupCallQos.setCallId(callId);
			tupCallQos.setFmosValue(fmosValue);
			tupCallQos.setLostValue(lostValue);
			tupCallQos.setDelayValue(delayValue);
			tupCallQos.setJitterValue(jitterValue);
			tupCallQos.setAbnormitytime(Abnormitytime);
			tupCallQos.setAudioCodec(audioCodec);
			tupCallQos.setLocalIP(localIP);
			tupCallQos.setRemoteIP(remoteIP);
			tupCallQos.setHMEVersion(hmeVersion);

			callBack.onNotifyQosinfo(tupCallQos);
			break;
		case 21:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			// Same tags as case 20, fewer fields, delivered through the local QoS callback.
			float localfmosValue = TupParser.stringToFloat(
					TupParser.findStringElement(content, "<mosval>", "</mosval>", ""), -1.0F);

			int locallostValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<lostval>", "</lostval>", ""), -1);

			int localdelayValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<delayval>", "</delayval>", ""), -1);

			int localjitterValue = TupParser.stringToInt(
					TupParser.findStringElement(content, "<jitterval>", "</jitterval>", ""), -1);
			tupCallLocalQos = new TupCallLocalQos();
			tupCallLocalQos.setCallId(callId);
			tupCallLocalQos.setFmosValue(localfmosValue);
			tupCallLocalQos.setLostValue(locallostValue);
			tupCallLocalQos.setDelayValue(localdelayValue);
			tupCallLocalQos.setJitterValue(localjitterValue);
			callBack.onNotifyLocalQosinfo(tupCallLocalQos);
			break;
		case 25:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			int operation = TupParser.stringToInt(
					TupParser.findStringElement(content, "<operation>", "</operation>", ""), -1);
			int renderHanle = TupParser.stringToInt(
					TupParser.findStringElement(content, "<renderHanle>", "</renderHanle>", ""), -1);
			int type = TupParser.stringToInt(
					TupParser.findStringElement(content, "<type>", "</type>", ""), -1);
			// Operation, render handle and video type are stored only on a call found in callMap.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setOperation(operation);
				realCall.setRenderHanle(renderHanle);
				realCall.setVideoType(type);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}

			callBack.onVideoOperation(realCall);
			break;
		case 27:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			// Case 27 comes before case 26 in the source; the order of case labels does not affect
			// dispatch.
			int netError1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<netError>", "</netError>", ""), -1);
			int netLevel1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<netLevel>", "</netLevel>", ""), -1);

			videoQuality = new TupVideoQuality();
			videoQuality.setCallId(callId);
			videoQuality.setVideoNetError(netError1);
			videoQuality.setVideoNetLevel(netLevel1);
			callBack.onVideoQuality(videoQuality);
			break;
		case 26:

			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int lost1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<lost>", "</lost>", ""), -1);

			int delay1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<delay>", "</delay>", ""), -1);

			int jitter1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<jitter>", "</jitter>", ""), -1);
			videoStatistic = new TupVideoStatistic();
			videoStatistic.setCallId(callId);
			videoStatistic.setVideoLost(lost1);
			videoStatistic.setVideoDelay(delay1);
			videoStatistic.setVideoJitter(jitter1);
			callBack.onVideoStatisticNetinfo(videoStatistic);
			break;
		// Types 28 and 61 share the parsing and the update; msgType then picks the video or data
		// frame-size callback.
		case 28:
		case 61:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int width = TupParser.stringToInt(
					TupParser.findStringElement(content, "<width>", "</width>", ""), -1);

			int height = TupParser.stringToInt(
					TupParser.findStringElement(content, "<height>", "</height>", ""), -1);
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				realCall.setVideoWidth(width);
				realCall.setVideoHeight(height);
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			if (msgType == 28) {
				callBack.onVideoFramesizeChange(realCall);
			} else {
				callBack.onDataFramesizeChange(realCall);

			}
			break;

		case 30:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			// These data cases pass the parsed id and values straight to the callback without
			// updating any call.
			int isdataready = TupParser.stringToInt(
					TupParser.findStringElement(content, "<bIsDataReady>", "</bIsDataReady>", ""), -1);
			callBack.onDataReady(callId, isdataready);

			break;
		case 31:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			callBack.onDataSending(callId);

			break;
		case 32:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			callBack.onDataReceiving(callId);
			break;
		case 33:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int starterr = TupParser.stringToInt(
					TupParser.findStringElement(content, "<startErrorReason>", "</startErrorReason>", ""), -1);

			callBack.onDataStartErr(callId, starterr);
			break;
		case 34:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			callBack.onDataStopped(callId);
			break;
		case 35:
			/*
			 * <callId></callId> <isFocus></isFocus> <ServerConfType></
			 * ServerConfType> <ServerConfID></ServerConfID>
			 * <orientType></orientType> <localAddr></localAddr>
			 * <remoteAddr></remoteAddr>
			 */

			tempCall = TupParser.paserCallInfo(content);
			// Only session fields are copied into the stored call, so fields such as numbers and
			// state keep their earlier values; the callback then receives realCall.
			if (tempCall != null) {
				if (callMap.get(tempCall.getCallId()) != null) {

					realCall = callMap.get(tempCall.getCallId());
					realCall.setCallId(tempCall.getCallId());
					realCall.setIsFocus(tempCall.getIsFocus());
					realCall.setServerConfType(tempCall.getServerConfType());
					realCall.setServerConfID(tempCall.getServerConfID());
					realCall.setOrientType(tempCall.getOrientType());
					realCall.setLocalAddr(tempCall.getLocalAddr());
					realCall.setRemoteAddr(tempCall.getRemoteAddr());
					realCall.setReinvieType(tempCall.getReinvieType());
					realCall.setAudioSendMode(tempCall.getAudioSendMode());
					realCall.setVideoSendMode(tempCall.getVideoSendMode());
					realCall.setDataSendMode(tempCall.getDataSendMode());
				} else {
					Log.e("huawei", "callMap.get(" + callId + ") is null");
				}

			}

			callBack.onSessionModified(realCall);
			break;

		case 36:
			callId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);

			int mediaType1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<mediaType>", "</mediaType>", ""), -1);

			int codecType1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<codecType>", "</codecType>", ""), -1);

			String codecName = TupParser.findStringElement(content, "<codecName>", "</codecName>",
					"");

			// Codec names are written only for a found call with mediaType 1 or 2 and codecType 1
			// or 2. Example: mediaType 2 with codecType 2 sets the video decoder name.
			tempCall = callMap.get(callId);
			if (tempCall != null) {
				realCall = tempCall;
				// mediaType: 0 unknown, 1 audio, 2 video, 3 data; codecType: 1 encode, 2 decode
				switch (mediaType1) {
				case 0:
					Log.d("huawei", "mdiaType unknown type");
					break;
				case 1:

					if (codecType1 == 1) {
						realCall.setAudioCodecName(codecName);
					} else if (codecType1 == 2) {
						realCall.setAudioDecodecName(codecName);
					} else {
						Log.d("huawei", "codecType unknown type");
					}

					break;
				case 2:
					if (codecType1 == 1) {
						realCall.setVideoCodecName(codecName);
					} else if (codecType1 == 2) {
						realCall.setVideoDecodecName(codecName);
					} else {
						Log.d("huawei", "codecType unknown type");
					}

					break;
				case 3:
					Log.v("huawei", "mdiaType == 3");
					break;
				}

			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onSessionCodec(realCall);
			break;
		case 37:// 保持成功
			// Hold, unhold and transfer results merge through setRealCallData like cases 4 to 7.
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallHoldSuccess(realCall);
			break;
		case 38:// 保持失败
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallHoldFailed(realCall);
			break;
		case 39:// 解保持成功
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallUnHoldSuccess(realCall);
			break;
		case 40:// 解保持失败
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallUnHoldFailed(realCall);
			break;
		case 43:// 盲转成功
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			} else {
				Log.e("huawei", "callMap.get(" + callId + ") is null");
			}
			callBack.onCallBldTransferSuccess(realCall);
			break;
		case 44:// 盲转失败
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallBldTransferFailed(realCall);
			break;
		case 50:// 收到盲转成功的响应
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallBldTransferRecvSucRsp(realCall);
			break;

		case 49:
			// The list is kept and passed on only when the parser returns non-null.
			msgWaitInfos = TupParser.parserMsgWaitInfo(content);
			if (msgWaitInfos != null) {
				tupMsgWaitInfos = msgWaitInfos;
				callBack.onSipaccountWmi(tupMsgWaitInfos);
			} else {
				Log.d("huawei", "parserMsgWaitInfo fail");
			}
			break;

		case 47:// IPT业务设置成功
			// Both IPT results pass only the parsed type value.
			int netlSetServiceId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<type>", "</type>", ""), -1);
			callBack.onSetIptServiceSuc(netlSetServiceId);
			break;
		case 48:// IPT业务设置失败
			int netlSetServiceId1 = TupParser.stringToInt(
					TupParser.findStringElement(content, "<type>", "</type>", ""), -1);
			callBack.onSetIptServiceFal(netlSetServiceId1);
			break;
		// These two events carry no parsed data.
		case 58:
			callBack.onVoicemailSubSuc();
			break;
		case 59:
			callBack.onVoicemailSubFal();
			break;
		case 60:
			// The parser result is passed on even when it is null.
			decodeSuccessInfo = TupParser.getDecodeSuccessInfo(content);
			callBack.onDecodeSuccess(decodeSuccessInfo);
			break;
		case 121:
			// The callback fires only for a non-null parse result.
			OnLineState onLineState = TupParser.parserOnlineStateInfo(content);
			if (onLineState != null) {
				callBack.onLineStateNotify(onLineState);
			} else {
				Log.d("huawei", "parserOnlineStateInfo fail");
			}
			break;
		case 122:
			NetAddress netAddress = TupParser.parserNetAddress(content);
			if (netAddress != null) {
				Log.v("huawei", "onNotifyNetAddress");
				callBack.onNotifyNetAddress(netAddress);
			} else {
				Log.d("huawei", "parserHistoryInfo fail");
			}
			break;
		case 123:
			// The kick-out info is passed on without a null check.
			kickOutInfo = TupParser.parseKickOutInfo(content);
			callBack.onBeKickedOut(kickOutInfo);
			break;
		case 124:
			int onLineAccountId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<ulSipAccountId>", "</ulSipAccountId>", ""), -1);
			int onLineresult = TupParser.stringToInt(TupParser
					.findStringElement(content, "<ulResult>", "</ulResult>", ""), -1);
			callBack.onOnLineStateResult(onLineAccountId, onLineresult);
			break;
		case 125:
			int changePwdResult = TupParser.stringToInt(
					TupParser.findStringElement(content, "<result>", "</result>", ""), -1);
			callBack.onPasswordChangedResult(changePwdResult);
			break;
		case 126:
			int bCallId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			int bIdoOverBFCP = TupParser.stringToInt(TupParser.findStringElement(content,
					"<bIdoOverBFCP>", "</bIdoOverBFCP>", ""), -1);
			callBack.onIdoOverBFCPSupport(bCallId, bIdoOverBFCP);
			break;
		case 127:
			// getByIndex receives -1 when the result tag is missing.
			int deviceStatus = TupParser.stringToInt(
					TupParser.findStringElement(content, "<result>", "</result>", ""), -1);
			callBack.onDeviceStatusNotify(DeviceStatus.getByIndex(deviceStatus));
			break;
		case 128:
			int sipAcountId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<sipAcountId>", "</sipAcountId>", ""), -1);
			int authortype = TupParser.stringToInt(
					TupParser.findStringElement(content, "<authortype>", "</authortype>", ""), -1);
			callBack.onAuthorizeTypeNotify(sipAcountId, AuthType.getByIndex(authortype));
			break;
		case 129:// 获取当前激活的Licence类型
			// Delivers the result and type of the earlier GetLicenseType call as two ints.
			int getLicenseTypeResult = TupParser.stringToInt(
					TupParser.findStringElement(content, "<result>", "</result>", ""), -1);
			int licenseType = TupParser.stringToInt(
					TupParser.findStringElement(content, "<type>", "</type>", ""), -1);
			callBack.onGetLicenseTypeResult(getLicenseTypeResult, licenseType);
			break;
		case 130:
			int applyLicense = TupParser.stringToInt(
					TupParser.findStringElement(content, "<result>", "</result>", ""), -1);
			callBack.onApplyLicenseResult(applyLicense);
			break;
		case 131:
			callBack.onRefreshLicenseFailed();
			break;
		case 132:
			int releaseLicense = TupParser.stringToInt(
					TupParser.findStringElement(content, "<result>", "</result>", ""), -1);
			callBack.onReleaseLicenseResult(releaseLicense);
			break;
		case 133:
			int referNotifyId = TupParser.stringToInt(
					TupParser.findStringElement(content, "<callId>", "</callId>", ""), -1);
			callBack.onReferNotify(referNotifyId);
			break;
		
			
		case 158:
				// Replaces historyNums only when parsing succeeds.
				nums = TupParser.parserHistoryInfo(content);
				
				if (nums != null) {
					historyNums = nums;
					callBack.onImsForwardResult(historyNums);
				} else {
					Log.d("huawei", "parserHistoryInfo fail");
				}	
				break;
		case 175:
			tempCall = setRealCallData(content);
			if (tempCall != null) {
				realCall = tempCall;
			}
			callBack.onCallUpateRemoteinfo(realCall);
			break;
		case 176:
		    // This event reads ulCallId rather than callId, so the shared callId field keeps its
		    // earlier value.
		    int srtpCallId = TupParser.stringToInt(TupParser.findStringElement(content, "<ulCallId>",
                    "</ulCallId>", ""), -1);
            int bIsOn = TupParser.stringToInt(TupParser.findStringElement(content, "<bIsOn>",
                    "</bIsOn>", ""), -1);
            callBack.onOnSRTPStateChange(srtpCallId, bIsOn);
		    break;
		case 224:
			// The three text fields are forwarded as extracted, without parsing.
			int dialogCallId = TupParser.stringToInt(TupParser.findStringElement(content, "<callId>",
		                "</callId>", ""), -1);
			String dialogMediaType = TupParser.findStringElement(content, "<mediaType>", "</mediaType>", "");
		    String subMediaType = TupParser.findStringElement(content, "<subMediaType>", "</subMediaType>", "");
		    String infoBody = TupParser.findStringElement(content, "<infoBody>", "</infoBody>", "");
            callBack.onCallDialoginfo(dialogCallId, dialogMediaType, subMediaType, infoBody);
		    break;
		default:
			// 暂不处理的消息
			break;
		}

	}

    /**
     * Merges a parsed event into the stored call of the same id and returns that stored object, so
     * references the application already holds see the update. Fields this copy skips, such as
     * frame size or codec names, keep their values. An unknown id stores and returns the parsed
     * call, and a parse failure returns null.
     */
    public TupCall setRealCallData(String content) {
        TupCall tempCall = TupParser.paserCallInfo(content);
        if (tempCall != null) {

            if (callMap.get(tempCall.getCallId()) != null) {

                TupCall storedCall = callMap.get(tempCall.getCallId());
                storedCall.setCallId(tempCall.getCallId());
                storedCall.setSipAccountID(tempCall.getSipAccountID());
                storedCall.setCallType(tempCall.getCallType());
                storedCall.setCallState(tempCall.getCallState());
                // For an outgoing call the stored caller number is kept and the callee number is
                // taken from the event; for an incoming call it is the reverse. Example: outgoing
                // to 100 with event number 100 sets toNumber to 100.
                storedCall
                        .setFromNumber(storedCall.isCaller() ? storedCall
                                .getFromNumber() : tempCall.getTelNumber());
                storedCall.setToNumber(storedCall.isCaller() ? tempCall
                        .getTelNumber() : storedCall.getToNumber());
                storedCall.setFromDisplayName(tempCall.getFromDisplayName());
                storedCall.setReasonCode(tempCall.getReasonCode());
                storedCall.setIsIn(tempCall.getIsIn());
                storedCall.setIsPassiveEnd(tempCall.getIsPassiveEnd());
                storedCall.setAlertType(tempCall.getAlertType());
                storedCall.setIsAccept(tempCall.getIsAccept());
                storedCall.setIsTimeout(tempCall.getIsTimeout());
                storedCall.setIsInLocalConf(tempCall.getIsInLocalConf());
                storedCall.setIsInBridgeConf(tempCall.getIsInBridgeConf());
                storedCall.setCompletedElsewhere(tempCall
                        .getCompletedElsewhere());
                storedCall.setIsAutoAnswer(tempCall.getIsAutoAnswer());
                storedCall.setAutoAnswerTime(tempCall.getAutoAnswerTime());
                storedCall.setCause(tempCall.getCause());
                storedCall.setPresetMsg(tempCall.getPresetMsg());
                storedCall.setIsPaging(tempCall.getIsPaging());
                storedCall.setHaveSDP(tempCall.getHaveSDP());
                storedCall.setUriType(tempCall.getUriType());
                storedCall.setIsFwdCallForbidden(tempCall
                        .getIsFwdCallForbidden());
                storedCall.setIsFwdCall(tempCall.getIsFwdCall());
                storedCall.setFwdFromNum(tempCall.getFwdFromNum());
                storedCall.setFwdFromName(tempCall.getFwdFromName());
                storedCall.setTelNumTel(tempCall.getTelNumTel());
                storedCall.setDisplayNameTel(tempCall.getDisplayNameTel());
                storedCall.setIsShareLine(tempCall.getIsShareLine());
                storedCall.setScaLineId(tempCall.getScaLineId());
                storedCall.setBossLineId(tempCall.getBossLineId());
                storedCall.setIsReplace(tempCall.getIsReplace());
                storedCall.setReplaceId(tempCall.getReplaceId());
                storedCall.setBossNum(tempCall.getBossNum());
                storedCall.setRmtCtrl(tempCall.getRmtCtrl());
                storedCall.setSwitchId(tempCall.getSwitchId());
                storedCall.setIsFocus(tempCall.getIsFocus());
                storedCall.setServerConfType(tempCall.getServerConfType());
                storedCall.setServerConfID(tempCall.getServerConfID());
                storedCall.setOrientType(tempCall.getOrientType());
                storedCall.setLocalAddr(tempCall.getLocalAddr());
                storedCall.setRemoteAddr(tempCall.getRemoteAddr());

                return storedCall;
            } else {
                // An unknown id is stored as parsed, so later events for it merge into this
                // object.
                callMap.put(tempCall.getCallId(), tempCall);

            }

        } else {
            Log.d("huawei", "tempCall is null");
        }

        return tempCall;
    }

	/**
	 * Releases the native layer when the manager is finalized; the time is set by the garbage
	 * collector and finalization may not happen.
	 */
	@Override
	protected void finalize() throws Throwable {
		jniUninit();
	}

}
