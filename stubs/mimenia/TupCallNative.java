// Stand-in for the native call library's side of TupCallManager (a Robolectric shadow): a small SIP network and licence server; the licence server refuses every licence.
package mimenia;

import android.os.Handler;
import android.os.Looper;

import evvovex.sdk.TupEvvoVexNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The native call library as TupCallManager sees it. Requests are answered the way the library
 * does: a return code at once, the outcome later as a notification (the XML TupParser reads),
 * delivered on the main looper. The SIP registrar takes any account with a number, a name and a
 * password; calls to a registered account go to a far end that rings and answers only when told
 * (farEndAnswers), calls to any other number go to the MCU (TupEvvoVexNative), which answers.
 */
@Implements(TupCallManager.class)
public class TupCallNative {
    /** The calls the library holds, by id. */
    static final Map<Integer, Call> CALLS = new LinkedHashMap<Integer, Call>();

    static TupCallManager library;

    public static String registeredNumber;

    public static String password;

    /** The numbers registered with the registrar: the local account and those of other devices. */
    static final Set<String> ACCOUNTS = new HashSet<String>();

    private static int nextCallId = 1;

    private static String licenseServer;

    @RealObject
    private TupCallManager realObject;

    /** One call: its far end, media and state. */
    public static final class Call {
        public final int id;

        public final String number;

        public final boolean incoming;

        public boolean video;

        public boolean connected;

        public boolean micMuted;

        public boolean speakerMuted;

        public final StringBuilder dtmf = new StringBuilder();

        Call(int id, String number, boolean incoming, boolean video) {
            this.id = id;
            this.number = number;
            this.incoming = incoming;
            this.video = video;
        }
    }

    /** Clears the calls, account and licence server after each test; the bound library stays. */
    @Resetter
    public static void reset() {
        CALLS.clear();
        ACCOUNTS.clear();
        registeredNumber = null;
        password = null;
        licenseServer = null;
        nextCallId = 1;
    }

    @Implementation
    protected int tupCallInit() {
        library = realObject;
        return 0;
    }

    /** The host has no camera or audio device to list. */
    @Implementation
    protected String tupMediaGetDevices(int type) {
        return "";
    }

    /**
     * Registers number with the account name and password; success is register state 3, a refusal
     * state 0 with reason 403.
     */
    @Implementation
    protected int tupCallRegister(String number, String name, String pwd) {
        library = realObject;
        boolean accepted = notEmpty(number) && notEmpty(name) && notEmpty(pwd);
        if (accepted) {
            ACCOUNTS.add(number);
            registeredNumber = number;
            password = pwd;
        }
        notify(1, "<accountId>1</accountId><regState>" + (accepted ? 3 : 0) + "</regState><reasonCode>"
                + (accepted ? 0 : 403) + "</reasonCode><userNum>" + name + "</userNum><telNum>" + number
                + "</telNum><server>SIP server stand-in</server>");
        return 0;
    }

    @Implementation
    protected int tupCallDeregister(String telNum) {
        ACCOUNTS.remove(registeredNumber);
        registeredNumber = null;
        notify(1, "<accountId>1</accountId><regState>4</regState><reasonCode>0</reasonCode><telNum>" + telNum
                + "</telNum>");
        return 0;
    }

    /**
     * Changes the registered password when the old one matches (result 0), else result 1.
     */
    @Implementation
    protected int tupChangeRegisterPassword(String param) {
        String oldPassword = TupParser.findStringElement(param, "<oldPassword>", "</oldPassword>", "");
        String newPassword = TupParser.findStringElement(param, "<newPassword>", "</newPassword>", "");
        boolean changed = password != null && password.equals(oldPassword) && notEmpty(newPassword);
        if (changed) {
            password = newPassword;
        }
        notify(125, "<result>" + (changed ? 0 : 1) + "</result>");
        return 0;
    }

    @Implementation
    protected int tupSetLicenseManageParam(String param) {
        licenseServer = TupParser.findStringElement(param, "<server>", "</server>", "");
        return notEmpty(licenseServer) ? 0 : 1;
    }

    /** The licence server asks for a licence (type 1). */
    @Implementation
    protected int tupGetLicenseType() {
        notify(129, "<result>0</result><type>1</type>");
        return 0;
    }

    /** The licence server refuses every licence. */
    @Implementation
    protected int tupApplyLicense() {
        notify(130, "<result>1</result>");
        return 0;
    }

    @Implementation
    protected int tupReleaseLicense() {
        notify(132, "<result>0</result>");
        return 0;
    }

    /**
     * Starts a call (type 1 video) to sip:number@server: the start result, then ringing. A number
     * that is no registered account is the MCU's: the caller joins that conference and the MCU
     * answers after a moment. A call with no number (sip:@server) is refused: no call starts.
     */
    @Implementation
    protected int tupStartCall(String number, int type) {
        String user = notEmpty(number) ? number.replaceFirst("^sip:", "").replaceFirst("@.*", "") : "";
        if (registeredNumber == null || !notEmpty(user)) {
            return 0;
        }
        Call call = new Call(nextCallId++, number, false, type == 1);
        CALLS.put(call.id, call);
        notify(2, "<callId>" + call.id + "</callId><startResult>0</startResult>");
        notify(5, callInfo(call, 2));
        if (!ACCOUNTS.contains(user)) {
            TupEvvoVexNative.join(call.id, user);
            answerSoon(call);
        }
        return call.id;
    }

    /**
     * A call reaches the registered number from the network (message 3).
     */
    public static int incomingCall(String from, boolean video) {
        Call call = new Call(nextCallId++, from, true, video);
        CALLS.put(call.id, call);
        notify(3, callInfo(call, 1));
        return call.id;
    }

    /** Another device registers the number with the registrar (the network's side). */
    public static void registerElsewhere(String number) {
        ACCOUNTS.add(number);
    }

    /** The call with the id, or null when the library holds none. */
    public static Call call(int callId) {
        return CALLS.get(callId);
    }

    /** The far end of an outgoing call answers. */
    public static void farEndAnswers(int callId) {
        Call call = CALLS.get(callId);
        if (call != null && !call.incoming) {
            connect(call);
        }
    }

    /** The MCU answers after it has rung for a moment, as over the network (the caller sets up its video meanwhile). */
    private static void answerSoon(final Call call) {
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                connect(call);
            }
        }, 500);
    }

    /** The call is connected; on a call with the MCU the conference's notifications follow. */
    static void connect(Call call) {
        call.connected = true;
        notify(6, callInfo(call, 3));
        TupEvvoVexNative.onCallConnected(call);
    }

    static void end(Call call) {
        CALLS.remove(call.id);
        notify(7, callInfo(call, 4));
        notify(8, callInfo(call, 4));
    }

    static String callInfo(Call call, int state) {
        return "<callId>" + call.id + "</callId><sipaccountId>1</sipaccountId><callType>" + (call.video ? 1 : 0)
                + "</callType><callState>" + state + "</callState><telNum>" + call.number
                + "</telNum><displayName>" + call.number + "</displayName><reasonCode>0</reasonCode><isIn>"
                + (call.incoming ? 1 : 0) + "</isIn><haveSDP>1</haveSDP><remoteURI>sip:" + call.number
                + "</remoteURI><isReplace>0</isReplace>";
    }

    /** Hands a notification to the library's Java side, as the native thread does. */
    public static void notify(final int msgType, final String content) {
        final TupCallManager target = library;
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

    private static boolean notEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
