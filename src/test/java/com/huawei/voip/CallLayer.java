/*
 * Brings up the call stack under Robolectric. It clears SIP registration, initialises TESDK for
 * this application, picks the eSpaceService start intent from the services the application
 * started, and builds that service. It then collects local broadcasts of te_login_event plus any
 * extra actions given. A login sets the account on the call manager's VoIP config, runs a step
 * that stands for the licence library's report, and waits for a new te_login_event. Every wait
 * goes through await, which idles the main looper in short steps. UI callbacks are captured by a
 * dynamic proxy as name and first-argument pairs, which are searched newest first.
 */
package com.huawei.voip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.common.PersonalContact;
import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.video.MeetingService;
import com.huawei.service.eSpaceService;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VideoCaps;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The call layer as the app starts it (TESDK.initSDK, by WorkApplication or here, then the service
 * it starts), and a login
 * that begins behind the licence check: the licence server stand-in refuses every licence, so the
 * licence's grant is handed to CallManager as the library would report it.
 */
public final class CallLayer {
    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every broadcast received, in arrival order; count and last scan it.
     */
    public final List<Intent> events = new ArrayList<Intent>();

    public eSpaceService service;

    public CallLayer(String... localActions) {
        // SIPRegister is reached through getIns() and so is shared by tests in the same process;
        // it is reset before each layer is built.
        SIPRegister.getIns().unInitFast();
        // initSDK runs only when TESDK holds another application, so building a second layer in
        // the same application does not initialise it twice.
        if (TESDK.getInstance().getApplication() != app) {
            TESDK.getInstance().initSDK(app);
        }
        // getNextStartedService hands out started intents in order, and the loop skips other
        // services; if eSpaceService was never started, start becomes null and the loop throws.
        Intent start = shadowOf(app).getNextStartedService();
        while (!eSpaceService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // The service is built from the very intent the app sent, then created and given one start
        // command (flags 0, start id 1).
        service = Robolectric.buildService(eSpaceService.class, start).create().startCommand(0, 1).get();
        // the call library outlives a service (TupManager is one per process): end a conference an earlier run left
        service.confManager.destoryConfHandler();
        // te_login_event is always in the filter so any login can be awaited; the constructor's
        // arguments add further actions.
        IntentFilter filter = new IntentFilter("te_login_event");
        for (String action : localActions) {
            filter.addAction(action);
        }
        // LocalBroadcastManager delivers through the main looper, so events only grows while await
        // idles that looper.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        }, filter);
    }

    public static TESDK.LoginParameter account(String number, String password) {
        TESDK.LoginParameter info = new TESDK.LoginParameter();
        info.setServerIP("127.0.0.1");
        info.setServerPort("5060");
        info.setSipuri(number + "@127.0.0.1");
        info.setLicenseServer("127.0.0.1");
        info.setLoginName(number);
        info.setLoginPwd(password);
        info.setProtocolType("UDP");
        return info;
    }

    /** Logs number in with the licence granted; returns the te_login_event code. */
    public int loginBehindLicence(String number, String password) throws Exception {
        return loginAfter(number, password, new Runnable() {
            public void run() {
                // Reports result 0 for the licence application, after which the login goes on to
                // its te_login_event.
                service.callManager.onApplyLicenseResult(0);
            }
        });
    }

    /**
     * Sets the account as the login does, runs licenceStep (the licence library's report) and
     * returns the te_login_event code that follows.
     */
    public int loginAfter(String number, String password, Runnable licenceStep) throws Exception {
        service.callManager.getVoipConfig().initData(account(number, password), app);
        // Counting first means only an event broadcast after the licence step satisfies the wait,
        // even if an earlier login already sent one.
        final int before = count("te_login_event");
        licenceStep.run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count("te_login_event") > before;
            }
        });
        // Reads the recode extra of the newest login event, or 0 when the extra is absent.
        return last("te_login_event").getIntExtra("recode", 0);
    }

    /**
     * Books a conference with the guests through MeetingService (as the local site), answers the
     * MCU's call with video and waits until the conference manager holds every site; returns the
     * conference number the booking got. Needs the te_create_conference_event action.
     */
    public String joinConference(final String... guests) throws Exception {
        List<Object[]> ui = new ArrayList<Object[]>();
        // Registered before booking, so the MCU's incoming call is recorded and not missed.
        service.callManager.registerNofitication(recorder(ui));
        List<PersonalContact> contacts = new ArrayList<PersonalContact>();
        for (String guest : guests) {
            PersonalContact contact = new PersonalContact();
            contact.setNumberOne(guest);
            contacts.add(contact);
        }
        MeetingService.getInstance().startConference(contacts);
        // This wait only succeeds if the layer was built with te_create_conference_event;
        // otherwise await fails after its rounds run out.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count("te_create_conference_event") > 0;
            }
        });
        SessionBean mcuCall = (SessionBean) awaitCallback(ui, "onCallComing");
        CallCommandParams answer = new CallCommandParams();
        answer.setCallID(mcuCall.getCallID());
        answer.setVideo(true);
        answer.setCaps(new VideoCaps());
        answer.setDataCaps(new VideoCaps());
        service.callManager.executeCallCommand("answer", answer);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Guests plus the local site: one guest means a list of 2 sites.
                return TESDK.getInstance().getTESiteList().size() == guests.length + 1;
            }
        });
        // The MCU's caller number is what this method returns as the conference number.
        return mcuCall.getCallerNumber();
    }

    /**
     * A UI listener (IpCallNotification) that records each callback's name and first argument.
     */
    public static IpCallNotification recorder(final List<Object[]> seen) {
        return (IpCallNotification) java.lang.reflect.Proxy.newProxyInstance(IpCallNotification.class.getClassLoader(),
                new Class<?>[] {IpCallNotification.class}, new java.lang.reflect.InvocationHandler() {
                    // Each invocation is recorded into seen, which the caller owns and searches
                    // with lastArg or awaitCallback.
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        if ("equals".equals(method.getName())) {
                            // the call manager checks its listeners (the app's CallControl among them) for duplicates
                            return proxy == args[0];
                        }
                        // No-argument callbacks are recorded with a null argument, so lastArg
                        // cannot tell them from callbacks that were never made.
                        seen.add(new Object[] {method.getName(), args == null ? null : args[0]});
                        // int-returning callbacks, hashCode included, get 0, because returning
                        // null for a primitive return type would throw; all other methods get
                        // null.
                        return method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }

    /** The first argument of the last callback of that name, once it has come. */
    public static Object awaitCallback(final List<Object[]> seen, final String name) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return lastArg(seen, name) != null;
            }
        });
        return lastArg(seen, name);
    }

    /**
     * Scans from the newest entry back and returns null when no callback of that name was
     * recorded.
     */
    public static Object lastArg(List<Object[]> seen, String name) {
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (name.equals(seen.get(i)[0])) {
                return seen.get(i)[1];
            }
        }
        return null;
    }

    public int count(String action) {
        int n = 0;
        for (Intent intent : events) {
            if (action.equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    public Intent last(String action) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (action.equals(events.get(i).getAction())) {
                return events.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper (where the native stand-ins deliver) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of idle plus 10 ms sleep (about 2 s); the final idle and check let the
        // last round's deliveries count before the assertion.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.call());
    }
}
