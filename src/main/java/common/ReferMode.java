/*
 * Maps the REFER mode code, 0 or 1, to a constant and back; getByIndex returns null for other
 * codes, so an out-of-range value yields null rather than an exception.
 */
package common;

/**
 * How a REFER carries the media.
 */
public enum ReferMode {
    CALL_E_CFG_REFER_MODE_USE_PAST_AV(0),
    CALL_E_CFG_REFER_MODE_NEW_AV(1);

    private final int index;

    ReferMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static ReferMode getByIndex(int index) {
        for (ReferMode value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
