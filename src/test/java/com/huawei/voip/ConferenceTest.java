/*
 * Holds two tests of the conference path. The first builds a CallLayer that also listens for
 * creation, list and watch broadcasts, logs in as 1001, and joins a conference booked with guest
 * 1002. It then finds the guest's site, watches it and mutes it, waiting on the main looper after
 * each step. The second feeds site notifications straight into the library manager's
 * processNotifyCallback. It checks that ConfManager's site map, keyed by T and M as "T--M", grows,
 * updates and empties, and that the mute is reported to a proxy ConfNotification.
 */
package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.TESite;

import evvovex.common.TupBool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Below the screens: a conference booked, joined, its sites listed, watched and muted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConferenceTest {
    @Test
    public void bookedConferenceIsJoinedAndItsSitesWatchedAndMuted() throws Exception {
        final CallLayer layer = new CallLayer("te_create_conference_event", "te_conference_list_event",
                "te_watchTeSite_event");
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        String confNumber = layer.joinConference("1002");
        // The creation event carries recode 0 and, as msg, the same conference number the MCU's
        // call reported.
        assertEquals(0, layer.last("te_create_conference_event").getIntExtra("recode", -1));
        assertEquals(confNumber, layer.last("te_create_conference_event").getStringExtra("msg"));
        // Exactly one site-list broadcast is expected by the time every site is present.
        assertEquals(1, layer.count("te_conference_list_event"));

        TESite guestSite = null;
        // If several sites had the number 1002, the last one listed would be used.
        for (TESite site : TESDK.getInstance().getTESiteList()) {
            if ("1002".equals(site.getNumber())) {
                guestSite = site;
            }
        }
        assertNotNull(guestSite);
        TESDK.getInstance().watchSite(guestSite);
        // Waits for exactly one watch event, so a repeated broadcast would keep the condition
        // false until await fails.
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return layer.count("te_watchTeSite_event") == 1;
            }
        });
        assertEquals(0, layer.last("te_watchTeSite_event").getIntExtra("recode", -1));

        TESDK.getInstance().muteSite(guestSite, TupBool.TUP_TRUE);
        // The wait passes once the site numbered 1001 in the current list reports mute 1.
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                for (TESite site : TESDK.getInstance().getTESiteList()) {
                    if ("1001".equals(site.getNumber()) && site.getIsMute() == 1) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertTrue(layer.service.confManager.isInConf());
    }

    /** Site notifications (conference message 6): add or update by T and M, mute reported, delete and leave remove. */
    @Test
    public void siteNotificationsKeepTheSiteMap() throws Exception {
        CallLayer layer = new CallLayer();
        ConfManager confManager = layer.service.confManager;
        final List<Object[]> seen = new ArrayList<Object[]>();
        // Records every call's name and first argument and returns null for all, so it serves only
        // void callbacks that take an argument.
        confManager.registerNofitication((ConfNotification) java.lang.reflect.Proxy.newProxyInstance(
                ConfNotification.class.getClassLoader(), new Class<?>[] {ConfNotification.class},
                new java.lang.reflect.InvocationHandler() {
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        seen.add(new Object[] {method.getName(), args[0]});
                        return null;
                    }
                }));
        // The manager that library notifications enter, reached through the conference manager's
        // TupManager.
        evvovex.sdk.TupEvvoVexManager library = confManager.getTupManager().tupEvvoVexManager;
        // site(0, 3, 2, "Hall", 0) is updateType 0 with ucT 3 and ucM 2, so Hall is stored under
        // "3--2"; Lab becomes "4--2".
        library.processNotifyCallback(6, site(0, 3, 2, "Hall", 0));
        library.processNotifyCallback(6, site(0, 4, 2, "Lab", 0));
        assertEquals("Hall", confManager.getConfSiteInfosMap().get("3--2").getName());
        // updateType 4 with ucMute 1 updates Hall's entry in place and reports TUP_TRUE through
        // notifyMuteAttendee.
        library.processNotifyCallback(6, site(4, 3, 2, "Hall", 1));
        assertEquals(1, confManager.getConfSiteInfosMap().get("3--2").getIsMute());
        assertEquals(TupBool.TUP_TRUE, CallLayer.lastArg(seen, "notifyMuteAttendee"));
        // The remaining update types, 1 and 3, each remove their site, so after both calls the map
        // is empty.
        library.processNotifyCallback(6, site(1, 3, 2, "Hall", 1));
        library.processNotifyCallback(6, site(3, 4, 2, "Lab", 0));
        assertTrue(confManager.getConfSiteInfosMap().isEmpty());
    }

    /**
     * Handle is always 7, and the name is also used as the site's number.
     */
    private static String site(int updateType, int t, int m, String name, int mute) {
        return "<handle>7</handle><updateType>" + updateType + "</updateType><name>" + name + "</name><number>"
                + name + "</number><ucT>" + t + "</ucT><ucM>" + m + "</ucM><ucMute>" + mute + "</ucMute>";
    }
}
