/*
 * Keeps the login, server, notification and feature settings of the SDK in one lazily created
 * shared instance, mirroring them into a private SharedPreferences file. The constructor attaches
 * that file through resetDate, which copies the stored values into fields; after that, most
 * setters update the field and commit the same value under a fixed key. Other settings, such as
 * the feature flags, log switches and the protocol version, have no field and are read from the
 * preferences on every call. clear() puts the fields back to the defaults used when loading and
 * wipes the whole file. Setters and preference-backed getters need sharPrefr to have been attached
 * first, by the constructor or by setSharPrefr.
 */
package com.huawei.common;

import java.util.Iterator;
import java.util.Set;

import android.content.SharedPreferences;
import android.os.Environment;

import com.huawei.module.SDKConfigParam;
import com.huawei.service.eSpaceService;
import com.huawei.utils.DataEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ZipUtil;

/**
 * SDK常量管理类
 */
public final class CommonVariables {
    /**
     * TCP协议中,传输的协议版本号
     */
    public static final short PROTOCOL_VERSION = 2;

    /**
     * HD登陆客户端类型。mobileOsType:AndroidHD
     */
    public static final String PAD_OS_TYPE_VALUE = "AndroidHD";

    /**
     * Android登陆客户端类型。mobileOsType:Android
     */
    public static final String MOBILE_OS_TYPE_VALUE = "Android";
    
    /**
     * 时间戳默认值
     */
    public static final String DEFAULT_TIMESTAMP = "00000000000000";

    /**
     * Created on the first getIns() call and then reused.
     */
    private static CommonVariables ins;

    /**
     * 保存数据
     */
    private SharedPreferences sharPrefr;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CommonVariables getIns() {
        if (ins == null) {
            ins = new CommonVariables();
        }
        return ins;
    }

    /**
     * Loads stored settings only when the service instance exists. Otherwise every field keeps its
     * initializer and sharPrefr stays null until setSharPrefr is called. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public CommonVariables() {
        // 初始化
        eSpaceService service = eSpaceService.getService();
        if (service != null) {
            resetDate(service.getSharedPreferences("$_eSpaceCfg", 0));
        }
    }

    /**
     * 用户账号
     */
    private String userAccount = "";

    /**
     * 用户姓名
     */
    private String name = "";

    /**
     * 登陆Transid
     */
    private int intTransId = 0;

    /**
     * 明文密码
     */
    private String wordpass = "";

    /**
     * 是否需要更新版本:0不需要
     */
    private int updateFlag = 0;

    /**
     * 配置文件版本
     */
    private String version = "";

    /**
     * 语言
     */
    private String language = "";

    /**
     * 登陆所用终端的type
     */
    private String mobileType = "";

    /**
     * 登陆所用终端Os的type
     */
    private String mobileOsType = MOBILE_OS_TYPE_VALUE;

    /**
     * 同步字段
     */
    private String synFields = "";

    /**
     * 年月日时分秒,用于时间戳
     */
    private String timeStamp = DEFAULT_TIMESTAMP;

    /**
     * 设备id标识
     */
    private String deviceId = "";

    /**
     * 服务器地址
     */
    private String address = "";
    
    /**
     * The default is the literal "isSecreat"; resetDate and clear() restore this same string.
     */
    private String isSecreat = "isSecreat";
    
    private boolean isVoip = false;
    
    private boolean isCTC = false;
    
    private boolean isAllowDataConference = false;
    
    /**
     * 服务器配置文件时间戳
     */
    private String configTimestamp = DEFAULT_TIMESTAMP;
    
    /**
     * 设置来电转移
     * 默认为关闭状态
     */
    private int isCallForward;
    
    private boolean isCTD = false;
    
    private int allowPhoneCall = 0;

    /**
     * Stays null until a ringtone is stored; resetDate also falls back to null.
     */
    private String ringTone = null;

    private boolean vibrate = false;

