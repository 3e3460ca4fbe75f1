/*
 * Bridges a native call stack to the application. It receives that stack's callbacks through
 * TupNotify, keeps a map from call id to CallSession, and turns each event into a SessionBean or
 * quality object that it passes to every registered IpCallNotification listener. Registration can
 * go straight to SIPRegister, or first through an asynchronous license chain: register, then
 * onGetLicenseTypeResult, then onApplyLicenseResult, then startRegister. Address-book
 * notifications lead either to an FTP download that analysisFtpFile later parses, or to an LDAP
 * stack in LdapManager. Shared state includes the calls map, the listener list, two static quality
 * trackers and the flags isCancleRegister, isLicenseAlive and prepareReferCallID.
 */
package com.huawei.voip;

import android.os.Handler;

import com.company.TupResultValue;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.dao.DbEncryption;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.RegInfo;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;

import common.AuthType;
import common.DeviceStatus;
import common.EUAType;
import common.MediaSendMode;
import common.MediaType;
import common.ProtocolType;
import common.TupBool;
import common.VideoWndType;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.ContactInfo;
import object.CorpdirDownloadInfo;
import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.StreamInfo;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgMedia;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;

import mimenia.TupCall;

/**
 * Each listener call sits in its own try block, so an exception thrown by one listener does not
 * stop delivery to the listeners after it.
 */
public class CallManager implements com.huawei.voip.TupNotify
{
    /**
     * Opening delimiter of an XML CDATA section, exposed as a public constant with TAG_CDATA_END
     * as its closing pair.
     */
    public static final String TAG_CDATA_START = "<![CDATA[";

    public static final String TAG_CDATA_END = "]]>";
    
    /**
     * not sending-same as hold
     */
    private static final int CALL_E_MEDIA_SENDMODE_INACTIVE = 0;
    
    /**
     * sending, not receiving
     */
    private static final int CALL_E_MEDIA_SENDMODE_SENDONLY = 0x0001;
    
    /**
     * receiving, not sending - same as hold for media
     */
    private static final int CALL_E_MEDIA_SENDMODE_RECVONLY = 0x0002;
    
    /**
     * both sending and receiving
     */
    private static final int CALL_E_MEDIA_SENDMODE_SENDRECV = 0x0004;
    
    /**
     * invalid value
     */
    private static final int CALL_E_MEDIA_SENDMODE_INVALID = 0x0008;

    /**
     * Scheme prefix that getToNumber puts before every callee that is not a bare IP address.
     */
    private static final String SIP = "sip:";

    /**
     * Operation value put on a SessionBean when video is added, or is reported as still present
     * after a modify result.
     */
    private static final String OP_ADD = "add";

    /**
     * Operation value put on a SessionBean when video is removed from a call.
     */
    private static final String OP_DEL = "del";

    /**
     * getToNumber uses this to tell whether an IP callee already carries a port.
     */
    private static final String colon = ":";
    
    /**
     * Registration states returned by SIPRegister.getRegStatus; onRegisterResult picks its branch
     * by comparing the current state with REGISTING, REGISTED and UNREGISTING.
     */
    public enum State
    {
        REGISTING, REGISTED, UNREGISTING, UNREGISTE
    }
    
    /**
     * Static, so every CallManager instance shares it. onNetQualityChange writes the level,
     * onStatisticNetinfo decides when listeners hear about it, and resetCallNetQuality clears it.
     */
    private static VoiceQuality audioQuality = new VoiceQuality();
    
    /**
     * Static video counterpart of audioQuality, updated by onVideoQuality and
     * onVideoStatisticNetinfo and cleared by resetCallNetQuality.
     */
    private static VoiceQuality videoQuality = new VoiceQuality();
    
    /**
     * Stored and returned only through its getter and setter; this class never reads it itself.
     */
    private boolean isNeedClosePreView = false;
    
    /**
     * Created once and handed to tupManager in the constructor, so both objects read the same
     * configuration, including domain, address-book path and video mode.
     */
    private VOIPConfigParamsData voipConfig = new VOIPConfigParamsData();
    
    // <callid,CallSession>
    private Map<String, CallSession> calls = null;
    
    /**
     * Android's no-argument Handler binds to the Looper of the thread that creates it, so a
     * CallManager must be constructed on a thread that has a Looper, and every posted register and
     * unregister step runs on that thread.
     */
    private Handler registerHandler = null;

