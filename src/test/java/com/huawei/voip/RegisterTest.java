package com.huawei.voip;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import common.ProtocolType;

import mimenia.TupCallNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Registration behind the licence check, its state machine and its refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterTest {
    @Test
    public void grantedLicenceRegistersAndTheAppGetsRecodeOne() throws Exception {
        CallLayer layer = new CallLayer();
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        assertEquals(CallManager.State.REGISTED, layer.service.callManager.getStatus());
    }

    /** J56: the registrar changes the password only when the old one is given. */
    @Test
    public void sipPasswordChangesOnlyWithTheRightOldPassword() throws Exception {
        CallLayer layer = new CallLayer();
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        List<Object[]> ui = new ArrayList<Object[]>();
        CallManager callManager = layer.service.callManager;
        callManager.registerNofitication(CallLayer.recorder(ui));
        callManager.changePassword("1001", "wrong", "newer", ProtocolType.CALL_E_PROTOCOL_TYPE_UDP);
        assertEquals(1, CallLayer.awaitCallback(ui, "onPasswordSuccess"));
        ui.clear();
        callManager.changePassword("1001", "secret", "newer", ProtocolType.CALL_E_PROTOCOL_TYPE_UDP);
        assertEquals(0, CallLayer.awaitCallback(ui, "onPasswordSuccess"));
        assertEquals("newer", TupCallNative.password);
    }
}
