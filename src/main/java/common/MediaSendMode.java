/*
 * Converts a media stream's send-mode code to a constant and back; getIndex, not ordinal(), gives
 * the code, because from SENDRECV on the two differ, 3 against 4.
 */
package common;

/**
 * Direction a media stream sends in.
 */
public enum MediaSendMode {
    CALL_E_MEDIA_SENDMODE_INACTIVE(0),
    CALL_E_MEDIA_SENDMODE_SENDONLY(1),
    CALL_E_MEDIA_SENDMODE_RECVONLY(2),
    /**
     * getByIndex(3) returns null, since the codes skip from 2 to 4.
     */
    CALL_E_MEDIA_SENDMODE_SENDRECV(4),
    CALL_E_MEDIA_SENDMODE_INVALID(8);

    private final int index;

    MediaSendMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static MediaSendMode getByIndex(int index) {
        for (MediaSendMode value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
