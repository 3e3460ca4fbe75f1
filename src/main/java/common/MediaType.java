/*
 * Maps the stream code of a decode-success notice to a constant: audio 1, video 2, data 3, with 0
 * as NotSet; getByIndex returns null for anything else, so null and NotSet are distinct outcomes.
 */
package common;

/**
 * Stream a decode-success notification is about.
 */
public enum MediaType {
    NotSet(0),
    CALL_E_DECODE_SUCCESS_AUDIO(1),
    CALL_E_DECODE_SUCCESS_VIDEO(2),
    CALL_E_DECODE_SUCCESS_DATA(3);

    private final int index;

    MediaType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static MediaType getByIndex(int index) {
        for (MediaType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
