package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.huawei.esdk.te.TESDK;

import common.ProtocolType;

import mimenia.TupCallNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

    @Test
    public void registrarRefusalAndLogoutLeaveTheAccountUnregistered() throws Exception {
        final CallLayer layer = new CallLayer();
        assertEquals(107, layer.loginBehindLicence("1001", ""));
        assertEquals(CallManager.State.UNREGISTE, layer.service.callManager.getStatus());
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        TESDK.getInstance().logout();
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return layer.service.callManager.getStatus() == CallManager.State.UNREGISTE;
            }
        });
        assertNull(TupCallNative.registeredNumber);
    }

    /** Licence type 0 needs no licence; a failed query or an unknown type fails like a refused licence. */
    @Test
    public void licenceTypeDecidesWhetherRegistrationGoesOn() throws Exception {
        final CallLayer layer = new CallLayer();
        assertEquals(1001, layer.loginAfter("1001", "secret", licenceType(layer, 1, 1)));
        assertEquals(1001, layer.loginAfter("1001", "secret", licenceType(layer, 0, 5)));
        assertEquals(1, layer.loginAfter("1001", "secret", licenceType(layer, 0, 0)));
    }

    private static Runnable licenceType(final CallLayer layer, final int result, final int type) {
        return new Runnable() {
            public void run() {
                layer.service.callManager.onGetLicenseTypeResult(result, type);
            }
        };
    }

    /** The registrar changes the password only when the old one is given. */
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