    /**
     * -1 is the default here, in resetDate and in clear(); the same holds for notifyChatId.
     */
    private int newMessageTitleID = -1;
    
    private int notifyChatId = -1;

    /**
     * Stored upper-cased by setServerType. It is null until resetDate or setServerType runs, and
     * clear() sets it to "".
     */
    private String serverType;

    /**
     * 服务器的端口号
     */
    private int port;
    
    public String getLanguage() {
        return this.language;
    }
    
    public int getAllowPhoneCall() {
        return allowPhoneCall;
    }
    public String getIsSecreat() {
        return isSecreat;
    }
    
    public boolean getIsVoip() {
        return isVoip;
    }
    
    public boolean getIsCTC() {
        return isCTC;
    }
    
    public boolean getIsCTD() {
        return isCTD;
    }
    
    public int getIsCallForward() {
        return isCallForward;
    }
    
    public int getPort() {
        return port;
    }
    
    public String getAddress() {
        return address;
    }
    
    public int getUpdateFlag() {
        return updateFlag;
    }
    
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Concatenates the current account and the device serial number, for example account "u1" with
     * serial "S9" gives "u1S9".
     */
    public String getEncryptGuarder() {
        return userAccount + DeviceManager.getSerialNum();
    }
    
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @return the configTimestamp
     */
    public String getConfigTimeStamp() {
        return configTimestamp;
    }
    
    public String getRingtone() {
        return ringTone;
    }

    public int getNewMessageTitleID() {
        return newMessageTitleID;
    }

    public boolean getVibrate() {
        return vibrate;
    }

    public int getNotifyChatId() {
        return notifyChatId;
    }
    
    public String getVersion() {
        return this.version;
    }

    public String getPassword() {
        return this.wordpass;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    /**
     * resetDate never loads this key, so the getter reads the preference directly and falls back
     * to the in-memory field only when the key is missing, for example after clear() it returns
     * the field's 0.
     */
    public int getIntTransId() {
        return sharPrefr.getInt("intTransId", intTransId);
    }
    
    public boolean isAllowDataConference() {
        return this.isAllowDataConference;
    }

    /**
     * @return the serverType
     */
    public String getServerType() {
        return serverType;
    }

    /**
     * @param allowPhoneCall
     *            allowPhoneCall
     */
    public void setAllowPhoneCall(int allowPhoneCall) {
        this.allowPhoneCall = allowPhoneCall;
        // Each setter opens its own editor and calls commit(), which writes synchronously on the
        // calling thread, so setting several values costs one write apiece.
        sharPrefr.edit().putInt("allowPhoneCall", allowPhoneCall).commit();
    }
    
    public void setIsSecreat(String isSecreat) {
        this.isSecreat = isSecreat;
        sharPrefr.edit().putString("isSecreat", isSecreat).commit();
    }
    
    public void setAllowDataConference(boolean isAllowDataConference) {
        this.isAllowDataConference = isAllowDataConference;
        sharPrefr.edit().putBoolean("allowDataConference", isAllowDataConference).commit();
    }
    
    public void setIsVoip(boolean isVoip) {
        this.isVoip = isVoip;
        sharPrefr.edit().putBoolean("isVoip", isVoip).commit();
    }
    
    public void setIsCTC(boolean isCTC) {
        this.isCTC = isCTC;
        sharPrefr.edit().putBoolean("isCTC", isCTC).commit();
    }
    
    public void setIsCallForward(int isCallForward) {
        this.isCallForward = isCallForward;
        sharPrefr.edit().putInt("isCallForward", isCallForward).commit();
    }
    
    public void setIsCTD(boolean isCTD) {
        this.isCTD = isCTD;
        sharPrefr.edit().putBoolean("isCTD", isCTD).commit();
    }
    
    public void setSharPrefr(SharedPreferences sharPrefr) {
        this.sharPrefr = sharPrefr;
    }
    
    public void setPort(int port) {
        this.port = port;
        // Preference keys differ from field names (serviceport, serviceurl, devicId, loginuser).
        // resetDate must read exactly the same keys, or stored values stop being found at startup.
        sharPrefr.edit().putInt("serviceport", port).commit();
    }
    
    public void setAddress(String address) {
        this.address = address;
        sharPrefr.edit().putString("serviceurl", address).commit();
    }
    
    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
        sharPrefr.edit().putInt("updateFlag", updateFlag).commit();
    }
    
