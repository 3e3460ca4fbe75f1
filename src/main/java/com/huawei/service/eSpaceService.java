/*
 * Hosts an SDK's login and connection lifecycle in an Android Service, which is also the callback
 * target for the connection layer (address, port, version and transaction id read from
 * CommonVariables). onCreate publishes a static instance that getService and postBroadcast use.
 * onStartCommand or initConfig runs featureInit, which creates and cross-links the call and
 * conference managers. SIP login results, connection changes, error codes and kick-offs come in
 * through public methods and go out as broadcasts, several of them sticky. stopService and
 * cleanWhenServerStop tear the state down and clear the static instance under SYN_LOCK.
 */
package com.huawei.service;

import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.huawei.AudioDeviceAndroid;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ThreadTimer;
import com.huawei.contacts.StatusManager;
import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.SenderType;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.manager.DataManager;
import com.huawei.module.SDKConfigParam;
import com.huawei.utils.ArraysUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ServiceFeature;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;

public class eSpaceService extends Service implements HeartBeatConfig,
        ImpsConnection {
    private static final int HEART_TIME = 60000;

    private static final int NORMAL_MODE = 0;

    public static final String NETTAG = "eSpaceNetChange";

    private static final int RESTART_MODE = 1;

    /**
     * configLoginSuccess resets loginMode to this value after each successful login.
     */
    private static final int LOGIN_DEFAULT_MODE = RESTART_MODE;

    private static final int EVENT_NETWORK_STATE_CHANGED = 200;

    private boolean isHadNotice = false;

    private Handler mServiceHandler;

    private NetworkConnectivityListener mNetworkConnectivityListener;

    private int loginAccountErrorCount = 0;

    private boolean blueToolthRegisted = false;

    private int loginMode = LOGIN_DEFAULT_MODE;

    /**
     * Set in onCreate and set back to null in cleanWhenServerStop, so the static accessors can
     * return null before creation or after teardown.
     */
    private static eSpaceService instance = null;
    
    /**
     * Shared lock; in this class it makes clearing CommonVariables and nulling the instance one
     * step.
     */
    public static final Object SYN_LOCK = new Object(); 

    private ServiceBinder mBinder = new ServiceBinder();

    /**
     * Receiver permission for every broadcast except connecttoserver; it comes from
     * CommonVariables in autoStart or from the SDK config in initConfig, and is null until one of
     * them runs.
     */
    private String broadcastReceiverPermission = null;

    /**
     * Volatile because connectedNotify reads it and setRunMode writes it, possibly from different
     * threads; initConfig only runs featureInit while it is NORMAL_MODE.
     */
    private volatile int runMode = NORMAL_MODE;

    /**
     * Its broadcastReceiver gets SCO, wired-headset and Bluetooth headset state intents once
     * registerBlueTooth runs.
     */
    private AudioDeviceAndroid blueToothBroadcast = new AudioDeviceAndroid();

    private ServiceProxy serviceProxy = new ServiceProxy();

    public CallManager callManager;
    public ConfManager confManager;

	private boolean isLoginSuccess = false;
	private boolean isActiveLogout = false;


    /**
     * Stopped and cleared by resetMytimer, both in onDestroy and when lockTask finishes.
     */
    private ThreadTimer myTimer = null;

    private static final int LOCKTIME = 60000;

    private int locklimit;

    private boolean isBeKickedOut = false;

    public eSpaceService() {
        LogSDK.i("Create eSpaceService Object  hashCode = " + hashCode());
    }

    private void setRunMode(int mode) {
        LogSDK.i("runMode change to " + mode);
        runMode = mode;
    }

    /**
     * Ends the login lock: unlockAppProcess zeroes and saves the error count, broadcasts the
     * unlock and re-enables failure notices, then the timer is dropped.
     */
    private Runnable lockTask = new Runnable() {
        public void run() {
            LogSDK.i("Error login  limit,app unlock run!!");
            unlockAppProcess();
            resetMytimer();
        }
    };

    public static eSpaceService getService() {
        return getInstance();
    }

    /**
     * Logged-in state is kept as the inverse of the first-login flag in CommonVariables, not in a
     * field here.
     */
    public synchronized boolean isLogined() {
        return !CommonVariables.getIns().isFirstLogin();
    }

    public synchronized void setLogined(boolean bIsLogined) {
        CommonVariables.getIns().setFirstLogin(!bIsLogined);
    }

    public synchronized boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public synchronized void setLoginSuccess(boolean bIsLoginSuccess) {
        this.isLoginSuccess = bIsLoginSuccess;
    }
    
    public synchronized boolean isActiveLogout() {
		return isActiveLogout;
	}

	public synchronized void setActiveLogout(boolean bIsActiveLogout) {
		this.isActiveLogout = bIsActiveLogout;
	}

    private void postNetWorkStatusNotify(boolean isConnect) {
        Intent it = new Intent("com.huawei.TEMobile.module.action.reconnect");
        it.putExtra("connectStatus", isConnect);
        sendBroadcast(it);
    }

    /**
     * Ignored unless a connectivity listener exists and the user has logged in. A CONNECTED state
     * reconnects, except when wifi-only is set and the network is not WiFi: for example, mobile
     * data coming up with wifi-only on returns without reconnecting. All other states only log.
     */
    private void networkStateChanged(Message msg) {
        if (null == mNetworkConnectivityListener || !isLogined()) {
            LogSDK.d("networkStateChanged: return");
            return;
        }
        NetworkInfo info = (NetworkInfo) msg.obj;
        if (null != info) {
            NetworkInfo.State state = info.getState();
            switch (state) {
                case CONNECTED:
                    if (info.getType() != ConnectivityManager.TYPE_WIFI
                            && CommonVariables.getIns().isWifiOnly()) {
                        LogSDK.d("Connect type is WiFi Only, Can not connect to server!");
                        return;
                    }
                    reConnect();
                    break;
                case UNKNOWN:
                    break;
                case DISCONNECTED:
                case SUSPENDED:
                    LogSDK.d("DISCONNECTED");
                    break;
            }
        }
    }

    /**
     * Handles only EVENT_NETWORK_STATE_CHANGED, whose obj must be a NetworkInfo.
     */
    private final class ServiceHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_NETWORK_STATE_CHANGED:
                    networkStateChanged(msg);
                    break;
            }

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogSDK.i("eSpaceService onCreate, SDK Version: 1.8.0_2005");
        // The instance is published before AndroidSystemService initializes, so static callers can
        // reach the service from then on.
        setInstance(this);
        AndroidSystemService.getInstance().initialize(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogSDK.d("service OnBind ");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogSDK.d("unBind Service:" + intent.getAction());
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        LogSDK.d("reBind Service:" + intent.getAction());
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        resetMytimer();
        super.onDestroy();
        LogSDK.d("eSpaceService onDestroy ...... ");
    }

    /**
     * A null intent means the system restarted the service. The autologin extra defaults to true,
     * so an intent without it also auto-starts. Only an explicit false clears CommonVariables and
     * selects NORMAL_MODE. Each start with an intent also clears the kicked-out flag.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            isBeKickedOut = false;
            boolean bAutoLogin = intent.getBooleanExtra("autologin", true);
            if (bAutoLogin) {
                LogSDK.i("onStartCommand service restart by user, AutoLoginMode ");
                autoStart();
            } else {
                CommonVariables.getIns().clear();
                LogSDK.i("onStartCommand service start  by user, NormalMode");
                setRunMode(NORMAL_MODE);
            }
        } else {
            LogSDK.i("onStartCommand service restart by System, AutoLoginMode");
            autoStart();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void autoStart() {
        featureInit();
        broadcastReceiverPermission = CommonVariables.getIns().getBroadcastReceiverPermission();
    }

    /**
     * With the meeting ability supported, this only calls stopSelf. Otherwise it clears the
     * connection and then does the full teardown before stopping.
     */
    public void stopService() {
        LogSDK.i("stopService enter.");
        if (!ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING)) {
            setActiveLogout(false);
            clearAllWhenConnectFailed();
            cleanWhenServerStop();
        }
        this.stopSelf();
        LogSDK.i("stopService leave.");
    }

    /**
     * The order matters: logged-in is cleared first and notifications are unregistered, then the
     * proxy, system service and Bluetooth receiver are closed. CommonVariables and the static
     * instance are cleared last, so postBroadcast stops delivering only after everything else is
     * down.
     */
    private void cleanWhenServerStop() {
        LogSDK.i("cleanWhenServerStop enter.");
        if (ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING)) {
            LogSDK.i("ServiceFeature suport meeting.");
        } else {
            this.setLogined(false);
            if (null != callManager) {
                callManager.unRegisterNofitication(null);
                callManager.shutDownNewCallThreadPool();
            }
            if (null != confManager) {
                confManager.unRegisterNofitication(null);
            }
            setRunMode(NORMAL_MODE);
            MessageDispatcher.unRegisterHandler();
            Proxy.close();
            AndroidSystemService.getInstance().clear();
            unRegisgerBlueTooth();// 注销蓝牙监听
            synchronized (SYN_LOCK) {
                CommonVariables.getIns().clear();
                setInstance(null);
            }
        }
        LogSDK.i("cleanWhenServerStop leave.");
    }

    /**
     * Marks the connection as failed and releases call and system resources, but leaves the
     * logged-in flag set, so networkStateChanged can still reconnect later.
     */
    public void clearAllWhenConnectFailed() {
        LogSDK.d("clearAllWhenConnectFailed begin ");
		setLoginSuccess(false);
        StatusManager.getInstance().clearAll();
        if (null != callManager) {
            callManager.unRegister();
        }

        AndroidSystemService.getInstance().shutdown();
        LogSDK.d("clearAllWhenConnectFailed end ");
    }

    /**
     * Skipped while isHadNotice is set (unlockAppProcess clears it) or when errType is null. The
     * broadcast carries data=false, the remaining count and the error type.
     */
    private void sendLoginFailed(String errType, int laveCount) {
        LogSDK.i("sendLoginFailed hadNotice" + isHadNotice + "; laveCount:"
                + laveCount);
        if (!isHadNotice && (null != errType)) {
            Intent intent = new Intent("com.huawei.TEMobile.service.connecttoserver");
            intent.putExtra("lave count", laveCount);
            intent.putExtra("data", false);
            intent.putExtra("error", errType);
            sendBroadcast(intent);
        }
    }

    private native void setAndroidObjects(String className);

    /**
     * Splits the configured address string into IPs and returns them in random order, so each call
     * may list them differently.
     */
    public String[] getLocalTcpAddress() {
        String ip = CommonVariables.getIns().getAddress();
        return ArraysUtil.randomSort(StringUtil.parserIPAddress(ip));
    }

    public int getTcpPort() {
        return CommonVariables.getIns().getPort();
    }

    @Override
    public int getTCPVersion() {
        return CommonVariables.getIns().getProtocolVersion();
    }

    public int getEncryptType() {
        return CommonVariables.getIns().getEncryptType();
    }

    @Override
    public int getTransId() {
        return CommonVariables.getIns().getIntTransId();
    }

    /**
     * Only logs when the sender is not MAA; no message content is handled here.
     */
    @Override
    public void receiveMsg(BinMsg rmsg) {
        if (rmsg.getSender() != SenderType.ST_MAA) {
            LogSDK.e("ReceiveMsg: Unexpected sender:" + rmsg.getSender());
        }
    }

    @Override
    synchronized public void connectedNotify(boolean ConnectStatus) {
        LogSDK.d("connectedNotify: runMode:" + runMode + ", ConnectStatus: "
                + ConnectStatus);
        if (!ConnectStatus) {
			postNetWorkStatusNotify(false);
			clearAllWhenConnectFailed();
		} else {
			if (runMode != RESTART_MODE && !isLogined()) {
				Intent it = new Intent("com.huawei.TEMobile.service.connecttoserver");
				it.putExtra("data", true);
				sendBroadcast(it);
			}
		}
    }

    public void connectUnreachable() {
        LogSDK.e("Connect is unreachable , should reconnect");
        StatusManager.getInstance().clearAll();
    }

    /**
     * Calls the native setAndroidObjects with the JNI class path first, then returns the lib
     * directory that is a sibling of the app's files directory.
     */
    public String getUniSwitchFrameLibPath() {
        LogSDK.d("loadUniSwitchFrame()");
        String jnilib = "com/huawei/AudioDeviceAndroid";
        setAndroidObjects(jnilib);
        String filePath = ZipUtil.getCanonicalPath(getFilesDir());
        String libPath = filePath + "/../lib/";
        return libPath;
    }

    /**
     * Sets blueToolthRegisted so unRegisgerBlueTooth only unregisters what was registered.
     */
    public void registerBlueTooth() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentfilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentfilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        intentfilter
                .addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(blueToothBroadcast.broadcastReceiver, intentfilter);
        blueToolthRegisted = true;
    }

    /**
     * Exceptions from unregistering are ignored, and the flag is cleared either way so a second
     * call does nothing.
     */
    public void unRegisgerBlueTooth() {
        if (blueToolthRegisted) {
            try {
                unregisterReceiver(blueToothBroadcast.broadcastReceiver);
                blueToothBroadcast = null;
            } catch (Exception e) {
            }
        }
        blueToolthRegisted = false;
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (null != intent) {
            if (!intent.getAction().equals("com.huawei.TEMobile.service.view_headphoto")) {
                LogSDK.d("SendBroadcast:" + intent.getAction());
            }
            if (intent.getAction().equals("com.huawei.TEMobile.service.connecttoserver")) {
                super.sendBroadcast(intent);
            } else {
                super.sendBroadcast(intent, broadcastReceiverPermission);
            }
        }
    }

    /**
     * Static path for other components; the intent is dropped with a log when no service instance
     * exists.
     */
    static public void postBroadcast(Intent intent) {
        if (null == intent) {
            LogSDK.e("the intent is null.");
        } else {
            eSpaceService manager = getInstance();
            if (null != manager) {
                manager.sendBroadcast(intent);
            } else {
                LogSDK.d("SendBroadcast '" + intent.getAction()
                        + "'  failed . service is null ");
            }
        }
    }

    /**
     * The success broadcast is sent only when SIP is unregistered, the connection login is no
     * longer successful and the logout was user-initiated. Otherwise it just logs, so it has to be
     * called again once the missing condition holds. Clearing the active-logout flag keeps a later
     * call from sending a second success broadcast.
     */
    public void sendLogoutNotify(BaseResponseData data) {
        if (null == callManager) {
            LogSDK.i("Logout reason is callManager == null");
        } else {
            CallManager.State getSIPStatus = callManager.getStatus();
            if (CallManager.State.UNREGISTE == getSIPStatus // SIP已经注销成功
					&& !isLoginSuccess // OneMAA已经断开连接
					&& isActiveLogout() // IMS版本注销行为触发
            ) {
                Intent intent = new Intent("com.huawei.TEMobile.module.login_out_success");
                intent.putExtra("result", 1);
                if (data == null) {
                    data = new BaseResponseData(null);
                    data.setStatus(ResponseCodeHandler.ResponseCode.REQUEST_SUCCESS);// 用户主动注销，默认注销成功
                }
                intent.putExtra("data", data);
                sendBroadcast(intent);
				setActiveLogout(false);
                LogSDK.i("  >>>>>>>>>>>>>>>>Logout Success>>>>>>>>>>>>>>>>>>");
            } else {
                LogSDK.i(" >>Logout wait >> SIP wait  = " + getSIPStatus
						+ "  MAA wait = " + isLoginSuccess
						+ " is active logout: "	+ isActiveLogout());
            }

        }
    }

    /**
     * Codes -2 and -9 are ignored and -1 is treated as a lost connection. Any other code, for
     * example -3, clears the connection, marks the user kicked out and sends a sticky
     * back-to-login broadcast with BE_KICKED_OUT.
     */
    public void onMessagCommonError(int code) {
        LogSDK.i("eSpace has got  a commonError  code = " + code);
        switch (code) {
            case -2:
            case -9:
                break;
            case -1:
                connectedNotify(false);
                break;
            default:
                clearAllWhenConnectFailed();
                isBeKickedOut = true;
                Intent intent = new Intent(
                        "com.huawei.TEMobile.module.back_to_login_view");
                intent.putExtra("error", ResponseCodeHandler.ResponseCode.BE_KICKED_OUT);
                sendStickyBroadcast(intent);
                break;
        }
    }

    /**
     * The first success marks the user logged in and registers Bluetooth. Later successes, while
     * still logged in, are reconnects and broadcast reconnect=true.
     */
    public void configLoginSuccess() {
        setLoginSuccess(true);
        loginMode = LOGIN_DEFAULT_MODE;
        if (!isLogined()) {
            setLogined(true);
            registerBlueTooth();
        } else {
            postNetWorkStatusNotify(true);
        }
    }

    public ServiceProxy getServiceProxy() {
        return serviceProxy;
    }

    /**
     * Returned from onBind, so bound clients get the same ServiceProxy as getServiceProxy.
     */
    public class ServiceBinder extends Binder {
        public ServiceProxy getService() {
            return serviceProxy;
        }

    }

    /**
     * Creates each manager only when missing, but relinks the two on every call so they always
     * share one TUP manager.
     */
    private void featureInit() {
        if (null == callManager) {
            callManager = new CallManager();
        }
        if (null == confManager) {
            confManager = new ConfManager();
        }
        callManager.getTupManager().setConfNotify(confManager);
        confManager.setTupManager(callManager.getTupManager());
    }

    private static eSpaceService getInstance() {
        return instance;
    }

    public static void setInstance(eSpaceService instance) {
        eSpaceService.instance = instance;
    }

    /**
     * 获取MAC地址
     */
    public String getMacAddr() {
        return DeviceManager.getMacAddress(eSpaceService.this);
    }

    /**
     * 获取IMEI号
     */
    public String getIMEI() {
        return DeviceManager.getIMEI(eSpaceService.this);
    }

    /**
     * The config permission overrides the earlier one; features are initialised here only in
     * NORMAL_MODE.
     */
    public void initConfig(SDKConfigParam config) {
        broadcastReceiverPermission = config.getBooadcastPermission();        
        CommonVariables.getIns().initConfig(config);
        if (NORMAL_MODE == runMode) {
            featureInit();
        }
        
    }
    
	/**
	 * Needs callManager to be set, since its VoIP config is read for every non-null status. On
	 * REGISTED the failure count is reset and saved; if the database fails to open, Bluetooth
	 * registration and the login broadcast are skipped. UNREGISTE reports the failure with a
	 * remaining count of 0, and other states do nothing.
	 */
	public void onLoginResult(CallManager.State status, String failType) {
		if (status == null) {
			LogSDK.e("sipRegisterResult:status is null");
		}
		else {
			String loginAccount = callManager.getVoipConfig().getVoipName();
			String loginIp = callManager.getVoipConfig().getServerIp();
			switch (status) {
			case REGISTED:
				loginAccountErrorCount = 0;//注册成功后清楚注册失败次数
				setErrorLoginCount(loginAccountErrorCount);// 将错误到登陆次数写入键值对。
				boolean ret = DataManager.getIns().init(this, loginAccount);
				if (ret == false) {
					LogSDK.e("SQL initdatebase error,can not login");
					break;
				}

				registerBlueTooth();// 注册蓝牙操作监听
				LogSDK.i("user:" + loginAccount + ";ip:" + loginIp+ " login success!~");
				sendloginSuccess();
				break;

			case UNREGISTE:
				LogSDK.i("user:" + loginAccount + "login fail!~ reason:"+ failType);
				sendLoginFailed(failType, 0);// 向用户广播此消息
				break;

			}
		}

	}
	
    /**
     * 发送广播，登录成功
     */
    private void sendloginSuccess() {
        LogSDK.i("sendStickyBroadcast loginSuccess");
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.login");
        intent.putExtra("result", 1);
        sendStickyBroadcast(intent);
    }

    /**
     * Safe to call repeatedly; the timer is set to null after stopping.
     */
    private void resetMytimer() {
        if (null != myTimer) {
            myTimer.stop();
            myTimer = null;
        }
    }

    /**
     * UI开锁线程同时广播
     */
    private void unlockAppProcess() {
        // Reset to 0 and saved before the unlock broadcast; clearing isHadNotice lets
        // sendLoginFailed broadcast again.
        loginAccountErrorCount = 0;
        setErrorLoginCount(loginAccountErrorCount);// 将错误到登陆次数写入键值对。
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.unlockapp");
        LogSDK.i("sendStickyBroadcast ,service has unlocked!");
        sendStickyBroadcast(intent);
        setHadNotice(false);

    }


    /**
     * A null IP is ignored; otherwise login success is cleared and the kicking IP is broadcast as
     * a sticky intent.
     */
    public void onKickedOff(String ip) {
        if (null != ip) {
            resetServiceData();
            Intent intent = new Intent();
            intent.setAction("com.huawei.TEMobile.service.kickoff");
            intent.putExtra("kickedIP", ip);
            LogSDK.i("kicked off by IP:" + ip + ", AutoLoginMode ");
            sendStickyBroadcast(intent);
        }
    }

    /**
     * 重置服务层的数据
     */
    private void resetServiceData() {
		setLoginSuccess(false);
    }


    /**
     * 自动重新登陆
     */
    private void reConnect() {
        serviceProxy.login(null, eSpaceService.this);
    }

    /**
     * Negative counts are ignored; commit writes the preference synchronously.
     */
    public void setErrorLoginCount(int count) {
        if (count >= 0) {
            SharedPreferences sp = getSharedPreferences("$_eSpaceTp",
                    MODE_PRIVATE);
            sp.edit().putInt("errorLoginCount", count).commit();
        }

    }

    private void setHadNotice(boolean isHadNotice) {
        this.isHadNotice = isHadNotice;
    }

    /**
     * Always returns an empty array, so no address comes from SVN DNS.
     */
    @Override
    public String[] getAddressBySvnDNS() {
        return new String[0];
    }

    /**
     * Sticky, so receivers that register later still get the terminate notice.
     */
    public void onTerminate() {
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.terminate");
        LogSDK.i("receive Terminate!~");
        sendStickyBroadcast(intent);
    }
    
	/**
	 * Sticky broadcast with no extras, only the action.
	 */
	public void onRefreshLicenseFailed() {
		LogSDK.i("onRefreshLicenseFailed sendStickyBroadcast.");
		Intent intent = new Intent();
		intent.setAction("com.huawei.TEMobile.service.refreshlicensefailed");
		sendStickyBroadcast(intent);
	}
}
