/*
 * Holds SIP call configuration as a mutable object in which each configurable field starts at a
 * "not configured" value: -1 for ints, TupBool.TUP_BUT or the BUTT enum value for flags, and null
 * for strings and referMode. Many setters run a private check first. When a check fails, the
 * setter logs under the tag "tupcfg" and returns, leaving the earlier value in place; no exception
 * is thrown. Server, service right and content type setters do not store their arguments directly.
 * They turn them into small XML fragments wrapped in <tupCall>, so those getters return markup
 * rather than the raw inputs.
 */
package object;

import common.Log;
import common.ReferMode;
import common.RejectVideoType;
import common.TupBool;

/**
 * Getters return whatever was last accepted, so a caller can compare an int against -1, or a flag
 * against TUP_BUT, to tell an untouched setting from a configured one.
 */
public class TupCallCfgSIP{

	// marks a value that has not been configured
	private int NOT_SET = -1;

	private String contentType;
	/**
	 * NOT_SET must stay declared above the fields that use it. Java rejects a forward reference to
	 * it in an initializer, and each new instance reads -1 from it while initializing these
	 * fields.
	 */
	private int sipPort = NOT_SET;
	/**
	 * TUP_BUT is the "not configured" value for every TupBool field here, and the setters for
	 * these flags store any value, including null, without a check.
	 */
	private TupBool subAuthType = TupBool.TUP_BUT;
	private RejectVideoType rejectVideoType = RejectVideoType.CALL_D_REJECTVIDEOTYPE_BUTT;
	private int dscpValue = NOT_SET;
	private TupBool ifUseVPPCallId = TupBool.TUP_BUT;

    private int sipRegistTimeout = NOT_SET;

    private int sipSubscribeTimeout = NOT_SET;

    private int sipReregisterTimeout = NOT_SET;

    private int sipSwitchCallTimeout = NOT_SET;

    private TupBool sipSessionTimerEnable = TupBool.TUP_BUT;

    private int sipSessionTime = NOT_SET;

    private int sipRejectType = NOT_SET;

    /**
     * Unlike the int and flag settings, referMode has no initializer and so starts as null.
     */
    private ReferMode referMode;

    private int sipTransMode = NOT_SET;

    private String sipTlsRootcertpath;

    private TupBool sipSupport100rel = TupBool.TUP_BUT;

	private TupBool dscpEnable = TupBool.TUP_BUT;

    private int dscpSip = NOT_SET;

    private int envSolution = NOT_SET;

    private int envDisasterRecoveryMode = NOT_SET;

    private int envProductType = NOT_SET;

    private String envUseagent;

    // service right values are stored as the XML built by getCFGServrightData
    private String servrightDnd;

    private String servrightCfu;

    private String servrightCfb;
 
    private String servrightCfnr;

    private String servrightCfna;

     private String servrightCallwait;

    // server values are stored as the XML built by getCFGServerData
    private String serverRegPrimary;

    private String serverRegBackup;

   
    private String serverRegBackup2;
    
    private String serverRegBackup3;

    private String serverRegLocal;

    private String serverProxyPrimary;

    private String serverProxyBackup;

    private String serverProxyBackup2;
    
    private String serverProxyBackup3;

    private String serverProxyLocal;

    private String netAddress;

    private String outGoingCode;

    private TupBool mobileVvmRight = TupBool.TUP_BUT;
   private String anonymousNum;

    private TupBool allowMessage = TupBool.TUP_BUT;
	private TupBool allowPrack = TupBool.TUP_BUT;
	private TupBool allowUpdate = TupBool.TUP_BUT;
	private TupBool allowSubscribe = TupBool.TUP_BUT;
	private TupBool allowInfo = TupBool.TUP_BUT;
	private TupBool allowRefer = TupBool.TUP_BUT;
	private TupBool allowNotify = TupBool.TUP_BUT;
	private TupBool sessionTimerLenient = TupBool.TUP_BUT;//宽松模式
	private int referAutoBye = NOT_SET;