    /**
     * The field keeps the password as passed, while the file stores the output of
     * DataEncryption.encryptWithSerialNum. resetDate reverses it with unEncryptWithSerialNum, so
     * the two calls must change together.
     */
    public void setPassword(String password) {
        this.wordpass = password;
        String encryptPwd = DataEncryption.encryptWithSerialNum(password);
        sharPrefr.edit().putString("password", encryptPwd).commit();
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        sharPrefr.edit().putString("devicId", deviceId).commit();
    }
    
    public void setTimeStamp(String timeStamp) {
        // A null timestamp is ignored, leaving both the field and the stored value unchanged;
        // setConfigTimestamp does the same, unlike the other setters.
        if (timeStamp != null) {
            this.timeStamp = timeStamp;
            sharPrefr.edit().putString("timestamp", timeStamp).commit();
        }
    }
    
    public void setConfigTimestamp(String configTimestamp) {
        if (configTimestamp != null) {
            this.configTimestamp = configTimestamp;
            sharPrefr.edit().putString("configtimestamp", configTimestamp).commit();
        }
    }
    
    public void setVersion(String version) {
        this.version = version;
        sharPrefr.edit().putString("version", version).commit();
    }
    
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        sharPrefr.edit().putString("loginuser", userAccount).commit();
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
        sharPrefr.edit().putString("name", name).commit();
    }
    
    public void setIntTransId(int intTransId) {
        this.intTransId = intTransId;
        sharPrefr.edit().putInt("intTransId", intTransId).commit();
    }

    public void setRingtone(String ringtone) {
        this.ringTone = ringtone;
        sharPrefr.edit().putString("IM_ringTone", ringtone).commit();
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        sharPrefr.edit().putBoolean("IM_vibrate", vibrate).commit();
    }

    public void setNewMessageTitleID(int newMessageTitleID) {
        this.newMessageTitleID = newMessageTitleID;
        sharPrefr.edit().putInt("NewMessageTitleID", newMessageTitleID).commit();
    }

    public void setNotifyChatID(int notifyChatID) {
        this.notifyChatId = notifyChatID;
        sharPrefr.edit().putInt("notifyChatID", notifyChatID).commit();
    }
             
    public void setLanguage(String lan){
        this.language = lan;
        sharPrefr.edit().putString("language", lan).commit();
    }
    
    public void setServerType(String serverType) {
        // Upper-cases before storing, so "abc" is kept and saved as "ABC". A null argument throws
        // NullPointerException before anything is written.
        this.serverType = serverType.toUpperCase();
        sharPrefr.edit().putString("serverType", this.serverType).commit();
    }  
    
    
    /** LoginM: to get mobileType
     * @return the mobileType
     */
    public String getMobileType() {
        return mobileType;
    }

    /**
     * @param mobileType
     *            the mobileType to set
     */
    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
        sharPrefr.edit().putString("mobiletype", this.mobileType).commit();
    } 
    
    /**
     * @return the mobileOsType
     */
    public String getMobileOsType() {
        return mobileOsType;
    }

    /**
     * @param mobileOsType
     *            the mobileOsType to set
     */
    public void setMobileOsType(String mobileOsType) {
        this.mobileOsType = mobileOsType;
        sharPrefr.edit().putString("mobileostype", this.mobileOsType).commit();
    }    
    
    /**
     * @return the synFields
     */
    public String getSynFields() {
        return synFields;
    }

    /**
     * @param synFields
     *            the synFields to set
     */
    public void setSynFields(String synFields) {
        this.synFields = synFields;
        sharPrefr.edit().putString("synfields", this.synFields).commit();
    }
    
    public boolean isWifiOnly() {
        // No backing field: read from the preferences on each call, false when never set.
        return this.sharPrefr.getBoolean("isWifiOnly", false);
    }
    
    public void setWifiOnly(boolean isWifiOnly) {
        this.sharPrefr.edit().putBoolean("isWifiOnly", isWifiOnly).commit();
    }
    
    /**
     * 保存SDK协议版本号
     */
    public void setProtocolVersion(short _version) {
        // The short is widened to int for storage. getProtocolVersion narrows it back and returns
        // PROTOCOL_VERSION (2) when nothing is stored.
        this.sharPrefr.edit().putInt("protocolVersion", _version).commit();
    }
    
    public short getProtocolVersion() {
        int version = this.sharPrefr.getInt("protocolVersion", PROTOCOL_VERSION);
        return (short) version;
    }

    public void setChatNotification(boolean bNotify) {
        this.sharPrefr.edit().putBoolean("MESSAGE_NOTIFY", bNotify).commit();
    }
    
    public boolean isChatNotification() {
        return this.sharPrefr.getBoolean("MESSAGE_NOTIFY", false);
    }
    
    public void setBroadcastReceiverPermission(String _permission) {
        this.sharPrefr.edit().putString("BroadcastReceiverPermission", _permission).commit();
    }
    
    public void setEncryptType(int _encryptType) {
        this.sharPrefr.edit().putInt("ServerSupportEncryptType", _encryptType).commit();
    }
    
    public int getEncryptType() {
        // Defaults to 0 when never set, as does getUmAbility.
        return this.sharPrefr.getInt("ServerSupportEncryptType", 0);
    }
    
    /**
     * 保存同步服务器是否支持指令
     */
    public void setUmAbility(int umAbility) {
        this.sharPrefr.edit().putInt("umAbility", umAbility).commit();
    }
    
    public int getUmAbility() {
        return this.sharPrefr.getInt("umAbility", 0);
    }
    
    // 是否是encrypt2.0版协议
    public void setEncrypt2(int encrypt2) {
        this.sharPrefr.edit().putInt("encrypt2Ability", encrypt2).commit();
    }
    
    public int getEncrypt2() {
        // Defaults to -1, while getGroupTcpv3 defaults to 1, so an unset flag reads differently
        // for each of them.
        return this.sharPrefr.getInt("encrypt2Ability", -1);
    }
    
    // 是否支持创建永久群
    public void setGroupTcpv3(int groupTcpv3) {
        this.sharPrefr.edit().putInt("tcpv3GroupSupport", groupTcpv3).commit();
    }
    
    public int getGroupTcpv3() {
        return this.sharPrefr.getInt("tcpv3GroupSupport", 1);
    }
    
    public String getBroadcastReceiverPermission() {
        // Returns null when no permission was stored, for example when initConfig has not run.
        return this.sharPrefr.getString("BroadcastReceiverPermission", null);
    }
    
    /**
     * 判断登陆时传入的用户名中是否包含域信息<br> 
     * 如:用户名是aaa，或者是aaa@203.0.113.4.<br>
     * 在切换服务器时不能添加域信息。
     */
    public boolean addUserDomain() {
        // Defaults to true until setAddUserDomain(false) is stored.
        return this.sharPrefr.getBoolean("addUserDomain", true);
    }
    
    /**
     * 根据set设置的内容判断userName中是否参杂域信息
     * @param add
     */
    public void setAddUserDomain(boolean add) {
        this.sharPrefr.edit().putBoolean("addUserDomain", add).commit();
    }
    
    public void enableSVN(boolean isEnable) {
        this.sharPrefr.edit().putBoolean("enablesvn", isEnable).commit();
    }
    
    public boolean isEnableSVN() {
        return this.sharPrefr.getBoolean("enablesvn", false);
    }
    
    public void setSVNAccount(String account) {
        this.sharPrefr.edit().putString("svnAccount", account).commit();
    }
    
    public String getSVNAccount() {
        return this.sharPrefr.getString("svnAccount", "");
    }
    
    public void setSVNPassword(String password) {
        // Uses the same serial-based encryption as setPassword; getSVNPassword decrypts whatever
        // is stored, or the empty default.
        this.sharPrefr.edit().putString("svnPassword", DataEncryption.encryptWithSerialNum(password)).commit();
    }
    
    public String getSVNPassword() {
        return DataEncryption.unEncryptWithSerialNum(this.sharPrefr.getString("svnPassword", ""));
    }
    
    /**
     * 设置服务器配置项
     */
    public void setFeature(String featureName, boolean isSupport) {
        // Accepts any key. isFeatureSupport reads ability.toString(), so a flag is found there
        // only when written under that same string, as initConfig does.
        this.sharPrefr.edit().putBoolean(featureName, isSupport).commit();
    }
    
    /**
     * 某一项功能是否支持（由业务决定）
     * 如果传递进来的参数为null，则返回false；
     * 否则，根据SDKConfigParam.Ability返回包含的值
     * @param ability
     */
    public boolean isFeatureSupport(SDKConfigParam.Ability ability) {
        // The switch only chooses the fallback used when no flag is stored, and a stored value
        // always wins. For example, VOIP_2833 reads true until setFeature with its key and false
        // is committed, after which it reads false.
        boolean result = false;
        if (ability != null) {
            boolean defValue = false;
            switch (ability) {
                case VOIP_2833:
                    defValue = true;
                    break;
                case VOIP_VIDEO:
                    defValue = false;
                    break;
                case CODE_OPOUS:
                    defValue = true;
                    break;
                case FIXEDGROUP:
                    defValue = true;
                    break;
                case TEMPGROUP:
                    defValue = false;
                    break;
                case MESSAGE_NOTIFY:
                    defValue = false;
                    break;
                case VOIP_KICKOFF:
                    defValue = false;
                    break;
                case VOICEMAIL:
                    defValue = false;
                    break;
                case ISMEETING:
                    defValue = false;
                    break;
                // Abilities not listed keep defValue false.
                default:
            }
            result = sharPrefr.getBoolean(ability.toString(), defValue);
        }
        return result;
    }
    
    /**
     * 设置isFirstLogin
     * @param isFirst
     */
    public void setFirstLogin(boolean isFirst) {
        this.sharPrefr.edit().putBoolean("isFirstLogin", isFirst).commit();
    }
    
    /**
     * 获得isFirstLogin
     */
    public boolean isFirstLogin() {
        // Defaults to true, so it reads true again after clear() wipes the file.
        return this.sharPrefr.getBoolean("isFirstLogin", true);
    }
    /**
     * 获取是否支持固定群功能
     */
    public boolean isFixGroupAbility() {
        return sharPrefr.getBoolean("fixGroupAbility", false);
    }
    /**
     * 设置是否支持固定群标志
     * @param flag
     */
    public void setFixGroupAbility(boolean flag) {
        sharPrefr.edit().putBoolean("fixGroupAbility", flag ).commit();
    }
    //************************日志开关********************
    /**
     * 设置日志文件开关和路径
     * @param filePath 日志文件路径。相对于应用files目录的相对路径，
     *              开头必须加上斜杠
     * @param isClose 日志开关
     */
    public void setFastLogSwitch(String filePath, boolean isClose) {
        // Stores the flag under isLogOpen, read back by getFastLogSwtich with default true, and
        // the path under sipLogPath, read by getFastLogRelativePath; each value is written with a
        // separate commit.
        this.sharPrefr.edit().putBoolean("isLogOpen", isClose).commit();
        this.sharPrefr.edit().putString("sipLogPath", filePath).commit();
    }
    
    /**
     * 获得日志开关
     * @return boolean
     */
    public boolean getFastLogSwtich() {
        return this.sharPrefr.getBoolean("isLogOpen", true);
    }
    
    /**
     * 获得日志存储文件路径 
     */
    public String getFastLogRelativePath() {
        return this.sharPrefr.getString("sipLogPath", "/log/");
    }
    
    /**
     * 获得日志文件存储的绝对路径
     */
    public String getAbsoluteLogFilePath() {
        String filePath = null;
        // With the service running, appends the relative log path to the canonical files
        // directory, for example the default "/log/" gives <filesDir>/log/. Without it, returns
        // the external storage root with no relative path appended.
        if (eSpaceService.getService() != null) {
            filePath = ZipUtil.getCanonicalPath(eSpaceService.getService().getFilesDir()) + getFastLogRelativePath();
        } else {
            filePath = ZipUtil.getCanonicalPath(Environment.getExternalStorageDirectory());
        }
        return filePath;
    }
    
    /********************************日志开关结束*******************************************/
    
    /**
     * 初始化配置参数
     * @param configParam 配置参数
     */
    public void initConfig(SDKConfigParam configParam) {
        // A null config is ignored. Abilities in the set are only ever switched on; flags stored
        // earlier for abilities missing from the set keep their old values.
        if (configParam != null) {
            // 设置Android has cross process method call
            // protection，设置权限
            this.setBroadcastReceiverPermission(configParam.getBooadcastPermission());
            // 构造请求包版本号
            this.setProtocolVersion(configParam.getMegTypeVersion());

            // 设置http消息请求记log的路径
            this.setHttpLogPath(configParam.getHttpLogPath());

            // 设置是否支持特定的配置项
            Set<SDKConfigParam.Ability> set = configParam.getAbilitySet();
            Iterator<SDKConfigParam.Ability> iterator = set.iterator();
            while (iterator.hasNext()) {
                SDKConfigParam.Ability ability = iterator.next();
                this.setFeature(ability.toString(), true);
            }
        }
    }

    private void resetDate(SharedPreferences shap) {
        // Logs and throws NullPointerException when no preferences are given, so no field is left
        // half-loaded.
        if (shap == null) {
            LogSDK.w("sharPrefr is null");
            throw new NullPointerException();
        }
        // Must run before the reads below, since they all go through this.sharPrefr.
        this.setSharPrefr(shap);
        this.address = this.sharPrefr.getString("serviceurl", "");
        this.allowPhoneCall = this.sharPrefr.getInt("allowPhoneCall", 0);
        this.deviceId = this.sharPrefr.getString("devicId", "");
        this.userAccount = this.sharPrefr.getString("loginuser", "");
        this.name = this.sharPrefr.getString("name", "");
        String encryptPwd = this.sharPrefr.getString("password", "");
        // Reverses the encryption applied by setPassword.
        this.wordpass = DataEncryption.unEncryptWithSerialNum(encryptPwd);
        this.timeStamp = this.sharPrefr.getString("timestamp", DEFAULT_TIMESTAMP);
        this.configTimestamp = this.sharPrefr.getString("configtimestamp", DEFAULT_TIMESTAMP);
        // 7801 is the fallback port, matching the value clear() assigns.
        this.port = this.sharPrefr.getInt("serviceport", 7801);
        this.isCallForward = this.sharPrefr.getInt("isCallForward", 0);
        this.isCTC = this.sharPrefr.getBoolean("isCTC", false);
        this.isCTD = this.sharPrefr.getBoolean("isCTD", false);
        this.isSecreat = this.sharPrefr.getString("isSecreat", "isSecreat");
        this.isVoip = this.sharPrefr.getBoolean("isVoip", false);
        this.updateFlag = this.sharPrefr.getInt("updateFlag", 0);
        this.version = this.sharPrefr.getString("version", "");
        this.notifyChatId = this.sharPrefr.getInt("notifyChatID", -1);
        this.newMessageTitleID = this.sharPrefr.getInt("NewMessageTitleID", -1);
        this.vibrate = this.sharPrefr.getBoolean("IM_vibrate", false);
        this.ringTone = this.sharPrefr.getString("IM_ringTone", null);
        this.language = this.sharPrefr.getString("language", "");
        this.serverType = this.sharPrefr.getString("serverType", "");
        this.isAllowDataConference = this.sharPrefr.getBoolean("allowDataConference", false);
        this.mobileType = this.sharPrefr.getString("mobiletype", "");
        this.mobileOsType = this.sharPrefr.getString("mobileostype", MOBILE_OS_TYPE_VALUE);
        this.synFields = this.sharPrefr.getString("synfields", "");

    }

    /**
     * 清除所有数据.
     */
    public void clear() {
        // Resets the fields to the same defaults resetDate falls back to, so a later reload of the
        // wiped file gives the same values.
        this.userAccount = "";
        this.wordpass = "";
        this.timeStamp = DEFAULT_TIMESTAMP;
        this.configTimestamp = DEFAULT_TIMESTAMP;
        this.port = 7801;
        this.address = "";
        this.intTransId = 0;
        this.allowPhoneCall = 0;
        this.isCallForward = 0;
        this.isCTC = false;
        this.isCTD = false;
        this.isSecreat = "isSecreat";
        this.isVoip = false;
        this.updateFlag = 0;
        this.version = "";
        this.ringTone = null;
        this.vibrate = false;
        this.newMessageTitleID = -1;
        this.notifyChatId = -1;
        this.deviceId = "";
        this.serverType = "";
        this.isAllowDataConference = false;
        this.mobileOsType = MOBILE_OS_TYPE_VALUE;
        this.mobileType = "";
        this.synFields = "";
        this.name = "";

        if (this.sharPrefr != null) {
            // Removes every key, including the ones with no field (feature flags, log switch and
            // path, SVN settings, first-login), so their getters return their defaults afterwards.
            this.sharPrefr.edit().clear().commit();
        }
    }

    @Override
    public String toString() {
        // Lists sharPrefr and most fields but leaves out wordpass and configTimestamp.
        return "CommonVariables [sharPrefr=" + sharPrefr + ", userAccount="
                + userAccount + ",name = " + name 
                + ", intTransId=" + intTransId
                + ", updateFlag=" + updateFlag + ", version=" + version
                + ", language=" + language + ", mobileType=" + mobileType
                + ", mobileOsType=" + mobileOsType + ", synFields="
                + synFields + ", timeStamp=" + timeStamp + ", deviceId="
                + deviceId + ", port=" + port + ", address=" + address
                + ", isSecreat=" + isSecreat + ", isVoip=" + isVoip
                + ", isCTC=" + isCTC + ", isAllowDataConference=" + isAllowDataConference 
                + ", isCallForward=" + isCallForward + ", isCTD=" + isCTD
                + ", allowPhoneCall=" + allowPhoneCall + ", ringTone="
                + ringTone + ", vibrate=" + vibrate + ", newMessageTitleID="
                + newMessageTitleID + ", notifyChatId=" + notifyChatId
                + ", serverType=" + serverType + "]";
    }
    
    /**
     * 获得前缀路径，所有http log存放都是以这个路径为前缀
     */
    public String getHttpLogPath() {
        // Read directly from the preferences; initConfig writes it from the config's HTTP log
        // path.
        return this.sharPrefr.getString("http_log_path", "");
    }
    
    /**
     * 设置前缀路径
     * @param stringExtra
     */
    public void setHttpLogPath(String stringExtra) {
        // Overwrites the stored prefix on each call, null included, since no null check is made
        // here.
        this.sharPrefr.edit().putString("http_log_path", stringExtra).commit();
    }
}
