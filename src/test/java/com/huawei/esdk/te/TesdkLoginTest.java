package com.huawei.esdk.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.huawei.voip.CallLayer;
import com.huawei.voip.CallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The app's start (TESDK.initSDK starts the call service) and a SIP login, which stops at the refused licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesdkLoginTest {
    @Test
    public void initSdkStartsTheServiceAndLoginEndsAtTheRefusedLicence() throws Exception {
        final CallLayer layer = new CallLayer();
        assertSame(layer.service.callManager.getTupManager(), layer.service.confManager.getTupManager());

        TESDK.getInstance().login(CallLayer.account("1001", "secret"));
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return layer.count("te_login_event") == 1;
            }
        });
        assertEquals(1001, layer.last("te_login_event").getIntExtra("recode", 0));
        assertEquals(CallManager.State.UNREGISTE, layer.service.callManager.getStatus());
    }
}
