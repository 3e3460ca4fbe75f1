/*
 * Holds the VoIP account, SIP server and media settings for one login, filled in by initData from
 * a LoginInfo and the Android Context and then read or adjusted through getters and setters.
 * initData decides the server address, port and SIP domain: an anonymous login points everything
 * at the device's own IP, and a normal login takes them from the server fields and the part of the
 * SIP URI or login name after '@'. The password is kept exactly as LoginInfo supplies it and only
 * passed through DbEncryption.unEncrypt when read. The local IP captured in initData is the
 * baseline that isIPchanged compares against and that resetLocalIp refreshes. isRegInfoChange
 * compares the stored server, protocol and port values with a RegInfo.
 */
package com.huawei.voip.data;

import android.content.Context;
import android.os.Build;

import com.huawei.common.LogSDK;
import com.huawei.dao.DbEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;

public class VOIPConfigParamsData {

    /**
     * Default codec list, kept as comma-separated payload numbers; setAudioCode swaps between this
     * list, ILBC_PRI_AUDIO_CODE and LOW_BANDWIDTH_AUDIO_CODE.
     */
    public static final String DEFAULT_AUDIO_CODE = "9,8,0,98,18";
    public static final String DEFAULT_DATA_CODE = "106";
    public static final String DEFAULT_VIDEO_CODE = "106";
    public static final int DEFAULT_MAX_CONFER_NUMBER = 12;
    
    public static final String TLS_PROTOCOL_TYPE = "TLS";
    public static final String DEFAULT_STRING = "";
    public static final String DEFAULTPORT = "5060";
    public static final int DEFAULT_SESSION_EXPIRES = 180;
    public static final int DEFAULT_REG_EXPIRES = 300;
    public static final int DEFAULT_SIP_DSCP = 46;
    public static final String LOW_BANDWIDTH_AUDIO_CODE = "98,18";
    public static final String ILBC_PRI_AUDIO_CODE = "98,18,9,8,0";

    /**
     * Values for encryptMode, which starts as RTP until initData copies the mode from LoginInfo.
     */
    public static class PRIORITY_RTP {
        public static final int RTP = 1;
        public static final int SRTP = 2;
        public static final int AUTO = 3;
    }

    public static final String[] LOW_BW_UP_CASE = { "G729", "ILBC" };

    /**
     * Read once when the class loads; setIsBfcpEnable uses it to force BFCP off on a device that
     * reports a single core.
     */
    private static final int CORECOUNT = PlatformInfo.getNumCores();

    private String voipName;
    private String voipNumber;
    /**
     * Holds the password in the form LoginInfo gave it; getVoipPassword runs it through
     * DbEncryption.unEncrypt on every read.
     */
    private String voipPassword;

    private String serverIp;
    private String serverPort;

    private String protocolType;
    
    private boolean isAnonymousLogin = false;
    private boolean isBfcpEnable = true;
    private boolean is720pEnable = false;
    /**
     * Starts empty and is replaced in initData by either the local IP, the server IP or the part
     * after '@'.
     */
    private String domain = DEFAULT_STRING;
    
    private String userAgent = "Huawei TE Mobile";
    private String countryCode = DEFAULT_STRING;
    private String outgoingAccessCode = DEFAULT_STRING;
    
    private String localIpAddress = DEFAULT_STRING;

    private String audioCode = DEFAULT_AUDIO_CODE;

    private int sipDSCP = DEFAULT_SIP_DSCP;
    private int audioDSCP = DEFAULT_SIP_DSCP;
    private boolean isHardCodec = false;

    private int regExpires = DEFAULT_REG_EXPIRES;
    
    private int encryptMode = PRIORITY_RTP.RTP;
    
    private int callBandWidth  = 512;
    private int videoMode = 1;
   
    public static boolean isBrekekeServer = false;

    /**
     * Assigned only in initData, so getAddrBookPathInfo and getCfgContext see null before the
     * first successful initData.
     */
    private Context cfgContext;
    private String sipPort = DEFAULTPORT;
    
   
    public static final int MAX_AUDIOPORT = 65528;
    static final int MAX_PORTVALUE = 65535;
    private int mediaPort = 10002;
    
	
	private int ct = 512;
	/**
	 * Package-private and false until initData copies the session timer support flag from
	 * LoginInfo.
	 */
	boolean enableSessionTimerCfg;
	
	private String licenseServer = DEFAULT_STRING;
	

    public String getLicenseServer() {
		return licenseServer;
	}

	public void setLicenseServer(String licenseServer) {
		this.licenseServer = licenseServer;
	}

	/**
     * GET voipName
     * @return the voipName
     */
    public String getVoipName() {
        return voipName;
    }

    /**
     * GET sipPort
     * @return the sipPort
     */
    public String getSipPort() {
        return sipPort;
    }

    /**
     * SET sipPort
     * @param sipPort the sipPort to set
     */
    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    /**
     * GET protocolType
     * @return the protocolType
     */
    public String getProtocolType() {
        return protocolType;
    }

