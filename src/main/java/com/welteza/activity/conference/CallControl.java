/*
 * A process-wide singleton between the call screens and the service's call manager. getInstance
 * checks the manager on every use, so the listener follows a restarted service. call records the
 * new call's ID and the screen that asked, and each callback checks the incoming session against
 * that ID before passing it on. Only one call is tracked: a later call overwrites the ID and
 * screen. When the tracked call ends, both are cleared and the conference handler and site map are
 * dropped. Only connect, end and destroy are acted on; the other notifications are ignored.
 */
package com.welteza.activity.conference;

import com.huawei.service.ServiceProxy;
import com.huawei.voip.CallManager;
import com.huawei.voip.CallSession;
import com.huawei.voip.ConfManager;
import com.huawei.voip.IpCallNotification;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VideoCaps;

import common.AuthType;
import common.DeviceStatus;

import mimenia.TupCall;

/**
 * The app's control of video conference calls, set up once the conference login succeeds: it
 * listens to the call layer (IpCallNotification) of the service's call manager, makes the call
 * that joins a conference and tells the call screen when that call connects and ends.
 */
public final class CallControl implements IpCallNotification {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static CallControl instance;

    /**
     * The proxy is asked for the current managers each time instead of keeping them.
     */
    private final ServiceProxy serviceProxy = new ServiceProxy();

    private CallManager callManager;

    /**
     * ID of the one call this object follows; null when none.
     */
    private String callId;

    /**
     * The screen told about the tracked call; null once the call ends or the screen is released.
     */
    private CallActivity screen;

    private CallControl() {
    }

    public static synchronized CallControl getInstance() {
        if (instance == null) {
            instance = new CallControl();
        }
        // Runs on every getInstance, not only at creation, so a new manager is picked up.
        instance.listen();
        return instance;
    }

    /** Listens to the running service's call manager (a restarted service brings a new one). */
    private void listen() {
        CallManager current = serviceProxy.getCallManager();
        // Compares by identity, so the same manager is registered only once; a null manager leaves
        // the old registration in place.
        if (current != null && current != callManager) {
            if (callManager != null) {
                // Unregisters from the old manager so its events stop reaching this object.
                callManager.unRegisterNofitication(this);
            }
            current.registerNofitication(this);
            callManager = current;
        }
    }

    /** Whether the call layer is registered (the conference login succeeded). */
    public synchronized boolean isRegistered() {
        // False until a manager has been found.
        return callManager != null && callManager.getStatus() == CallManager.State.REGISTED;
    }

    /**
     * A video call to the number (a conference's access code) for the screen; false when the call
     * layer makes no call.
     */
    public synchronized boolean call(String number, CallActivity screen) {
        if (callManager == null) {
            return false;
        }
        CallCommandParams params = new CallCommandParams();
        params.setCallNumber(number);
        params.setVideo(true);
        params.setCaps(new VideoCaps());
        params.setDataCaps(new VideoCaps());
        // makeCall gives null when no call is placed; the ID and screen then keep their old
        // values.
        CallSession session = callManager.makeCall(params);
        if (session == null) {
            return false;
        }
        // Example: a call made before the previous one ends overwrites callId, so the earlier
        // call's events no longer match and are dropped.
        callId = session.getCallID();
        this.screen = screen;
        return true;
    }

    public synchronized void hangup() {
        if (callManager != null && callId != null) {
            CallCommandParams params = new CallCommandParams();
            params.setCallID(callId);
            // Sends the hangup command by call ID. callId is not cleared here; onCallend clears it
            // when the end event arrives.
            callManager.executeCallCommand("hangup", params);
        }
    }

    /** The screen closes: its call ends with it. */
    public synchronized void release(CallActivity closing) {
        // Compares identity, so a closing screen that no longer owns the call leaves the current
        // call alone.
        if (screen == closing) {
            hangup();
            screen = null;
        }
    }

    private synchronized CallActivity screenOf(SessionBean session, boolean ended) {
        // Events for another session, or with no tracked call, return null and are ignored.
        if (callId == null || !callId.equals(session.getCallID())) {
            return null;
        }
        // Read before the fields are cleared, so the ending screen still hears about the end.
        CallActivity current = screen;
        if (ended) {
            callId = null;
            screen = null;
            // the conference ends with its call: the next join gets a new handle and only its own sites
            ConfManager conference = serviceProxy.getConfManager();
            if (conference != null) {
                conference.destoryConfHandler();
                conference.clearConfSiteInfosMap();
            }
        }
        return current;
    }

    @Override
    public void onCallConnect(SessionBean session) {
        CallActivity current = screenOf(session, false);
        if (current != null) {
            current.onCallConnected();
        }
    }

    @Override
    public void onCallend(SessionBean session) {
        CallActivity current = screenOf(session, true);
        if (current != null) {
            current.onCallEnded();
        }
    }

    @Override
    public void onCallDestroy(SessionBean session) {
        // Handled as an end. If onCallend already ran, callId is null and this does nothing.
        onCallend(session);
    }

    @Override
    public void onCallGoing(SessionBean session) {
    }

    @Override
    public void onCallComing(SessionBean session) {
    }

    @Override
    public void onRingBack(SessionBean session) {
    }

    @Override
    public void onCallReferSetEvvoVexDesable() {
    }

    @Override
    public void onCallViedoResult(SessionBean session) {
    }

    @Override
    public void onCallAddVideo(SessionBean session) {
    }

    @Override
    public void onCallDelViedo(SessionBean session) {
    }

    @Override
    public void onSessionModified(SessionBean session) {
    }

    @Override
    public void onVideoQuality(EventData eventData) {
    }

    @Override
    public void onAudioQuality(EventData eventData) {
    }

    @Override
    public void onVideoStatisticNetinfo(EventData eventData) {
    }

    @Override
    public void onAdConfirmation(AuthType authType) {
    }

    @Override
    public int reportNofitication(String action, int result, EventData eventData) {
        // Returns 0 for every notification.
        return 0;
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
    }

    @Override
    public void onCallRefreshView(CameraViewRefresh view) {
    }

    @Override
    public void onNotifyEnterpriseAddressBookType(boolean isPersonType) {
    }

    @Override
    public void onMobileRouteChanged(TupCall call) {
    }

    @Override
    public void onDataReady(int callId, int result) {
    }

    @Override
    public void onDataStopped(int callId) {
    }

    @Override
    public void onDataReceiving(int callId) {
    }

    @Override
    public void onDataSending(int callId) {
    }

    @Override
    public void onDecodeSuccess(int resolution) {
    }

    @Override
    public void onDataStartErr(int id, int errreason) {
    }

    @Override
    public void onPasswordSuccess(int result) {
    }
}
