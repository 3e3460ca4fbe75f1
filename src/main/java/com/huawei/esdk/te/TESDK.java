/*
 * Singleton front end that binds the app's Application to the call service. initSDK registers a
 * receiver for the service's broadcasts and starts eSpaceService. login hands the parameters to a
 * ServiceProxy, and the receiver turns each result into a code that onLoginResult rebroadcasts
 * locally. Conference operations all go through the proxy's current ConfManager and do nothing
 * while it is null. initSDK must run first, since login and the rebroadcast both use the stored
 * Application.
 */
package com.huawei.esdk.te;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.application.BaseApp;
import com.huawei.dao.DbEncryption;
import com.huawei.esdk.te.util.LogUtil;
import com.huawei.esdk.te.video.MeetingService;
import com.huawei.service.ServiceProxy;
import com.huawei.service.eSpaceService;
import com.huawei.voip.ConfManager;
import com.huawei.voip.data.LoginInfo;

import evvovex.common.TupBool;
import evvovex.object.TEAttendee;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry for the app: starts the call service, logs in and out, and lists, watches and
 * mutes conference sites. The service's login results reach the app as the local broadcast
 * "te_login_event" (extra "recode": 1 success, else the error code).
 */
public final class TESDK {
    private static final String TAG = TESDK.class.getSimpleName();

    private static final TESDK INSTANCE = new TESDK();

    /**
     * Shared lock handed out by getSynLock; nothing in this class synchronizes on it.
     */
    private final Object synLock = new Object();

    private final ServiceProxy serviceProxy = new ServiceProxy();

    private Application application;

    /**
     * lastLoginInfo and lastEncryptedPwd remember the last object whose password was replaced by
     * its encrypted form, so a repeat login with that same object is not encrypted twice.
     */
    private LoginParameter lastLoginInfo;

    private String lastEncryptedPwd;

    /**
     * The login parameters; the fields are those of the service's LoginInfo.
     */
    public static class LoginParameter extends LoginInfo {
    }

    private final BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The login action carries the numeric result in "result", with 0 when it is absent.
            // The connect-to-server action counts only when it has an "error" text, which
            // getErrorCode maps to a code; connect broadcasts without that extra are ignored.
            if ("com.huawei.TEMobile.service.login".equals(intent.getAction())) {
                onLoginResult(intent.getIntExtra("result", 0));
            } else if (intent.hasExtra("error")) {
                onLoginResult(getErrorCode(intent.getStringExtra("error")));
            }
        }
    };

    private TESDK() {
    }

    public static TESDK getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Object getSynLock() {
        return synLock;
    }

    /**
     * Starts the call service and listens for its login results.
     */
    public void initSDK(Application app) {
        application = app;
        BaseApp.setApp(app);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.TEMobile.service.login");
        filter.addAction("com.huawei.TEMobile.service.connecttoserver");
        app.registerReceiver(serviceReceiver, filter);
        // Starting the service does not log in; login must be called separately once initSDK has
        // run.
        app.startService(new Intent(app, eSpaceService.class));
    }

    /**
     * Hands the parameters to the service, which registers (after the licence step); the result
     * comes as "te_login_event". The password is kept encrypted, as the service reads it.
     */
    public void login(LoginParameter info) {
        String pwd = info.getLoginPwd();
        // Encrypts only when this is a new parameter object or its password no longer equals the
        // last encrypted value. Because the object then holds that encrypted value, a later call
        // with it skips the step. Example: login(p) with "abc" stores E=encrypt("abc") in p; a
        // second login(p) sees E equal to lastEncryptedPwd and sends p unchanged. A null password
        // always takes this branch.
        if (info != lastLoginInfo || pwd == null || !pwd.equals(lastEncryptedPwd)) {
            lastEncryptedPwd = DbEncryption.encrypt(pwd);
            lastLoginInfo = info;
            info.setLoginPwd(lastEncryptedPwd);
        }
        // A false return only logs; no "te_login_event" is broadcast in that case.
        if (!serviceProxy.login(info, application)) {
            LogUtil.e(TAG, "login not started");
        }
    }

    public void logout() {
        serviceProxy.logout();
    }

    /**
     * The sites of the current conference, as the conference manager holds them.
     */
    public List<TESite> getTESiteList() {
        // A fresh list on every call, so callers may change it; it is empty when the proxy has no
        // conference manager.
        List<TESite> sites = new ArrayList<TESite>();
        ConfManager confManager = serviceProxy.getConfManager();
        if (confManager != null) {
            sites.addAll(confManager.getConfSiteInfosMap().values());
        }
        return sites;
    }

    /**
     * Like muteSite, does nothing when the proxy has no conference manager.
     */
    public void watchSite(TESite site) {
        ConfManager confManager = serviceProxy.getConfManager();
        if (confManager != null) {
            confManager.evvoVexWatchAttendee(toAttendee(site));
        }
    }

    public void muteSite(TESite site, TupBool isMute) {
        ConfManager confManager = serviceProxy.getConfManager();
        if (confManager != null) {
            confManager.muteAttendee(toAttendee(site), isMute);
        }
    }

    /**
     * Only site.getT() and site.getM() are copied, into the terminal and MCU numbers of a new
     * attendee.
     */
    private static TEAttendee toAttendee(TESite site) {
        TEAttendee attendee = new TEAttendee();
        attendee.setTerminalNum(site.getT());
        attendee.setMCUNum(site.getM());
        return attendee;
    }

    /**
     * After a successful login the meeting service is set up for the service's conference manager
     * (once per manager) so conference events reach the app; then the result goes out as
     * "te_login_event".
     */
    private void onLoginResult(int recode) {
        MeetingService meetingService = MeetingService.getInstance();
        // A new MeetingService is built only on success (recode 1) and when none exists or the
        // existing one holds a different conference manager than the proxy now has. Repeated
        // successful logins with the same manager therefore build nothing. The constructed object
        // is not stored here.
        if (recode == 1 && (meetingService == null
                || meetingService.getConfManager() != serviceProxy.getConfManager())) {
            new MeetingService(serviceProxy);
        }
        Intent intent = new Intent("te_login_event");
        intent.putExtra("recode", recode);
        // Sent after the meeting-service step, so a receiver of a success runs after that step.
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    /**
     * The code the app's error handling takes for the service's error text; 0 for unknown text.
     */
    private static int getErrorCode(String errorType) {
        // Unmatched text, including null, gives 0, the same value a login broadcast without
        // "result" yields. None of the codes is 1, so an error never reads as success. Example:
        // "Time out" gives -1.
        if ("License apply failed".equals(errorType)) {
            return 1001;
        } else if ("Account error".equals(errorType)) {
            return 107;
        } else if ("Conect error".equals(errorType)) {
            return 104;
        } else if ("Network invalid".equals(errorType)) {
            return 108;
        } else if ("Time out".equals(errorType)) {
            return -1;
        } else if ("AccountNum OverLimit".equals(errorType)) {
            return 109;
        } else if ("Certificate error".equals(errorType)) {
            return 110;
        }
        return 0;
    }
}
