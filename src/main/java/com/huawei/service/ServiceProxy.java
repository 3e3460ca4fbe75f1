/*
 * Exposes the client's service operations through a facade over the process-wide eSpaceService
 * returned by eSpaceService.getService(). Every service-dependent method checks for a null service
 * and then returns false or null, or only logs. The sendRequest overloads all end in the
 * four-argument version, which fills in default callbacks and hands the message to Proxy.sendMsg.
 * Global switches such as Wi-Fi-only and chat notifications are written to
 * CommonVariables.getIns() and need no running service.
 */
package com.huawei.service;

import android.content.Context;
import android.util.Log;

import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.data.ExecuteResult;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.module.SDKConfigParam;
import com.huawei.network.MsgCallbackEx;
import com.huawei.network.MsgTimeoutCallbackEx;
import com.huawei.utils.DeviceManager;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;
import com.huawei.voip.data.LoginInfo;

/**
 * Communication proxy.
 */
public class ServiceProxy {
	
	/**
	 * This reports the service's login-success flag, not socket state, and gives false when there
	 * is no service.
	 */
	public boolean isConnected(){
		boolean localF = false;
		eSpaceService service = eSpaceService.getService();
		if (service != null) {
			localF = service.isLoginSuccess();
		}
		return localF;
	}
	
	/**
	 * 设置连接类型
	 * @param wifiOnly
	 */
	public void setConnectTypeIsWifiOnly(boolean wifiOnly){
		CommonVariables.getIns().setWifiOnly(wifiOnly);
	}
    /**
     * The logout is flagged as active, and the error-login count and login flag are cleared before
     * the call manager unregisters. When there is no service, only log lines are written.
     */
    public void logout(){
        LogSDK.d("enter logout.");
        eSpaceService service = eSpaceService.getService();
        if (service == null) {
            LogSDK.d("service is null.");
        } else {
            service.setActiveLogout(true);
            service.setErrorLoginCount(0);
            service.setLoginSuccess(false);
            service.callManager.unRegister();
        }
        LogSDK.d("leave logout.");        
    }	
	
    /**
     * Returns null when the service is absent, so callers must null-check.
     */
    public CallManager getCallManager() {
        eSpaceService service = eSpaceService.getService();
        CallManager callManager = null;
        if ( null != service )
        {
            callManager = service.callManager;
        }
        return callManager;
    }
    
    /**
     * Same null rule as getCallManager.
     */
    public ConfManager getConfManager() {
        eSpaceService service = eSpaceService.getService();
        ConfManager confManager = null;
        if ( null != service )
        {
            confManager = service.confManager;
        }
        return confManager;
        
    }
    /**
     * Passes a null callback and isReplay false, so the four-argument overload supplies a default
     * MsgCallbackEx.
     */
    public ExecuteResult sendRequest(BaseMsg arg, int wiateTime) {
    	return sendRequest(arg,null,wiateTime,false);
    }    
    /**
     * 发送消息
     * 
     * @param arg
     * @param cb
     * @return
     */
    public ExecuteResult sendRequest(BaseMsg arg, MsgCallback cb) {
    	// Uses a wait value of 60*1000 = 60000 with the caller's callback.
    	return sendRequest(arg,cb,60*1000,false);
    }
    /**
     * 发送消息
     * 
     * @param arg
     * @param Msgcb
     * @param wiateTime
     * @param isReplay
     * @return
     */
    public ExecuteResult sendRequest(BaseMsg arg, MsgCallback Msgcb,int wiateTime,boolean isReplay) {
        // Always returns a non-null result. A null message leaves it false with no callback. A
        // default callback is made only for non-replay sends, and a timeout callback only when
        // wiateTime is nonzero, so 0 disables it. For example, sendRequest(msg) reaches here with
        // 60000, builds both callbacks and, if Proxy.sendMsg fails, reports code -2 to
        // MessageDispatcher.
        ExecuteResult result;
        boolean bRet = false;
        result = new ExecuteResult(false);
        if (null != arg) {
            if (null == Msgcb && !isReplay) {
                Msgcb = new MsgCallbackEx("sendRequestCallBack");
            }
            
            MsgTimeoutCallbackEx timeOut = null;
            if (wiateTime != 0) {
                timeOut = new MsgTimeoutCallbackEx("sendRequestTimeoutCallBack", this, wiateTime,arg);
            }
            
            bRet = Proxy.sendMsg(arg, Msgcb, timeOut);
            result.setResult(bRet);
            result.setCb(Msgcb);
            // Failed replays are not reported to the error handler.
            if (!bRet && !isReplay) {
                MessageDispatcher.getInstnace().errorHandler(arg,-2);
            }
        }
        return result;
    }
    /**
     * 发送消息
     * 
     * @param arg
     * @return
     */
    public ExecuteResult sendRequest(BaseMsg arg) {
        // Goes through the two-argument overload, which adds the 60000 wait.
        return sendRequest(arg,60 * 1000);
    }
    /**
     * 停止通讯组件
     * 
     */
    public void stopService(){
        LogSDK.i("stopService enter.");
        eSpaceService service = eSpaceService.getService();
        if (null != service){
            service.stopService();
        }
        LogSDK.i("stopService leave.");
    }
    
