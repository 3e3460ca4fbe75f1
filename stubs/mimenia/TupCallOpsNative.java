// Stand-in for the native call library's per-call operations of TupCall (a Robolectric shadow), over the calls TupCallNative holds.
package mimenia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each operation names its call by id and returns 0 when the library takes it, 1 when the call
 * is unknown or the operation does not fit its state; the outcome follows as a notification.
 */
@Implements(TupCall.class)
public class TupCallOpsNative {
    /** Answers an incoming call; 1 accepts with video. */
    @Implementation
    protected int tupAcceptCall(int callId, int isVideo) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null || !call.incoming || call.connected) {
            return 1;
        }
        call.video = call.video && isVideo == 1;
        TupCallNative.connect(call);
        return 0;
    }

    @Implementation
    protected int tupAlertingCall(int callId) {
        return TupCallNative.CALLS.containsKey(callId) ? 0 : 1;
    }

    @Implementation
    protected int tupEndCall(int callId) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null) {
            return 1;
        }
        TupCallNative.end(call);
        return 0;
    }

    /** Adds video to a connected call; the far end agrees (message 12, result 0). */
    @Implementation
    protected int tupAddVideo(int callId) {
        return modifyVideo(callId, true);
    }

    @Implementation
    protected int tupDelVideo(int callId) {
        return modifyVideo(callId, false);
    }

    private int modifyVideo(int callId, boolean video) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null || !call.connected) {
            return 1;
        }
        call.video = video;
        TupCallNative.notify(12, "<callId>" + callId + "</callId><videoResult>0</videoResult><isVideo>"
                + (video ? 1 : 0) + "</isVideo><orientType>0</orientType>");
        return 0;
    }

    @Implementation
    protected int tupReplyAddVideo(int callId, int isAccept) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null) {
            return 1;
        }
        call.video = isAccept == 1;
        return 0;
    }

    @Implementation
    protected int tupReplyDelVideo(int callId, int isAccept) {
        return TupCallNative.CALLS.containsKey(callId) ? 0 : 1;
    }

    /** Sends a tone (0-9, 10 "*", 11 "#") on a connected call. */
    @Implementation
    protected int tupSendDTMF(int callId, int tone) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null || !call.connected || tone < 0 || tone > 11) {
            return 1;
        }
        call.dtmf.append(tone < 10 ? (char) ('0' + tone) : tone == 10 ? '*' : '#');
        return 0;
    }

    @Implementation
    protected int tupMediaMuteMic(int callId, int isMute) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null) {
            return 1;
        }
        call.micMuted = isMute == 1;
        return 0;
    }

    @Implementation
    protected int tupMediaMuteSpeak(int callId, int isMute) {
        TupCallNative.Call call = TupCallNative.CALLS.get(callId);
        if (call == null) {
            return 1;
        }
        call.speakerMuted = isMute == 1;
        return 0;
    }
}
