/*
 * Maps a booked conference's SRTP policy code, not used 0, automatic 1, forced 2, to a constant
 * and back; getByIndex returns null for other codes.
 */
package evvovex.common;

/**
 * Whether a booked conference uses SRTP.
 */
public enum SRTPPolicy {
    CC_SRTP_NOTUSED(0),
    CC_SRTP_USED_AUTO(1),
    CC_SRTP_USED_FORCE(2);

    private final int index;

    SRTPPolicy(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static SRTPPolicy getByIndex(int index) {
        for (SRTPPolicy value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
