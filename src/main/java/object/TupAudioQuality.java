/*
 * Plain holder of a call id with audio network error and level ints, set through setters. Only the
 * call id and level have getters.
 */
package object;

/**
 * Audio network quality of a call (call message 17).
 */
public class TupAudioQuality {
    private int callId;
    private int audioNetError;
    private int audioNetLevel;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setAudioNetError(int audioNetError) {
        this.audioNetError = audioNetError;
    }

    public int getAudioNetLevel() {
        return audioNetLevel;
    }

    public void setAudioNetLevel(int audioNetLevel) {
        this.audioNetLevel = audioNetLevel;
    }
}
