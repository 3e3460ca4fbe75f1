// Stand-in for the native conference-control library and its MCU (a Robolectric shadow of TupEvvoVexManager): bookings, the MCU's call to the local site, joins by a call to the conference, sites, watch and mute.
package evvovex.sdk;

import android.os.Handler;
import android.os.Looper;

import evvovex.object.BookInfo;
import evvovex.object.TerminalInfo;

import mimenia.TupCallNative;
import mimenia.TupParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * A booking with an authorised account gets a conference number (message 0) and the MCU calls
 * the local site with video; a call from the local site to a number that is no account joins it
 * to the conference of that number (opened by the call when the MCU holds no conference of that
 * number). Once the call with the MCU is connected the call library reports BFCP support (call
 * message 126); the conference handle then created gets the local site's numbers (message 16)
 * and every site in the conference (message 6). Sites are numbered M 1, T 1.. in booking or
 * joining order.
 */
@Implements(TupEvvoVexManager.class)
public class TupEvvoVexNative {
    private static final int MCU = 1;

    private static TupEvvoVexManager library;

    private static String authAccount;

    private static String confNumber;

    private static int mcuCallId = -1;

    private static int handle = -1;

    private static int nextConf = 1;

    /** The numbers of the sites in the conference; index + 1 is the site's T number. */
    private static final List<String> SITES = new ArrayList<String>();

    private static final List<Boolean> MUTED = new ArrayList<Boolean>();

    @RealObject
    private TupEvvoVexManager realObject;

    @Resetter
    public static void reset() {
        authAccount = null;
        confNumber = null;
        mcuCallId = -1;
        handle = -1;
        SITES.clear();
        MUTED.clear();
    }

    @Implementation
    protected void tupEvvovexInitC() {
        library = realObject;
    }

    @Implementation
    protected int tupEvvovexSetAuthCodeC(String userName, String authCode) {
        library = realObject;
        boolean valid = userName != null && userName.length() > 0 && authCode != null && authCode.length() > 0;
        authAccount = valid ? userName : null;
        return valid ? 0 : 1;
    }

    @Implementation
    protected int tupEvvovexBookConfC(BookInfo info) {
        library = realObject;
        if (authAccount == null) {
            notify(1, "");
            return 0;
        }
        SITES.clear();
        MUTED.clear();
        for (TerminalInfo terminal : info.getTerminalInfo()) {
            SITES.add(terminal.getTerminalID());
            MUTED.add(false);
        }
        confNumber = String.valueOf(80000 + nextConf++);
        notify(0, "<result>0</result><reason>" + confNumber + "</reason>");
        mcuCallId = TupCallNative.incomingCall(confNumber, true);
        return 0;
    }

    /** The local site calls the conference number: it joins that conference, over this call. */
    public static void join(int callId, String number) {
        if (!number.equals(confNumber)) {
            confNumber = number;
            SITES.clear();
            MUTED.clear();
        }
        if (!SITES.contains(TupCallNative.registeredNumber)) {
            SITES.add(TupCallNative.registeredNumber);
            MUTED.add(false);
        }
        mcuCallId = callId;
    }

    /** Another site dials into the conference (the network's side); an open handle hears of it. */
    public static void siteJoins(String number) {
        SITES.add(number);
        MUTED.add(false);
        if (handle >= 0) {
            notifySite(SITES.size() - 1, 2);
        }
    }

    /** The call with the MCU is connected: the call library reports BFCP support. */
    public static void onCallConnected(TupCallNative.Call call) {
        if (call.id == mcuCallId) {
            TupCallNative.notify(126, "<callId>" + call.id + "</callId><bIdoOverBFCP>1</bIdoOverBFCP>");
        }
    }

    @Implementation
    protected int tupEvvovexCreateConfHandleC(int confType, String mcuConfInfo) {
        if (confNumber == null) {
            return -1;
        }
        handle = nextConf * 10;
        int local = SITES.indexOf(TupCallNative.registeredNumber) + 1;
        notify(16, "<handle>" + handle + "</handle><m>" + MCU + "</m><t>" + local + "</t>");
        for (int i = 0; i < SITES.size(); i++) {
            notifySite(i, 2);
        }
        return handle;
    }

    @Implementation
    protected int tupEvvovexWatchAttendeeC(int confHandle, String attendee) {
        int site = siteOf(confHandle, attendee);
        notify(22, "<handle>" + confHandle + "</handle><result>" + (site < 0 ? 1 : 0) + "</result>");
        return 0;
    }

    @Implementation
    protected int tupEvvovexMuteAttendeeC(int confHandle, String attendee, int isMute) {
        int site = siteOf(confHandle, attendee);
        if (site < 0) {
            return 1;
        }
        MUTED.set(site, isMute == 1);
        notifySite(site, 4);
        return 0;
    }

    @Implementation
    protected int tupEvvovexDestroyConfHandleC(int confHandle) {
        if (confHandle != handle) {
            return 1;
        }
        handle = -1;
        return 0;
    }

    /** The site index an attendee text names in the open conference, or -1. */
    private static int siteOf(int confHandle, String attendee) {
        int t = TupParser.stringToInt(TupParser.findStringElement(attendee, "<terminalNum>", "</terminalNum>", ""), -1);
        int m = TupParser.stringToInt(TupParser.findStringElement(attendee, "<MCUNum>", "</MCUNum>", ""), -1);
        if (confHandle != handle || handle < 0 || m != MCU || t < 1 || t > SITES.size()) {
            return -1;
        }
        return t - 1;
    }

    private static void notifySite(int site, int updateType) {
        String number = SITES.get(site);
        notify(6, "<handle>" + handle + "</handle><updateType>" + updateType + "</updateType><name>" + number
                + "</name><number>" + number + "</number><ucM>" + MCU + "</ucM><ucT>" + (site + 1)
                + "</ucT><ucJoinConf>1</ucJoinConf><ucMute>" + (MUTED.get(site) ? 1 : 0) + "</ucMute>");
    }

    private static void notify(final int msgType, final String content) {
        final TupEvvoVexManager target = library;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.processNotifyCallback(msgType, content);
            }
        });
    }
}
