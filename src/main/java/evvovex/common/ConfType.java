/*
 * Converts the conference-kind code used when a handle is created: 0 is the MCU constant, 1 the
 * other one, and getByIndex returns null for any code above 1 or below 0.
 */
package evvovex.common;

/**
 * Kind of conference a handle is created for.
 */
public enum ConfType {
    EVVOVEX_CONF_TYPE_MCU(0),
    EVVOVEX_CONF_TYPE_BUTT(1);

    private final int index;

    ConfType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static ConfType getByIndex(int index) {
        for (ConfType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
