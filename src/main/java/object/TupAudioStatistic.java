/*
 * Plain holder of a call id with loss, delay and jitter ints. Only the call id has a getter; the
 * three figures are only set.
 */
package object;

/**
 * Audio statistics of a call (call message 18).
 */
public class TupAudioStatistic {
    private int callId;
    private int audioLost;
    private int audioDelay;
    private int audioJitter;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setAudioLost(int audioLost) {
        this.audioLost = audioLost;
    }

    public void setAudioDelay(int audioDelay) {
        this.audioDelay = audioDelay;
    }

    public void setAudioJitter(int audioJitter) {
        this.audioJitter = audioJitter;
    }
}
