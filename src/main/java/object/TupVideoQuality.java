/*
 * Plain holder of a call id with video network error and level ints, set through setters. The call
 * id and level have getters, the error has none, and there is no text form.
 */
package object;

/**
 * Video network quality of a call (call message 27).
 */
public class TupVideoQuality {
    private int callId;
    private int videoNetError;
    private int videoNetLevel;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setVideoNetError(int videoNetError) {
        this.videoNetError = videoNetError;
    }

    public int getVideoNetLevel() {
        return videoNetLevel;
    }

    public void setVideoNetLevel(int videoNetLevel) {
        this.videoNetLevel = videoNetLevel;
    }
}
