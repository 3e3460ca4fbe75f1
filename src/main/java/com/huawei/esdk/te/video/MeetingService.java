/*
 * Starts booked conferences from contact lists and turns conference-manager callbacks into local
 * Android broadcasts. The constructor stores itself as the static instance, takes the call manager
 * from the eSpace service, and registers for conference notifications when the proxy and its call
 * manager are non-null and a conference manager is returned. startConference turns contacts into
 * terminals, adds the local terminal last, and hands the list to startConf, which books the
 * conference using the VoIP number and password. The callbacks log, and three of them send local
 * broadcasts; the isConf flag limits the conference-list broadcast to one until setIsConf clears
 * it.
 */
package com.huawei.esdk.te.video;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.common.PersonalContact;
import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.util.LogUtil;
import com.huawei.service.ServiceProxy;
import com.huawei.service.eSpaceService;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;
import com.huawei.voip.ConfNotification;

import evvovex.common.TupBool;

import dorranex.MTNumberContainer;
import dorranex.Terminal;

import java.util.ArrayList;
import java.util.List;

public class MeetingService implements ConfNotification {
    private static final String TAG = MeetingService.class.getSimpleName();

    /**
     * Set by each constructor call, so getInstance returns null before the first construction and
     * the newest object afterwards.
     */
    private static MeetingService instance;

    private ConfManager confManager;

    private CallManager callManager;

    /**
     * Set to true by reportConfControlEnable; only setIsConf can clear it, which re-enables the
     * conference-list broadcast.
     */
    private boolean isConf = false;


    public static MeetingService getInstance() {
        return instance;
    }

    public MeetingService(ServiceProxy serviceProxy) {
        callManager = eSpaceService.getService().callManager;
        instance = this;
        if(null != serviceProxy && null != serviceProxy.getCallManager()){
            confManager = serviceProxy.getConfManager();
            if(null != confManager) {
                confManager.registerNofitication(this);
            }
        }else {
            LogUtil.d(TAG, "serviceProxy is null.");
        }
    }

    public boolean isConf() {
        return isConf;
    }

    public void setIsConf(boolean isConf) {
        this.isConf = isConf;
    }

    public ConfManager getConfManager() {
        return confManager;
    }

    /**
     * pcs must be non-null. Any contact whose first number equals the local number is skipped, so
     * it is not listed twice. Example: contacts numbered A, self, B give the terminal order A, B,
     * self.
     */
    public void startConference(List<PersonalContact> pcs){
        List<Terminal> confNumStrs = new ArrayList<>();
        int size = pcs.size();
        String selfNum = getSelfNum();
        for (int i = 0; i < size; i++) {
            PersonalContact pc = pcs.get(i);
            // selfNum is never null, because getSelfNum falls back to an empty string, so calling
            // equals on it cannot throw.
            if(!selfNum.equals(pc.getNumberOne())){
                confNumStrs.add(getTerminal(pc));
            }
        }
        // The local terminal is always added last
        Terminal t = new Terminal();
        t.setTerminalNumber(selfNum);
        confNumStrs.add(t);
        startConf(confNumStrs);
    }

    public Terminal getTerminal(PersonalContact pc){
        Terminal t = new Terminal();
        t.setTerminalNumber(pc.getNumberOne());
        return t;
    }

    public void startConf(List<Terminal> confNumStrs){
        // Without a conference manager the request is dropped silently. Results arrive later
        // through reportConfNofitication, not as a return value.
        if(null != confManager){
            String sitNumber = callManager.getVoipConfig().getVoipNumber();
            String pwd = callManager.getVoipConfig().getVoipPassword();
            LogUtil.d(TAG, "startConf sitNumber:"+sitNumber);
            confManager.doBookConf(confNumStrs, sitNumber, pwd);
        }
    }

    public String getSelfNum(){
        if(null != callManager){
            return callManager.getVoipConfig().getVoipNumber();
        }else {
            LogUtil.d(TAG, "getSelfNum is null string");
            return "";
        }
    }

    @Override
    public void reportConfNofitication(int result, String msg) {
        LogUtil.d(TAG,"reportConfNofitication-------------------------"+"i:"+result+",s="+msg);
        // Receivers of this action read the result code from "recode" and the text from "msg".
        Intent intent = new Intent();
        intent.setAction("te_create_conference_event");
        intent.putExtra("recode", result);
        intent.putExtra("msg", msg);

        LocalBroadcastManager.getInstance(TESDK.getInstance().getApplication()).sendBroadcast(intent);
    }

    @Override
    public void reportConfInfo() {
        LogUtil.d(TAG,"reportConfInfo--------------------");
    }

    @Override
    public void reportConfControlEnable(MTNumberContainer mtNumberContainer) {
        LogUtil.d(TAG,"reportConfControlEnable-------------------------");
        // Broadcast only on the first notification while not yet in a conference
        if(!isConf){
            Intent intent = new Intent();
            intent.setAction("te_conference_list_event");

            LocalBroadcastManager.getInstance(TESDK.getInstance().getApplication()).sendBroadcast(intent);
            // Set after the broadcast, so every later control-enable notification is only logged
            // until isConf is cleared.
            isConf = true;
            LogUtil.d(TAG,"set isConf true");
        }
    }

    @Override
    public void reportOnWatchAttendeeResult(int confHandle, int result) {
        LogUtil.d(TAG,"reportOnWatchAttendeeResult-------------------------"+"i="+confHandle+",i1="+result);
        // Only the result goes into the broadcast; confHandle is just logged.
        Intent intent = new Intent();
        intent.setAction("te_watchTeSite_event");
        intent.putExtra("recode", result);
        LocalBroadcastManager.getInstance(TESDK.getInstance().getApplication()).sendBroadcast(intent);
    }

    @Override
    public void notifyLocalBroadCastStatus(int confHandle, TupBool tupBool) {
        // Log only: the broadcast status is not stored or forwarded.
        LogUtil.d(TAG,"notifyLocalBroadCastStatus-------------------------");
    }

    @Override
    public void notifyBroadcastedAttendee(int confHandle, int attendee) {
        LogUtil.d(TAG,"notifyBroadcastedAttendee-------------------------");
    }

    @Override
    public void notifyMuteAttendee(TupBool tupBool) {
        // Log only: the mute state is not stored or broadcast.
        LogUtil.d(TAG,"notifyMuteAttendee-------------------------"+tupBool);
    }
}