    /**
     * SET protocolType
     * @param protocolType the protocolType to set
     */
    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * GET voipPassword
     * @return the voipPassword
     */
    public String getVoipPassword() {
        // Decrypts the stored value on every call rather than caching the plain text.
        return DbEncryption.unEncrypt(voipPassword);
    }

    /**
     * GET serverIp
     * @return the serverIp
     */
    public String getServerIp() {
        return serverIp;
    }

    /**
     * GET serverPort
     * @return the serverPort
     */
    public String getServerPort() {
        return serverPort;
    }

    /**
     * GET domain
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * GET userAgent
     * @return the userAgent
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * GET countryCode
     * @return the countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * GET outgoingAccessCode
     * @return the outgoingAccessCode
     */
    public String getOutgoingAccessCode() {
        return outgoingAccessCode;
    }

    /**
     * GET isAnonymousLogin
     * @return the isAnonymousLogin
     */
    public boolean isAnonymousLogin() {
        return isAnonymousLogin;
    }
    
    /**
     * GET localIpAddress
     * @return the localIpAddress
     */
    public String getLocalIpAddress() {
        return localIpAddress;
    }

    /**
     * GET sipDSCP
     * @return the sipDSCP
     */
    public int getSipDSCP() {
        return sipDSCP;
    }

    /**
     * GET audioDSCP
     * @return the audioDSCP
     */
    public int getAudioDSCP() {
        return audioDSCP;
    }

    /**
     * GET isHardCodec
     * @return the isHardCodec
     */
    public boolean isHardCodec() {
        return isHardCodec;
    }
    
    /**
     * GET regExpires
     * @return the regExpires
     */
    public int getRegExpires() {
        return regExpires;
    }

    /**
     * @return encryptMode
     */
    public int getEncryptMode() {
        return encryptMode;
    }

