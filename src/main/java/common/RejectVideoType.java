/*
 * Maps the reject-video code to a constant and back.
 */
package common;

/**
 * SIP response used to refuse video.
 */
public enum RejectVideoType {
    /**
     * Indices are 0 and 1, not the SIP codes in the names: getByIndex(488) returns null, while
     * getByIndex(0) gives the 488 constant.
     */
    CALL_D_REJECTVIDEOTYPE_488(0),
    CALL_D_REJECTVIDEOTYPE_603(1),
    CALL_D_REJECTVIDEOTYPE_BUTT(2);

    private final int index;

    RejectVideoType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static RejectVideoType getByIndex(int index) {
        for (RejectVideoType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
