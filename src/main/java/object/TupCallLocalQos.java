/*
 * Plain holder of one call's local quality figures: a float score plus loss, delay and jitter
 * ints, each with a getter and setter and no checks or text form.
 */
package object;

/**
 * Local quality figures of a call (call message 21).
 */
public class TupCallLocalQos {
    private int callId;
    /**
     * This is the only float field; the others are ints, so a fractional value keeps its decimals
     * only here.
     */
    private float fmosValue;
    private int lostValue;
    private int delayValue;
    private int jitterValue;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public float getFmosValue() {
        return fmosValue;
    }

    public void setFmosValue(float fmosValue) {
        this.fmosValue = fmosValue;
    }

    public int getLostValue() {
        return lostValue;
    }

    public void setLostValue(int lostValue) {
        this.lostValue = lostValue;
    }

    public int getDelayValue() {
        return delayValue;
    }

    public void setDelayValue(int delayValue) {
        this.delayValue = delayValue;
    }

    public int getJitterValue() {
        return jitterValue;
    }

    public void setJitterValue(int jitterValue) {
        this.jitterValue = jitterValue;
    }
}