	private TupBool checkCSeq = TupBool.TUP_BUT;
	public TupBool getCheckCSeq() {
		return checkCSeq;
	}
	public void setCheckCSeq(TupBool checkCSeq) {
		this.checkCSeq = checkCSeq;
	}
	public TupBool getTlsNoStandard() {
		return tlsNoStandard;
	}
	public void setTlsNoStandard(TupBool tlsNoStandard) {
		this.tlsNoStandard = tlsNoStandard;
	}
	private TupBool tlsNoStandard = TupBool.TUP_BUT;//非标准tls

	private int tlsVersion = NOT_SET;
	public int getSipPort() {
		return sipPort;
	}
	/**
	 * Accepts -1, which resets the port to unset. Anything at -2 or lower is logged and ignored,
	 * so after setSipPort(5060), a call to setSipPort(-5) leaves 5060 in place.
	 */
	public void setSipPort(int sipPort) {		
		if(checkInt(sipPort, "setSipPort")){
			this.sipPort = sipPort;
		}		
	}
	 public TupBool getSubAuthType() {
		return subAuthType;
	}
	public void setSubAuthType(TupBool subAuthType) {
		this.subAuthType = subAuthType;
	}
	 public RejectVideoType getRejectVideoType() {
		return rejectVideoType;
	}
	public void setRejectVideoType(RejectVideoType rejectVideoType) {
		this.rejectVideoType = rejectVideoType;
	}	 
	 public int getDSCPValue() {
		return dscpValue;
	}
	/**
	 * Unlike setDscpSip, this setter has no range check, so any int is stored, including values
	 * below -1.
	 */
	public void setDSCPValue(int dSCPValue) {
		this.dscpValue = dSCPValue;
	}
	public TupBool getIfUseVPPCallId() {
		return ifUseVPPCallId;
	}
	public void setIfUseVPPCallId(TupBool ifUseVPPCallId) {
		this.ifUseVPPCallId = ifUseVPPCallId;
	}
	public int getSipRegistTimeout() {
		return sipRegistTimeout;
	}
	public void setSipRegistTimeout(int sipRegistTimeout) {
		if(checkInt(sipRegistTimeout, "setSipRegistTimeout")){
			this.sipRegistTimeout = sipRegistTimeout;
		}	
	}
	public int getSipSubscribeTimeout() {
		return sipSubscribeTimeout;
	}
	public void setSipSubscribeTimeout(int sipSubscribeTimeout) {
		if(checkInt(sipSubscribeTimeout, "setSipSubscribeTimeout")){
			this.sipSubscribeTimeout = sipSubscribeTimeout;
		}	
	}
	public int getSipReregisterTimeout() {
		return sipReregisterTimeout;
	}
	public void setSipReregisterTimeout(int sipReregisterTimeout) {
		// The label passed to checkInt here is the field name, not the method name, so a rejected
		// value is logged as "sipReregisterTimeout param is wrong".
		if( checkInt( sipReregisterTimeout, "sipReregisterTimeout")){
			this.sipReregisterTimeout = sipReregisterTimeout;
		}					
	}
	public int getSipSwitchCallTimeout() {
		return sipSwitchCallTimeout;
	}
	/**
	 * No check is applied, so any int is stored; setSipSessionTime behaves the same way.
	 */
	public void setSipSwitchCallTimeout(int sipSwitchCallTimeout) {
		this.sipSwitchCallTimeout = sipSwitchCallTimeout;
	}
	/**
	 * Reads the same field as getSipSessionTimerEnable; the two getters are interchangeable.
	 */
	public TupBool isSipSessionTimerEnable() {
		return sipSessionTimerEnable;
	}
	public void setSipSessionTimerEnable(TupBool sipSessionTimerEnable) {
		this.sipSessionTimerEnable = sipSessionTimerEnable;
	}
	public int getSipSessionTime() {
		return sipSessionTime;
	}
	public void setSipSessionTime(int sipSessionTime) {
		this.sipSessionTime = sipSessionTime;
	}
	public int getSipRejectType() {
		return sipRejectType;
	}
	public void setSipRejectType(int sipRejectType) {
		if( checkInt( sipRejectType, "sipRejectType")){
			this.sipRejectType = sipRejectType;
		}			
	}
	public ReferMode getReferMode() {
		return referMode;
	}
	public void setReferMode(ReferMode referMode) {
		this.referMode = referMode;
	}
	public int getSipTransMode() {
		return sipTransMode;
	}
	public void setSipTransMode(int sipTransMode) {
		if(checkInt(sipTransMode, "sipTransMode")){
			this.sipTransMode = sipTransMode;
		}			
	}
	public String getSipTlsRootcertpath() {
		return sipTlsRootcertpath;
	}
	/**
	 * Passing null clears the stored path back to its initial null, while passing "" keeps the old
	 * path.
	 */
	public void setSipTlsRootcertpath(String sipTlsRootcertpath) {
		if( checkString( sipTlsRootcertpath, "setSipTlsRootcertpath")){
			this.sipTlsRootcertpath = sipTlsRootcertpath;
		}			
	}
	public int getEnvSolution() {
		return envSolution;
	}
	public void setEnvSolution(int envSolution) {
		if( checkInt( envSolution, "setEnvSolution")){
			this.envSolution = envSolution;
		}				
	}
	public int getEnvDisasterRecoveryMode() {
		return envDisasterRecoveryMode;
	}
	public void setEnvDisasterRecoveryMode(int envDisasterRecoveryMode) {
		if( checkInt( envDisasterRecoveryMode, "setEnvDisasterRecoveryMode")){
			this.envDisasterRecoveryMode = envDisasterRecoveryMode;
		}		
	}
	public int getEnvProductType() {
		return envProductType;
	}
	public void setEnvProductType(int envProductType) {
		if( checkInt( envProductType, "setEnvProductType")){
			this.envProductType = envProductType;
		}		
	}
	public String getEnvUseagent() {
		return envUseagent;
	}
	public void setEnvUseagent(String envUseagent) {
		if( checkString( envUseagent, "setEnvUseagent")){
			this.envUseagent = envUseagent;
		}		
	}
	public String getServrightDnd() {
		return servrightDnd;
	}
	/**
	 * All three inputs are validated together, and one bad input rejects the whole call, so
	 * nothing partial is stored; right 0 is accepted. For right 1 with codes "*1" and "#1", the
	 * stored value is
	 * "<tupCall><serviceRightCfg><right>1</right>\r\n<activeAccessCode>*1</activeAccessCode>\r\n<deactiveAccessCode>#1</deactiveAccessCode>\r\n</serviceRightCfg>\r\n</tupCall>".
	 */
	public void setServrightDnd(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg( right,
				 activeAccessCode,
				 deactiveAccessCode, "setServrightDnd")){
			this.servrightDnd = getCFGServrightData(right,
														 activeAccessCode,
														 deactiveAccessCode);
		}
		
	}
	public String getServrightCfu() {
		return servrightCfu;
	}
	/**
	 * Uses the same validation and XML form as setServrightDnd; only the target field and the log
	 * label differ.
	 */
	public void setServrightCfu(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg( right,activeAccessCode, deactiveAccessCode, "setServrightCfu")){
			this.servrightCfu = getCFGServrightData(right,
														 activeAccessCode,
														 deactiveAccessCode);
		}
		
	}
	public String getServrightCfb() {
		return servrightCfb;
	}
	public void setServrightCfb(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg(  right,
				 activeAccessCode,
				 deactiveAccessCode, "setServrightCfb")){
			this.servrightCfb = getCFGServrightData(right,
														 activeAccessCode,
														 deactiveAccessCode);
		}
	}
	public String getServrightCfnr() {
		return servrightCfnr;
	}
	public void setServrightCfnr(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg(  right,
				 activeAccessCode,
				 deactiveAccessCode, "setServrightCfnr")){
			this.servrightCfnr = getCFGServrightData(right,
														 activeAccessCode,
														 deactiveAccessCode);
		}
		
	}
	public String getServrightCfna() {
		return servrightCfna;
	}
	public void setServrightCfna(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg( right,
				 activeAccessCode,
				 deactiveAccessCode, "setServrightCfna")){
			this.servrightCfna = getCFGServrightData(right,
														 activeAccessCode,
														 deactiveAccessCode);
		}	
	}
	public String getServrightCallwait() {
		return servrightCallwait;
	}
	public void setServrightCallwait(int right,String activeAccessCode,String deactiveAccessCode) {
		if( checkServiceRightCfg(  right,
				 activeAccessCode,
				 deactiveAccessCode, "setServrightCallwait")){
			this.servrightCallwait = getCFGServrightData(  right,activeAccessCode,deactiveAccessCode);
		}
		
	}
	public String getServerRegPrimary() {
		return serverRegPrimary;
	}
	/**
	 * The address must be non-null and non-empty and the port at least 0, so port 0 passes. For
	 * example, "host1" with 5060 is stored as
	 * "<tupCall><serverCfg><serverAddress>host1</serverAddress>\r\n<serverPort>5060</serverPort>\r\n</serverCfg>\r\n</tupCall>".
	 * Unlike checkInt, this check rejects -1, so a server entry cannot be set back to unset
	 * through its setter.
	 */
	public void setServerRegPrimary(String serverRegPrimary,int port) {
		if( checkServerCfg( serverRegPrimary, port, "setServerRegPrimary")){
			this.serverRegPrimary = getCFGServerData(serverRegPrimary,port);
		}			
	}
	public String getServerRegBackup() {
		return serverRegBackup;
	}
	/**
	 * Each backup, local and proxy server setter repeats this check-then-build pattern against its
	 * own field.
	 */
	public void setServerRegBackup(String serverRegBackup,int port) {
		if( checkServerCfg( serverRegBackup, port, "setServerRegBackup")){
			this.serverRegBackup = getCFGServerData(serverRegBackup,port);
		}			
	}
	
	public String getServerRegBackup2() {
		return serverRegBackup2;
	}
	public void setServerRegBackup2(String serverRegBackup2,int port) {
		if( checkServerCfg( serverRegBackup2, port, "setServerRegBackup2")){
			this.serverRegBackup2 = getCFGServerData(serverRegBackup2,port);
		}			
	}
	
	
	public String getServerRegBackup3() {
		return serverRegBackup3;
	}
	public void setServerRegBackup3(String serverRegBackup3,int port) {
		if( checkServerCfg( serverRegBackup3, port, "setServerRegBackup3")){
			this.serverRegBackup3 = getCFGServerData(serverRegBackup3,port);
		}			
	}
	
	
	
	
	public String getServerRegLocal() {
		return serverRegLocal;
	}
	public void setServerRegLocal(String serverRegLocal,int port) {
		if( checkServerCfg( serverRegLocal, port, "setServerRegLocal")){
			this.serverRegLocal = getCFGServerData(serverRegLocal,port);
		}			
	}
	public String getServerProxyPrimary() {
		return serverProxyPrimary;
	}
	public void setServerProxyPrimary(String serverProxyPrimary,int port) {
		if( checkServerCfg( serverProxyPrimary, port, "setServerProxyPrimary")){
			this.serverProxyPrimary = getCFGServerData(serverProxyPrimary,port);
		}				
	}
	public String getServerProxyBackup() {
		return serverProxyBackup;
	}
	
	
	
	/**
	 * The index must lie in 0..15 inclusive and both media strings must be non-empty; otherwise
	 * one fixed message is logged and contentType keeps its old value. For example,
	 * setContentType(2, "application", "xml") stores
	 * "<tupCall><contentType><index>2</index>\r\n<mediaType>application</mediaType>\r\n<subMediaType>xml</subMediaType>\r\n</contentType></tupCall>".
	 */
	public void setContentType(int index,String mediaType,String subMediaType) {
		if( index>=0 && index<=15 && 
				mediaType!=null && !"".equals(mediaType) &&
				subMediaType!=null && !"".equals(subMediaType) ){
			
			this.contentType = getContentTypeData(  index,mediaType,subMediaType);
		} else {
			Log.d("tupcfg", "setContentType param is wrong");
		}				
	}
	
	/**
	 * Puts CRLF after each inner element but, unlike getCFGServrightData and getCFGServerData,
	 * none after the closing contentType tag. Values are inserted as given, with no escaping.
	 */
	private String getContentTypeData(int index,String mediaType,String subMediaType) {		
			//build xml data
			StringBuilder contentTypeBuilder = new StringBuilder();
			contentTypeBuilder.append("<tupCall>")
							  .append("<contentType>")
							  .append("<index>").append(index).append("</index>\r\n")
							  .append("<mediaType>").append(mediaType).append("</mediaType>\r\n")		
							  .append("<subMediaType>").append(subMediaType).append("</subMediaType>\r\n")
							  .append("</contentType>")
							  .append("</tupCall>");			
		return contentTypeBuilder.toString();
		
	}
	/**
	 * Only one content type is kept: each accepted call replaces the previous XML, whatever its
	 * index.
	 */
	public String getContentType() {
		return contentType;
	}
	public void setServerProxyBackup(String serverProxyBackup,int port) {
		if( checkServerCfg( serverProxyBackup, port, "setServerProxyBackup")){
			this.serverProxyBackup = getCFGServerData(serverProxyBackup,port);
		}	
		
	}
	
	
	
	public String getServerProxyBackup2() {
		return serverProxyBackup2;
	}
	public void setServerProxyBackup2(String serverProxyBackup2,int port) {
		if( checkServerCfg( serverProxyBackup2, port, "setServerProxyBackup2")){
			this.serverProxyBackup2 = getCFGServerData(serverProxyBackup2,port);
		}			
	}
	
	
	public String getServerProxyBackup3() {
		return serverProxyBackup3;
	}
	public void setServerProxyBackup3(String serverProxyBackup3,int port) {
		if( checkServerCfg( serverProxyBackup3, port, "setServerProxyBackup3")){
			this.serverProxyBackup3 = getCFGServerData(serverProxyBackup3,port);
		}			
	}
	
	
	
	
	public String getServerProxyLocal() {
		return serverProxyLocal;
	}
	public void setServerProxyLocal(String serverProxyLocal,int port) {
		if( checkServerCfg( serverProxyLocal, port, "setServerProxyLocal")){
			this.serverProxyLocal = getCFGServerData(serverProxyLocal,port);
		}				
	}
	public String getNetAddress() {
		return netAddress;
	}
	public void setNetAddress(String netAddress) {
		if( checkString( netAddress, "setNetAddress")){
			this.netAddress = netAddress;
		}			
	}
	public TupBool getSipSessionTimerEnable() {
		return sipSessionTimerEnable;
	}
	public TupBool getSipSupport100rel() {
		return sipSupport100rel;
	}
	public void setSipSupport100rel( TupBool sipSupport100rel) {
		this.sipSupport100rel = sipSupport100rel;
	}
	public TupBool getDscpEnable() {
		return dscpEnable;
	}
	public void setDscpEnable( TupBool dscpEnable) {
		this.dscpEnable = dscpEnable;
	}
	public int getDscpSip() {
		return dscpSip;
	}
	
	public void setDscpSip(int dscpSip) {
		if( checkInt( dscpSip, "setDscpSip")){
			this.dscpSip = dscpSip;
		}		
	}
	
	public String getOutGoingCode() {
		return outGoingCode;
	}
	public void setOutGoingCode(String outGoingCode) {
		if( checkString( outGoingCode, "setOutGoingCode")){
			this.outGoingCode = outGoingCode;
		}	
		
	}
	
	
	
	public String getAnonymousNum() {
		return anonymousNum;
	}
	/**
	 * Stored without any check, so "" is kept here even though string setters such as
	 * setOutGoingCode refuse it.
	 */
	public void setAnonymousNum(String anonymousNum) {
		this.anonymousNum = anonymousNum;
	}
	
	public TupBool getMobileVvmRight() {
		return mobileVvmRight;
	}
	public void setMobileVvmRight( TupBool mobileVvmRight) {
		this.mobileVvmRight = mobileVvmRight;
	}


	

	public TupBool getAllowMessage() {
		return allowMessage;
	}

	public void setAllowMessage( TupBool allowMessage) {
		this.allowMessage = allowMessage;
	}

	public TupBool getAllowPrack() {
		return allowPrack;
	}

	public void setAllowPrack( TupBool allowPrack) {
		this.allowPrack = allowPrack;
	}

	public TupBool getAllowUpdate() {
		return allowUpdate;
	}

	public void setAllowUpdate( TupBool allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	public TupBool getAllowSubscribe() {
		return allowSubscribe;
	}

	public void setAllowSubscribe( TupBool allowSubscribe) {
		this.allowSubscribe = allowSubscribe;
	}

	public TupBool getAllowInfo() {
		return allowInfo;
	}

	public void setAllowInfo( TupBool allowInfo) {
		this.allowInfo = allowInfo;
	}

	public TupBool getAllowRefer() {
		return allowRefer;
	}

	public void setAllowRefer( TupBool allowRefer) {
		this.allowRefer = allowRefer;
	}

	public TupBool getAllowNotify() {
		return allowNotify;
	}

	public void setAllowNotify( TupBool allowNotify) {
		this.allowNotify = allowNotify;
	}

	public int getTlsVersion() {
		return tlsVersion;
	}

	/**
	 * No range check is applied: any int replaces the stored version, including values below -1.
	 */
	public void setTlsVersion(int tlsVersion) {
		this.tlsVersion = tlsVersion;
	}


	
	   /**
	    * Runs only after checkServiceRightCfg has passed, so right is non-negative and both codes
	    * are non-empty here. The right is written in decimal by StringBuilder.append(int).
	    */
	   private  String getCFGServrightData( int right,String activeAccessCode,String deactiveAccessCode){
	        StringBuilder serverCfgBuilder = new StringBuilder();
	        serverCfgBuilder.append("<tupCall>")
	        .append("<serviceRightCfg>")
	        .append("<right>").append(right).append("</right>\r\n")
	        .append("<activeAccessCode>").append(activeAccessCode).append("</activeAccessCode>\r\n")
	        .append("<deactiveAccessCode>").append(deactiveAccessCode).append("</deactiveAccessCode>\r\n")
	        .append("</serviceRightCfg>\r\n")
	        .append("</tupCall>");
	        return serverCfgBuilder.toString();		
		}
	   
	   
	   /**
	    * Runs only after checkServerCfg has passed. The port is appended as a decimal int, so port
	    * 0 becomes <serverPort>0</serverPort>.
	    */
	   private  String getCFGServerData(String address,int port){
	        StringBuilder serverCfgBuilder = new StringBuilder();
	        serverCfgBuilder.append("<tupCall>")
	        .append("<serverCfg>")
	        .append("<serverAddress>").append(address).append("</serverAddress>\r\n")
	        .append("<serverPort>").append(port).append("</serverPort>\r\n")
	        .append("</serverCfg>\r\n")
	        .append("</tupCall>");
	        return serverCfgBuilder.toString();	
		}
	   
	   
	   /**
	    * Returns false and logs the method name followed by " param is wrong" when the address is
	    * null or empty or the port is negative. Callers use the result to skip the assignment.
	    */
	   private  boolean checkServerCfg(String address,int port,String methodName){
		   boolean result = true;
			if( address==null || "".equals(address) ||
					port<0 ){
				Log.d("tupcfg", methodName + " param is wrong");
				result = false;
			}
		   return result;
		}
	   
	   
	   /**
	    * Fails if any one input is bad: a negative right, or an access code that is null or empty;
	    * right 0 passes. methodName is used only to build the log line.
	    */
	   private  boolean checkServiceRightCfg(int right,String activeAccessCode,String deactiveAccessCode,String methodName){
		   boolean result = true;
			if( 
					right<0  ||							 
					activeAccessCode==null || "".equals(activeAccessCode) ||
					deactiveAccessCode==null  || "".equals(deactiveAccessCode)
					){
				Log.d("tupcfg", methodName + " param is wrong");
				result = false;
			}
		   return result;
		}
	public TupBool getSessionTimerLenient() {
		return sessionTimerLenient;
	}
	public void setSessionTimerLenient( TupBool sessionTimerLenient) {
		this.sessionTimerLenient = sessionTimerLenient;
	}

	
	
	
	public int getReferAutoBye() {
		return referAutoBye;
	}
	/**
	 * Stored without the checkInt range test that most other int setters in this class use.
	 */
	public void setReferAutoBye(int referAutoBye) {
		this.referAutoBye = referAutoBye;
	}
	
	
	
	// accepts NOT_SET and any larger value
	private boolean checkInt(int param,String methodName){
		boolean result = true;
		// Only values of -2 and lower fail, and the log line uses the label the caller passes. On
		// false, the caller skips the assignment and keeps its old value.
		if(param<NOT_SET ){
			Log.d("tupcfg", methodName + " param is wrong");
			result = false;
		}
		return result;
	}
	
	// rejects only the empty string; null is accepted
	private boolean checkString(String param,String methodName){
		boolean result = true;
		// The literal is the receiver, so a null param simply compares unequal without throwing,
		// which is how null gets through.
		if( "".equals(param) ){
			Log.d("tupcfg", methodName + " param is wrong");
			result = false;
		}
		return result;	
	}
	/**
	 * Lists only a subset of the fields. contentType, subAuthType, rejectVideoType, dscpValue,
	 * ifUseVPPCallId, referMode, the second and third backup servers, the allow flags,
	 * sessionTimerLenient, referAutoBye, checkCSeq, tlsNoStandard and tlsVersion do not appear in
	 * the output. Server and service right entries print as their stored XML, and NOT_SET itself
	 * is printed.
	 */
	@Override
	public String toString() {
		return "TupCallCfgSIP [NOT_SET=" + NOT_SET + ", sipPort=" + sipPort
				+ ", sipRegistTimeout=" + sipRegistTimeout
				+ ", sipSubscribeTimeout=" + sipSubscribeTimeout
				+ ", sipReregisterTimeout=" + sipReregisterTimeout
				+ ", sipSwitchCallTimeout=" + sipSwitchCallTimeout
				+ ", sipSessionTimerEnable=" + sipSessionTimerEnable
				+ ", sipSessionTime=" + sipSessionTime + ", sipRejectType="
				+ sipRejectType + ", sipTransMode=" + sipTransMode
				+ ", sipTlsRootcertpath=" + sipTlsRootcertpath
				+ ", sipSupport100rel=" + sipSupport100rel + ", dscpEnable="
				+ dscpEnable + ", dscpSip=" + dscpSip + ", envSolution="
				+ envSolution + ", envDisasterRecoveryMode="
				+ envDisasterRecoveryMode + ", envProductType="
				+ envProductType + ", envUseagent=" + envUseagent
				+ ", servrightDnd=" + servrightDnd + ", servrightCfu="
				+ servrightCfu + ", servrightCfb=" + servrightCfb
				+ ", servrightCfnr=" + servrightCfnr + ", servrightCfna="
				+ servrightCfna + ", servrightCallwait=" + servrightCallwait
				+ ", serverRegPrimary=" + serverRegPrimary
				+ ", serverRegBackup=" + serverRegBackup
				+ ", serverRegLocal=" + serverRegLocal
				+ ", serverProxyPrimary=" + serverProxyPrimary
				+ ", serverProxyBackup=" + serverProxyBackup
				+ ", serverProxyLocal=" + serverProxyLocal + ", netAddress="
				+ netAddress + ", outGoingCode=" + outGoingCode
				+ ", mobileVvmRight=" + mobileVvmRight + ", anonymousNum="
				+ anonymousNum + "]";
	}





}