    /**
     * @param encryptMode
     */
    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }
    
    /**
     * GET isBfcpEnable
     * @return the isBfcpEnable
     */
    public boolean isBfcpEnable() {
        return isBfcpEnable;
    }

    /**
     * GET is720pEnable
     * @return the is720pEnable
     */
    public boolean is720pEnable() {
        return is720pEnable;
    }
    
   
    /**
     * SET isBfcpEnable, always disabled on single-core devices
     * @param isBfcpEnable the isBfcpEnable to set
     */
    public void setIsBfcpEnable(boolean isBfcpEnable) {
        // The argument is stored first and then overridden, so on a single-core device the result
        // is false whatever was passed; initData also goes through this setter, so the rule
        // applies there too.
        this.isBfcpEnable = isBfcpEnable;
        if (1 == CORECOUNT) {
            this.isBfcpEnable = false;
        }
    }

    /**
     * Maps the priority flag to a codec list: 0 gives DEFAULT_AUDIO_CODE, 1 gives
     * ILBC_PRI_AUDIO_CODE and 2 gives LOW_BANDWIDTH_AUDIO_CODE, so setAudioCode(2) sets "98,18".
     * Any other value leaves audioCode as it was.
     */
    public void setAudioCode(int ilbcAudioPri) {
        if (ilbcAudioPri == 0) {
            audioCode = DEFAULT_AUDIO_CODE;
        } else if (1 == ilbcAudioPri) {
            audioCode = ILBC_PRI_AUDIO_CODE;
        } else if (2 == ilbcAudioPri) {
            audioCode = LOW_BANDWIDTH_AUDIO_CODE;
        }
    }

    /**
     * 音频编解码列表
     */
    public String getAudioCodec() {
        return audioCode;
    }
    
    
    /**
     * Copies one login's settings into this object. If either argument is null it logs and
     * returns, leaving all earlier values in place. voipNumber is only assigned on the
     * non-anonymous path, so otherwise it keeps its earlier value until getVoipNumber falls back
     * to voipName.
     */
    public void initData(LoginInfo logininfo, Context context) {
        if(null == logininfo|| null == context){
        	LogSDK.e("logininfo is null or context is null");
        	return;
        }
        
        cfgContext = context;
        voipName = logininfo.getLoginName();
        voipPassword = logininfo.getLoginPwd();

        // This snapshot is the baseline for isIPchanged; the same address also becomes server and
        // domain for an anonymous login.
        String myLocalIp = DeviceManager.getIpAddress();
        localIpAddress = myLocalIp;
        if (logininfo.isAnonymousLogin()) {
            isAnonymousLogin = true;
            serverIp = myLocalIp;
            // Uses the local SIP port carried by logininfo, the same value sipPort gets further down.
            serverPort = logininfo.getSipPort()+"";
            domain = myLocalIp;
        } else {
            isAnonymousLogin = false;
            serverIp = logininfo.getServerIP();
            serverPort = logininfo.getServerPort();
            // Domain defaults to the server IP and is only replaced when an '@' part is found
            // below.
            domain = serverIp;
            
            String tempSipUri = logininfo.getSipuri();
            if (StringUtil.isNotEmpty(tempSipUri)) {
                String[] uriAndDomain = tempSipUri.split("@");
                voipNumber = uriAndDomain[0];
                if (uriAndDomain.length > 1) { // sip uri 有可能没有域名
                    domain = uriAndDomain[1];
                }
            }else{
            	 // Fallback used only when the SIP URI is empty, and only when the login name
            	 // contains '@'; a plain login name leaves voipNumber untouched.
            	 String tempVoipNumber = logininfo.getLoginName();
                 if(StringUtil.isNotEmpty(tempVoipNumber) && tempVoipNumber.contains("@")){
                	 String[] numberAndDomain = tempVoipNumber.split("@");
                	 voipNumber = numberAndDomain[0];
                     if (numberAndDomain.length > 1) {
                         domain = numberAndDomain[1];
                     }
                 }
            }
            
        }
        
        protocolType = logininfo.getProtocolType();
        
        // Routed through the setter so the single-core override is applied.
        setIsBfcpEnable(logininfo.isBfcpEnable());

        encryptMode = logininfo.getEncryptMode();
        callBandWidth = logininfo.getCallBandWidth();
        videoMode = logininfo.getVideoMode();
        setAudioCode(logininfo.getIsILBCPri());
        ct=logininfo.getCT();
        
        enableSessionTimerCfg=logininfo.isSupportSipSessionTimer();
        
        mediaPort = logininfo.getMediaPort();
        sipPort = logininfo.getSipPort()+"";
        // Decided from the device model, not from LoginInfo.
        is720pEnable = is720pSupport();
        
        licenseServer = logininfo.getLicenseServer();
    }

    /**
     * Returns true when any of server address, server port, protocol, local SIP port or local
     * media port differs from the stored values; a null RegInfo counts as unchanged. mediaPort is
     * compared as its decimal text, so 10002 matches "10002".
     */
    public boolean isRegInfoChange(RegInfo regInfo) {
        if (null != regInfo) {
            if (!regInfo.getServerAddr().equals(serverIp) || !regInfo.getServerPort().equals(serverPort) || !regInfo.getProtocol()
                    .equals(protocolType) || !regInfo.getLocalSipPort().equals(sipPort) || !regInfo.getLocalMediaPort()
                    .equals(mediaPort+"")) {
                return true;
            }
        }
        return false;
    }
   
    
    /**
     * True only when Build.MODEL contains one fixed model prefix; every other device gets false.
     */
    private boolean is720pSupport(){
        boolean result = false;
        String modelStr = Build.MODEL;
        if (modelStr.contains("HUAWEI GRA-")){
            result = true;
        }
        return result;
    }
    
    /**
     * Compares the address captured by initData or resetLocalIp with the current one; call
     * resetLocalIp after handling a change, or later calls keep reporting it.
     */
    public boolean isIPchanged() {
        return !localIpAddress.equals(DeviceManager.getIpAddress()) ;
    }


    /**
     * @return mediaPort
     */
    public int getMediaPort() {
        return mediaPort;
    }

    /**
     * @param mediaPort
     */
    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }
    
    public void resetLocalIp() {
    	localIpAddress = DeviceManager.getIpAddress();
    }

    /**
     * get 呼叫的最大带宽
     * @return
     */
    public int getCallBandWidth() {
        return callBandWidth;
    }

    /**
     * set 呼叫的最大带宽
     * @param bw
     */
    public void setCallBandWidth(int bw) {
        this.callBandWidth = bw;
    }

    /**
     * get CT
     * @return
     */
	public int getCT() {
		return ct;
	}

	/**
     * set CT
     * @param ct
     */
	public void setCT(int ct) {
		this.ct = ct;
	}
	/**
     * GET videoMode
     * @return the videoMode
     */
    public int getVideoMode() {
        return videoMode;
    }

    /**
     * SET videoMode
     * @param videoMode the videoMode to set
     */
    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }
    
    public String getAddrBookPathInfo() {
    	// Depends on cfgContext, which initData sets; called earlier, this dereferences null.
    	return ZipUtil.getCanonicalPath(cfgContext.getFilesDir());
    }

	/**
	 * @return the voipNumber
	 */
	public String getVoipNumber() {
		
		// Lazily falls back to voipName when no number was parsed and stores it, so later calls
		// return that same value even if voipName changes.
		if(StringUtil.isStringEmpty(voipNumber)){
			voipNumber = voipName ;
		}
		
		return voipNumber;
	}

	/**
	 * @param voipNumber the voipNumber to set
	 */
	public void setVoipNumber(String voipNumber) {
		this.voipNumber = voipNumber;
	}

	public boolean isEnableSessionTimerCfg() {
		return enableSessionTimerCfg;
	}

	public void setEnableSessionTimerCfg(boolean enableSessionTimerCfg) {
		this.enableSessionTimerCfg = enableSessionTimerCfg;
	}

	public Context getCfgContext(){
		return cfgContext ;
	}

    
    
}
