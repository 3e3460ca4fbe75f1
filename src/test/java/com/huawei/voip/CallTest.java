package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VideoCaps;

import common.TupBool;

import mimenia.TupCallNative;
import mimenia.TupParser;

import object.KickOutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Calls through CallManager and CallSession once registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallTest {
    private final List<Object[]> ui = new ArrayList<Object[]>();

    @Test
    public void callsAreMadeAnsweredMutedDialledAndHungUp() throws Exception {
        CallLayer layer = new CallLayer();
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        CallManager callManager = layer.service.callManager;
        callManager.registerNofitication(CallLayer.recorder(ui));
        // the far ends are accounts of other devices (a number that is none is a conference's)
        TupCallNative.registerElsewhere("1002");
        TupCallNative.registerElsewhere("1004");

        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber("1002");
        CallSession out = callManager.makeCall(dial);
        CallLayer.awaitCallback(ui, "onRingBack");
        int outId = Integer.parseInt(out.getCallID());
        assertEquals("sip:1002@127.0.0.1", TupCallNative.call(outId).number);
        TupCallNative.farEndAnswers(outId);
        assertEquals(out.getCallID(), ((SessionBean) CallLayer.awaitCallback(ui, "onCallConnect")).getCallID());

        CallCommandParams command = new CallCommandParams();
        command.setCallID(out.getCallID());
        command.setMuteType(0);
        command.setNeedMute(true);
        assertEquals("0", callManager.executeCallCommand("mute", command));
        assertTrue(TupCallNative.call(outId).micMuted);
        command.setDialCode("5");
        assertEquals("0", callManager.executeCallCommand("reDial", command));
        command.setDialCode("#");
        assertEquals("0", callManager.executeCallCommand("reDial", command));
        assertEquals("5#", TupCallNative.call(outId).dtmf.toString());
        assertEquals("0", callManager.executeCallCommand("hangup", command));
        CallLayer.awaitCallback(ui, "onCallDestroy");
        assertNull(callManager.executeCallCommand("hangup", command));

        CallCommandParams videoDial = new CallCommandParams();
        videoDial.setCallNumber("1004");
        videoDial.setVideo(true);
        videoDial.setCaps(new VideoCaps());
        videoDial.setDataCaps(new VideoCaps());
        CallSession video = callManager.makeCall(videoDial);
        assertTrue(TupCallNative.call(Integer.parseInt(video.getCallID())).video);

        int inId = TupCallNative.incomingCall("1003", true);
        SessionBean coming = (SessionBean) CallLayer.awaitCallback(ui, "onCallComing");
        assertEquals("1003", coming.getCallerNumber());
        assertTrue(coming.isVideoCall());
        CallCommandParams answer = new CallCommandParams();
        answer.setCallID(String.valueOf(inId));
        answer.setVideo(true);
        answer.setCaps(new VideoCaps());
        answer.setDataCaps(new VideoCaps());
        assertEquals("0", callManager.executeCallCommand("answer", answer));
        CallLayer.awaitCallback(ui, "onCallConnect");
        assertTrue(TupCallNative.call(inId).connected);
        assertEquals("0", callManager.executeCallCommand("closeVideo", answer));
        CallLayer.awaitCallback(ui, "onCallViedoResult");
        assertFalse(TupCallNative.call(inId).video);
    }

    @Test
    public void aKickOutNotificationNamesItsAccount() {
        KickOutInfo kickOut = TupParser.parseKickOutInfo("<ipAddress>127.0.0.2</ipAddress><ipType>0</ipType>"
                + "<isKickOff>1</isKickOff><sipAccountId>7</sipAccountId>");
        assertEquals(TupBool.TUP_TRUE, kickOut.getIsKickOff());
        assertEquals(7, kickOut.getSipAccountId());
    }
}
