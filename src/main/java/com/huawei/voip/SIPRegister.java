/*
 * Drives VoIP registration and unregistration through a shared instance. registerVOIP and
 * unRegisterVOIP only queue jobs on a one-thread executor; each job holds the SIPRegister.class
 * lock while it sends a request through the call manager and then polls status once a second. The
 * stack's answers arrive through onRegisterRsp and onUnRegisterRsp, which move status from
 * REGISTING or UNREGISTING to REGISTED or UNREGISTE under regStatusLock. If no answer comes in
 * time, the notify-fail helpers report the failure and then force those callbacks themselves.
 * setCallManager must be called before the register and unregister jobs run, since both use
 * callManager.
 */
package com.huawei.voip;

import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager.State;
import com.huawei.voip.data.RegInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.TupRegisterResult;

public class SIPRegister
{
    /**
     * Register ID stored for anonymous login; a normal register stores "0" instead, and
     * isMyRegister compares incoming IDs against whichever is current.
     */
    private static final String ANONYMOUS_REG_ID = String.valueOf(-1);
    
    /**
     * Upper bound in milliseconds that the notify-fail helpers wait for the real callback before
     * forcing it; they poll in 1000 ms steps, so at most three sleeps.
     */
    private static final int NOTIFY_WAIT_TIME = 3000;
    
    public static final String SIPCONFIG_FILE_DIR = "config";
    
    private CallManager callManager;
    
    /**
     * Set by sendRegisterRequest and cleared to null by a failed register response, an unregister
     * response or unInitFast; sendUnRegisterRequest refuses to run while it is null.
     */
    private String registerID;
    
    /**
     * Whether processRegister's one-time setup has run; fastUnInit clears it so the next register
     * repeats the setup.
     */
    private boolean isSIPInit = false;
    
    private static SIPRegister instance;
    
    /**
     * Zero-length array used only as a monitor, so status checks and the callbacks that change
     * status cannot interleave.
     */
    private byte[] regStatusLock = new byte[0];
    
    private State status = State.UNREGISTE;
    
    /**
     * Bit set of REG_TAG flags, set by unRegisterVOIP and cleared by processUnRegister.
     */
    private int regTag = REG_TAG.TAG_UNINITIAL;
    
    /**
     * A single worker, so queued register and unregister jobs run one at a time in the order they
     * were submitted.
     */
    private ExecutorService regThreadPool;
    
    private static class REG_TAG
    {
        public static final int TAG_UNINITIAL = 0;
        
        // set while an unregister is pending, stops the wait for a register response
        public static final int TAG_STOP_WAIT_REG_RSP = 0x1 << 0;
    }
    
    public synchronized void setCallManager(CallManager callManager)
    {
        this.callManager = callManager;
    }
    
    /**
     * Synchronized and static so that concurrent first calls create just one shared instance.
     */
    public synchronized static SIPRegister getIns()
    {
        if (instance == null)
        {
            instance = new SIPRegister();
        }
        return instance;
    }
    
    public SIPRegister()
    {
        regThreadPool = Executors.newSingleThreadExecutor();
    }
    
    /**
     * Reads status without taking regStatusLock, so a concurrent callback may change it right
     * after.
     */
    public State getRegStatus()
    {
        return status;
    }
    
    /**
     * Takes regStatusLock; Java monitors are reentrant, so callers that already hold it, such as
     * onRegisterRsp, can call this safely.
     */
    private void SetRegStatus(State status)
    {
        synchronized (regStatusLock)
        {
            LogSDK.i("setRegStatus: " + status);
            this.status = status;
        }
    }
    
    /**
     * If the executor throws on execute, the job is logged and dropped rather than run on the
     * calling thread.
     */
    private void threadPoolExecute(Runnable run)
    {
        try
        {
            regThreadPool.execute(run);
        }
        catch (Exception e)
        {
            LogSDK.e("regThreadPool execute fail. + " + run + ",  error.");
        }
    }