    /**
     * 应用设置系统消息开关
     * 
     * @param isSendSystemNotify
     */
    public void openSystemNotify(boolean isSendSystemNotify){    
    	CommonVariables.getIns().setChatNotification(isSendSystemNotify);
    }
    
    /**
     * 应用设置底层日志开关
     * 
     * @param logPath 日志文件路径
     * @param logLevel
     * @return 
     */
    public boolean setLogSwitch(String logPath, boolean logLevel){
        // Returns true only when a service exists; nothing is stored otherwise. The path and level
        // are saved first because the call manager's setLogSwitch takes no arguments.
        boolean bRet = false;
        eSpaceService service = eSpaceService.getService();
        if (null != service){  
            bRet = true;
            CommonVariables.getIns().setFastLogSwitch(logPath,logLevel);
            service.callManager.setLogSwitch();
        }
        return bRet;
    }

    /**
     * 应用灌装参数
     * 
     * @param parm 灌装参数
     * @return 
     */
    public boolean setSDKConfigparam(SDKConfigParam parm){
        // True means only that initConfig was called on an existing service.
        boolean bRet = false;
        eSpaceService service = eSpaceService.getService();
        if (null != service){  
            bRet = true;
            service.initConfig(parm);
            
        }
        else
        {
        	LogSDK.e("service null");
        }
        
        return bRet;
    }    
    
    /**
     * 应用登录接口
     * @param loginInfo 参数
     * @param context 应用Activity
     * @return 是否已开始注册
     */
    public boolean login(LoginInfo loginInfo, Context context) {
        // Returns true only when the service exists and Wi-Fi or 3G is available. The VoIP config
        // is filled with loginInfo and context before register() starts registration, so true
        // means registration began, not that it succeeded.
        LogSDK.d("login enter.");
        boolean result = false;
        eSpaceService service = eSpaceService.getService();
        if (service == null) {
            Log.e("seriviceProxy login:", "service is null ");
            LogSDK.d("login leave.");
        } else {        	
        	if (DeviceManager.isWifiOr3GAvailable(service)){
        	        service.callManager.getVoipConfig().initData(loginInfo, context);
        	        service.callManager.register();            
        	        LogSDK.d("login leave.");
        	        result = true;
        	}
        	else
        	{
        	    LogSDK.e("current network connection is neither 3g nor wifi, login forbidden! ");
        	    LogSDK.d("login leave.");
        	}
        }
        return result;
    }
    
    /**
     * 判断IP是否改变
     * @return
     */
    public boolean isIpChange(){
        // Gives false when the service or its call manager is missing, as well as when the VoIP
        // config reports no change.
        boolean isIPchanged=false;
        
        eSpaceService service = eSpaceService.getService();
        if (service == null || null == service.callManager) {
            Log.e("isIpChange()", "service is null ");                
        }else{        
            isIPchanged=service.callManager.getVoipConfig().isIPchanged();
        }
        return isIPchanged;
    }
}
