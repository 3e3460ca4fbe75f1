package com.huawei.esdk.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.service.eSpaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's start (TESDK.initSDK) and a SIP login, which stops at the refused licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesdkLoginTest {
    private final List<Integer> recodes = new ArrayList<Integer>();

    @Test
    public void initSdkStartsTheServiceAndLoginEndsAtTheRefusedLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TESDK.getInstance().initSDK(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(eSpaceService.class.getName(), started.getComponent().getClassName());
        eSpaceService service = Robolectric.buildService(eSpaceService.class, started).create().startCommand(0, 1).get();
        assertNotNull(service.callManager);
        assertSame(service.callManager.getTupManager(), service.confManager.getTupManager());

        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recodes.add(intent.getIntExtra("recode", 0));
            }
        }, new IntentFilter("te_login_event"));
        TESDK.LoginParameter info = new TESDK.LoginParameter();
        info.setServerIP("127.0.0.1");
        info.setServerPort("5060");
        info.setLicenseServer("127.0.0.1");
        info.setLoginName("0271001");
        info.setLoginPwd("secret");
        info.setProtocolType("UDP");
        TESDK.getInstance().login(info);
        for (int i = 0; i < 50 && recodes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, recodes.size());
        assertEquals(1001, (int) recodes.get(0));
    }
}