    /**
     * Returns at once; the queued job takes the class-wide lock, which keeps it from overlapping
     * an unregister job, even one started through another instance.
     */
    public void registerVOIP(){
        LogSDK.i("registerVOIP enter.");
        threadPoolExecute(new Runnable()
        {
            public void run()
            {
                synchronized (SIPRegister.class)
                {
                	processRegister();
                }
            }
        });
        LogSDK.i("registerVOIP leave.");		
	}
    
    public void unRegisterVOIP()
    {
        LogSDK.i("unRegisterVOIP enter.");
        // The stop bit is set before the job is queued. A register job already polling for a
        // response sees it on its next check and returns, which frees the single worker thread;
        // otherwise the unregister would wait up to 35 s behind it.
        regTag = regTag | REG_TAG.TAG_STOP_WAIT_REG_RSP;
        LogSDK.d("unRegisterVOIP regTag: " + regTag);
        threadPoolExecute(new Runnable()
        {
            public void run()
            {
                synchronized (SIPRegister.class)
                {
                    processUnRegister();
                }
            }
        });
        LogSDK.i("unRegisterVOIP leave.");
    }
    
    private void processRegister()
    {
        LogSDK.i("processRegister enter.");
        synchronized (regStatusLock)
        {
            // A repeated register while already REGISTED re-sends the success result instead of
            // registering again.
            if (State.REGISTED == status)
            {
                LogSDK.w("processRegister repeat, status is " + status + " notifyRegisterSuccess.");
                notifyRegisterSuccess();
                LogSDK.i("processRegister leave.");
                return;
            }
        }
        
        // From here the job must leave status out of REGISTING. On the null-service path,
        // notifyRegisterFail(503) waits for onRegisterRsp and otherwise forces it after 3000 ms,
        // which sets UNREGISTE.
        SetRegStatus(State.REGISTING);
        
        // One-time setup, repeated only after fastUnInit clears isSIPInit. The flag is set before
        // the work, and cleared again if the service is null so the next register retries it.
        if (!isSIPInit)
        {
            isSIPInit = true;
            
            callManager.setLogSwitch();
            
            // The corporate directory is initialized only for non-anonymous login; fastUnInit
            // mirrors this by calling tupNetCorpdirUnInit only in the same case.
            if (!callManager.getVoipConfig().isAnonymousLogin())
            {
                eSpaceService service = eSpaceService.getService();
                if (null == service)
                {
                    isSIPInit = false;
                    notifyRegisterFail(503);
                    return;
                }
                String logFilePath = ZipUtil.getCanonicalPath(service.getFilesDir())
                    + CommonVariables.getIns().getFastLogRelativePath();
                LogSDK.i("logFilePath: " + logFilePath);
                callManager
                    .getTupManager().corpManager.tupNetCorpdirInit(5120,
                        1, 3,
                        logFilePath);
                callManager.getTupManager().tupCallManager.enableCorporate_directory();
            }
            // Runs for both anonymous and normal login.
            fastConfig();
            
        }
        
        boolean bRet = sendRegisterRequest();
       
        if (bRet)
        {
            int waitTime = 0;
            // Polls every 1000 ms for up to 35000 ms, at most 35 checks. It stops early when a
            // callback has moved status to REGISTED or UNREGISTE, or when unRegisterVOIP has set
            // the stop bit.
            int register_time = 35000;
            while (register_time > waitTime)
            {
                synchronized (regStatusLock)
                {
                    if (State.REGISTED == status || State.UNREGISTE == status)
                    {
                        LogSDK.i("wait reg status changed, return. :" + status);
                        LogSDK.i("processRegister leave.");
                        return;
                    }
                    if ((regTag & REG_TAG.TAG_STOP_WAIT_REG_RSP) != 0)
                    {
                        LogSDK.i("wait reg is interrupted, regTag: " + regTag);
                        LogSDK.i("processRegister leave.");
                        return;
                    }
                }
                threadSleep(1000);
                waitTime += 1000;
                LogSDK.d("register wait: " + waitTime);
            }
            LogSDK.w("sendRegisterRequest timeout, nofify callManager.");
            // Timeout is reported as reason code 503, and the send-failure branch below reports
            // 403.
            notifyRegisterFail(503);
            LogSDK.e("sendRegisterRequest timeout, change reg status to " + status);
        }
        else
        {
        	LogSDK.e("sendRegisterRequest fail, notify callManager.");
        	notifyRegisterFail(403);
        	LogSDK.e("sendRegisterRequest fail, change reg status to " + status);
        }
        LogSDK.i("processRegister leave.");
    }
    