    /**
     * A single shared instance, so stopRegisterProcess can remove a register step that
     * startRegister posted but the handler has not yet run.
     */
    private Runnable registerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            LogSDK.d("registerRunnable--> status:" + sipRegister.getRegStatus());
            getSipRegister().registerVOIP();   
        }
    };
    
    /**
     * Set when an FTP address-book notice arrives and read again by analysisFtpFile after the
     * download result, so the parse step depends on an earlier onRecvAddressBookNtfInfo call.
     */
    private String addressBookPathInfo = "";
    
    /**
     * SIPRegister singleton; the constructor gives it a back reference to this manager before any
     * register step can be posted.
     */
    private SIPRegister sipRegister = null;
    
   /**
    * a singalthread pool for processing fast call back
    */
    private ExecutorService fastCallBackThreadPool;
    
    /**
     * a singalthread pool for making call and creating video Window
     */
    private ExecutorService newCallThreadPool;
    
    /**
     * call notify to UI layer
     */
    private CopyOnWriteArrayList<IpCallNotification> mCallNofiticationListeners;

    private TupManager tupManager = null;

    /**
     * Selects the license-gated registration path in register and unRegister; it starts as true
     * and this class has no setter for it.
     */
    private boolean iseSDK = true;
    
    /**
     * Set by unRegister and cleared by register just before the license type query, so license
     * callbacks that arrive after a cancel do not start SIP registration.
     */
    private boolean isCancleRegister = false;

    /**
     * Set only after a successful license apply and cleared on a release result or a refresh
     * failure; unRegister and a failed registration release the license only while it is true.
     */
    private boolean isLicenseAlive = false;
    
    /**
     * Written by onReferNotify and consumed by the next onCallDestroy for the same id, which then
     * resets it to -1.
     */
    private int prepareReferCallID = -1;// -1: no refer in progress
    
    /**
     * Wires this instance into the SIPRegister and TupManager singletons as their callback target,
     * then creates the two single-thread executors and the Handler.
     */
    public CallManager()
    {
        // A concurrent map and a copy-on-write list let the notify loops iterate while sessions
        // are removed or listeners change, without ConcurrentModificationException; note that
        // ConcurrentHashMap rejects null keys and values.
        calls = new ConcurrentHashMap<String, CallSession>();
        mCallNofiticationListeners = new CopyOnWriteArrayList<IpCallNotification>();

        sipRegister = SIPRegister.getIns();
        sipRegister.setCallManager(this);
        fastCallBackThreadPool = Executors.newSingleThreadExecutor();
        if (registerHandler == null)
        {
            registerHandler = new Handler();
        }
        // The manager is passed into TupManager.getIns, and the shared voipConfig is attached
        // right after, before any call can use it.
        tupManager = TupManager.getIns(this);
        tupManager.setVoipConfig(voipConfig);
        
        newCallThreadPool = Executors.newSingleThreadExecutor();
    }
    
    public TupManager getTupManager()
    {
        return tupManager;
    }

    public void setTupManager(TupManager tupManager)
    {
        this.tupManager = tupManager;
    }

    /**
     * Posting instead of calling registerVOIP directly means registration runs later on the
     * handler thread, after the current callback has returned.
     */
    private void startRegister()
    {
        LogSDK.i("user: " + voipConfig.getVoipName() + " register.");
        registerHandler.post(registerRunnable);
    }

    /**
     * get sip stack register handle
     * 
     * @return SIPRegister
     */
    private SIPRegister getSipRegister()
    {
        return sipRegister;
    }

    /**
     * Removes only a register step that has not run yet; a registerVOIP call already in progress
     * is not affected.
     */
    private void stopRegisterProcess()
    {
        registerHandler.removeCallbacks(registerRunnable);
    }

    /**
     * In the license path, SIP registration does not start here. A successful
     * setLicenseManageParam leads to getLicenseType, whose answer arrives in
     * onGetLicenseTypeResult and continues the chain. Anonymous login and the non-license path
     * post the register step at once.
     */
    public void register()
    {
        LogSDK.d("register enter.");
        LogSDK.i("iseSDK: " + iseSDK);

        if (iseSDK)
        {    
            if (voipConfig.isAnonymousLogin())
            {
                startRegister();
                LogSDK.d("register leave.");
            }
            else
            {
                // get license before registering
                tupManager.resetLocalNetAddress();
                // A nonzero return ends the attempt with only a log line; the service gets no
                // login result from this branch.
                int iRet = tupManager.setLicenseManageParam();

                if (0 != iRet)
                {
                    LogSDK.e("setLicenseManageParam failed, iRet:" + iRet);
                    LogSDK.d("register leave.");
                }
                else
                {
                    // The cancel flag is cleared before the asynchronous query, so that its
                    // callback sees that registration is wanted.
                    isCancleRegister = false; 
                    tupManager.getLicenseType();
                }
            }
        }
        else
        {
            startRegister();
            LogSDK.d("register leave.");
        }
    }
    
    /**
     * Steps run in this order: set the cancel flag so pending license callbacks stop, release a
     * held license, remove any queued register step, forget the cached LDAP address, and post the
     * SIP unregister to the same handler so it runs after anything queued before it.
     */
    public void unRegister()
    {
        LogSDK.i("user: " + voipConfig.getVoipName() + " unRegister.");
        
        if (iseSDK)
        {
            isCancleRegister = true;
            
            if (isLicenseAlive)
            {
                LogSDK.i("unRegister releaseLicense.");
                tupManager.releaseLicense();
            }
        }
        stopRegisterProcess();
        // With the cache cleared, the next LDAP notification never compares as equal, so
        // LdapManager.init runs again without an uninit first.
        setLdapNetAddr(null);
        registerHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                sipRegister.unRegisterVOIP(); 
            }
        });
    }
    
    /**
     * Posted to the register handler so the fast uninit runs after any register or unregister step
     * already queued.
     */
    public void uninit()
    {
        registerHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                getSipRegister().unInitFast();
            }
        });       
    }
    
    /**
     * Every path returns null. An FTP notice tells listeners the book is not LDAP and starts a
     * download if an address is given; an LDAP notice restarts the LDAP stack unless it matches
     * the cached settings; any other type is only logged.
     */
    public EventData onRecvAddressBookNtfInfo(NetAddress netAddrBookDownloadInfo)
    {
        LogSDK.d("onRecvAddressBookNtfInfo enter.");

        if (null == netAddrBookDownloadInfo)
        {
            LogSDK.e("netAddrBookDownloadInfo is null.");
            return null;
        }

        EUAType addressType = netAddrBookDownloadInfo.getEuaType();
        if (EUAType.CALL_E_EUA_TYPE_FTP == addressType)
        {
            LogSDK.d("load ftp addrbook.");
            notifyEnterpriseAddressBookType(false);
            if(StringUtil.isNotEmpty(netAddrBookDownloadInfo.getAddress()))
            {
                // Kept in a field because analysisFtpFile reads the same path after the download
                // result arrives.
                addressBookPathInfo = voipConfig
                        .getAddrBookPathInfo();
                CorpdirDownloadInfo strParam = getNetAddrBookDownloadParam(
                        netAddrBookDownloadInfo, addressBookPathInfo);

                getNetAddrBook(strParam);
            }
            LogSDK.d("onRecvAddressBookNtfInfo leave.");
        }
        else if (EUAType.CALL_E_EUA_TYPE_LDAP == addressType)
        {
            LogSDK.d("load ldap addrbook.");            

            // An identical LDAP configuration is ignored, so the stack is not torn down and
            // rebuilt for a repeated notice.
            if (isLdapNetAddrInfoEqual(netAddrBookDownloadInfo))
            {
                return null;
            }

            // A cached configuration means an LDAP stack was started earlier, so it is
            // uninitialised before init runs with the new settings.
            if (null != ldapNetAddress)
            {
                LogSDK.i("ldap info has change, uninit ldap stack.");
                LdapManager.getIns().uninit();
            }

            setLdapNetAddr(netAddrBookDownloadInfo);
            
            notifyEnterpriseAddressBookType(true);
            LdapManager.getIns().init(netAddrBookDownloadInfo,voipConfig);
        }
        else
        {
            LogSDK.e("EUAType is invalid. " + netAddrBookDownloadInfo.getEuaType());
        }
        
        LogSDK.d("onRecvAddressBookNtfInfo leave.");
        return null;
    }

    private NetAddress ldapNetAddress;
    
    /**
     * Address, user name, DN and password must all match. The cache holds the password encrypted
     * by DbEncryption, so the incoming plain password is encrypted before the comparison. Returns
     * false when nothing is cached.
     */
    private boolean isLdapNetAddrInfoEqual(NetAddress netAddrBookDownloadInfo)
    {
        if (null == ldapNetAddress)
        {
            return false;
        }

        return (ldapNetAddress.getAddress().equals(
                netAddrBookDownloadInfo.getAddress())
                && ldapNetAddress.getUserName().equals(
                        netAddrBookDownloadInfo.getUserName())
                && ldapNetAddress.getPassword().equals(
                        DbEncryption.encrypt(netAddrBookDownloadInfo
                                .getPassword())) && ldapNetAddress
                .getDNValue().equals(netAddrBookDownloadInfo.getDNValue()));
    }

    /**
     * Copies the four fields into a fresh NetAddress and stores the password encrypted, so later
     * changes to the caller's object do not alter the cache; null clears it.
     */
    private void setLdapNetAddr(NetAddress netAddrBookDownloadInfo)
    {
        if (null == netAddrBookDownloadInfo)
        {
            ldapNetAddress = null;
            return;
        }

        ldapNetAddress = new NetAddress();
        ldapNetAddress.setAddress(netAddrBookDownloadInfo.getAddress());
        ldapNetAddress.setUserName(netAddrBookDownloadInfo.getUserName());
        ldapNetAddress.setPassword(DbEncryption.encrypt(netAddrBookDownloadInfo
                .getPassword()));
        ldapNetAddress.setDNValue(netAddrBookDownloadInfo.getDNValue());
    }

    /**
     * Passes true for an LDAP directory and false for an FTP-downloaded one.
     */
    public void notifyEnterpriseAddressBookType(boolean bLdapEnterprise)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onNotifyEnterpriseAddressBookType(bLdapEnterprise);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Converts the presence notice into a contact map and hands it to DataManager only when it is
     * non-empty, then clears the map; always returns null.
     */
    private EventData onRecvPresenceNtfInfo(OnLineState onLineState)
    {
        Map<String, ContactInfo> statePresenceMap = AnalysisUtil
                .analysisPresenceNtfInfo(onLineState);
        if (!statePresenceMap.isEmpty())
        {
            DataManager.getIns().setRegisterUserStatePreseneceMap(statePresenceMap);
            statePresenceMap.clear();
        }

        return null;
    }

    /**
     * remove call information from map CallManager.callSessions
     * 
     * @param callId
     */
    public void removeCallSession(String callId)
    {
        if (null != calls && !StringUtil.isStringEmpty(callId)
                && calls.containsKey(callId))
        {
            calls.remove(callId);
        }
    }
    
    /**
     * clear all callsession
     */
    public void clearAllCallSession()
    {
        if (null != calls)
        {
            calls.clear();
        }
    }
    
    /**
     * Called on connect and on every video add, remove or modify result, so the shared quality
     * trackers restart for the new media state.
     */
    public void resetCallNetQuality()
    {
        audioQuality.clear();
        videoQuality.clear();
    }
    
   
    /**
     * Matches on each session's getSessionID instead of on the map key, with a linear scan that
     * returns the first match or null. The BFCP callbacks pass String.valueOf(callId), so
     * sessionId is never null here.
     */
    private CallSession findCallsessionById(String sessionId)
    {
        CallSession bfcpCallSession = null;
        Collection<CallSession> callSessionCollection = calls.values();
        Iterator<CallSession> it = callSessionCollection.iterator();
        while (it.hasNext())
        {
            CallSession callSession = (CallSession) it.next();
            if(sessionId.equals(callSession.getSessionID()))
            {
                bfcpCallSession = callSession;
                break;
            }
        }
        return bfcpCallSession;
    }
    
    /**
     * Whether the SIP session timer is turned off for the remote server
     */
    private boolean isCloseSipSessionTimer;
    

    /**
     * get VOIPConfigParamsData
     * @return VOIPConfigParamsData
     */
    public VOIPConfigParamsData getVoipConfig()
    {
        return voipConfig;
    }

    /**
     * get the register state
     * 
     * @return State
     */
    public State getStatus()
    {
        return sipRegister.getRegStatus();
    }

    /**
     * Synchronized with the other listener and pool methods. Anonymous logins skip presence
     * subscription entirely.
     */
    public synchronized void tupSubscribeStatePresence()
    {
        LogSDK.i("subscribeStatePresence enter.");
        if (getVoipConfig().isAnonymousLogin())
        {
            return;
        }        
        tupManager.tupSubscribeStatePresenceEnable();

        LogSDK.i("subscribeStatePresence leave.");
    }
    
    /**
     * register IpCallNotification
     * 
     * @param listener
     */
    public synchronized void registerNofitication(IpCallNotification listener)
    {
        // Null listeners and listeners already present are ignored, so each one is notified at
        // most once per event.
        if (listener != null && !mCallNofiticationListeners.contains(listener))
        {
            mCallNofiticationListeners.add(listener);
        }
    }

    /**
     * unregister IpCallNotification
     * 
     * @param listener
     */
    public synchronized void unRegisterNofitication(IpCallNotification listener)
    {
        // Passing null removes every listener. Once the list is empty, the fast-callback executor
        // is shut down, and nothing in this class creates a new one.
        if (listener == null)
        {
            LogSDK.d("CallManager remove all CallBack");
            mCallNofiticationListeners.clear();
        }
        else
        {
            mCallNofiticationListeners.remove(listener);
        }
        
        if (mCallNofiticationListeners.isEmpty() && !fastCallBackThreadPool.isShutdown())
        {
            try
            {
                LogSDK.d("shutdown fastCallBackThreadPool");
                fastCallBackThreadPool.shutdown();
            }
            catch (Exception e)
            {
                LogSDK.e("shutdown fastCallBackThreadPool error");
            }
        }
    }
    
    /**
     * After this runs, makeCall still creates calls but skips the asynchronous video-window setup,
     * because it checks isShutdown before submitting.
     */
    public synchronized void shutDownNewCallThreadPool()
    {
        
        
        if (!newCallThreadPool.isShutdown())
        {
            try
            {
                LogSDK.d("shutdown newCallThreadPool");
                newCallThreadPool.shutdown();
            }
            catch (Exception e)
            {
                LogSDK.e("shutdown newCallThreadPool error");
            }
        }
    }
    
    /**
     * The stack reports success as 0; any other code becomes false.
     */
    public boolean setAudioRoute(int audioSwitch)
    {
        if (tupManager.setAudioRoute(audioSwitch) == 0)
        {
            return true;
        }
        return false;
    }
    
    /**
     * get audio route status
     * 
     * @return int
     */
    public int getAudioRoute()
    {
        return tupManager.getAudioRoute();
    }
    
    /**
     * Reset video resolution data.
     * 
     * @param caps
     * @return boolean
     */
    public boolean resetVideoCaps(VideoCaps caps)
    {
        return true;
    }
    
    
    /**
     * Applies the fast-log switch only when the global service exists; the second argument is
     * always false here.
     */
    public void setLogSwitch()
    {
        LogSDK.d("setLogSwitch enter.");
        eSpaceService service = eSpaceService.getService();
        if (null == service)
        {
            LogSDK.d("setLogSwitch fail, service is null.");
        }
        else
        {
            boolean bLogSwitch = CommonVariables.getIns().getFastLogSwtich();
            tupManager.setTupLogSwitch(bLogSwitch, false);
        }
        LogSDK.d("setLogSwitch leave.");
    }

    /**
     * Runs the public CallSession method whose name equals callCommand and that takes one
     * CallCommandParams. A given call id selects an existing session; a null id creates a session
     * only for "newCall". Any failure, such as no such method, an exception inside it or a null
     * result, returns null. Example: "newCall" whose method returns "7" stores the session under
     * "7" and returns "7".
     */
    public String executeCallCommand(String callCommand, CallCommandParams param)
    {
        CallSession callSession = null;
        
        if (param.getCallID() != null)
        {
            callSession = (CallSession) calls.get(param.getCallID());
        }
        else
        {
            //newCall when new object created
            if ("newCall".equals(callCommand))
            {
                callSession = new CallSession(this);
            }
        }
        LogSDK.i("executeCallCommand: " + callCommand);
        String strRet = null;
        if (callSession == null)
        {
            LogSDK.e("callSession is null.");
            return strRet;
        }
      
        try
        {
            // invoke the CallSession method named by callCommand
            Method cmdMethod = callSession.getClass()
                    .getMethod(callCommand, CallCommandParams.class);
            Object obj = cmdMethod.invoke(callSession, param);
            strRet = obj.toString();

            // The caller of newCall has no call id yet, so the returned id becomes the map key
            // that later commands use.
            if ("newCall".equals(callCommand) && null != strRet)
            {
                // when newCall, invoker do not know its callID, so first returned after success the callID
                calls.put(strRet, callSession);

            }
        }
        catch (Exception e)
        {
        }
        
        return strRet;
    }

    /**
     * Returns null for an unknown call id; otherwise asks the session's TupCall for its channel
     * information.
     */
    public StreamInfo getMediaInfo(String CallId)
    {
        CallSession callSession = (CallSession) calls.get(CallId);
        if (callSession == null)
        {
            return null;
        }
        
        return callSession.getTupCall().getChannelInfo();
    }
    
    public boolean getIsNeedClosePreView()
    {
        return isNeedClosePreView;
    }

    public void setIsNeedClosePreView(boolean isNeedClosePreView)
    {
        this.isNeedClosePreView = isNeedClosePreView;
    }

    /**
     * Generic event fan-out keyed by component id and notification id, used by code outside this
     * class.
     */
    public void notifyMessageToUI(String comId, int ntfId, EventData eventData)
    {
        if (null != mCallNofiticationListeners)
        {
            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.reportNofitication(comId, ntfId, eventData);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
    
    public boolean isRegInfoChange(RegInfo regInfo)
    {
        return sipRegister.isRegInfoChange(regInfo);
    }
    
    /**
     * Fills the download request only when the config has an Android context; otherwise an empty
     * CorpdirDownloadInfo is returned. A null or empty remote path falls back to "./Netaddrs.vcf"
     * and an empty version name to "./Version.txt". The local file "NetaddrBook.vcf" is the one
     * analysisFtpFile later parses and deletes.
     */
    private CorpdirDownloadInfo getNetAddrBookDownloadParam(
            NetAddress netAddrBookDownloadInfo, String addressBookPathInfo)
    {
        CorpdirDownloadInfo params = new CorpdirDownloadInfo();
        
        if(null!=voipConfig.getCfgContext())
        {
            // The certificate path is built from the app's private files directory plus a fixed
            // PEM file name.
            params.setCertFileDir(ZipUtil
                    .getCanonicalPath(voipConfig.getCfgContext().getFilesDir())
                    + "/" + "root_cert_use.pem");
            params.setLen(netAddrBookDownloadInfo.getAddress().length());
            
            if (netAddrBookDownloadInfo.getFilePath() == null || netAddrBookDownloadInfo.getFilePath().equals(""))
            {
                params.setRemoteCorpDirName("./Netaddrs.vcf");
            }
            else
            {
                params.setRemoteCorpDirName(netAddrBookDownloadInfo.getFilePath());
            }
            
            if (netAddrBookDownloadInfo.getVersion() == null || netAddrBookDownloadInfo.getVersion().equals(""))
            {
                params.setRemoteVerName("./Version.txt");
            }
            else
            {
                params.setRemoteVerName(netAddrBookDownloadInfo.getVersion());
            }
            
            params.setAccount(netAddrBookDownloadInfo.getUserName());
            params.setPassword(netAddrBookDownloadInfo.getPassword());
            params.setFTPAddress(netAddrBookDownloadInfo.getAddress());
            params.setLocalVerName("Version.txt");
            params.setLocalVerPath(addressBookPathInfo);
            params.setLocalCorpDirPath(addressBookPathInfo);
            params.setLocalCorpDirName("NetaddrBook.vcf");
        }
        return params;
    }

    /**
     * Hands the request to the corporate-directory manager; onNetAddressDownLoadResult later
     * parses the local file named in the request.
     */
    public void getNetAddrBook(CorpdirDownloadInfo params)
    {
        LogSDK.d("getNetAddrBook enter");
        tupManager.corpManager.tupNetCorpdirDownloadNetAddr(params);
        LogSDK.d("getNetAddrBook leave");
    }
    
    /**
     * Brackets the update with DataManager's before and after hooks. It parses the downloaded book
     * from addressBookPathInfo, deletes the local file, then replaces enterprise contacts or
     * clears them when the parse produced none. Always returns 0.
     */
    private int analysisFtpFile()
    {
        LogSDK.d("enter analysisFtpFile.");

        if(null!=DataManager.getIns())
        {
            DataManager.getIns().execEnterpriseBeforeUpdate();
        }
        List<PersonalContact> contactInfoList = AnalysisUtil
                .analysisNetAddrBook(addressBookPathInfo);
        // The file is deleted right after parsing, so the next download does not leave an old copy
        // behind.
        VoipUtil.deleteFile(addressBookPathInfo + "/NetaddrBook.vcf");
        
        if (!contactInfoList.isEmpty())
        {
            DataManager.getIns().updateEnterpriseContacts(contactInfoList);
        }
        else
        {
            LogSDK.d("analysisNetAddrBook is empty do not update addressBook.");
            DataManager.getIns().clearEnterpriseContactData();
        }
        if (null != DataManager.getIns())
        {
            DataManager.getIns().execEnterpriseAfterUpdate();
        }

        LogSDK.d("leave analysisFtpFile.");
        return 0;
    }
    
    @Override
    public void onAudioEndFile(int fileId)
    {
    }

    /**
     * Only the call id and the add operation are sent; the UI decides how to respond to the
     * request.
     */
    @Override
    public void onCallAddVideo(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        sessionBean.setOperation(OP_ADD);
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallAddVideo(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onCallBldTransferFailed(TupCall call)
    {
    }
    
    @Override
    public void onCallBldTransferRecvSucRsp(TupCall call)
    {
    }
    
    @Override
    public void onCallBldTransferSuccess(TupCall call)
    {
    }

    /**
     * A call type of 1 counts as video. Null caller or callee numbers become empty strings, and an
     * empty display name falls back to the caller number. The session is stored before listeners
     * hear of the call, so commands they issue at once can find it by id.
     */
    @Override
    public void onCallComing(TupCall call)
    {
        // get call param
        boolean isVideo = call.getCallType() == 1;
        String callId = String.valueOf(call.getCallId());
        String callerNumber = call.getTelNumber();
        String calleeNumber = call.getToNumber();
        String callerDisplayname = call.getFromDisplayName();

        if (callerNumber == null)
        {
            callerNumber = "";
        }

        if (calleeNumber == null)
        {
            calleeNumber = "";
        }

        if (StringUtil.isStringEmpty(callerDisplayname))
        {
            callerDisplayname = callerNumber;
        }

        // create CallSession handler when incoming call
        CallSession callSession = new CallSession(this, call);
        calls.put(callId, callSession);

        LogSDK.i("call coming callid: " + callId + "isVideo: "
                + call.getCallType() + "callerNumber: " + call.getTelNumber()
                + "callerDisplayname: " + call.getFromDisplayName()
                + "calleeNumber: " + call.getToNumber() + "call.getRemoteURI() : " + call.getRemoteURI());

        String serverAddr = StringUtil.getDomainAddrFromUri(call.getRemoteURI());
        if (null != serverAddr)
        {
            if (!StringUtil.isIPAddress(serverAddr)
                    || !voipConfig.getDomain().equals(serverAddr))
            {
                StringBuffer strBuf = new StringBuffer(callerNumber);
                strBuf.append('@').append(serverAddr);
                callerNumber = strBuf.toString();
            }
        }

        // dispatch call event to UI layer
        SessionBean sessionBean = new SessionBean();
        sessionBean.setVideoCall(isVideo);
        sessionBean.setCallID(callId);
        sessionBean.setCallerNumber(callerNumber);
        sessionBean.setCallerDisplayname(callerDisplayname);
        sessionBean.setCalleeNumber(calleeNumber);

        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallComing(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Quality trackers are reset for the new call. For video calls, camera rotation and the remote
     * render window are set on the stored session before listeners hear of the connect.
     */
    @Override
    public void onCallConnected(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        resetCallNetQuality();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        sessionBean.setVideoCall(call.getCallType()==1);
        CallSession session = calls.get(String.valueOf(call.getCallId()));
        if (session != null)
        {
            if (call.getCallType() == 1)
            {
                session.setCameraRotation();
                session.setVideoRenderInfo(VideoWndType.remote);
            }
        }
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallConnect(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * The stack is answered with replyDelVideo(1) before listeners are told, and remote video and
     * modify states are sent as 0.
     */
    @Override
    public void onCallDelVideo(TupCall call)
    {
        //reply UPDATE only.dont process video data
        call.replyDelVideo(1);
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        
        resetCallNetQuality(); 
        
        String opers = OP_DEL;
        sessionBean.setOperation(opers);
        sessionBean.setRemoteVideoState(0);
        sessionBean.setVideoModifyState(0);
        
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallDelViedo(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * When the id equals a pending refer id, the session is kept and listeners are not told, and
     * the marker goes back to -1 so only this one destroy is skipped. In every other case the
     * session is removed and listeners get onCallDestroy.
     */
    @Override
    public void onCallDestroy(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        String callid = String.valueOf(call.getCallId());
        sessionBean.setCallID(callid);
        
        if (-1 != prepareReferCallID && call.getCallId() == prepareReferCallID)
        {
            // do not remove callsession and notify UI when it's refer process.
            LogSDK.i("refer process onCallDestroy return.");
            prepareReferCallID = -1;
        }
        else
        {
            removeCallSession(callid);

            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.onCallDestroy(sessionBean);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Maps the SIP response code to a release reason, for example 486 to "busy" and 404 or 604 to
     * "not-found". 0 and 302 give an empty reason, and any code not listed gives
     * "network-failure". The session stays in the map; onCallDestroy removes it.
     */
    @Override
    public void onCallEnded(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        String callid = String.valueOf(call.getCallId());
        sessionBean.setCallID(callid);

        int result = call.getReasonCode();
        String reasonCode = "";
        switch (result)
        {
        case 403:
            reasonCode = "forbidden";
            break;
        case 404:
        case 604:
            reasonCode = "not-found";
            break;
        case 0:
            reasonCode = "";
            break;
        case 302:
            reasonCode = "";
            break;
        case 603:
            reasonCode = "reject";
            break;
        case 408:
            reasonCode = "no-answer";
            break;
        case 480:
            reasonCode = "temp-unvailable";
            break;
        case 486:
            reasonCode = "busy";
            break;
        case 487:
            reasonCode = "cancelled";
            break;
        case 488:
            reasonCode = "media-not-acceptable";
            break;
        default:
            reasonCode = "network-failure";
            break;
        }

        sessionBean.setReleaseReason(reasonCode);
        
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallend(sessionBean);
            }
            catch (Exception e)
            {
           }
        }
    }

    /**
     * Acts only when getIsReplace is nonzero. The old session, found by getReplaceId, gives its
     * video caps to a new session for the replacing call, which is stored under the new id while
     * the old entry stays. Listeners get both ids and the refer number; an unknown old id ends
     * with a log line.
     */
    @Override
    public void onCallGoing(TupCall call)
    {
        int iRefer = call.getIsReplace();
        if (0 != iRefer)
        {
            String oldcallID = String.valueOf(call.getReplaceId());
            String newCallID = String.valueOf(call.getCallId());
            String referNum = call.getTelNumber();
    
            if (StringUtil.isStringEmpty(oldcallID) || !calls.containsKey(oldcallID))
            {
                LogSDK.e("oldcallID id error. oldcallID is " + oldcallID);
                return;
            }
    
            CallSession oldCallsession = (CallSession) calls.get(oldcallID);
            if (null != oldCallsession)
            {
                VideoCaps videoCaps = oldCallsession.getCaps();
                VideoCaps dataCaps = oldCallsession.getDataCaps();

                // Always true, so the new session always receives the old session's video and data
                // caps.
                boolean isVideo = true;
                
                LogSDK.i("destory handler");
                // The handler is destroyed and listeners are told before the replacement session
                // exists.
                tupManager.destoryHandler();
                
                for (IpCallNotification listener : mCallNofiticationListeners)
                {
                    try
                    {
                        listener.onCallReferSetEvvoVexDesable();
                    }
                    catch (Exception e)
                    {
                    }
                }
    
                // create a new call
                CallSession callSession = new CallSession(this, call);
                LogSDK.i("isVideo:" + isVideo);
                CallCommandParams newCallParam = new CallCommandParams();
                newCallParam.setCallNumber(referNum);
                newCallParam.setVideo(isVideo);
                if (isVideo)
                {
                    newCallParam.setCaps(videoCaps);
                    newCallParam.setDataCaps(dataCaps);
                    callSession.setRenderCaps(newCallParam);
                }
                calls.put(newCallID, callSession);
    
                // dispatch call event to UI layer
                SessionBean sessionBean = new SessionBean();
                sessionBean.setCallID(oldcallID);
                sessionBean.setVideoCall(isVideo);
                sessionBean.setNewCallID(newCallID);
                sessionBean.setReferNumber(referNum);
    
                for (IpCallNotification listener : mCallNofiticationListeners)
                {
                    try
                    {
                        listener.onCallGoing(sessionBean);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }         
            else
            {
                LogSDK.e("oldcallsession is null.");
            }
        }       
    }  

    @Override
    public void onCallHoldFailed(TupCall call)
    {
    }

    @Override
    public void onCallHoldSuccess(TupCall call)
    {
    }
    
    @Override
    public void onCallRTPCreated(TupCall call)
    {
    }


    /**
     * Forwards the media type and event of the call as a view-refresh request.
     */
    @Override
    public void onCallRefreshView(TupCall call)
    {  
        CameraViewRefresh data = new CameraViewRefresh();
        data.setMediaType(call.getMediaType());
        data.setViewType(call.getEvent());
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallRefreshView(data);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Only a getHaveSDP value of 1 marks the ring-back as carrying SDP; any other value is
     * reported as false.
     */
    @Override
    public void onCallRingBack(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        boolean isHaveSdp = false;
 
        if(1 == call.getHaveSDP())
        {
            isHaveSdp = true;
        }
        sessionBean.setSdp(isHaveSdp);
        
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onRingBack(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onCallStartResult(TupCall call)
    {
    }

    @Override
    public void onCallUnHoldFailed(TupCall call)
    {
    }

    @Override
    public void onCallUnHoldSuccess(TupCall call)
    {
    }

    @Override
    public void onCallUpateRemoteinfo(TupCall call)
    {
    }

    /**
     * With a zero result, isviedo 0 gives del and 1 gives add, and camera rotation is set again.
     * With a nonzero result, 0 gives add and 1 gives del. The modify state always copies isviedo,
     * and any other isviedo value leaves the default add with no modify state set.
     */
    @Override
    public void onCallViedoResult(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
                
        resetCallNetQuality(); 
        
        String opers = OP_ADD;
        int iRet = call.getModifyVideoResult();
        if(iRet == 0)
        {
            if(call.getIsviedo() == 0)
            {
                opers = OP_DEL;
                sessionBean.setVideoModifyState(0);
            }
            else if(1 == call.getIsviedo())
            {
                opers = OP_ADD;
                sessionBean.setVideoModifyState(1);
                CallSession callSession = calls.get(sessionBean.getCallID());
                callSession.setCameraRotation();
            }
        }
        else
        {
            if(call.getIsviedo() == 0)
            {
                opers = OP_ADD;
                sessionBean.setVideoModifyState(0);
            }
            else if(1 == call.getIsviedo())
            {
                opers = OP_DEL;
                sessionBean.setVideoModifyState(1);
            }
        }
        
        sessionBean.setOperation(opers);
        sessionBean.setRemoteVideoState(0);
       
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onCallViedoResult(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onImsForwardResult(List<String> list)
    {
    }

    /**
     * Passes the raw TupCall to listeners rather than a SessionBean.
     */
    @Override
    public void onMobileRouteChange(TupCall call)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onMobileRouteChanged(call);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onDeviceStatusNotify(DeviceStatus status)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onDeviceStatusChanged(status);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Does nothing without the global service. State 3 is handled as success, and only when not
     * yet REGISTED does it update SIPRegister and read the server type. State 0 while REGISTING is
     * a failed login: a held license is released and the mapped error reported; while REGISTED it
     * ends the session and marks presence offline. State 4 while UNREGISTING completes logout;
     * other pairs are ignored.
     */
    @Override
    public void onRegisterResult(TupRegisterResult regRet)
    {

        eSpaceService service = eSpaceService.getService();
        if (null == service)
        {
            LogSDK.e(" service is null.");
            return;
        }

        int regState = regRet.getRegState();
        int errorCode = regRet.getReasonCode();
        LogSDK.i("regState: " + regState + " register errorcode: " + errorCode);
        
        if (3 == regState)
        {
            LogSDK.i("register success.");
            if (getStatus() == State.REGISTED)
            {
                service.onLoginResult(getStatus(), "");
            }
            else
            {
                sipRegister.onRegisterRsp(true);
                
                // The server type is lowercased and searched for three substrings. A match on any
                // of them turns the SIP session timer off, and a match on the first one also
                // switches the H264 quality-level table off. An empty or null type leaves the
                // timer and table unchanged.
                String remoteUacUas = regRet.getServerType();
               
                if (null != remoteUacUas)
                {
                    boolean isBrekekeServer = ("" == remoteUacUas)?false:remoteUacUas.toLowerCase()
                            .contains("brekeke");
                    tupManager.setH264QualityLevelTable(!isBrekekeServer);

                    boolean isopenSIPSXServer = ("" == remoteUacUas)?false:remoteUacUas.toLowerCase()
                            .contains("opensipsx");
                    
                    boolean isTANDBERGServer = ("" == remoteUacUas)?false:remoteUacUas.toLowerCase()
                            .contains("tandberg");

                    isCloseSipSessionTimer = isBrekekeServer || isopenSIPSXServer || isTANDBERGServer;

                    setSupportSipSessionTimer(!isCloseSipSessionTimer);

                }

                service.onLoginResult(getStatus(),"");
            }
        }
        else if (0 == regState)
        {
            if (getStatus() == State.REGISTING)
            {
                LogSDK.i("register failure.");
                
                if (isLicenseAlive)
                {
                    LogSDK.i("register failed releaseLicense.");
                    tupManager.releaseLicense();
                }
                
                sipRegister.onRegisterRsp(false);

                String errorType = VoipUtil.parserErrorCode(String
                        .valueOf(errorCode));
                service.onLoginResult(getStatus(), errorType);
            }
            else if (getStatus() == State.REGISTED)
            {
                LogSDK.i("recv onTerminate.");
                service.onTerminate();
               
                DataManager.getIns().refreshStatePresenceOffline();
            }
        }
        else if (4 == regState)
        {
            if (getStatus() == State.UNREGISTING)
            {
                LogSDK.i("onUnRegisterRsp.");
                notifyUnRegResp();
            }
        }
    }

    /**
     * Returns the flag computed in onRegisterResult, which is true when any of the three
     * server-type substrings matched.
     */
    public boolean isBrekekeOrOpenSipSX()
    {
        return isCloseSipSessionTimer;
    }
    
    public void setSupportSipSessionTimer(boolean isSupport)
    {
        tupManager.setSupportSipSessionTimer(isSupport);
    }

    /**
     * SIPRegister is updated first; the logout notice is then sent under the service lock, so it
     * cannot interleave with other code holding that lock.
     */
    public void notifyUnRegResp()
    {
        sipRegister.onUnRegisterRsp();
        
        synchronized (eSpaceService.SYN_LOCK)
        {
            eSpaceService service = eSpaceService.getService();

            if (null == service)
            {
                LogSDK.i("VOIP unregister success  service is null");
            }
            else
            {
                service.sendLogoutNotify(null);
            }
        }
    }
    
    @Override
    public void onSessionCodec(TupCall call)
    {
    }

    /**
     * Uses the video send mode when isviedo is 1 and the audio mode otherwise, then maps the enum
     * to this class's constants. Example: SENDRECV gives 4 and RECVONLY gives 2. A mode not
     * matched keeps the default 0, the same value as inactive.
     */
    @Override
    public void onSessionModified(TupCall call)
    {
        SessionBean sessionBean = new SessionBean();
        sessionBean.setCallID(String.valueOf(call.getCallId()));
        
        MediaSendMode  VideoOrAudioSendMode;
        int  isVideoCall = call.getIsviedo();
        LogSDK.i("isVideoCall"+isVideoCall);
        if (1 == isVideoCall)
        {  
            VideoOrAudioSendMode = call.getVideoSendMode();
        }              
        else
        {
            VideoOrAudioSendMode = call.getAudioSendMode();
        }
        LogSDK.i("VideoOrAudioSendMode"+VideoOrAudioSendMode);
        sessionBean.setVideoCall(1 == isVideoCall);
        
        int remoteVideoOrAudioState = 0;

        if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE == VideoOrAudioSendMode)
        {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_INACTIVE;
        }
        else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDONLY == VideoOrAudioSendMode)
        {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_SENDONLY;
        }
        else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_RECVONLY == VideoOrAudioSendMode)
        {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_RECVONLY;
        }
        else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV == VideoOrAudioSendMode)
        {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_SENDRECV;
        }
        else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INVALID == VideoOrAudioSendMode)
        {
            remoteVideoOrAudioState = CALL_E_MEDIA_SENDMODE_INVALID;
        }
        
        sessionBean.setRemoteVideoState(remoteVideoOrAudioState);
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onSessionModified(sessionBean);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onSetIptServiceFal(int result)
    {
    }

    @Override
    public void onSetIptServiceSuc(int result)
    {
    }

    @Override
    public void onStatisticMos(int arg0, int arg1)
    {
    }

    
    /**
     * Only stores the new audio level; listeners hear about it when onStatisticNetinfo finds both
     * a due refresh and a level change.
     */
    @Override
    public void onNetQualityChange(TupAudioQuality audioLevel)
    {
        audioQuality.convertFrom(String.valueOf(audioLevel.getAudioNetLevel()));
    }

    /**
     * Each statistics tick is counted, and listeners are called only when a refresh is due and the
     * stored level differs from the last one reported.
     */
    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStat)
    {
        audioQuality.onRecvChange();
        if (audioQuality.isNeedRefresh())
        {
            if (audioQuality.isLevelChange())
            {
                for (IpCallNotification listener : mCallNofiticationListeners)
                {
                    try
                    {
                        listener.onAudioQuality(audioQuality);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    @Override
    public void onVideoFramesizeChange(TupCall call)
    {
    }

    @Override
    public void onVideoOperation(TupCall call)
    {
    }

    /**
     * Unlike audio, the video level is converted only when a refresh is due, so levels that arrive
     * between refreshes are dropped.
     */
    @Override
    public void onVideoQuality(TupVideoQuality videoLevel)
    {
        videoQuality.onRecvChange();
        if (videoQuality.isNeedRefresh())
        {
            videoQuality.convertFrom(String.valueOf(videoLevel.getVideoNetLevel()));
            if (videoQuality.isLevelChange())
            {
                for (IpCallNotification listener : mCallNofiticationListeners)
                {
                    try
                    {
                        listener.onVideoQuality(videoQuality);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    /**
     * Uses the same refresh gate as onVideoQuality but takes the level from raw network
     * statistics, and notifies through onVideoStatisticNetinfo.
     */
    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videoStat)
    {
        videoQuality.onRecvChange();
        if (videoQuality.isNeedRefresh())
        {
            videoQuality.convertFromNetInfo(videoStat);
           
            if (videoQuality.isLevelChange())
            {
                for (IpCallNotification listener : mCallNofiticationListeners)
                {
                    try
                    {
                        listener.onVideoStatisticNetinfo(videoQuality);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            
        }
    }

    @Override
    public void onVoicemailSubFal()
    {
    }

    @Override
    public void onVoicemailSubSuc()
    {
    }

    @Override
    public void onNotifyNetAddress(NetAddress netAddress)
    {
        onRecvAddressBookNtfInfo(netAddress);
    }

    @Override
    public void onSipaccountWmi(List<TupMsgWaitInfo> list)
    {
    }

    /**
     * present change
     */
    @Override
    public void onLineStateNotify(OnLineState onLineState)
    {
        onRecvPresenceNtfInfo(onLineState);
    }


    /**
     * Returns null if the stack creates no call. Otherwise the session is stored under the call id
     * and, for video, a task on the single-thread pool updates window type 1 with display 2, then
     * sets render caps and camera rotation. The task uses the session object directly, so it can
     * run before the map entry exists. param.getCaps() must be non-null for video.
     */
    public CallSession makeCall(final CallCommandParams param)
    {
        String toNum = getToNumber(param);
        CallSession callSession;
        final TupCall call = tupManager.makeCall(toNum, param.isVideo());
        if (null != call)
        {
            callSession = new CallSession(this, call);
            final CallSession callSession2 = callSession;
            if (!newCallThreadPool.isShutdown())
            {
                newCallThreadPool.execute(new Runnable() 
                {  
                    @Override  
                    public void run()
                    {
                       if (param.isVideo())
                       {
                           updateVideoWindow(1,
                                  param.getCaps().getPlaybackLocal(), String.valueOf(call.getCallId()), 2);
                       
                          callSession2.setRenderCaps(param);                                         
                          callSession2.setCameraRotation();
                       }
                         
                    }  
                });
            }
            calls.put(String.valueOf(call.getCallId()), callSession);
        }
        else
        {
            callSession = null;
        }
        return callSession;
    }

    /**
     * A null call id creates a window; otherwise the window for that call is updated. The stack's
     * result code is returned as a string.
     */
    public String operateVideoWindow(int type, int index, String callId,int display)
    {
        int iRet = 0;
        if (callId == null)
        {
            iRet = createVideoWindow(type, index, display);     
        }
        else
        {
            iRet = updateVideoWindow(type, index, callId, display);
        }
        
        return String.valueOf(iRet);
    }
    
    private int createVideoWindow(int type, int index,int displayType)
    {
       return tupManager.createVideoWindow(type, index,displayType);
    }
   
    private int updateVideoWindow(int type, int index, String callId,int displayType)
    {
        return tupManager.updateVideoWindow(type, index, callId,displayType);
    }
    
    public int vedioControl(int callId,int operation,int module)
    {
        return tupManager.vedioControl(callId, operation, module);
    }
    
    public int setVideoCaptureFile(int callId,String fileName)
    {
        return tupManager.setVideoCaptureFile(callId, fileName);
    }
    
    public int setVideoIndex(int currentCameraType)
    {
        return tupManager.setVideoIndex(currentCameraType);
    }

    /**
     * Order matters: the video tactic is stored first, then hardware acceleration, bandwidth from
     * the config, and finally both parameter tables, once with TUP_FALSE and once with TUP_TRUE,
     * where mode 0 selects the first table variant.
     */
    public void setVideoMode(int mode)
    {
        TupCallCfgAudioVideo cfgAudioVideoParam = new TupCallCfgAudioVideo();
        cfgAudioVideoParam.setVideoTactic(mode);
        tupManager.setAudioVideoParams(cfgAudioVideoParam);
        tupManager.configVideoHdacceleType();
        tupManager.setVideoDataParam(voipConfig.getCallBandWidth());       
        tupManager.setVideoParamTable(mode == 0, TupBool.TUP_FALSE);
        tupManager.setVideoParamTable(mode == 0, TupBool.TUP_TRUE);
    }

    /**
     * Sends only the ct value; other media fields of the new TupCallCfgMedia stay at their
     * defaults.
     */
    public void setCT(int ct)
    {
        TupCallCfgMedia cfgMedaiParam = new TupCallCfgMedia();
        cfgMedaiParam.setCt(ct);
        tupManager.setMediaParams(cfgMedaiParam);
    }

    /**
     * Same sequence as setVideoMode but with the given bandwidth, and with the table variant taken
     * from the stored video mode instead of a parameter.
     */
    public void setVideoDataParam(int bw)
    {       
        tupManager.setVideoDataParam(bw);
        tupManager.configVideoHdacceleType();
        tupManager.setVideoParamTable(voipConfig.getVideoMode() == 0, TupBool.TUP_FALSE);
        tupManager.setVideoParamTable(voipConfig.getVideoMode() == 0, TupBool.TUP_TRUE);
    }

    /**
     * Pushes the codec from the shared config; other audio/video fields stay at their defaults.
     */
    public void resetAudioCodec()
    {
        TupCallCfgAudioVideo cfgAudioVideoParam = new TupCallCfgAudioVideo();
        cfgAudioVideoParam.setAudioCodec(voipConfig.getAudioCodec());
        tupManager.setAudioVideoParams(cfgAudioVideoParam);
    }
    
    public void setIsEnableBfcp()
    {
        tupManager.setIsEnableBFCP(voipConfig.isBfcpEnable());
    }

    public String getToNumber(CallCommandParams param)
    {
       
        // The domain in the request takes priority; an empty one falls back to the configured
        // domain.
        String domain = param.getDomain();
        if (StringUtil.isStringEmpty(domain))
        {
            domain = getVoipConfig().getDomain();
        }

        String outgoingAccessCode = getVoipConfig().getOutgoingAccessCode();
        String countryCode = getVoipConfig().getCountryCode();
        boolean isIpCall = false;
        String strTo = param.getCallNumber();
        String strNumber;
        isIpCall = StringUtil.isIPAddress(strTo);

        if (isIpCall)// callee is an IP address
        {
            strNumber = strTo;
            if (!strTo.contains(colon))
            {
                strNumber += ":" + "5060";
            }
        }
        else if (strTo.indexOf("+") == 0) 
            
        {
            //email address
            if (-1 != strTo.indexOf("@"))
            {
                strNumber = SIP + outgoingAccessCode + strTo;
            }
            else
            {
                strNumber = SIP + outgoingAccessCode + strTo + "@" + domain;
            }
        }
        else if (StringUtil.isStringEmpty(countryCode))
        {
            //email address
            if (-1 != strTo.indexOf("@"))
            {
                strNumber = SIP + outgoingAccessCode + strTo;
            }
            else
            {
                strNumber = SIP + outgoingAccessCode + strTo + "@" + domain;
            }
            
        }
        else
        {
            //email address
            if (-1 != strTo.indexOf("@"))
            {
                // With a country code configured, the number passes through StringUtil.remove
                // before being appended.
                strNumber = SIP + outgoingAccessCode + countryCode
                        + StringUtil.remove(strTo, 0, '0');
            }
            else
            {
                strNumber = SIP + outgoingAccessCode + countryCode
                        + StringUtil.remove(strTo, 0, '0') + "@" + domain;
            }
        }


        return strNumber;
    }

    /**
     * Only a result of 0 triggers parsing; the local file then holds the book downloaded with the
     * request from getNetAddrBookDownloadParam.
     */
    @Override
    public void onNetAddressDownLoadResult(int success)
    {
        if (success == 0)
        {
            analysisFtpFile();
        }
        else
        {
            LogSDK.i("FTP download failed, onNetAddressDownLoadResult unsuccess.");
        }
    }

    /**
     * Unlike the other BFCP callbacks, this one is forwarded without looking up a session.
     */
    @Override
    public void onDataReady(int callId, int bfcpRet)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onDataReady(callId, bfcpRet);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * The session reacts through callWhenBFCPRecv before listeners are told; events for ids with
     * no matching session id are dropped.
     */
    @Override
    public void onDataReceiving(int callId)
    {
        CallSession callSession = findCallsessionById(String.valueOf(callId));
        if(callSession != null)
        {
            LogSDK.i("BFCP is Recving");
            callSession.callWhenBFCPRecv();
            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.onDataReceiving(callId);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
    
    /**
     * Checks that a session exists but changes nothing on it before notifying listeners.
     */
    @Override
    public void onDataSending(int callId)
    {
        CallSession callSession = findCallsessionById(String.valueOf(callId));
        if(callSession != null)
        {
            LogSDK.i("BFCP is Sending");
            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.onDataSending(callId);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Start errors and stops both go through callWhenBFCPStopOrFailed, so the session resets the
     * same way in either case.
     */
    @Override
    public void onDataStartErr(int callId, int errorCode)
    {
        CallSession callSession = findCallsessionById(String.valueOf(callId));
        if(callSession != null)
        {
            LogSDK.i("BFCP is Failure");
            callSession.callWhenBFCPStopOrFailed();
            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.onDataStartErr(callId, errorCode);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    @Override
    public void onDataStopped(int callId)
    {
        CallSession callSession = findCallsessionById(String.valueOf(callId));
        if(callSession != null)
        {
            LogSDK.i("BFCP is stopped");
            callSession.callWhenBFCPStopOrFailed();
            for (IpCallNotification listener : mCallNofiticationListeners)
            {
                try
                {
                    listener.onDataStopped(callId);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    @Override
    public void onDataFramesizeChange(TupCall call)
    {
    }

    /**
     * Only data-channel decode events reach listeners, and only the call id is passed on; audio
     * and video decode events are dropped.
     */
    @Override
    public void onDecodeSuccess(DecodeSuccessInfo decodeInfo)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                if (decodeInfo.getMediaType() == MediaType.CALL_E_DECODE_SUCCESS_DATA)
                {
                    listener.onDecodeSuccess(decodeInfo.getCallId());
                }
                
            }
            catch (Exception e)
            {
            }
        }
        
    }
    
    /**
     * Only a TUP_TRUE kick-off flag is acted on, and the service is given the IP address it came
     * from.
     */
    @Override
    public void onBeKickedOut(KickOutInfo kickOutInfo)
    {
        if (null == kickOutInfo )
        {
            return;
        }
        if (kickOutInfo.getIsKickOff() == TupBool.TUP_TRUE)
        {
            eSpaceService service = eSpaceService.getService();
            if (null == service)
            {
                LogSDK.i("service is null");
            }
            else
            {
                service.onKickedOff(kickOutInfo.getIpAddress());              
            }
                  
        }      
    }

    @Override
    public void onOnLineStateResult(int lineState, int result)
    {

    }

    @Override
    public void onOnSRTPStateChange(int state, int result)
    {
    }

    /**
     * Forwards the raw result code unchanged to each listener.
     */
    @Override
    public void onPasswordChangedResult(int success)
    {
        LogSDK.i("onPasswordSuccess is ："+success);
        
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onPasswordSuccess(success);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onIdoOverBFCPSupport(int mediaType, int callId)
    {
    }
    
    public void changePassword(String account,String oldPassword,String newPassword,ProtocolType eProtocol)
    {
        tupManager.changePassword(account, oldPassword, newPassword, eProtocol);
    }

    /**
     * notifyType is ignored; only the auth type reaches listeners.
     */
    @Override
    public void onAuthorizeTypeNotify(int notifyType, AuthType authType)
    {
        for (IpCallNotification listener : mCallNofiticationListeners)
        {
            try
            {
                listener.onAdConfirmation(authType);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onTupLdapCallBack(TupResultValue arg0)
    {

    }

    @Override
    public void onNotifyLocalQosinfo(TupCallLocalQos qos)
    {
    }

    @Override
    public void onNotifyQosinfo(TupCallQos qos)
    {
    }

    /**
     * A nonzero result reports a failed login. Success marks the license as held and starts
     * registration unless the user has cancelled, in which case the license stays marked as held.
     */
    @Override
    public void onApplyLicenseResult(int ret)
    {
        LogSDK.i("onApplyLicenseResult ret: " + ret);
        
        if (0 != ret)
        {
            LogSDK.e("ApplyLicense failed.");
            applyLicenseFailedReport();
        }
        else
        {
            isLicenseAlive = true;
            if (isCancleRegister)
            {
                LogSDK.i("when registering cancel button is clicked.");
            }
            else
            {
                startRegister();
            }
        }
    }

    /**
     * Cancellation is checked first. A nonzero ret fails the login; license type 0 needs no
     * license and registers at once; any type other than 0 or 1 fails; type 1 asks for a license,
     * whose answer comes back in onApplyLicenseResult.
     */
    @Override
    public void onGetLicenseTypeResult(int ret,int liceseType)
    {
        LogSDK.i("onGetLicenseTypeResult enter.");
        
        if (isCancleRegister)
        {
            LogSDK.i("when registering cancel button is clicked.");
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }
        else if (0 != ret)
        {
            LogSDK.i("GetLicenseType failed, ret: " + ret);
            applyLicenseFailedReport();
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }
        else if (0 == liceseType)
        {
            LogSDK.i("not thirdpart sip server, liceseType: " + liceseType);
            if (isCancleRegister)
            {
                LogSDK.i("when registering cancel button is clicked.");
                LogSDK.i("onGetLicenseTypeResult leave.");
                return;
            }
            else
            {
                startRegister();
                LogSDK.i("onGetLicenseTypeResult leave.");
                return;
            }
        } 
        else if (1 != liceseType)
        {
            LogSDK.i("invalid liceseType: " + liceseType);
            applyLicenseFailedReport();
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }
        
        // A nonzero return here is only logged, so neither a failed login nor a register step
        // follows from this call.
        int iRet = tupManager.applyLicense();
        if (0 != iRet)
        {
            LogSDK.e("exec ApplyLicense failed, iRet:" + iRet);
        }
        LogSDK.i("onGetLicenseTypeResult leave.");
    }
    
    /**
     * Clears the license flag before the service check, so the flag drops even when no service
     * exists; with a service, presence is also marked offline.
     */
    @Override
    public void onRefreshLicenseFailed()
    {
        LogSDK.i("onRefreshLicenseFailed enter");
        isLicenseAlive = false;
        
        eSpaceService service = eSpaceService.getService();
        if (null == service)
        {  
            LogSDK.e(" service is null.");
            return;
        }

        service.onRefreshLicenseFailed();    
        
        DataManager.getIns().refreshStatePresenceOffline();
        
        LogSDK.i("onRefreshLicenseFailed leave");
    }

    /**
     * The flag is cleared whether or not the release succeeded, so later paths will not try to
     * release it again.
     */
    @Override
    public void onReleaseLicenseResult(int ret)
    {
        LogSDK.i("onReleaseLicenseResult ret: " + ret);
        if (0 != ret)
        {
            LogSDK.e("ReleaseLicense failed.");
        }
        isLicenseAlive = false;
    }
    /**
     * Marks the register response as failed before checking for the service, so SIPRegister's
     * state changes even without one; the service then gets the error type parsed from the fixed
     * code "1001".
     */
    private void applyLicenseFailedReport()
    {
        LogSDK.i("applyLicenseFailedReport enter");
        
        sipRegister.onRegisterRsp(false);

        String errorType = VoipUtil.parserErrorCode("1001");
        
        eSpaceService service = eSpaceService.getService();
        if (null == service)
        {  
            LogSDK.e(" service is null.");
            return;
        }

        service.onLoginResult(getStatus(), errorType);    
        
        LogSDK.i("applyLicenseFailedReport leave");
    }
    
    @Override
    public void onCallDialoginfo(int lineId, String state, String xml, String remoteuri){}

    /**
     * Records which call is being referred so that the next onCallDestroy for that id keeps its
     * session and does not tell listeners.
     */
    @Override
    public void onReferNotify(int callID)
    {
        // onCallDestroy skips this call id once
        LogSDK.i("onReferNotify enter.");
        prepareReferCallID = callID;
    }
}
