/*
 * Maps the media transport code, 0 for RTP and 1 for SRTP, to constants and back; getByIndex gives
 * null for codes it does not know.
 */
package common;

/**
 * Whether a media stream runs over RTP or SRTP.
 */
public enum TransportType {
    RTP(0),
    SRTP(1);

    private final int index;

    TransportType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static TransportType getByIndex(int index) {
        for (TransportType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