    /**
     * Sends a result with reg state 0 and the given reason code, then gives the callback up to
     * NOTIFY_WAIT_TIME to move status off REGISTING. If status is still REGISTING after 3000 ms,
     * it calls onRegisterRsp(false) itself so the job does not leave status stuck.
     */
    private void notifyRegisterFail(int errorCode)
    {
        LogSDK.w("notifyRegisterFail enter.");
        TupRegisterResult tupRegRet = new TupRegisterResult();
        tupRegRet.setRegState(0);
        tupRegRet.setReasonCode(errorCode);
        callManager.onRegisterResult(tupRegRet);
        int waitTime = 0;
        while (State.REGISTING == status && NOTIFY_WAIT_TIME > waitTime)
        {
            threadSleep(1000);
            waitTime += 1000;
            LogSDK.w("wait process onRegisterRsp: " + waitTime);
        }
        // Both conditions are checked again because the loop also ends when status changes before
        // the time runs out.
        if (State.REGISTING == status && NOTIFY_WAIT_TIME <= waitTime)
        {
            LogSDK.i("FAST_REGISTER_NTF_REGISTER_RSP timeout, force call onRegisterRsp.");
            onRegisterRsp(false);
        }
        LogSDK.w("notifyRegisterFail status: " + status);
        LogSDK.w("notifyRegisterFail leave.");
    }
    
    /**
     * Sends reg state 3, the value this class uses for success, where failure uses 0.
     */
    private void notifyRegisterSuccess()
    {
        LogSDK.i("notifyRegisterSuccess enter.");
        TupRegisterResult tupRegRet = new TupRegisterResult();
        tupRegRet.setRegState(3);
        callManager.onRegisterResult(tupRegRet);
        LogSDK.i("notifyRegisterSuccess leave.");
    }
    
    private void processUnRegister()
    {
        LogSDK.i("processUnRegister enter.");
        // Clears the bit set by unRegisterVOIP, however many times it was set.
        regTag = regTag & ~REG_TAG.TAG_STOP_WAIT_REG_RSP;
        LogSDK.d("processUnRegister regTag: " + regTag);
        synchronized (regStatusLock)
        {
            // An unregister while already UNREGISTE returns without sending a request or notifying
            // anyone.
            if (State.UNREGISTE == status)
            {
                LogSDK.w("processUnRegister repeat, status is " + status + " notifyUnRegisterSuccess.");
                LogSDK.i("processUnRegister leave.");
                return;
            }
        }
        SetRegStatus(State.UNREGISTING);
        boolean bRet = sendUnRegisterRequest(false);
        if (bRet)
        {
            int waitTime = 0;
            // Polls every 1000 ms for up to 4000 ms, four checks, until onUnRegisterRsp sets
            // UNREGISTE.
            while (4000 > waitTime)
            {
                synchronized (regStatusLock)
                {
                    if (State.UNREGISTE == status)
                    {
                        LogSDK.i("wait reg status is UNREGISTE, return.");
                        LogSDK.i("processUnRegister leave.");
                        return;
                    }
                }
                threadSleep(1000);
                waitTime += 1000;
                LogSDK.d("unregister wait: " + waitTime);
            }
            LogSDK.w("sendUnRegisterRequest timeout, nofify callManager.");
            notifyUnRegisterFail(503);
            LogSDK.w("sendUnRegisterRequest timeout, change reg status to " + status);
        }
        else
        {
            LogSDK.e("sendUnRegisterRequest fail, notify callManager.");
            notifyUnRegisterFail(403);
            LogSDK.e("sendUnRegisterRequest fail, change reg status to " + status);
        }
        LogSDK.i("processUnRegister leave.");
    }
    
    private void notifyUnRegisterSuccess()
    {
        LogSDK.i("notifyUnRegisterSuccess enter.");
        callManager.notifyUnRegResp();
        LogSDK.i("notifyUnRegisterSuccess leave.");
    }
    
    /**
     * Reports through notifyUnRegResp, then uses the same wait-then-force pattern as
     * notifyRegisterFail. If status is still UNREGISTING after 3000 ms, it calls onUnRegisterRsp
     * itself.
     */
    private void notifyUnRegisterFail(int errorCode)
    {
        LogSDK.w("notifyUnRegisterFail enter.");
        callManager.notifyUnRegResp();
        int waitTime = 0;
        while (State.UNREGISTING == status && NOTIFY_WAIT_TIME > waitTime)
        {
            threadSleep(1000);
            waitTime += 1000;
            LogSDK.w("wait process onUnRegisterRsp: " + waitTime);
        }
        if (State.UNREGISTING == status && NOTIFY_WAIT_TIME <= waitTime)
        {
            LogSDK.i("FAST_REGISTER_NTF_DEREGISTER_RSP timeout, force call onUnRegisterRsp.");
            onUnRegisterRsp();
        }
        LogSDK.w("notifyUnRegisterFail status: " + status);
        LogSDK.w("notifyUnRegisterFail leave.");
    }
    
    /**
     * Undoes processRegister's setup only when isSIPInit is true. It clears all call sessions,
     * resets the flag and, if a DataManager instance exists, marks presence offline.
     */
    private void fastUnInit()
    {
        LogSDK.d("fastUnInit enter.");
        if (isSIPInit)
        {
            LogSDK.i("process fast uninit.");
            if (!callManager.getVoipConfig().isAnonymousLogin())
            {
                callManager.getTupManager().corpManager.tupNetCorpdirUnInit();
            }
            callManager.clearAllCallSession();
            isSIPInit = false;
            if (null != DataManager.getIns())
            {
                DataManager.getIns().refreshStatePresenceOffline();
            }
        }
        else
        {
            LogSDK.e("fast has not init.");
        }
        LogSDK.d("fastUnInit leave.");
    }
    
    /**
     * Skips all configuration when the service is null; anonymous login also turns off the SIP
     * session timer.
     */
    private void fastConfig()
    {
        LogSDK.d("fastConfig enter.");
        eSpaceService service = eSpaceService.getService();
        if (null != service)
        {
            callManager.getVoipConfig().resetLocalIp();
            callManager.getTupManager().tupConfig();
            if (callManager.getVoipConfig().isAnonymousLogin())
            {
            	callManager.setSupportSipSessionTimer(false);
            }
        }
        LogSDK.d("fastConfig leave.");
    }

    /**
     * An interrupt is logged and swallowed; Thread.sleep clears the interrupt flag when it throws,
     * and callers still count the full interval toward their wait.
     */
    private void threadSleep(int waitTime)
    {
        try
        {
        	Thread.sleep(waitTime);
        }
        catch (InterruptedException e)
        {
            LogSDK.e("wait thread is interrupted");
        }
    }
    
    /**
     * Anonymous login sets ID "-1" and reports success directly without contacting the stack.
     * Otherwise it calls registerVoip and sets ID "0" whatever the return code, and the actual
     * outcome arrives later through onRegisterRsp.
     */
    private boolean sendRegisterRequest()
    {
        LogSDK.i("sendRegisterRequest enter.");
        boolean bRet = true;
        if (callManager.getVoipConfig().isAnonymousLogin())
        {
            registerID = ANONYMOUS_REG_ID;
            LogSDK.i(" AnonymousLogin  register !");
            notifyRegisterSuccess();
        } else {
        	
        	int ret = callManager.getTupManager().registerVoip();
        	
        	registerID = "0";
        	
        	if(ret == 0) {
                LogSDK.i(" VOIP register registerID is " + registerID + ", status = " + getRegStatus() );
        	} else {
                LogSDK.e("sendRregisterRequest fail.");
        	}
        }
        LogSDK.i("register result: " + bRet);
        LogSDK.i("sendRegisterRequest leave.");
        return bRet;
    }
    
    private boolean sendUnRegisterRequest(boolean noSend)
    {
        LogSDK.i("sendUnRegisterRequest enter.");
        boolean bRet = true; 
        // A null ID means no register has been sent since the last clear; returning false makes
        // processUnRegister report 403 without calling the stack.
        if (registerID == null)
        {
            LogSDK.w("sendUnRegisterRequest registerID  is null ");
            LogSDK.i("sendUnRegisterRequest leave.");
            return false;
        }
        // Anonymous logout reports success directly and returns true; a normal logout returns true
        // only when unRegistVoip returns 0.
        if (callManager.getVoipConfig().isAnonymousLogin())
        {
            LogSDK.i("Anonymous logout!");
            notifyUnRegisterSuccess();
        }
        else
        {
            bRet = false;
            int ret = callManager.getTupManager().unRegistVoip();
            if (ret == 0){
            	bRet = true;
            }
            LogSDK.i("sendUnRegisterRequest  registerId  = " + registerID + ", result = " + bRet);
            
        }
        LogSDK.i("sendUnRegisterRequest leave.");
        return bRet;
    }
    
    /**
     * Ignored unless status is REGISTING, so a response that arrives after a timeout or after a
     * forced call is dropped. The side effects and the final status change all happen under
     * regStatusLock, so processRegister's poll sees the new status only after they are done.
     */
    public void onRegisterRsp(boolean isRegSuccess)
    {
        LogSDK.i("onRegisterRsp enter.");
        LogSDK.i("onRegisterRsp: " + isRegSuccess);
        synchronized (regStatusLock)
        {
            if (State.REGISTING != status)
            {
                LogSDK.e("onRegisterRsp stauts is not REGISTING: " + status);
                LogSDK.i("onRegisterRsp leave.");
                return;
            }
            if (isRegSuccess)
            {
            	LogSDK.i("register sucess");
                callManager.getTupManager().tupCallManager.enableIpAddrCall();
                callManager.tupSubscribeStatePresence();
            }
            else
            {
                registerID = null;
                LogSDK.e("sendRegisterRequest fail, do fast uninit.");
                fastUnInit();
            }
            SetRegStatus(isRegSuccess ? State.REGISTED : State.UNREGISTE);
        }
        LogSDK.i("onRegisterRsp leave.");
    }
    
    /**
     * Ignored unless status is UNREGISTING. It clears the ID and sets UNREGISTE, then shuts down
     * LdapManager and runs fastUnInit, all under the lock.
     */
    public void onUnRegisterRsp()
    {
        LogSDK.i("onUnRegisterRsp enter.");
        synchronized (regStatusLock)
        {
            if (State.UNREGISTING != status)
            {
                LogSDK.e("onUnRegisterRsp stauts is not UNREGISTING: " + status);
                LogSDK.i("onUnRegisterRsp leave.");
                return;
            }
            
            registerID = null;
            SetRegStatus(State.UNREGISTE);
            LdapManager.getIns().uninit();
            fastUnInit();
        }
        LogSDK.i("onUnRegisterRsp leave.");
    }

    /**
     * Null or empty IDs never match; otherwise the ID must equal the current registerID, "0" or
     * "-1", and nothing matches after it is cleared.
     */
    public boolean isMyRegister(String inRegisterId)
    {
        if (inRegisterId != null && !inRegisterId.isEmpty())
        {
            return inRegisterId.equals(registerID);  
        }
        return false;
    }
    
    /**
     * Forced teardown that works from any status: no unregister request is sent, and status goes
     * straight to UNREGISTE.
     */
    public void unInitFast()
    {
        LogSDK.i("unInitFast enter.");
        synchronized (regStatusLock)
        {
            registerID = null;
            SetRegStatus(State.UNREGISTE);
            fastUnInit();
        }
        LogSDK.i("unInitFast leave.");
    }
    
    /**
     * A null regInfo counts as unchanged; otherwise the comparison is delegated to the VoIP
     * config.
     */
    public boolean isRegInfoChange(RegInfo regInfo)
    {
        if (regInfo == null)
        {
            LogSDK.i("regInfo is null.");
            return false;
        }
        LogSDK.d("regInfo: " + regInfo.toString());
        boolean bChange = callManager.getVoipConfig().isRegInfoChange(regInfo);
        LogSDK.d("reg info is change: " + bChange);
        return bChange;
    }
}
